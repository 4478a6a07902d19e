/*
 * Handles taps on notifications: the intent always goes to
 * ChabokFirebaseMessaging.handleClickNotification, and an action-button tap also removes the
 * notification.
 */
package com.lorredex.push.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorredex.push.ChabokFirebaseMessaging;

import core.Logger;

import androidx.core.app.NotificationManagerCompat;

public class ChabokNotificationOpenedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(Logger.TAG, "----> Broadcast received a notification action with " + intent);

        ChabokFirebaseMessaging.handleClickNotification(context, intent);

        // If the extra is missing, the default is false, so a plain tap cancels nothing here.
        boolean isActionButtonClicked = intent.getBooleanExtra("action_button", false);

        if (isActionButtonClicked) {
            // If "notificationId" is missing, id 1 is cancelled instead.
            NotificationManagerCompat.from(context).cancel(intent.getIntExtra("notificationId", 1));
        }
    }
}
