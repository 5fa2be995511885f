package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Where the SDK runs its work: background tasks on Background's pool, UI work posted to the main
 * thread (now, later, or on an activity's UI thread).
 */
public final class ActivityRestarter {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ActivityRestarter() {
    }

    public static void runInBackground(Runnable runnable) {
        Background.execute(runnable);
    }

    /** Runs on the main thread: at once when called there, else posted. */
    public static void execute(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(long delayMillis, Runnable runnable) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void runOnUiThread(Activity activity, Runnable runnable) {
        activity.runOnUiThread(runnable);
    }
}
