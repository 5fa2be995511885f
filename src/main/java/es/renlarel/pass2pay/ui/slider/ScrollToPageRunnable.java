/*
 * Moves the pager to the page being scanned; PageScanThread posts it so the view change runs on
 * the UI thread.
 */
package es.renlarel.pass2pay.ui.slider;

class ScrollToPageRunnable implements Runnable {

    ScrollToPageRunnable(PageScanThread t) {
        this.t = t;
    }

    final PageScanThread t;

    @Override
    public void run() {
        t.slider.pager.setCurrentItem(t.page, true);
    }

}
