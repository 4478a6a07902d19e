package app.components

/**
 * The event tracker names the shared components this way.
 */
typealias AppComponents = app.di.MetrixComponents
