/*
 * A rectangular background for a tap-target prompt: prepare records the focal centre and a
 * full-screen rectangle, update fades the paint and fills the drawn rectangle from those two
 * values, and contains and draw both use that rectangle. The prompt library calls setColour,
 * prepare and update; before update the rectangle is empty, so nothing is drawn and no point
 * counts as inside.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptBackground;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions;
/**
 * {@link uk.co.samuelwall.materialtaptargetprompt.extras.PromptBackground} implementation that draws a rectangle.
 */
public class RectOverlay extends PromptBackground {

    /**
     * Reused by every getMetrics call instead of allocating a new object.
     */
    private final DisplayMetrics metrics;
    private final WindowManager windowManager;
    private PointF center;
    private RectF bounds;
    private RectF rect;
    /**
     * Alpha of the colour last passed to setColour; update scales it.
     */
    private int alpha;
    private Paint paint;
    private float scaleX;
    private float scaleY;

    /**
     * Creates a rectangle overlay.
     *
     * @param windowManager The window manager used to obtain real metrics.
     */
    public RectOverlay(WindowManager windowManager) {
        this.windowManager = windowManager;
        metrics = new DisplayMetrics();
        paint = new Paint();
        paint.setAntiAlias(true);
        rect = new RectF();
        bounds = new RectF();
        center = new PointF();
        scaleX = scaleY = 0f;
    }

    @Override
    public boolean contains(float x, float y) {
        return rect.contains(x, y);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(rect, paint);
    }

    @Override
    public void prepare(PromptOptions targetShowcaseView, boolean force, Rect rect) {
        // The local bounds shadows the field; it is used only for the focal centre, while the
        // field receives the full display size.
        RectF bounds = targetShowcaseView.getPromptFocal().getBounds();
        DisplayMetrics metrics = getMetrics();
        // getRealMetrics reports the whole display, including areas taken by system bars.
        this.bounds.set(0, 0, metrics.widthPixels, metrics.heightPixels);
        center.x = bounds.centerX();
        center.y = bounds.centerY();
    }

    /**
     * Sets the overlay color.
     *
     * @param overlayColor the overlay color
     */
    @Override
    public void setColour(int overlayColor) {
        paint.setColor(overlayColor);
        alpha = Color.alpha(overlayColor);
        paint.setAlpha(alpha);
    }

    @Override
    public void update(PromptOptions targetShowcaseView, float centerX,
                                float centerY) {
        // The stored alpha is multiplied by centerY and truncated: with alpha 200 and centerY 0.5
        // the paint alpha becomes 100.
        paint.setAlpha((int) (alpha * centerY));
        // Fills rect from bounds around center through PromptUtils.scale with a factor of 1, which
        // is the rectangle that draw and contains use.
        uk.co.samuelwall.materialtaptargetprompt.extras.PromptUtils.scale(center, bounds, rect, 1, false);
    }

    /**
     * Returns the display metrics of the default display.
     *
     * @return the display metrics.
     */
    protected DisplayMetrics getMetrics() {
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
