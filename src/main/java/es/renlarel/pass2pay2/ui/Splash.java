/*
 * Splash screen whose loadAd hook clears the cache directory and initializes the history store
 * before the menu opens with its entry animation. The two layout setup hooks do nothing.
 */
package es.renlarel.pass2pay2.ui;

import color.dev.com.tangerine.R;

import es.torrivex.api.splash.ActivityBaseSplash;

import unnamed.HistoryPreferences;
import unnamed.PassLoader;

public class Splash extends ActivityBaseSplash {
    @Override
    public int getContentLayout() {
        return R.layout.splash;
    }

    @Override
    public Integer getThemeOverride() {
        return R.style.Theme_App_Starting;
    }

    @Override
    public void setupThemedLayout() {

    }

    @Override
    public void setupPlainLayout() {

    }

    @Override
    public void loadAd() {
        //Borro cache
        PassLoader.clearCacheDir(this);

        //Preparo la lista de historiales
        HistoryPreferences.initialize(getApplicationContext());
    }

    @Override
    public void onSplashFinished() {
        // Passes true for ANIMACION, unlike the back paths from history and settings, which pass
        // false.
        ActividadMenu.start(true, this);
        finish();
    }
}
