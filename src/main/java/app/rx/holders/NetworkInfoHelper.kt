/*
 * Labels the device's active connection for NetworkInfo. On API 23 and later it reads the
 * transport flags of the active network, giving "wifi", "mobile", "ethernet", "other" or "none".
 * Before that it uses the lowercased legacy type name, or "none". It gives "unknown" when there is
 * no connectivity service or a SecurityException is thrown.
 */
package app.rx.holders

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

/**
 * Tells over which kind of network the device is connected.
 */
class NetworkInfoHelper(private val context: Context) {

    class NetworkInfo(val networkId: String)

    fun networkInfo(): NetworkInfo {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return NetworkInfo("unknown")
        return try {
            NetworkInfo(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                    // The order settles overlaps: a network with both Wi-Fi and cellular
                    // transports is labelled "wifi".
                    when {
                        capabilities == null -> "none"
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                        else -> "other"
                    }
                } else {
                    @Suppress("DEPRECATION")
                    manager.activeNetworkInfo?.typeName?.lowercase() ?: "none"
                }
            )
        } catch (e: SecurityException) {
            NetworkInfo("unknown")
        }
    }
}
