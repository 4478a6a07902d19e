package app.referrer

/**
 * The deeplink part names the referrer lifecycle this way.
 */
typealias ReferrerLifecycle = app.referrer.lifecycle.ReferrerLifecycle
