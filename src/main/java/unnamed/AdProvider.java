/*
 * Builds up to three ad loaders (splash, interstitial, rewarded) in the constructor from the
 * provider description and the SDK's debug flag, starts their loads once a subclass reports
 * readiness, and destroys them in stop. Subclasses supply the keys, the provider name and the
 * methods that create each loader. Two atomic flags gate dispatchLoaded, which schedules loads
 * only after onLoadingCompleted and before stop. Progress and errors go through the SDK's
 * analytics, with a no-op tracker used if that lookup throws.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdProvider {
    /**
     * The constructor sets this to true, and only stop clears it; nothing shown sets it back.
     */
    private final AtomicBoolean active = new AtomicBoolean(false);
    /**
     * Only onLoadingCompleted sets this to true.
     */
    private final AtomicBoolean loadingComplete = new AtomicBoolean(false);

    private final AdLoaderManager adsSdk;

    private final AdLoader interstitialAd;
    private final AdLoader rewardedAd;
    private final AdLoader splashAd;

    @SuppressWarnings("unused")
    private final AdsConfig nativeConfig;
    public final List<String> testDeviceIds;

    /**
     * Creates an ad provider.
     *
     * @param provider A description of the monetization provider
     * @param sdk The manager of this provider and its associated settings and logging.
     */
    public AdProvider(final AdsConstants provider, final AdLoaderManager sdk) {
        Intrinsics.checkNotNull(provider, "adsConstants");
        Intrinsics.checkNotNull(sdk, "adsSDK");
        this.active.set(true);
        this.loadingComplete.set(false);
        this.adsSdk = sdk;

        final AdsConfig.Factory factory = AdsConfig.FACTORY;
        // The constructor calls the abstract key, create and name methods, so overrides run before
        // any subclass field initializers and must not rely on subclass state. A null config
        // leaves that loader null.
        final AdsConfig interstitialConfig =
            factory.forFormat(sdk.isDebug(), this.getInterstitialKey(), provider.interstitialConfig);
        this.interstitialAd = interstitialConfig != null ? this.createInterstitial(interstitialConfig) : null;
        final AdsConfig rewardedConfig =
            factory.forFormat(sdk.isDebug(), this.getRewardedKey(), provider.rewardedConfig);
        this.rewardedAd = rewardedConfig != null ? this.createRewarded(rewardedConfig) : null;
        final AdsConfig splashConfig =
            factory.forPlacement(sdk.isDebug(), this.getSplashKey(), provider.splashConfig);
        this.splashAd = splashConfig != null ? this.createSplash(splashConfig) : null;
        this.nativeConfig =
            factory.forPlacement(sdk.isDebug(), this.getBannerKey(), provider.bannerConfig);
        // Test device IDs are kept only in debug builds; otherwise the field is null.
        this.testDeviceIds = sdk.isDebug() ? provider.testDeviceIds : null;
        this.logProgress("Start loading provider");
    }

    private void logProgress(String message) {
        // Every message goes out as one "value" parameter prefixed with the provider name, e.g.
        // "Name: Start loading provider".
        this.getLogger().logEvent("monetization_ad_sdk",
                new EventParam("value", this.getProviderName() + ": " + message)
        );
    }

    @SuppressWarnings("WeakerAccess")
    public final AdLoader getAd(final AdFormat adFormat) {
        Intrinsics.checkNotNull(adFormat, "format");
        // A null format is rejected above. Any format other than these three, or a loader whose
        // config was null, gives null.
        switch (adFormat) {
            case INTERSTITIAL:
                return this.interstitialAd;
            case SPLASH:
                return this.splashAd;
            case REWARDED:
                return this.rewardedAd;
            default:
                return null;
        }
    }

    public final MonetizationManager getSettings() {
        return this.getAdsSdk().getStateChecker();
    }

    public final AdLoaderManager getAdsSdk() {
        return this.adsSdk;
    }

    public final Analytics getLogger() {
        // Catching Throwable keeps logging from ever throwing, even when the SDK cannot supply
        // analytics.
        try {
            return this.getAdsSdk().getAnalytics();
        } catch (final Throwable t) {
            return new NoOpAnalyticsTracker();
        }
    }

    public final boolean isActive() {
        return active.get();
    }

    /**
     * Called by the ad provider subclass when it has finished loading/preparing ads.
     */
    protected final void onLoadingCompleted() {
        this.logProgress("Provider loading completed");
        // The flag must be set before dispatchLoaded, whose guard would otherwise skip scheduling.
        this.loadingComplete.set(true);
        this.dispatchLoaded();
    }

    /**
     * Does nothing until onLoadingCompleted has run, or after stop. Otherwise each call schedules a
     * load for every present loader, splash first.
     */
    public final void dispatchLoaded() {
        if (this.loadingComplete.get() && this.active.get()) {
            if (splashAd != null) {
                splashAd.scheduleLoad(null);
            }
            if (this.interstitialAd != null) {
                this.interstitialAd.scheduleLoad(null);
            }
            if (this.rewardedAd != null) {
                this.rewardedAd.scheduleLoad(null);
            }
        }
    }

    public final void stop() {
        // Clearing the flag first makes any later dispatchLoaded schedule nothing, even though
        // loadingComplete stays true.
        this.active.set(false);
        // Each destroy sits in its own try block, so a failure in one loader is logged and the
        // rest are still destroyed.
        try {
            if (splashAd != null) {
                splashAd.destroy();
            }
        } catch (final Throwable t) {
            this.getLogger().logError(
                null, null, t);
        }
        try {
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
        } catch (final Throwable t) {
            this.getLogger().logError(
                null, null, t);
        }
        try {
            if (rewardedAd != null) {
                rewardedAd.destroy();
            }
        } catch (final Throwable t) {
            this.getLogger().logError(
                null, null, t);
        }
    } // stop()

    public abstract String getBannerKey();

    public abstract String getInterstitialKey();

    public abstract String getRewardedKey();

    public abstract String getSplashKey();

    @SuppressWarnings("WeakerAccess")
    public abstract AdFormatHandler createInterstitial(final AdsConfig config);

    public abstract String getProviderName();

    @SuppressWarnings("WeakerAccess")
    public abstract RewardedFormatHandler createRewarded(final AdsConfig config);

    @SuppressWarnings("WeakerAccess")
    public abstract AppOpenFormatHandler createSplash(final AdsConfig config);

} // class AdProvider
