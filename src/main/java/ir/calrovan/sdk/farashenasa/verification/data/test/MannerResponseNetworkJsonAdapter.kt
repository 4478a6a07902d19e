/*
 * Converts MannerResponseNetwork to and from a JSON object with the keys minTime, moves and time.
 * fromJson matches each key to its position in options and reads its value with the shared int or
 * string-list adapter. It builds the result only after the whole object has been read. toJson
 * writes the three fields in a fixed order using the same adapters.
 */
package ir.calrovan.sdk.farashenasa.verification.data.test

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MannerResponseNetworkJsonAdapter(moshi: Moshi) : JsonAdapter<MannerResponseNetwork>() {
    /**
     * The order here fixes indexes 0, 1 and 2, which the when branches in fromJson match against.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("minTime", "moves", "time")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(),
            "minTime")

    private val stringListAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
                    "moves")

    override fun fromJson(reader: JsonReader): MannerResponseNetwork {
        var minTime: Int? = null
        var moves: List<String>? = null
        var time: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a JSON null value throws at once, so it is never treated as
                // merely missing.
                0 -> minTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minTime", "minTime", reader)
                1 -> moves = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moves", "moves",
                        reader)
                2 -> time = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local as null, so building the object throws an
        // error that names that property.
        return MannerResponseNetwork(
                minTime = minTime ?: throw Util.missingProperty("minTime", "minTime", reader),
                moves = moves ?: throw Util.missingProperty("moves", "moves", reader),
                time = time ?: throw Util.missingProperty("time", "time", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MannerResponseNetwork?) {
        // A null value is rejected here, so nullable values have to be written through a nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minTime")
        intAdapter.toJson(writer, value.minTime)
        writer.name("moves")
        stringListAdapter.toJson(writer, value.moves)
        writer.name("time")
        intAdapter.toJson(writer, value.time)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("MannerResponseNetwork").append(')') }
}
