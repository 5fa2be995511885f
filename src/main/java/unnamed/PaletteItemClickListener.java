/*
 * Handles a click on one palette swatch: sends the hex color of the entry at its index to the
 * dialog's listener, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

class PaletteItemClickListener implements View.OnClickListener {
    final PaletteUpdateTask task;
    final int index;

    PaletteItemClickListener(PaletteUpdateTask task, int index) {
        this.task = task;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        this.task.callback.listener.onColorSelected(this.task.palettes[this.index].getHexColor());
        this.task.callback.dialog.dismiss();
    }
}
