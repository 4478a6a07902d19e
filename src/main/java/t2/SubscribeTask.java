package t2;

import android.os.AsyncTask;

import com.google.firebase.messaging.FirebaseMessaging;

import core.Logger;

/**
 * Subscribes this device to the FCM topic of a channel.
 */
public class SubscribeTask extends AsyncTask<Void, Void, Void> {

    private final String channel;

    public SubscribeTask(String channel) {
        this.channel = channel;
    }

    /**
     * FCM topic names allow letters, digits and -_.~% only: "public/" is dropped and any other
     * character becomes '_'.
     */
    static String topicName(String channel) {
        String name = channel.startsWith("public/") ? channel.substring("public/".length()) : channel;
        return name.replaceAll("[^a-zA-Z0-9\\-_.~%]", "_");
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            FirebaseMessaging.getInstance().subscribeToTopic(topicName(channel));
            Logger.d(Logger.TAG, "Subscribed to FCM topic " + topicName(channel));
        } catch (Exception e) {
            Logger.w(Logger.TAG, "Could not subscribe to FCM topic " + channel + ": " + e.getMessage());
        }
        return null;
    }
}
