package config

import java.net.URI

object UrlUtils {
    /** The host part of a URL ("http://127.0.0.1:8080/api" gives "127.0.0.1"); "" when it has none. */
    fun extractHost(url: String): String =
        runCatching { URI(url).host }.getOrNull() ?: ""
}
