/*
 * Serves string values from Firebase Remote Config under the source name returned by getName. The
 * constructor first runs Companion.initialize, which initializes FirebaseApp, optionally applies
 * fetch settings and defaults from SecondaryConfig, and then starts a fetch-and-activate. Only
 * after that is the Remote Config instance cached. An exception from initialize propagates out of
 * the constructor, while a failure to get the instance is only logged.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public final class RemoteConfigProvider implements NamedValueSource {
    public static final Companion companion;
    /**
     * Stays null if getInstance threw; getValue then returns null for every key.
     */
    private FirebaseRemoteConfig remoteConfig;

    public RemoteConfigProvider(SecondaryConfig ejecutable, Context context) {
        super();
        Intrinsics.checkNotNullParameter(ejecutable, "ejecutable");
        Intrinsics.checkNotNullParameter(context, "context");

        companion.initialize(ejecutable, context);
        try {
            this.remoteConfig = FirebaseRemoteConfig.getInstance();
        } catch (Throwable error) {
            // Logged rather than rethrown, so construction still succeeds without a config.
            Log.logThrowable(error);
        }
    }

    @Override
    public java.lang.String getValue(String key) {
        // Stays null when no config is cached or the lookup throws.
        java.lang.String value = null;
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            FirebaseRemoteConfig config = this.remoteConfig;
            if (config != null) {
                Intrinsics.checkNotNull(config);
                value = config.getValue(key).asString();
            }
        } catch (Exception ignored) {
        }

        return value;
    }

    @Override
    public java.lang.String getName() {
        // A fixed name for this source, independent of the config contents.
        return "Fbase";
    }

    static {
        companion = new Companion(null);
    }

    public final static class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void initialize(SecondaryConfig ejecutable, Context context) {
            Intrinsics.checkNotNullParameter(ejecutable, "ejecutable");
            Intrinsics.checkNotNullParameter(context, "context");
            FirebaseApp.initializeApp(context);
            FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
            Intrinsics.checkNotNullExpressionValue(config, "getInstance(...)");
            // With throttling, fetches are limited to one every 3600 seconds, or one hour;
            // otherwise Firebase's default interval applies.
            if (ejecutable.throttleFetch()) {
                FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().
                        setMinimumFetchIntervalInSeconds(3600L).build();
                Intrinsics.checkNotNullExpressionValue(settings, "build(...)");
                // Applied asynchronously and not awaited, so it may not be in effect for the first
                // fetch.
                config.setConfigSettingsAsync(settings);
            }
            // The defaults resource is optional; without it, missing keys resolve to Firebase's
            // static defaults.
            if (ejecutable.getDefaultsResId() != null) {
                Integer defaultsResourceId = ejecutable.getDefaultsResId();
                Intrinsics.checkNotNull(defaultsResourceId);
                config.setDefaultsAsync(defaultsResourceId.intValue());
            }
            // The fetch runs asynchronously and is not awaited, so early getValue calls may see
            // defaults or values activated earlier.
            config.fetchAndActivate();
        }
    }
}
