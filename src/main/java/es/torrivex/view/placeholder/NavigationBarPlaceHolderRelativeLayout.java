/*
 * RelativeLayout that sets its bottom padding to the navigation bar height from ActivityUtils, so
 * its content stays clear of that bar. Left, top and right padding are kept. The padding is
 * applied at construction and again after every layout pass.
 */
package es.torrivex.view.placeholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import es.torrivex.sdk.activity.ActivityUtils;

public final class NavigationBarPlaceHolderRelativeLayout extends RelativeLayout {

    public NavigationBarPlaceHolderRelativeLayout(Context context) {
        super(context);
        init();
    }

    public NavigationBarPlaceHolderRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavigationBarPlaceHolderRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        applyNavigationBarPadding();

    }

    /**
     * Any bottom padding from XML is replaced by the bar height, not added to it.
     */
    private void applyNavigationBarPadding() {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int navigationBarHeight = ActivityUtils.Companion.getNavigationBarHeight(getContext());
        setPadding(paddingLeft, paddingTop, paddingRight, navigationBarHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed after each layout, so a change in the bar's height is picked up on the next
        // pass.
        applyNavigationBarPadding();
    }
}
