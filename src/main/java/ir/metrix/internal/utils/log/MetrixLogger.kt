package ir.metrix.internal.utils.log

/**
 * Log lines of one kind gathered into one entry instead of being written one by one.
 */
object MetrixLogger {

    class AggregatedLogItem(val logs: List<String>) {
        var message: String = ""
            private set
        val data = linkedMapOf<String, Any?>()

        fun message(message: String) {
            this.message = message
        }

        fun withData(key: String, value: Any?) {
            data[key] = value
        }
    }
}
