/*
 * Handles a hand-crop result on the UI thread. With no pass it shows the error string in a
 * snackbar; otherwise it keeps the highest-scoring pass and sends it through onPassChosen, as if
 * it had been chosen from the pager.
 */
package es.renlarel.pass2pay.ui.slider;

import color.dev.com.tangerine.R;

import java.util.ArrayList;

import unnamed.DetectedPass;
import unnamed.ScannedPage;

class CropResultRunnable implements Runnable {
    final CropResultCallback callback;
    final ArrayList<DetectedPass> passes;

    CropResultRunnable(final CropResultCallback callback, final ArrayList<DetectedPass> passes) {
        this.callback = callback;
        this.passes = passes;
    }

    @Override
    public void run() {
        if (passes.size() == 0) {
            callback.cropThread.listener.slider.showSnackbar(callback.cropThread.listener.slider.getResources().getString(R.string.error));
        } else {
            // A later pass replaces the best only with a strictly higher score, so the first of
            // equal scores wins: scores 0.4, 0.9, 0.9 select index 1.
            DetectedPass bestPass = passes.get(0);
            double bestScore = bestPass.getScore();
            if (passes.size() > 1) {
                for (int j = 1; j < passes.size(); j++) {
                    if (passes.get(j).getScore() > bestScore) {
                        bestPass = passes.get(j);
                        bestScore = bestPass.getScore();
                    }
                }
            }
            // Wrapping the crop as page 0 lets onPassChosen treat it like a scanned page.
            ScannedPage page = new ScannedPage(0, callback.bitmap, bestPass,callback.cropThread.listener.slider);
            callback.cropThread.listener.slider.cropView.e(page.getPreview());
            callback.cropThread.listener.slider.pageListener.onPassChosen(page);
        }
    }

}
