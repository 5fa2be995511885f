/*
 * Shown after a scan with the barcode and OCR lists passed as serializable extras. onCreate reads
 * them and sends the user to the menu when they are missing or too few. Otherwise it wires two
 * buttons: one sends feedback tagged "AI Error", and the other builds a Form2 from the first
 * barcode and opens the editor with the OCR texts. Back leads to the menu, and destroying the
 * screen clears the image cache directory.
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
import unnamed.CacheFiles;
import unnamed.ClickListener;
import unnamed.OcrResult;

public class ActivityGPTNoAvailiable extends ActivityBaseNormal {
    /**
     * These start as empty lists but are replaced by whatever the extras hold, which is null when
     * an extra is missing; the checks in onCreate account for that.
     */
    ArrayList<OcrResult> texts = new ArrayList<>();
    ArrayList<BarcodeData> barcodes = new ArrayList<>();

    // Llamada para abrir la actividad
    public static void start(ArrayList<BarcodeData> barcodeList, ArrayList<OcrResult> textList, Context context) {
        Intent intent = new Intent(context, ActivityGPTNoAvailiable.class);
        // Both lists travel as Serializable extras, so their elements must be serializable for the
        // launch to succeed.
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
        setContentView(R.layout.activity_gpt_no_availiable);

        // Any exception while reading or casting is swallowed; texts then keeps its empty default,
        // so the check below always rejects the input.
        try {
            barcodes = (ArrayList<BarcodeData>) getExtrasOrEmpty().getSerializable("barcodes");
            texts = (ArrayList<OcrResult>) getExtrasOrEmpty().getSerializable("texts");
        } catch (Throwable ignored) {
        }

        // Needs at least five OCR texts. An empty barcode list is accepted, as a scan without a
        // barcode is routed here too; with four texts the user is sent to the menu.
        if (barcodes == null || texts == null || texts.size() < 5) {
            ActividadMenu.start(true, getActivity());
            // finish only schedules the close, so the return is what stops the buttons from being
            // wired for rejected input.
            finish();
            return;
        }

        getActivityController().setClick(R.id.button_contact, new ClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the feedback through the app config and leaves this screen open.
                getConfig().sendFeedback("AI Error", "", getActivity());
            }
        });

        getActivityController().setClick(R.id.button_ok, new ClickListener() {
            @Override
            public void onClick(View view) {
                Form2 form2 = new Form2();
                // Only the first barcode is copied into the form; with an empty list the editor
                // opens with the OCR texts alone.
                if (barcodes != null && !barcodes.isEmpty()) {
                    form2.setBarcode(barcodes.get(0).getValue(), barcodes.get(0).getFormat(), getActivity());
                }
                ActivityComun.launchEditorWithOcr(form2, texts, getActivity());
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Runs on every destroy, including the early finish for rejected extras, so cached images
        // are cleared in that case too.
        super.onDestroy();
        // Borrar los ficheros temporales creados
        CacheFiles.clearCacheDirectory("image", getApplicationContext());
    }

    @Override
    public void launchPreviousActivity() {
        // Back opens the menu passing false, whereas rejected extras pass true.
        ActividadMenu.start(false, this);
        finish();
    }

    @Override
    public String getScreenName() {
        return "ActivityGPTNoAvailiable";
    }
}
