package app.dispatch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type

/**
 * The SDK's shared Moshi. Configurators add adapters and factories; the reflective Kotlin factory
 * always comes after them, so theirs win.
 */
class MoshiWrapper {
    private val configurators = mutableListOf<(Moshi.Builder) -> Unit>()

    @Volatile
    var moshi: Moshi = build()
        private set

    @Synchronized
    fun configure(configurator: (Moshi.Builder) -> Unit) {
        configurators += configurator
        moshi = build()
    }

    fun <T> adapter(type: Type): JsonAdapter<T> = moshi.adapter(type)

    fun <T> adapterFor(clazz: Class<T>): JsonAdapter<T> = moshi.adapter(clazz)

    private fun build(): Moshi = Moshi.Builder()
        .apply { configurators.forEach { it(this) } }
        .add(KotlinJsonAdapterFactory())
        .build()
}

/**
 * The persistent store names the same Moshi holder this way.
 */
typealias JsonProvider = MoshiWrapper
