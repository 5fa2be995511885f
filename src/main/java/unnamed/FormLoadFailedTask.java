/*
 * Handles a failed form load: while consent is still needed, a new load is tried 2000 ms later if
 * the activity is alive and dropped otherwise; when consent is no longer needed it is applied
 * instead.
 */
package unnamed;

import android.app.Activity;

import es.torrivex.sdk.activity.ActivityUtils;

public final class FormLoadFailedTask implements Runnable {
    final Activity activity;
    final ConsentManager manager;

    FormLoadFailedTask(ConsentManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.manager.isConsentNeeded()) {
            if (ActivityUtils.Companion.isActivityAlive(this.activity)) {
                ActivityRestarter.postDelayed(2000L, new ShowFormTask(this.manager, this.activity));
                return;
            }
            return;
        }
        this.manager.applyConsent(true, true);
    }
}
