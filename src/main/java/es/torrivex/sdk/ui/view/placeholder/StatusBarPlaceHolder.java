/*
 * A view that fills the width offered by its parent and is exactly as tall as the status bar
 * height reported by SystemBars.
 */
package es.torrivex.sdk.ui.view.placeholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.SystemBars;

public final class StatusBarPlaceHolder extends View {
    public StatusBarPlaceHolder(Context context) {
        super(context);
        this.setup(null);
    }

    public StatusBarPlaceHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setup(attrs);
    }

    public StatusBarPlaceHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setup(attrs);
    }

    public final void setup(AttributeSet attrs) {

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the size from the spec whatever its mode; the height spec is ignored in
        // favour of the status bar height.
        this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), SystemBars.statusBarHeight(this.getContext()));
    }
}
