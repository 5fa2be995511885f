/*
 * Fills in AdProvider for a network with no SDK in the app: the provider name is the subclass's
 * network name, and every unit key and every created format handler is null. Subclasses supply
 * only getNetworkName.
 */
package unnamed;

/**
 * A network whose SDK is not part of this app: it has no units and builds no loaders.
 */
public abstract class ProcessorAdapter extends AdProvider {
    public ProcessorAdapter(AdsConstants adsConstants, AdLoaderManager sdk) {
        super(adsConstants, sdk);
    }

    public abstract String getNetworkName();

    @Override
    public String getProviderName() {
        return getNetworkName();
    }

    @Override
    public String getBannerKey() {
        return null;
    }

    @Override
    public String getInterstitialKey() {
        return null;
    }

    @Override
    public String getRewardedKey() {
        return null;
    }

    @Override
    public String getSplashKey() {
        return null;
    }

    @Override
    public AdFormatHandler createInterstitial(AdsConfig config) {
        return null;
    }

    @Override
    public RewardedFormatHandler createRewarded(AdsConfig config) {
        return null;
    }

    @Override
    public AppOpenFormatHandler createSplash(AdsConfig config) {
        return null;
    }
}
