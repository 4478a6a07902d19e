/*
 * Runs the save as an AsyncTask. doInBackground holds the owner's _installationLock, so saves
 * sharing that owner never overlap. Inside the lock it builds a repository model from the
 * installation's bean properties, its required params and the extra data, saves it synchronously
 * and stores the resulting id. onPostExecute then runs on the main thread. On failure it reports
 * the stored error, re-queues any event data and schedules a retry; on success it resets the retry
 * count, keeps the device token and posts REGISTERED.
 */
package core;

import android.os.AsyncTask;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.AppState;
import com.lorredex.push.PushService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

import n.Installation;
import n.Model;

/**
 * Saves the installation with the given data on the push server: a new one is created, a known
 * one updated. On success its id is stored and the registration ends (REGISTERED is posted and
 * the realtime service started); on failure the registration is retried with backoff.
 */
public class SaveInstallationTask extends AsyncTask<Void, Void, Object> {

    private final AdpPushClient client;
    private final Installation installation;
    private final Map<String, Object> data;
    private final AdpPushClient owner;
    private final boolean reregister;
    /**
     * Set only when doInBackground fails and returns null; onPostExecute reads it to report that
     * failure.
     */
    private Exception error;

    public SaveInstallationTask(AdpPushClient client, Installation installation, Map<String, Object> data,
                                AdpPushClient owner, boolean reregister) {
        this.client = client;
        this.installation = installation;
        this.data = data;
        this.owner = owner;
        this.reregister = reregister;
    }

    @Override
    protected Object doInBackground(Void... voids) {
        synchronized (owner._installationLock) {
            try {
                Model model = installation.getAdapter().createRepository(Installation.REPOSITORY)
                        .createModel(i.BeanUtil.getProperties(installation, false, false));
                model.putAll(installation.getRequireParams());
                // Later putAll calls win. A key in data overrides the same key from the required
                // params, which in turn overrides the bean property.
                model.putAll(data);
                Object result;
                try {
                    result = model.saveSync();
                } catch (java.io.IOException e) {
                    // Only an HTTP 404 on a model that already has an id is recovered here. A
                    // model without an id, or any other IO error such as HTTP 500, is rethrown and
                    // ends up in error.
                    if (model.getId() == null || !String.valueOf(e.getMessage()).startsWith("HTTP 404")) {
                        throw e;
                    }
                    // The server no longer knows this installation: it is created anew.
                    Map<String, Object> fresh = model.toMap();
                    fresh.remove("id");
                    model = installation.getAdapter().createRepository(Installation.REPOSITORY).createModel(fresh);
                    result = model.saveSync();
                }
                Object id = model.getId();
                // If the model did not pick up an id from saving, the id field of a JSONObject
                // response is used. Any other result type leaves the id null, which fails just
                // below.
                if (id == null && result instanceof JSONObject) {
                    id = ((JSONObject) result).opt("id");
                }
                if (id == null) {
                    throw new IllegalStateException("The server gave no installation id");
                }
                installation.storeId(String.valueOf(id));
                return id;
            } catch (Exception e) {
                error = e;
                return null;
            }
        }
    }

    @Override
    protected void onPostExecute(Object id) {
        // Cleared first, so the flag is reset whether the save succeeded or failed.
        client.registering = false;
        if (id == null) {
            Logger.e(AdpPushClient.TAG, "Saving the installation failed", error);
            Object eventData = data.get("eventData");
            // Only a JSONArray under eventData is handed to the FallbackMachine; any other value
            // there is not kept.
            if (eventData instanceof JSONArray) {
                FallbackMachine.getInstance().addEventData((JSONArray) eventData);
            }
            if (client.registerCallback != null) {
                client.registerCallback.onFailure(error);
            }
            client.retryRegistrationBackoff();
            return;
        }

        Logger.i(AdpPushClient.TAG, "Installation saved: " + id);
        // The static retry counter that RetryRegistrationTask logs starts again from 0 after a
        // success.
        AdpPushClient.installationRetries = 0;
        client.registeredOnce = true;
        if (installation.getDeviceToken() != null) {
            client.getSharedPreferences().edit().putString("deviceToken", installation.getDeviceToken()).apply();
        }
        if (reregister) {
            PreferenceHelper.setReregisteredFrom(client.getApplicationContext(), null);
        }
        // Posted before the caller's callback is called. REGISTERED is the state that the pending
        // event, track, attribute and register objects wait for on the event bus.
        client.eventBus.post(AppState.REGISTERED);
        if (client.registerCallback != null) {
            client.registerCallback.onSuccess(client.getUserId());
        }
        if (client.isEnabledRealtime()) {
            // restartServiceState chooses RESTART over START for the realtime service.
            PushService.performAction(client.getApplicationContext(), client.restartServiceState ? "RESTART" : "START");
        }
    }
}
