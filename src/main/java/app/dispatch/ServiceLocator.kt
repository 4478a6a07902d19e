package app.dispatch

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the SDK's components by type once initialization has built them.
 */
object ServiceLocator {
    private val components = ConcurrentHashMap<Class<*>, Any>()

    @Volatile
    private var silenced = false

    fun <T : Any> register(type: Class<T>, component: T) {
        components[type] = component
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(type: Class<T>): T? = components[type] as T?

    fun <T> getComponent(type: Class<T>): T? = get(type)

    /**
     * After a failed initialization, lookups of missing components are no longer reported.
     */
    fun silence() {
        silenced = true
    }

    fun isSilenced(): Boolean = silenced
}
