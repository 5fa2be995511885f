/*
 * RelativeLayout that keeps its content clear of both system bars. It sets its top padding to the
 * status bar height and its bottom padding to the navigation bar height, both taken from
 * ActivityUtils, and keeps the left and right padding it already has. The padding is applied once
 * at construction and again after every layout pass.
 */
package es.torrivex.view.placeholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import es.torrivex.sdk.activity.ActivityUtils;

public final class ActivityPlaceHolderRelativeLayout extends RelativeLayout {

    public ActivityPlaceHolderRelativeLayout(Context context) {
        super(context);
        init();
    }

    public ActivityPlaceHolderRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActivityPlaceHolderRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        applySystemBarPadding();

    }

    /**
     * Top and bottom padding from XML are replaced by the bar heights, not added to them.
     */
    private void applySystemBarPadding() {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int statusBarHeight =
            ActivityUtils.Companion.getStatusBarHeight(getContext());
        int navigationBarHeight = ActivityUtils.Companion.getNavigationBarHeight(getContext());
        setPadding(paddingLeft, statusBarHeight, paddingRight, navigationBarHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed after each layout, so a change in either bar's height is picked up; the new
        // padding affects the next layout pass.
        applySystemBarPadding();
    }
}
