/*
 * Runs off the main thread as an AsyncTask. A message with neither a notification part nor a body
 * is only logged as silent. Any other message is wrapped with the stored unseen-badge count and
 * handed to the messaging helper's sendNotification, along with the activity class to open.
 */
package core;

import android.os.AsyncTask;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.ChabokFirebaseMessaging;
import com.lorredex.push.ChabokNotification;
import com.lorredex.push.PushMessage;

/**
 * Shows a notification for a message that came over the realtime connection while the app was
 * in the background.
 */
public class NotifyTask extends AsyncTask<Void, Void, Void> {

    private final AdpPushClient client;
    private final Class activityClass;
    private final PushMessage message;

    public NotifyTask(AdpPushClient client, Class activityClass, PushMessage message) {
        this.client = client;
        this.activityClass = activityClass;
        this.message = message;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (message.getNotification() == null && message.getBody() == null) {
            Logger.d(AdpPushClient.TAG, "Silent message " + message.getId());
            return null;
        }
        // Falls back to 0 when no badge count has been stored yet.
        int badge = client.getSharedPreferences().getInt("androidUnseenBadge", 0);
        ChabokFirebaseMessaging.sendNotification(client.getApplicationContext(), activityClass,
                new ChabokNotification(message, badge));
        return null;
    }
}
