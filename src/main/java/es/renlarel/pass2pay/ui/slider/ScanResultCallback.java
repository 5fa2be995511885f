/*
 * Receives the detector result for one page of the automatic scan. It stores the highest-scoring
 * pass on that page, asks the UI thread to refresh the adapter, and then continues the chain with
 * text recognition through runOcr.
 */
package es.renlarel.pass2pay.ui.slider;

import java.util.ArrayList;

import unnamed.DetectedPass;
import unnamed.PassDetector;

class ScanResultCallback implements PassDetector.Callback {
    final PageScanThread t;

    ScanResultCallback(final PageScanThread t) {
        this.t = t;
    }

    @Override
    public void onResult(ArrayList<DetectedPass> passes) {
        // With no pass the page is left unchanged, but OCR still runs, so the chain moves on to
        // the next page.
        if(passes.size()!=0) {
            DetectedPass bestPass = passes.get(0);
            double bestScore = bestPass.getScore();

            // Ties keep the earlier pass, since only a strictly higher score replaces it.
            if (passes.size() > 1) {
                for (int j = 1; j < passes.size(); j++) {
                    if (passes.get(j).getScore() > bestScore) {
                        bestPass = passes.get(j);
                        bestScore = bestPass.getScore();
                    }
                }
            }

            t.slider.pages.get(t.page).setPass(bestPass);
            t.slider.runOnUiThread(new RefreshAdapterRunnable(this));
        }
        // The OCR result reaches textCallback, which advances currentIndex and starts the next
        // page scan.
        t.slider.runOcr(t.slider.pages.get(t.slider.currentIndex).getBitmap());
    }

}
