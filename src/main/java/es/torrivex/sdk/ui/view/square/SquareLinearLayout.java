/*
 * A LinearLayout kept square: onMeasure hands the smaller of the two encoded MeasureSpec ints to
 * the parent as both width and height. The constructors only forward to LinearLayout.
 */
package es.torrivex.sdk.ui.view.square;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public final class SquareLinearLayout extends LinearLayout {
    @Override // android.widget.LinearLayout, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: with AT_MOST specs of 500 px and 320 px, both dimensions are measured against
        // 320.
        super.onMeasure(Math.min(widthMeasureSpec, heightMeasureSpec), Math.min(widthMeasureSpec, heightMeasureSpec));
    }

    public SquareLinearLayout(Context context) {
        super(context);
    }

    public SquareLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SquareLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
