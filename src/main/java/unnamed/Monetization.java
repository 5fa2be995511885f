package unnamed;

import android.app.Activity;
import android.content.Intent;


import es.torrivex.sdk.activity.ActivityUtils;
import es.torrivex.sdk.activity.types.ActivityNotOriginal;
import es.torrivex.sdk.activity.types.ActivityNotPlayableAds;
import es.torrivex.sdk.activity.types.ActivityNotPlayablePurchases;
import es.torrivex.sdk.activity.types.ActivityPurchaseDonations;
import es.torrivex.sdk.activity.types.ActivityPurchasePurchases;
import es.torrivex.sdk.activity.types.ActivityTemporalPremium;

/**
 * The screens side of monetization: the purchases kept (BillingRepository), the billing helper of
 * each screen, the SDK screens that sell or block, and the app's billing and ads settings.
 */
public final class Monetization extends BaseMonetization {
    private final BillingRepository repository;

    public Monetization(MonetizationManager monetization) {
        super(monetization);
        this.repository = new BillingRepository(this);
    }

    public final BillingActivityHelper createBillingHelper(Activity activity) {
        return new BillingManager(this, activity);
    }

    /**
     * [Package check] True when the app runs under another package than its config names: the
     * not-original screen then takes this screen's place (on that screen itself, false).
     */
    public final boolean isWrongPackage(Activity activity) {
        return !activity.getPackageName().equals(getAdsProvider().getAppId()) && showLicensePrompt(activity);
    }

    public final BillingRepository getBillingRepository() {
        return repository;
    }

    public final BillingRepository getInventory() {
        return repository;
    }

    public final BillingRepository getState() {
        return repository;
    }

    /** The app's billing settings: products, public key, what is on sale. */
    public final StatsConfig getBillingConfig() {
        return getAdsProvider().getStats();
    }

    /** Key the store signs purchases with (base64 X.509). */
    public final String getPublicKey() {
        return getBillingConfig().getPublicKey();
    }

    public final boolean isBillingAvailable() {
        return getBillingConfig().isBillingEnabled() && !getBillingConfig().getProducts().isEmpty();
    }

    /** What the purchases screen offers now. */
    public final BillingState getBillingState() {
        return new BillingState(getBillingConfig(), isBillingAvailable());
    }

    public final SupportPages getAppInfo() {
        return getAdsProvider().getSupportPages();
    }

    /** Ad networks and units, from the remote config. */
    public final AdNetworksConfig getAdNetworks() {
        AdNetworksConfig config = getLogger().getObjectWithDefault("ad_networks", AdNetworksConfig.class);
        return config != null ? config : new AdNetworksConfig();
    }

    public final void openPurchases(Activity activity) {
        open(ActivityPurchasePurchases.class, activity);
    }

    public final void openDonations(Activity activity) {
        open(ActivityPurchaseDonations.class, activity);
    }

    public final void openTemporalPremium(Activity activity) {
        open(ActivityTemporalPremium.class, activity);
    }

    public final boolean showPremiumPrompt(Activity activity) {
        return prompt(ActivityNotPlayablePurchases.class, activity);
    }

    public final boolean showLicensePrompt(Activity activity) {
        return prompt(ActivityNotOriginal.class, activity);
    }

    public final boolean showAdsPrompt(Activity activity) {
        return prompt(ActivityNotPlayableAds.class, activity);
    }

    /** Nothing in this build holds an ad back for a later screen. */
    public final boolean hasPendingAd() {
        return false;
    }

    public final void showPendingAd(Activity activity) {
    }

    private void open(Class<? extends Activity> screen, Activity activity) {
        Intent intent = new Intent(activity, screen);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.Companion.putPreviousActivityExtra(intent, activity);
        ActivityUtils.Companion.startActivitySafely(intent, activity);
        activity.finish();
    }

    /**
     * Opens a blocking screen in place of the given one (or of the current one, for a call from
     * the background); false when there is no live screen or it is that screen already.
     */
    private boolean prompt(Class<? extends Activity> screen, Activity activity) {
        Activity target = activity != null ? activity : monetization.getCurrentActivity();
        if (!ActivityUtils.Companion.isActivityAlive(target) || screen.isInstance(target)) {
            return false;
        }
        Intent intent = new Intent(target, screen);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.Companion.startActivitySafely(intent, target);
        target.finish();
        return true;
    }
}
