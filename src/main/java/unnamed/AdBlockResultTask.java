/*
 * Delivers one stored ad-block result to the listener on whatever thread runs it, which is the
 * main thread when posted by AdBlockCheckTask; a throwing listener is logged through the manager
 * instead of escaping.
 */
package unnamed;

public final class AdBlockResultTask implements Runnable {
    AdBlockResultTask(final ConsentChecker.AdBlockListener listener, final boolean result, final MonetizationManager monetization) {
        this.listener = listener;
        this.result = result;
        this.monetization = monetization;
    }

    final ConsentChecker.AdBlockListener listener;
    final boolean result;
    final MonetizationManager monetization;

    @Override
    public void run() {
        try {
            listener.onAdBlockResult(result);
        } catch (final Throwable error) {
            monetization.logger.logError(LogCategory.SDK, "Error configuring data", error);
        }
    }
}
