/*
 * Camera and microphone permission checks, a camera permission request from a fragment, and checks
 * for a permission that can no longer be asked for. The last two go through isPermanentlyDenied.
 */
package utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** The camera and microphone permissions of the video screen. */
object PermissionUtils {
    /**
     * Same value as PermissionHelper.REQUEST_CAMERA, so a result handler can't tell which of the
     * two helpers made the request.
     */
    const val REQUEST_CAMERA = 10015

    fun hasCameraPermission(context: Context) = granted(context, Manifest.permission.CAMERA)

    fun hasAudioPermission(context: Context) = granted(context, Manifest.permission.RECORD_AUDIO)

    @Suppress("DEPRECATION")
    fun requestCameraPermission(fragment: Fragment) =
        fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)

    /**
     * shouldShowRequestPermissionRationale is also false before the permission has ever been
     * requested. So this reads as blocked only after a request has been refused.
     */
    fun isCameraPermissionBlocked(activity: Activity) = isPermanentlyDenied(activity, Manifest.permission.CAMERA)

    fun isAudioPermissionBlocked(activity: Activity) = isPermanentlyDenied(activity, Manifest.permission.RECORD_AUDIO)

    private fun granted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
