package app.dispatch

import app.analytics2.AnalyticsClientProvider
import app.config.AppIdHolder
import app.util.time.CallbackExecutor
import app.util.time.TimeUtils
import ir.metrix.internal.utils.common.Time
import java.util.concurrent.TimeUnit

/**
 * Settings that the analytics server hands to the SDK: event limits, when a session counts as
 * ended and where crash reports go. Kept in storage; refreshed from the server at most once per
 * configUpdateInterval.
 */
class ServerConfig(metrixStorage: PersistentStore) {

    var config: SdkConfig by metrixStorage.objectPref("sdk_config", SdkConfig(), SdkConfig::class.java)

    @Volatile
    private var lastUpdate = 0L

    fun current(): SdkConfig = config

    fun limits(): SdkConfig = config

    fun updateConfig() {
        val now = TimeUtils.currentMillis()
        if (lastUpdate != 0L && now - lastUpdate < config.configUpdateInterval.toMillis()) return
        lastUpdate = now
        CallbackExecutor.execute(
            AnalyticsClientProvider.get().analyticsService.getConfig(AppIdHolder.appId),
            { newConfig ->
                config = newConfig
                DefaultDispatcher.logger.debug("Config", "SDK config updated", "Config" to newConfig)
            },
            { e ->
                // The next activity change tries again.
                lastUpdate = 0L
                DefaultDispatcher.logger.warn("Config", "Updating SDK config failed", "Error" to e.message)
            }
        )
    }
}

data class SdkConfig(
    val sessionEndThreshold: Time = Time(30, TimeUnit.SECONDS),
    val maxAttributeCount: Int = 50,
    val maxAttributeLength: Int = 512,
    val eventsSendDelay: Time = Time(2, TimeUnit.SECONDS),
    val configUpdateInterval: Time = Time(1, TimeUnit.HOURS),
    val sentryDsn: String = "",
) {
    fun maxAttributeCount() = maxAttributeCount
    fun maxAttributeLength() = maxAttributeLength
    fun sentryDsn() = sentryDsn
}
