package unnamed;

import android.app.Activity;
import android.content.Context;

import color.dev.com.tangerine.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import es.torrivex.sdk.activity.ActivityUtils;

/**
 * The notice that the pass-not-found error is solved; the counterpart of ErrorDialogHelper.
 */
public class ErrorSolvedDialogHelper {

    /**
     * Reads true when never written; resetManualSolvedDialog sets it to false.
     */
    public static boolean isSolvedDialogShown(Context context) {
        return new PreferencesStore(context).getBoolean("dialogo_error_solucionado_showed_manually", true);
    }

    public static void resetManualSolvedDialog(Context context) {
        new PreferencesStore(context).setBoolean("dialogo_error_solucionado_showed_manually", false);
    }

    /**
     * Shown only while the activity is alive.
     */
    public static void showSolvedDialog(final Activity activity) {
        if (ActivityUtils.isActivityAlive(activity)) {
            new MaterialAlertDialogBuilder(activity)
                    .setTitle(R.string.error_solucionado)
                    .setMessage(R.string.error_solucionado_exp)
                    .setCancelable(true)
                    .setPositiveButton(R.string.aceptar, null)
                    .show();
        }
    }
}
