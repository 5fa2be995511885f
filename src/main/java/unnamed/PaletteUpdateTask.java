/*
 * Runs on the UI thread to fill the dialog's six palette swatches from the loaded entries and then
 * show the palette section.
 */
package unnamed;

import android.view.View;

import color.dev.com.tangerine.R;

class PaletteUpdateTask implements Runnable {
    final PaletteCallback callback;
    final PaletteEntry[] palettes;

    PaletteUpdateTask(PaletteCallback callback, PaletteEntry[] palettes) {
        this.callback = callback;
        this.palettes = palettes;
    }

    @Override
    public void run() {
        try {
            View[] paletteColor = new View[]{
                    this.callback.view.findViewById(R.id.l_color_1_palette),
                    this.callback.view.findViewById(R.id.l_color_2_palette),
                    this.callback.view.findViewById(R.id.l_color_3_palette),
                    this.callback.view.findViewById(R.id.l_color_4_palette),
                    this.callback.view.findViewById(R.id.l_color_5_palette),
                    this.callback.view.findViewById(R.id.l_color_6_palette)
            };

            // Needs at least six entries, and extra entries are ignored. With fewer, the index
            // error is caught after the earlier swatches are already colored and wired.
            for (int i = 0; i < 6; i++) {
                paletteColor[i].setBackgroundColor(palettes[i].getColor());
                paletteColor[i].setOnClickListener(new PaletteItemClickListener(this, i));
            }

            // Reached only when all six swatches succeed, so a failure leaves the section hidden.
            this.callback.view.findViewById(R.id.container_paleta_colores).setVisibility(View.VISIBLE);
        } catch (Throwable th) {

        }

    }
}
