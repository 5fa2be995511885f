/*
 * Shows a thank-you screen after a coffee donation and closes itself when the user dismisses it.
 * Companion.launch opens it from another themed activity in a new task and finishes the caller.
 * onCreate then sets composed content: screenContent wraps themedContent in the activity's themed
 * flow, and themedContent hands ThanksCoffeeScreen a dismiss callback it remembers per activity
 * instance. Dismissing runs onDismiss, which updates the shared billing state in SdkRuntime, runs
 * the base close hook and finishes the activity.
 */
package es.torrivex.sdk.ui.activity.billing;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Intent;
import android.os.Bundle;

import es.torrivex.api.activity.ActivityBaseSDK;
import es.torrivex.sdk.activity.ActivityThemed;

import unnamed.ActivityContent;
import unnamed.ActivityLauncher;
import unnamed.Callback;
import unnamed.ComposableLambdas;
import unnamed.ComposeContext;
import unnamed.ComposeTracing;
import unnamed.ContentLambda;
import unnamed.SdkRuntime;
import unnamed.StateValue;
import unnamed.ThanksCoffeeScreen;
import unnamed.ThemedFlow;
import unnamed.UnitValue;

public final class ActivityThanksDonationCoffee extends ActivityBaseSDK {
    public static final int $stable = ActivityBaseSDK.$stable;
    /**
     * Single Companion instance, created when the class loads, through which callers reach launch.
     */
    public static final ActivityThanksDonationCoffee.Companion Companion = new ActivityThanksDonationCoffee.Companion((DefaultConstructorMarker) null);

    @Override
    public String getScreenName() {
        return "ActivityThanksDonationCoffee";
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(32);
        // The key 146150345 matches the one screenContent traces with, so the content group and
        // its trace event line up.
        ActivityContent.setContentDefault(this, null, ComposableLambdas.lambdaInstance(146150345, true,
                (ContentLambda) (composer, changed) -> screenContent(this, (ComposeContext) composer, (Integer) changed)), 1, null);
        // Runs after setContentDefault so the base hook sees the content already set.
        this.onContentSet();
    }

    public static UnitValue screenContent(ActivityThanksDonationCoffee activity, ComposeContext composer, int changed) {
        // For changed = 2 the first argument is false, and for 0 or 1 it is true; when
        // shouldExecute declines, skipToGroupEnd skips the whole group and nothing below runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(146150345, changed, -1, "es.torrivex.sdk.ui.activity.billing.ActivityThanksDonationCoffee.onCreate.<anonymous> (ActivityThanksDonationCoffee.kt:61)");
            }

            // Remembered under key -181762792, the key themedContent traces with, so recomposition
            // reuses the inner lambda instead of building a new one.
            ThemedFlow.activityThemedFlow(false, false, ComposableLambdas.rememberLambda(-181762792, true,
                    (ContentLambda) (innerComposer, innerChanged) -> themedContent(activity, (ComposeContext) innerComposer, (Integer) innerChanged),
                    composer, 54), composer, 384, 3);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

    public static final UnitValue themedContent(ActivityThanksDonationCoffee activity, ComposeContext composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(-181762792, changed, -1, "es.torrivex.sdk.ui.activity.billing.ActivityThanksDonationCoffee.onCreate.<anonymous>.<anonymous> (ActivityThanksDonationCoffee.kt:62)");
            }

            boolean activityChanged = composer.changedInstance(activity);
            // On first composition the slot holds the empty marker, so the branch below builds and
            // stores the callback.
            Object dismiss = composer.rememberedValue();
            // Keep the dismiss callback in the composition until the activity instance changes
            if (activityChanged || dismiss == ComposeContext.Companion.getEmpty()) {
                dismiss = (Callback) () -> onDismiss(activity);
                composer.updateRememberedValue(dismiss);
            }
            ThanksCoffeeScreen.show((Callback) dismiss, composer, 0);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

    public static final UnitValue onDismiss(ActivityThanksDonationCoffee activity) {
        // The billing state is updated before onBeforeClose and finish, so the update happens
        // while the activity is still open.
        SdkRuntime.getInstance().getBillingState().update(StateValue.of(5));
        activity.onBeforeClose();
        activity.finish();
        return UnitValue.INSTANCE;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void launch(final ActivityThemed from) {
            Intent intent = new Intent();
            intent.setClass(from, ActivityThanksDonationCoffee.class);
            // FLAG_ACTIVITY_NEW_TASK
            intent.setFlags(268435456);
            // prepare runs on the intent before start, so whatever it adds is present when the
            // activity launches.
            ActivityLauncher.prepare(intent, from);
            ActivityLauncher.start(intent, from);
            // Finishing the caller right after start means back navigation does not return to it.
            from.finish();
        }
    }
}
