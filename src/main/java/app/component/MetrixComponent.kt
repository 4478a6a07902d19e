package app.component

import app.sentry.ErrorMetrix

/**
 * The SDK's core component, as the crash reporter reaches it.
 */
interface MetrixComponent {
    fun errorMetrix(): ErrorMetrix?
}
