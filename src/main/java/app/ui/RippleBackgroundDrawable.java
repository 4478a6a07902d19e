/*
 * Paints a rounded, outlined row background whose fill follows a ColorStateList, and wraps it in a
 * RippleDrawable for touch feedback. createRippleDrawable resolves the fill, stroke and separator
 * colours and the theme's highlight colour, then passes the drawable to the ripple as its content
 * with no mask. draw clips to the drawable's bounds and can push the top or bottom edge out past
 * the clip, so stacked rows meet with square joins. Along an open top it also paints a separator
 * strip. The fill colour changes in onStateChange, which reapplies any alpha set through setAlpha.
 */
package app.ui;

import app.res.AppResources.StringIds;

import app.util.DisplayUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public final class RippleBackgroundDrawable extends Drawable {
    private final ColorStateList colors;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint topPaint = new Paint();
    private final RectF bounds = new RectF();
    private final float cornerRadius;
    private final float strokeWidth;
    /**
     * When false, the top edge is drawn outside the clip and a separator strip is painted along
     * the top instead.
     */
    private final boolean insetTop;
    private final boolean insetBottom;
    private int alpha = 255;

    public RippleBackgroundDrawable(ColorStateList colors, int strokeColor, int topColor, float cornerRadius, float strokeWidth, boolean insetTop, boolean insetBottom) {
        this.colors = colors;
        this.cornerRadius = cornerRadius;
        this.strokeWidth = strokeWidth;
        this.insetTop = insetTop;
        this.insetBottom = insetBottom;
        fillPaint.setColor(colors.getDefaultColor());
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);
        topPaint.setColor(topColor);
    }

    public static Drawable createRippleDrawable(Context context, int colorRes, boolean insetTop, boolean insetBottom) {
        Drawable background = new RippleBackgroundDrawable(
                ContextCompat.getColorStateList(context, colorRes),
                ContextCompat.getColor(context, StringIds.rowStroke),
                ContextCompat.getColor(context, StringIds.rowSeparator),
                DisplayUtils.dpToPx(12.0f),
                Math.max(1, DisplayUtils.dpToPx(1.0f)),
                insetTop,
                insetBottom
        );
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorControlHighlight, outValue, true);
        // The attribute may resolve to a colour resource or to a direct colour value. A resourceId
        // of 0 means the colour is the raw value in data.
        int rippleColor = outValue.resourceId != 0 ? ContextCompat.getColor(context, outValue.resourceId) : outValue.data;
        // With no mask layer, the ripple is masked by the content drawable, so it follows the
        // rounded shape.
        return new RippleDrawable(ColorStateList.valueOf(rippleColor), background, null);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // An inset of half the stroke width keeps the centred stroke inside the bounds. The
        // outset, corner radius plus stroke width, is enough to push a rounded corner and its
        // stroke fully past the clip. Example: radius 12px and stroke 1px place an open top edge
        // 13px above bounds.top.
        float inset = strokeWidth / 2f;
        float outset = cornerRadius + strokeWidth;
        // Edges that are not inset are pushed outside the clip so their rounded corners are hidden
        this.bounds.set(
            bounds.left + inset,
            insetTop ? bounds.top + inset : bounds.top - outset,
            bounds.right - inset,
            insetBottom ? bounds.bottom - inset : bounds.bottom + outset
        );
        int save = canvas.save();
        // The clip is the drawable's integer bounds, not the inset rectangle, so the pushed-out
        // edges are cut off.
        canvas.clipRect(bounds);
        canvas.drawRoundRect(this.bounds, cornerRadius, cornerRadius, fillPaint);
        canvas.drawRoundRect(this.bounds, cornerRadius, cornerRadius, strokePaint);
        if (!insetTop) {
            // The strip runs along the top between the two side strokes, one stroke width tall, in
            // the separator colour.
            canvas.drawRect(bounds.left + strokeWidth, bounds.top, bounds.right - strokeWidth, bounds.top + strokeWidth, topPaint);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the corners, and any alpha below 255, leave pixels
        // uncovered.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        return colors.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        int color = colors.getColorForState(state, colors.getDefaultColor());
        // getColorForState returns a colour with its own alpha, so any custom alpha is merged in
        // here; otherwise a state change would undo setAlpha. Example: alpha 128 with colour
        // 0xFF336699 gives 0x80336699.
        if (alpha != 255) {
            color = (color & 0x00FFFFFF) | (alpha << 24);
        }
        // Returning false when the colour is unchanged tells the framework that no redraw is
        // needed.
        if (color == fillPaint.getColor()) {
            return false;
        }
        fillPaint.setColor(color);
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        fillPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
        topPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
        topPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
