/*
 * Handles a failed request response. When the callback holds a quota, a pass was consumed, so it
 * is refunded and ActivityGPTNoCuenta opens; otherwise the generic error screen opens. ActivityGPT
 * is closed in both cases, and any exception is swallowed.
 */
package es.renlarel.pass2pay2.ui.load.gpt;

import unnamed.LogCategory;

class PremiumErrorTask implements Runnable {
    final GptCallback callback;

    PremiumErrorTask(GptCallback callback){
        this.callback = callback;
    }
    public void run() {
        try {
            callback.activity.getLogger().log(LogCategory.ERROR, "gpt_response_premium", null);

            if (callback.quota != null) {
                callback.quota.refund();
                ActivityGPTNoCuenta.start(callback.activity.passType, callback.activity.barcodes, callback.activity.texts, callback.activity.getActivity());
            }else{
                ActivityGPTError.start(callback.activity.passType, callback.activity.barcodes, callback.activity.texts, callback.activity.getActivity());
            }
            callback.activity.finish();
        }catch (Throwable e) {
        }
    }
}
