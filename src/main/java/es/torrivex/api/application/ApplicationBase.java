package es.torrivex.api.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.startup.AppInitializer;

import com.google.android.material.color.DynamicColors;

import es.torrivex.sdk.activity.login.ActivityLogin;
import es.torrivex.sdk.activity.types.ActivityErrorCaptured;

import unnamed.Analytics;
import unnamed.AppLock;
import unnamed.DefaultSupportBase;
import unnamed.LightComponent;
import unnamed.LogCategory;
import unnamed.Log;
import unnamed.MonetizationManager;
import unnamed.NetworkUtils;
import unnamed.NoOpAnalyticsTracker;
import unnamed.PreferencesStore;
import unnamed.SecondaryConfig;
import unnamed.SupportBase;

/**
 * Base Application class that provides DI, lifecycle and crash handling.
 *
 * <p>This class initializes the SDK components (e.g. PreferencesStore, MonetizationManager)
 * and exposes convenience accessors for the monetization configuration and logger.</p>
 *
 * <p>Subclasses must implement the following members:
 * - isAdEnabled(): whether ads are enabled in this host app
 * - createConfig(logger): SupportBase — supply the app configuration
 * - createSecondaryConfig(): SecondaryConfig — supply the secondary config</p>
 */
public abstract class ApplicationBase extends Application {

    /** Backing field for the MonetizationManager instance. */
    private MonetizationManager component;
    /**
     * Only one of component and lightComponent is set by onCreate, chosen by isAdEnabled(); the
     * other stays null.
     */
    private LightComponent lightComponent;

    /**
     * Whether ads are enabled in this host app.
     */
    public abstract boolean isAdEnabled();
    /**
     * Creates the app configuration.
     *
     * @param logger Ready-to-use analytics logger
     * @return SupportBase implementation
     */
    public abstract SupportBase createConfig(Analytics logger);
    /**
     * Creates the secondary config implementation.
     *
     * @return {@link SecondaryConfig} instance
     */
    public abstract SecondaryConfig createSecondaryConfig();

    /**
     * Returns the active analytics logger: from the monetization manager if present,
     * otherwise from the lightweight component.
     */
    public final Analytics getLogger() {
        // The null check picks whichever component onCreate built for this app.
        if (component != null) {
            return component.logger;
        } else {
            return lightComponent.getLogger();
        }
    }

    /**
     * Returns the active configuration: from the monetization manager if present,
     * otherwise from the lightweight component.
     */
    public final SupportBase getConfig() {
        if (component != null) {
            return component.adsProvider;
        } else {
            return lightComponent.getConfig();
        }
    }

    /**
     * Gets the underlying MonetizationManager instance (internal use).
     */
    /** The app's name and logo for the SDK's promo screen; none unless the app gives them. */ public unnamed.AppBranding getBranding() { return null; }

    public final MonetizationManager getComponent() {
        return this.component;
    }

    /** App-wide crash handler: logs, forwards the error to ActivityErrorCaptured when ads are enabled, and exits. */
    private final Thread.UncaughtExceptionHandler crashHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            // Each step has its own try so a failure in logging or reporting cannot stop the
            // process from exiting.
            try {
                getLogger().logError(LogCategory.CRASH,null, throwable);
            } catch (Throwable e) {
                Log.logThrowable(e);
            }
            try {
                if (isAdEnabled()) {
                    ActivityErrorCaptured.Companion.sendError(throwable, getApplicationContext());
                }
            } catch (Throwable ignored) { }
            // The process exits with status 0 whatever the original throwable was.
            System.exit(0);
        }
    };


    /**
     * Application entry point: sets up crash handling, preferences registry,
     * and DI wiring with or without monetization.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if(getResources() == null) android.os.Process.killProcess(android.os.Process.myPid());
        // Installed before the preferences and component setup so crashes there also reach the
        // handler. Its logging step is guarded because no logger exists until setup finishes.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        // Preferences store init
        PreferencesStore.Holder preferencesStore = PreferencesStore.instance;
        // The store is initialised before it is attached to the context.
        preferencesStore.init(getApplicationContext());
        preferencesStore.attach(getApplicationContext());
        if (isAdEnabled()) {
            // DI with monetization
            DynamicColors.applyToActivitiesIfAvailable(this);
            AppInitializer.getInstance(getApplicationContext()).initializeComponent(ProfileInstallerInitializer.class);
            component = new MonetizationManager(this);
        } else {
            // DI without monetization
            lightComponent = new LightComponent(this);
        }
    }

    /**
     * Convenience utilities for apps subclassing ApplicationBase.
     */
    @SuppressWarnings("unused")
    public static final class Companion {

        /**
         * Retrieves a safe instance of SupportBase from the application context.
         * If unavailable, returns a {@link DefaultSupportBase}.
         */
        public final SupportBase getConfigOrDefault(Context context) {
            // Never returns null. Any failure is logged and a DefaultSupportBase is returned
            // instead.
            SupportBase config = null;
            try {
                if (context != null) {
                    Context app = context.getApplicationContext();
                    if (app instanceof ApplicationBase) {
                        config = ((ApplicationBase) app).getConfig();
                    }
                }
            } catch (Throwable t) {
                getLoggerOrDefault(context).logError(null, null, t);
            }
            return config != null ? config : new DefaultSupportBase();
        }

        /**
         * Retrieves the MonetizationManager from the application context, or null if unavailable.
         */
        public final MonetizationManager getComponentOrNull(Context context) {
            try {
                if (context != null) {
                    Context app = context.getApplicationContext();
                    if (app instanceof ApplicationBase) {
                        return ((ApplicationBase) app).getComponent();
                    }
                }
            } catch (Throwable t) {
                Log.logThrowable(t);
            }
            return null;
        }

        /**
         * Retrieves a working logger. If analytics are unavailable, returns a no-op tracker.
         */
        public final Analytics getLoggerOrDefault(Context context) {
            Analytics logger = null;
            try {
                if (context != null) {
                    Context app = context.getApplicationContext();
                    if (app instanceof ApplicationBase) {
                        logger = ((ApplicationBase) app).getLogger();
                    }
                }
            } catch (Throwable t) {
                Log.logThrowable(t);
            }
            return logger != null ? logger : new NoOpAnalyticsTracker();
        }

        /**
         * Launches the login activity using the app runtime context.
         */
        public final void launchLogin(Intent intent, Context activity) {
            ActivityLogin.companion.start(intent, activity);
        }

        /**
         * The only instance is the static companion field.
         */
        private Companion() {
        }
    }

    /**
     * The window is 15 * 60 * 1000 = 900000 ms. A null time is outside the window. A time in the
     * future gives a negative delta, which counts as inside.
     */
    public final boolean isWithinWindow(Long lastTime) {
        if (lastTime == null) return false;
        long delta = System.currentTimeMillis() - lastTime;
        return delta <= 15 * 60 * 1000; // 15 minutos en milisegundos
    }

    /**
     * With no pause time, isWithinWindow returns false until markPauseTime is called again.
     */
    public final void clearPauseTime() {
        this.lastPauseTime = null;
    }

    public final void markPauseTime() {
        this.lastPauseTime = System.currentTimeMillis();
    }

    /**
     * Returns true when no password locks the app, when the last recorded pause was at most 15
     * minutes ago, or when the device is offline. Going offline records now as the pause time, so
     * calls in the next 15 minutes return true without checking the network.
     */
    public final boolean isSessionExpired() {
        if (!AppLock.Companion.isPasswordSet(getApplicationContext())) {
            return true;
        }
        if(isWithinWindow(lastPauseTime)){
            return true;
        }
        else if(!NetworkUtils.INSTANCE.isNetworkAvailable(getApplicationContext())){
            markPauseTime();
            return true;
        }
        else {
            return false;
        }
    }

    private Long lastPauseTime;

    /**
     * Companion-style helper to get a logger from any activity context.
     */
    public static Analytics getCrashLogger(Context activity) {
        // Never null; falls back to a no-op tracker.
        return companion.getLoggerOrDefault(activity);
    }

    // Static access object for helpers above
    public static final Companion companion = new Companion();

}
