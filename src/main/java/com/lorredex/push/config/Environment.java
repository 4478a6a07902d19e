package com.lorredex.push.config;

/**
 * The server environment the app is configured for; each has its own file in the app's assets,
 * Chabok.&lt;name&gt;.json.
 */
public enum Environment {
    SANDBOX("sandbox"),
    PRODUCTION("production");

    private final String fileName;

    Environment(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
