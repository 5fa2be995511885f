package es.torrivex.sdk.ui.view.bar_indicator;

import color.dev.com.tangerine.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A custom view that displays a series of progress bars.
 * The bars are drawn as horizontal segments, with the filled portion indicating
 * the current progress.
 *
 * This view is customizable and supports attributes for setting the
 * number, colors, and progress of the bars.
 */
public final class BarIndicatorView extends View {
    public int totalBars = 5;
    /**
     * This is the number of filled bars: indices below it use activeColor. Zero or negative fills
     * none, and values at or above totalBars fill all, since nothing clamps it.
     */
    public int currentPosition;
    /**
     * These field defaults are repeated as fallbacks in readAttributes. Keep both places in sync.
     */
    public int activeColor = -65536;
    public int inactiveColor = -7829368;
    public Paint paint;

    /**
     * Primary constructor for programmatic creation.
     * * @param context The context to inflate the view in.
     */
    public BarIndicatorView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    /**
     * Secondary constructor for inflation from XML.
     * * @param context The context to inflate the view in.
     * @param attrs The attributes set from XML.
     */
    public BarIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Secondary constructor for inflation from XML with a default style.
     * * @param context The context to inflate the view in.
     * @param attrs The attributes set from XML.
     * @param defStyleAttr The default style attribute.
     */
    public BarIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Reads and applies custom attributes from the XML layout.
     * Initializes the {@link Paint} object to draw the bars.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        // Without attributes the field defaults stay. The Paint below is still always created,
        // because onDraw uses it unconditionally.
        if (attrs != null && context != null) {
            try (TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BarIndicatorView)) {
                totalBars = typedArray.getInt(R.styleable.BarIndicatorView_size, 5);
                currentPosition = typedArray.getInt(R.styleable.BarIndicatorView_position, 0);
                activeColor = typedArray.getColor(R.styleable.BarIndicatorView_activeColor, -65536);
                inactiveColor = typedArray.getColor(R.styleable.BarIndicatorView_inactiveColor, -7829368);
            }
        }
        
        // Initialize the Paint object.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Main drawing method for the view.
     * It iterates through the number of bars, calculating their dimensions and positions,
     * and filling them with the appropriate color based on the current progress.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A zero or negative count returns here, before the width formula. With 0 bars the divisor
        // would be 0 + (-1 * 0.2) = -0.2, which gives a negative bar width.
        if (totalBars <= 0) return;

        // Example: width 560 with 5 bars gives a divisor of 5 + 4 * 0.2 = 5.8. Bars are then about
        // 96.55 px wide and spacers about 19.31 px.
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        
        // Proportional spacing logic to make the space between bars 20% of the bar width.
        // This variable `factor` is the ratio of space to bar width.
        float factor = 0.2f;
        
        // Calculate the total width available for both bars and spacers.
        // Total width = (totalBars * barWidth) + ((totalBars - 1) * spacerWidth)
        // Substituting spacerWidth = barWidth * factor:
        // Total width = (totalBars * barWidth) + ((totalBars - 1) * barWidth * factor)
        // Total width = barWidth * (totalBars + (totalBars - 1) * factor)
        // Solving for barWidth:
        float barWidth = viewWidth / (totalBars + (totalBars - 1) * factor);
        
        // Calculate the spacer width based on the new barWidth.
        float spacerWidth = barWidth * factor;

        float barHeight = viewHeight * 1f;
        // Because barHeight equals viewHeight, this offset is always 0 and every bar fills the
        // full height.
        float verticalOffset = (viewHeight - barHeight) / 2;

        // The corner radius is set to exactly half the bar height to create perfect capsules.
        float cornerRadius = barHeight / 2f;

        // Loop to draw each individual bar.
        for (int i = 0; i < totalBars; i++) {
            // Set the Paint color for the current bar based on its position.
            paint.setColor(i < currentPosition ? activeColor : inactiveColor);

            // Bar i starts after i bars and i spacers, so the last bar's right edge lands exactly
            // at viewWidth. With the numbers above, 4 * 115.86 + 96.55 = 560.
            float left = i * (barWidth + spacerWidth);
            float top = verticalOffset;
            float right = left + barWidth;
            float bottom = top + barHeight;

            // A new RectF is allocated for every bar on every draw.
            RectF rect = new RectF(left, top, right, bottom);
            
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
    }

    /**
     * Sets the total number of bars to be displayed.
     * * @param total The total number of bars.
     */
    public final void setTotalBars(int total) {
        // The value is not validated. Zero or negative makes onDraw draw nothing.
        this.totalBars = total;
        invalidate();
    }

    /**
     * Sets the current progress position, which determines how many bars are filled.
     * * @param pos The current position.
     */
    public final void setCurrentPosition(int pos) {
        this.currentPosition = pos;
        invalidate();
    }
}
