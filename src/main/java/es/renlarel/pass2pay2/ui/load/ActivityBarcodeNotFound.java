/*
 * Receives a list of OCR results and an image string, then offers two actions. "Continuar" starts
 * ActivityGPTAsk with an empty barcode list plus those texts and the image. "Retomar" opens the
 * CameraX screen once camera permission is granted. A null texts extra sends the user to the menu
 * before any button is wired.
 */
package es.renlarel.pass2pay2.ui.load;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import color.dev.com.tangerine.R;

import es.torrivex.api.activity.ActivityBaseNormal;
import es.renlarel.pass2pay2.ui.ActividadMenu;
import es.renlarel.pass2pay2.ui.camera.ActivityCameraX;
import es.renlarel.pass2pay2.ui.load.gpt.ActivityGPTAsk;

import java.util.ArrayList;

import unnamed.BarcodeData;
import unnamed.ClickListener;
import unnamed.OcrResult;

public class ActivityBarcodeNotFound extends ActivityBaseNormal {

    @Override
    public void launchPreviousActivity() {
        ActividadMenu.start(false, this);
        this.finish();
    }

    @Override
    public String getScreenName() {
        return "ActivityBarcodeNotFound";
    }

    /**
     * texts is put as a Serializable extra, so every OcrResult in it must be serializable at
     * runtime.
     */
    public static void start(ArrayList<OcrResult> texts, String image, Context context) {
        Intent intent = new Intent(context, ActivityBarcodeNotFound.class);
        intent.putExtra("texts", texts);
        intent.putExtra("image", image);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * texts starts as an empty list but is overwritten with whatever the extra holds, which is
     * null when the extra is absent. That null is what the check in onCreate catches.
     */
    ArrayList<OcrResult> texts = new ArrayList<>();
    String image = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_barcode_not_found);
        try {
            // This is an unchecked cast. If reading the extras throws, the defaults remain in
            // place, an empty list and a null image, and the screen continues with no texts.
            ArrayList<OcrResult> textsEx = (ArrayList<OcrResult>) getExtrasOrEmpty().getSerializable("texts");
            texts = textsEx;
            image = getExtrasOrEmpty().getString("image");
        } catch (Throwable e) {}

        // Unlike the other back paths in this file, this one calls ActividadMenu.start with true.
        if (texts == null) {
            ActividadMenu.start(true, getActivity());
            finish();
            return;
        }

        getActivityController().setClick(R.id.button_continuar, new ClickListener() {
            @Override
            public void onClick(View v) {
                // ActivityGPTAsk always receives an empty barcode list together with the OCR texts
                // and the image string.
                ArrayList<BarcodeData> barcodesOriginal = new ArrayList<>();
                ActivityGPTAsk.start(barcodesOriginal, texts, image, getActivity());
                finish();
            }
        });

        getActivityController().setTrackedClick(R.id.button_retomar, "open_camera", new ClickListener() {
            @Override
            public void onClick(View v) {
                // This button's click is tracked under the name "open_camera".
                int isCameraPermissionGranted = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);

                if (isCameraPermissionGranted != PackageManager.PERMISSION_GRANTED) {
                    // Without permission, the request is made with request code 90 and the click
                    // ends without opening the camera.
                    ActivityCompat.requestPermissions(getActivity(), new String[] {Manifest.permission.CAMERA}, 90);
                    return;
                }

                ActivityCameraX.start(getApplicationContext());
                finish();
            }
        });
    }
}
