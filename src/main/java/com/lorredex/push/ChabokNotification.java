/*
 * Holds what is needed to show one notification, filled by one of three constructors: from a
 * Bundle of extras, from a string map turned into a Bundle, or from a realtime PushMessage. The
 * extras constructors take trackId and sound from the extras and leave message null. The message
 * constructor takes them from the message and leaves extras null. The setters let trackId, topic,
 * sound and alert be changed after construction.
 */
package com.lorredex.push;

import android.os.Bundle;

import java.util.Map;

/**
 * A notification to show: from an FCM message (its data as extras) or from a realtime PushMessage.
 */
public class ChabokNotification {

    private String id;
    private String trackId;
    private String title;
    private String text;
    private int badge;
    private Bundle extras;
    private PushMessage message;
    private String topicName;
    private String sound;
    /**
     * Starts as true in every constructor; only setAlert changes it.
     */
    private boolean alert = true;

    public ChabokNotification(String id, String title, String text, int badge, Bundle extras) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.badge = badge;
        this.extras = extras;
        // Null extras leave trackId and sound null.
        if (extras != null) {
            this.trackId = extras.getString("trackId");
            this.sound = extras.getString("sound");
        }
    }

    public ChabokNotification(String id, String title, String text, int badge, Map<String, String> data) {
        this(id, title, text, badge, toBundle(data));
    }

    public ChabokNotification(PushMessage message, int badge) {
        this.message = message;
        this.badge = badge;
        this.id = message.getId();
        this.trackId = message.getTrackId();
        this.title = message.getAlertTitle();
        // Falls back to the message body when there is no alert text, so a message without a
        // notification part still gets a text.
        this.text = message.getAlertText() != null ? message.getAlertText() : message.getBody();
        this.topicName = message.getChannel();
        if (message.getNotification() != null) {
            // The sound key is optional; when it is absent, sound stays null.
            this.sound = message.getNotification().optString("sound", null);
        }
    }

    /**
     * Copies each map entry as a string extra; a null map gives null extras, not an empty bundle.
     */
    private static Bundle toBundle(Map<String, String> data) {
        if (data == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    public String getId() {
        return id;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public int getBadge() {
        return badge;
    }

    public Bundle getExtras() {
        return extras;
    }

    public PushMessage getMessage() {
        return message;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public boolean isAlert() {
        return alert;
    }

    public void setAlert(boolean alert) {
        this.alert = alert;
    }
}
