/*
 * Stand-in for MPAndroidChart's BarLineChartBase (no registry serves the library): a chart with an
 * x axis and a left and right y axis. It lays out the content area, draws grid, labels and limit
 * lines, maps values to pixels and back (for touch lookups), and leaves the entries to BarChart and
 * LineChart. Zooming is not supported: the scale and zoom switches are only stored.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mScaleXEnabled = true, mScaleYEnabled = true, mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true, mDrawGridBackground = false;
    protected float mMinOffset;
    /** The area inside the axes where entries are drawn, in pixels. */
    protected final RectF mContent = new RectF();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mXMin, mXMax;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mMinOffset = dp(15f);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** The smallest space in dp kept around the content area. */
    public void setMinOffset(float minOffset) {
        mMinOffset = dp(minOffset);
    }

    /** The x range the entries span; subclasses widen it (bars need half a bar on each side). */
    protected void calcXRange() {
        mXMin = mData.getXMin();
        mXMax = mData.getXMax();
        // A single x value is widened by half a unit on each side here; MPAndroidChart's axis
        // calculation widens a zero range by one on each side.
        if (mXMax == mXMin) {
            mXMin -= 0.5f;
            mXMax += 0.5f;
        }
    }

    protected void calcMinMax() {
        calcXRange();
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    private void styleLabels(AxisBase axis) {
        mLabelPaint.setTextSize(dp(axis.getTextSize()));
        mLabelPaint.setColor(axis.getTextColor());
        mLabelPaint.setTypeface(axis.getTypeface());
    }

    private float maxLabelWidth(YAxis axis) {
        styleLabels(axis);
        float width = 0f;
        for (float v : axisValues(axis)) {
            width = Math.max(width, mLabelPaint.measureText(axis.getValueFormatter().getAxisLabel(v, axis)));
        }
        return width;
    }

    private void calculateOffsets() {
        float left = mMinOffset + mExtraLeftOffset, right = mMinOffset + mExtraRightOffset;
        float top = mMinOffset + mExtraTopOffset, bottom = mMinOffset + mExtraBottomOffset;
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            left += maxLabelWidth(mAxisLeft) + dp(mAxisLeft.getXOffset()) * 2;
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            right += maxLabelWidth(mAxisRight) + dp(mAxisRight.getXOffset()) * 2;
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            styleLabels(mXAxis);
            float labelHeight = mLabelPaint.getFontSpacing() + dp(4f);
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) bottom += labelHeight;
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) top += labelHeight;
        }
        mContent.set(left, top, Math.max(left + 1, getWidth() - right), Math.max(top + 1, getHeight() - bottom));
    }

    /** The values at which an axis draws labels and grid lines. */
    protected float[] axisValues(AxisBase axis) {
        float min = axis instanceof XAxis ? mXMin : axis.getAxisMinimum();
        float max = axis instanceof XAxis ? mXMax : axis.getAxisMaximum();
        int count = axis.getLabelCount();
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            float step = (max - min) / (count - 1);
            for (int i = 0; i < count; i++) values[i] = min + step * i;
            return values;
        }
        double range = Math.abs(max - min);
        if (range <= 0 || count <= 0) return new float[0];
        double step = range / count;
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) step = axis.getGranularity();
        // Steps are rounded to 1, 2, 5 or 10 times a power of ten, while MPAndroidChart keeps the
        // leading digit and only rounds digits above 5 up to 10: range 30 with 10 labels gives
        // step 3 and digit 3, which becomes 5 here but stays 3 there.
        if (!axis.isGranularityEnabled() || axis.getGranularity() < 1f) {
            double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
            int digit = (int) (step / magnitude);
            step = (digit > 5 ? 10 : digit > 2 ? 5 : digit > 1 ? 2 : 1) * magnitude;
            if (axis.isGranularityEnabled() && step < axis.getGranularity()) step = axis.getGranularity();
        } else {
            step = Math.ceil(step / axis.getGranularity()) * axis.getGranularity();
        }
        double first = Math.ceil(min / step) * step;
        int n = 0;
        for (double v = first; v <= max + step * 1e-6; v += step) n++;
        float[] values = new float[n];
        double v = first;
        for (int i = 0; i < n; i++, v += step) values[i] = (float) v;
        return values;
    }

    protected float xToPixel(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    protected float yToPixel(YAxis axis, float y) {
        float min = axis.getAxisMinimum(), max = axis.getAxisMaximum();
        return mContent.bottom - (y - min) / (max - min) * mContent.height();
    }

    protected float pixelToX(float px) {
        return mXMin + (px - mContent.left) / mContent.width() * (mXMax - mXMin);
    }

    /** The entry nearest to the touched x, or null off the content area or without data. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (isEmpty()) return null;
        if (mContent.isEmpty()) {
            calcMinMax();
            calculateOffsets();
        }
        if (!mContent.contains(x, y)) return null;
        float xValue = pixelToX(x);
        // Only the x distance counts here, and the first data set wins ties; MPAndroidChart's
        // highlighter picks among the x-nearest entries by pixel distance to the touch, y
        // included.
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            Entry e = mData.getDataSetByIndex(i).getEntryForXValue(xValue);
            if (e == null) continue;
            float distance = Math.abs(e.getX() - xValue);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcMinMax();
        calculateOffsets();
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFFF0F0F0);
            canvas.drawRect(mContent, mPaint);
        }
        drawGrid(canvas);
        drawData(canvas);
        drawLimitLines(canvas, mAxisLeft);
        drawLimitLines(canvas, mAxisRight);
        drawLabels(canvas);
    }

    private void drawGrid(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) continue;
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(axis.getGridColor());
                mPaint.setStrokeWidth(dp(axis.getGridLineWidth()));
                for (float v : axisValues(axis)) {
                    float py = yToPixel(axis, v);
                    canvas.drawLine(mContent.left, py, mContent.right, py, mPaint);
                }
            }
            if (axis.isDrawAxisLineEnabled()) {
                mPaint.setColor(axis.getAxisLineColor());
                mPaint.setStrokeWidth(dp(1f));
                float px = axis.getAxisDependency() == YAxis.AxisDependency.LEFT ? mContent.left : mContent.right;
                canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
            }
        }
        if (mXAxis.isEnabled()) {
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(mXAxis.getGridColor());
                mPaint.setStrokeWidth(dp(mXAxis.getGridLineWidth()));
                for (float v : axisValues(mXAxis)) {
                    float px = xToPixel(v);
                    canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
                }
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(mXAxis.getAxisLineColor());
                mPaint.setStrokeWidth(dp(1f));
                // BOTH_SIDED gets a single axis line at the bottom here, while MPAndroidChart
                // draws it at both top and bottom.
                float py = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? mContent.top : mContent.bottom;
                canvas.drawLine(mContent.left, py, mContent.right, py, mPaint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) return;
        for (LimitLine line : axis.getLimitLines()) {
            float py = yToPixel(axis, line.getLimit());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(line.getLineColor());
            mPaint.setStrokeWidth(dp(line.getLineWidth()));
            mPaint.setPathEffect(line.getDashPathEffect());
            Path path = new Path();
            path.moveTo(mContent.left, py);
            path.lineTo(mContent.right, py);
            canvas.drawPath(path, mPaint);
            mPaint.setPathEffect(null);
        }
    }

    private void drawLabels(Canvas canvas) {
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) continue;
            styleLabels(axis);
            boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            mLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float px = left ? mContent.left - dp(axis.getXOffset()) - dp(2f) : mContent.right + dp(axis.getXOffset()) + dp(2f);
            for (float v : axisValues(axis)) {
                canvas.drawText(axis.getValueFormatter().getAxisLabel(v, axis), px,
                        yToPixel(axis, v) + mLabelPaint.getTextSize() / 3f, mLabelPaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            styleLabels(mXAxis);
            // BOTH_SIDED labels are drawn only below here, though calculateOffsets keeps room
            // above as well; MPAndroidChart draws them on both sides.
            boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
            float py = top ? mContent.top - dp(4f) : mContent.bottom + dp(4f) + mLabelPaint.getTextSize();
            for (float v : axisValues(mXAxis)) {
                String label = mXAxis.getValueFormatter().getAxisLabel(v, mXAxis);
                float px = xToPixel(v);
                float half = mLabelPaint.measureText(label) / 2f;
                // Every label is clamped inside the view's width here, whereas MPAndroidChart
                // shifts only the first and last labels.
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    px = Math.max(half, Math.min(getWidth() - half, px));
                }
                mLabelPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, px, py, mLabelPaint);
            }
        }
    }

    /** Draws the entries inside the content area. */
    protected abstract void drawData(Canvas canvas);
}
