package app.concurrent

import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

object ExecutorUtils {
    /**
     * Stops taking tasks, waits a moment for running ones, then interrupts what is left.
     */
    fun shutdown(executor: ExecutorService) {
        executor.shutdown()
        try {
            if (!executor.awaitTermination(1, TimeUnit.SECONDS)) executor.shutdownNow()
        } catch (e: InterruptedException) {
            executor.shutdownNow()
            Thread.currentThread().interrupt()
        }
    }
}
