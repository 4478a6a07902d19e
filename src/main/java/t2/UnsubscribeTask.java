/*
 * AsyncTask that removes the device from a channel's Firebase Messaging topic off the main thread.
 * It uses SubscribeTask.topicName, so the topic name matches the one subscribed to.
 */
package t2;

import android.os.AsyncTask;

import com.google.firebase.messaging.FirebaseMessaging;

import core.Logger;

/**
 * Unsubscribes this device from the FCM topic of a channel.
 */
public class UnsubscribeTask extends AsyncTask<Void, Void, Void> {

    private final String channel;

    public UnsubscribeTask(String channel) {
        this.channel = channel;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(SubscribeTask.topicName(channel));
            Logger.d(Logger.TAG, "Unsubscribed from FCM topic " + SubscribeTask.topicName(channel));
        } catch (Exception e) {
            // Any exception is logged and swallowed, so the task always ends returning null.
            Logger.w(Logger.TAG, "Could not unsubscribe from FCM topic " + channel + ": " + e.getMessage());
        }
        return null;
    }
}
