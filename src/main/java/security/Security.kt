package security

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Debug
import java.io.File

/**
 * What the device checks look for. The flags of a SecurityClient switch each check on.
 */
class SecurityConfig(
    /** Packages of tools that patch or pirate apps. */
    val piracyPackages: List<String> = listOf(
        "com.chelpus.lackypatch",
        "com.dimonvideo.luckypatcher",
        "com.forpda.lp",
        "com.android.vending.billing.InAppBillingService.LUCK",
        "com.android.vending.billing.InAppBillingService.CLON",
        "uret.jasi2169.patcher",
        "zone.jasi2169.uretpatcher",
    ),
)

/**
 * The state of this device as a number: bit 0 set when it looks like an emulator, bit 1 when a
 * debugger is attached, bit 2 when a piracy tool is installed. An odd code is an unsupported device.
 */
class DeviceChecker(private val context: Context) {

    fun statusCode(): Long {
        var code = 0L
        if (isEmulator()) code = code or EMULATOR
        if (Debug.isDebuggerConnected()) code = code or DEBUGGER
        if (hasPiracyTool(SecurityConfig().piracyPackages)) code = code or PIRACY
        return code
    }

    /** The marks that the Android emulators (goldfish, ranchu, the SDK images, Genymotion) leave. */
    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") ||
            Build.FINGERPRINT.startsWith("unknown") ||
            Build.MODEL.contains("google_sdk") ||
            Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for") ||
            Build.MANUFACTURER.contains("Genymotion") ||
            Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu" ||
            Build.PRODUCT.startsWith("sdk") || Build.PRODUCT.contains("emulator") ||
            (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
            File("/dev/qemu_pipe").exists()

    fun hasPiracyTool(packages: List<String>): Boolean = packages.any { name ->
        try {
            context.packageManager.getPackageInfo(name, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    companion object {
        const val EMULATOR = 1L
        const val DEBUGGER = 2L
        const val PIRACY = 4L
    }
}

/**
 * Runs the device checks that its flags switch on and tells the callback whether the device
 * passed all of them.
 */
class SecurityClient private constructor(
    private val context: Context,
    private val config: SecurityConfig,
) {
    var detectSopsPiracy = false
    var startDebugger = false
    var startEmulatorDetection = false

    interface Callback {
        fun onResult(passed: Boolean)
    }

    fun startDeviceChecks(callback: Callback) {
        val checker = DeviceChecker(context)
        val failed = (startEmulatorDetection && checker.isEmulator()) ||
            (startDebugger && Debug.isDebuggerConnected()) ||
            (detectSopsPiracy && checker.hasPiracyTool(config.piracyPackages))
        callback.onResult(!failed)
    }

    companion object {
        fun init(context: Context, config: SecurityConfig) = SecurityClient(context.applicationContext, config)
    }
}
