/*
 * Callbacks for each stage of a nested scroll: start, accept, pre-scroll, scroll and stop, each
 * tagged with an input type.
 */
package unnamed;

import android.view.View;

/**
 * Callbacks for nested scroll.
 */
public interface NestedScrollCallbacks {

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

    /**
     * Implementations report the distance they used by writing it into consumed before the target
     * scrolls.
     */
    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

    boolean onStartNestedScroll(View child, View target, int axes, int type);

    void onStopNestedScroll(View target, int type);

    void onNestedScrollAccepted(View child, View target, int axes, int type);

}
