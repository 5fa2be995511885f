/*
 * Runs after a successful consent info update requested by ConsentManager.checkConsent: it clears
 * the retry counter, records the region flag from the fresh status, then applies or requests
 * consent, shows the form, or re-enters checkConsent. Failures in either step are swallowed, so
 * the task never throws.
 */
package unnamed;

import android.app.Activity;

public final class ConsentCheckTask implements Runnable {
    final Activity activity;
    final int flags;
    final boolean checkRequested;
    final boolean refreshNeeded;
    final ConsentManager manager;

    ConsentCheckTask(ConsentManager manager, int flags, boolean refreshNeeded, boolean checkRequested, Activity activity) {
        this.manager = manager;
        this.flags = flags;
        this.refreshNeeded = refreshNeeded;
        this.checkRequested = checkRequested;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        ConsentManager.setRetryCount(this.manager, 0);
        try {
            // The region flag is set true for any consent status other than 1; if reading the
            // status throws, the earlier flag value is kept.
            this.manager.setEeaRegion(ConsentManager.getConsentInformation(this.manager).getConsentStatus() != 1);
        } catch (Throwable unused) {
        }
        try {
            if (BitFlags.Companion.matchesAny(this.flags, ConsentFlags.SILENT, ConsentFlags.WITH_ADS_SILENT, ConsentFlags.REQUIRED_SILENT)) {
                // Silent flags only apply consent when none is needed and no refresh was asked
                // for; if consent is still needed, nothing happens at all.
                if (!this.manager.isConsentNeeded() && !this.refreshNeeded) {
                    this.manager.applyConsent(this.checkRequested, false);
                }
            } else if (!this.manager.isConsentNeeded() && !this.refreshNeeded) {
                if (this.manager.isAnalyticsUndecided() && !this.manager.isEeaRegion()) {
                    this.manager.setAnalyticsConsent(true);
                }
                this.manager.requestConsent(this.activity, false, true, true);
            } else if (ConsentManager.getConsentInformation(this.manager).isConsentFormAvailable()) {
                this.manager.showConsentForm(this.activity);
            } else {
                // No form is available, so the whole check runs again from checkConsent with the
                // same flags.
                this.manager.checkConsent(this.flags, this.activity);
            }
        } catch (Throwable unused2) {
        }
    }
}
