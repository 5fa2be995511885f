/*
 * Click handler that dismisses its dialog and swallows any Throwable from dismiss, the same as
 * CancelClickListener.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class ExitClickListener implements View.OnClickListener {
   final Dialog dialog;

   ExitClickListener(Dialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      try {
         this.dialog.dismiss();
      } catch (Throwable e) {
      }
   }
}
