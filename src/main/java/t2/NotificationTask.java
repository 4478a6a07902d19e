/*
 * Runnable that decides whether one push notification still needs to be posted. run takes the id
 * from the notification and looks it up in two places: the record of received messages and the
 * record of ids already notified. If either holds the id, it logs and stops. Otherwise it logs and
 * passes the notification context, the activity class and the notification to sendNotification. A
 * notification with a null id skips both lookups, so it is passed on every time the task runs.
 */
package t2;

import android.content.Context;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.ChabokFirebaseMessaging;
import com.lorredex.push.ChabokNotification;

import core.Logger;
import core.MessageUtils;

/**
 * Shows the notification of an FCM message, unless the same message has meanwhile come over the
 * realtime connection or was already notified.
 */
public class NotificationTask implements Runnable {

    private final String push;
    private final Context context;
    private final String topic;
    /**
     * Used only to build the notification, while context only supplies the package name written to
     * the log.
     */
    private final Context notificationContext;
    private final Class<?> activityClass;
    private final ChabokNotification notification;

    public NotificationTask(String push, Context context, String topic, Context notificationContext,
                            Class<?> activityClass, ChabokNotification notification) {
        this.push = push;
        this.context = context;
        this.topic = topic;
        this.notificationContext = notificationContext;
        this.activityClass = activityClass;
        this.notification = notification;
    }

    @Override
    public void run() {
        String id = notification.getId();
        // The null check comes first because a null id can't be looked up; either lookup returning
        // true is enough to drop the message.
        if (id != null && (MessageUtils.isMessageReceived(id) || AdpPushClient.hasNotified(id))) {
            Logger.d(ChabokFirebaseMessaging.TAG, "Message " + id + " on " + topic + " already delivered");
            return;
        }
        Logger.d(ChabokFirebaseMessaging.TAG, "Notify message " + id + " on " + topic + " (push " + push + ", "
                + context.getPackageName() + ")");
        ChabokFirebaseMessaging.sendNotification(notificationContext, activityClass, notification);
    }
}
