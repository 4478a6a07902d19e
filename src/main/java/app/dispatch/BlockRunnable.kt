/*
 * Wraps a Kotlin lambda as a Runnable and drops whatever value it returns.
 */
package app.dispatch

class BlockRunnable(val block: () -> Any?) : Runnable {
    override fun run() {
        block()
    }
}
