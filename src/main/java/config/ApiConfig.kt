package config

import android.content.Context

/**
 * Where the identity-check SDK finds its server. The integrating app may name it for one check
 * through Farashenasa.Builder.setBaseUrl (baseUrl, cleared when the check finishes); otherwise the
 * SDK's setting names it: the preference SERVER_URL in the preferences file PREFERENCES, read when
 * a check starts (load). No address is built in.
 */
object ApiConfig {
    const val PREFERENCES = "farashenasa_settings"
    const val SERVER_URL = "server_url"

    var baseUrl: String? = null

    /** The server named by the setting, as read by the last load. */
    var serverUrl: String? = null
        private set

    fun load(context: Context) {
        serverUrl = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            .getString(SERVER_URL, null)
    }
}
