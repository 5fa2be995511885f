/*
 * Shows the error screen that the openers start when a file cannot be read. Its only control is a
 * back button whose click takes the same path as the system back key: it launches the menu, then
 * lets the default back handling close this screen. The rest of onCreate sets the dark or light
 * theme and the bar colours.
 */
package es.renlarel.pass2pay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import color.dev.com.tangerine.R;

public class ActividadError extends Activity {
    public static void start(Context context) {
        // NEW_TASK lets the opener's worker code start this screen from any context. CLEAR_TOP
        // drops activities above an existing instance.
        Intent intent = new Intent(context, ActividadError.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Unlike the openers, this does not call finish itself; super.onBackPressed ends the
        // activity after the menu is launched.
        ActividadMenu.launch(false, this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView for the dark layout to inflate with it.
        if (DevModeChecker.isDarkMode(this)) {
            setTheme(R.style.AppTheme_Dark);
        }
        setContentView(R.layout.actividad_error);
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
                window.setNavigationBarColor(getColor(R.color.colorFondoDos));
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        } else {
            Window window = getWindow();
            View decorView = window.getDecorView();
            if (Build.VERSION.SDK_INT >= 23) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // In dark mode this screen uses darkColorFondoTres for the status bar, where the
                // openers use darkColorFondoDos.
                window.setStatusBarColor(getColor(R.color.darkColorFondoTres));
            }
            if (Build.VERSION.SDK_INT >= 26) {
                window.setNavigationBarColor(getColor(R.color.darkColorFondoDos));
                // Clearing the flags gives light icons on the dark navigation and status bars.
                decorView.setSystemUiVisibility(0);
            }
        }
        // The lookup has to follow setContentView, because before that findViewById finds nothing
        // and the listener call would fail.
        LinearLayout boton_atras = (LinearLayout) findViewById(R.id.boton_atras);
        boton_atras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegating to onBackPressed keeps the menu launch in one place for both the
                // button and the back key.
                onBackPressed();
            }
        });
    }
}
