package unnamed;

/**
 * Start-up, off the main thread: builds the app config's lazily made parts.
 */
public final class ProviderWarmer {
    private ProviderWarmer() {
    }

    public static void warm(MonetizationManager monetization) {
        SupportBase config = monetization.adsProvider;
        config.getStats();
        config.getMonetization();
        config.getFeatureState();
        config.getEmailProvider();
    }
}
