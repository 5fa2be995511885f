/*
 * Runs ad-block detection as a task that ConsentChecker.checkAdBlock schedules through
 * ActivityRestarter.runInBackground. The AdBlockDetector result is stored on the manager's state
 * checker, then wrapped in an AdBlockResultTask and posted with runOnMainThread. Detection
 * failures and posting failures are logged under separate messages and do not propagate.
 */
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
            // The check is recorded as the ad-block state before the listener hears it.
            final boolean adBlocked = AdBlockDetector.isAdBlocked(this.monetization);
            this.monetization.stateChecker.setShowing(adBlocked);
            try {
                ActivityRestarter.runOnMainThread(new AdBlockResultTask(this.listener, adBlocked, this.monetization));
            } catch (final Throwable error) {
                this.monetization.logger.logError(LogCategory.SDK, "Error configuring data", error);
            }
        } catch (final Throwable error) {
            this.monetization.logger.logError(LogCategory.SDK, "Error with permission", error);
        }
    }
}
