package app.dispatch

import logging.BaseDispatcher

/**
 * The SDK's logger, as the storage and crash parts name it; it writes like DefaultDispatcher.
 */
internal object Logger : BaseDispatcher(null, null, 3, null)
