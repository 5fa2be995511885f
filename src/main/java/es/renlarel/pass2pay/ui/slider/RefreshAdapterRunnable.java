/*
 * Refreshes the page adapter on the UI thread after ScanResultCallback stores a pass on a page.
 */
package es.renlarel.pass2pay.ui.slider;

class RefreshAdapterRunnable implements Runnable {
    final ScanResultCallback c;

    RefreshAdapterRunnable(final ScanResultCallback c) {
        this.c = c;
    }

    @Override
    public void run() {
        c.t.slider.pageAdapter.refresh();
    }

}
