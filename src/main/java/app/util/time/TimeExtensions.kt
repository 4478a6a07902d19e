/*
 * Kotlin shorthands that hand the clock and Time values to TimeUtils.
 */
package app.util.time

import ir.metrix.internal.utils.common.Time

fun currentMillis(): Long = TimeUtils.currentMillis()

val Long.millis: Time get() = TimeUtils.millis(this)

fun Long.seconds(): Time = TimeUtils.seconds(this)
