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

import es.renlarel.pass2pay.pkpass.PKPass;
import es.renlarel.pass2pay.ui.slider.ActividadSlider;

import java.io.InputStream;
import java.net.URL;

import unnamed.IntentLauncher;
import unnamed.MessageHelper;
import unnamed.PassRequest;
import unnamed.PkPassReader;

public class AbrirPKPASS extends Activity {
    boolean active = true, pending = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, AbrirPKPASS.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public void openPass(final Intent i) {
        Thread t = new Thread() {
            @Override
            public void run() {
                final Uri uri = Uri.parse(i.getData().toString());
                Boolean cancelado = false;
                if (uri != null) {
                    try {
                        // The type is lowercased and matched by substring. Any exception here,
                        // including one from a null type, is caught below and leads to the error
                        // screen.
                        String tipo = MessageHelper.getFileType(uri, AbrirPKPASS.this).toLowerCase();
                        if (tipo.contains("pkpass")) {
                            InputStream is = null;
                            PkPassReader pass = null;
                            try {

                            // Remote URLs are streamed directly. Other URIs, such as content URIs
                            // from the picker, are opened through the ContentResolver.
                            if (MessageHelper.isUrl(uri.toString())) {
                                is = new URL(uri.toString()).openStream();
                            } else {
                                is = getContentResolver().openInputStream(uri);
                            }
                            pass = new PkPassReader(getApplicationContext(), is);
                            // pass.json is read twice: once parsed into a PKPass, and once as raw
                            // text that setJSON stores on that same object.
                            PKPass p = pass.readPass("pass.json");
                            String passjson = pass.readText("pass.json");
                            p.setJSON(passjson);
                            // The request is built while the reader is still open, since it
                            // receives the reader. pass is then closed and set to null so the
                            // finally block does not close it a second time.
                            final PassRequest passRequest = new PassRequest(p, pass, AbrirPKPASS.this);
                            pass.close();
                            pass = null;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    IntentLauncher.openPass(passRequest, false, AbrirPKPASS.this);
                                    finish();
                                }
                            });
                            } finally {
                                // The finally block closes the reader and the stream on both
                                // success and failure. A read error still reaches the outer catch
                                // and shows the error screen.
                                if (pass != null) {
                                    pass.close();
                                }
                                if (is != null) {
                                    is.close();
                                }
                            }
                        } else {
                            // Failures while opening a PDF or image are ignored, not shown as an error
                            try {
                                if (tipo.contains("pdf")) {
                                    // Unlike the pass branch, the slider launch and finish here
                                    // run directly on the worker thread, not posted to the UI
                                    // thread.
                                    ActividadSlider.start(i.getData().toString(), 0, AbrirPKPASS.this);
                                    finish();
                                } else {
                                    ActividadSlider.start(i.getData().toString(), 1, AbrirPKPASS.this);
                                    finish();
                                }
                            } catch (Exception e) {
                            }
                        }

                    } catch (Exception e) {
                        // cancelado is set only on failure. On success, the launched screen takes
                        // over and nothing more happens here.
                        cancelado = true;
                    }
                } else {
                    cancelado = true;
                }

                if (cancelado) {
                    // The error screen is started on the UI thread, and finish removes this
                    // loading screen.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ActividadError.start(AbrirPKPASS.this);
                            finish();
                        }
                    });
                }
            }
        };
        t.start();
    }

    public void openFilePicker() {
        Intent filePicker = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        filePicker.addCategory(Intent.CATEGORY_OPENABLE);
        filePicker.setType("application/*");
        startActivityForResult(filePicker, 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean stop = false;
        if (resultCode == RESULT_OK && requestCode == 500) {
            if (data != null) {
                stop = true;
                // openPass reads the chosen document's URI from data, just as it does with the
                // launching intent.
                openPass(data);
            }
        }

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

        if (getIntent() != null) {
            // EXTRA_STREAM is not read here. Without a data URI, the picker opens.
            if (getIntent().getData() != null) {
                openPicker = false;
                openPass(getIntent());
            }

        }

        if (openPicker) {
            openFilePicker();
        }

    }
}
