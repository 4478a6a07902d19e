/*
 * Stand-in for com.appyvet.materialrangebar.RangeBar, which no registry serves: a horizontal bar
 * with ticks from tickStart to tickEnd (attributes mrb_tickStart, mrb_tickEnd, mrb_tickInterval,
 * 0, 5 and 1 when absent) and two pins that the user drags to pick a range. Each change
 * of a pin's tick is reported to the listener with the pins' indices and values.
 */
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);

        void onTouchStarted(RangeBar rangeBar);

        void onTouchEnded(RangeBar rangeBar);
    }

    private final float tickStart;
    private final float tickInterval;
    private final int tickCount;
    private int leftIndex;
    private int rightIndex;
    private boolean drawTicks = true;
    private OnRangeBarChangeListener listener;
    /** 0 none, 1 the left pin, 2 the right pin is being dragged. */
    private int dragging;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBar(Context context) {
        this(context, null);
    }

    /**
     * Only mrb_tickStart, mrb_tickEnd and mrb_tickInterval are read, by name in any namespace; the
     * library's other attributes, such as pin colours or single-pin mode, are ignored.
     */
    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float start = floatAttr(attrs, "mrb_tickStart", 0f);
        float end = floatAttr(attrs, "mrb_tickEnd", 5f);
        float interval = floatAttr(attrs, "mrb_tickInterval", 1f);
        tickStart = start;
        tickInterval = interval > 0 ? interval : 1f;
        tickCount = Math.max(2, (int) ((end - start) / tickInterval) + 1);
        leftIndex = 0;
        rightIndex = tickCount - 1;
        barPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        // The pin colour is fixed here; the library takes it from attributes.
        pinPaint.setColor(Color.rgb(0x00, 0x96, 0x88));
    }

    private static float floatAttr(AttributeSet attrs, String name, float fallback) {
        int i = attr(attrs, name);
        return i < 0 ? fallback : attrs.getAttributeFloatValue(i, fallback);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /** Puts the pins on the given tick indices, which must lie within the ticks, left first. */
    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        if (leftPinIndex < 0 || leftPinIndex >= tickCount || rightPinIndex < 0 || rightPinIndex >= tickCount
                || leftPinIndex > rightPinIndex) {
            throw new IllegalArgumentException("Pin indices " + leftPinIndex + ", " + rightPinIndex
                    + " are not an ordered pair within 0.." + (tickCount - 1));
        }
        leftIndex = leftPinIndex;
        rightIndex = rightPinIndex;
        notifyChange();
        invalidate();
    }

    public void setDrawTicks(boolean drawTicks) {
        this.drawTicks = drawTicks;
        invalidate();
    }

    private String valueOf(int index) {
        float value = tickStart + index * tickInterval;
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    private void notifyChange() {
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, valueOf(leftIndex), valueOf(rightIndex));
        }
    }

    private float barLeft() {
        return getPaddingLeft() + 12 * getResources().getDisplayMetrics().density;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - 12 * getResources().getDisplayMetrics().density;
    }

    private float xOf(int index) {
        return barLeft() + (barRight() - barLeft()) * index / (tickCount - 1);
    }

    private int indexAt(float x) {
        float fraction = (x - barLeft()) / Math.max(1f, barRight() - barLeft());
        return Math.max(0, Math.min(tickCount - 1, Math.round(fraction * (tickCount - 1))));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Pins are drawn as plain circles without the value label the library shows above a pin.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f, density = getResources().getDisplayMetrics().density;
        barPaint.setColor(Color.LTGRAY);
        canvas.drawLine(barLeft(), y, barRight(), y, barPaint);
        if (drawTicks) {
            for (int i = 0; i < tickCount; i++) canvas.drawCircle(xOf(i), y, 2 * density, barPaint);
        }
        barPaint.setColor(pinPaint.getColor());
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, barPaint);
        canvas.drawCircle(xOf(leftIndex), y, 8 * density, pinPaint);
        canvas.drawCircle(xOf(rightIndex), y, 8 * density, pinPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int index = indexAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(event.getX() - xOf(leftIndex)) <= Math.abs(event.getX() - xOf(rightIndex)) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onTouchStarted(this);
                moveTo(index);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(index);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(index);
                dragging = 0;
                if (listener != null) listener.onTouchEnded(this);
                return true;
            default:
                return false;
        }
    }

    private void moveTo(int index) {
        if (dragging == 1 && index != leftIndex && index <= rightIndex) {
            leftIndex = index;
        } else if (dragging == 2 && index != rightIndex && index >= leftIndex) {
            rightIndex = index;
        } else {
            return;
        }
        notifyChange();
        invalidate();
    }

    /** Index of the layout attribute with this name (any namespace), or -1. */
    private static int attr(AttributeSet attrs, String name) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (name.equals(attrs.getAttributeName(i))) return i;
            }
        }
        return -1;
    }
}
