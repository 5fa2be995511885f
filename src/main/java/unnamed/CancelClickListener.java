/*
 * Click handler that dismisses the dialog it was given and swallows any Throwable thrown by
 * dismiss.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
   final Dialog dialog;

   CancelClickListener(Dialog dialog) {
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
