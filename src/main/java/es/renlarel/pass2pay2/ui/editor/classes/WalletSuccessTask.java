/*
 * Hides the spinner and shows an ad; the save URL is used only when WalletPassCallback runs after
 * the ad.
 */
package es.renlarel.pass2pay2.ui.editor.classes;

import unnamed.SaveUrlSource;

class WalletSuccessTask implements Runnable {
    final WalletResultListener listener;
    final SaveUrlSource result;

    WalletSuccessTask(WalletResultListener listener1, SaveUrlSource saveUrlSource) {
        this.listener = listener1;
        this.result = saveUrlSource;
    }

    public void run() {
        this.listener.activity.setLoading(false);
        this.listener.activity.createActivityDelegate().showAd(new WalletPassCallback(this));
    }
}
