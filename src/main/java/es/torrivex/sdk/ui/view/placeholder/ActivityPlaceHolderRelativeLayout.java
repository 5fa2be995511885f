/*
 * A RelativeLayout that pads its top by the status bar height and its bottom by the navigation bar
 * height, both taken from SystemBars. It applies this in each constructor and again after every
 * layout pass.
 */
package es.torrivex.sdk.ui.view.placeholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.SystemBars;

public final class ActivityPlaceHolderRelativeLayout extends RelativeLayout {
    public ActivityPlaceHolderRelativeLayout(Context context) {
        super(context);
        this.refreshPadding();
    }

    public ActivityPlaceHolderRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.refreshPadding();
    }

    public ActivityPlaceHolderRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.refreshPadding();
    }

    public final void refreshPadding() {
        this.applyWindowInsets();
    }

    public final void applyWindowInsets() {
        // Left and right padding are kept, while top and bottom are overwritten, so any top or
        // bottom padding from XML is replaced.
        int start = this.getPaddingLeft();
        int end = this.getPaddingRight();
        int statusBarHeight = SystemBars.statusBarHeight(this.getContext());
        int navBarHeight = SystemBars.navigationBarHeight(this.getContext());
        this.setPadding(start, statusBarHeight, end, navBarHeight);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after super.onLayout, so children already placed in this pass used the previous
        // padding; a changed value shows on a later pass.
        this.applyWindowInsets();
    }
}
