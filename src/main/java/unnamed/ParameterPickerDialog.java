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

        // Inflated without a parent because the dialog builder takes over the view.
        final View view = activity.getLayoutInflater().inflate(R.layout.material_dialog_parameter_picker, null);
        final AutoCompleteTextView titleInput = (AutoCompleteTextView) view.findViewById(R.id.t_campo_1_titulo);


        final AlertDialog alertDialog = new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.anhadir_parametro)
                .setIcon(R.drawable.ic_message)
                .setView(view)
                .setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
                    // Does nothing, so Cancel just closes the dialog.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Null text is treated as empty.
                        String title = "";
                        if (titleInput.getText() != null)
                            title = titleInput.getText().toString();

                        // Empty input marks the field as required. A valid value clears an earlier
                        // error.
                        if (title != null && title.length() > 0)
                            titleInput.setError(null);
                        else
                            titleInput.setError(activity.getResources().getString(R.string.necesario));


                        // The listener is called only with non-empty text. Empty input never
                        // reaches it.
                        if (title != null && title.length() > 0) {
                            listener.onPicked(title);
                        }
                    }
                }).create();
        alertDialog.show();
        // The positive button validates here so that the dialog stays open while the field is empty.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String title = titleInput.getText() != null ? titleInput.getText().toString() : "";
                titleInput.setError(title.length() > 0 ? null : activity.getResources().getString(R.string.necesario));
                if (title.length() > 0) {
                    listener.onPicked(title);
                    alertDialog.dismiss();
                }
            }
        });
    }
}
