/*
 * A view that fills the width offered by its parent and is exactly as tall as the navigation bar
 * height reported by SystemBars.
 */
package es.torrivex.sdk.ui.view.placeholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.SystemBars;

public final class NavigationBarPlaceHolder extends View {
    public NavigationBarPlaceHolder(Context context) {
        super(context);
        this.setup(null);
    }

    public NavigationBarPlaceHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setup(attrs);
    }

    public NavigationBarPlaceHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setup(attrs);
    }

    public final void setup(AttributeSet attrs) {

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the size from the spec whatever its mode; the height spec is ignored in
        // favour of the navigation bar height.
        this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), SystemBars.navigationBarHeight(this.getContext()));
    }
}
