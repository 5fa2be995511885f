/*
 * Base activity that applies the stored language and theme and checks that the running package
 * matches the configured one. It also wires back handling, analytics, and UI or billing callbacks
 * to the AppComponent held by ApplicationBase. attachBaseContext swaps the locale before anything
 * is created, and onCreate sets the theme and registers callbacks. onStart attaches back-click
 * listeners once, onResume and onPause time the visible period, and onDestroy detaches and drops
 * cached references. Config, error reporter and component are fetched lazily from the application
 * and cached per instance until onDestroy. Subclasses opt into features by overriding boolean
 * switches such as usesAnalytics, which default to false.
 */
package es.renlarel.activity;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;

import es.renlarel.ApplicationBase;
import es.renlarel.activity.error.ActivityNotOriginal;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.Analytics;
import unnamed.AppComponent;
import unnamed.AppConfig;
import unnamed.AppPreferences;
import unnamed.BackPressedCallback;
import unnamed.BillingListener;
import unnamed.ClickHandler;
import unnamed.ColorUtils;
import unnamed.ErrorReporter;
import unnamed.Logger;
import unnamed.MenuItem;
import unnamed.NoOpErrorReporter;
import unnamed.RemoteConfig;
import unnamed.SharedPrefs;
import unnamed.ThemeMode;
import unnamed.UiCallbacks;

public abstract class ActivityBase extends ActivityCommon implements UiCallbacks {

    private AppConfig config;
    private ErrorReporter errorReporter;
    private AppComponent appComponent;
    private RemoteConfig remoteConfig;
    private UiCallbacks uiCallbacks;
    /**
     * Shared by the back-dispatcher callback and handleBack. It is true for 2000 ms after the
     * first back press, and a second press during that window closes the screen.
     */
    boolean exitPending = false;
    /**
     * Keeps onStart from registering the click listeners again when the activity is restarted.
     */
    boolean listenersAttached = false;
    /**
     * Set by markBillingUpdate and not cleared in this class, so once it is true every later
     * onResume calls onBillingUpdate.
     */
    private boolean billingUpdatePending = false;
    /**
     * Wall-clock time of the last onResume. onPause sends the difference to Analytics; for
     * example, resumed at 10000 and paused at 13500 gives 3500.
     */
    private long lastResumeTime = 0;

    /**
     * Returns null when the application is not an ApplicationBase or its component was never
     * built. A non-null result is cached until onDestroy.
     */
    private AppComponent getAppComponent() {
        if (appComponent == null) {
            Application application = getApplication();
            if (application instanceof ApplicationBase) {
                appComponent = ((ApplicationBase) application).getAppComponent();
            }
        }
        return appComponent;
    }

    /**
     * Makes a new SharedPrefs over the preferencias_app store on each call; the language, theme
     * and haptic settings all live there.
     */
    private AppPreferences getPreferences() {
        return new SharedPrefs("preferencias_app");
    }

    /**
     * Runs before onCreate, so the locale applies to every resource this activity loads. When a
     * saved language is set and differs from the first locale of newBase, the default Locale and
     * the configuration are switched; for example, a saved es on an en device yields a context
     * built for es. A matching language still gets a plain ContextWrapper, and with no saved
     * language newBase passes through unchanged.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        String savedLanguage = getSavedLanguage();
        if (savedLanguage != null && !savedLanguage.isEmpty()) {
            Configuration config = newBase.getResources().getConfiguration();
            Locale currentLocale;
            // API 24 added the locale list; older versions expose only the single locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                currentLocale = config.getLocales().get(0);
            } else {
                currentLocale = config.locale;
            }
            if (!currentLocale.getLanguage().equals(savedLanguage)) {
                Locale locale = new Locale(savedLanguage);
                Locale.setDefault(locale);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    config.setLocale(locale);
                } else {
                    config.locale = locale;
                }
                Context ctx = newBase.createConfigurationContext(config);
                super.attachBaseContext(new ContextWrapper(ctx));
                return;
            }
            super.attachBaseContext(new ContextWrapper(newBase));
            return;
        }
        super.attachBaseContext(newBase);
    }

    public boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * An explicit OSCURO mode is dark and any other explicit mode is light. AUTO is always light
     * below Android Q. From Q it follows the system night flag: yes gives dark, no or undefined
     * gives light, and any other mask value falls through to the final check, which is false for
     * AUTO.
     */
    public final boolean isDarkThemeActive() {
        ThemeMode mode = getThemeMode();
        if (mode == ThemeMode.AUTO) {
            if (!isAndroidQOrLater()) {
                return false;
            }
            int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (nightMode == Configuration.UI_MODE_NIGHT_UNDEFINED || nightMode == Configuration.UI_MODE_NIGHT_NO) {
                return false;
            }
            if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                return true;
            }
        }
        return mode == ThemeMode.OSCURO;
    }

    public abstract Integer getDarkThemeRes();

    /**
     * The theme is set after super.onCreate but before any subclass setContentView. A null
     * resource for the active mode keeps the manifest theme.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isDarkThemeActive()) {
            if (getDarkThemeRes() != null) {
                setTheme(getDarkThemeRes());
            }
        } else {
            if (getLightThemeRes() != null) {
                setTheme(getLightThemeRes());
            }
        }
        getErrorReporter().setScreenName(getScreenName(), null);
        // On a package mismatch the activity finishes, but the rest of onCreate still runs.
        if (!skipsPackageCheck() && !getConfig().getAppPackage().equals(getPackageName())) {
            ActivityNotOriginal.start(getActivity(), getConfig().getAppPackage());
            finish();
        }
        // Applies the same double-back rule as handleBack, but without haptic feedback. When the
        // rule is enabled, the first press only calls onDoubleBackHint, and a second press within
        // 2000 ms calls closeScreen.
        getOnBackPressedDispatcher().i(new BackPressedCallback(true) {
            @Override
            public void onBackPressed() {
                try {
                    if (!isFinishing()) {
                        if (isDoubleBackToExitEnabled() && !exitPending) {
                            onDoubleBackHint();
                            exitPending = true;
                            runDelayed(2000, new Runnable() {
                                @Override
                                public void run() {
                                    exitPending = false;
                                }
                            });
                            return;
                        }
                        closeScreen();
                    }
                } catch (Throwable throwable) {
                    reportError(throwable);
                }
            }
        });
        // Analytics screens attach to the component. Other screens register with it only when they
        // skip the package check.
        if (usesAnalytics()) {
            getAppComponent().attachAnalytics(ActivityBase.this);
            Analytics.start(getConfig().getNetworkSettings(), ActivityBase.this);
        } else {
            if (skipsPackageCheck()) {
                getAppComponent().registerActivity(ActivityBase.this);
            }
        }
        // The wrapper forwards component events to this activity's own onUiShow, onUiHide and
        // onUiDestroy on the UI thread. It drops them once the activity is finishing or destroyed,
        // and errors are reported at both the posting step and the running step.
        if (usesUiCallbacks() || usesBillingCallbacks()) {
            uiCallbacks = new UiCallbacks() {
                @Override
                public void onUiShow() {
                    try {
                        if (!isFinishing()) {
                            runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        ActivityBase.this.onUiShow();
                                    } catch (Throwable throwable) {
                                        reportError(throwable);
                                    }
                                }
                            });
                        }
                    } catch (Throwable throwable) {
                        reportError(throwable);
                    }
                }

                @Override
                public void onUiHide() {
                    try {
                        if (!isFinishing()) {
                            runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        ActivityBase.this.onUiHide();
                                    } catch (Throwable throwable) {
                                        reportError(throwable);
                                    }
                                }
                            });
                        }
                    } catch (Throwable throwable) {
                        reportError(throwable);
                    }
                }

                @Override
                public void onUiDestroy() {
                    try {
                        if (!isFinishing()) {
                            runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        ActivityBase.this.onUiDestroy();
                                    } catch (Throwable throwable) {
                                        reportError(throwable);
                                    }
                                }
                            });
                        }
                    } catch (Throwable throwable) {
                        reportError(throwable);
                    }
                }
            };
            // Billing screens pass themselves along with the callbacks; otherwise only the
            // callbacks are attached. onDestroy detaches either kind through detachUi.
            if (usesBillingCallbacks()) {
                getAppComponent().attachBilling(asActivity(), uiCallbacks);
            } else {
                getAppComponent().attachUi(uiCallbacks);
            }
        }
    }

    /**
     * No-op hooks for subclasses, reached through the wrapper built in onCreate.
     */
    @Override
    public void onUiShow() {
    }

    @Override
    public void onUiHide() {
    }

    @Override
    public void onUiDestroy() {
    }

    /**
     * Overrides the always-on default with the stored haptic preference, which is true when unset.
     */
    @Override
    public boolean isHapticEnabled() {
        return getPreferences().getBoolean("haptic", true);
    }

    /**
     * Implements the error sink that the guarded helpers in ActivityCommon call.
     */
    @Override
    public final void reportError(Throwable throwable) {
        getErrorReporter().onError(throwable);
    }

    public boolean usesBillingCallbacks() {
        return false;
    }

    /**
     * Each of these billing and remote queries goes straight to the component, so a component must
     * exist.
     */
    public final void addBillingListener(BillingListener listener) {
        getAppComponent().addBillingListener(listener);
    }

    public final boolean isSubscribed() {
        return getAppComponent().isSubscribed();
    }

    public final boolean isBillingActive() {
        return getAppComponent().isBillingActive();
    }

    public final boolean isRemoteEnabled() {
        return getAppComponent().isRemoteEnabled();
    }

    /**
     * The empty default means attachBaseContext applies no language override.
     */
    protected final String getSavedLanguage() {
        return getPreferences().getString("idioma", "");
    }

    public abstract Integer getLightThemeRes();

    protected abstract String getScreenName();

    /**
     * Skipping the check also makes onCreate register a non-analytics screen with the component.
     */
    protected boolean skipsPackageCheck() {
        return false;
    }

    public boolean usesUiCallbacks() {
        return false;
    }

    public boolean usesAnalytics() {
        return false;
    }

    public boolean isDoubleBackToExitEnabled() {
        return false;
    }

    /**
     * Runs on clicks of the views listed by getClickableIds. It plays haptic feedback, then
     * applies the double-back rule, reporting any failure instead of throwing.
     */
    protected void handleBack() {
        try {
            if (!isFinishing()) {
                performHapticIfEnabled();
                if (isDoubleBackToExitEnabled() && !exitPending) {
                    onDoubleBackHint();
                    exitPending = true;
                    runDelayed(2000, new Runnable() {
                        @Override
                        public void run() {
                            exitPending = false;
                        }
                    });
                } else {
                    closeScreen();
                }
            }
        } catch (Throwable throwable) {
            reportError(throwable);
        }
    }

    public void closeScreen() {
        finish();
    }

    public void onDoubleBackHint() {
    }

    /**
     * Starts a fresh instance of the same concrete class in a new task and finishes this one. The
     * extras come from getExtrasBundle, so saved state wins over the original intent extras. If
     * reading them fails, the error is reported and the restart goes ahead without them.
     */
    public final void restartActivity() {
        Logger.info("Restarting: " + getScreenName());
        Intent intent = new Intent(getContext(), getClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Bundle extras = getExtrasBundle();
            if (extras != null) {
                intent.putExtras(extras);
            }
        } catch (Throwable throwable) {
            reportError(throwable);
        }
        startActivity(intent);
        finish();
    }

    public final void persistLanguage(String language) {
        getAppComponent().persistLanguage(language);
    }

    /**
     * A null mode is stored as AUTO. The stored mode takes effect the next time isDarkThemeActive
     * runs, as in onCreate or applySystemBars.
     */
    public final void setThemeMode(ThemeMode mode) {
        if (mode == null) {
            mode = ThemeMode.AUTO;
        }
        getPreferences().putInt("theme", mode.getValue());
    }

    /**
     * A missing preference reads as AUTO.
     */
    public final ThemeMode getThemeMode() {
        return ThemeMode.fromValue(getPreferences().getInt("theme", ThemeMode.AUTO.getValue()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.trackTime(System.currentTimeMillis() - lastResumeTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (usesAnalytics()) {
            getAppComponent().resume();
        }
        if (billingUpdatePending) {
            onBillingUpdate();
        }
        lastResumeTime = System.currentTimeMillis();
    }

    public final void markBillingUpdate() {
        billingUpdatePending = true;
    }

    public void onBillingUpdate() {
        Logger.info("BillingUpdate");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // getClickableIds is called twice here, so it must return the same array each time. Each
        // listed view gets a listener that runs handleBack.
        if (!listenersAttached && getClickableIds() != null) {
            listenersAttached = true;
            for (Integer id : getClickableIds()) {
                setClickListener(id, new ClickHandler() {
                    @Override
                    public void onClick(View v) {
                        handleBack();
                    }
                });
            }
        }
    }

    public Integer[] getClickableIds() {
        return null;
    }

    /**
     * Every inflation by layout id reapplies the system bar colors, and the light or dark icon
     * flags, from getStatusBarColor and getNavigationBarColor.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.v("");
            actionBar.r(false);
        }
        applySystemBars(getStatusBarColor(), getNavigationBarColor());
    }

    /**
     * Below Android M the window is left alone, but the dark or light hook at the end still runs.
     * setSystemUiVisibility replaces the whole flag set, so any flags set elsewhere on the decor
     * view are lost.
     */
    public void applySystemBars(int statusBarColor, int navigationBarColor) {
        boolean isDark = isDarkThemeActive();
        Window window = getWindow();
        View decorView = window.getDecorView();
        // In the light theme, each bar gets dark icons when ColorUtils judges its color light.
        // Below O only the status bar is handled. From O the navigation bar color is also set and
        // the flags are picked per pair; for example, a light status bar with a dark navigation
        // bar sets only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
        if (!isDark) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean isLightStatus = ColorUtils.isLightColor(statusBarColor);
                boolean isLightNav = ColorUtils.isLightColor(navigationBarColor);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (isLightStatus) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(statusBarColor);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    int flags = decorView.getSystemUiVisibility();
                    if (!isLightStatus) {
                        flags = flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    } else {
                        flags = flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                    decorView.setSystemUiVisibility(flags);
                } else {
                    window.setNavigationBarColor(navigationBarColor);
                    if (isLightNav && isLightStatus) {
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    } else if (!isLightNav && !isLightStatus) {
                        decorView.setSystemUiVisibility(0);
                    } else if (!isLightNav) {
                        if (isLightStatus) {
                            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    } else {
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    }
                }
            }
        } else {
            // In the dark theme, the light-icon flags are removed so the icons stay light; from O
            // every visibility flag is cleared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(statusBarColor);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    int flags = decorView.getSystemUiVisibility();
                    flags = flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    decorView.setSystemUiVisibility(flags);
                } else {
                    window.setNavigationBarColor(navigationBarColor);
                    decorView.setSystemUiVisibility(0);
                }
            }
        }
        if (isDark) {
            onDarkThemeEnabled();
        } else {
            onDarkThemeDisabled();
        }
    }

    public void onDarkThemeEnabled() {
    }

    public void onDarkThemeDisabled() {
    }

    public int getStatusBarColor() {
        return Color.WHITE;
    }

    public int getNavigationBarColor() {
        return Color.BLACK;
    }

    /**
     * Never returns null, since it falls back to a NoOpErrorReporter when the application gives
     * none. The field is cleared in onDestroy, so a later call fetches the reporter again.
     */
    public final ErrorReporter getErrorReporter() {
        if (errorReporter == null) {
            Application application = getApplication();
            if (application instanceof ApplicationBase) {
                errorReporter = ((ApplicationBase) application).getErrorReporter();
            }
            if (errorReporter == null) {
                errorReporter = new NoOpErrorReporter();
            }
        }
        return errorReporter;
    }

    /**
     * Returns null when the application is not an ApplicationBase. A non-null result is cached
     * until onDestroy.
     */
    public final AppConfig getConfig() {
        if (config == null) {
            Application application = getApplication();
            if (application instanceof ApplicationBase) {
                config = ((ApplicationBase) application).getConfig();
            }
        }
        return config;
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first, which tears down ActivityCommon's result launcher before the
        // component is detached.
        super.onDestroy();
        try {
            if (usesUiCallbacks() || usesBillingCallbacks()) {
                getAppComponent().detachUi();
            }
        } catch (Throwable throwable) {
            reportError(throwable);
        }
        if (usesAnalytics()) {
            getAppComponent().detachAnalytics();
        }
        // Dropping the cached references lets the application objects be fetched again if this
        // instance is used after destroy.
        uiCallbacks = null;
        remoteConfig = null;
        config = null;
        errorReporter = null;
        appComponent = null;
    }

    public ArrayList<MenuItem> getMenuItems() {
        return getAppComponent().getMenuSettings().getItems();
    }

    public final void detachFromComponent() {
        getAppComponent().detach();
    }

    public void attachToComponent() {
        getAppComponent().attach(asActivity());
    }

    /**
     * Returns this activity typed as ActivityBase, for component calls that need it.
     */
    public final ActivityBase asActivity() {
        return ActivityBase.this;
    }
}
