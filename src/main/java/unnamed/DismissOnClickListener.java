/*
 * Click handler that closes the dialog given at construction. WebAlertDialog attaches it to its
 * close button.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {
   final Dialog dialog;

   DismissOnClickListener(Dialog dialog) {
      this.dialog = dialog;
   }

   public void onClick(View v) {
      this.dialog.dismiss();
   }
}
