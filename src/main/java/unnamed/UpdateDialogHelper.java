/*
 * Decides whether to prompt for an app update and builds the prompt. checkForUpdate reads an
 * UpdateAlert from the monetization logger's typed values and compares the provider's version
 * number with the mandatory and recommended versions. It then posts an UpdateCheckRunnable, which
 * calls back into showDialog. The dialog is themed and full-screen, sits at the bottom over a
 * transparent background, and its accept button opens the store link. Each stage catches its own
 * exceptions, so a failure ends the prompt quietly instead of propagating.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import color.dev.com.tangerine.R;
import android.app.Activity;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import es.renlarel.json.update.UpdateAlert;
import es.torrivex.sdk.activity.ActivityUtils;

public final class UpdateDialogHelper {
   public static final UpdateDialogHelper INSTANCE = new UpdateDialogHelper();

   private UpdateDialogHelper() {
   }

   /**
    * Static entry point that forwards to the private showDialog, so UpdateCheckRunnable can reach
    * it through INSTANCE.
    */
   public static final void showUpdateDialog(UpdateDialogHelper helper, boolean cancelable, String url, Activity activity) {
      helper.showDialog(cancelable, url, activity);
   }

   private final void showDialog(boolean cancelable, String url, Activity activity) {
      Dialog dialog;
      try {
         dialog = new Dialog(new ContextThemeWrapper(activity, R.style.AlertDialog_AppCompat_Light));
         dialog.setContentView(R.layout.dialog_update_alert);
         // The cancelable flag controls both back-button dismissal and dismissal by touching
         // outside.
         dialog.setCancelable(cancelable);
         dialog.setCanceledOnTouchOutside(cancelable);
      } catch (WindowManager.BadTokenException e) {
         // A bad window token ends the prompt silently, while other construction errors are
         // printed first.
         return;
      } catch (Exception e) {
         e.printStackTrace();
         return;
      }

      try {
         // A failure in window setup is ignored, and the dialog is still shown with the default
         // window layout.
         Window window = dialog.getWindow();
         if (window != null) {
            // The dialog fills the screen and sits at the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.transparent);
         }
      } catch (Exception e) {
      }

      try {
         // Checked again right before show, because the activity may have finished since the task
         // was scheduled.
         if (!activity.isDestroyed() && !activity.isFinishing()) {
            dialog.show();
            dialog.findViewById(R.id.button_accept).setOnClickListener(new PlayStoreClickListener(activity, url));
            if (!cancelable) {
               // A forced update offers no way to dismiss the dialog
               dialog.findViewById(R.id.button_cancel).setVisibility(View.GONE);
               // Returning here also leaves borrr_salir without a listener, and
               // setCancelable(false) already blocks back presses and outside touches.
               return;
            }
            dialog.findViewById(R.id.button_cancel).setOnClickListener(new CancelClickListener(dialog));
            // Both the cancel and exit views only dismiss the dialog, and neither opens the store.
            dialog.findViewById(R.id.borrr_salir).setOnClickListener(new ExitClickListener(dialog));
         }
      } catch (WindowManager.BadTokenException e) {
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void checkForUpdate(MonetizationManager monetization, Activity context) {
      Intrinsics.checkNotNullParameter(monetization, "monetization");
      Intrinsics.checkNotNullParameter(context, "context");
      if (ActivityUtils.Companion.isActivityAlive(context)) {
         try {
            // The config is the logger's typed value under the "update" key, and a null result
            // skips the prompt entirely.
            UpdateAlert config = monetization.logger.getTypedValue(PreferenceKeys.keyFor("update"), UpdateAlert.class);
            if (config != null) {
               String url = config.getStoreUrl();
               Integer recommended = config.getRecommendableVersion();
               boolean cancelable = false;
               boolean show = true;
               // A missing recommended version counts as not being below it.
               boolean belowRecommended = recommended != null && monetization.adsProvider.getVersionNumber() < recommended;

               // Below the minimum version the dialog is always shown and cannot be dismissed
               if (config.getMandatoryVersion() == null || monetization.adsProvider.getVersionNumber() >= config.getMandatoryVersion()) {
                  // For example, with version 10, mandatory 8 and recommended 12, the dialog is
                  // cancelable and shown. With mandatory 11 instead, it is forced and cannot be
                  // dismissed.
                  cancelable = true;
                  show = belowRecommended;
               }

               // Liveness is checked again before posting, and the runnable checks once more on
               // the UI thread.
               if (show && ActivityUtils.Companion.isActivityAlive(context)) {
                  ActivityRestarter.runOnUiThread(context, new UpdateCheckRunnable(context, cancelable, url, monetization));
               }
            }
         } catch (Throwable e) {
            // Any failure while reading the config or comparing versions is logged, and no dialog
            // is posted.
            monetization.logger.logError(null, null, e);
         }
      }
   }
}
