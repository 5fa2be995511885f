/*
 * Handles a request that got no response: on the UI thread it logs an error event, opens the error
 * screen with ActivityGPT's pass type, barcodes and texts, and closes ActivityGPT.
 */
package es.renlarel.pass2pay2.ui.load.gpt;

import unnamed.LogCategory;

class ErrorTask implements Runnable {
    final GptCallback callback;

    ErrorTask(GptCallback callback){
        this.callback = callback;
    }
    public void run() {
        callback.activity.getLogger().log(LogCategory.ERROR, "gpt_response", null);
        ActivityGPTError.start(callback.activity.passType, callback.activity.barcodes, callback.activity.texts, callback.activity.getActivity());
        callback.activity.finish();
    }

}
