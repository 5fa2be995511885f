/*
 * Scans one page of the automatic pass on its own thread. It moves the pager to the page, marks
 * the page's adapter task as started, records the start time for the minimum page duration, and
 * runs pass detection with ScanResultCallback receiving the result.
 */
package es.renlarel.pass2pay.ui.slider;

import unnamed.PassDetector;

class PageScanThread extends Thread {

    final ActividadSlider slider;

    final int page;

    PageScanThread(ActividadSlider slider, int page) {
        this.slider = slider;
        this.page = page;
    }

    @Override
    public void run() {
        slider.runOnUiThread(new ScrollToPageRunnable(this));

        // The adapter may have no task for this page, in which case the start notice is skipped.
        PageAdapter.PageTask task = slider.pageAdapter.getTask(page);
        if(task!=null){
            task.onScanStarted();
        }

        slider.lastScanTime = System.currentTimeMillis();

        PassDetector.Callback callback = new ScanResultCallback(this);

        // The multi-page flag is true for documents of two or more pages; the PDF renderer (null
        // for an image) and the page index are passed along.
        PassDetector.detect(
                slider.pages.get(page).getBitmap(),
                slider.pages.size()>=2,
                slider.useVisionApi,
                false,
                slider.pdfRenderer,
                page,
                callback,
                slider);
    }
}
