/*
 * Scans a barcode with the camera and opens the result as a pass. onCreate themes the screen, then
 * checks the camera permission on API 23 and later. It either starts the scanner at once or
 * requests the permission and starts the scanner from onRequestPermissionsResult once it is
 * granted. Each decoded code becomes a PassRequest with no PKPass or reader and is handed to
 * IntentLauncher on the UI thread. scanner stays null until startScanner runs, so every lifecycle
 * method checks it first.
 */
package es.renlarel.pass2pay.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import color.dev.com.tangerine.R;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;

import unnamed.IntentLauncher;
import unnamed.MessageHelper;
import unnamed.PassRequest;
import unnamed.ScanCallback;
import unnamed.ScanResult;

public class ActividadEscanerCamara extends Activity {
    private CodeScanner scanner;

    /**
     * Package-private, with the same flags as the other screens' start helpers.
     */
    static void start(Context context) {
        Intent intent = new Intent(context, ActividadEscanerCamara.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public void startScanner() {
        // The scanner view exists only after setContentView, so startScanner must not run before
        // the layout is set.
        CodeScannerView scannerView = (CodeScannerView) findViewById(R.id.scanner_view);
        scanner = new CodeScanner(this, scannerView);

        scanner.Z(new ScanCallback() {
            @Override
            public void onScanResult(final ScanResult result) {
                // Building and opening the request happens inside runOnUiThread, so it runs on the
                // main thread whatever thread the callback came from.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PassRequest p = new PassRequest(null, null, ActividadEscanerCamara.this);
                        // The scanned text fills both text arguments of setBarcode. The format is
                        // converted once for the barcode and again for the label.
                        p.setBarcode(result.getText(), result.getText(), MessageHelper.convertFormat(result.getFormat()));
                        p.setLabel(MessageHelper.buildLabel(result.getText(), MessageHelper.convertFormat(result.getFormat())));
                        IntentLauncher.openPass(p, false, ActividadEscanerCamara.this);
                    }
                });
            }
        });
        scanner.c0();
    }

    @Override
    public void onBackPressed() {
        ActividadMenu.launch(false, this);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DevModeChecker.isDarkMode(this)) {
            setTheme(R.style.AppTheme_Dark);
        }
        setContentView(R.layout.actividad_escanear_codigo);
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
                window.setNavigationBarColor(getColor(R.color.colorFondo));
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        } else {
            // The dark layout swaps the rounded border behind the scanner to a dark bubble
            // background.
            RelativeLayout rlbf = (RelativeLayout) findViewById(R.id.qr_borde_redondo);
            rlbf.setBackground(getResources().getDrawable(R.drawable.burbuja_fondo_oscuro));
            Window window = getWindow();
            View decorView = window.getDecorView();
            if (Build.VERSION.SDK_INT >= 23) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getColor(R.color.darkColorFondo));
            }
            if (Build.VERSION.SDK_INT >= 26) {
                window.setNavigationBarColor(getColor(R.color.darkColorFondo));
                decorView.setSystemUiVisibility(0);
            }
        }
        boolean iniciar = true;
        // Below API 23 the permission is granted at install time, so iniciar stays true and the
        // scanner starts immediately.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                iniciar = false;
                // 1234567 is the request code that onRequestPermissionsResult matches before
                // starting the scanner.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1234567);
            }
        }

        // While the permission is pending, scanner stays null, so onResume and onPause do nothing
        // until it is granted.
        if (iniciar) {
            startScanner();
        }

        TextView cancelar = (TextView) findViewById(R.id.cancelar_qr);
        cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // scanner is still null if the permission was never granted.
        if (scanner != null) {
            scanner.T();
        }
    }

    @Override
    protected void onPause() {
        // T is called before super.onPause, and again from onDestroy.
        if (scanner != null) {
            scanner.T();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1234567) {
            // An empty grantResults array leaves scanner null, and nothing is started.
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The permission is checked again before starting; the branch for versions
                    // below 23 starts the scanner directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            startScanner();
                        }
                    } else {
                        startScanner();
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls c0 again after a pause. On the first resume after startScanner, this means c0 has
        // already run once in onCreate.
        if (scanner != null) {
            scanner.c0();
        }
    }
}
