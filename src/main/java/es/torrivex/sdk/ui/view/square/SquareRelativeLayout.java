/*
 * A RelativeLayout kept square: onMeasure hands the smaller of the two encoded MeasureSpec ints to
 * the parent for both dimensions. The constructors only forward to RelativeLayout.
 */
package es.torrivex.sdk.ui.view.square;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public final class SquareRelativeLayout extends RelativeLayout {
    @Override // android.widget.RelativeLayout, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: with EXACTLY specs of 400 px and 250 px, the view is measured 250 by 250.
        super.onMeasure(Math.min(widthMeasureSpec, heightMeasureSpec), Math.min(widthMeasureSpec, heightMeasureSpec));
    }

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SquareRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
