/*
 * Imports an image chosen by the user or handed in by another app, caches it, and then opens the
 * image content screen. onCreate looks for a source in this order: the intent's data Uri, then a
 * Uri in the EXTRA_STREAM extra, and only if neither is present the system image picker. Every
 * source ends in loadImage. loadImage saves the image on a background thread and then, on the UI
 * thread, starts ContentImage and finishes this activity. A cancelled or empty pick sends the user
 * back to the menu.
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
import es.renlarel.pass2pay2.ui.slider.ContentImage;

import unnamed.CacheFiles;
import unnamed.LogCategory;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class AbrirImagen extends ActivityBaseNormal {

    @Override
    public void launchPreviousActivity() {
        ActividadMenu.start(false, this);
        this.finish();
    }

    @Override
    public String getScreenName() {
        return "ActivityAbrirImagen";
    }

    public static void start(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity Context, such as the application
        // context, to startActivity.
        Intent intent = new Intent(context, AbrirImagen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The launcher is created as a field initializer because registerForActivityResult must run
     * before the activity is started; pickImage only launches it.
     */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // started becomes true once a returned Intent exists, before loadImage is called. A
            // non-OK result or a null Intent leaves it false, which sends the user to the menu and
            // finishes.
            boolean started = false;

            try {
                if (result.getResultCode() == RESULT_OK) {
                    if (result.getData() != null) {
                        started = true;
                        loadImage(Uri.parse(result.getData().getData().toString()));
                    }
                }
            } catch (Throwable e) {
                getLogger().log(LogCategory.ERROR, null, e);
            }

            if (!started) {
                ActividadMenu.start(false, AbrirImagen.this.getActivity());
                finish();
            }
        }
    });

    public void loadImage(Uri imageData) {
        // The save runs on the controller's background executor so that reading the Uri does not
        // block the UI thread. Navigation is posted back with runOnUiThread.
        getActivityController().runInBackground(new Runnable() {
            @Override
            public void run() {
                CacheFiles.saveImageFromUri(imageData, getApplicationContext());

                // If the activity is already finishing, for example because the user left during
                // the save, no screen is started.
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ContentImage.start(getApplicationContext());
                            finish();
                        }
                    });
                }
            }
        });
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        resultLauncher.launch(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.actividad_cargando);

        // isPick stays true until a source is found. Because the extras branch also tests isPick,
        // a data Uri always takes priority over EXTRA_STREAM.
        boolean isPick = true;

        if (getIntent() != null) {
            if (getIntent().getData() != null) {
                loadImage(Uri.parse(getIntent().getData().toString()));
                isPick = false;
            }

            if (isPick && getIntent().getExtras() != null) {
                try {
                    // The cast throws if EXTRA_STREAM holds something other than a Uri. The catch
                    // logs the error and leaves isPick true, so the picker opens instead.
                    Uri imageData = (Uri) getIntent().getExtras().get(Intent.EXTRA_STREAM);

                    if (imageData != null) {
                        isPick = false;
                        loadImage(imageData);
                    }
                } catch (Exception e) {
                    getLogger().log(LogCategory.ERROR, null, e);
                }
            }
        }

        if (isPick) {
            pickImage();
        }
    }
}
