package unnamed;

public final class AdBlockCheckTask implements Runnable {
    AdBlockCheckTask(final MonetizationManager monetization, final ConsentChecker.AdBlockListener listener) {
        this.monetization = monetization;
        this.listener = listener;
    }

    final MonetizationManager monetization;
    final ConsentChecker.AdBlockListener listener;

    @Override
    public void run() {
        try {
            // The listener receives whether consent is missing as its adBlockDetected flag.
            final boolean isConsentMissing = ConsentChecker.isConsentMissing(this.monetization);
            try {
                // The listener is called on the main thread; if posting fails it is never called.
                ActivityRestarter.runOnMainThread(new AdBlockResultTask(this.listener, isConsentMissing, this.monetization));
            } catch (final Throwable error) {
                this.monetization.logger.logError(LogCategory.SDK, "Error configuring data", error);
            }
        } catch (final Throwable error) {
            this.monetization.logger.logError(LogCategory.SDK, "Error with permission", error);
        }
    }
}
