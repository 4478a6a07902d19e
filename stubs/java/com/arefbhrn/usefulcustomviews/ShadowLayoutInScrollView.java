/*
 * Stand-in for com.arefbhrn.usefulcustomviews.ShadowLayoutInScrollView (UsefulCustomViews), which
 * no registry serves: a FrameLayout that draws a soft shadow around its content, for use inside a
 * scroll view (where elevation shadows get clipped). The app only places it in layouts.
 */
package com.arefbhrn.usefulcustomviews;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayoutInScrollView extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final float radius;

    public ShadowLayoutInScrollView(Context context) {
        this(context, null);
    }

    public ShadowLayoutInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 6 * getResources().getDisplayMetrics().density;
        shadowPaint.setColor(Color.argb(48, 0, 0, 0));
        shadowPaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        int pad = Math.round(radius);
        setPadding(Math.max(pad, getPaddingLeft()), Math.max(pad, getPaddingTop()),
                Math.max(pad, getPaddingRight()), Math.max(pad, getPaddingBottom()));
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(getPaddingLeft(), getPaddingTop() + radius / 3, getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom() + radius / 3);
        canvas.drawRoundRect(bounds, radius, radius, shadowPaint);
        super.onDraw(canvas);
    }
}
