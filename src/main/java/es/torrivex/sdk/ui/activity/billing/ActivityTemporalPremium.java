/*
 * Shows a screen that offers temporary premium in exchange for watching a rewarded ad, and closes
 * at once when premium is already active. onCreate sets Compose-style content whose outer function
 * wraps the inner screen in SdkTheme. The inner screen reads the premium flag and passes it to
 * TemporalPremiumScreen, together with remembered purchase and cancel actions. The rewarded-ad
 * callbacks from the base class change that flag: ready sets it true and failed sets it false.
 * Choosing purchase shows the rewarded ad with a PremiumRewardCallback, which grants premium and
 * exits.
 */
package es.torrivex.sdk.ui.activity.billing;

import color.dev.com.tangerine.R;
import android.os.Bundle;

import es.torrivex.api.activity.ActivityBaseRewardedForcedSDK;

import unnamed.ComposableLambdas;
import unnamed.ComposeContext;
import unnamed.ComposeTracing;
import unnamed.ContentHost;
import unnamed.Invokable0;
import unnamed.Invokable2;
import unnamed.NoValue;
import unnamed.PremiumScreens;
import unnamed.SdkTheme;
import unnamed.StateFactory;
import unnamed.StateHolder;
public final class ActivityTemporalPremium extends ActivityBaseRewardedForcedSDK {

    /**
     * Holds the flag that onRewardedReady and onRewardedFailed set and PremiumScreen reads; it is
     * created holding false.
     */
    private final StateHolder premiumState;

    public ActivityTemporalPremium() {
        premiumState = StateFactory.createState(Boolean.FALSE, null, 2, null);
    }

    @Override
    public Integer[] getCloseButtonIds() {
        return new Integer[]{R.id.button_back, R.id.button_cancel};
    }

    @Override
    public String getScreenName() {
        return "ActivityTemporalPremium";
    }

    public final boolean isPremium() {
        return (Boolean) premiumState.getValue();
    }

    public final void setPremium(boolean value) {
        premiumState.setValue(value);
    }

    @Override
    public void onRewardedOpened() {
        // Empty
    }

    @Override
    public void onRewardedClosed() {
        // Empty
    }

    @Override
    public void onRewardedReady() {
        setPremium(true);
    }

    @Override
    public void onRewardedFailed() {
        setPremium(false);
    }

    @Override
    public void exit() {
        super.exit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When premium is already active the activity exits and returns before any content is set,
        // so onContentSet is not reached on that path.
        if (getMonetization().premiumStatus.isActive()) {
            exit();
            return;
        }
        getWindow().setSoftInputMode(32);
        ContentHost.setContent(this, null, ComposableLambdas.create(-718758797, true,
                (Invokable2) (composer, changed) -> PremiumContent(this, (ComposeContext) composer, (Integer) changed)), 1, null);
        onContentSet();
    }

    public static NoValue PremiumContent(ActivityTemporalPremium premium, ComposeContext composer, int changed) {
        // The body runs only when shouldExecute allows it, based on whether the low two bits of
        // changed differ from 2; otherwise the composer is told to skip this group.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracing.isEnabled()) {
                ComposeTracing.start(-718758797, changed, -1, "es.torrivex.sdk.ui.activity.billing.ActivityTemporalPremium.onCreate.<anonymous> (ActivityTemporalPremium.kt:79)");
            }
            SdkTheme.apply(false, false,
                    ComposableLambdas.remember(-355691390, true,
                            (Invokable2) (composer2, changed2) -> PremiumScreen(premium, (ComposeContext) composer2, ((Integer) changed2).intValue()),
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

    public static final NoValue PremiumScreen(ActivityTemporalPremium premium, ComposeContext composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracing.isEnabled()) {
                ComposeTracing.start(-355691390, changed, -1, "es.torrivex.sdk.ui.activity.billing.ActivityTemporalPremium.onCreate.<anonymous>.<anonymous> (ActivityTemporalPremium.kt:80)");
            }

            // Read on every run of this body, so the value passed to TemporalPremiumScreen follows
            // the latest setPremium call.
            boolean isPremiumValue = premium.isPremium();
            // The purchase action is cached in the composer and rebuilt only when the activity
            // instance has changed or the slot is still empty, so later runs pass the same lambda.
            boolean onPurchaseChanged = composer.hasChanged(premium);
            Object onPurchaseObj = composer.getRemembered();
            if (onPurchaseChanged || onPurchaseObj == ComposeContext.Companion.emptySlot()) {
                onPurchaseObj = (Invokable0) () -> openPurchaseFlow(premium);
                composer.remember(onPurchaseObj);
            }
            Invokable0 onPurchaseFn = (Invokable0) onPurchaseObj;

            // The cancel action is cached the same way. getRemembered takes no key, so this read
            // relies on coming after the purchase slot, and the two blocks must keep this order.
            boolean onCancelChanged = composer.hasChanged(premium);
            Object onCancelObj = composer.getRemembered();
            if (onCancelChanged || onCancelObj == ComposeContext.Companion.emptySlot()) {
                onCancelObj = (Invokable0) () -> closeScreen(premium);
                composer.remember(onCancelObj);
            }
            Invokable0 onCancel = (Invokable0) onCancelObj;

            PremiumScreens.TemporalPremiumScreen(isPremiumValue, onPurchaseFn, onCancel, composer, 0);
            if (ComposeTracing.isEnabled()) {
                ComposeTracing.end();
            }
        } else {
            composer.skipGroup();
        }
        return NoValue.INSTANCE;
    }

    /**
     * Only shows the ad. Granting premium and leaving the screen happen later in
     * PremiumRewardCallback.
     */
    public static final NoValue openPurchaseFlow(ActivityTemporalPremium premium) {
        premium.getRewardedAd().show(new PremiumRewardCallback(premium));
        return NoValue.INSTANCE;
    }

    /**
     * The cancel path leaves through exit without granting anything.
     */
    public static final NoValue closeScreen(ActivityTemporalPremium premium) {
        premium.exit();
        return NoValue.INSTANCE;
    }

}
