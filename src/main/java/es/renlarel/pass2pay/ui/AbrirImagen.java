/*
 * Opens an image in the slider viewer. onCreate takes the launching intent's data URI first, then
 * EXTRA_STREAM, and starts the system document picker for images only when neither gives a URI.
 * When a URI is found, it goes to ActividadSlider with mode 1 and this activity finishes. A
 * cancelled or failed pick launches the menu and finishes instead. The screen itself only shows
 * the loading layout, with status and navigation bar colours chosen for light or dark mode.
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

public class AbrirImagen extends Activity {
    boolean active = true, pending = false;

    /**
     * NEW_TASK lets a non-activity context start this screen. CLEAR_TOP removes any activities
     * above an existing instance.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AbrirImagen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * The worker thread only posts back to the UI thread, so the slider launch and finish both run
     * on the main thread. finish comes after the launch so this loading screen leaves the back
     * stack.
     */
    public void openUri(final Uri uri) {
        Thread t = new Thread() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       ActividadSlider.start(uri.toString(), 1, AbrirImagen.this);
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
        filePicker.setType("image/*");
        // Request code 500 is the value onActivityResult checks to recognise the picker's answer.
        startActivityForResult(filePicker, 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean stop = false;
        // Any other outcome, such as a cancel, another request code or null data, leaves stop
        // false, so the user goes back to the menu.
        if (resultCode == RESULT_OK && requestCode == 500) {
            if (data != null) {
                stop = true;
                openUri(Uri.parse(data.getData().toString()));
            }
        }

        if (!stop) {
            ActividadMenu.launch(false, this);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The menu is launched before finishing, so the user lands there rather than on whatever
        // was underneath.
        ActividadMenu.launch(false, this);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean openPicker = true;
        // requestWindowFeature has to run before setContentView, which is also why the dark theme
        // is set before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (DevModeChecker.isDarkMode(this)) {
            setTheme(R.style.AppTheme_Dark);
        }
        setContentView(R.layout.actividad_cargando);
        if (!DevModeChecker.isDarkMode(this)) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            // API 23 is needed for Context.getColor and the light status bar flag.
            if (Build.VERSION.SDK_INT >= 23) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(getColor(R.color.colorFondo));
            }
            if (Build.VERSION.SDK_INT >= 26) {
                window.setNavigationBarColor(getColor(R.color.colorFondoDos));
                // This call replaces the visibility set above, so the light status bar flag is
                // repeated alongside the light navigation bar flag.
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
                // Clearing all visibility flags gives light icons on the dark bars.
                decorView.setSystemUiVisibility(0);
            }
        }
        // EXTRA_STREAM is read only when the intent carries no data URI.
        if (getIntent() != null) {
            if (getIntent().getData() != null) {
                openPicker = false;
                openUri(Uri.parse(getIntent().getData().toString()));
            }
            if (openPicker && getIntent().getExtras() != null) {
                try {
                    // If the extra is not a Uri, the cast throws. The exception is ignored and
                    // openPicker stays true, so the picker opens instead.
                    Uri uri = (Uri) (getIntent().getExtras().get(Intent.EXTRA_STREAM));
                    if (uri != null) {
                        openPicker = false;
                        openUri(uri);
                    }
                } catch (Exception e) {
                }
            }
        }

        // Still true only when neither the data URI nor the stream extra produced a URI.
        if (openPicker) {
            openFilePicker();
        }

    }
}
