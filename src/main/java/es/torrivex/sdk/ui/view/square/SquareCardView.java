/*
 * A CardView kept square by measuring it with one spec for both dimensions. onMeasure passes the
 * smaller of the two encoded MeasureSpec ints as width and height; the constructors only forward
 * to CardView.
 */
package es.torrivex.sdk.ui.view.square;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public final class SquareCardView extends CardView {
    @Override // androidx.cardview.widget.CardView, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: with EXACTLY specs of 300 px wide and 200 px high, 200 is used for both sides.
        super.onMeasure(Math.min(widthMeasureSpec, heightMeasureSpec), Math.min(widthMeasureSpec, heightMeasureSpec));
    }

    public SquareCardView(Context context) {
        super(context);
        context.getClass();
    }

    public SquareCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        context.getClass();
    }

    public SquareCardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        context.getClass();
    }
}
