/*
 * Bridges GptFormRequester outcomes back to ActivityGPT: each of the four callbacks posts a
 * matching task to the UI thread through runOnUi. It keeps the activity, whose fields the tasks
 * read, and the quota. The quota is null outside premium mode, so only a premium failure can
 * refund a pass.
 */
package es.renlarel.pass2pay2.ui.load.gpt;

import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.gpt.GptFormRequester;

import unnamed.GptQuota;

class GptCallback implements GptFormRequester.GptFormCallback {

    final ActivityGPT activity;
    final GptQuota quota;

    GptCallback(ActivityGPT activity, GptQuota limit){
        this.activity = activity;
        this.quota = limit;
    }

    @Override
    public void onSuccess(Form2 form) {
        activity.getActivityController().runOnUi(new SuccessTask(this, form));
    }

    @Override
    public void onNoResponse() {
        activity.getActivityController().runOnUi(new ErrorTask(this));
    }

    @Override
    public void onFailure() {
        activity.getActivityController().runOnUi(new PremiumErrorTask(this));
    }

    @Override
    public void onException() {
        activity.getActivityController().runOnUi(new InternalErrorTask(this));
    }
}
