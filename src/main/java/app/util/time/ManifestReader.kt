package app.util.time

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

/**
 * Reads meta-data values of the application element in the app's manifest.
 */
class ManifestReader(private val context: Context) {

    private val metaData: Bundle? by lazy {
        context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData
    }

    /**
     * The value of a required key, or null when the manifest does not have it.
     */
    fun getString(key: String): String? = metaData?.get(key)?.toString()

    fun getOptionalString(key: String): String? = metaData?.get(key)?.toString()?.takeIf { it.isNotBlank() }

    fun getBoolean(key: String, default: Boolean): Boolean = metaData?.getBoolean(key, default) ?: default
}
