/*
 * Receives the Huawei creator's result and forwards it to the UI thread as a success or error
 * task; both are dropped when the activity is finishing, so nothing touches a closing screen.
 */
package es.renlarel.pass2pay2.ui.editor.classes;

import com.huawei.Form2ToHuawei;

import unnamed.SaveUrlSource;

class HuaweiResultListener implements Form2ToHuawei.OnFormResult {
    final ActivityComun activity;

    HuaweiResultListener(ActivityComun activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SaveUrlSource saveUrlSource) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new HuaweiSuccessTask(this, saveUrlSource));
        }
    }

    @Override
    public void onError(String error) {
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new HuaweiErrorTask(this, error));
        }
    }
}
