/*
 * Empty spacer view. Its measured height is always the status bar height from ActivityUtils,
 * whatever the height spec says, and its width is the size the parent offers.
 */
package es.torrivex.view.placeholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import es.torrivex.sdk.activity.ActivityUtils;

public final class StatusBarPlaceHolder extends View {

    public StatusBarPlaceHolder(Context context) {
        super(context);
        initAttributes(null);
    }

    public StatusBarPlaceHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public StatusBarPlaceHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getSize ignores the spec's mode, so a wrap_content width still takes the full available
        // width.
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(desiredWidth, ActivityUtils.Companion.getStatusBarHeight( getContext()));
    }
}
