/*
 * Runs a splash screen: onCreate picks a theme, sets up the window, then hands a Starter to
 * ActivityCommon.runInBackground along with the start time. There are two theme paths. When
 * getDefaultTheme is non-null and the SDK is above 21, it applies that theme with a ThemeHelper.
 * Otherwise it applies the dark or light theme, chosen from the stored preference and the system
 * night mode. Starter calls onSplashStart and then posts MinDelay to the UI thread. On the
 * default-theme path, MinDelay holds the splash until 1500 ms have passed before calling
 * onSplashReady. Failures in setup or in onSplashStart go to onSplashError.
 */
package es.renlarel.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import unnamed.AppPreferences;
import unnamed.SharedPrefs;
import unnamed.ThemeHelper;
import unnamed.ThemeMode;

public abstract class SplashBase extends Activity {

    private ThemeHelper themeHelper;

    public abstract void onSplashStart();

    public abstract void onSplashReady();

    public abstract void onSplashError();

    public abstract int getLayoutId();

    public abstract Integer getDarkTheme();

    public abstract Integer getLightTheme();

    public abstract Integer getDefaultTheme();

    /**
     * Builds a new SharedPrefs over the store "preferencias_app" on every call.
     */
    private AppPreferences createPreferences() {
        return new SharedPrefs("preferencias_app");
    }

    /**
     * Reads the int under "theme" and falls back to the value of ThemeMode.AUTO when it is absent.
     */
    public final ThemeMode getThemeMode() {
        AppPreferences preferences = createPreferences();
        return ThemeMode.fromValue(preferences.getInt("theme", ThemeMode.AUTO.getValue()));
    }

    public boolean isSystemDarkSupported() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /**
     * AUTO follows the system night flag only where isSystemDarkSupported is true, and an
     * undefined night flag counts as light. Any other mode is dark only when it is OSCURO.
     * Example: AUTO on API 28 returns false before the configuration is read.
     */
    public final boolean isDarkMode() {
        ThemeMode mode = this.getThemeMode();
        if (mode == ThemeMode.AUTO) {
            if (!this.isSystemDarkSupported()) {
                return false;
            }
            switch (this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_NO:
                    return false;
                case Configuration.UI_MODE_NIGHT_YES:
                    return true;
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    return false;
                default:
                    break;
            }
        }
        return mode == ThemeMode.OSCURO;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Computed before the try, so Starter still gets it even if setup throws. Example: a
        // default theme on API 21 gives false, which falls back to dark or light.
        final boolean useDefaultTheme = this.getDefaultTheme() != null && Build.VERSION.SDK_INT > 21;
        try {

            // The window feature must be requested before any content is set, so it comes first.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (useDefaultTheme) {
                this.themeHelper = ThemeHelper.create(this);
            }

            super.onCreate(savedInstanceState);

            if (useDefaultTheme) {
                this.setTheme(this.getDefaultTheme());
            } else if (this.isDarkMode()) {
                if (this.getDarkTheme() != null) {
                    this.setTheme(this.getDarkTheme());
                }
            } else {
                if (this.getLightTheme() != null) {
                    this.setTheme(this.getLightTheme());
                }
            }

            if (useDefaultTheme) {
                this.themeHelper.runWhenReady(() -> true);
            } else {
                // Only the layout path sets content; on the default-theme path no layout is set
                // here.
                this.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.setContentView(this.getLayoutId());
            }

        } catch (Throwable e) {
            // The Starter is still launched after this, so the splash flow continues even if setup
            // failed.
            this.onSplashError();
        }
        // Taken after setup, so the 1500 ms minimum counts from here.
        long startTime = System.currentTimeMillis();
        ActivityCommon.runInBackground(new Starter(this, startTime, useDefaultTheme));
    }

    static class Starter implements Runnable {
        final SplashBase activity;
        final long startTime;
        /**
         * Same value as useDefaultTheme; only timed runs enforce the minimum display time.
         */
        final boolean timed;

        Starter(SplashBase activity, long startTime, boolean timed) {
            this.activity = activity;
            this.startTime = startTime;
            this.timed = timed;
        }

        @Override
        public void run() {
            try {

                // If this throws, onSplashError runs and MinDelay is never posted.
                this.activity.onSplashStart();

                if (!this.activity.isFinishing()) {
                    this.activity.runOnUiThread(new MinDelay(this));
                }

            } catch (Throwable e) {
                this.activity.onSplashError();
            }
        }

        static class MinDelay implements Runnable {

            final Starter starter;

            MinDelay(Starter starter) {
                this.starter = starter;
            }

            @Override
            public void run() {
                // Con el tema por defecto el splash se muestra al menos 1500 ms
                long endTime = System.currentTimeMillis();
                // Example: 400 ms elapsed gives 1100, so Finish runs after 1100 ms; 1600 ms
                // elapsed gives -100, so the splash is ready at once.
                long speed = 1500 - (endTime - this.starter.startTime);
                if (!this.starter.timed) {
                    speed = -1;
                }
                if (speed > 0) {
                    ActivityCommon.postDelayed2(speed, new Finish(this));
                } else {
                    // onSplashReady is called only while ActivityCommon.isActive reports the
                    // activity as active.
                    if (ActivityCommon.isActive(this.starter.activity)) {
                        this.starter.activity.onSplashReady();
                    }
                }
            }

            static class Finish implements Runnable {
                final MinDelay minDelay;

                Finish(MinDelay minDelay) {
                    this.minDelay = minDelay;
                }

                @Override
                public void run() {
                    // Checks again because the activity may have closed during the delay.
                    if (ActivityCommon.isActive(this.minDelay.starter.activity)) {
                        this.minDelay.starter.activity.onSplashReady();
                    }
                }
            }
        }

    }
}
