/*
 * Handles a failed consent info update from checkConsent: it logs the error along with whether
 * consent is still needed, then schedules a retry or applies consent.
 */
package unnamed;

import android.app.Activity;

import com.google.android.ump.FormError;

public final class ConsentUpdateFailureTask implements Runnable {
    final Activity activity;
    final FormError formError;
    final int flags;
    final ConsentManager manager;

    ConsentUpdateFailureTask(ConsentManager manager, FormError formError, int flags, Activity activity) {
        this.manager = manager;
        this.formError = formError;
        this.flags = flags;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.manager.monetization.logger.logError(LogCategory.SDK, "Consent info update mandatory failure: '" + this.formError.getMessage() + "' (" + (this.manager.isConsentNeeded() ? "needed" : "not needed") + ')', new Throwable(this.formError.getMessage()));
        if (this.manager.isConsentNeeded()) {
            // The retry delay grows by 5000 ms per failure and is capped at 120000 ms: the first
            // retry waits 5000, the third 15000, the 24th and later 120000.
            ConsentManager.setRetryCount(this.manager, ConsentManager.getRetryCount(this.manager) + 1);
            ActivityRestarter.postDelayed(Math.min(ConsentManager.getRetryCount(this.manager) * 5000L, 120000L), new ConsentRetryTask(this.manager, this.flags, this.activity));
            return;
        }
        // Consent is not needed, so it is applied despite the failed update.
        this.manager.applyConsent(true, true);
    }
}
