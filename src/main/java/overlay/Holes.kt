package overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A dark veil over the camera preview with a clear hole where the face or the signature must be;
 * the hole's rim shows by its colour whether the frame is right (green) or not (red).
 */
abstract class TransparentHole(context: Context, private val mirrored: Boolean) : View(context) {

    private val veil = Paint().apply { color = Color.argb(160, 0, 0, 0) }
    private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    private val rim = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        color = Color.RED
    }
    protected val hole = RectF()

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /** Places the hole for a view of the given size. */
    protected abstract fun placeHole(width: Int, height: Int, hole: RectF)

    protected abstract fun drawHole(canvas: Canvas, hole: RectF, paint: Paint)

    fun setColor(color: Int) {
        rim.color = color
        invalidate()
    }

    fun left(): Int = hole.left.toInt()
    fun top(): Int = hole.top.toInt()
    fun right(): Int = hole.right.toInt()
    fun bottom(): Int = hole.bottom.toInt()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        placeHole(w, h, hole)
        if (mirrored) hole.set(w - hole.right, hole.top, w - hole.left, hole.bottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), veil)
        drawHole(canvas, hole, clear)
        drawHole(canvas, hole, rim)
    }
}

/** An oval hole for the face. */
class SelfieHole(context: Context, mirrored: Boolean) : TransparentHole(context, mirrored) {
    override fun placeHole(width: Int, height: Int, hole: RectF) {
        val w = width * 0.7f
        val h = w * 1.3f
        hole.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
    }

    override fun drawHole(canvas: Canvas, hole: RectF, paint: Paint) = canvas.drawOval(hole, paint)
}

/** A wide rectangle for the signature on paper. */
class SignatureHole(context: Context, mirrored: Boolean) : TransparentHole(context, mirrored) {
    override fun placeHole(width: Int, height: Int, hole: RectF) {
        val w = width * 0.9f
        val h = w * 0.5f
        hole.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
    }

    override fun drawHole(canvas: Canvas, hole: RectF, paint: Paint) = canvas.drawRoundRect(hole, 16f, 16f, paint)
}
