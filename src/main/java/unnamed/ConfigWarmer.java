package unnamed;

/**
 * Start-up, off the main thread: applies the stored analytics choice once the remote config can
 * be read, since its analytics switch may turn collection off.
 */
public final class ConfigWarmer {
    private ConfigWarmer() {
    }

    public static void warm(MonetizationManager monetization) {
        monetization.logger.setAnalyticsEnabled(BasePrivacyManager.companion.isAnalyticsAllowed());
    }
}
