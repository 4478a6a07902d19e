/*
 * A MetrixException with a message and a possibly null cause.
 */
package ir.metrix.messaging

import ir.metrix.internal.MetrixException

class EventRestoreException(message: String, cause: Throwable?) : MetrixException(message, cause)
