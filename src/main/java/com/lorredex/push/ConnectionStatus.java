package com.lorredex.push;

/**
 * State of the realtime connection, as getStatus reports it.
 */
public enum ConnectionStatus {
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}
