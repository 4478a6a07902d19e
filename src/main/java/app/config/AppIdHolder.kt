package app.config

/**
 * The app id read from the manifest (metrix_appId); empty until the manifest is loaded.
 */
object AppIdHolder {
    @Volatile
    var appId: String = ""
}
