package logging

import android.util.Log

/**
 * Writes the SDK's log lines to the Android log. Each line has a tag naming the part of the SDK it
 * comes from and may carry key-value data.
 *
 * @param defaultTag Android log tag; "Metrix" when null.
 * @param sink Receives each line (priority, tag, text) instead of the Android log when set.
 * @param minLevel Lowest Android log priority written; lower ones are dropped.
 * @param extras Data added to every line.
 */
open class BaseDispatcher(
    private val defaultTag: String?,
    private val sink: ((Int, String, String) -> Unit)?,
    private val minLevel: Int,
    private val extras: Map<String, Any?>?,
) {

    /**
     * Builder of one error line, for callers that add the throwable and tag step by step.
     */
    val error: LogItem get() = LogItem(Log.ERROR)

    inner class LogItem(private val level: Int) {
        private var tag = ""
        private var message = ""
        private var throwable: Throwable? = null

        fun withTag(tag: String) = apply { this.tag = tag }
        fun withMessage(message: String) = apply { this.message = message }
        fun withError(throwable: Throwable) = apply { this.throwable = throwable }
        fun log() = write(level, tag, message.ifEmpty { throwable?.message ?: "" }, throwable, emptyArray())
    }

    fun trace(tag: String, message: String, vararg pairs: Pair<String, Any?>) =
        write(Log.VERBOSE, tag, message, null, pairs)

    fun debug(tag: String, message: String, vararg pairs: Pair<String, Any?>) =
        write(Log.DEBUG, tag, message, null, pairs)

    fun info(tag: String, message: String, vararg pairs: Pair<String, Any?>) =
        write(Log.INFO, tag, message, null, pairs)

    fun warn(tag: String, message: String, vararg pairs: Pair<String, Any?>) =
        write(Log.WARN, tag, message, null, pairs)

    fun error(tag: String, message: String, throwable: Throwable? = null, vararg pairs: Pair<String, Any?>) =
        write(Log.ERROR, tag, message, throwable, pairs)

    fun error(tag: String, throwable: Throwable, vararg pairs: Pair<String, Any?>) =
        write(Log.ERROR, tag, throwable.message ?: throwable.javaClass.simpleName, throwable, pairs)

    private fun write(level: Int, tag: String, message: String, throwable: Throwable?, pairs: Array<out Pair<String, Any?>>) {
        if (level < minLevel) return
        val data = (extras?.toList() ?: emptyList()) + pairs
        val text = buildString {
            append('[').append(tag).append("] ").append(message)
            if (data.isNotEmpty()) append(' ').append(data.joinToString(", ", "{", "}") { "${it.first}=${it.second}" })
            if (throwable != null) append('\n').append(Log.getStackTraceString(throwable))
        }
        val androidTag = defaultTag ?: "Metrix"
        sink?.invoke(level, androidTag, text) ?: Log.println(level, androidTag, text)
    }
}
