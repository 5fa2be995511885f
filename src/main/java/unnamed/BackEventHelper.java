/*
 * Singleton helper that builds platform BackEvent objects and reads their touch position, progress
 * and swipe edge. Each getter rejects a null event before reading it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.window.BackEvent;

public final class BackEventHelper {
    public static final BackEventHelper INSTANCE = new BackEventHelper();

    private BackEventHelper() {
    }

    public final BackEvent createBackEvent(float touchX, float touchY, float progress, int swipeEdge) {
        // The arguments go straight to the constructor in the same order: x, y, progress, edge.
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float getProgress(BackEvent backEvent) {
        Intrinsics.checkNotNull(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int getSwipeEdge(BackEvent backEvent) {
        Intrinsics.checkNotNull(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float getTouchX(BackEvent backEvent) {
        Intrinsics.checkNotNull(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float getTouchY(BackEvent backEvent) {
        Intrinsics.checkNotNull(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
