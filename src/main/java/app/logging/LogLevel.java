/*
 * Log severity levels, each mapped by Moshi to the lowercase JSON name in its annotation.
 */
package app.logging;

import com.squareup.moshi.Json;

public enum LogLevel {
    @Json(name = "trace") TRACE,
    @Json(name = "debug") DEBUG,
    @Json(name = "info") INFO,
    @Json(name = "warn") WARN,
    @Json(name = "error") ERROR,
    @Json(name = "wtf") WTF
}
