/*
 * A duration kept in its own unit; subtraction, equality, hashing and text all work in
 * milliseconds.
 */
package ir.metrix.internal.utils.common

import java.util.concurrent.TimeUnit

/**
 * An amount of time in a given unit.
 */
class Time(val time: Long, val unit: TimeUnit) {

    fun toMillis(): Long = unit.toMillis(time)

    operator fun minus(other: Time): Time = Time(toMillis() - other.toMillis(), TimeUnit.MILLISECONDS)

    /**
     * toMillis truncates, so Time(1500, MICROSECONDS) equals Time(1, MILLISECONDS).
     */
    override fun equals(other: Any?): Boolean = other is Time && other.toMillis() == toMillis()

    override fun hashCode(): Int = toMillis().hashCode()

    override fun toString(): String = "${toMillis()} ms"
}
