package detection

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import org.tensorflow.lite.Interpreter
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

/** A face found in a frame: its box as fractions of the frame (0..1) and the detector's score. */
data class Recognition(val location: RectF, val confidence: Float)

/**
 * Finds faces in a 320x240 frame with the SDK's face detector model (TensorFlow Lite, shipped in the
 * assets as MODEL_FILE): the model gives, for each of its anchor boxes, a score for "face" and the
 * box's corners (fractions of the frame); boxes over the threshold are merged by non-maximum
 * suppression. Also measures how bright a frame is.
 */
class FaceClassifier private constructor(private val interpreter: Interpreter) {

    private val input = ByteBuffer.allocateDirect(4 * WIDTH * HEIGHT * 3).order(ByteOrder.nativeOrder())

    fun recognizeImage(bitmap: Bitmap): List<Recognition> {
        val frame = if (bitmap.width == WIDTH && bitmap.height == HEIGHT) bitmap else Bitmap.createScaledBitmap(bitmap, WIDTH, HEIGHT, true)
        val pixels = IntArray(WIDTH * HEIGHT)
        frame.getPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT)
        input.rewind()
        for (p in pixels) {
            input.putFloat((Color.red(p) - 127f) / 128f)
            input.putFloat((Color.green(p) - 127f) / 128f)
            input.putFloat((Color.blue(p) - 127f) / 128f)
        }
        val boxes = interpreter.getOutputTensor(BOXES).shape()[1]
        val scores = Array(1) { Array(boxes) { FloatArray(2) } }
        val corners = Array(1) { Array(boxes) { FloatArray(4) } }
        interpreter.runForMultipleInputsOutputs(arrayOf<Any>(input), mapOf(SCORES to scores, BOXES to corners))
        val found = (0 until boxes).filter { scores[0][it][1] >= THRESHOLD }
            .map { i -> Recognition(RectF(corners[0][i][0], corners[0][i][1], corners[0][i][2], corners[0][i][3]), scores[0][i][1]) }
        return suppress(found)
    }

    /** Mean luminance of the frame, 0 (black) to 1 (white). */
    fun measureBrightness(bitmap: Bitmap): Float {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        if (pixels.isEmpty()) return 0f
        var sum = 0.0
        for (p in pixels) sum += 0.299 * Color.red(p) + 0.587 * Color.green(p) + 0.114 * Color.blue(p)
        return (sum / pixels.size / 255.0).toFloat()
    }

    private fun suppress(found: List<Recognition>): List<Recognition> {
        val kept = mutableListOf<Recognition>()
        for (candidate in found.sortedByDescending { it.confidence }) {
            if (kept.none { iou(it.location, candidate.location) > IOU_LIMIT }) kept.add(candidate)
        }
        return kept
    }

    private fun iou(a: RectF, b: RectF): Float {
        val inter = RectF()
        if (!inter.setIntersect(a, b)) return 0f
        val i = inter.width() * inter.height()
        return i / (a.width() * a.height() + b.width() * b.height() - i)
    }

    companion object {
        const val MODEL_FILE = "farashenasa_face_detector.tflite"
        const val WIDTH = 320
        const val HEIGHT = 240
        private const val SCORES = 0
        private const val BOXES = 1
        private const val THRESHOLD = 0.7f
        private const val IOU_LIMIT = 0.3f

        /**
         * Loads the model from the assets. Fails with IOException when the model can't be read or
         * TensorFlow Lite can't run it here (its native library missing).
         */
        @Throws(IOException::class)
        fun create(assets: AssetManager, context: Context): FaceClassifier {
            val model = loadModelFile(assets, MODEL_FILE)
            val interpreter = try {
                Interpreter(model, Interpreter.Options().setNumThreads(2))
            } catch (e: UnsatisfiedLinkError) {
                throw IOException("TensorFlow Lite cannot run on this device: ${e.message}", e)
            } catch (e: IllegalArgumentException) {
                throw IOException("Invalid face detector model: ${e.message}", e)
            }
            return FaceClassifier(interpreter)
        }

        @Throws(IOException::class)
        fun loadModelFile(assets: AssetManager, name: String): MappedByteBuffer {
            assets.openFd(name).use { fd ->
                FileInputStream(fd.fileDescriptor).use { stream ->
                    return stream.channel.map(FileChannel.MapMode.READ_ONLY, fd.startOffset, fd.declaredLength)
                }
            }
        }
    }
}
