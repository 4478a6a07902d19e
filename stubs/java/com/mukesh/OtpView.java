/*
 * Stand-in for com.mukesh.OtpView, which no registry serves: an edit text for a one-time code that
 * takes digits only, up to its item count (attribute itemCount, 4 when absent), and draws
 * one box per digit with a line under it instead of the usual text field. The typed code is its
 * text, as for any EditText.
 */
package com.mukesh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {

    private final int itemCount;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int itemBackgroundColor = Color.TRANSPARENT;
    private int lineColor = Color.GRAY;

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int countAttr = attr(attrs, "itemCount");
        // Only itemCount is read, by name in any namespace. The library's other attributes, such
        // as item size or view type, have no effect.
        int count = countAttr < 0 ? 4 : attrs.getAttributeIntValue(countAttr, 4);
        itemCount = count > 0 ? count : 4;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        digitPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItemBackgroundColor(int color) {
        itemBackgroundColor = color;
        invalidate();
    }

    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float spacing = 8 * density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Boxes share the width left after the 8dp gaps, e.g. 4 boxes in 224px at density 1 are
        // (224 - 24) / 4 = 50px each. The library sizes items by its itemWidth attribute.
        float itemWidth = (width - spacing * (itemCount - 1)) / itemCount;
        float top = getPaddingTop(), bottom = getHeight() - getPaddingBottom();
        CharSequence text = getText();
        digitPaint.setTextSize(getTextSize());
        digitPaint.setColor(getCurrentTextColor());
        digitPaint.setTypeface(getTypeface());
        boxPaint.setColor(itemBackgroundColor);
        linePaint.setColor(lineColor);
        for (int i = 0; i < itemCount; i++) {
            float left = getPaddingLeft() + i * (itemWidth + spacing);
            box.set(left, top, left + itemWidth, bottom);
            canvas.drawRect(box, boxPaint);
            canvas.drawLine(box.left, box.bottom, box.right, box.bottom, linePaint);
            if (text != null && i < text.length()) {
                float baseline = box.centerY() - (digitPaint.descent() + digitPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, digitPaint);
            }
        }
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
