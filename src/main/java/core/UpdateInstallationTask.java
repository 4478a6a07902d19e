/*
 * Saves a Model on a background thread under the client's installation lock, then hands the
 * separately passed Installation, or the error, to an optional callback on the main thread.
 */
package core;

import android.os.AsyncTask;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.Callback;

import n.Installation;
import n.Model;

/**
 * Saves changed installation data on the push server; the callback gets the installation.
 */
public class UpdateInstallationTask extends AsyncTask<Void, Void, Exception> {

    private final AdpPushClient client;
    private final Model model;
    private final Callback<Installation> callback;
    private final Installation installation;

    public UpdateInstallationTask(AdpPushClient client, Model model, Callback<Installation> callback, Installation installation) {
        this.client = client;
        this.model = model;
        this.callback = callback;
        this.installation = installation;
    }

    @Override
    protected Exception doInBackground(Void... voids) {
        // A model without an id fails at once with an IllegalStateException, before the lock is
        // taken, so no save is attempted.
        if (model.getId() == null) {
            return new IllegalStateException("The installation is not registered yet");
        }
        // Holding _installationLock keeps this save from running at the same time as other code
        // that synchronizes on the same lock.
        synchronized (client._installationLock) {
            try {
                model.saveSync();
                return null;
            } catch (Exception e) {
                // The exception is returned, not thrown, so onPostExecute reports it to the
                // callback.
                return e;
            }
        }
    }

    @Override
    protected void onPostExecute(Exception error) {
        // Without a callback the result is dropped, and errors go unreported.
        if (callback == null) {
            return;
        }
        if (error == null) {
            // The callback gets the Installation given to the constructor, not the saved model.
            callback.onSuccess(installation);
        } else {
            callback.onFailure(error);
        }
    }
}
