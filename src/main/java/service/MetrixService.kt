package service

import app.messaging.EventTracker

/**
 * The SDK's event service, as the public tracker reaches it.
 */
interface MetrixService {
    fun eventTracker(): EventTracker?
}
