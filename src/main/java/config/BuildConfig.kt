package config

/**
 * The SDK's build settings. BASE_URL is the server the SDK was set up for: the one its setting
 * names (see ApiConfig), or null when none is named.
 */
object BuildConfig {
    @JvmStatic
    val BASE_URL: String?
        get() = ApiConfig.serverUrl
}
