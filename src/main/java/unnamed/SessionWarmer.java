package unnamed;

/**
 * Start-up, off the main thread: reads the purchases kept by earlier runs, so premium holds
 * before the store answers.
 */
public final class SessionWarmer {
    private SessionWarmer() {
    }

    public static void warm(MonetizationManager monetization) {
        monetization.screenController.getBillingRepository().load();
    }
}
