/*
 * Moshi adapter that turns a JSON object with "config" and "name" into TaskResponseNetwork and
 * back. The config is delegated to Moshi's ConfigResponseNetwork adapter and the name to the
 * String adapter. fromJson rejects two cases separately: an explicit JSON null fails as soon as it
 * is read, and a key that never appears fails only after the object is closed. Unknown keys are
 * skipped. toJson writes both keys in a fixed order.
 */
package ir.calrovan.sdk.farashenasa.verification.data.start

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaskResponseNetworkJsonAdapter(moshi: Moshi) : JsonAdapter<TaskResponseNetwork>() {
    private val options: JsonReader.Options = JsonReader.Options.of("config", "name")

    private val configResponseNetworkAdapter: JsonAdapter<ConfigResponseNetwork> =
        moshi.adapter(ConfigResponseNetwork::class.java, emptySet(), "config")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): TaskResponseNetwork {
        var config: ConfigResponseNetwork? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null such as "config": null throws unexpectedNull right away,
                    // with the reader's current path.
                    config = configResponseNetworkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config",
                        "config",
                        reader)
                }
                1 -> {
                    // A repeated "name" key replaces the earlier value; only the last one reaches
                    // the constructor.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name",
                        reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any key that is still unset here was absent. For {"name":"a"}, config is null, so
        // missingProperty("config") is thrown.
        return TaskResponseNetwork(
            config = config ?: throw Util.missingProperty("config", "config", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TaskResponseNetwork?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("config")
        configResponseNetworkAdapter.toJson(writer, value.config)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * 41 is the length of "GeneratedJsonAdapter(" (21) plus "TaskResponseNetwork" (19) plus ")"
     * (1).
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TaskResponseNetwork").append(')')
    }
}
