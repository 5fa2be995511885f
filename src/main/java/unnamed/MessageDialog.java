package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import color.dev.com.tangerine.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Dialog with a header and a body field for one message of a pass. Accepting hands both texts to
 * the callback; an empty header or body is refused and the dialog closes without saving.
 */
public class MessageDialog {

    public interface SaveCallback {
        void onSaved(String header, String body);
    }

    public static void showAdd(Activity activity, SaveCallback callback) {
        showEdit(activity, "", "", callback);
    }

    public static void showEdit(final Activity activity, String header, String body, final SaveCallback callback) {
        View view = activity.getLayoutInflater().inflate(R.layout.material_dialog_message, null);
        final EditText headerInput = view.findViewById(R.id.t_message_header);
        final EditText bodyInput = view.findViewById(R.id.t_message_body);
        headerInput.setText(header);
        bodyInput.setText(body);
        new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.mensaje)
                .setIcon(R.drawable.ic_message)
                .setView(view)
                .setNegativeButton(R.string.cancelar, null)
                .setPositiveButton(R.string.aceptar, (dialog, which) -> {
                    String h = headerInput.getText().toString().trim();
                    String b = bodyInput.getText().toString().trim();
                    if (h.length() > 0 && b.length() > 0) {
                        callback.onSaved(h, b);
                    } else {
                        Toast.makeText(activity, R.string.necesario, Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }
}
