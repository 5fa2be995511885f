/*
 * Sets up process-wide error handling and shared preferences for the app. When the subclass
 * enables its error screen, it also applies dynamic colors and builds an AppComponent that screens
 * reach through the application. Subclasses supply the AppConfig and the error-screen switch. The
 * error reporter and remote config are created on first request and then reused, and the component
 * hands out those same instances. The static find methods let any Context reach the config and the
 * reporter, falling back to defaults when the application is not an ApplicationBase.
 */
package es.renlarel;

import android.app.Application;
import android.content.Context;

import com.google.android.material.color.DynamicColors;

import es.renlarel.activity.error.ActivityErrorCaptured;

import unnamed.AppComponent;
import unnamed.AppConfig;
import unnamed.AppErrorReporter;
import unnamed.AppInfo;
import unnamed.AppInitializer;
import unnamed.ConfigScope;
import unnamed.ErrorReporter;
import unnamed.Logger;
import unnamed.NetworkSettings;
import unnamed.NoOpErrorReporter;
import unnamed.RemoteConfig;
import unnamed.SharedPrefs;
import unnamed.ThemeSettings;
import unnamed.UiSettings;

public abstract class ApplicationBase extends Application {

    /**
     * Stays null unless onCreate ran with isErrorScreenEnabled returning true.
     */
    private AppComponent appComponent;
    private RemoteConfig remoteConfig;
    private ErrorReporter errorReporter;
    /**
     * Replaces the default handler without keeping or calling the previous one, so it must end the
     * process itself. Reporting and showing the error screen each sit in their own try block, so a
     * failure in one still lets the other run and the exit happen.
     */
    private final Thread.UncaughtExceptionHandler uncaughtHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            try {
                getErrorReporter().onError(e);
            } catch (Throwable ignored) {
            }
            try {
                if (isErrorScreenEnabled()) {
                    ActivityErrorCaptured.start(e, getConfig().getThemeSettings().getTag(), getApplicationContext());
                }
            } catch (Throwable ignored) {
            }
            System.exit(0);
        }
    };

    /**
     * Ends the process when the application has no resources, before any setup that needs them.
     */
    private void checkResources() {
        if (getResources() == null) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Never returns null. A null context, an application that is not an ApplicationBase, a null
     * config or a failed lookup all yield the anonymous fallback below. Its settings objects are
     * freshly built defaults, with minimum version 0, debug off, and null app info, version code
     * and build tag.
     */
    public static AppConfig findConfig(Context context) {
        AppConfig config = null;
        if (context != null) {
            try {
                Application application = (Application) context.getApplicationContext();
                if (application instanceof ApplicationBase) {
                    config = ((ApplicationBase) application).getConfig();
                }
            } catch (Throwable throwable) {
                findErrorReporter(context).onError(throwable);
            }
        }
        return config != null ? config : new AppConfig() {
            @Override
            public String getAppPackage() {
                return "";
            }

            @Override
            public ThemeSettings getThemeSettings() {
                return new ThemeSettings();
            }

            @Override
            public NetworkSettings getNetworkSettings() {
                return new NetworkSettings();
            }

            @Override
            public UiSettings getUiSettings() {
                return new UiSettings();
            }

            @Override
            public int getMinVersion() {
                return 0;
            }

            @Override
            public String getSuffix() {
                return "";
            }

            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public AppInfo getAppInfo() {
                return null;
            }

            @Override
            public Integer getVersionCode() {
                return null;
            }

            @Override
            public String getBuildTag() {
                return null;
            }
        };
    }

    /**
     * Failures here are only logged, not reported, since no reporter has been found yet. The
     * result is a NoOpErrorReporter whenever the lookup fails.
     */
    public static ErrorReporter findErrorReporter(Context context) {
        ErrorReporter reporter = null;
        if (context != null) {
            try {
                Application application = (Application) context.getApplicationContext();
                if (application instanceof ApplicationBase) {
                    reporter = ((ApplicationBase) application).getErrorReporter();
                }
            } catch (Throwable throwable) {
                Logger.error(throwable);
            }
        }
        return reporter != null ? reporter : new NoOpErrorReporter();
    }

    public boolean isDynamicColorsEnabled() {
        return true;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Built on first use, which may happen inside the uncaught-exception handler, and reused
     * afterwards. It is given the subclass config, so getConfig must already work at that point.
     */
    public ErrorReporter getErrorReporter() {
        if (errorReporter == null) {
            errorReporter = new AppErrorReporter(getConfig(), ApplicationBase.this);
        }
        return errorReporter;
    }

    /**
     * On the first call, loads the remote config through the error reporter for the default scope.
     * A null result is replaced with a default RemoteConfig, so later calls return the cached
     * object.
     */
    public RemoteConfig getRemoteConfig() {
        if (remoteConfig == null) {
            remoteConfig = getErrorReporter().load(ConfigScope.defaultScope(), RemoteConfig.class);
            if (remoteConfig == null) {
                remoteConfig = new RemoteConfig();
            }
        }
        return remoteConfig;
    }

    public abstract boolean isErrorScreenEnabled();

    public abstract AppConfig getConfig();

    @Override
    public void onCreate() {
        super.onCreate();
        checkResources();
        // Installed right after the resource check, so exceptions from the setup steps below
        // already go through uncaughtHandler.
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler);
        SharedPrefs.setContext(getApplicationContext());
        SharedPrefs.initDefaults(getApplicationContext());
        if (isErrorScreenEnabled()) {
            if (isDynamicColorsEnabled()) {
                DynamicColors.applyToActivitiesIfAvailable(this);
            }
            AppErrorReporter.init(getConfig(), getApplicationContext());
            AppInitializer.initialize(getApplicationContext());
            // The component delegates config, error reporter and remote config back to the
            // application, so it shares the same lazily built instances.
            appComponent = new AppComponent(ApplicationBase.this) {
                @Override
                public RemoteConfig getRemoteConfig() {
                    return ApplicationBase.this.getRemoteConfig();
                }

                @Override
                public AppConfig getConfig() {
                    return ApplicationBase.this.getConfig();
                }

                @Override
                public ErrorReporter getErrorReporter() {
                    return ApplicationBase.this.getErrorReporter();
                }
            };
        }
    }
}
