/*
 * Shows a dialog asking for one text value and hands a non-empty value to the caller's listener.
 * show inflates the view, builds the dialog, and only after showing it replaces the positive
 * button's click handling with a handler that runs accept and dismisses when no error is left; the
 * negative button just closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AlertDialog;

import color.dev.com.tangerine.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class ParameterPickerDialog {
    public interface ParameterPickListener {
        void onPicked(String value);
    }

    public static void show(final Activity activity, final ParameterPickListener listener) {

        final View view = activity.getLayoutInflater().inflate(R.layout.material_dialog_parameter_picker, null);
        final AutoCompleteTextView titleInput = (AutoCompleteTextView) view.findViewById(R.id.t_campo_1_titulo);


        // Validates the field: empty text sets the required-field error and skips the listener,
        // while non-empty text clears the error and reports the value.
        final DialogInterface.OnClickListener accept = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String title = "";
                        if (titleInput.getText() != null)
                            title = titleInput.getText().toString();

                        if (title != null && title.length() > 0)
                            titleInput.setError(null);
                        else
                            titleInput.setError(activity.getResources().getString(R.string.necesario));


                        if (title != null && title.length() > 0) {
                            listener.onPicked(title);
                        }
                    }
                };
        final AlertDialog alertDialog = new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.anhadir_parametro)
                .setIcon(R.drawable.ic_message)
                .setView(view)
                .setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.aceptar, null).create();
        // getButton returns the button only once the dialog is shown, so the handler below must be
        // attached after this call.
        alertDialog.show();
        // The positive button is handled here so that the dialog stays open while the field is
        // empty: accept leaves the required-field error on it then.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                accept.onClick(alertDialog, AlertDialog.BUTTON_POSITIVE);
                if (titleInput.getError() == null) {
                    alertDialog.dismiss();
                }
            }
        });
    }
}
