package config

/**
 * The address the SDK's requests and images are made against: the app's base URL for this check
 * when it named one, else the server of the SDK's setting.
 */
object ApiConstants {
    @JvmStatic
    val BASE_URL: String?
        get() = (ApiConfig.baseUrl ?: BuildConfig.BASE_URL)?.trimEnd('/')
}
