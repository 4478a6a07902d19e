/*
 * Data classes that together form one crash report. SentryCrashModel is the root, and every one of
 * its fields defaults to null, so a report can hold only some parts. Its contexts field nests the
 * sdk, app, os, device and user parts. Its tags field repeats several of those values as flat
 * fields, and exception holds one entry per throwable.
 */
package ir.metrix.internal.sentry.model

/**
 * A crash report in the form the crash server reads.
 */
data class SentryCrashModel(
    val message: String? = null,
    val release: String? = null,
    val modules: ModulesModel? = null,
    val contexts: ContextModel? = null,
    val tags: TagsModel? = null,
    val extra: Map<String, Any?>? = null,
    val exception: List<ExceptionModel>? = null,
)

data class ModulesModel(val metrix: String)

/**
 * All five parts are non-null, so a context can be built only once each of them is known.
 */
data class ContextModel(
    val sdk: SdkModel,
    val app: AppModel,
    val os: OSModel,
    val device: DeviceModel,
    val user: UserModel,
)

data class SdkModel(val versionName: String, val versionCode: Int)

data class AppModel(
    val appName: String?,
    val appVersion: String?,
    val appBuild: Long?,
    val installer: String?,
    val appIdentifier: String,
    val targetSdkVersion: Int,
    val minSdkVersion: Int,
)

data class OSModel(val name: String, val version: String?, val sdkVersion: Int, val rooted: Boolean)

/**
 * simulator and screenResolution are the only required fields here; every other one is nullable.
 */
data class DeviceModel(
    val brand: String?,
    val manufacturer: String?,
    val model: String?,
    val modelId: String?,
    val cpuAbi: String?,
    val deviceName: String?,
    val memorySize: Long?,
    val freeMemory: Long?,
    val lowMemory: Boolean?,
    val simulator: Boolean,
    val screenDensity: Int?,
    val orientation: String?,
    val screenResolution: String,
)

data class UserModel(val id: String?)

/**
 * appId, targetSdk, minSdk, stage, level and rooted are required, while device, installer and
 * osVersion may be null.
 */
data class TagsModel(
    val device: String?,
    val appId: String,
    val installer: String?,
    val targetSdk: Int,
    val minSdk: Int,
    val stage: String,
    val level: String,
    val osVersion: String?,
    val rooted: Boolean,
)

/**
 * One throwable of the cause chain: its class, message and stack frames.
 */
data class ExceptionModel(val type: String, val value: String?, val frames: List<String>)
