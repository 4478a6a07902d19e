package app.util.signals

import app.signal.Signal
import ir.metrix.internal.utils.common.Time

/**
 * Tells its observers that something changed; see [Signal].
 */
class ChangeNotifier<T> : Signal<T>() {
    fun markChanged(change: T) = emit(change)

    fun debounced(interval: Time): Signal<T> = debounce(interval)
}

fun <T> Signal<T>.connect(observer: (T) -> Unit) = observe(observer)
