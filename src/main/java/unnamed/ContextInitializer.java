package unnamed;

import android.content.Context;

/**
 * Keeps the application context for the SDK parts built without one (VersionProvider).
 */
public final class ContextInitializer {
    private static Context context;

    private ContextInitializer() {
    }

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }

    static Context getContext() {
        return context;
    }
}
