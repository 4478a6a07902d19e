/*
 * Text view that sets its line height from styled attributes. On construction, if shouldApplyStyle
 * passes and the view's own attributes yield no dimension, it reads a style resource id from them.
 * When that style holds a non-negative dimension, it calls setLineHeight with it.
 * setTextAppearance repeats this last step for any appearance applied later.
 */
package app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;


public class StyledTextView extends AppCompatTextView {

    public StyledTextView(Context context, AttributeSet attrs) {
        // Uses the platform text view style attribute as the default style.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StyledTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Nothing may run before super, so the context is wrapped inside the super argument;
        // attributes are then applied with default style resource 0.
        super(com.google.android.material.theme.overlay.MaterialThemeOverlay.c(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        applyStyleAttributes(attrs, defStyleAttr, 0);
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        // super runs first, so the line height set below replaces whatever the appearance itself
        // applied.
        super.setTextAppearance(context, resId);
        if (shouldApplyStyle(context)) {
            applyTextAppearance(context.getTheme(), resId);
        }
    }

    private void applyStyleAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        if (!shouldApplyStyle(context)) {
            return;
        }
        Resources.Theme theme = context.getTheme();
        // When a dimension is found directly among the view's attributes, the style lookup is
        // skipped.
        if (hasTextAppearance(context, theme, attrs, defStyleAttr, defStyleRes)) {
            return;
        }
        int styleResId = resolveStyleResourceId(theme, attrs, defStyleAttr, defStyleRes);
        // -1 is the default passed to getResourceId, meaning no style id was found.
        if (styleResId != -1) {
            applyTextAppearance(theme, styleResId);
        }
    }

    private static boolean hasTextAppearance(Context context, Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray values = theme.obtainStyledAttributes(attrs, com.google.android.material.R.styleable.g5, defStyleAttr, defStyleRes);
        int lineHeight = readFirstDimension(
                context,
                values,
                com.google.android.material.R.styleable.i5,
                com.google.android.material.R.styleable.j5
        );
        // The value is read before recycle, because a TypedArray must not be read after it is
        // recycled.
        values.recycle();
        return lineHeight != -1;
    }

    private static int resolveStyleResourceId(Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray values = theme.obtainStyledAttributes(attrs, com.google.android.material.R.styleable.g5, defStyleAttr, defStyleRes);
        int styleResId = values.getResourceId(com.google.android.material.R.styleable.h5, -1);
        values.recycle();
        return styleResId;
    }

    private void applyTextAppearance(Resources.Theme theme, int styleResId) {
        TypedArray values = theme.obtainStyledAttributes(styleResId, com.google.android.material.R.styleable.c5);
        int lineHeight = readFirstDimension(
                getContext(),
                values,
                com.google.android.material.R.styleable.e5,
                com.google.android.material.R.styleable.f5
        );
        values.recycle();
        // A negative result leaves the current line height unchanged.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    private static boolean shouldApplyStyle(Context context) {
        return com.google.android.material.resources.MaterialAttributes.b(context, com.google.android.material.R.attr.e0, true);
    }

    // 依序讀取屬性，回傳第一個非負的尺寸值，否則為 -1
    private static int readFirstDimension(Context context, TypedArray values, int... attrIds) {
        int value = -1;
        // The loop stops as soon as a value is 0 or more; e.g. for ids a and b where a reads -1
        // and b reads 12, it returns 12, and with no ids at all it returns -1.
        for (int index = 0; index < attrIds.length && value < 0; ++index) {
            value = com.google.android.material.resources.MaterialResources.c(context, values, attrIds[index], -1);
        }
        return value;
    }
}
