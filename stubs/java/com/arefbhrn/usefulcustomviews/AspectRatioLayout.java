/*
 * Stand-in for com.arefbhrn.usefulcustomviews.AspectRatioLayout (UsefulCustomViews), which no
 * registry serves: a FrameLayout whose height follows its width by a ratio (attribute
 * arl_ratio, width / height, 1 when absent). The app only looks it up.
 */
package com.arefbhrn.usefulcustomviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AspectRatioLayout extends FrameLayout {

    private final float ratio;

    public AspectRatioLayout(Context context) {
        this(context, null);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int ratioAttr = attr(attrs, "arl_ratio");
        float value = ratioAttr < 0 ? 1f : attrs.getAttributeFloatValue(ratioAttr, 1f);
        ratio = value > 0 ? value : 1f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int height = Math.round(width / ratio);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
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
