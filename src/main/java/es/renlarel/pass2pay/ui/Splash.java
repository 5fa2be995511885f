/*
 * Opening screen: it applies the theme and system-bar colors, initializes the pass reader and
 * starts the card animation, then after 2600 ms opens the menu with animation and finishes. The
 * pending launch is posted on a Handler owned by this activity, and onDestroy removes it, so
 * leaving the splash early does not start the menu later.
 */
package es.renlarel.pass2pay.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.view.menu.cardview.CardViewSamsung;

import color.dev.com.tangerine.R;

import unnamed.AnimationHelper;
import unnamed.PkPassReader;

public class Splash extends Activity {

    /**
     * Created while the activity is constructed on the UI thread, so its posted runnables run on
     * that thread.
     */
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, otherwise the request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The dark theme is set before the layout is inflated so the views pick it up.
        if(DevModeChecker.isDarkMode(this)){
            setTheme(R.style.AppTheme_Dark);
        }

        setContentView(R.layout.splash);

        CardViewSamsung.f(this);

        if(!DevModeChecker.isDarkMode(this)){
            Window w = getWindow();
            View decorView = w.getDecorView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                w.setStatusBarColor(getColor(R.color.colorFondoDos));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                w.setNavigationBarColor(getColor(R.color.colorFondoDos));
                // This call replaces the flags set above, so the light status bar flag is
                // given again here.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        } else {
            Window w = getWindow();
            View decorView = w.getDecorView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.setStatusBarColor(getColor(R.color.darkColorFondoDos));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                w.setNavigationBarColor(getColor(R.color.darkColorFondoDos));
                decorView.setSystemUiVisibility(0);
            }
        }

        PkPassReader.init(this);
        AnimationHelper.startSplash((ImageView) findViewById(R.id.tarjeta), this);

        // The transition animation is turned off with overridePendingTransition(0, 0), and
        // finishing removes the splash from the back stack.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ActividadMenu.launch(true, Splash.this);
                overridePendingTransition(0, 0);
                Splash.this.finish();
            }
        }, 2600);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending launch so a splash destroyed before 2600 ms never opens the menu.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
