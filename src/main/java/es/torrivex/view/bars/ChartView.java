/*
 * Renders a list of BarEntry values as one of five chart styles. The style is picked by chartType,
 * which is read once from XML: bars, pie, donut, straight area, or smoothed area. init creates the
 * paints and reads colors, the radius and the type. setBarValues replaces the data, and onDraw
 * recomputes every size from the current width and height on each pass. When any entry is
 * highlighted, the chart shrinks to the top 75% of the height and each entry draws its own label
 * in a strip below it. Bar and slice opacity scales between 120 and 255 alpha.
 */
package es.torrivex.view.bars;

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
import java.util.List;

import unnamed.BarEntry;
public final class ChartView extends View {
    /**
     * Companion has no members, and its public constructor only delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);
    private int barColor = Color.BLUE;
    private int textColor = Color.BLACK;
    /**
     * The default corner radius in pixels, replaced by the barCornerRadius dimension attribute
     * when one is given.
     */
    private float barCornerRadius = 40f;

    private Paint barPaint;
    private Paint textPaint;

    private List<BarEntry> values;
    /**
     * Selects the drawing branch in onDraw: 0 bars, 1 filled pie, 2 donut ring, 3 straight-edged
     * area with dots, and 4 smoothed area. Any other value draws no chart, only the labels.
     */
    private int chartType;


    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public ChartView(final Context context) {
        super(context);
        init(context, null);
    }

    public ChartView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChartView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * values starts as an empty list, so onDraw draws nothing until setBarValues supplies entries.
     * The paint colors are set after the attributes are read so that XML colors take effect.
     */
    private void init(final Context context, final AttributeSet attrs) {
        values = new ArrayList<>();

        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setFakeBoldText(true);
        textPaint.setAntiAlias(true);

        if (attrs != null && context != null) {
            try (final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BarChartView)) {
                chartType = array.getInt(R.styleable.BarChartView_type, 0);

                barColor = array.getColor(R.styleable.BarChartView_barColor, Color.BLUE);
                textColor = array.getColor(R.styleable.BarChartView_textColor, Color.BLACK);

                barCornerRadius = array.getDimension(R.styleable.BarChartView_barCornerRadius, 40f);
            }
        }

        barPaint.setColor(barColor);
        textPaint.setColor(textColor);
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (!values.isEmpty()) {
            final float width = getWidth();
            final float height = getHeight();

            // Each entry gets an equal slot. 20% of the slot is a gap, split evenly on both sides.
            // With width 500 and 5 entries, the slots are 100 wide, and bar i spans i*100+10 to
            // i*100+90.
            final float barWidth = width / values.size();
            final float barSeparation = barWidth * 0.20f;

            final float barActualSize = barWidth * 0.80f;

            final float barCentered = barSeparation / 2;

            int maxValue = 0;
            for (final BarEntry entry : values) {
                if (entry.getValue() > maxValue) {
                    maxValue = entry.getValue();
                }
            }
            // maxValue starts at 0, so all-zero or negative values leave it 0. It is then raised
            // to 1 so the later value/maxValue divisions stay finite.
            if (maxValue == 0 && !values.isEmpty()) {
                maxValue = 1;
            }

            boolean anyIsFocused = false;
            for (final BarEntry entry : values) {
                if (entry.isHighlighted()) {
                    anyIsFocused = true;
                    break;
                }
            }

            // When any entry is highlighted, the chart occupies the top 75% of the height and
            // labels take a 16% strip. Label centers land at 0.75h + 0.045h + 0.08h = 0.875h. With
            // no highlight, the chart uses the full height and no labels are drawn.
            final float heightBar = height * (anyIsFocused ? 0.75f : 1.00f);
            final float heightBars = height * (anyIsFocused ? 0.16f : 1.00f);

            final float heightText = heightBar + (height * (anyIsFocused ? 0.09f : 1.00f) / 2);

            if (chartType == 0) {
                for (int i = 0; i < values.size(); i++) {
                    final float barHeight = (float) values.get(i).getValue() / (float) maxValue;
                    final float left = (i * barWidth) + barCentered;

                    // Opacity grows with the bar's share of the maximum. With max 10, a bar of 5
                    // has barHeight 0.5 and alpha round(0.5*135+120) = 188, and the tallest bar
                    // gets 255.
                    final int color = Math.min(255, Math.round(barHeight * (255 - 120) + 120));
                    barPaint.setAlpha(color);

                    final float barRadius = barCornerRadius;
                    // Bars grow up from the baseline heightBar. A ratio of 0.5 puts the top
                    // halfway up the chart area.
                    canvas.drawRoundRect(left, heightBar - (heightBar * barHeight), left + barActualSize, heightBar, barRadius, barRadius, barPaint);
                }
            }
            if (chartType == 1) {
                float sweepAngle;

                float startAngle = 0;
                int total = 0;

                // Slices are sized by share of the sum. For values 1, 1 and 2 the sweeps are 90,
                // 90 and 180 degrees, drawn clockwise from angle 0.
                for (int i = 0; i < values.size(); i++)
                    total += values.get(i).getValue();

                // The circle is centered in the chart area and is 80% of the largest radius that
                // fits both the width and heightBar.
                final float radius = Math.min(width / 2f, heightBar / 2f) * 0.8f;
                final RectF rect = new RectF(width / 2 - radius, heightBar / 2 - radius, width / 2 + radius, heightBar / 2 + radius);

                for (int i = 0; i < values.size(); i++) {
                    sweepAngle = (values.get(i).getValue()) * 360f / total;

                    // Opacity depends on the slice index, not its value. With 4 slices, slice 0
                    // gets 255 and slice 1 gets round(0.75*135+120) = 221.
                    final int color = Math.min(255, Math.round((1f - (float) i / values.size()) * (255 - 120) + 120));
                    barPaint.setAlpha(color);

                    canvas.drawArc(rect, startAngle, sweepAngle, true, barPaint);

                    startAngle += sweepAngle;
                }
            }
            if (chartType == 2) {
                float sweepAngle;
                float startAngle = 0;
                int total = 0;

                for (int i = 0; i < values.size(); i++)
                    total += values.get(i).getValue();

                final float radius = Math.min(width / 2f, heightBar / 2f) * 0.8f;
                final RectF rect = new RectF(width / 2 - radius, heightBar / 2 - radius, width / 2 + radius, heightBar / 2 + radius);

                barPaint.setStyle(Paint.Style.STROKE);
                // The ring thickness is 30% of the radius. The stroke style is set on the shared
                // barPaint itself rather than on a copy.
                barPaint.setStrokeWidth(radius * 0.3f);

                for (int i = 0; i < values.size(); i++) {
                    sweepAngle = (values.get(i).getValue()) * 360f / total;

                    final int currentColor = Math.min(255, Math.round((1f - (float) i / values.size()) * (255 - 120) + 120));
                    barPaint.setAlpha(currentColor);

                    canvas.drawArc(rect, startAngle, sweepAngle, false, barPaint);
                    startAngle += sweepAngle;
                }
            }

            if (chartType == 3) {
                final Path path = new Path();
                // The outline starts on the baseline at the first slot's left edge and runs
                // through each point. Before that, maxValue is padded by 10% so the highest point
                // sits below the top. For example, a max of 10 becomes 11.
                path.moveTo(barCentered, heightBar);

                // +10%
                maxValue += Math.round(maxValue * 0.10f);

                float lastX = 0f;

                for (int i = 0; i < values.size(); i++) {
                    final float barHeight = (values.get(i).getValue() / (float) maxValue) * heightBar;
                    final float left = (i * barWidth) + barCentered;

                    final float barTop = heightBar - barHeight;
                    final float barCenterX = left + (barActualSize / 2);

                    if (i == 0) {
                        path.lineTo(barCenterX, barTop);
                    } else {
                        path.lineTo(barCenterX, barTop);
                    }
                    lastX = left + (barActualSize / 2);
                }

                // The path drops from the last point to the baseline, and close joins it back to
                // the start, forming the filled area.
                path.lineTo(lastX, heightBar); path.close();

                final Paint fillPaint = new Paint(barPaint);
                fillPaint.setStyle(Paint.Style.FILL);
                // The fill is drawn at alpha 100 on a copy, so barPaint's own alpha is not
                // changed.
                fillPaint.setAlpha(100);
                canvas.drawPath(path, fillPaint);

                // Draw a dot on each point
                final Paint linePaint = new Paint(barPaint);
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setAlpha(255);

                for (int i = 0; i < values.size(); i++) {
                    final float barHeight = (values.get(i).getValue() / (float) maxValue) * heightBar;
                    final float left = (i * barWidth) + barCentered;
                    final float centerX = left + (barActualSize / 2);
                    // Each point gets an 8-pixel dot at full opacity, drawn over the translucent
                    // fill.
                    canvas.drawCircle(centerX, heightBar - barHeight, 8f, linePaint);
                }
            }

            if (chartType == 4) {
                final Path path = new Path();
                // Same points as type 3, including the 10% padding of maxValue, but the outline is
                // smoothed with quadratic curves.
                path.moveTo(barCentered, heightBar);

                // +10%
                maxValue += Math.round(maxValue * 0.10f);

                final List<Float> points = new ArrayList<>();
                final List<Float> yPoints = new ArrayList<>();

                for (int i = 0; i < values.size(); i++) {
                    final float barHeight = (values.get(i).getValue() / (float) maxValue) * heightBar;
                    final float left = (i * barWidth) + barCentered;
                    final float centerX = left + (barActualSize / 2);
                    points.add(centerX);
                    yPoints.add(heightBar - barHeight);
                }

                // Draw the initial point and curves
                if (!points.isEmpty()) {
                    path.lineTo(points.get(0), yPoints.get(0));

                    // Each segment uses the previous point as its control point and ends at the
                    // midpoint to the next point, which rounds the corners. A final curve then
                    // reaches the last point exactly.
                    for (int i = 1; i < points.size(); i++) {
                        final float x0 = points.get(i - 1);
                        final float y0 = yPoints.get(i - 1);
                        final float x1 = points.get(i);
                        final float y1 = yPoints.get(i);

                        // Midpoint between consecutive points
                        final float cpX = (x0 + x1) / 2f;
                        final float cpY = (y0 + y1) / 2f;

                        // Draw quadratic curve
                        path.quadTo(x0, y0, cpX, cpY);
                    }

                    // Complete the last segment
                    path.quadTo(points.get(points.size() - 1), yPoints.get(yPoints.size() - 1),
                            points.get(points.size() - 1), yPoints.get(yPoints.size() - 1));
                }

                // values is non-empty here, so points has at least one entry and the last-point
                // lookup always finds one.
                path.lineTo(points.get(points.size() - 1), heightBar);
                path.close();

                final Paint fillPaint = new Paint(barPaint);
                fillPaint.setStyle(Paint.Style.FILL);
                // Unlike type 3, the smoothed area is filled at full opacity.
                fillPaint.setAlpha(255);
                canvas.drawPath(path, fillPaint);

                final Paint linePaint = new Paint(barPaint);
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setAlpha(255);
            }

            if (anyIsFocused) {
                for (int i = 0; i < values.size(); i++) {
                    // Label opacity follows value/maxValue, like the bars. For types 3 and 4,
                    // maxValue already includes the 10% padding, so even the largest label stays
                    // below 255.
                    int colorRange = Math.min(255, Math.round((120 + (((float) values.get(i).getValue() / maxValue) * (255 - 120)))));

                    textPaint.setAlpha(colorRange);

                    final float cx = i * barWidth + barCentered + (barActualSize / 2);
                    // The label is centered horizontally on its slot's bar and vertically in the
                    // 16% strip below the chart.
                    final float cy = heightText + (heightBars / 2);

                    // Each entry draws its own label, receiving the slot width, the strip height,
                    // the shared text paint and this view.
                    values.get(i).draw(cx, cy, canvas, barActualSize, heightBars, textPaint, this);
                }
            }
        }
    }

    public final void setBarValues(final List<BarEntry> values) {
        // The given list itself is stored and used by every later onDraw. It must be non-null,
        // because onDraw calls isEmpty on it.
        this.values = values;
        this.invalidate();
    }

    public final void setBarColor(final int color) {
        this.barColor = color;
        // The paint color is updated directly because init copied the field into it only once.
        // onDraw still sets per-bar alpha on top of this color.
        barPaint.setColor(this.barColor);
        this.invalidate();
    }

    public final void setTextColor(final int color) {
        this.textColor = color;
        textPaint.setColor(this.textColor);
        this.invalidate();
    }
}
