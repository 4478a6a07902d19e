package ir.metrix.internal

/**
 * Wraps a throwable that escaped one of the SDK's own threads.
 */
class MetrixUnhandledException(cause: Throwable) :
    MetrixException("Unhandled exception in Metrix: ${cause.message}", cause)
