/*
 * Returns an activity's current window bounds as a Rect, taken from the WindowManager's current
 * window metrics. The private constructor leaves INSTANCE as the single instance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.graphics.Rect;

/**
 * Helper for getting the current window bounds.
 */
public final class WindowMetricsHelper {

    public static final WindowMetricsHelper INSTANCE = new WindowMetricsHelper();
    private WindowMetricsHelper() {
    }

    public final Rect getWindowBounds(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Rect WindowMetrics = activity.getWindowManager().getCurrentWindowMetrics().getBounds();
        Intrinsics.checkNotNullExpressionValue(WindowMetrics, "activity.windowManager.currentWindowMetrics.bounds");
        return WindowMetrics;
    }
}
