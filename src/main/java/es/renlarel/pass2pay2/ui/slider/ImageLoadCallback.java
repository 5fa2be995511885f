/*
 * Receives the ImageAnalyzer result for ContentImage and runs ImageCheckTask in the background
 * with the barcode and OCR lists. It keeps the activity and cached files so that the notifiers can
 * read the first file's path and finish the activity.
 */
package es.renlarel.pass2pay2.ui.slider;

import java.io.File;
import java.util.ArrayList;

import unnamed.BarcodeData;
import unnamed.ImageAnalyzer;
import unnamed.OcrResult;

class ImageLoadCallback implements ImageAnalyzer.Callback {
    final ContentImage activity;
    final File[] files;

    ImageLoadCallback(ContentImage contentImage, File[] files) {
        this.activity = contentImage;
        this.files = files;
    }

    @Override
    public void onAnalyzed(ArrayList<BarcodeData> barcodes, ArrayList<OcrResult> texts) {
        activity.getActivityController().runInBackground(new ImageCheckTask(this, barcodes, texts));
    }
}
