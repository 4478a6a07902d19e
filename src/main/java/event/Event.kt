package event

/** A value posted through LiveData that is to be handled once only. */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /** The content, the first time it is asked for; null after that. */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else {
            hasBeenHandled = true
            content
        }

    fun peekContent(): T = content
}
