/*
 * A Moshi factory for polymorphic JSON. registerSubtype maps labels to subclasses, and create
 * answers only for the base type with no qualifier annotations. Reading parses the whole value
 * into a map, picks a subtype by the label under labelKey and hands it the map. Writing finds the
 * label by exact class, turns the value into a map, adds the label and writes that map. Subtypes
 * must be registered before Moshi first asks for the adapter, because create copies the adapters
 * at that moment.
 */
package ir.metrix.utils.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads and writes values of a base type as one of its registered subtypes, chosen by the label
 * that the JSON object holds under labelKey.
 */
class RuntimeJsonAdapterFactory<T> private constructor(
    private val baseType: Class<T>,
    private val labelKey: String,
) : JsonAdapter.Factory {

    private val labels = mutableMapOf<String, Class<out T>>()

    fun registerSubtype(subtype: Class<out T>, label: String): RuntimeJsonAdapterFactory<T> {
        // A repeated label throws IllegalArgumentException. One class under two labels is
        // accepted, and writing it then uses the label registered first.
        require(label !in labels) { "Labels must be unique: $label" }
        labels[label] = subtype
        return this
    }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.getRawType(type) != baseType || annotations.isNotEmpty()) return null
        val adapters = labels.mapValues { (_, subtype) -> moshi.adapter<Any>(subtype) }
        val mapAdapter = moshi.adapter(Any::class.java)
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                val value = reader.readJsonValue() ?: return null
                val map = value as? Map<*, *>
                    ?: throw JsonDataException("Expected an object for ${baseType.simpleName}")
                val label = map[labelKey] as? String
                    ?: throw JsonDataException("Missing label for $labelKey")
                val adapter = adapters[label]
                    ?: throw JsonDataException("Unknown label $label for ${baseType.simpleName}")
                // The label entry stays in the map, so the subtype adapter sees it as well.
                return adapter.fromJsonValue(map)
            }

            override fun toJson(writer: JsonWriter, value: Any?) {
                if (value == null) {
                    writer.nullValue()
                    return
                }
                // Matches the exact runtime class, so a subclass of a registered subtype is
                // refused.
                val label = labels.entries.firstOrNull { it.value == value.javaClass }?.key
                    ?: throw IllegalArgumentException("Unregistered subtype ${value.javaClass.name}")
                val json = (adapters.getValue(label).toJsonValue(value) as Map<*, *>).toMutableMap()
                // Put in last, so it replaces any field the subtype already wrote under labelKey.
                json[labelKey] = label
                mapAdapter.toJson(writer, json)
            }
        }.nullSafe()
    }

    companion object {
        @JvmStatic
        fun <T> of(baseType: Class<T>, labelKey: String) = RuntimeJsonAdapterFactory(baseType, labelKey)
    }
}
