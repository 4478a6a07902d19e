package com.lorredex.push;

/**
 * States of the client, posted on the event bus as they are reached.
 */
public enum AppState {
    INITIALIZED,
    REGISTERING,
    REGISTERED,
    PROTECTED_GRANT_NEEDED
}
