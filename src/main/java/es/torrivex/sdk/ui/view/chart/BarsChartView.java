/*
 * Draws a vertical bar chart of integer values scaled against the largest value, with an optional
 * band of value labels under the bars. XML attributes are read once in initView and set the bar
 * color, text color and corner radius; the setters then keep both paints in step with the fields
 * and trigger a redraw. setBarValues must be called for maxValue to match the list, because onDraw
 * divides every bar by maxValue. When the list is empty, nothing is drawn.
 */
package es.torrivex.sdk.ui.view.chart;

import color.dev.com.tangerine.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class BarsChartView extends View {
    public int barColor = Color.BLUE;      // Color de las barras
    public int textColor = Color.BLACK;    // Color del texto
    public float textSize = 30f;           // Tamaño del texto en píxeles
    public float cornerRadius = 40f;        // Radio de redondeo de las barras en píxeles

    /**
     * Starts as an empty list in initView; setBarValues replaces it with the caller's list object
     * itself.
     */
    public List<Integer> bars;
    public boolean showValues = false;

    public final float barWidthRatio = 0.7f; // Proporción del tamaño del containder ocupada por las barras
    public final float gapRatio = 0.3f; // Distancia entre barras relativa al tamaño del containder
    /**
     * Recomputed only by computeMaxValue, so in-place edits to the list are not reflected until
     * setBarValues is called again.
     */
    public int maxValue = 0;

    public Paint barPaint;
    public Paint textPaint;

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

    /**
     * Keeps the largest value, starting from 0, so negatives never raise it: [-3, 5] gives 5, []
     * gives 0, [-3, -1] gives 0 and then becomes 1 below.
     */
    public final void computeMaxValue() {
        maxValue = 0;

        Iterable<Integer> iterable = (Iterable<Integer>) bars;

        for (int bar : iterable) {
            if (bar > maxValue) {
                maxValue = bar;
            }
        }

        // A non-empty list whose values are all zero or negative gets a divisor of 1, so value /
        // maxValue in onDraw stays finite.
        if (maxValue == 0 && !bars.isEmpty()) {
            maxValue = 1;
        }

    }

    public final void initView(Context context, AttributeSet attrs) {
        bars = new ArrayList<>();

        // Paint para las barras
        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setAntiAlias(true);

        // Paint para el texto
        textPaint = new Paint();
        // Uses the field default of 30 px; attributes don't set the size, so only setTextSize
        // changes it.
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        if (attrs != null && context != null) {
            try (
                    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BarChartView)) {
                barColor = ta.getColor(R.styleable.BarChartView_barColor, Color.BLUE);
                textColor = ta.getColor(R.styleable.BarChartView_textColor, Color.BLACK);
                cornerRadius = ta.getDimension(R.styleable.BarChartView_barCornerRadius, 40f);
            } catch (Throwable ignored) {
                // Si los atributos no se pueden leer se mantienen los valores actuales
            }
        }

        // Aplicar colores
        barPaint.setColor(barColor);
        textPaint.setColor(textColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!bars.isEmpty()) {
            int width = getWidth();
            int height = getHeight();
            // Example: width 1000 and 4 bars give slots of 250, bars 175 wide and an offset of
            // 37.5, so bar 1 spans 287.5 to 462.5. The two ratios add up to 1, which centers each
            // bar in its slot.
            float barSlotWidth = (float) width / bars.size();
            float barWidth = barSlotWidth * barWidthRatio;
            float offset = barSlotWidth * gapRatio / 2f;

            // Calcular el espacio libre inferior para texto
            float extraSpace = showValues ? textSize * 1.8f : 0f;
            float barAreaHeight = height - extraSpace;

            // Dibujar barras
            for (int i = 0; i < bars.size(); i++) {
                int value = bars.get(i);
                // Example: value 5, max 10 and a 500 px bar area give a 250 px bar whose top is at
                // y 250, all bars sharing the same bottom.
                float barHeight = ((float) value / maxValue) * barAreaHeight;

                float left = i * barSlotWidth + offset;
                float top = barAreaHeight - barHeight;
                float right = left + barWidth;
                float bottom = barAreaHeight;

                // Barras con esquinas redondeadas
                canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, barPaint);

                if (showValues) {
                    String label = String.valueOf(value);
                    float textX = left + (barWidth / 2f);
                    // The baseline falls at barAreaHeight + extraSpace, which is the view's bottom
                    // edge; the CENTER alignment centers the label on textX.
                    float textY = barAreaHeight + textSize * 1.8f; // Debajo de la barra
                    canvas.drawText(label, textX, textY, textPaint);
                }
            }
        }
    }

    ///region Setters//

    public final void setBarColor(int color) {
        this.barColor = color;
        this.barPaint.setColor(this.barColor);
        this.invalidate();
    }

    public final void setBarValues(List<Integer> values) {
        // The one-argument form always turns value labels on.
        this.setBarValues(values, true);
    }

    public final void setBarValues(List<Integer> values, boolean showValues) {
        this.bars = values;
        this.showValues = showValues;
        this.computeMaxValue();
        this.invalidate();
    }

    public final void setTextColor(int color) {
        this.textColor = color;
        this.textPaint.setColor(this.textColor);
        this.invalidate();
    }

    public final void setTextSize(float size) {
        // The size also sets the height of the label band in onDraw, so changing it changes the
        // height of the bar area.
        this.textSize = size;
        this.textPaint.setTextSize(this.textSize);
        this.invalidate();
    }

    //endregion
}
