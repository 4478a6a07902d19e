package resource

/**
 * The outcome of a call of the SDK: its data, or the error message that stopped it, or that it is
 * still running.
 */
data class Resource<out T>(
    val status: Status,
    val data: T?,
    val message: String?,
) {
    enum class Status { SUCCESS, ERROR, LOADING }

    val isSuccess: Boolean get() = status == Status.SUCCESS

    /** The same outcome with its data turned by transform (an error or loading keeps no data). */
    @Suppress("UNCHECKED_CAST")
    fun <R> map(transform: (T) -> R?): Resource<R> = when (status) {
        Status.SUCCESS -> Resource(status, transform(data as T), message)
        else -> Resource(status, null, message)
    }

    companion object {
        fun <T> success(data: T): Resource<T> = Resource(Status.SUCCESS, data, null)
        fun <T> error(message: String?, data: T? = null): Resource<T> = Resource(Status.ERROR, data, message)
        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
