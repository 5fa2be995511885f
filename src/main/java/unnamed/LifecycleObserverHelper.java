/*
 * The callbacks argument is never read in any method, so it may be null.
 */
package unnamed;

/**
 * Default bodies for the {@link LifecycleCallbacks} events; each only checks that the owner is not null.
 */
public final class LifecycleObserverHelper {

    public static void onCreate(LifecycleCallbacks callbacks, LifecycleProvider owner) {
        // The name "owner" is passed along so that NullChecks can name the parameter if the check
        // fails.
        NullChecks.checkNotNullParameter(owner, "owner");
    }

    public static void onStart(LifecycleCallbacks callbacks, LifecycleProvider owner) {
        NullChecks.checkNotNullParameter(owner, "owner");
    }

    public static void onResume(LifecycleCallbacks callbacks, LifecycleProvider owner) {
        NullChecks.checkNotNullParameter(owner, "owner");
    }

    public static void onPause(LifecycleCallbacks callbacks, LifecycleProvider owner) {
        NullChecks.checkNotNullParameter(owner, "owner");
    }

    public static void onStop(LifecycleCallbacks callbacks, LifecycleProvider owner) {
        NullChecks.checkNotNullParameter(owner, "owner");
    }

    public static void onDestroy(LifecycleCallbacks callbacks, LifecycleProvider owner) {
        // Like the other events, onDestroy does nothing beyond this check, so callers need not
        // invoke these in any particular order.
        NullChecks.checkNotNullParameter(owner, "owner");
    }
}
