/*
 * Runs on the UI thread with the loaded pass: hides progress, then either requests the pass from
 * the pass service or reports the pass's error.
 */
package com.huawei.custom;

import es.renlarel.pass2pay.ui.DevModeChecker;

import unnamed.PassDialog;
import unnamed.PassData;

class PassResultTask implements Runnable {

    final PassFetchTask fetchTask;
    final PassData pass;

    PassResultTask(PassFetchTask passFetchTask, PassData pass) {
        this.fetchTask = passFetchTask;
        this.pass = pass;
    }

    @Override
    public void run() {
        fetchTask.activity.showProgress(false, "", false);
        // For a valid pass the open dialog is dismissed and PassSuccessCallback receives the
        // service's answer; otherwise DevModeChecker runs and a PassDialog shows getErrorMessage.
        if (pass.isValid()) {
            fetchTask.activity.dismissDialog();
            fetchTask.activity.getPassService().requestPass(new PassSuccessCallback(this));
        } else {
            DevModeChecker.check(fetchTask.activity.getContext());
            fetchTask.activity.passDialog = new PassDialog(fetchTask.activity.getContext(), pass.getErrorMessage());
            fetchTask.activity.passDialog.display();
        }
    }
}
