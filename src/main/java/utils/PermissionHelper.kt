/*
 * Checks and requests the camera permission for a fragment. The grant result comes back to that
 * fragment's onRequestPermissionsResult under REQUEST_CAMERA.
 */
package utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** The camera permission of the picture screen (request code 10015). */
object PermissionHelper {
    const val REQUEST_CAMERA = 10015

    fun hasCamera(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /**
     * Fragment.requestPermissions is deprecated, hence the suppression.
     */
    @Suppress("DEPRECATION")
    fun request(fragment: Fragment) =
        fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
}
