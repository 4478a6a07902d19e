package app.dispatch

import ir.metrix.internal.utils.common.Time

/**
 * Moves callbacks that arrive on other threads (store clients, timers) onto the SDK's thread.
 */
object AppDispatcher {

    fun post(action: () -> Unit) = Dispatch.dispatch(action)

    fun postDelayed(delay: Time, action: () -> Unit) = Dispatch.dispatchDelayed(delay, action)
}
