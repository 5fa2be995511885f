/*
 * Supplies the app's version name through one shared instance: getVersion reads it from the
 * package manager for the context that ContextInitializer holds, and returns null when there is no
 * context or the lookup throws.
 */
package unnamed;

import android.content.Context;

/**
 * The app's version name, stamped on error reports.
 */
public final class VersionProvider {
    private static final VersionProvider INSTANCE = new VersionProvider();

    private VersionProvider() {
    }

    public static VersionProvider getInstance() {
        return INSTANCE;
    }

    public final String getVersion() {
        Context context = ContextInitializer.getContext();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable e) {
            return null;
        }
    }
}
