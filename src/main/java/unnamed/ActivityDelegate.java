package unnamed;

import es.torrivex.sdk.activity.ActivityThemed;

/**
 * Shows a screen's interstitial ad on its behalf, then hands on to the callback.
 */
public final class ActivityDelegate {

    private final ActivityThemed activity;

    public ActivityDelegate(ActivityThemed activity) {
        this.activity = activity;
    }

    public void showAd(MonetizationManager.Callback callback) {
        activity.getAdsManager().stateChecker.show(AdFormat.INTERSTITIAL, activity.getPlacement(), null, activity, callback);
    }
}
