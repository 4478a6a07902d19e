/*
 * Stand-in for MPAndroidChart's BarChart (no registry serves the library): draws each bar entry as a
 * rectangle, stacked entries as coloured segments, and a highlighted bar darker.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mFitBars = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** With fitBars the x range is widened by half a bar so the outer bars are drawn whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    @Override
    protected void calcXRange() {
        super.calcXRange();
        if (mFitBars) {
            float half = mData.getBarWidth() / 2f;
            mXMin = mData.getXMin() - half;
            mXMax = mData.getXMax() + half;
        }
    }

    /**
     * Draws no value labels over the bars, which MPAndroidChart's BarChart draws by default.
     */
    @Override
    protected void drawData(Canvas canvas) {
        Paint paint = mPaint;
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        float half = mData.getBarWidth() / 2f;
        YAxis axis = mAxisLeft;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            for (BarEntry e : set.getEntries()) {
                float left = xToPixel(e.getX() - half), right = xToPixel(e.getX() + half);
                boolean highlighted = isHighlighted(e.getX(), s);
                float[] vals = e.getYVals();
                if (vals == null) {
                    paint.setColor(shade(set.getColor(0), highlighted));
                    drawBar(canvas, left, right, 0f, e.getY(), axis);
                    continue;
                }
                float pos = 0f, neg = 0f;
                for (int k = 0; k < vals.length; k++) {
                    paint.setColor(shade(set.getColor(k), highlighted));
                    if (vals[k] >= 0) {
                        drawBar(canvas, left, right, pos, pos + vals[k], axis);
                        pos += vals[k];
                    } else {
                        drawBar(canvas, left, right, neg, neg + vals[k], axis);
                        neg += vals[k];
                    }
                }
            }
        }
    }

    private void drawBar(Canvas canvas, float left, float right, float from, float to, YAxis axis) {
        float a = yToPixel(axis, from), b = yToPixel(axis, to);
        float top = Math.max(mContent.top, Math.min(a, b)), bottom = Math.min(mContent.bottom, Math.max(a, b));
        if (bottom > top) canvas.drawRect(left, top, right, bottom, mPaint);
    }

    private boolean isHighlighted(float x, int dataSetIndex) {
        if (mIndicesToHighlight == null) return false;
        for (Highlight h : mIndicesToHighlight) {
            if (h.getX() == x && h.getDataSetIndex() == dataSetIndex) return true;
        }
        return false;
    }

    /**
     * A highlighted bar is darkened to three quarters of each colour channel, whereas
     * MPAndroidChart paints over it with the data set's highlight colour at its highlight alpha.
     */
    private static int shade(int color, boolean highlighted) {
        if (!highlighted) return color;
        return Color.argb(Color.alpha(color), Color.red(color) * 3 / 4, Color.green(color) * 3 / 4, Color.blue(color) * 3 / 4);
    }
}
