package views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import overlay.TransparentHole

/** The veil with a hole over the video preview; its edges in view pixels. */
abstract class TransparentHoleView(context: Context, mirrored: Boolean) : TransparentHole(context, mirrored) {
    fun holeTop(): Float = hole.top
    fun holeBottom(): Float = hole.bottom
    fun holeLeft(): Float = hole.left
    fun holeRight(): Float = hole.right
}

/** An oval for the face, while reading the sentence or turning the face. */
class FaceHoleView(context: Context, mirrored: Boolean) : TransparentHoleView(context, mirrored) {
    override fun placeHole(width: Int, height: Int, hole: RectF) {
        val w = width * 0.7f
        val h = w * 1.3f
        hole.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
    }

    override fun drawHole(canvas: Canvas, hole: RectF, paint: Paint) = canvas.drawOval(hole, paint)
}

/** A taller box that holds the face and the hands while making gestures. */
class GestureHoleView(context: Context, mirrored: Boolean) : TransparentHoleView(context, mirrored) {
    override fun placeHole(width: Int, height: Int, hole: RectF) {
        val w = width * 0.85f
        val h = height * 0.6f
        hole.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
    }

    override fun drawHole(canvas: Canvas, hole: RectF, paint: Paint) = canvas.drawRoundRect(hole, 24f, 24f, paint)
}
