package es.renlarel.pass2pay2.ui.slider;

import es.renlarel.pass2pay2.form2.json.Form2;

import java.util.ArrayList;

import unnamed.BarcodeData;

class ImageCheckTask implements Runnable {
    final ImageLoadCallback callback;
    final ArrayList barcodes;
    final ArrayList texts;

    ImageCheckTask(ImageLoadCallback callback, ArrayList barcodes, ArrayList texts) {
        this.callback = callback;
        this.barcodes = barcodes;
        this.texts = texts;
    }

    @Override
    public void run() {
        // An empty barcode list leads to the not-found screen. Otherwise only the first barcode is
        // tried.
        if (!barcodes.isEmpty()) {
            // Extraer todos los datos posibles
            Form2 form2 = new Form2();
            boolean  canPut = form2.setBarcode(((BarcodeData)barcodes.get(0)).getValue(), ((BarcodeData)barcodes.get(0)).getFormat(), callback.activity.getActivity());
            // Solo se omite el GPT si el código de barras es conocido y así está configurado
            boolean skipGpt = canPut;
            if (canPut) {
                // The flag defaults to false, so a known barcode still goes through GPT unless the
                // flag is set.
                skipGpt = callback.activity.getLogger().getBoolean("skip_gpt_known_barcode_format", false);
            }

            // Skipped when the activity is finishing, so no screen is started from a closing one.
            if (!callback.activity.isFinishing()) {
                // Notificar del resultado en el hilo UI
                callback.activity.runOnUiThread(new ResultNotifier(this, skipGpt, form2));
            }

        } else {
            if (!callback.activity.isFinishing()) {
                // Notificar del resultado en el hilo UI
                callback.activity.runOnUiThread(new NotFoundNotifier(this));
            }
        }
    }
}
