package es.torrivex.sdk.ui.view.bars;

import kotlin.jvm.internal.DefaultConstructorMarker;
import color.dev.com.tangerine.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ElementHelper;
/**
 * A chart view whose drawing depends on the {@code type} attribute.
 * It is customizable through attributes for colors, corner radius, and chart type.
 */
public final class ChartView extends View {
    public List<Object> barValues;
    public Paint barPaint;
    public Paint textPaint;
    public int barColor = Color.BLUE;
    public int textColor = Color.BLACK;
    public float barCornerRadius = 40f;
    public int type;
    
    public static final Companion Companion = new Companion(null);
    public static final int DEFAULT_MAX_BARS = 8;

    /**
     * Primary constructor for programmatic creation.
     * @param context The context to inflate the view in.
     */
    public ChartView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    /**
     * Secondary constructor for inflation from XML.
     * @param context The context to inflate the view in.
     * @param attrs The attributes set from XML.
     */
    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Secondary constructor for inflation from XML with a default style.
     * @param context The context to inflate the view in.
     * @param attrs The attributes set from XML.
     * @param defStyleAttr The default style attribute.
     */
    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Reads and applies custom attributes from the XML layout.
     * Initializes the {@link Paint} objects for drawing.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        // The list is created before anything else, so onDraw's isEmpty check has a list even when
        // setBarValues is never called.
        barValues = new ArrayList<>();
        
        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setAntiAlias(true);
        
        textPaint = new Paint();
        textPaint.setFakeBoldText(true);
        textPaint.setAntiAlias(true);

        if (attrs != null && context != null) {
            try (TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BarChartView)) {
                // type selects the onDraw branch. Values 0 to 4 have cases, and any other value
                // draws nothing.
                type = typedArray.getInt(R.styleable.BarChartView_type, 0);
                barColor = typedArray.getColor(R.styleable.BarChartView_barColor, Color.BLUE);
                textColor = typedArray.getColor(R.styleable.BarChartView_textColor, Color.BLACK);
                // getDimension returns pixels converted from the XML unit. The 40f fallback is
                // already in pixels.
                barCornerRadius = typedArray.getDimension(R.styleable.BarChartView_barCornerRadius, 40f);
            }
        }
        
        // Colors are applied after the attribute read so that XML values override the field
        // defaults. Moving these lines above the try block would keep the defaults.
        barPaint.setColor(barColor);
        textPaint.setColor(textColor);
    }

    /**
     * Main drawing method for the view.
     * What is drawn depends on the {@code type} attribute.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This early return guarantees that all code below runs with at least one element in the
        // list.
        if (barValues.isEmpty()) return;

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // Each value gets an equal slot, and the bar is 20% of that slot. Example: width 800 with
        // 4 values gives a 200 px slot, a 40 px bar and 20 px spacing.
        float barWidth = (float) viewWidth / barValues.size() * 0.2f;
        float spacing = barWidth / 2;

        // Any element ends the draw with an exception.
        Iterator<Object> iterator = barValues.iterator();
        if (iterator.hasNext()) {
            ElementHelper.checkElement(iterator.next());
            throw null;
        }

        // After the return above, the list is never empty here, so this is always 1.
        int maxValue = !barValues.isEmpty() ? 1 : 0;
        Iterator<Object> valueIterator = barValues.iterator();
        if (valueIterator.hasNext()) {
            ElementHelper.checkElement(valueIterator.next());
            throw null;
        }

        float chartHeight = viewHeight * 1f;

        switch (type) {
            case 0:
                if (barValues.size() > 0) {
                    ElementHelper.checkElement(barValues.get(0));
                    throw null;
                }
                break;
            
            case 1:
                if (barValues.size() > 0) {
                    ElementHelper.checkElement(barValues.get(0));
                    throw null;
                }
                // The circle uses 80% of the smaller half-dimension so it fits inside the view
                // with a margin. Example: 800x400 gives min(400, 200) * 0.8 = 160.
                float radius = Math.min(viewWidth / 2f, chartHeight / 2f) * 0.8f;
                new RectF(
                    viewWidth / 2f - radius,
                    chartHeight / 2f - radius,
                    viewWidth / 2f + radius,
                    chartHeight / 2f + radius
                );
                if (barValues.size() > 0) {
                    ElementHelper.checkElement(barValues.get(0));
                    throw null;
                }
                break;

            case 2:
                if (barValues.size() > 0) {
                    ElementHelper.checkElement(barValues.get(0));
                    throw null;
                }
                float doughnutRadius = Math.min(viewWidth / 2f, chartHeight / 2f) * 0.8f;
                new RectF(
                    viewWidth / 2f - doughnutRadius,
                    chartHeight / 2f - doughnutRadius,
                    viewWidth / 2f + doughnutRadius,
                    chartHeight / 2f + doughnutRadius
                );
                // This changes the shared barPaint itself, so the STROKE style and width stay in
                // effect for later draws, including other types.
                barPaint.setStyle(Paint.Style.STROKE);
                // Example: a radius of 160 gives a 48 px ring.
                barPaint.setStrokeWidth(doughnutRadius * 0.3f); // 30% of the radius
                if (barValues.size() > 0) {
                    ElementHelper.checkElement(barValues.get(0));
                    throw null;
                }
                break;

            case 3:
                Path areaPath = new Path();
                areaPath.moveTo(spacing, chartHeight);
                // This adds 10% headroom. With maxValue 1, round(0.1) is 0, so it stays 1.
                maxValue += Math.round(maxValue * 0.1f);
                if (barValues.size() > 0) {
                    ElementHelper.checkElement(barValues.get(0));
                    throw null;
                }
                areaPath.lineTo(0f, chartHeight);
                areaPath.close();
                
                // These are copies of barPaint, so the alpha and style changes here never alter
                // the shared paint.
                Paint areaLinePaint = new Paint(barPaint);
                areaLinePaint.setStyle(Paint.Style.FILL);
                // An alpha of 100 out of 255 makes the area fill translucent.
                areaLinePaint.setAlpha(100);
                canvas.drawPath(areaPath, areaLinePaint);

                Paint areaBorderPaint = new Paint(barPaint);
                areaBorderPaint.setStyle(Paint.Style.FILL);
                areaBorderPaint.setAlpha(255);
                if (barValues.size() > 0) {
                    ElementHelper.checkElement(barValues.get(0));
                    throw null;
                }
                break;
            
            case 4:
                Path linePath = new Path();
                linePath.moveTo(spacing, chartHeight);
                Math.round(maxValue * 0.1f);
                List<Float> pointsX = new ArrayList<>();
                List<Float> pointsY = new ArrayList<>();
                if (barValues.size() > 0) {
                    ElementHelper.checkElement(barValues.get(0));
                    throw null;
                }

                if (!pointsX.isEmpty()) {
                    linePath.lineTo(pointsX.get(0), pointsY.get(0));
                    for (int i = 1; i < pointsX.size(); i++) {
                        // Each segment ends at the midpoint between consecutive points and uses
                        // the previous point as its control point. This rounds the corners of the
                        // polyline.
                        float controlX1 = (pointsX.get(i - 1) + pointsX.get(i)) / 2;
                        float controlY1 = (pointsY.get(i - 1) + pointsY.get(i)) / 2;
                        linePath.quadTo(
                            pointsX.get(i-1),
                            pointsY.get(i-1),
                            controlX1,
                            controlY1
                        );
                    }
                    // Using the last point as both control and end finishes the curve exactly on
                    // that point.
                    linePath.quadTo(
                        pointsX.get(pointsX.size() - 1),
                        pointsY.get(pointsY.size() - 1),
                        pointsX.get(pointsX.size() - 1),
                        pointsY.get(pointsY.size() - 1)
                    );
                }
                
                // The path drops to the bottom edge below the last point. close() then returns to
                // the start at (spacing, chartHeight), which closes the filled area.
                linePath.lineTo(pointsX.get(pointsX.size() - 1), chartHeight);
                linePath.close();
                
                Paint lineFillPaint = new Paint(barPaint);
                lineFillPaint.setStyle(Paint.Style.FILL);
                lineFillPaint.setAlpha(255);
                canvas.drawPath(linePath, lineFillPaint);
                
                Paint lineBorderPaint = new Paint(barPaint);
                lineBorderPaint.setStyle(Paint.Style.FILL);
                lineBorderPaint.setAlpha(255);
                break;

            default:
                break;
        }
    }

    /**
     * Sets the list of data points to be displayed in the chart.
     * The chart will redraw itself upon this change.
     * * @param values The new data values.
     */
    public final void setBarValues(List<Object> values) {
        // The list is stored as given, so later changes the caller makes to it appear on the next
        // draw.
        this.barValues = values;
        invalidate();
    }

    /**
     * Sets the color used for the chart's shapes and path.
     * The chart will redraw itself upon this change.
     * * @param colorResId The new color value.
     */
    public final void setBarColor(int colorResId) {
        // The argument is used directly as a color int and applied to barPaint right away.
        this.barColor = colorResId;
        barPaint.setColor(this.barColor);
        invalidate();
    }

    /**
     * Sets the color used for the chart's text.
     * The chart will redraw itself upon this change.
     * * @param colorResId The new color value.
     */
    public final void setTextColor(int colorResId) {
        this.textColor = colorResId;
        textPaint.setColor(this.textColor);
        invalidate();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
