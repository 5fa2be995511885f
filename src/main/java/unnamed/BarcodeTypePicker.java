package unnamed;

import android.app.Activity;

import color.dev.com.tangerine.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Dialog listing the barcode types of {@link BarcodeTypes#VALUES}. The picked name goes to the
 * listener and the dialog closes.
 */
public class BarcodeTypePicker {

    public interface BarcodeTypePickListener {
        void onPicked(String barcodeType);
    }

    /**
     * current is preselected when it matches a type, ignoring case.
     */
    public static void show(String current, Activity activity, final BarcodeTypePickListener listener) {
        int checked = -1;
        for (int i = 0; i < BarcodeTypes.VALUES.length; i++) {
            if (BarcodeTypes.VALUES[i].equalsIgnoreCase(current)) {
                checked = i;
            }
        }
        new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.tipo_codigo_barras)
                .setSingleChoiceItems(BarcodeTypes.VALUES, checked, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onPicked(BarcodeTypes.VALUES[which]);
                })
                .setNegativeButton(R.string.cancelar, null)
                .show();
    }
}
