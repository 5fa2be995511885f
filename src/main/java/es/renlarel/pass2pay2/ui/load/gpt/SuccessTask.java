/*
 * Handles a successful request on the UI thread. It logs a success event and sets the first
 * scanned barcode, if there is one, on the returned form. It then opens the editor with that form
 * and the OCR texts and closes ActivityGPT.
 */
package es.renlarel.pass2pay2.ui.load.gpt;

import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.ui.editor.classes.ActivityComun;

import unnamed.EventParam;

class SuccessTask implements Runnable {
    final Form2 form;
    final GptCallback callback;
    SuccessTask(GptCallback callback, Form2 form){
        this.callback = callback;
        this.form = form;
    }
    public void run() {
        callback.activity.getLogger().event("event_data", new EventParam("value","gpt_response_ok"));

        if (callback.activity.barcodes != null && !callback.activity.barcodes.isEmpty()) {
            form.setBarcode(callback.activity.barcodes.get(0).getValue(), callback.activity.barcodes.get(0).getFormat(), callback.activity.getActivity());
        }
        ActivityComun.launchEditorWithOcr(form, callback.activity.texts, callback.activity.getActivity());
        callback.activity.finish();
    }
}
