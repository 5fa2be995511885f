/*
 * Fallback screen after an AI request fails, letting the user go on in the editor by hand. It
 * reads the pass type, barcodes and OCR texts from its extras. It returns to the menu if any of
 * them is missing or there are fewer than five texts; otherwise it wires the button to open the
 * editor. Back always leads to the menu.
 */
package es.renlarel.pass2pay2.ui.load.gpt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import color.dev.com.tangerine.R;

import es.torrivex.api.activity.ActivityBaseNormal;
import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.ui.ActividadMenu;
import es.renlarel.pass2pay2.ui.editor.classes.ActivityComun;

import java.util.ArrayList;

import unnamed.BarcodeData;
import unnamed.OcrResult;
import unnamed.ClickListener;

public class ActivityGPTError extends ActivityBaseNormal {
    String passType;
    ArrayList<OcrResult> texts = new ArrayList<>();
    ArrayList<BarcodeData> barcodes = new ArrayList<>();

    /**
     * Carries the chosen pass type but no image path; NEW_TASK lets a Context that is not an
     * activity start it.
     */
    public static void start(String passType, ArrayList<BarcodeData> barcodes, ArrayList<OcrResult> texts, Context context){
        Intent intent = new Intent(context, ActivityGPTError.class);
        intent.putExtra("passType", passType);
        intent.putExtra("barcodes", barcodes);
        intent.putExtra("texts", texts);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gpt_error);

        // Read failures are swallowed; the null and size check below then sends the user to the
        // menu.
        try {
            passType = getExtrasOrEmpty().getString("passType");
            barcodes = (ArrayList<BarcodeData>) getExtrasOrEmpty().getSerializable("barcodes");
            texts = (ArrayList<OcrResult>) getExtrasOrEmpty().getSerializable("texts");
        }catch (Throwable ignore){}

        if (passType == null || barcodes == null || texts == null || texts.size() < 5) {
            ActividadMenu.start(true, getActivity());
            finish();
        }else {
            getActivityController().setClick(R.id.button_free, new ClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a form with the pass type chosen before the failed request and the
                    // first barcode, then hands the OCR texts to the editor.
                    Form2 form2 = new Form2();
                    form2.setPass2pay_type(passType);
                    if (barcodes != null && barcodes.size()>0) {
                        form2.setBarcode(barcodes.get(0).getValue(),barcodes.get(0).getFormat(),getActivity());
                    }
                    ActivityComun.launchEditorWithOcr(form2, texts, getActivity());
                    finish();
                }
            });
        }
    }

    @Override
    public void launchPreviousActivity() {
        ActividadMenu.start(false, this);
        finish();
    }

    @Override
    public String getScreenName() {
        return "ActivityGPTError";
    }
}
