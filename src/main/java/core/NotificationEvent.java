package core;

import org.json.JSONObject;

/**
 * Posted on the event bus when a notification is shown, opened or dismissed, and for data that
 * the client publishes in the background.
 */
public class NotificationEvent {

    public JSONObject data;
    public NotificationStatus status;

    public NotificationEvent(JSONObject data, NotificationStatus status) {
        this.data = data;
        this.status = status;
    }
}
