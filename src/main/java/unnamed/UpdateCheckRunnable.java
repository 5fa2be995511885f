/*
 * Task that shows the update dialog for its activity, using the captured cancelable flag and url,
 * but only while ActivityUtils reports the activity alive. Any Throwable goes to the monetization
 * logger instead of escaping run.
 */
package unnamed;

import android.app.Activity;
import es.torrivex.sdk.activity.ActivityUtils;

public final class UpdateCheckRunnable implements Runnable {
   final Activity activity;
   final boolean cancelable;
   final MonetizationManager monetization;
   final String url;

   UpdateCheckRunnable(Activity activity, boolean cancelable, String url, MonetizationManager monetization) {
      this.activity = activity;
      this.cancelable = cancelable;
      this.url = url;
      this.monetization = monetization;
   }

   @Override
   public void run() {
      try {
         // Checked here because the task runs later on the UI thread, after it was scheduled.
         if (ActivityUtils.Companion.isActivityAlive(this.activity)) {
            UpdateDialogHelper.showUpdateDialog(UpdateDialogHelper.INSTANCE, this.cancelable, this.url, this.activity);
         }
      } catch (Throwable e) {
         this.monetization.logger.logError(null, null, e);
      }
   }
}
