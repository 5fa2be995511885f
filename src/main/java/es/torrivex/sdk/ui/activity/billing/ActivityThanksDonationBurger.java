/*
 * Shows a thank-you screen for a burger donation; accepting it stores a reward duration in the SDK
 * settings and closes the screen. Companion.start launches this activity from an ActivityThemed
 * and then finishes the caller. onCreate sets content through an outer function that wraps
 * DonationScreen in SdkTheme. DonationScreen caches an accept action and passes it to
 * ThanksBurgerScreen.
 */
package es.torrivex.sdk.ui.activity.billing;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Intent;
import android.os.Bundle;

import es.torrivex.api.activity.ActivityBaseSDK;
import es.torrivex.sdk.activity.ActivityThemed;

import unnamed.ComposableLambdas;
import unnamed.ComposeContext;
import unnamed.ComposeTracing;
import unnamed.ContentHost;
import unnamed.DonationScreens;
import unnamed.IntentLauncher;
import unnamed.Invokable0;
import unnamed.Invokable2;
import unnamed.NoValue;
import unnamed.SdkCore;
import unnamed.SdkTheme;
import unnamed.TimeSpan;

public final class ActivityThanksDonationBurger extends ActivityBaseSDK {

    /**
     * Single shared instance, built through the marker constructor with a null marker.
     */
    public static final Companion Companion = new Companion(null);

    @Override
    public String getScreenName() {
        return "ActivityThanksDonationBurger";
    }

    @Override
    public void initViews() {
        // Empty
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(32);
        ContentHost.setContent(this, null, ComposableLambdas.create(-311236183, true,
                (Invokable2) (composer, changed) -> DonationContent(this, (ComposeContext) composer, (Integer) changed)), 1, null);
        onContentSet();
    }

    public static NoValue DonationContent(ActivityThanksDonationBurger activity, ComposeContext composer, int changed) {
        // The body runs only when shouldExecute allows it, based on the low bits of changed;
        // otherwise the composer skips the group.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracing.isEnabled()) {
                ComposeTracing.start(-311236183, changed, -1, "es.torrivex.sdk.ui.activity.billing.ActivityThanksDonationBurger.onCreate.<anonymous> (ActivityThanksDonationBurger.kt:61)");
            }
            SdkTheme.apply(false, false,
                    ComposableLambdas.remember(-639149320, true,
                            (Invokable2) (composer2, changed2) -> DonationScreen(activity, (ComposeContext) composer2, ((Integer) changed2).intValue()),
                            composer, 54),
                    composer, 384, 3);
            if (ComposeTracing.isEnabled()) {
                ComposeTracing.end();
            }
        } else {
            composer.skipGroup();
        }
        return NoValue.INSTANCE;
    }

    public static final NoValue DonationScreen(ActivityThanksDonationBurger activity, ComposeContext composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracing.isEnabled()) {
                ComposeTracing.start(-639149320, changed, -1, "es.torrivex.sdk.ui.activity.billing.ActivityThanksDonationBurger.onCreate.<anonymous>.<anonymous> (ActivityThanksDonationBurger.kt:62)");
            }

            // The accept lambda is cached in the composer and rebuilt only when the activity
            // instance changes or the slot is still empty.
            boolean onAcceptChanged = composer.hasChanged(activity);
            Object onAcceptObj = composer.getRemembered();
            if (onAcceptChanged || onAcceptObj == ComposeContext.Companion.emptySlot()) {
                onAcceptObj = (Invokable0) () -> donateAndFinish(activity);
                composer.remember(onAcceptObj);
            }
            Invokable0 onAccept = (Invokable0) onAcceptObj;

            DonationScreens.ThanksBurgerScreen(onAccept, composer, 0);
            if (ComposeTracing.isEnabled()) {
                ComposeTracing.end();
            }
        } else {
            composer.skipGroup();
        }
        return NoValue.INSTANCE;
    }

    public static final NoValue donateAndFinish(ActivityThanksDonationBurger activity) {
        // The reward duration of TimeSpan.of(5) is written before exit and finish run, so it is
        // stored before the screen closes.
        SdkCore.getInstance().getSettings().setRewardDuration(TimeSpan.of(5));
        activity.exit();
        activity.finish();
        return NoValue.INSTANCE;
    }

    public static final class Companion {

        public Companion() {
            // Empty
        }

        /**
         * The marker argument is ignored, and this constructor delegates to the no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public void start(ActivityThemed activity) {
            // Builds an explicit intent for this activity and lets IntentLauncher prepare and
            // start it from the caller. The caller is finished only after the new screen has been
            // started.
            Intent intent = new Intent();
            intent.setClass(activity, ActivityThanksDonationBurger.class);
            intent.setFlags(268435456);
            IntentLauncher.prepare(intent, activity);
            IntentLauncher.start(intent, activity);
            activity.finish();
        }

    }

}
