/*
 * Relative layout that is measured with one shared measure spec, so width and height get the same
 * constraint.
 */
package es.torrivex.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public final class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(final Context context) {
        super(context);
    }

    public SquareRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Math.min picks whichever packed spec int is smaller, and that single spec is passed as
        // both the width and the height spec.
        super.onMeasure(Math.min(widthMeasureSpec, heightMeasureSpec), Math.min(widthMeasureSpec, heightMeasureSpec));
    }
}
