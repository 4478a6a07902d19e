package app.util.time

import ir.metrix.internal.MetrixException

/**
 * Set once the SDK's initialization has begun; the SDK's storage may only be used after that.
 */
object Initializer {
    @Volatile
    private var initialized = false

    fun markInitialized() {
        initialized = true
    }

    fun ensureInitialized() {
        if (!initialized) throw MetrixException("Metrix is not initialized")
    }
}
