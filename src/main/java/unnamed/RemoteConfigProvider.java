package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public final class RemoteConfigProvider implements NamedValueSource {
    public static final Companion companion;
    private FirebaseRemoteConfig remoteConfig;

    public RemoteConfigProvider(Ejecutable ejecutable, Context c) {
        super();
        Preconditions3.requireParameterNotNull(ejecutable, "ejecutable");
        Preconditions3.requireParameterNotNull(c, "context");

        // Firebase is initialized before getInstance is read, since getInstance needs a
        // FirebaseApp.
        companion.initialize(ejecutable, c);
        try {
            this.remoteConfig = FirebaseRemoteConfig.getInstance();
        } catch (Throwable error) {
            Log.logThrowable(error);
        }
    }

    @Override
    public java.lang.String getString(String key) {
        java.lang.String value = null;
        Preconditions3.requireParameterNotNull(key, "key");
        try {
            FirebaseRemoteConfig config = this.remoteConfig;
            if (config != null) {
                Preconditions3.requireNotNull(config);
                value = config.getValue(key).asString();
            }
        } catch (Exception ignored) {
        }

        return value;
    }

    @Override
    public java.lang.String getName() {
        // Short name reported for this value source.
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

        public final void initialize(Ejecutable ejecutable, Context context) {
            Preconditions3.requireParameterNotNull(ejecutable, "ejecutable");
            Preconditions3.requireParameterNotNull(context, "context");
            FirebaseApp.initializeApp(context);
            FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
            Preconditions3.requireExpressionNotNull(config, "getInstance(...)");
            if (ejecutable.throttleFetch()) {
                // Throttled mode lets a fetch reach the server at most once per 3600 s, one hour.
                FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().
                        setMinimumFetchIntervalInSeconds(3600L).build();
                Preconditions3.requireExpressionNotNull(settings, "build(...)");
                config.setConfigSettingsAsync(settings);
            }
            // Defaults are set only when a resource id is given; otherwise missing keys fall back
            // to Firebase's own empty values.
            if (ejecutable.getDefaultsResId() != null) {
                Integer defaultsResourceId = ejecutable.getDefaultsResId();
                Preconditions3.requireNotNull(defaultsResourceId);
                config.setDefaultsAsync(defaultsResourceId.intValue());
            }
            // Settings and defaults are queued before this call. The fetch is not awaited, so
            // early reads see defaults or previously activated values.
            config.fetchAndActivate();
        }
    }
}
