package app.dispatch

import ir.metrix.internal.utils.common.Time

/**
 * Runs the SDK's work on its own computation thread, one task at a time, so that its state is
 * only touched from that thread.
 */
object Dispatch {

    fun dispatch(action: () -> Unit) {
        ThreadDispatchers.computationThread.execute(BlockRunnable(action))
    }

    fun dispatchDelayed(delayMillis: Time, action: () -> Unit) {
        ThreadDispatchers.computationThread.runDelayed(delayMillis, action)
    }
}
