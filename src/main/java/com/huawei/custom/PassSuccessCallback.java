/*
 * Handles the pass service's answer for a valid pass, and reaches the activity through the
 * PassResultTask and PassFetchTask it holds. onSuccess first stores a history entry and then
 * launches the pay app.
 */
package com.huawei.custom;

import unnamed.HistoryStore;
import unnamed.MessageHelper;
import unnamed.PassCallback;

class PassSuccessCallback implements PassCallback {

    final PassResultTask resultTask;

    PassSuccessCallback(PassResultTask passResultTask) {
        this.resultTask = passResultTask;
    }

    @Override
    public void onSuccess() {
        // The entry joins the account id, the pass name, the wallet and object ids read through
        // MessageHelper.getText, and the request data; it is saved before launchPayApp runs.
        HistoryStore.save(
                HistoryStore.createEntry(
                        resultTask.fetchTask.activity.getAccountId(),
                        resultTask.pass.getName(),
                        MessageHelper.getText(resultTask.fetchTask.activity.getWalletId()),
                        MessageHelper.getText(resultTask.fetchTask.activity.getObjectId()),
                        resultTask.fetchTask.activity.getRequestData(),
                        resultTask.fetchTask.activity.getContext()),
                resultTask.fetchTask.activity.getContext()
        );
        resultTask.fetchTask.activity
                .launchPayApp(resultTask.pass, resultTask.fetchTask.activity.getContext());
    }

    @Override
    public void onFailure() {

    }
}
