package imaging

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.view.WindowManager
import java.io.ByteArrayOutputStream

/** A box in view or image pixels. */
data class RectBox(val top: Float, val bottom: Float, val left: Float, val right: Float) {
    val width get() = right - left
    val height get() = bottom - top
    val area get() = (width * height).coerceAtLeast(0f)
}

typealias BoxBounds = RectBox

/** Frames of the camera (NV21) as bitmaps; boxes compared with the hole of the overlay. */
object ImageUtils {

    fun toBitmap(nv21: ByteArray, width: Int, height: Int): Bitmap {
        val out = ByteArrayOutputStream()
        YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(Rect(0, 0, width, height), 90, out)
        val bytes = out.toByteArray()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    fun copy(bitmap: Bitmap): Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

    /** Whether inner lies wholly within outer. */
    fun isInside(outer: RectBox, inner: RectBox): Boolean =
        inner.left >= outer.left && inner.right <= outer.right && inner.top >= outer.top && inner.bottom <= outer.bottom

    /** The share of outer's area that inner covers where they meet. */
    fun overlap(outer: RectBox, inner: RectBox): Float {
        val left = maxOf(outer.left, inner.left)
        val right = minOf(outer.right, inner.right)
        val top = maxOf(outer.top, inner.top)
        val bottom = minOf(outer.bottom, inner.bottom)
        if (right <= left || bottom <= top || outer.area == 0f) return 0f
        return (right - left) * (bottom - top) / outer.area
    }

    fun lockOrientation(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun keepScreenOn(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

object BitmapUtils {
    /** The front camera's frames come turned a quarter to the left and mirrored: turn them upright. */
    fun rotate(bitmap: Bitmap, degrees: Float = 270f): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun scale(bitmap: Bitmap, width: Int, height: Int): Bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
}

fun yuvToBitmap(nv21: ByteArray, width: Int, height: Int): Bitmap = ImageUtils.toBitmap(nv21, width, height)

fun rotateBitmap(bitmap: Bitmap): Bitmap = BitmapUtils.rotate(bitmap)

/** A mutable ARGB copy, as the classifiers read pixels from it. */
fun prepareBitmap(bitmap: Bitmap): Bitmap = ImageUtils.copy(bitmap)

fun resizeBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap = BitmapUtils.scale(bitmap, width, height)

fun isBoxInside(outer: BoxBounds, inner: BoxBounds): Boolean = ImageUtils.isInside(outer, inner)

fun overlapRatio(outer: BoxBounds, inner: BoxBounds): Float = ImageUtils.overlap(outer, inner)

fun applyWindowSettings(activity: Activity) = ImageUtils.lockOrientation(activity)

fun applyScreenSettings(activity: Activity) = ImageUtils.keepScreenOn(activity)
