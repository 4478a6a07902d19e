/*
 * Collects a notification's color, title, body, large icon and actions through chainable setters,
 * and remoteViewsBuilder turns them into RemoteViews. A subclass changes the layout by overriding
 * layout() and can add to the views after calling the base method, which is why the fields are
 * protected.
 */
package com.lorredex.push.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

import ir.brireto.cashbox.R;

/**
 * Builds the views of the custom notification (template type 1): large icon, title and body in
 * the given color, and the action buttons when they are drawn inside the views.
 */
public class ChabokNotificationBuilder {

    protected final Context context;
    /**
     * Stays 0 until setColor is called.
     */
    protected int color;
    protected CharSequence title;
    protected CharSequence body;
    protected Bitmap largeIcon;
    protected ArrayList<NotificationCompat.Action> actions;

    public ChabokNotificationBuilder(Context context) {
        this.context = context;
    }

    public ChabokNotificationBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public ChabokNotificationBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public ChabokNotificationBuilder setBody(CharSequence body) {
        this.body = body;
        return this;
    }

    public ChabokNotificationBuilder setLargeIcon(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    public ChabokNotificationBuilder setActions(ArrayList<NotificationCompat.Action> actions) {
        this.actions = actions;
        return this;
    }

    protected int layout() {
        return R.layout.push_notification;
    }

    public RemoteViews remoteViewsBuilder() {
        // Each call builds new views from the current field values, so the builder can be changed
        // and called again.
        RemoteViews views = new RemoteViews(context.getPackageName(), layout());
        views.setTextViewText(R.id.push_title, title);
        views.setTextViewText(R.id.push_body, body);
        // 0 is "no color": the layout's own text color stays.
        if (color != 0) {
            views.setTextColor(R.id.push_title, color);
            views.setTextColor(R.id.push_body, color);
        }
        // The icon view is hidden when there is no bitmap, rather than left empty.
        if (largeIcon != null) {
            views.setImageViewBitmap(R.id.push_large_icon, largeIcon);
            views.setViewVisibility(R.id.push_large_icon, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.push_large_icon, View.GONE);
        }
        // The actions container is emptied before buttons are added, so it holds only the buttons
        // made here.
        views.removeAllViews(R.id.push_actions);
        if (actions != null && !actions.isEmpty()) {
            for (NotificationCompat.Action action : actions) {
                // Each action gets its own button view, tinted like the text when a color is set.
                RemoteViews button = new RemoteViews(context.getPackageName(), R.layout.push_notification_action);
                button.setTextViewText(R.id.push_action_title, action.getTitle());
                if (color != 0) {
                    button.setTextColor(R.id.push_action_title, color);
                }
                // An action without an intent still shows its title but does nothing when tapped.
                if (action.getActionIntent() != null) {
                    button.setOnClickPendingIntent(R.id.push_action_title, action.getActionIntent());
                }
                views.addView(R.id.push_actions, button);
            }
            views.setViewVisibility(R.id.push_actions, View.VISIBLE);
        } else {
            // Null or empty actions hide the whole button row.
            views.setViewVisibility(R.id.push_actions, View.GONE);
        }
        return views;
    }
}
