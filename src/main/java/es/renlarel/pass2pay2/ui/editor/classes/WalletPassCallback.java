/*
 * Last step of the wallet save flow, run once the ad started by WalletSuccessTask is done: it logs
 * completion, stores the save URL and the current time in milliseconds as text on the form,
 * records the form in the history, then opens the URL through openWalletUrl.
 */
package es.renlarel.pass2pay2.ui.editor.classes;

import unnamed.EventParam;
import unnamed.MonetizationManager;
import unnamed.HistoryPreferences;

class WalletPassCallback implements MonetizationManager.Callback {
    final WalletSuccessTask task;

    WalletPassCallback(WalletSuccessTask walletSuccessTask) {
        this.task = walletSuccessTask;
    }

    @Override
    public void onDone() {
        task.listener.activity.getLogger().logEvent("event_data", new EventParam("value", "finish_generating_pass_wallet"));
        String url = task.result.getSaveUrl(task.listener.activity.getActivity());
        task.listener.activity.getForm().setPass2pay_url(url);
        task.listener.activity.getForm().setPass2pay_date(String.valueOf(System.currentTimeMillis()));
        HistoryPreferences.savePass(task.listener.activity.getForm(), task.listener.activity.getActivity());
        ActivityComun.openWalletUrl(url, task.listener.activity.getActivity());
    }
}
