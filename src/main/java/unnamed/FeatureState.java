package unnamed;

/**
 * The app's ads status as the blocking screens read it: the ads-blocked prompt applies while the
 * app shows ads.
 */
public final class FeatureState {
    private final SupportBase support;

    public FeatureState(SupportBase support) {
        this.support = support;
    }

    public final boolean isEnabled() {
        return support.isAdsEnabled();
    }
}
