/*
 * Hides the spinner, then finishes the save either at once or after an ad. When the remote flag
 * read through PreferenceKeys.keyFor("samsung_wallet_free_try") is true,
 * SamsungPassCallback.onDone is called directly and no ad is shown; otherwise the callback waits
 * for the ad.
 */
package es.renlarel.pass2pay2.ui.editor.classes;

import unnamed.PreferenceKeys;
import unnamed.MonetizationManager;
import unnamed.SaveUrlSource;

class SamsungSuccessTask implements Runnable {
    final SamsungResultListener listener;
    final SaveUrlSource result;

    SamsungSuccessTask(SamsungResultListener listener1, SaveUrlSource saveUrlSource) {
        this.listener = listener1;
        this.result = saveUrlSource;
    }

    public void run() {
        this.listener.activity.setLoading(false);
        MonetizationManager.Callback samsungPassCallback = new SamsungPassCallback(this);
        if (this.listener.activity.getLogger().getBoolean(PreferenceKeys.keyFor("samsung_wallet_free_try"), false)) {
            samsungPassCallback.onDone();
        } else {
            this.listener.activity.createActivityDelegate().showAd(samsungPassCallback);
        }
    }
}
