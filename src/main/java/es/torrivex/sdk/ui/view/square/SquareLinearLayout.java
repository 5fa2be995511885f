package es.torrivex.sdk.ui.view.square;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public final class SquareLinearLayout extends LinearLayout {
    @Override // android.widget.LinearLayout, android.view.View
    public void onMeasure(int i, int i2) {
        // Both sides get the smaller packed MeasureSpec. Mode bits take part in the comparison, so
        // with equal modes this is the smaller size.
        super.onMeasure(Math.min(i, i2), Math.min(i, i2));
    }

    public SquareLinearLayout(Context context) {
        super(context);
    }

    public SquareLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SquareLinearLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
