package app.serialization

import app.metrix.core.MapJsonUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A map of attributes written as a plain JSON object; null values and values of unsupported types
 * are left out.
 */
class AdaptedType(val values: Map<String, Any?>) {

    class Adapter(private val moshi: Moshi) : JsonAdapter<AdaptedType>() {
        override fun fromJson(reader: JsonReader): AdaptedType? {
            @Suppress("UNCHECKED_CAST")
            val map = reader.readJsonValue() as? Map<String, Any?> ?: return null
            return AdaptedType(map)
        }

        override fun toJson(writer: JsonWriter, value: AdaptedType?) {
            if (value == null) writer.nullValue() else MapJsonUtils.writeMap(moshi, writer, value.values)
        }
    }
}
