/*
 * Decides where scanned barcodes and OCR text go next and, when the free AI path applies, shows
 * the choice screen. The static route checks the text count, quota, keys and data readiness, then
 * either starts another screen or reports that this ask screen is the destination. onCreate runs
 * route first and builds its buttons only when route returns false. Any pause followed by a resume
 * relaunches through the same route, so the decision is made again with the current quota and key
 * state.
 */
package es.renlarel.pass2pay2.ui.load.gpt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import color.dev.com.tangerine.R;

import es.torrivex.api.activity.ActivityBaseCheckable;
import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.ui.ActividadMenu;
import es.renlarel.pass2pay2.ui.editor.classes.ActivityComun;

import java.util.ArrayList;

import unnamed.GptQuota;
import unnamed.DataRequestBuilder;
import unnamed.BarcodeData;
import unnamed.PreferenceKeys;
import unnamed.OcrResult;
import unnamed.Log;
import unnamed.ClickListener;

public class ActivityGPTAsk extends ActivityBaseCheckable {
    ArrayList<OcrResult> texts = new ArrayList<>();
    ArrayList<BarcodeData> barcodes = new ArrayList<>();
    String image;

    public static void start(ArrayList<BarcodeData> barcodes, ArrayList<OcrResult> texts, String path, Context context){
        route(false, barcodes, texts, path, context);
    }

    /**
     * Returns true when another screen was started and the caller should finish, false when the
     * ask screen is the destination. AI needs more than five texts; with exactly five, the editor
     * opens with no pass type. A local key is checked before remaining passes, and either one
     * needs isDataReadyPro or ends on the not-available screen. With neither, isDataReadyFree
     * picks the ask screen; otherwise the editor opens with type generic.
     */
    public static boolean route(boolean isBase, ArrayList<BarcodeData> barcodes, ArrayList<OcrResult> texts, String path, Context context){
        if (texts.size() > 5) {
            GptQuota limit = new GptQuota(context);
            if (limit.hasLocalKey()){
                if (DataRequestBuilder.isDataReadyPro(context)) {
                    ActivityGPT.start(barcodes, texts, path, context);
                }else{
                    ActivityGPTNoAvailiable.start(barcodes, texts, context);
                }
            } else if (limit.hasRemainingPasses() ) {
                if (DataRequestBuilder.isDataReadyPro(context)) {
                    ActivityGPT.start(barcodes, texts, path, context);
                }else{
                    ActivityGPTNoAvailiable.start(barcodes, texts, context);
                }
            } else {
                if (DataRequestBuilder.isDataReadyFree(context)) {
                    // isBase means the caller is already this screen, so no second copy is
                    // started.
                    if (!isBase) {
                        Intent intent = new Intent(context, ActivityGPTAsk.class);
                        intent.putExtra("barcodes", barcodes);
                        intent.putExtra("texts", texts);
                        intent.putExtra("image", path);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    return false;
                } else {
                    Form2 form2 = new Form2();
                    form2.setPass2pay_type("generic");
                    if (barcodes != null && !barcodes.isEmpty()) {
                        form2.setBarcode(barcodes.get(0).getValue(), barcodes.get(0).getFormat(), context);
                    }
                    ActivityComun.launchEditorWithOcr(form2, texts, context);
                }
            }
        }else{
            Form2 form2 = new Form2();
            if (barcodes != null && !barcodes.isEmpty()) {
                form2.setBarcode(barcodes.get(0).getValue(), barcodes.get(0).getFormat(), context);
            }
            ActivityComun.launchEditorWithOcr(form2, texts, context);
        }
        return true;
    }

    /**
     * Runs routing again through start, which may open the ask screen anew, and closes this
     * instance.
     */
    private void relaunch(){
        ActivityGPTAsk.start(barcodes, texts, image, getActivity());
        finish();
    }

    /**
     * Set by onPause and onStop and read by onResume; it is false on creation so the first resume
     * does not relaunch.
     */
    private boolean paused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paused = false;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gpt_ask2);
        getActivityController().bindEmptyClick(R.id.container_loading);
        // The loading overlay covers the screen until the buttons are set up at the end of the
        // accepted branch.
        getActivityController().showView(R.id.container_loading);
        try {
            barcodes = (ArrayList<BarcodeData>) getExtrasOrEmpty().getSerializable("barcodes");
            texts = (ArrayList<OcrResult>) getExtrasOrEmpty().getSerializable("texts");
            image = getExtrasOrEmpty().getString("image");
        }catch (Throwable ignore){}

        // True means route already opened another screen.
        if(route(true, barcodes, texts, image, getActivity())){
            finish();
            return;
        }

        if (barcodes == null || texts == null || texts.size() < 5) {
            ActividadMenu.start(true, getActivity());
            finish();
        }else{
            GptQuota quota = new GptQuota(getActivity());
            // With no passes left and the limit reached, the buying button is hidden and the limit
            // notice is shown.
            if (!quota.hasRemainingPasses() && quota.isLimitReached()){
                getActivityController().hide(R.id.button_premium);
                getActivityController().showView(R.id.limite_alcanzado);
            }else{
                getActivityController().hide(R.id.limite_alcanzado);
            }
            // Either kind of key shows the custom-key button and its explanation; the button opens
            // the local-key screen.
            boolean hasKey = quota.hasCustomKey() || quota.hasKeyConfigured();
            if (hasKey) {
                getActivityController().showView(R.id.button_custom_key);
                getActivityController().showView(R.id.explicacion_premium_ia);
                getActivityController().setClick(R.id.button_custom_key, new ClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityGPTLocalKey.start(getActivity());
                    }
                });
            }else{
                getActivityController().hide(R.id.explicacion_premium_ia);
                getActivityController().hide(R.id.button_custom_key);
            }
            getActivityController().setTrackedClick(R.id.button_premium, "ask_select_premium", new ClickListener() {
                @Override
                public void onClick(View v) {
                    getPremiumManager().getScreenController().openPurchases(getActivity());
                }
            });
            // The manual choice opens the editor with type generic and the first barcode, if any.
            getActivityController().setTrackedClick(R.id.button_manual, "ask_select_manual", new ClickListener() {
                @Override
                public void onClick(View v) {
                    Form2 form2 = new Form2();
                    form2.setPass2pay_type("generic");
                    if (barcodes != null && !barcodes.isEmpty()) {
                        form2.setBarcode(barcodes.get(0).getValue(), barcodes.get(0).getFormat(), getActivity());
                    }
                    ActivityComun.launchEditorWithOcr(form2, texts, getActivity());
                    finish();
                }
            });
            // The ad choice appears only when the stored flag is set, which defaults to false. It
            // opens ActivityGPT, which with no passes or key falls into its ad flow.
            boolean freeAiAvailiable = getLogger().getFlag(PreferenceKeys.keyFor("free_ai_availiable"), false);
            if (freeAiAvailiable) {
                getActivityController().setTrackedClick(R.id.button_anuncio, "ask_select_ad", new ClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityGPT.start(barcodes, texts, image, getActivity());
                        finish();
                    }
                });
            }else{
                getActivityController().hide(R.id.button_anuncio);
            }
            getActivityController().hide(R.id.container_loading);
        }
    }

    // The image cache is not cleared here: the next screen (ActivityGPT, or this screen again)
    // receives the image file's path and clears the cache itself.
    @Override
    public void onDestroy(){
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        Log.error("Hola");
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Any resume after a pause or stop relaunches through route, so quota and keys are
            // checked again; exceptions are swallowed.
            if (paused) {
                relaunch();
            }
        }catch (Exception ignore){}
    }

    @Override
    public void onStop(){
        super.onStop();
        try {
            paused = true;
        }catch (Throwable ignore){}
    }

    @Override
    public String getScreenName() {
        return "ActivityGPTAsk";
    }
}
