/*
 * Offers a free path to the editor after a scan. start packs a pass type, a barcode list and an
 * OCR text list into the intent. onCreate requires all three and at least five texts; otherwise it
 * opens the menu and closes. The single button builds a Form2 with the pass type and first
 * barcode, opens the editor with the texts, and finishes this screen.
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
import unnamed.ClickListener;
import unnamed.OcrResult;

public class ActivityGPTNoCuenta extends ActivityBaseNormal {

    /**
     * Read from the "passType" extra and copied into the Form2 when the user continues; null makes
     * onCreate reject the screen.
     */
    String passType;
    ArrayList<OcrResult> texts = new ArrayList<>();
    ArrayList<BarcodeData> barcodes = new ArrayList<>();

    // Llamada para abrir la actividad
    public static void start(String pass2PayType, ArrayList<BarcodeData> barcodeList, ArrayList<OcrResult> textList, Context context) {
        Intent intent = new Intent(context, ActivityGPTNoCuenta.class);
        intent.putExtra("passType", pass2PayType);
        intent.putExtra("barcodes", barcodeList);
        intent.putExtra("texts", textList);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    // Método onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inicializar la vista y cargar sus datos
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gpt_no_cuenta);

        // Failures here are swallowed; passType then stays null or texts stays empty, so the check
        // below rejects the input either way.
        try {
            passType = getExtrasOrEmpty().getString("passType");
            barcodes = (ArrayList<BarcodeData>) getExtrasOrEmpty().getSerializable("barcodes");
            texts = (ArrayList<OcrResult>) getExtrasOrEmpty().getSerializable("texts");
        } catch (Throwable ignored) {
        }

        // Example: a pass type, an empty barcode list and five texts pass; four texts or a missing
        // pass type send the user to the menu.
        if (passType == null || barcodes == null || texts == null || texts.size() < 5) {
            ActividadMenu.start(true, getActivity());
            finish();
            return;
        }

        getActivityController().setClick(R.id.button_free, new ClickListener() {
            @Override
            public void onClick(View view) {
                Form2 form2 = new Form2();
                form2.setPass2pay_type(passType);
                // Only the first barcode is used; an empty list leaves the form with just the pass
                // type.
                if (barcodes != null && barcodes.size() > 0) {
                    form2.setBarcode(barcodes.get(0).getValue(), barcodes.get(0).getFormat(), getActivity());
                }
                ActivityComun.launchEditorWithOcr(form2, texts, getActivity());
                finish();
            }
        });

    }

    @Override
    public void launchPreviousActivity() {
        ActividadMenu.start(false, this);
        finish();
    }

    @Override
    public String getScreenName() {
        return "ActivityGPTNoCuenta";
    }
}
