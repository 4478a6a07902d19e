package app.metrix

/**
 * The deeplink and user id parts name the shared components this way.
 */
typealias MetrixComponents = app.di.MetrixComponents
