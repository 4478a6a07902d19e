/*
 * Runs an undelivered-element callback and passes any failure to the coroutine exception handling
 * of the given context.
 */
package app.undelivered

import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlin.coroutines.CoroutineContext

/**
 * The returned handler ignores the Throwable it receives.
 */
internal fun <E> createCancelHandler(
    onUndeliveredElement: (E) -> Unit,
    element: E,
    context: CoroutineContext
): (Throwable) -> Unit = { _: Throwable ->
    callUndeliveredHandler(onUndeliveredElement, element, context)
}

internal fun <E> callUndeliveredHandler(
    function: (E) -> Unit,
    element: E,
    context: CoroutineContext
) {
    callUndeliveredSafely(function, element, null)
        ?.let { handleCoroutineException(context, it) }
}

internal fun <E> callUndeliveredSafely(
    function: (E) -> Unit,
    element: E,
    exception: UndeliveredElementException? = null
): UndeliveredElementException? = try {
    function.invoke(element)
    exception
} catch (e: Throwable) {
    // A new failure is added as suppressed to an existing exception unless it is already that
    // exception's cause; otherwise a fresh exception wraps it. On success the passed exception,
    // null by default, is returned.
    if (exception !== null && exception.cause !== e) {
        exception.addSuppressed(e)
        exception
    } else UndeliveredElementException("Exception in undelivered element handler for $element", e)
}
