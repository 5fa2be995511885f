/*
 * A RelativeLayout whose top padding always equals the status bar height from SystemBars. The
 * padding is applied in each constructor and again after every layout pass.
 */
package es.torrivex.sdk.ui.view.placeholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.SystemBars;

public final class StatusBarPlaceHolderRelativeLayout extends RelativeLayout {
    public StatusBarPlaceHolderRelativeLayout(Context context) {
        super(context);
        this.refreshPadding();
    }

    public StatusBarPlaceHolderRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.refreshPadding();
    }

    public StatusBarPlaceHolderRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.refreshPadding();
    }

    public final void refreshPadding() {
        this.applyTopPadding();
    }

    public final void applyTopPadding() {
        // Left, right and bottom padding are kept; only the top is overwritten, so any top padding
        // from XML is replaced.
        int start = this.getPaddingLeft();
        int end = this.getPaddingRight();
        int bottom = this.getPaddingBottom();
        int statusBarHeight = SystemBars.statusBarHeight(this.getContext());
        this.setPadding(start, statusBarHeight, end, bottom);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after super.onLayout, so children placed in this pass used the previous padding; a
        // changed height shows on a later pass.
        this.applyTopPadding();
    }
}
