/*
 * A scheduled thread pool, one thread unless told otherwise, that carries a name and sends every
 * task failure to CrashReporter under that name. runDelayed schedules a lambda after a Time delay,
 * and close shuts the pool down through ExecutorUtils.
 */
package app.dispatch

import app.concurrent.ExecutorUtils
import ir.metrix.internal.utils.common.Time
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

open class NamedScheduledExecutor(
    val name: String,
    poolSize: Int = 1
) : ScheduledThreadPoolExecutor(poolSize), AutoCloseable {

    fun runDelayed(delay: Time, f: () -> Any?) {
        schedule(BlockRunnable(f), delay.toMillis(), TimeUnit.MILLISECONDS)
    }

    override fun afterExecute(r: Runnable, t: Throwable?) {
        var throwable: Throwable? = t
        super.afterExecute(r, throwable)

        // Scheduled and submitted tasks arrive as futures that hold their own exception, so t is
        // null. The failure is only recovered by calling get on the finished future.
        if (throwable == null && r is Future<*>) {
            try {
                val future = r as Future<*>
                if (future.isDone) {
                    future.get()
                }
            } catch (ce: CancellationException) {
                throwable = ce
            } catch (ee: ExecutionException) {
                throwable = ee.cause
            } catch (ie: InterruptedException) {
                // Restores the interrupt flag. Nothing is reported in this case.
                Thread.currentThread().interrupt() // ignore/reset
            }
        }

        if (throwable != null)
            CrashReporter.reportUnhandled(name, throwable)
    }

    override fun close() {
        ExecutorUtils.shutdown(this)
    }
}
