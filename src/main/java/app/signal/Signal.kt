package app.signal

import app.dispatch.ThreadDispatchers
import ir.metrix.internal.utils.common.Time
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * A stream of values with observers. Values reach the observers on the thread that emits them,
 * except after debounce, which emits on the SDK's computation thread.
 */
open class Signal<T> {
    private val observers = CopyOnWriteArrayList<(T) -> Unit>()

    fun observe(observer: (T) -> Unit) {
        observers += observer
    }

    internal fun emit(value: T) {
        observers.forEach { it(value) }
    }

    fun filter(predicate: (T) -> Boolean): Signal<T> {
        val filtered = Signal<T>()
        observe { if (predicate(it)) filtered.emit(it) }
        return filtered
    }

    /**
     * Emits the latest value once no new value has come for the given interval.
     */
    fun debounce(interval: Time): Signal<T> {
        val debounced = Signal<T>()
        val latest = AtomicLong()
        observe { value ->
            val number = latest.incrementAndGet()
            ThreadDispatchers.computationThread.schedule(
                Runnable { if (latest.get() == number) debounced.emit(value) },
                interval.toMillis(),
                TimeUnit.MILLISECONDS
            )
        }
        return debounced
    }
}

/**
 * A signal that values are pushed into.
 */
class SignalSubject<T> : Signal<T>() {
    fun onNext(value: T) = emit(value)
}

fun <T> Signal<T>.subscribe(observer: (T) -> Unit) = observe(observer)
