package es.torrivex.sdk.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.core.splashscreen.SplashScreen;

import es.torrivex.api.application.ApplicationBase;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Analytics;
import unnamed.AdFormat;
import unnamed.Background;
import unnamed.LogCategory;
import unnamed.Log;
import unnamed.MonetizationActivityListener;
import unnamed.MonetizationManager;
import unnamed.MonetizationConfig;

/**
 * Base splash activity.
 *
 * <p>It notifies the monetization manager of its lifecycle, runs {@link #loadAd()} in the
 * background for at least a minimum delay, optionally shows a splash ad and then calls
 * {@link #onSplashFinished()}.
 *
 * <p>Subclasses must implement {@link #getSplashTheme()} and decide what to do
 * when the splash period is over, typically launching the main app flow.</p>
 */
public abstract class ActivitySplash extends Activity implements MonetizationActivityListener{
    public static final Companion companion = new Companion();
    /** Cached reference to the monetization manager. */
    private MonetizationManager component;
    /** Lazy logger instance for this activity. */
    private Analytics logger;
    /** Cached splash configuration. */
    public MonetizationConfig splashConfig;
    /** Cached result of {@link #isThemedSplash()}. */
    private Boolean isThemed;
    /** Timestamp when the splash started; used for minimum/maximum delays. */
    private long startTime;
    /**
     * started makes showAd request the splash ad at most once per instance.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Set when a SPLASH ad is ready before the wait begins, so the delay runnable shows it
     * immediately.
     */
    private final AtomicBoolean adLoaded = new AtomicBoolean(false);
    /**
     * True while the delay runnable waits for an ad. onAdReady checks it to decide whether to show
     * the ad at once.
     */
    private final AtomicBoolean adShown = new AtomicBoolean(false);
    /**
     * Ensures only the first SPLASH ready event is handled.
     */
    private final AtomicBoolean handled = new AtomicBoolean(false);
    /**
     * All delays are in milliseconds and measured from startTime. An ad is shown only while now +
     * bufferMillis is before startTime + maxDelay, that is, before 3500 ms.
     */
    private final long minDelay = 1000;
    private final long maxDelay = 4000;
    private final long bufferMillis = 500;
    /**
     * Returns the flags passed to the monetization manager for this splash.
     *
     * @return combined splash flags
     */
    public abstract int getSplashTheme();
    public abstract int getContentLayout();

    protected final void onLayoutReady () {}
    /**
     * Hook called when the splash must finish and navigate forward
     * (e.g. start the main activity).
     */
    public abstract void onSplashFinished();
    public abstract void loadAd();
    public abstract Integer getThemeOverride();
    public abstract void setupThemedLayout();
    public abstract void setupPlainLayout();
    /**
     * Navigation forward happens in the manager's onDone callback, not here.
     */
    private void showAd(){
        if (!this.started.get()) {
            this.started.set(true);
            getComponent().stateChecker.show(AdFormat.SPLASH, getSplashTheme(), null, this, new MonetizationManager.Callback() {
                @Override
                public void onDone() {
                    onSplashFinished();
                }
            });
        }
    }

    /**
     * A missing extra or any failure reading it counts as not skipping.
     */
    private boolean hasSkipFlag(){
        try {
            return getIntent().getBooleanExtra("FLAG_SKIP_AD", false);
        }
        catch(Throwable t){
            return false;
        }
    }

    /**
     * Relaunches the same activity class in a new task, copying the extras so FLAG_SKIP_AD
     * survives the restart.
     */
    public final void restartSplash() {
        Log.error("Restarting: Splash");
        Intent in = new Intent(this, getClass());
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try{
            Bundle bundle;
            if (getIntent() != null) { bundle = getIntent().getExtras(); } else { bundle = null; }
            if (bundle != null) { in.putExtras(bundle); }
        }
        catch(Throwable throwable) {
            getLogger().logError( null, null, throwable);
        }
        startActivity(in);
        finish();
    }

    private static final boolean isSplashReady() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.getComponent().onActivityCreated(getSplashTheme(), this);
        try {
            // Window features must be requested before any content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            Integer themeOverride = this.getThemeOverride();
            // The compat splash path applies only with no skip flag, no ads reported by the
            // manager and a theme override. It sets no content view; the override theme is applied
            // right after super.onCreate.
            if (!hasSkipFlag() && getComponent().hasNoAds() && themeOverride != null) {
                SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
                super.onCreate(savedInstanceState);
                setTheme(themeOverride);
                splashScreen.setKeepOnScreenCondition(ActivitySplash::isSplashReady);
            } else {
                super.onCreate(savedInstanceState);
                // A null theme from the monetization config keeps the manifest theme. The theme is set before
                // setContentView so the layout inflates with it.
                if (isThemedSplash()) {
                    if (this.getSplashConfig().getThemedTheme() != null) {
                        setTheme(this.getSplashConfig().getThemedTheme());
                    }
                } else if (getSplashConfig().getPlainTheme() != null) {
                    setTheme(this.getSplashConfig().getPlainTheme());
                }
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(getContentLayout());
                this.onLayoutReady();
            }
        }
        catch(Throwable throwable){
            getLogger().logError(LogCategory.SDK, "Error durante el Splash", throwable);
            // Execution continues after restartSplash, so the background wait below still starts.
            // The isFinishing check there stops this instance from moving on.
            restartSplash();
        }
        // Taken after setup, so the minimum and maximum delays count from here rather than from
        // activity creation.
        this.startTime = System.currentTimeMillis();
        Background.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // loadAd runs on the background thread before the delay is measured. If it
                    // takes 300 ms, the thread sleeps the remaining 700 ms; past 1000 ms there is
                    // no sleep.
                    loadAd();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed < minDelay) {
                        Background.INSTANCE.sleep(minDelay - elapsed);
                    }
                    if (!isFinishing()) {
                        runOnUiThread(new ActivitySplashDelayRunnable(ActivitySplash.this));
                    }
                }
                catch(Throwable throwable){
                    getLogger().logError(LogCategory.SDK, "Error durante el Splash 2", throwable);
                    restartSplash();
                }
            }
        });
    }

    /**
     * Bypasses the login check applied by startActivity.
     */
    public final void startActivityDirect(Intent intent) {
        super.startActivity(intent);
    }

    /**
     * Releases the current activity reference used by the monetization manager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (component != null) {
                // Clearing the cached field makes any later getComponent resolve the manager
                // again.
                component.clearCurrentActivity(this);
                component = null;
            }
        } catch (Throwable ignored) { }
    }

    /** Notifies monetization manager that the activity is no longer in foreground. */
    @Override
    protected void onPause() {
        super.onPause();
        this.getComponent().onActivityPaused(getSplashTheme(), this);
    }

    /** Notifies monetization manager that the activity is in foreground again. */
    @Override
    protected void onResume() {
        super.onResume();
        this.getComponent().onActivityResumed(getSplashTheme(), this);
    }

    /** Notifies monetization manager that the activity is visible but not interactive. */
    @Override
    protected void onStart() {
        super.onStart();
        this.getComponent().launchActivity(getSplashTheme(), this);
    }

    /**
     * Gets (or resolves) the monetization manager from the Application, caching the result.
     */
    public final MonetizationManager getComponent() {
        // Null when the application is not an ApplicationBase or built no monetization manager.
        // Null is not cached, so it is looked up again on each call.
        if (component == null) {
            Application app = getApplication();
            if (app instanceof ApplicationBase) {
                component = ((ApplicationBase) app).getComponent();
            }
        }
        return component;
    }

    public final MonetizationConfig getSplashConfig() {
        if(this.splashConfig == null){
            ApplicationBase.Companion companion = ApplicationBase.companion;
            this.splashConfig = companion.getConfigOrDefault(this).getMonetization();
        }
        return this.splashConfig;
    }

    /**
     * Gets (or resolves) the logger from the Application.
     */
    public final Analytics getLogger() {
        if (this.logger == null) {
            ApplicationBase.Companion companion = ApplicationBase.companion;
            this.logger = companion.getLoggerOrDefault(this);
        }
        return logger;
    }

    /**
     * Resolved once so the theme choice in onCreate and the layout setup in setContentView always
     * agree.
     */
    public final boolean isThemedSplash(){
        if (isThemed == null) {
            isThemed = ActivityThemed.Companion.createSettings().getTheme(this);
        }
        return isThemed;
    }

    @Override
    public void setContentView(int layoutResId) {
        // After inflation, exactly one of the two setup hooks runs, chosen by the cached themed
        // flag.
        super.setContentView(layoutResId);
        if(isThemedSplash()){
            setupThemedLayout();
        }
        else {
            setupPlainLayout();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        try {
            // When preStartActivity returns true, the intent goes to the login launcher instead of
            // being started.
            if (ActivityThemed.Companion.shouldRedirectIntent(true, intent, this)) {
                ApplicationBase.companion.launchLogin(intent, this);
                return;
            }
            super.startActivity(intent);
        }
        catch(Throwable throwable) {
            // Start failures are logged, not rethrown, so callers cannot detect them.
            ActivityUtils.Companion.logError(throwable);
        }
    }

    @Override
    public void onAdClosed(AdFormat format) {
        if (format == AdFormat.SPLASH) {
            if (!hasSkipFlag()) {
                // Ready events after the first are ignored even if the first was not used.
                if (!this.handled.getAndSet(true)) {
                    if (!this.adShown.get()) {
                        this.adLoaded.set(true);
                    } else if ((System.currentTimeMillis() + bufferMillis) < this.startTime + maxDelay) {
                        showAd();
                    }
                }
            }
        }
    }

    @Override
    public void onAdRequested(AdFormat format) {
    }

    public static final class Companion {
        // Relaunches the app's launcher activity with the skip-ad flag
        public final void launchMainWithSkip(boolean skip, Activity activity) {
            try {
                // If the package has no launch intent, the resulting exception is logged and
                // nothing is started.
                Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.getApplicationContext().getPackageName());
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.putExtra("FLAG_SKIP_AD", skip);
                // A fresh MAIN/LAUNCHER intent targets the launcher component so the skip extra is
                // delivered to it.
                intent.setComponent(launchIntent.getComponent());
                // Past the screen's login check: the splash's own start of the menu asks for it.
                if (activity instanceof ActivityThemed) ((ActivityThemed) activity).startActivityDirect(intent); else activity.startActivity(intent);
            }
            catch(Throwable throwable){
                ApplicationBase.Companion companion = ApplicationBase.companion;
                companion.getLoggerOrDefault(activity).logError(LogCategory.SDK,null, throwable);
            }
        }

        private Companion() {
        }
    }

    public ActivitySplash() {
    }

    /**
     * Package-level accessors used by the delay and hide runnables.
     */
    public static void runShowAd(ActivitySplash splash) {
        splash.showAd();
    }

    public static long getBufferMillis(ActivitySplash splash) {
        return splash.bufferMillis;
    }

    public static AtomicBoolean getAdLoadedFlag(ActivitySplash splash) {
        return splash.adLoaded;
    }

    public static AtomicBoolean getAdShownFlag(ActivitySplash splash) {
        return splash.adShown;
    }

    public static long getMaxDelay(ActivitySplash splash) {
        return splash.maxDelay;
    }

    public static long getStartTime(ActivitySplash splash) {
        return splash.startTime;
    }

    public static long getMinDelay(ActivitySplash splash) {
        return splash.minDelay;
    }

    public static AtomicBoolean getStartedFlag(ActivitySplash splash) {
        return splash.started;
    }

}
