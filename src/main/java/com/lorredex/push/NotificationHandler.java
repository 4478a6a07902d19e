package com.lorredex.push;

import z0.h_2;

/**
 * Every method here returns a fixed default (true, null, true) and takes no action; subclasses
 * override them to change that.
 */
public class NotificationHandler {

    public boolean buildNotification(ChabokNotification notification, h_2.f builder) {
        return true;
    }

    public Class getActivityClass(ChabokNotification notification) {
        return null;
    }

    public boolean notificationOpened(ChabokNotification notification, ChabokNotificationAction action) {
        return true;
    }

}
