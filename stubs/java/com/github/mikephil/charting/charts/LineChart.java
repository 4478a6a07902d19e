/*
 * Stand-in for MPAndroidChart's LineChart (no registry serves the library): joins the entries of each
 * data set by a line (straight, stepped or smoothed), with an optional fill below it and circles at
 * the points.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        Paint paint = mPaint;
        paint.setPathEffect(null);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) continue;
            Path line = new Path();
            float prevX = xToPixel(entries.get(0).getX()), prevY = yToPixel(mAxisLeft, entries.get(0).getY());
            line.moveTo(prevX, prevY);
            for (int i = 1; i < entries.size(); i++) {
                float px = xToPixel(entries.get(i).getX()), py = yToPixel(mAxisLeft, entries.get(i).getY());
                switch (set.getMode()) {
                    case STEPPED:
                        line.lineTo(px, prevY);
                        line.lineTo(px, py);
                        break;
                    // Both Bézier modes draw the same curve here, with both control points at the
                    // x midpoint. The library does this only for HORIZONTAL_BEZIER; its
                    // CUBIC_BEZIER uses the data set's cubic intensity.
                    case CUBIC_BEZIER:
                    case HORIZONTAL_BEZIER:
                        float mid = (prevX + px) / 2f;
                        line.cubicTo(mid, prevY, mid, py, px, py);
                        break;
                    default:
                        line.lineTo(px, py);
                }
                prevX = px;
                prevY = py;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                // The fill always closes at the bottom of the content area. The library's default
                // fill formatter closes it at zero or at the axis edge.
                fill.lineTo(prevX, mContent.bottom);
                fill.lineTo(xToPixel(entries.get(0).getX()), mContent.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(line, paint);
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                for (Entry e : entries) {
                    canvas.drawCircle(xToPixel(e.getX()), yToPixel(mAxisLeft, e.getY()), dp(4f), paint);
                }
            }
        }
    }
}
