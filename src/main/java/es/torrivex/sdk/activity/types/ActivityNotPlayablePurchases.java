/*
 * Shows a blocking screen while the app has no purchases access. On each resume it checks access
 * again and leaves once access is granted. There is no ad-block fallback, so without access it
 * simply stays. It offers a purchases button, which is always shown, and a button that closes the
 * app.
 */
package es.torrivex.sdk.activity.types;

import color.dev.com.tangerine.R;
import android.os.Bundle;
import android.view.View;

import es.torrivex.api.activity.ActivityBaseCheckableForcedSDK;
import es.torrivex.sdk.activity.ActivityViewHelper;

import unnamed.AdState;
import unnamed.ClickListener;
public final class ActivityNotPlayablePurchases extends ActivityBaseCheckableForcedSDK {
    /**
     * Without access, nothing happens and the screen stays.
     */
    private final void checkPurchasesAccess() {
        if (getAdsManager().hasAccess()) {
            super.launchPreviousActivity();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.app_basic_activity_not_playable_purchases);
        ActivityViewHelper viewHelper = getActivityController();
        int button_see_purchases = R.id.button_see_purchases;
        viewHelper.showView(button_see_purchases);
        getActivityController().setTrackedClick(button_see_purchases, "see_purchases", new ClickListener() {
            @Override
            public void onClick(View v) {
                getAdsManager().screenController.openPurchases(ActivityNotPlayablePurchases.this.getActivity());
                // Finishes so this screen does not stay behind purchases.
                ActivityNotPlayablePurchases.this.finish();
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
        checkPurchasesAccess();
    }

    @Override
    public void launchPreviousActivity() {
        AdState adState = getAdsManager().getState();
        // Mirrors the ads screen: only STATE_PREMIUM_ERROR keeps the user here until access
        // returns.
        switch (adState) {
            case STATE_ADS_ERROR:
                super.launchPreviousActivity();
                return;
            case STATE_PREMIUM_ERROR:
                checkPurchasesAccess();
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
    public String getScreenName() {
        return "ActivityNotPlayablePurchases";
    }
}
