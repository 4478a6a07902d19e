package ir.metrix.session

import ir.metrix.internal.MetrixException

/**
 * A session flow was not in the state an update expected; data tells what was found.
 */
class SessionException(message: String, vararg val data: Pair<String, Any?>) : MetrixException(message)
