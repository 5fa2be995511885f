/*
 * Draws a row of rounded bars across the view's full width and height, filling the first
 * currentPosition bars with one color and the rest with another. XML attributes are read once at
 * construction, and the paint is created then. After that, the two setters change the bar count or
 * the position and request a redraw. Without attributes, it shows 5 bars with none active, in red
 * and gray.
 */
package es.torrivex.view.bar_indicator;

import color.dev.com.tangerine.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public final class BarIndicatorView extends View {
    private int totalBars = 5;
    private int currentPosition;

    private int activeColor = Color.RED;
    private int inactiveColor = Color.GRAY;

    private Paint paint;

    public BarIndicatorView(final Context context) {
        super(context);
        loadAttributes(context, null);
    }

    public BarIndicatorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public BarIndicatorView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    /**
     * The paint is created outside the attribute check, so it exists even when attrs or context is
     * null, as in the single-argument constructor.
     */
    private void loadAttributes(final Context context, final AttributeSet attrs) {
        if (attrs != null && context != null) {
            try (final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BarIndicatorView)) {
                totalBars = array.getInt(R.styleable.BarIndicatorView_size, 5);

                currentPosition = array.getInt(R.styleable.BarIndicatorView_position, 0);

                activeColor = array.getColor(R.styleable.BarIndicatorView_activeColor, Color.RED);
                inactiveColor = array.getColor(R.styleable.BarIndicatorView_inactiveColor, Color.GRAY);
            }
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (totalBars > 0) {
            final int width = getWidth();
            final int height = getHeight();

            final float spaceRatio = 0.2f;
            // Each gap is 0.2 of a bar width, so the bars and gaps fill the width exactly. With 5
            // bars and width 420, barWidth is 420/5.8 ≈ 72.41 and spacing ≈ 14.48, and 5 bars plus
            // 4 gaps total 420.
            final float barWidth = width / (totalBars + (totalBars - 1) * spaceRatio);
            final float spacing = barWidth * spaceRatio;
            final float barHeight = height * 1.0f;
            final float top = (height - barHeight) / 2;

            // The bar takes the full height, so top is 0 and a corner radius of half the height
            // gives pill-shaped ends.
            final float radius = barHeight / 2;

            for (int i = 0; i < totalBars; i++) {
                // The position is a count of filled bars. Position 2 colors bars 0 and 1 active,
                // and position 0 leaves every bar inactive.
                paint.setColor(i < currentPosition ? activeColor : inactiveColor);
                final float left = i * (barWidth + spacing);
                final RectF rect = new RectF(left, top, left + barWidth, top + barHeight);
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
        }
    }

    public final void setCurrentPosition(final int position) {
        currentPosition = position;
        invalidate();
    }

    public final void setTotalBars(final int size) {
        totalBars = size;
        invalidate();
    }
}
