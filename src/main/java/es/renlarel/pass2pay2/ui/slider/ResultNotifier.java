/*
 * Runs on the UI thread with ImageCheckTask's decision. skipGpt is true only when the form
 * accepted the first barcode and the "skip_gpt_known_barcode_format" setting is on; it then opens
 * the editor with that form. Otherwise it opens ActivityGPTAsk with both lists and the first image
 * path.
 */
package es.renlarel.pass2pay2.ui.slider;

import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.ui.editor.classes.ActivityComun;
import es.renlarel.pass2pay2.ui.load.gpt.ActivityGPTAsk;

class ResultNotifier implements Runnable {

    private final ImageCheckTask check;
    private final boolean skipGpt;
    private final Form2 form;

    ResultNotifier(ImageCheckTask check, boolean skipGpt, Form2 form) {
        this.check = check;
        this.skipGpt = skipGpt;
        this.form = form;
    }

    @Override
    public void run() {
        if (!skipGpt) {
            // Se usará el GPT (pantalla de carga)
            ActivityGPTAsk.start(check.barcodes, check.texts, check.callback.files[0].getAbsolutePath(), check.callback.activity.getActivity());
            // Both branches finish ContentImage after launching the next screen.
            check.callback.activity.finish();
        } else {
            // Código de barras conocido, no lanzar GPT
            ActivityComun.launchEditorWithOcr(form, check.texts, check.callback.activity.getActivity());
            check.callback.activity.finish();
        }
    }
}
