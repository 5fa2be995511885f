/*
 * Receives the Samsung creator's result and forwards it to the UI thread as a success or error
 * task; both are dropped when the activity is finishing, so nothing touches a closing screen.
 */
package es.renlarel.pass2pay2.ui.editor.classes;

import com.samsung.Form2ToSamsung;

import unnamed.SaveUrlSource;

class SamsungResultListener implements Form2ToSamsung.OnFormResult {
    final ActivityComun activity;

    SamsungResultListener(ActivityComun activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SaveUrlSource saveUrlSource) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new SamsungSuccessTask(this, saveUrlSource));
        }
    }

    @Override
    public void onError(String error) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new SamsungErrorTask(this, error));
        }
    }
}
