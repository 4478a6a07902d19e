/*
 * Moshi adapter that reads and writes ConfigResponseNetwork as a JSON object with a single "mode"
 * key. fromJson matches names against the prebuilt options: index 0 reads the list through the
 * String-list adapter, and any other key is skipped. toJson always writes the "mode" key.
 */
package ir.calrovan.sdk.farashenasa.verification.data.start

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ConfigResponseNetworkJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigResponseNetwork>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mode")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "mode")

    override fun fromJson(reader: JsonReader): ConfigResponseNetwork {
        // This stays null if "mode" never appears; a repeated "mode" key overwrites the earlier
        // value.
        var mode: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mode = listOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConfigResponseNetwork(mode)
    }

    override fun toJson(writer: JsonWriter, value: ConfigResponseNetwork?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mode")
        listOfStringAdapter.toJson(writer, value.mode)
        writer.endObject()
    }

    /**
     * 43 is the exact length of "GeneratedJsonAdapter(" (21) plus "ConfigResponseNetwork" (21)
     * plus ")" (1).
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ConfigResponseNetwork").append(')')
    }
}
