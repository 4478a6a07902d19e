/*
 * Reads the app's version name, version code and SDK levels from the package manager and the
 * application info.
 */
package app.util.time

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build

/**
 * Version and SDK levels of the app.
 */
class ApplicationInfoHelper(private val context: Context) {
    /**
     * Looked up once, on first use; any failure leaves it null, so both version getters then
     * return null.
     */
    private val packageInfo: PackageInfo? by lazy {
        try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            null
        }
    }

    fun appVersionName(): String? = packageInfo?.versionName

    fun appVersionCode(): Long? = packageInfo?.let {
        // longVersionCode exists only from API 28; older devices widen the int versionCode
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode else @Suppress("DEPRECATION") it.versionCode.toLong()
    }

    fun targetSdkVersion(): Int = context.applicationInfo.targetSdkVersion

    /**
     * minSdkVersion can be read only from API 24, so earlier devices get 0.
     */
    fun minSdkVersion(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.applicationInfo.minSdkVersion else 0
}
