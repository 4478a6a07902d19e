package app.config

/**
 * Configuration handed to the event store.
 */
class MetrixConfig
