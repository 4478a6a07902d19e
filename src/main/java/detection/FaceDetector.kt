package detection

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.media.FaceDetector as PlatformFaceDetector
import kotlin.math.abs

/**
 * Looks closer at a crop of one face with the platform's face detector: where the eyes are and
 * how the head is turned. The assets are those of the screen (the detector needs no model file).
 */
class FaceDetector(@Suppress("unused") private val assets: AssetManager) {

    /** The face in the crop, or null when none is found. */
    fun detect(bitmap: Bitmap): PlatformFaceDetector.Face? {
        // The platform detector wants an even width and RGB_565 pixels.
        val width = bitmap.width - bitmap.width % 2
        if (width <= 0 || bitmap.height <= 0) return null
        val image = Bitmap.createScaledBitmap(bitmap, width, bitmap.height, false).copy(Bitmap.Config.RGB_565, false)
        val faces = arrayOfNulls<PlatformFaceDetector.Face>(1)
        val count = PlatformFaceDetector(image.width, image.height, 1).findFaces(image, faces)
        return if (count > 0) faces[0] else null
    }

    /** Whether the face looks straight at the camera: turned and tilted by less than MAX_TURN degrees. */
    fun isPerpendicular(face: PlatformFaceDetector.Face?): Boolean {
        if (face == null || face.confidence() < PlatformFaceDetector.Face.CONFIDENCE_THRESHOLD) return false
        return abs(face.pose(PlatformFaceDetector.Face.EULER_Y)) < MAX_TURN &&
            abs(face.pose(PlatformFaceDetector.Face.EULER_Z)) < MAX_TURN
    }

    companion object {
        private const val MAX_TURN = 15f
    }
}
