/*
 * Default notification hooks that accept every notification, both when it is built and when it is
 * opened, and name no activity class to launch.
 */
package com.lorredex.push;

import androidx.core.app.NotificationCompat;

public class NotificationHandler {

    public boolean buildNotification(ChabokNotification notification, NotificationCompat.Builder builder) {
        return true;
    }

    public Class getActivityClass(ChabokNotification notification) {
        return null;
    }

    public boolean notificationOpened(ChabokNotification notification, ChabokNotificationAction action) {
        return true;
    }

}
