/*
 * Gathers what a crash report is built from: the server config and app info passed in, fixed
 * device facts from Build, live memory and screen state, and the stored user id. stackFrames turns
 * a cause chain into models. ReportFactory pairs a finished model with its DSN as the CrashReport
 * that Poster.post takes. Each helper below is made once per ErrorMetrix and keeps the context for
 * later reads.
 */
package app.sentry

import android.app.ActivityManager
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import app.dispatch.ServerConfig
import app.metrix.core.UserIdStoreProvider
import app.util.time.ApplicationInfoHelper
import ir.metrix.internal.sentry.model.ExceptionModel
import ir.metrix.internal.sentry.model.SentryCrashModel
import java.io.File

/**
 * What a crash report needs: where reports go and facts about the app, device and user.
 */
class ErrorMetrix(
    val context: Context,
    val serverSettings: ServerConfig,
    val appInfoProvider: ApplicationInfoHelper,
) {
    enum class Stage { STABLE }

    val config = ReportFactory()
    val deviceInfo = DeviceInfo(context)
    val deviceState = DeviceState(context)
    val userProvider = UserProvider()

    /**
     * The throwable and its causes, outermost first.
     */
    fun stackFrames(throwable: Throwable): List<ExceptionModel> =
        generateSequence(throwable) { it.cause?.takeIf { cause -> cause !== it } }
            .take(10)
            .map { t -> ExceptionModel(t.javaClass.name, t.message, t.stackTrace.map { it.toString() }) }
            .toList()

    class ReportFactory {
        // The dsn is not checked here, so a blank one still makes a report; Poster.post drops it.
        fun create(dsn: String, model: SentryCrashModel) = CrashReport(dsn, model)
    }

    class DeviceInfo(private val context: Context) {
        /**
         * These read Build constants directly, so they give the same values on every call in the
         * process.
         */
        fun osVersion(): String? = Build.VERSION.RELEASE
        fun sdkInt(): Int = Build.VERSION.SDK_INT
        fun brand(): String? = Build.BRAND
        fun model(): String? = Build.MODEL
        fun modelId(): String? = Build.ID
        /**
         * This is the first ABI in the device's supported list, or null if that list is empty.
         */
        fun cpuAbi(): String? = Build.SUPPORTED_ABIS.firstOrNull()
        fun deviceName(): String? = Build.DEVICE
        /**
         * This is the density in dots per inch, e.g. 480 on an xxhdpi screen.
         */
        fun screenDensity(): Int = context.resources.displayMetrics.densityDpi

        /**
         * Finding any single one of these four fixed paths counts as rooted.
         */
        fun isRooted(): Boolean =
            listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk")
                .any { File(it).exists() }
    }

    class DeviceState(private val context: Context) {
        class MemoryInfo(val total: Long, val free: Long, val low: Boolean)

        inner class Display {
            fun screenSize(): Point {
                val metrics: DisplayMetrics = context.resources.displayMetrics
                return Point(metrics.widthPixels, metrics.heightPixels)
            }
        }

        val display = Display()

        fun memoryInfo(): MemoryInfo? {
            // Gives null when the activity service is unavailable, instead of a MemoryInfo of
            // zeros.
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
            val info = ActivityManager.MemoryInfo()
            // getMemoryInfo fills info in place, so its fields are read only after this call.
            manager.getMemoryInfo(info)
            return MemoryInfo(info.totalMem, info.availMem, info.lowMemory)
        }

        /**
         * Any one match among the four build-string checks marks an emulator, e.g. a fingerprint
         * that starts with "generic".
         */
        fun isEmulator(): Boolean =
            Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
                Build.MODEL.contains("Emulator") || Build.PRODUCT.contains("sdk")
    }

    class UserProvider {
        class User(private val id: String) {
            fun id() = id
        }

        /**
         * An empty stored id counts as no user, giving null rather than a User with an empty id.
         */
        fun currentUser(): User? =
            UserIdStoreProvider.getUserIdStore().userId.takeIf { it.isNotEmpty() }?.let { User(it) }
    }
}

/**
 * A crash report and the address it goes to.
 */
class CrashReport(val dsn: String, val model: SentryCrashModel)
