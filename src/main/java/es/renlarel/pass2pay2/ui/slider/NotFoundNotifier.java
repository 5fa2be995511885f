/*
 * Runs on the UI thread when ImageCheckTask finds no barcode: it opens ActivityBarcodeNotFound
 * with the OCR texts and the first cached image's path, then closes ContentImage.
 */
package es.renlarel.pass2pay2.ui.slider;

import es.renlarel.pass2pay2.ui.load.ActivityBarcodeNotFound;

class NotFoundNotifier implements Runnable {
    private final ImageCheckTask check;

    NotFoundNotifier(ImageCheckTask check) {
        this.check = check;
    }

    @Override
    public void run() {
        // Se lanza Barcode not found (no se ha encontrado ninguno)
        ActivityBarcodeNotFound.start(check.texts, check.callback.files[0].getAbsolutePath(), check.callback.activity.getActivity());
        check.callback.activity.finish();
    }
}
