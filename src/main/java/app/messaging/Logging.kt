package app.messaging

import app.dispatch.DefaultDispatcher
import logging.BaseDispatcher

/**
 * The SDK's logger for the event parts.
 */
internal val logger: BaseDispatcher get() = DefaultDispatcher.logger
