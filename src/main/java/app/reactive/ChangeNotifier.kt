package app.reactive

import app.signal.Signal

/**
 * Posts changes to its observers; see [Signal].
 */
class ChangeNotifier<T> : Signal<T>() {
    fun post(change: T) = emit(change)
}

fun <T> Signal<T>.subscribe(observer: (T) -> Unit) = observe(observer)
