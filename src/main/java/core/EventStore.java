package core;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorredex.push.AdpPushClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import preferences.SecondaryNoBackupPreferences;

/**
 * Keeps the notification events (shown, opened, dismissed) until they are published, and the
 * last opened notification, which influences the events tracked after it for a day.
 */
public final class EventStore {

    private static final String PENDING = "CHK_PENDING_EVENTS";
    private static final String INFLUENCE = "CHK_INFLUENCE";
    private static final long INFLUENCE_WINDOW = 24 * 60 * 60 * 1000L;

    /**
     * True once a notification was opened in this process: the app was opened from it.
     */
    private static volatile boolean direct = false;

    private EventStore() {
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(SecondaryNoBackupPreferences.class.getCanonicalName(), Context.MODE_PRIVATE);
    }

    public static synchronized void saveEvent(JSONObject event) {
        Context context = AdpPushClient.getContext();
        if (context == null || event == null) {
            return;
        }
        SharedPreferences prefs = preferences(context);
        try {
            JSONArray pending = new JSONArray(prefs.getString(PENDING, "[]"));
            pending.put(event);
            SharedPreferences.Editor editor = prefs.edit().putString(PENDING, pending.toString());
            if ("OPENED".equals(event.optString("actionType"))) {
                JSONObject influence = new JSONObject();
                influence.put("msgId", event.opt("msgId"));
                influence.put("trackId", event.opt("trackId"));
                influence.put("actionTs", event.optLong("actionTs", System.currentTimeMillis()));
                editor.putString(INFLUENCE, influence.toString());
                direct = true;
            }
            editor.apply();
        } catch (JSONException e) {
            Logger.e(Logger.TAG, "Could not save event " + event, e);
        }
    }

    /**
     * Publishes the kept events over the realtime connection when the installation is registered
     * and connected; otherwise hands them to the fallback, which sends them with the next
     * installation update.
     */
    public static void publishEvents() {
        Context context = AdpPushClient.getContext();
        if (context == null) {
            return;
        }
        JSONArray events;
        synchronized (EventStore.class) {
            SharedPreferences prefs = preferences(context);
            try {
                events = new JSONArray(prefs.getString(PENDING, "[]"));
            } catch (JSONException e) {
                events = new JSONArray();
            }
            prefs.edit().remove(PENDING).apply();
        }
        if (events.length() == 0) {
            return;
        }

        AdpPushClient client;
        try {
            client = AdpPushClient.get();
        } catch (IllegalStateException e) {
            FallbackMachine.getInstance().addEventData(events);
            return;
        }
        String installationId = client.getInstallationId();
        if (installationId != null && client.isEnabledRealtime() && MessageUtils.getInstance(context).isConnected()) {
            client.publishClientEvents(installationId, events);
        } else {
            FallbackMachine.getInstance().addEventData(events);
        }
    }

    /**
     * The last opened notification (msgId, trackId, actionTs) if it was opened within a day,
     * else null.
     */
    public static JSONObject getInfluence() {
        Context context = AdpPushClient.getContext();
        if (context == null) {
            return null;
        }
        String stored = preferences(context).getString(INFLUENCE, null);
        if (stored == null) {
            return null;
        }
        try {
            JSONObject influence = new JSONObject(stored);
            if (System.currentTimeMillis() - influence.optLong("actionTs", 0) > INFLUENCE_WINDOW) {
                return null;
            }
            return influence;
        } catch (JSONException e) {
            return null;
        }
    }

    public static boolean isDirect() {
        return direct;
    }
}
