/*
 * Shows a blocking screen while the app has no ads access. The user cannot leave until access
 * returns or the ad-block check comes back negative. Each resume and each relaunch request runs
 * the check again. The buttons lead to purchases (only when the config feature is enabled), to the
 * privacy settings, to a support email or to closing the app.
 */
package es.torrivex.sdk.activity.types;

import color.dev.com.tangerine.R;
import android.os.Bundle;
import android.view.View;

import es.torrivex.api.activity.ActivityBaseCheckableForcedSDK;
import es.torrivex.sdk.activity.ActivityViewHelper;

import unnamed.AdState;
import unnamed.ClickListener;
import unnamed.ConsentChecker;
import unnamed.SupportOrigin;
public final class ActivityNotPlayableAds extends ActivityBaseCheckableForcedSDK {
    /**
     * With access, the screen leaves at once. Without it, the ad-block check decides: a false
     * result leaves, and a true result keeps the screen.
     */
    private final void checkAdsAccess() {
        if (getAdsManager().hasAccess()) {
            // This calls the base class's launchPreviousActivity, not this class's override, which
            // would call checkAdsAccess again.
            super.launchPreviousActivity();
        } else {
            ConsentChecker.INSTANCE.checkAdBlock(getAdsManager(), new ConsentChecker.AdBlockListener() {
                @Override
                public void onAdBlockResult(boolean z) {
                    // The result is posted to the UI thread before any navigation happens.
                    ActivityNotPlayableAds.this.getActivityController().runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            if (!z) {
                                ActivityNotPlayableAds.super.launchPreviousActivity();
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.app_basic_activity_not_playable_ads);
        // The purchases button appears only when the config feature is enabled; otherwise it is
        // hidden.
        if (getConfig().getFeatureState().isEnabled()) {
            ActivityViewHelper viewHelper = getActivityController();
            int button_see_purchases = R.id.button_see_purchases;
            viewHelper.showView(button_see_purchases);
            getActivityController().setTrackedClick(button_see_purchases, "see_purchases", new ClickListener() {
                @Override
                public void onClick(View v) {
                    getAdsManager().screenController.openPurchases(ActivityNotPlayableAds.this.getActivity());
                    // Finishes this screen after opening purchases so it does not stay behind it.
                    ActivityNotPlayableAds.this.finish();
                }
            });
        } else {
            getActivityController().hide(R.id.button_see_purchases);
        }
        getActivityController().setTrackedClick(R.id.button_change_configuration, "change_configuration", new ClickListener() {
            @Override
            public void onClick(View v) {
                getAdsManager().activityLauncher.showPrivacyPolicy(ActivityNotPlayableAds.this.getActivity());
            }
        });
        getActivityController().setTrackedClick(R.id.button_report_error, "report_error", new ClickListener() {
            @Override
            public void onClick(View v) {
                getConfig().sendSupportEmail(SupportOrigin.APP_BLOCKED, getActivityController().getString(R.string.app_basic_report_an_error_with_ads_privacy), ActivityNotPlayableAds.this.getActivity());
            }
        });
        getActivityController().setTrackedClick(R.id.button_close_app, "close_app", new ClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes every activity in the task, and System.exit then ends the
                // process.
                finishAffinity();
                System.exit(0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkAdsAccess();
    }

    @Override
    public void launchPreviousActivity() {
        AdState adState = getAdsManager().getState();
        // Only STATE_ADS_ERROR holds the user here until the check passes; every other state
        // leaves through the base class.
        switch (adState) {
            case STATE_ADS_ERROR:
                checkAdsAccess();
                return;
            case STATE_PREMIUM_ERROR:
                super.launchPreviousActivity();
                return;
            case STATE_OK:
                super.launchPreviousActivity();
                return;
            case STATE_LICENCE_ERROR:
                super.launchPreviousActivity();
                return;
            default:
                super.launchPreviousActivity();
                return;
        }
    }

    @Override
    public void onRelaunchNeeded() {
        checkAdsAccess();
    }

    @Override
    public String getScreenName() {
        return "ActivityNotPlayableAds";
    }
}
