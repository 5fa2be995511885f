/*
 * Runs in the background to turn scanned pass data into a filled Form2 by sending one chat request
 * and parsing the reply. It first picks the string handed to ChatRequestFactory: from preferences
 * or two builder chains in ad and premium modes, or from LocalModelLoader in local mode. It then
 * adds either a decoded bitmap of the auth file or a comma-joined list of encoded OCR images, and
 * sets the model and token limit from TokenBudget. The reply label is parsed with a lenient Gson
 * into Form2, which is completed with pass type, barcode and images. All results reach the caller
 * only through GptFormCallback, from inside the runnable.
 */
package es.renlarel.pass2pay2.gpt;

import android.content.Context;
import android.graphics.BitmapFactory;

import appx.App;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import es.renlarel.pass2pay2.form2.json.Form2;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityRestarter;
import unnamed.Analytics;
import unnamed.BarcodeData;
import unnamed.ChatClient;
import unnamed.ChatMessage;
import unnamed.ChatRequest;
import unnamed.ChatRequestFactory;
import unnamed.ChecksumBuilder;
import unnamed.ChecksumUtils;
import unnamed.DataRequestBuilder;
import unnamed.FlaggedText;
import unnamed.FormImageFiller;
import unnamed.OcrResult;
import unnamed.ImageSelector;
import unnamed.LocalModelLoader;
import unnamed.MessageRole;
import unnamed.PreferenceKeys;
import unnamed.TokenBudget;

public class GptFormRequester {

    /**
     * AD and PREMIUM take the preference and builder path for the request string; LOCAL takes
     * LocalModelLoader and turns the auth-file image path on unless its preference says otherwise.
     */
    public enum GptMode {
        GPT_MODE_AD,
        GPT_MODE_PREMIUM,
        GPT_MODE_LOCAL
    }

    /**
     * Returns at once; all work happens in the runnable. Only the first barcodeData entry is used,
     * and authFilePath may be null, which forces the OCR-image path.
     */
    public static void generateForm(String pass2pay_type, ArrayList<BarcodeData> barcodeData, ArrayList<OcrResult> barcode_images,
                                    String authFilePath, GptMode gptMode, Context context, GptFormCallback callback) {
        ActivityRestarter.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // Assumes the application context is an App; a ClassCastException here ends in
                    // onException through the outer catch.
                    Analytics analytics = ((App) context.getApplicationContext()).getAnalytics();

                    String fullChecksum = null;
                    if (gptMode == GptMode.GPT_MODE_AD || gptMode == GptMode.GPT_MODE_PREMIUM) {
                        // The stored preference wins when it is present and non-empty; otherwise
                        // the two builder results are merged by ChecksumUtils.combine.
                        fullChecksum = analytics.getString(PreferenceKeys.keyFor(ChecksumBuilder.companion.create().appendStepIndia().appendStepZulu().appendStepBravo().appendStepEchoSecond().appendStepUniform().getResult()), null);
                        if (fullChecksum == null || fullChecksum.isEmpty()) {
                            fullChecksum = ChecksumUtils.combine(
                                    ChecksumBuilder.companion.create().appendStepUniformLower().appendStepLimaLower().appendStepMikeLower().appendStepXrayLower().appendStepKiloLower().appendStepBravo().appendStepTangoLower().appendStepVictorLower().appendStepNovember().appendStepNovemberLower().appendStepGolf().appendStepCharlieSecond().appendStepUniform().appendStepUniformLowerSecond().appendStepNovemberLowerSecond().appendStepQuebecLower().appendStepFoxtrot().appendStepDeltaLowerSecond().appendStepIndiaLowerSecond().appendStepEchoSecond().appendStepBravoLower().appendStepOscarLower().appendStepWhiskey().appendStepMikeLower().appendStepEchoLowerSecond().appendStepNovemberLowerSecond().appendStepHotelLowerSecond().appendStepOscarLower().appendStepUniformSecond().appendStepNovemberLowerSecond().appendStepUniform().appendStepXray().appendStepAlphaSecond().appendStepFoxtrot().appendStepBravoLower().appendStepKiloLower().appendStepYankeeLower().appendStepUniformSecond().appendStepGolf().appendStepFoxtrotLowerSecond().appendStepPapaLowerSecond().appendStepYankeeLower().appendStepUniformLower().appendStepEchoLowerSecond().appendStepXray().appendStepGolfLower().appendStepHotelLower().appendStepUniformSecond().appendStepNovember().appendStepZulu().appendStepRomeo().appendStepXrayLowerSecond().appendStepWhiskey().appendStepUniform().appendStepNovember().appendStepAlphaLower().appendStepHotelLowerSecond().appendStepFoxtrot().appendStepGolfLower().appendStepXrayLower().appendStepBravo().appendStepFoxtrotLowerSecond().appendStepDeltaSecond().appendStepDeltaLowerSecond().appendStepAlphaSecond().appendStepXrayLower().appendStepWhiskeyLower().appendStepUniform().appendStepAlphaSecond().appendStepIndiaLowerSecond().appendStepWhiskeyLower().appendStepHotelLowerSecond().appendStepOscarLower().appendStepIndia().appendStepMikeLower().appendStepYankeeLowerSecond().appendStepDeltaSecond().appendStepNovember().appendStepDeltaLowerSecond().appendStepCharlieSecond().appendStepZuluLowerSecond().appendStepBravoLower().appendStepCharlieLowerSecond().appendStepUniformSecond().appendStepRomeo().appendStepEchoLowerSecond().appendStepIndiaLowerSecond().appendStepXrayLower().appendStepMikeLower().appendStepGolfSecond().appendStepBravoLowerSecond().appendStepBravoLowerSecond().getResult(),
                                    ChecksumBuilder.companion.create().appendStepRomeo().appendStepUniform().appendStepEchoSecond().appendStepZuluLowerSecond().appendStepUniformLowerSecond().appendStepFoxtrotLowerSecond().appendStepEchoSecond().appendStepNovemberLower().appendStepXray().appendStepAlphaLowerSecond().appendStepEcho().appendStepFoxtrotLower().appendStepDeltaLower().appendStepAlphaLower().appendStepZuluLower().appendStepOscarLowerSecond().appendStepOscarLower().appendStepKiloLower().appendStepIndiaLowerSecond().appendStepSierraLower().appendStepDeltaSecond().appendStepGolfSecond().appendStepXrayLower().appendStepSierra().appendStepCharlieLower().appendStepGolfSecond().appendStepEchoSecond().appendStepUniformLower().appendStepPapaLower().appendStepNovemberLowerSecond().appendStepOscarLower().getResult());
                        }
                    }
                    // Local mode never reads the preference or the builders; its value comes only
                    // from the loader.
                    if (gptMode == GptMode.GPT_MODE_LOCAL) {
                        fullChecksum = new LocalModelLoader(context).load();
                    }

                    // A missing value becomes the literal text "null", so ChatRequestFactory.build
                    // always receives a non-null string.
                    if(fullChecksum == null) {
                        fullChecksum = "null";
                    }

                    // The same budget is handed to the message builders and ImageSelector, and the
                    // model name and token limit are only read from it after they have run.
                    TokenBudget tokenBudget = new TokenBudget(gptMode, analytics);
                    ChatRequest chatRequest = new ChatRequest();
                    // The preference stores tenths: the default 2 gives 0.2, and a stored 7 gives
                    // 0.7.
                    chatRequest.setTemperature(analytics.getInt("open_temperature", 2) / 10d);

                    // The local flag defaults to true but counts only in local mode; the all-modes
                    // flag defaults to false and applies to every mode.
                    boolean localAiActive = gptMode == GptMode.GPT_MODE_LOCAL &&
                            analytics.getBoolean(PreferenceKeys.keyFor("vision_gpt_active_local"), true);
                    boolean allActive = analytics.getBoolean(PreferenceKeys.keyFor("vision_gpt_active_all"), false);

                    // The image path needs an enabled flag, a non-null path and an existing file;
                    // if any of these fails, the OCR images are used instead.
                    if ((localAiActive || allActive) && authFilePath != null && new File(authFilePath).exists()) {
                        chatRequest.add(DataRequestBuilder.buildImageParams(pass2pay_type, analytics, tokenBudget));
                        // BitmapFactory.decodeFile returns null for a file it cannot decode, and
                        // that null is passed to ChatMessage unchanged.
                        chatRequest.add(new ChatMessage(BitmapFactory.decodeFile(authFilePath), MessageRole.USER));
                    } else {
                        chatRequest.add(DataRequestBuilder.buildParams(pass2pay_type, analytics, tokenBudget));
                        ArrayList<OcrResult> finalBarcodeImages = ImageSelector.selectImages(barcode_images, analytics, tokenBudget);
                        StringBuilder base64Images = new StringBuilder();
                        // Joins the encoded images with commas and no trailing separator: three
                        // images A, B, C give "A,B,C", and an empty selection gives an empty
                        // string.
                        for (int index = 0; index < finalBarcodeImages.size(); index++) {
                            OcrResult imageItem = finalBarcodeImages.get(index);
                            if (index != 0) {
                                base64Images.append(",");
                            }
                            base64Images.append(imageItem.getEncoded());
                        }
                        chatRequest.add(new ChatMessage(base64Images.toString(), MessageRole.USER));
                    }

                    chatRequest.setModel(tokenBudget.getModelName());
                    chatRequest.setMaxTokens(tokenBudget.getRemainingTokens());

                    // An enabled flag on the reply means failure; only a disabled flag with a
                    // non-null label goes on to parsing.
                    FlaggedText flaggedText = ChatClient.send(ChatRequestFactory.build(fullChecksum, chatRequest));
                    if (!flaggedText.isEnabled()) {
                        if (flaggedText.getLabel() != null) {
                            // The lenient factory turns any field that fails to parse into null,
                            // so one bad value does not abort the whole form.
                            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new IgnoreFailureTypeAdapterFactory()).create();
                            // Gson returns null for empty input, which is reported as onNoResponse
                            // rather than as an exception.
                            Form2 form2 = gson.fromJson(flaggedText.getLabel(), Form2.class);

                            if (form2 != null) {
                                // The pass type is set before check() runs, and images are deleted
                                // before the barcode and FormImageFiller add new ones.
                                form2.setPass2pay_type(pass2pay_type);
                                form2.check();
                                form2.deleteImages();
                                if (barcodeData != null && !barcodeData.isEmpty()) {
                                    form2.setBarcode(barcodeData.get(0).getValue(), barcodeData.get(0).getFormat(), context);
                                }
                                FormImageFiller.fillFormImages(form2, context);
                                callback.onSuccess(form2);
                            } else {
                                callback.onNoResponse();
                            }
                        } else {
                            callback.onNoResponse();
                        }
                    } else {
                        callback.onFailure();
                    }
                } catch (Throwable t) {
                    callback.onException();
                }
            }
        });
    }

    /**
     * onSuccess receives a completed form, onNoResponse means an empty or unparseable label,
     * onFailure means the client flagged the reply, and onException means something threw.
     */
    public interface GptFormCallback {
        public void onSuccess(Form2 form2);
        public void onNoResponse();
        public void onFailure();
        public void onException();
    }
}
