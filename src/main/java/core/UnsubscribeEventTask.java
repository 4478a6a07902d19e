/*
 * Runs MessageUtils.unsubscribePath for one event path on a background thread. It reports the
 * outcome to an optional callback once execution returns to the main thread.
 */
package core;

import android.os.AsyncTask;

import com.lorredex.push.Callback;

/**
 * Unsubscribes the realtime session from a event path; the callback is told on the main thread.
 */
public class UnsubscribeEventTask extends AsyncTask<Void, Void, Exception> {

    private final MessageUtils messageUtils;
    private final String path;
    private final Callback callback;

    public UnsubscribeEventTask(MessageUtils messageUtils, String path, Callback callback) {
        this.messageUtils = messageUtils;
        this.path = path;
        this.callback = callback;
    }

    @Override
    protected Exception doInBackground(Void... voids) {
        try {
            messageUtils.unsubscribePath(path);
            return null;
        } catch (Exception e) {
            // Any exception becomes the task result instead of being thrown. This lets
            // onPostExecute choose between success and failure.
            return e;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(Exception error) {
        // With no callback, the outcome, including any error, is dropped.
        if (callback == null) {
            return;
        }
        if (error == null) {
            // On success the callback receives the path it asked for, not a value from the server.
            callback.onSuccess(path);
        } else {
            callback.onFailure(error);
        }
    }
}
