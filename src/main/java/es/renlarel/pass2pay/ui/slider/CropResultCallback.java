/*
 * Receives the detector result for a hand-cropped region and posts it, together with the cropped
 * bitmap, to the UI thread, where CropResultRunnable picks a pass.
 */
package es.renlarel.pass2pay.ui.slider;

import android.graphics.Bitmap;

import java.util.ArrayList;

import unnamed.DetectedPass;
import unnamed.PassDetector;

class CropResultCallback implements PassDetector.Callback {
    final CropScanThread cropThread;
    final Bitmap bitmap;

    CropResultCallback(final CropScanThread cropThread, final Bitmap bitmap) {
        this.cropThread = cropThread;
        this.bitmap = bitmap;
    }

    @Override
    public void onResult(ArrayList<DetectedPass> passes) {
        // Posting through the slider's runOnUiThread lets CropResultRunnable change views.
        try {
            cropThread.listener.slider.runOnUiThread(new CropResultRunnable(this, passes));
        }catch (Exception e){}
    }

}
