/*
 * Reads this app's referrer details from a content provider of Huawei's app market and saves them
 * through ReferrerCapturer. A missing market package, a throwing query, an empty cursor or a bad
 * column value each report the referrer unavailable at once, with no retries.
 */
package app.referrer

import android.content.Context
import android.net.Uri
import app.dispatch.DefaultDispatcher
import app.referrer.lifecycle.ReferrerLifecycle
import app.util.PackageUtils
import ir.metrix.internal.utils.common.Time
import ir.metrix.referrer.ReferrerData
import java.util.concurrent.TimeUnit

internal class HuaweiReferrerCapturer(
    referrerStore: ReferrerStore,
    referrerLifecycle: ReferrerLifecycle,
    private val context: Context,
) : ReferrerCapturer(referrerStore, referrerLifecycle) {

    override fun getSourceType() = StoreType.HUAWEI

    fun requestReferrer() {
        DefaultDispatcher.logger.debug("Referrer", "Performing ${getSourceType()} referrer data request")
        if (!PackageUtils.isInstalled(context, "com.huawei.appmarket.commondata")) {
            reportUnavailable()
            return
        }
        val uri = Uri.parse("content://com.huawei.appmarket.commondata/item/5")
        val contentResolver = context.contentResolver
        val cursor = try {
            // The app's own package name is passed as the selection argument.
            contentResolver.query(uri, null, null, arrayOf(context.applicationContext.packageName), null)
        } catch (ex: Exception) {
            reportUnavailable()
            return
        }
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // Columns 2 and 1 are parsed as seconds for the two Time fields, in the same order
                // the Google Play capturer uses, and column 0 is the referrer string. A
                // non-numeric value throws and lands in the catch below.
                saveReferrer(
                    ReferrerData(
                        true,
                        getSourceType().name,
                        Time(cursor.getString(2).toLong(), TimeUnit.SECONDS),
                        Time(cursor.getString(1).toLong(), TimeUnit.SECONDS),
                        cursor.getString(0),
                    )
                )
            } else reportUnavailable()
        } catch (ex: Exception) {
            reportUnavailable()
        } finally {
            cursor?.close()
        }
    }
}
