/*
 * Receives loaded palettes for a ColorPickerDialog and holds the activity, content view, listener
 * and dialog that the update task and palette clicks read.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import es.torrivex.sdk.activity.ActivityUtils;

class PaletteCallback implements PaletteLoader.Callback {
    final Activity activity;
    final View view;
    final ColorPickerDialog.OnColorSelectedListener listener;
    final Dialog dialog;

    PaletteCallback(Activity activity, View view, ColorPickerDialog.OnColorSelectedListener listener, Dialog dialog) {
        this.activity = activity;
        this.view = view;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onPaletteLoaded(PaletteEntry[] palettes) {
        try {
            // Nothing happens when the activity is no longer alive or no palettes arrived, so the
            // section stays hidden. Otherwise the view update is posted to the UI thread, and any
            // failure is dropped.
            if (ActivityUtils.isActivityAlive(this.activity) && palettes != null) {
                this.activity.runOnUiThread(new PaletteUpdateTask(this, palettes));
            }
        } catch (Throwable th) {

        }

    }
}
