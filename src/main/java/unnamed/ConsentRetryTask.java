/*
 * Posted with a delay by ConsentUpdateFailureTask; when run, it repeats the whole check through
 * checkConsent with the original flags and activity.
 */
package unnamed;

import android.app.Activity;

public final class ConsentRetryTask implements Runnable {
    final Activity activity;
    final int flags;
    final ConsentManager manager;

    ConsentRetryTask(ConsentManager manager, int flags, Activity activity) {
        this.manager = manager;
        this.flags = flags;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.manager.checkConsent(this.flags, this.activity);
    }
}
