/*
 * Opens a PDF in the slider viewer with mode 0. A data URI on the launching intent is used
 * directly; otherwise the system picker starts, limited to application/pdf. openPdf takes the
 * whole intent and, from a worker thread, posts the slider launch and finish back to the UI
 * thread. Cancelling the picker or pressing back returns to the menu. Unlike the image opener,
 * EXTRA_STREAM is never consulted.
 */
package es.renlarel.pass2pay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import color.dev.com.tangerine.R;

import es.renlarel.pass2pay.ui.slider.ActividadSlider;

public class AbrirPDF extends Activity {
    boolean active = true, pending = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, AbrirPDF.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * The intent must carry non-null data, because both the worker thread and the posted runnable
     * read getData.
     */
    public void openPdf(final Intent intent) {
        Thread t = new Thread() {
            @Override
            public void run() {
                Uri.parse(intent.getData().toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Passes 0, the mode this app's openers use for PDFs, where the image
                        // opener passes 1.
                        ActividadSlider.start(intent.getData().toString(), 0, AbrirPDF.this);
                        finish();
                    }
                });
            }
        };
        t.start();
    }

    public void openFilePicker() {
        Intent filePicker = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        filePicker.addCategory(Intent.CATEGORY_OPENABLE);
        // Limits the picker to PDFs. Request code 500 is matched in onActivityResult.
        filePicker.setType("application/pdf");
        startActivityForResult(filePicker, 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean stop = false;
        if (resultCode == RESULT_OK && requestCode == 500) {
            if (data != null) {
                stop = true;
                // The picker's result intent is passed whole, and its data holds the chosen
                // document's URI.
                openPdf(data);
            }
        }

        // Reached on cancel, on an unknown request code or with null data, and sends the user back
        // to the menu.
        if (!stop) {
            ActividadMenu.launch(false, this);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        ActividadMenu.launch(false, this);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean openPicker = true;
        // Window features and the theme must be set before setContentView takes effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (DevModeChecker.isDarkMode(this)) {
            setTheme(R.style.AppTheme_Dark);
        }
        setContentView(R.layout.actividad_cargando);
        if (!DevModeChecker.isDarkMode(this)) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            if (Build.VERSION.SDK_INT >= 23) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(getColor(R.color.colorFondo));
            }
            if (Build.VERSION.SDK_INT >= 26) {
                window.setNavigationBarColor(getResources().getColor(R.color.colorFondoDos));
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        } else {
            Window window = getWindow();
            View decorView = window.getDecorView();
            if (Build.VERSION.SDK_INT >= 23) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getColor(R.color.darkColorFondoDos));
            }
            if (Build.VERSION.SDK_INT >= 26) {
                window.setNavigationBarColor(getColor(R.color.darkColorFondoDos));
                decorView.setSystemUiVisibility(0);
            }
        }

        // Only the data URI is considered. Without one, openPicker stays true and the picker
        // opens.
        if (getIntent() != null) {
            if (getIntent().getData() != null) {
                openPicker = false;
                openPdf(getIntent());
            }
        }

        if (openPicker) {
            openFilePicker();
        }
    }
}
