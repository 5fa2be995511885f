/*
 * Last step of the Samsung save flow, run after the ad or straight from SamsungSuccessTask: it
 * logs completion, stores the save URL and the current time in milliseconds as text on the form,
 * records the form in the history, then opens the URL through openWalletUrl.
 */
package es.renlarel.pass2pay2.ui.editor.classes;

import unnamed.EventParam;
import unnamed.MonetizationManager;
import unnamed.HistoryPreferences;

class SamsungPassCallback implements MonetizationManager.Callback {
    final SamsungSuccessTask task;

    SamsungPassCallback(SamsungSuccessTask samsungSuccessTask) {
        this.task = samsungSuccessTask;
    }

    @Override
    public void onDone() {
        task.listener.activity.getLogger().logEvent("event_data", new EventParam("value", "finish_generating_pass_samsung"));
        String url = task.result.getSaveUrl(task.listener.activity.getActivity());
        task.listener.activity.getForm().setPass2pay_url(url);
        task.listener.activity.getForm().setPass2pay_date(String.valueOf(System.currentTimeMillis()));
        HistoryPreferences.savePass(task.listener.activity.getForm(), task.listener.activity.getActivity());
        ActivityComun.openWalletUrl(url, task.listener.activity.getActivity());
    }
}
