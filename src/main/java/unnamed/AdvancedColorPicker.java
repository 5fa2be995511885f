/*
 * Opens a dialog whose text field is prefilled with the given colour. When the user accepts, the
 * trimmed text is parsed by Color.parseColor, turned into hex by HexColors and passed to the
 * listener. A value that cannot be parsed shows a toast instead, and the listener is not called.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.Toast;

import color.dev.com.tangerine.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Free colour entry: a "#rrggbb" field starting at the current colour. A value Color can't parse
 * is refused.
 */
public class AdvancedColorPicker {

    public static void show(String color, final Activity activity, final ColorPickerDialog.OnColorSelectedListener listener) {
        final EditText input = new EditText(activity);
        input.setText(color);
        new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.selecciona_un_color)
                .setView(input)
                .setNegativeButton(R.string.cancelar, null)
                .setPositiveButton(R.string.aceptar, (dialog, which) -> {
                    try {
                        // Color.parseColor throws IllegalArgumentException on text it cannot read,
                        // such as "#12345" with five digits; the catch turns that into the toast.
                        listener.onColorSelected(HexColors.toHex(Color.parseColor(input.getText().toString().trim())));
                    } catch (IllegalArgumentException e) {
                        Toast.makeText(activity, R.string.color_no_valido, Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }
}
