package app.dispatch

import logging.BaseDispatcher

/**
 * The SDK's logger, as the attribution and deeplink parts name it.
 */
object MetrixLogger {
    val logger: BaseDispatcher get() = DefaultDispatcher.logger
}
