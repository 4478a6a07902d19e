/*
 * Reports exceptions that escape SDK tasks and tells whether a throwable came from SDK code.
 * reportUnhandled always logs first. Only if the MetrixComponent and its errorMetrix can be found
 * does it build a Sentry crash model from app, OS, device, memory, screen and user details and
 * post it through Poster. The executors in this package call reportUnhandled with their own name,
 * which ends up as the logged thread.
 */
package app.dispatch

import app.component.MetrixComponent
import app.sentry.ErrorMetrix
import app.util.Poster
import ir.metrix.internal.MetrixUnhandledException
import ir.metrix.internal.sentry.model.AppModel
import ir.metrix.internal.sentry.model.ContextModel
import ir.metrix.internal.sentry.model.DeviceModel
import ir.metrix.internal.sentry.model.ModulesModel
import ir.metrix.internal.sentry.model.OSModel
import ir.metrix.internal.sentry.model.SdkModel
import ir.metrix.internal.sentry.model.SentryCrashModel
import ir.metrix.internal.sentry.model.TagsModel
import ir.metrix.internal.sentry.model.UserModel
import java.util.Locale

object CrashReporter {
    /**
     * Report an unhandled exception within the SDK
     */
    fun reportUnhandled(threadName: String, throwable: Throwable) {
        Logger.error("Metrix", "Unhandled exception occurred in Metrix SDK", MetrixUnhandledException(throwable), "Thread" to threadName)
        // Without a registered component or errorMetrix there is nowhere to send the report, so
        // the method returns after the log line and posts nothing.
        val metrixComponent = ServiceLocator.getComponent(MetrixComponent::class.java)
        val errorMetrix = metrixComponent?.errorMetrix() ?: return
        // The DSN comes from the server settings current at crash time. The message falls back
        // from the throwable's own message to its cause's message, then to an empty string. Screen
        // size is written as x*y, for example 1080*1920.
        val report =
            errorMetrix.config.create(
                errorMetrix.serverSettings.current().sentryDsn(), try {
                    SentryCrashModel(
                        throwable.message
                            ?: throwable.cause?.message
                            ?: "",
                        "1.2.1",
                        ModulesModel("1.2.1"),
                        ContextModel(
                            SdkModel("1.2.1", 100200199),
                            AppModel(
                                errorMetrix.context.applicationContext.applicationInfo.name,
                                errorMetrix.appInfoProvider.appVersionName(),
                                errorMetrix.appInfoProvider.appVersionCode(),
                                null,
                                errorMetrix.context.applicationContext.packageName,
                                errorMetrix.appInfoProvider.targetSdkVersion(),
                                errorMetrix.appInfoProvider.minSdkVersion()
                            ),
                            OSModel(
                                "Android",
                                errorMetrix.deviceInfo.osVersion(),
                                errorMetrix.deviceInfo.sdkInt(),
                                errorMetrix.deviceInfo.isRooted()
                            ),
                            DeviceModel(
                                errorMetrix.deviceInfo.brand(),
                                errorMetrix.deviceInfo.brand()
                                    ?.uppercase(Locale.ENGLISH),
                                errorMetrix.deviceInfo.model(),
                                errorMetrix.deviceInfo.modelId(),
                                errorMetrix.deviceInfo.cpuAbi(),
                                errorMetrix.deviceInfo.deviceName(),
                                errorMetrix.deviceState.memoryInfo()?.total,
                                errorMetrix.deviceState.memoryInfo()?.free,
                                errorMetrix.deviceState.memoryInfo()?.low,
                                errorMetrix.deviceState.isEmulator(),
                                errorMetrix.deviceInfo.screenDensity(),
                                null,
                                errorMetrix.deviceState.display.screenSize()
                                    .run { "$x*$y" }
                            ),
                            UserModel(errorMetrix.userProvider.currentUser()?.id())
                        ),
                        TagsModel(
                            errorMetrix.deviceInfo.deviceName(),
                            errorMetrix.context.applicationContext.packageName,
                            null,
                            errorMetrix.appInfoProvider.targetSdkVersion(),
                            errorMetrix.appInfoProvider.minSdkVersion(),
                            ErrorMetrix.Stage.STABLE.toString(),
                            "error",
                            errorMetrix.deviceInfo.osVersion(),
                            errorMetrix.deviceInfo.isRooted()
                        ),
                        null,
                        errorMetrix.stackFrames(throwable)
                    )
                } catch (e: Exception) {
                    // If reading any device, app or user detail throws, a default-constructed
                    // model is sent instead, so a crash is still reported even without context.
                    SentryCrashModel()
                }
            )
        // Posting happens on the calling thread, which may be the main thread or an executor's
        // pool thread.
        Poster.post(report)
    }

    /**
     * True when any frame, in this throwable or any cause, has a class name containing the SDK
     * package or lying within the derived base package.
     */
    fun Throwable.isFromMetrix(): Boolean {
        // Frames of the SDK itself
        if (this.stackTrace.firstOrNull { it.className.contains("ir.metrix") } != null) {
            // The first test matches "ir.metrix" anywhere in a frame's class name, not just as a
            // prefix.
            return true
        }

        // Frames of the service locator's base package
        val basePkg = ServiceLocator::class.java.canonicalName?.substringBeforeLast('.')?.substringBeforeLast('.')

        // basePkg is null when ServiceLocator has no canonical name. If so, this test is skipped.
        if (basePkg != null) {
            // The base package is the locator's package with one more segment removed. For
            // app.dispatch.ServiceLocator it is app. The trailing dot makes app.X match but not
            // application.X.
            if (stackTrace.firstOrNull { it.className.startsWith("$basePkg.") } != null) {
                return true
            }
        }

        // Neither test matched in this throwable's frames, so the search moves down the cause
        // chain one link at a time. It ends with false when there is no further cause.
        return if (cause != null) {
            (cause ?: Throwable()).isFromMetrix()
        } else {
            false
        }
    }
}
