package app.util

import android.content.Context
import android.content.pm.PackageManager

object PackageUtils {
    /**
     * True when a package, or a content provider, with this name is on the device.
     */
    fun isInstalled(context: Context, name: String): Boolean {
        val packageManager = context.packageManager
        return try {
            packageManager.getPackageInfo(name, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            packageManager.resolveContentProvider(name, 0) != null
        }
    }
}
