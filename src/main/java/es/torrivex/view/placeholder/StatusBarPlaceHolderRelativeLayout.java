/*
 * RelativeLayout that sets its top padding to the status bar height from ActivityUtils, so its
 * content starts below that bar. Left, right and bottom padding are kept. The padding is applied
 * at construction and again after every layout pass.
 */
package es.torrivex.view.placeholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import es.torrivex.sdk.activity.ActivityUtils;

public final class StatusBarPlaceHolderRelativeLayout extends RelativeLayout {

    public StatusBarPlaceHolderRelativeLayout(Context context) {
        super(context);
        init();
    }

    public StatusBarPlaceHolderRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatusBarPlaceHolderRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        applyStatusBarPadding();

    }

    /**
     * Any top padding from XML is replaced by the bar height, not added to it.
     */
    private void applyStatusBarPadding() {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingBottom= getPaddingBottom();
        int statusBarHeight = ActivityUtils.Companion.getStatusBarHeight(getContext());
        setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed after each layout, so a change in the bar's height is picked up on the next
        // pass.
        applyStatusBarPadding();
    }
}
