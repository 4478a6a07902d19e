package ir.metrix.internal

/**
 * Error raised by the SDK itself, for example when its setup is invalid.
 */
open class MetrixException : Exception {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable?) : super(message, cause)
}
