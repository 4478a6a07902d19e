/*
 * Holds one realtime message and converts it to and from JSON. toJson writes the body under
 * "content" and leaves out optional parts that are unset. fromJson reads "content", or "body" when
 * there is none, and fills defaults for missing keys. The alert title and text are not written
 * themselves: fromJson derives them from the notification object's title and body, so they come
 * back after a round trip only through that object.
 */
package com.lorredex.push;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message of the realtime channel: sent by publish and received from the server as JSON.
 */
public class PushMessage {

    private String id;
    private String trackId;
    private String body;
    private String channel;
    private String user;
    private String alertTitle;
    private String alertText;
    private JSONObject data;
    private JSONObject notification;
    /**
     * Times are epoch milliseconds, as the System.currentTimeMillis defaults in fromJson show.
     */
    private long createdAt;
    /**
     * 0 means no expiry, and toJson then leaves the key out.
     */
    private long expireAt;
    /**
     * Set only by fromJson, to the moment of reading, and never written by toJson.
     */
    private long receivedAt;
    private boolean live;
    private boolean stateful;
    private boolean inApp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    public String getAlertText() {
        return alertText;
    }

    public JSONObject getData() {
        return data;
    }

    public JSONObject getNotification() {
        return notification;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public long getReceivedAt() {
        return receivedAt;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isStateful() {
        return stateful;
    }

    public boolean isInApp() {
        return inApp;
    }

    /**
     * The JSON form sent over the realtime channel.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("createdAt", createdAt);
        json.put("content", body);
        json.put("channel", channel);
        // Optional parts are written only when they are set.
        if (user != null) json.put("user", user);
        if (trackId != null) json.put("trackId", trackId);
        if (data != null) json.put("data", data);
        if (notification != null) json.put("notification", notification);
        json.put("live", live);
        json.put("stateful", stateful);
        json.put("inApp", inApp);
        if (expireAt > 0) json.put("expireAt", expireAt);
        return json;
    }

    /**
     * Reads a message received from the server; receivedAt is the time it is read.
     */
    public static PushMessage fromJson(JSONObject json) {
        PushMessage message = new PushMessage();
        message.id = json.optString("id", null);
        message.trackId = json.optString("trackId", null);
        // {"content":"hi","body":"x"} gives body "hi"; {"body":"x"} gives "x"; with neither key
        // the body is null.
        message.body = json.optString("content", json.optString("body", null));
        message.channel = json.optString("channel", null);
        message.user = json.optString("user", null);
        message.data = json.optJSONObject("data");
        message.notification = json.optJSONObject("notification");
        // Without a notification object the alert title and text stay null, and ChabokNotification
        // then uses the body as its text.
        if (message.notification != null) {
            message.alertTitle = message.notification.optString("title", null);
            message.alertText = message.notification.optString("body", null);
        }
        // A missing createdAt is taken as the current time; missing flags are false.
        message.createdAt = json.optLong("createdAt", System.currentTimeMillis());
        message.expireAt = json.optLong("expireAt", 0);
        message.live = json.optBoolean("live", false);
        message.stateful = json.optBoolean("stateful", false);
        message.inApp = json.optBoolean("inApp", false);
        message.receivedAt = System.currentTimeMillis();
        return message;
    }
}
