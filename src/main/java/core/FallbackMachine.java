/*
 * A process-wide singleton over one JSON array kept in the same preference file as EventStore.
 * addEventData appends to the stored array and trims it. getReadyToSendEventData reads the array
 * and removes its key. Both methods are synchronized on the instance, so an append can't land
 * between that read and removal and be lost.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorredex.push.AdpPushClient;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Keeps event data that could not go over the realtime connection; the next installation save
 * or update takes it along (getReadyToSendEventData).
 */
public final class FallbackMachine {

    private static final String EVENT_DATA = "CHK_FALLBACK_EVENT_DATA";
    /**
     * For example, with 490 events kept and 20 added, the 10 oldest are dropped, leaving 500.
     */
    private static final int MAX_EVENTS = 500;
    private static FallbackMachine instance;

    private FallbackMachine() {
    }

    public static synchronized FallbackMachine getInstance() {
        if (instance == null) {
            instance = new FallbackMachine();
        }
        return instance;
    }

    /**
     * Adds the events; the oldest are dropped past MAX_EVENTS.
     */
    public synchronized void addEventData(JSONArray events) {
        Context context = AdpPushClient.getContext();
        // Without a context the events are discarded, not held in memory.
        if (context == null || events == null) {
            return;
        }
        SharedPreferences prefs = EventStore.preferences(context);
        try {
            JSONArray stored = new JSONArray(prefs.getString(EVENT_DATA, "[]"));
            for (int i = 0; i < events.length(); i++) {
                stored.put(events.get(i));
            }
            while (stored.length() > MAX_EVENTS) {
                // Removing from the front keeps the newest events.
                stored.remove(0);
            }
            prefs.edit().putString(EVENT_DATA, stored.toString()).apply();
        } catch (JSONException e) {
            Logger.e(Logger.TAG, "Could not keep fallback event data", e);
        }
    }

    /**
     * Takes the kept events out, or returns null when there are none.
     */
    public synchronized JSONArray getReadyToSendEventData() {
        Context context = AdpPushClient.getContext();
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = EventStore.preferences(context);
        String stored = prefs.getString(EVENT_DATA, null);
        if (stored == null) {
            return null;
        }
        // The key is removed before parsing, so stored text that isn't a valid array is discarded
        // rather than tried again.
        prefs.edit().remove(EVENT_DATA).apply();
        try {
            JSONArray events = new JSONArray(stored);
            return events.length() == 0 ? null : events;
        } catch (JSONException e) {
            return null;
        }
    }
}
