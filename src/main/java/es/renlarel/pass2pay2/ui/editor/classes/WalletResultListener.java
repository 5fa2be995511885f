/*
 * Receives the wallet creator's result and forwards it to the UI thread as a success task, or as
 * an error task carrying message, cause and view id; both are dropped when the activity is
 * finishing.
 */
package es.renlarel.pass2pay2.ui.editor.classes;

import unnamed.SaveUrlSource;
import unnamed.WalletPassCreator;

class WalletResultListener implements WalletPassCreator.Listener {
    final ActivityComun activity;

    WalletResultListener(ActivityComun activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SaveUrlSource saveUrlSource) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new WalletSuccessTask(this, saveUrlSource));
        }
    }

    @Override
    public void onError(String error, String cause, int viewId) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new WalletErrorTask(this, error, cause, viewId));
        }
    }
}
