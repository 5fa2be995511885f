/*
 * Pins the ad handler to the rewarded format and hands the config and provider to the base class.
 */
package unnamed;

/**
 * An ad loader for rewarded ads.
 */
public abstract class RewardedFormatHandler extends AdFormatHandler {
    public RewardedFormatHandler(AdsConfig config, AdProvider provider) {
        super(config, provider);
    }

    @Override
    protected AdFormat getAdUnit() {
        return AdFormat.REWARDED;
    }
}
