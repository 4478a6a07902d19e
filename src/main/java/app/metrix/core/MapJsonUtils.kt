/*
 * Helpers for map payloads. They compute a non-negative remainder, strip null values from nested
 * maps, and stream a map as a JSON object through a Moshi JsonWriter.
 */
package app.metrix.core

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal object MapJsonUtils {

    /**
     * For a positive y the result is in [0, y). For example, x=-7 and y=3 give -1, then 2, then 2.
     * A y of 0 throws ArithmeticException.
     */
    fun floorMod(x: Long, y: Int): Int {
        return ((x % y + y) % y).toInt()
    }

    /**
     * For example, {a=null, b={c=null, d=1}} becomes {b={d=1}}. A nested map left empty is kept,
     * and lists are copied as they are.
     */
    fun removeNullValues(payload: Map<String, Any?>): Map<String, Any> =
        mutableMapOf<String, Any>().also {
            payload.forEach { (key, value) ->
                if (value is Map<*, *>) {
                    it[key] = removeNullValues(value as Map<String, Any?>)
                } else if (value != null) {
                    it[key] = value
                }
            }
        }

    // Writes the map as a JSON object, skipping null values and unsupported types
    fun writeMap(moshi: Moshi, writer: JsonWriter, data: Map<String, Any?>) {
        writer.beginObject()

        for ((key, value) in data) {
            // The key is written only after the value passes this check, so a List or Char value
            // leaves no dangling name.
            if (value != null && (value is String || value is Boolean || value is Number || value is Long || value is Double || value is Map<*, *>)) {
                if (value is Map<*, *>) {
                    writer.name(key)
                    writeMap(moshi, writer, value as Map<String, Any?>)
                } else {
                    writer.name(key)
                    when (value) {
                        is String -> writer.value(value)
                        is Boolean -> writer.value(value)
                        is Number -> writer.value(value)
                        is Long -> writer.value(value)
                        is Double -> writer.value(value)
                    }
                }
            }
        }
        writer.endObject()
    }
}
