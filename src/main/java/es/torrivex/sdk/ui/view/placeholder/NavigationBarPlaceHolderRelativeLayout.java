/*
 * A RelativeLayout whose bottom padding always equals the navigation bar height from SystemBars.
 * The padding is applied in each constructor and again after every layout pass.
 */
package es.torrivex.sdk.ui.view.placeholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.SystemBars;

public final class NavigationBarPlaceHolderRelativeLayout extends RelativeLayout {
    public NavigationBarPlaceHolderRelativeLayout(Context context) {
        super(context);
        this.refreshPadding();
    }

    public NavigationBarPlaceHolderRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.refreshPadding();
    }

    public NavigationBarPlaceHolderRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.refreshPadding();
    }

    public final void refreshPadding() {
        this.applyBottomPadding();
    }

    public final void applyBottomPadding() {
        int start = this.getPaddingLeft();
        // Left, top and right padding are kept; only the bottom is overwritten, so any bottom
        // padding from XML is replaced.
        int top = this.getPaddingTop();
        int end = this.getPaddingRight();
        int navBarHeight = SystemBars.navigationBarHeight(this.getContext());
        this.setPadding(start, top, end, navBarHeight);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after super.onLayout, so children placed in this pass used the previous padding; a
        // changed height shows on a later pass.
        this.applyBottomPadding();
    }
}
