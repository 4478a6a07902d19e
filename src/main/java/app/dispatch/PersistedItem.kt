package app.dispatch

import kotlin.properties.ReadWriteProperty

/**
 * A value kept in the persistent store, usable as a delegated property or read and written
 * directly.
 */
interface PersistedItem<T> : ReadWriteProperty<Any?, T> {
    fun get(): T
    fun set(value: T)
}
