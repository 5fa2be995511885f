/*
 * Draws a vertical bar chart from a list of integers. setBarValues stores the list, recomputes the
 * largest value and invalidates the view. onDraw then splits the width into equal slots and scales
 * each bar's height against that largest value. Bar color, text color and corner radius come from
 * XML attributes in initView, which also builds both paints, so the color and size setters only
 * work after construction. When labels are on, a strip at the bottom is kept free for the value
 * text.
 */
package es.torrivex.view.chart;

import color.dev.com.tangerine.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class BarsChartView extends View {

    /**
     * Stored by reference by setBarValues. It must not be null, because computeMaxValue and onDraw
     * iterate it without a check.
     */
    private List<Integer> barValues;

    private Paint barPaint;

    private Paint textPaint;

    private int barColor = 0xFF0000FF;

    private int textColor = 0xFF000000;

    private float textSize = 30f;

    private float barCornerRadius = 40f;
    /**
     * Together with half of spacingRatio on the left, each slot is split as 0.15 gap, 0.7 bar and
     * 0.15 gap, which adds up to the full slot.
     */
    private final float barWidthRatio = 0.7f;
    private final float spacingRatio = 0.3f;
    /**
     * Divisor for every bar height in onDraw. computeMaxValue keeps it at least 1 whenever the
     * list has entries.
     */
    private int maxValue;

    private boolean showLabels;
    public BarsChartView(Context context) {
        super(context);
        initView(context, null);
    }
    public BarsChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }
    public BarsChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setBarValues(List<Integer> values) {
        setBarValues(values, true);
    }
    public void setBarValues(List<Integer> values, boolean  showLabels) {
        this.barValues = values;
        this.showLabels = showLabels;
        // Must run on every data change, or bars would be scaled against the previous list's
        // maximum.
        this.computeMaxValue();
        invalidate(); // Update view on data change
    }

    public void setBarColor(int color) {
        this.barColor = color;
        this.barPaint.setColor(this.barColor);
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        this.textPaint.setColor(this.textColor);
        invalidate();
    }

    public void setTextSize(float size) {
        this.textSize = size;
        this.textPaint.setTextSize(this.textSize);
        invalidate();
    }

    /**
     * The search starts from 0, so negative entries never raise the maximum. A non-empty list
     * whose values are all zero or below gets 1 instead of 0, so onDraw never divides by zero; for
     * example [0, 0] gives maximum 1 and two bars of zero height.
     */
    private void computeMaxValue(){
        this.maxValue = 0;
        for (int value: this.barValues) {
            if(value > this.maxValue){
                this.maxValue = value;
            }
        }

        if(this.maxValue == 0 && !this.barValues.isEmpty()){
            this.maxValue = 1;
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        this.barValues = new ArrayList<>();
        this.barPaint = new Paint();
        this.barPaint.setStyle(Paint.Style.FILL);
        this.barPaint.setAntiAlias(true);
        this.textPaint = new Paint();
        this.textPaint.setTextSize(this.textSize);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setAntiAlias(true);
        if(attrs != null && context != null) {
            // Reads the BarChartView styleable. getDimension converts the corner radius from its
            // XML unit to pixels, and any attribute that is missing keeps the field's default.
            try (TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BarChartView)) {
                this.barColor = typedArray.getColor(R.styleable.BarChartView_barColor, this.barColor);
                this.textColor = typedArray.getColor(R.styleable.BarChartView_textColor, this.textColor);
                this.barCornerRadius =
                    typedArray.getDimension(R.styleable.BarChartView_barCornerRadius, this.barCornerRadius);
            } catch (Throwable throwable) {
                // Keep the default values if the attributes can't be read
            }
        }
        // Applied after the attribute read so the paints use any XML colors rather than the
        // defaults.
        this.barPaint.setColor(this.barColor);
        this.textPaint.setColor(this.textColor);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty list draws nothing, which also keeps the slot width from dividing by a size of
        // zero.
        if (!barValues.isEmpty()) {
            int width = getWidth();
            int height = getHeight();
            // Example: width 700 with 5 values gives slots of 140, bars 98 wide, and a 21 px gap
            // before each bar.
            float unitWidth = (float) width / barValues.size();
            float barWidth =  unitWidth * this.barWidthRatio;
            float spacing = unitWidth * this.spacingRatio / 2;
            // Baseline of the bars. With labels on and a text size of 30, it keeps 54 px at the
            // bottom, so a height of 500 puts the baseline at 446; with labels off it is the
            // view's bottom.
            float startY = height - (this.showLabels ? this.textSize : 0f) * 1.8f;

            for (int i = 0; i < barValues.size(); i++) {
                int value = barValues.get(i);
                // Example: value 5 against maximum 10 with baseline 446 gives a bar 223 tall. The
                // maximum value reaches the top of the view.
                float barHeight = ((float) value / maxValue) * startY;
                float left = i * unitWidth + spacing;
                float top = startY - barHeight;
                float right = left + barWidth;
                float bottom = startY;

                // Draw the bar
                canvas.drawRoundRect(left, top, right, bottom, this.barCornerRadius, this.barCornerRadius, this.barPaint);

                // Draw the value text
                if(this.showLabels) {
                     // Text is centered on the bar by the CENTER alignment set in initView. Its
                     // baseline sits at startY plus 1.8 × textSize, which is the view's bottom
                     // edge.
                     canvas.drawText(String.valueOf(value), left + barWidth / 2, startY + this.textSize * 1.8f, this.textPaint);
                }
            }
        }
    }
}
