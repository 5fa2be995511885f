/*
 * Delayed retry posted by FormLoadFailedTask; it starts a new form load through the static
 * startFormLoad accessor, which skips dead activities.
 */
package unnamed;

import android.app.Activity;

public final class ShowFormTask implements Runnable {
    final Activity activity;
    final ConsentManager manager;

    ShowFormTask(ConsentManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        ConsentManager.startFormLoad(this.manager, this.activity);
    }
}
