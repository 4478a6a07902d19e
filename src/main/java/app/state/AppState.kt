package app.state

/**
 * The attribution, deeplink and user id parts name the app state this way.
 */
typealias AppState = app.lifecycle.AppState
