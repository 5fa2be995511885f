package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import color.dev.com.tangerine.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * The camera barcode scanner. The scanning library and camera are devices this build has no
 * stand-in for, so the dialog tells the user to scan from a picture instead; onScanned is not
 * called.
 */
public class BarcodeScannerDialog extends DialogFragment {

    public interface ScanCallback {
        void onScanned(String type, String value);
    }

    private final ScanCallback callback;

    public BarcodeScannerDialog() {
        this(null);
    }

    public BarcodeScannerDialog(ScanCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.escanear_codigo)
                .setMessage(R.string.camara_no_disponible)
                .setPositiveButton(R.string.aceptar, null)
                .create();
    }
}
