/*
 * Keeps an environment's name and the values read from its JSON. String keys that are absent
 * become null, while realtime and pushNotification default to true when absent. All fields are
 * final, so a loaded configuration never changes.
 */
package com.lorredex.push.config;

import org.json.JSONObject;

/**
 * The SDK's settings for one environment, read from Chabok.&lt;environment&gt;.json.
 */
public class Configuration {

    private final String environment;
    private final String appId;
    private final String apiKey;
    private final String username;
    private final String password;
    private final boolean realtime;
    private final boolean pushNotification;

    /**
     * Package-private, so it is built within this package, as ConfigLoader does after checking
     * that appId exists.
     */
    Configuration(String environment, JSONObject json) {
        this.environment = environment;
        this.appId = json.optString("appId", null);
        this.apiKey = json.optString("apiKey", null);
        this.username = json.optString("username", null);
        this.password = json.optString("password", null);
        this.realtime = json.optBoolean("realtime", true);
        this.pushNotification = json.optBoolean("pushNotification", true);
    }

    public String environment() {
        return environment;
    }

    public String appId() {
        return appId;
    }

    public String apiKey() {
        return apiKey;
    }

    public String username() {
        return username;
    }

    public String password() {
        return password;
    }

    public boolean realtime() {
        return realtime;
    }

    public boolean pushNotification() {
        return pushNotification;
    }
}
