package app.dispatch

import android.os.Handler
import android.os.Looper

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
}
