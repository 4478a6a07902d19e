/*
 * Collects channel settings through chained setters, then build registers the channel with
 * NotificationManager and returns it. build returns null below Android O, with a null context, or
 * when no NotificationManager is available.
 */
package core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import t2.DrawableUtils;

/**
 * Creates or updates a notification channel (Android O and later; null below it).
 */
public class ChannelBuilder {

    private final String channelId;
    private final Context context;
    private CharSequence channelName;
    /**
     * White means "no color": lights are enabled only for another color, so pure white can't be
     * chosen as a light color.
     */
    private int lightColor = Color.WHITE;
    private String sound;
    private int importance = NotificationManager.IMPORTANCE_DEFAULT;

    public ChannelBuilder(String channelId, Context context) {
        this.channelId = channelId;
        this.context = context;
    }

    public ChannelBuilder setChannelName(CharSequence channelName) {
        this.channelName = channelName;
        return this;
    }

    public ChannelBuilder setLightColor(int lightColor) {
        this.lightColor = lightColor;
        return this;
    }

    /**
     * Name of a raw resource of the app; null keeps the default notification sound.
     */
    public ChannelBuilder setSound(String sound) {
        this.sound = sound;
        return this;
    }

    public ChannelBuilder setImportance(int importance) {
        this.importance = importance;
        return this;
    }

    public NotificationChannel build() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context == null) {
            return null;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return null;
        }
        NotificationChannel channel = new NotificationChannel(channelId,
                channelName == null ? channelId : channelName, importance);
        if (lightColor != Color.WHITE) {
            channel.enableLights(true);
            channel.setLightColor(lightColor);
        }
        // A named sound with no matching raw resource is ignored, which leaves the default sound.
        if (sound != null && DrawableUtils.isResourceFileExists(sound, "raw", context)) {
            Uri soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/raw/" + sound);
            channel.setSound(soundUri, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
        }
        // For an id that already exists, Android keeps that channel's sound and light settings and
        // applies only changes such as the name.
        manager.createNotificationChannel(channel);
        return channel;
    }
}
