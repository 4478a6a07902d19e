package app.dispatch

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class MainThreadExecutor : NamedScheduledExecutor("ui thread") {

    /**
     * Tasks run on the main looper, not on this pool's threads; failures are reported instead of
     * crashing the main thread.
     */
    override fun execute(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post {
            runCatching { runnable.run() }
                .onFailure { e ->
                    CrashReporter.reportUnhandled(name, e)
                }
        }
    }

    // Delayed and submitted tasks (runDelayed and submit go through schedule) only wait on this
    // pool's thread; each run goes through execute to the main looper.
    override fun schedule(command: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*> =
        super.schedule(Runnable { execute(command) }, delay, unit)

    override fun <V> schedule(callable: Callable<V>, delay: Long, unit: TimeUnit): ScheduledFuture<V> =
        super.schedule(Callable {
            val task = FutureTask(callable).also { execute(it) }
            try { task.get() } catch (e: ExecutionException) { throw e.cause ?: e }
        }, delay, unit)
}
