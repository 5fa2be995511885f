/*
 * Runs on the UI thread after PassFetchTask fails: hides the progress indicator and shows a
 * PassDialog with the text ERROR.
 */
package com.huawei.custom;

import unnamed.PassDialog;

class PassErrorTask implements Runnable {

    final PassFetchTask fetchTask;

    PassErrorTask(PassFetchTask passFetchTask) {
        this.fetchTask = passFetchTask;
    }

    @Override
    public void run() {
        fetchTask.activity.showProgress(false, "", false);
        fetchTask.activity.passDialog = new PassDialog(fetchTask.activity.getContext(), "ERROR");
        fetchTask.activity.passDialog.display();
    }
}
