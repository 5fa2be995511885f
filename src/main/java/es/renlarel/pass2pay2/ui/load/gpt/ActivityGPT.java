/*
 * Turns scanned barcodes and OCR text into a pass form through an AI request. It reads the lists
 * and the image path from its intent. It then picks one of three ways to pay for the request: a
 * remaining quota pass, a locally configured key, or a rewarded ad, with a manual-editor fallback
 * when no ad becomes ready. Radio buttons set passType, and generate sends passType, barcodes,
 * texts and image to GptFormRequester with a GptCallback. The callback's tasks later read these
 * same fields and finish this activity.
 */
package es.renlarel.pass2pay2.ui.load.gpt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import color.dev.com.tangerine.R;

import com.google.android.material.button.MaterialButton;

import es.torrivex.api.activity.ActivityBaseIntersticialForced;
import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.gpt.GptFormRequester;
import es.renlarel.pass2pay2.ui.ActividadMenu;
import es.renlarel.pass2pay2.ui.editor.classes.ActivityComun;

import java.util.ArrayList;

import unnamed.GptQuota;
import unnamed.MonetizationManager;
import unnamed.BarcodeData;
import unnamed.OcrResult;
import unnamed.ClickListener;
import unnamed.CacheFiles;

public class ActivityGPT extends ActivityBaseIntersticialForced {

    /**
     * Created in initViews, but handed to generate only in the remaining-passes branch, so only
     * that mode consumes a pass and can later refund it.
     */
    GptQuota passLimit;
    ArrayList<OcrResult> texts = new ArrayList<>();
    ArrayList<BarcodeData> barcodes = new ArrayList<>();
    private String image;
    /**
     * Chosen pass type, sent with the request and to the error and editor screens; it stays
     * "generic" until another radio button is checked.
     */
    String passType = "generic";

    /**
     * Set by generate before the request starts; once true, launchPreviousActivity ignores back
     * navigation so the pending callback is what leaves this screen.
     */
    boolean requestSent = false;

    /**
     * Packs both lists and the image path as extras; NEW_TASK lets a Context that is not an
     * activity start this screen.
     */
    public static void start(ArrayList<BarcodeData> barcodes, ArrayList<OcrResult> texts, String path, Context context){
        Intent intent = new Intent(context, ActivityGPT.class);
        intent.putExtra("barcodes", barcodes);
        intent.putExtra("texts", texts);
        intent.putExtra("image", path);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gpt);

        // The loading overlay gets an empty click binding and starts hidden; generate shows it
        // while the request is in flight.
        getActivityController().bindEmptyClick(R.id.container_loading);
        getActivityController().hide(R.id.container_loading);

        // The casts are unchecked and any failure is swallowed, leaving fields null or at their
        // initial values so the check below can reject them.
        try {
            barcodes = (ArrayList<BarcodeData>) getExtrasOrEmpty().getSerializable("barcodes");
            texts = (ArrayList<OcrResult>) getExtrasOrEmpty().getSerializable("texts");
            image = getExtrasOrEmpty().getString("image");
        }catch (Throwable ignore){}

        // Needs both lists and at least five OCR entries, otherwise it returns to the menu; for
        // example, three texts or a null barcode list go straight back.
        if (barcodes == null || texts == null || texts.size() < 5) {
            ActividadMenu.start(true, getActivity());
            finish();
        }else{
            initViews();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Runs on every destroy, including after handing off to the editor or the error screen, so
        // the "image" cache directory is cleared whichever screen comes next.
        CacheFiles.clearCacheDirectory("image", getApplicationContext());
    }

    private void initViews() {

        passLimit = new GptQuota(getActivity());
        RadioButton radioTransit = findViewById(R.id.radioTransit);
        RadioButton radioGift = findViewById(R.id.radioGift);
        RadioButton radioFlight = findViewById(R.id.radioFlight);
        RadioButton radioEvent = findViewById(R.id.radioEvent);
        RadioButton radioOffer = findViewById(R.id.radioOffer);
        RadioButton radioLoyalty = findViewById(R.id.radioLoyalty);
        RadioButton radioGeneric = findViewById(R.id.radioGeneric);
        // The seven radio buttons are made mutually exclusive by hand: each listener, on becoming
        // checked, unchecks the other six and records its own type. Unchecking fires the other
        // listeners with isChecked false, which they ignore, so the calls never loop.
        radioTransit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    radioGift.setChecked(false);
                    radioFlight.setChecked(false);
                    radioEvent.setChecked(false);
                    radioOffer.setChecked(false);
                    radioLoyalty.setChecked(false);
                    radioGeneric.setChecked(false);
                    passType = "transit";
                }
            }
        });
        // Same pattern for gift; the flight, event, offer, loyalty and generic listeners below
        // differ only in the buttons they clear and the type they store.
        CompoundButton.OnCheckedChangeListener listener1 = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    radioTransit.setChecked(false);
                    radioFlight.setChecked(false);
                    radioEvent.setChecked(false);
                    radioOffer.setChecked(false);
                    radioLoyalty.setChecked(false);
                    radioGeneric.setChecked(false);
                    passType = "gift";
                }
            }
        };
        radioGift.setOnCheckedChangeListener(listener1);
        CompoundButton.OnCheckedChangeListener listener2 = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    radioTransit.setChecked(false);
                    radioGift.setChecked(false);
                    radioEvent.setChecked(false);
                    radioOffer.setChecked(false);
                    radioLoyalty.setChecked(false);
                    radioGeneric.setChecked(false);
                    passType = "flight";
                }
            }
        };
        radioFlight.setOnCheckedChangeListener(listener2);
        CompoundButton.OnCheckedChangeListener listener3 = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    radioTransit.setChecked(false);
                    radioGift.setChecked(false);
                    radioFlight.setChecked(false);
                    radioOffer.setChecked(false);
                    radioLoyalty.setChecked(false);
                    radioGeneric.setChecked(false);
                    passType = "event";
                }
            }
        };
        radioEvent.setOnCheckedChangeListener(listener3);
        CompoundButton.OnCheckedChangeListener listener4 = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    radioTransit.setChecked(false);
                    radioGift.setChecked(false);
                    radioFlight.setChecked(false);
                    radioEvent.setChecked(false);
                    radioLoyalty.setChecked(false);
                    radioGeneric.setChecked(false);
                    passType = "offer";
                }
            }
        };
        radioOffer.setOnCheckedChangeListener(listener4);
        radioLoyalty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    radioTransit.setChecked(false);
                    radioGift.setChecked(false);
                    radioFlight.setChecked(false);
                    radioEvent.setChecked(false);
                    radioOffer.setChecked(false);
                    radioGeneric.setChecked(false);
                    passType = "loyalty";
                }
            }
        });
        radioGeneric.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    radioTransit.setChecked(false);
                    radioGift.setChecked(false);
                    radioFlight.setChecked(false);
                    radioEvent.setChecked(false);
                    radioOffer.setChecked(false);
                    radioLoyalty.setChecked(false);
                    passType = "generic";
                }
            }
        });

        // Branch order sets priority: a remaining pass wins over a local key, and the ad flow is
        // used only when neither exists.
        if (passLimit.hasRemainingPasses()) {
            // Puts the remaining count in place of each literal "10" in the localized text; with 3
            // passes left, "10" becomes "3".
            getActivityController().setText(R.id.quedan_x_pases, getResources().getString(R.string.te_quedan_x_pases).replace("10", passLimit.getRemainingPasses() + ""));
            getActivityController().showView(R.id.quedan_x_pases);
            getActivityController().hide(R.id.button_free);
            getActivityController().hide(R.id.loading_ad);
            getActivityController().hide(R.id.loading_ad2);
            getActivityController().hide(R.id.button_manual);
            // Premium mode passes the quota, so generate consumes one pass and a failed response
            // can refund it.
            getActivityController().setTrackedClick(R.id.button_premium, "gpt_premium", new ClickListener() {
                @Override
                public void onClick(View v) {
                    generate(GptFormRequester.GptMode.GPT_MODE_PREMIUM, passLimit);
                }
            });
        } else if (passLimit.hasLocalKey()) {
            getActivityController().hide(R.id.quedan_x_pases);
            getActivityController().hide(R.id.button_free);
            getActivityController().hide(R.id.loading_ad);
            getActivityController().hide(R.id.loading_ad2);
            getActivityController().hide(R.id.button_manual);
            getActivityController().setTrackedClick(R.id.button_premium, "gpt_local_key", new ClickListener() {
                @Override
                public void onClick(View v) {
                    // Local-key mode passes no quota, so nothing is consumed or refunded.
                    generate(GptFormRequester.GptMode.GPT_MODE_LOCAL, null);
                }
            });
        }else {
            getActivityController().hide(R.id.loading_ad2);
            getActivityController().hide(R.id.button_manual);
            getActivityController().hide(R.id.quedan_x_pases);
            getActivityController().hide(R.id.button_premium);;
            // Ad flow: the free button stays disabled until onRewardedClosed enables it, and that
            // enabled state is what the delayed check below reads.
            getActivityController().showView(R.id.loading_ad);
            MaterialButton buttonFree = findViewById(R.id.button_free);
            buttonFree.setEnabled(false);
            // After 5 * 1000 = 5000 ms, if the free button is still disabled, the ad wait is
            // dropped and a manual-editor button is offered; any exception in this delayed task is
            // swallowed.
            getActivityController().postDelayed(5 * 1000L, new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!buttonFree.isEnabled()) {
                            getActivityController().hide(R.id.loading_ad);
                            getActivityController().showView(R.id.loading_ad2);
                            getActivityController().showView(R.id.button_manual);
                            getActivityController().setTrackedClick(R.id.button_manual, "ask_select_manual_no_ad_loaded", new ClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The manual fallback keeps the chosen passType and the first
                                    // barcode, if any, then opens the editor with the raw OCR
                                    // texts and leaves this screen.
                                    Form2 form2 = new Form2();
                                    form2.setPass2pay_type(passType);
                                    if (barcodes != null && !barcodes.isEmpty()) {
                                        form2.setBarcode(barcodes.get(0).getValue(), barcodes.get(0).getFormat(), getActivity());
                                    }
                                    ActivityComun.launchEditorWithOcr(form2, texts, getActivity());
                                    finish();
                                }
                            });
                        }
                    }catch (Throwable ignore){
                    }
                }
            });
        }
        // Opens an external privacy policy page; if no activity can handle the view intent, the
        // failure is ignored.
        getActivityController().setClick(R.id.ai_privacy_policy, new ClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://openai.com/policies/privacy-policy"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }catch (Throwable ignore){}
            }
        });
    }

    /**
     * Starts one AI request. requestSent is set first to block back navigation, a pass is consumed
     * up front when a quota is given, and the buttons are swapped for the loading overlay. The
     * GptCallback carries the same quota so the failure path can refund it.
     */
    private void generate(GptFormRequester.GptMode mode, GptQuota limit){

        requestSent = true;

        if (limit != null) {
            limit.consume();
        }

        getActivityController().hide(R.id.botones);
        getActivityController().showView(R.id.container_loading);
        GptFormRequester.generateForm(passType, barcodes, texts, image, mode, getActivity(), new GptCallback(this, limit));
    }

    @Override
    public void onInterstitialShown() {
    }

    @Override
    public void onInterstitialClosed() {
    }

    @Override
    public void onRewardedShown() {
    }

    @Override
    public void onRewardedClosed() {
        // Skipped while finishing; otherwise, on the UI thread, it ends the ad wait by enabling
        // the free button, which also stops the 5-second fallback from showing the manual button.
        if(!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getActivityController().hide(R.id.loading_ad);
                    getActivityController().hide(R.id.loading_ad2);
                    MaterialButton buttonFree = findViewById(R.id.button_free);
                    buttonFree.setEnabled(true);
                    getActivityController().setTrackedClick(R.id.button_free, "gpt_ad_rewarded", new ClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click shows a rewarded ad, and only its onDone sends the
                            // request, in ad mode and with no quota.
                            getAdsManager().showRewarded(new MonetizationManager.Callback() {
                                @Override
                                public void onDone() {
                                    generate(GptFormRequester.GptMode.GPT_MODE_AD, null);
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    @Override
    public String getScreenName() {
        return "ActivityGPT";
    }

    @Override
    public void launchPreviousActivity() {
        // Back returns to the menu only before a request is sent; after that it does nothing.
        if (!requestSent) {
            ActividadMenu.start(false, this);
            finish();
        }
    }
}
