/*
 * Base activity that connects each screen to app-wide services: onCreate pulls a logger, a theme
 * flag, the config, a monetization manager and a view helper from the application, applies the
 * theme, registers local broadcast receivers and a back-press callback, and reports the placement
 * to the monetization manager. The pause, resume, start and destroy callbacks forward to the same
 * manager. Most getters throw if called before onCreate fills their field. Restarts go through
 * restartActivity, which relaunches the same class with the carried-over extras, and outgoing
 * intents pass through the startActivity override, which may hand them to a login flow instead.
 */
package es.torrivex.sdk.activity;

import kotlin.jvm.internal.Intrinsics;
import color.dev.com.tangerine.R;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import es.torrivex.api.application.ApplicationBase;
import es.torrivex.sdk.activity.types.ActivityThanksDonationBurger;
import es.torrivex.sdk.activity.types.ActivityThanksDonationCoffee;
import es.torrivex.sdk.activity.types.ActivityThanksDonationCroissant;
import es.torrivex.sdk.activity.types.ActivityThanksPurchase;
import es.torrivex.sdk.activity.types.ActivityThanksSubscription;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.TimeTracker;
import unnamed.LogCategory;
import unnamed.ThemeSettings;
import unnamed.ColorUtils;
import unnamed.Purchase2;
import unnamed.BillingActivityHelper;
import unnamed.Placement;
import unnamed.AdFormat;
import unnamed.MonetizationActivityListener;
import unnamed.LanguageSettings;
import unnamed.MonetizationManager;
import unnamed.PremiumChecker;
import unnamed.Analytics;
import unnamed.ActivityDelegate;
import unnamed.ReceiverEntry;
import unnamed.SupportBase;
import unnamed.ClickListener;
import unnamed.Log;

public abstract class ActivityThemed extends AppCompatActivity implements MonetizationActivityListener {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final ThemeSettings createSettings() {
            return new ThemeSettings();
        }

        /**
         * Returns true only when the application object is an ApplicationBase whose session has
         * not expired; any other application type, an expired session or any thrown error gives
         * false, with the error reported first.
         */
        public final boolean shouldShowAds(Context context) {
            try {
                Application application = (Application) context.getApplicationContext();
                ApplicationBase applicationBase = application instanceof ApplicationBase ? (ApplicationBase) application : null;
                if (applicationBase != null) {
                    if (!applicationBase.isSessionExpired()) {
                        return true;
                    }
                }
                return false;
            } catch (Throwable th) {
                ErrorReporter.INSTANCE.report(th);
                return false;
            }
        }

        /**
         * Decides whether an outgoing intent is routed elsewhere: the target class must start with
         * one of two fixed prefixes or with its own package name, and the app session must still
         * be live. Example: class "com.app.Main" in package "com.app" matches on the third test;
         * class "com.lib.X" in package "com.app" fails all three and gives false. A null intent or
         * component also gives false.
         */
        public final boolean shouldRedirectIntent(boolean redirectPayments, Intent intent, Context context) {
            boolean devPrefixMatch;
            boolean sdkPrefixMatch;
            boolean packageMatch;
            try {
                ComponentName component = intent == null ? null : intent.getComponent();
                if (component != null) {
                    component.getClassName();
                    component.getPackageName();
                }
                if (component != null) {
                    String className = component.getClassName();
                    String packageName = component.getPackageName();
                    devPrefixMatch = className.startsWith("es.renlarel.");
                    if (devPrefixMatch) {
                        sdkPrefixMatch = true;
                    } else {
                        sdkPrefixMatch = className.startsWith("es.torrivex.sdk");
                    }
                    if (sdkPrefixMatch) {
                        packageMatch = true;
                    } else {
                        packageMatch = className.startsWith(packageName);
                    }
                    if (packageMatch) {
                        Application application = (Application) context.getApplicationContext();
                        ApplicationBase applicationBase = application instanceof ApplicationBase ? (ApplicationBase) application : null;
                        if (applicationBase != null) {
                            // The pause time is cleared before the session check, so with
                            // redirectPayments true the check that follows sees the cleared value.
                            if (redirectPayments) {
                                applicationBase.clearPauseTime();
                            }
                            if (!applicationBase.isSessionExpired()) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            } catch (Throwable th) {
                ErrorReporter.INSTANCE.report(th);
                return false;
            }
        }
    }

    /**
     * Each call builds a fresh ThemeSettings; no instance is cached.
     */
    public static ThemeSettings getThemeSettings() {
        return Companion.createSettings();
    }

    public interface ActivityResultListener {
        void onResult(ActivityResult activityResult);
    }

    /**
     * One-shot flags: getAndSet(false) in the ad callbacks lets each related subclass hook run at
     * most once per activity instance.
     */
    private final AtomicBoolean interstitialFirstShow = new AtomicBoolean(true);
    private final AtomicBoolean interstitialPending = new AtomicBoolean(true);
    private MonetizationManager adsManager;
    private boolean actionsRegistered;
    private BillingActivityHelper bannerManager;
    private SupportBase config;
    /**
     * True between the first and second back press of the exit-confirm flow; a delayed task resets
     * it.
     */
    private boolean exitPending;
    private ActivityViewHelper activityController;
    private Analytics logger;
    /**
     * The bundle passed to onCreate; when present, getExtrasOrEmpty prefers it over the intent's
     * extras.
     */
    private Bundle savedState;
    /**
     * Set in onResume and read in onPause to measure how long the screen stayed in the foreground.
     */
    private long resumedAt;
    /**
     * Theme flag read once in onCreate; it chooses the theme resource, the bar colours and which
     * of the two theme-ready hooks setContentView calls.
     */
    private boolean themed;
    /**
     * Set by purchase and subscription results so that the next onStart restarts the screen.
     */
    private boolean restartRequested;
    private final AtomicBoolean rewardedFirstShow = new AtomicBoolean(true);
    private final AtomicBoolean rewardedPending = new AtomicBoolean(true);
    private final AtomicBoolean splashPending = new AtomicBoolean(true);

    public final void onDarkThemeReady() {
    }

    public final void onLightThemeReady() {
    }

    /**
     * NEW_TASK is set, the intent it was started with (action, data, type, extras) is carried over,
     * then this instance finishes. If the extras cannot be copied, the error is logged and it goes on.
     */
    public void restartActivity() {
        Log.info("Restarting: " + getScreenName());
        // The copy keeps action, data, type and extras of the current intent; setClass points it
        // at the runtime subclass, not at this base class.
        Intent newActivity = new Intent(getIntent()).setClass(getActivity(), getClass());
        newActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try{

            Intrinsics.checkNotNull(newActivity.putExtras(getExtrasOrEmpty()));
        }catch (Throwable t){
            getLogger().logError(null,null,t);
        }
        // Goes through the startActivity override below, so a restart can be routed to the login
        // flow like any other intent.
        startActivity(newActivity);
        finish();
    }

    public abstract String getScreenName();

    public int getPlacement() {
        return Placement.DEFAULT;
    }

    public void onRelaunchNeeded() {
        restartActivity();
    }

    public final void requestRestart() {
        restartActivity();
    }

    public void onInterstitialShown() {
    }

    public void onInterstitialClosed() {
    }

    public void onRewardedShown() {
    }

    public void onRewardedClosed() {
    }

    public final void onReady() {
    }

    public final void onSplashShown() {
    }

    public Integer[] getActionButtonIds() {
        return null;
    }

    public ReceiverEntry[] getReceivers() {
        return null;
    }


    /**
     * Precedence: saved state, then intent extras, then a new empty bundle, so callers never
     * receive null. Because onSaveInstanceState copies the intent extras into the saved state, a
     * recreated activity still finds them here.
     */
    public final Bundle getExtrasOrEmpty() {

        if(savedState != null)return savedState;

        Intent intent = getIntent();

        Bundle receivedBundle = intent != null ? intent.getExtras() : null;
        return receivedBundle == null ? new Bundle() : receivedBundle;
    }

    public final ActivityDelegate createActivityDelegate() {
        return new ActivityDelegate(getActivity());
    }

    /**
     * Throws if called before onCreate has set the field; getAdsManager, getLogger and
     * getActivityController follow the same rule.
     */
    public final SupportBase getConfig() {
        SupportBase config = this.config;
        Intrinsics.checkNotNull(config);
        return config;
    }

    public final MonetizationManager getAdsManager() {
        MonetizationManager adsManager = this.adsManager;
        Intrinsics.checkNotNull(adsManager);
        return adsManager;
    }

    public final int getNavigationBarColor() {
        return getConfig().getMonetization().navigationBarColor(themed, getActivity());
    }

    /**
     * Built lazily on first use from the ads manager's screen controller; onDestroy clears it and
     * sets it back to null.
     */
    public final BillingActivityHelper getBanner() {
        if (this.bannerManager == null) {
            this.bannerManager = getAdsManager().screenController.createBillingHelper(this);
        }
        return this.bannerManager;
    }

    public final Analytics getLogger() {
        Analytics logger = this.logger;
        Intrinsics.checkNotNull(logger);
        return logger;
    }

    public final Analytics getAnalytics() {
        return getLogger();
    }

    public final PremiumChecker getPremiumManager() {
        return getAdsManager().premiumChecker;
    }

    public final int getStatusBarColor() {
        return getConfig().getMonetization().statusBarColor(themed, getActivity());
    }

    public final ActivityViewHelper getActivityController() {
        ActivityViewHelper activityController = this.activityController;
        Intrinsics.checkNotNull(activityController);
        return activityController;
    }

    public void onExitWarningShown() {
    }

    public boolean isExitConfirmEnabled() {
        return false;
    }

    /**
     * The arguments are checked independently, so one call can open several thank-you screens and
     * then restart. A purchase or a subscription only marks a restart for the next onStart, while
     * isPremium restarts at once.
     */
    public final void handlePurchaseResult(Purchase2 purchase, Purchase2 donation, Purchase2 subscription, boolean isPremium) {

        if (purchase != null) {
            markRestartRequested();
            ActivityThanksPurchase.Companion.launch(getActivity());
        }

        if (donation != null) {

            // Only the three donation product types open a screen; any other type shows nothing.
            switch (donation.getProductType()) {
                case DONACION_1:
                    ActivityThanksDonationCoffee.Companion.launch(getActivity());
                    break;
                case DONACION_2:
                    ActivityThanksDonationCroissant.Companion.launch(getActivity());
                    break;
                case DONACION_3:
                    ActivityThanksDonationBurger.Companion.launch(getActivity());
                    break;
                default:
                    break;
            }
        }

        if (subscription != null) {

            markRestartRequested();
            ActivityThanksSubscription.Companion.launch(getActivity());
        }

        if (isPremium) {
            restartActivity();
        }
    }

    /**
     * Works only while the view helper reports the activity as alive. With exit confirmation on,
     * the first press shows a hint and the second leaves. Example: press at 0 s shows the hint, a
     * press at 1.5 s leaves; if the second press comes at 2.5 s the flag has already been reset,
     * so the hint shows again.
     */
    private void handleBackPress() {
        try {
            if (getActivityController().isActivityAlive()) {

                if (!isExitConfirmEnabled()) {
                    launchPreviousActivity();

                } else if (exitPending) {

                    launchPreviousActivity();
                } else {
                    getActivityController().setTextFromRes(R.string.app_basic_presiona_atras_otra_vez);
                    onExitWarningShown();
                    exitPending = true;

                    final ActivityThemed activity = this;

                    // A second back press within this delay leaves the screen
                    getActivityController().postDelayed(2000L, () -> activity.exitPending = false);
                }
            }
        } catch (Throwable throwable) {
            getLogger().logError(LogCategory.SDK, "back_button", throwable);
        }
    }

    /**
     * Reopens the screen stored under the extra key only if that intent resolves to an activity in
     * this app's own package. Any error while reading or starting it is ignored, and finish() runs
     * in every case.
     */
    public void launchPreviousActivity() {
        try {
                Intent previous = getExtrasOrEmpty().getParcelable("EXTRA_ACTIVIDAD_ANTERIOR");

                if (previous != null && isOwnActivity(previous)) {
                    startActivity(previous);
                }

        } catch (Throwable ignored) {
        }
        finish();
    }

    private boolean isOwnActivity(Intent intent) {
        // resolveActivity returns null when no activity handles the intent, which counts as not
        // our own.
        ComponentName component = intent.resolveActivity(getPackageManager());
        return component != null && getPackageName().equals(component.getPackageName());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        try {
            // An empty or null language keeps the system locale and attaches the context
            // unchanged.
            String language = LanguageSettings.instance.getLanguage();
            if (language == null || language.length() == 0) {
                super.attachBaseContext(newBase);
                return;
            }

            Configuration configuration = newBase.getResources().getConfiguration();
            Locale currentLocale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                currentLocale = configuration.getLocales().get(0);
            } else {
                currentLocale = configuration.locale;
            }

            // The locale is forced only when its language code differs from the stored one, so a
            // matching locale leaves the context as it is.
            if (!Intrinsics.areEqual(currentLocale.getLanguage(), language)) {
                Locale forcedLocale = new Locale(language);
                // The process-wide default locale changes too, not only this activity's resources.
                Locale.setDefault(forcedLocale);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    configuration.setLocale(forcedLocale);
                } else {
                    configuration.locale = forcedLocale;
                }

                newBase = newBase.createConfigurationContext(configuration);
            }

            super.attachBaseContext(new ContextWrapper(newBase));
        } catch (Throwable th) {
            getLogger().logError(LogCategory.SDK, null, th);
            return;
        }
    }

    @Override
    public void startActivity(Intent intent) {
        try {
            boolean z = false;
            // On true the intent goes to the application's login launcher and the requested screen
            // is not started here; any error is reported and nothing is started.
            z = Companion.shouldRedirectIntent(false, intent, this);
            if (z) {
                ApplicationBase.companion.launchLogin(intent,this);
                return;
            } else {
                super.startActivity(intent);
                return;
            }
        } catch (Throwable th) {
            ErrorReporter.INSTANCE.report(th);
        }
    }

    public final void markRestartRequested() {
        restartRequested = true;
    }

    public final ActivityThemed getActivity() {
        return this;
    }

    @Override
    public void onAdRequested(AdFormat format) {
        // Splash requests need no action; interstitial and rewarded requests consume their
        // first-show flag.
        switch (format) {
            case SPLASH:

                break;

            case INTERSTITIAL:


                if (interstitialFirstShow.getAndSet(false) && !interstitialPending.get()) {
                    onInterstitialShown();
                }

                break;

            case REWARDED:

                AtomicBoolean atomicBoolean = rewardedFirstShow;
                if (atomicBoolean.getAndSet(false) && !rewardedPending.get()) {

                    onRewardedShown();
                }
                break;
        }
    }


    @Override
    public void onAdClosed(AdFormat format) {
        // Runs the request handling first, so the first-show flags are consumed before the close
        // flags are checked.
        onAdRequested(format);

        switch (format) {
            // Each pending flag lets its close hook run once; later close events for the same
            // format do nothing.
            case SPLASH:
                AtomicBoolean atomicBoolean = splashPending;
                if (atomicBoolean.getAndSet(false)) {
                    onSplashShown();
                }
                break;
            case INTERSTITIAL:
                AtomicBoolean atomicBoolean2 = interstitialPending;
                if (atomicBoolean2.getAndSet(false)) {
                    onInterstitialClosed();
                }
                break;
            case REWARDED:
                AtomicBoolean atomicBoolean3 = rewardedPending;
                if (atomicBoolean3.getAndSet(false)) {
                    onRewardedClosed();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Touch the decor view before the activity is created
        try {
            // Reading the decor view forces the window to build it before super.onCreate; any
            // failure here is ignored.
            Window window = getWindow();

            Intrinsics.checkNotNull(window.getDecorView());
        } catch (Throwable t) {

        }

        super.onCreate(savedInstanceState);

        // The fields below must be set in this order before any getter is used; getConfig,
        // getLogger and getAdsManager throw while their field is null.
        savedState = savedInstanceState;
        this.logger = ApplicationBase.companion.getLoggerOrDefault(getActivity());
        this.themed = Companion.createSettings().getTheme(getActivity());
        this.config = ApplicationBase.companion.getConfigOrDefault(getActivity());
        this.adsManager = ApplicationBase.companion.getComponentOrNull(getActivity());
        this.activityController = ActivityViewHelper.companion.create(getActivity());
        // A null resource id keeps whatever theme the manifest gave the activity.
        Integer themeResId = getConfig().getMonetization().themeResId(this.themed);
        if (themeResId != null) {
            int intValue = themeResId.intValue();
            setTheme(intValue);
        }
        try {
            // Receivers are registered with the app-local broadcast manager. onDestroy unregisters
            // the objects returned by a second call to getReceivers, so it should return the same
            // receiver instances both times.
            ReceiverEntry[] receiverArr = getReceivers();
            if (receiverArr != null && receiverArr.length != 0) {
                try {

                    for (ReceiverEntry receiverEntry : receiverArr) {

                        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiverEntry.getReceiver(),
                                receiverEntry.getFilter());
                    }
                } catch (Throwable th) {
                    getLogger().logError(LogCategory.SDK, null, th);
                }
            }
        } catch (Throwable th2) {
            getLogger().logError(LogCategory.SDK, "fallo cargando broadcasts", th2);
        }
        getLogger().trackScreen(getScreenName(), null);
        // The screen closes only when the configured app id differs from the package name and the
        // screen controller also reports a wrong package.
        boolean z2 = !Intrinsics.areEqual(getConfig().getAppId(), getPackageName());
        if (z2 && getAdsManager().screenController.isWrongPackage(getActivity())) {
            finish();
        }

        try {
            // The callback is enabled from the start, so every back press goes through
            // handleBackPress instead of the default finish.
            getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    ActivityThemed.this.handleBackPress();
                }
            });
        } catch (Throwable th4) {
            getLogger().logError(LogCategory.SDK, "Fallo cargando back button", th4);
        }
        getAdsManager().onActivityCreated(getPlacement(), this);
        if (Companion.shouldShowAds(getActivity())) {
            restartActivity();
        }
        // onReady is skipped when an earlier step has already called finish().
        if (!isFinishing()) {
            onReady();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Fields are read directly, not through the throwing getters, so a partly created
            // activity can still be torn down.
            if (this.adsManager != null) {
                MonetizationManager adsManager2 = this.adsManager;
                Intrinsics.checkNotNull(adsManager2);
                adsManager2.clearCurrentActivity(this);
            }
        } catch (Throwable ignored) {
        }
        try {
            if (this.bannerManager != null) {
                BillingActivityHelper billingActivityHelper = this.bannerManager;
                Intrinsics.checkNotNull(billingActivityHelper);
                billingActivityHelper.clear2();
                this.bannerManager = null;
            }
        } catch (Throwable ignored) {
        }
        try {
            ReceiverEntry[] receiverArr = getReceivers();

            // Each receiver is unregistered in its own try block, so one failure does not stop the
            // rest.
            if (receiverArr != null) {

                for (ReceiverEntry eventListener : receiverArr) {

                    try {
                        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(eventListener.getReceiver());

                    } catch (Throwable th) {
                        getLogger().logError(LogCategory.SDK, null, th);
                    }
                }
            }
        } catch (Throwable th) {
            getLogger().logError(LogCategory.SDK, null, th);
        }
        // The logger is dropped last because the receiver loop above may still log through it;
        // getLogger throws after this line.
        this.logger = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        getAdsManager().onActivityPaused(getPlacement(), this);
        // Elapsed foreground time in milliseconds; example: resumed at 1000, paused at 4500, so
        // 3500 is recorded.
        TimeTracker.instance.record(System.currentTimeMillis() - this.resumedAt);
    }

    @Override
    protected void onResume() {

        super.onResume();
        getAdsManager().onActivityResumed(getPlacement(), this);
        this.resumedAt = System.currentTimeMillis();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        try {
            // Copies the launch extras into the saved state so that getExtrasOrEmpty still returns
            // them after recreation.
            if (getIntent() != null && getIntent().getExtras() != null) {

                outState.putAll(getIntent().getExtras());

            }

        } catch (Throwable t) {
            getLogger().logError(LogCategory.SDK, null, t);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The guard binds the action buttons only on the first start, not again when the screen
        // returns from the background.
        if (!this.actionsRegistered) {
            this.actionsRegistered = true;
            Integer[] actionButtonIds = getActionButtonIds();
            if (actionButtonIds != null) {
                final ActivityThemed activity = this;
                for (Integer id: actionButtonIds) {

                    int idRes = id;

                    // Each listed view id gets a click handler that acts like a back press.
                    getActivityController().setClick(idRes, new ClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleActionClick(activity, v);
                        }
                    });
                }
            }
        }
        getAdsManager().launchActivity(getPlacement(), this);
        // A purchase or subscription made while away restarts the screen here when it comes back
        // to the front.
        if (this.restartRequested) {
            restartActivity();
        }
    }

    private static void handleActionClick(ActivityThemed activity, View view) {
        activity.handleBackPress();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        try {
            // The action bar, if any, shows no title and no up arrow.
            if (getSupportActionBar() != null) {

                ActionBar supportActionBar = getSupportActionBar();

                Intrinsics.checkNotNull(supportActionBar);

                supportActionBar.setTitle("");
                supportActionBar.setDisplayHomeAsUpEnabled(false);
            }
            Window window = getWindow();
            View decor = window.getDecorView();



            int statusBarColor = getStatusBarColor();
            int navBarColor = getNavigationBarColor();

            // The light path decides icon contrast from the brightness of each bar colour; the
            // themed path further down always asks for light icons.
            if (!this.themed) {
                int sdkInt = Build.VERSION.SDK_INT;

                ColorUtils colorUtils = ColorUtils.instance;
                boolean isLightStatusBar = colorUtils.isLightColor(statusBarColor);
                boolean isLightNav = colorUtils.isLightColor(navBarColor);

                window.addFlags(Integer.MIN_VALUE);
                window.clearFlags(67108864);
                if (isLightStatusBar) {
                    decor.setSystemUiVisibility(8192);
                }
                window.addFlags(Integer.MIN_VALUE);
                window.setStatusBarColor(statusBarColor);
                if (sdkInt >= 26) {

                    window.setNavigationBarColor(navBarColor);

                    if (isLightNav && isLightStatusBar) {
                        // The four branches set the light status bar flag only when the status bar
                        // colour is light and the light navigation bar flag only when the
                        // navigation colour is light. Each call replaces every flag, including the
                        // one set above.
                        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

                    } else if (!isLightNav && !isLightStatusBar) {
                        decor.setSystemUiVisibility(0);

                    } else if (isLightNav) {
                        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

                    } else {
                        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                    }
                } else {
                    // Before API 26 only the status bar is adjusted: bit 8192 is set or cleared by
                    // mask (-8193 is its complement) while the other visibility bits are kept.
                    int v2 = decor.getSystemUiVisibility();
                    decor.setSystemUiVisibility(isLightStatusBar ? v2 | 8192 : v2 & -8193);
                }


            } else {
                int sdkInt = Build.VERSION.SDK_INT;

                window.addFlags(Integer.MIN_VALUE);
                window.clearFlags(67108864);
                window.setStatusBarColor(statusBarColor);

                if (sdkInt >= 26) {
                    window.setNavigationBarColor(navBarColor);
                    // The themed (dark) path asks for light icons on both bars on API 26 and later.
                    decor.setSystemUiVisibility(0);
                } else {
                    // Clears bit 8192 and keeps the other visibility bits, matching the light-icon
                    // choice made for API 26 and later.
                    decor.setSystemUiVisibility(decor.getSystemUiVisibility() & -8193);
                }


            }
            if (this.themed) {
                onDarkThemeReady();
            } else {
                onLightThemeReady();
            }
        } catch (Throwable th) {
            getLogger().logError(LogCategory.SDK, null, th);
        }
    }

    /**
     * Calls the framework method directly and skips the redirect check in the startActivity
     * override.
     */
    public final void startActivityDirect(Intent intent) {
        super.startActivity(intent);
    }

}
