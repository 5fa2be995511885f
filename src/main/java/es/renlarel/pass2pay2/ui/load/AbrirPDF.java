/*
 * Imports a PDF and opens the content selector once its pages are saved to the cache. A data Uri
 * on the launching intent is loaded directly. Otherwise the system picker for application/pdf
 * opens, and its result feeds the same loadPdf path. A cancelled pick or a missing result returns
 * the user to the menu.
 */
package es.renlarel.pass2pay2.ui.load;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import androidx.activity.result.ActivityResult;

import color.dev.com.tangerine.R;

import es.torrivex.api.activity.ActivityBaseNormal;
import es.renlarel.pass2pay2.ui.ActividadMenu;
import es.renlarel.pass2pay2.ui.slider.ContentSelector;

import unnamed.CacheFiles;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class AbrirPDF extends ActivityBaseNormal {

    @Override
    public void launchPreviousActivity() {
        ActividadMenu.start(false, this);
        finish();
    }

    @Override
    public String getScreenName() {
        return "ActivityAbrirPDF";
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AbrirPDF.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The early return happens only when loadPdf has been scheduled; every other result falls
     * through to the menu.
     */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK) {
                if (result.getData() != null) {
                    loadPdf(result.getData());
                    return;
                }
            }

            ActividadMenu.start(false, AbrirPDF.this.getActivity());
            finish();
        }
    });

    /**
     * loadPdf takes the whole Intent and reads its data Uri inside the background task.
     * savePdfPages runs there, and ContentSelector is started on the UI thread only if the
     * activity is not finishing.
     */
    public void loadPdf(Intent data) {
        getActivityController().runInBackground(new Runnable() {
            @Override
            public void run() {
                CacheFiles.savePdfPages(Uri.parse(data.getData().toString()), getApplicationContext());

                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ContentSelector.start(getApplicationContext());
                            finish();
                        }
                    });
                }
            }
        });
    }

    public void pickPdf() {
        // The picker is limited to openable documents of type application/pdf.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        resultLauncher.launch(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.actividad_cargando);

        // A data Uri on the launching intent skips the picker entirely; pickPdf is reached only
        // without one.
        if (getIntent() != null) {
            if (getIntent().getData() != null) {
                loadPdf(getIntent());
                return;
            }
        }

        pickPdf();
    }
}
