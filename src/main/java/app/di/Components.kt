package app.di

/**
 * The session part names the shared components this way.
 */
typealias Components = MetrixComponents
