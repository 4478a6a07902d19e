/*
 * Extends the base builder with an optional picture. It swaps in the big layout through layout(),
 * lets the base method fill the title, body, icon and actions into that layout, and then shows or
 * hides the picture view. The setter overrides only narrow the return type, so a chain of calls
 * can still end with setImage.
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
 * Builds the expanded views of the custom notification: those of ChabokNotificationBuilder with
 * the message's picture under the text.
 */
public class ChabokBigNotificationBuilder extends ChabokNotificationBuilder {

    /**
     * Null unless setImage is called; null hides the picture view.
     */
    private Bitmap image;

    public ChabokBigNotificationBuilder(Context context) {
        super(context);
    }

    @Override
    public ChabokBigNotificationBuilder setColor(int color) {
        super.setColor(color);
        return this;
    }

    @Override
    public ChabokBigNotificationBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public ChabokBigNotificationBuilder setBody(CharSequence body) {
        super.setBody(body);
        return this;
    }

    @Override
    public ChabokBigNotificationBuilder setLargeIcon(Bitmap largeIcon) {
        super.setLargeIcon(largeIcon);
        return this;
    }

    @Override
    public ChabokBigNotificationBuilder setActions(ArrayList<NotificationCompat.Action> actions) {
        super.setActions(actions);
        return this;
    }

    public ChabokBigNotificationBuilder setImage(Bitmap image) {
        this.image = image;
        return this;
    }

    @Override
    protected int layout() {
        // The base remoteViewsBuilder inflates whatever layout() returns, so this layout must
        // carry every view id the base sets, as well as push_image.
        return R.layout.push_notification_big;
    }

    @Override
    public RemoteViews remoteViewsBuilder() {
        RemoteViews views = super.remoteViewsBuilder();
        if (image != null) {
            views.setImageViewBitmap(R.id.push_image, image);
            views.setViewVisibility(R.id.push_image, View.VISIBLE);
        } else {
            // Hidden when no picture was set, so no empty space is left for it.
            views.setViewVisibility(R.id.push_image, View.GONE);
        }
        return views;
    }
}
