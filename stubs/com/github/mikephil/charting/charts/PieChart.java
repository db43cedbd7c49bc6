/*
 * Stand-in for MPAndroidChart 2.x's PieChart: a view that draws one slice per entry in
 * proportion to its value, in the data set's colours, each labelled with the x value that its
 * entry's x index names and its value (as a share of the total with percent values on), with
 * an optional hole and the description below.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;

import java.util.List;

public class PieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private String description = "";
    private boolean usePercentValues;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** Draws the chart again; this stand-in does not animate. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textSize = 14 * getResources().getDisplayMetrics().density;
        paint.setTextSize(textSize);
        float cx = getWidth() / 2f;
        float cy = (getHeight() - textSize) / 2f;
        float radius = Math.min(cx, cy) * 0.95f;
        // With no data, the library's chart draws its no-data text, but this stub draws only the
        // description.
        if (data != null && radius > 0) {
            List<Entry> entries = data.getDataSet().getYVals();
            int[] colors = data.getDataSet().getColors();
            float total = 0;
            for (Entry entry : entries) {
                total += entry.getVal();
            }
            RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
            float start = -90;
            for (int i = 0; total > 0 && i < entries.size(); i++) {
                float sweep = entries.get(i).getVal() / total * 360f;
                paint.setColor(colors[i % colors.length]);
                canvas.drawArc(oval, start, sweep, true, paint);
                start += sweep;
            }
            if (drawHole) {
                paint.setColor(0x64FFFFFF);
                canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
            }
            paint.setColor(Color.BLACK);
            start = -90;
            for (int i = 0; total > 0 && i < entries.size(); i++) {
                Entry entry = entries.get(i);
                float sweep = entry.getVal() / total * 360f;
                if (sweep > 0) {
                    double middle = Math.toRadians(start + sweep / 2);
                    float lx = cx + (float) Math.cos(middle) * radius * 0.8f;
                    float ly = cy + (float) Math.sin(middle) * radius * 0.8f;
                    float value = usePercentValues ? entry.getVal() / total * 100f : entry.getVal();
                    String text = data.getValueFormatter() != null
                            ? data.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
                    canvas.drawText(data.getXVals().get(entry.getXIndex()), lx, ly, paint);
                    canvas.drawText(text, lx, ly + textSize, paint);
                }
                start += sweep;
            }
        }
        paint.setColor(Color.DKGRAY);
        canvas.drawText(description, cx, getHeight() - textSize / 4, paint);
    }
}
