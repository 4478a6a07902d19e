/*
 * Builds and posts the app's push notifications. createNotificationChannels sets up five sound
 * channels on Android 8+. resolveSoundUri picks one of them from the ringer mode, the NOTIFSOUND
 * preference and the message's sound key, and sets both the channel and the sound.
 * createPendingIntent turns the message data into a tap action that opens a URL or starts
 * SplashActivity with extras. showNotification chooses a big-text or custom image layout from
 * layout_type, and postNotification posts the result under a fresh id and wakes the screen.
 */
package ir.brireto.cashbox.analytics.firebase;

import app.res.ImageIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.SoundIds;

import app.util.IntentNavigator;

import logging.Logger2;

import app.network2.PreferenceStore;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;

import ir.brireto.cashbox.activities.SplashActivity;

import java.util.Map;
import java.util.Objects;
import java.util.Random;

public abstract class NotificationHelper {

	public static void createNotificationChannels(Context context) {

		// Channels exist only from API 26. Each one is fixed to one sound, and the system keeps
		// that sound once the channel exists, so the sound is chosen later by picking a channel
		// id.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

			NotificationManager manager = context.getSystemService(NotificationManager.class);
			AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build();

			// Raw sounds are addressed as this package prefix followed by the sound's id.
			String packageRawPath = "android.resource://" + context.getPackageName() + "/";

			NotificationChannel channelDefault = new NotificationChannel("default", "default", NotificationManager.IMPORTANCE_DEFAULT);
			channelDefault.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes);
			manager.createNotificationChannel(channelDefault);

			NotificationChannel channelCoin = new NotificationChannel("coin", "coin", NotificationManager.IMPORTANCE_DEFAULT);
			channelCoin.setSound(Uri.parse(packageRawPath + SoundIds.coin), audioAttributes);
			manager.createNotificationChannel(channelCoin);

			NotificationChannel channelClick = new NotificationChannel("click", "click", NotificationManager.IMPORTANCE_DEFAULT);
			channelClick.setSound(Uri.parse(packageRawPath + SoundIds.click), audioAttributes);
			manager.createNotificationChannel(channelClick);

			NotificationChannel channelCrack = new NotificationChannel("crack", "crack", NotificationManager.IMPORTANCE_DEFAULT);
			channelCrack.setSound(Uri.parse(packageRawPath + SoundIds.crack), audioAttributes);
			manager.createNotificationChannel(channelCrack);

			NotificationChannel channelSilence = new NotificationChannel("silence", "silence", NotificationManager.IMPORTANCE_DEFAULT);
			channelSilence.setSound(Uri.parse(packageRawPath + SoundIds.silence), audioAttributes);
			manager.createNotificationChannel(channelSilence);
		}
	}

	/**
	 * Returns the sound and, as a side effect, sets the matching channel id on the builder. For
	 * example, a normal ringer with sound enabled and "click" gives channel click; an unknown name
	 * such as "bell" falls back to coin; null gives the default channel.
	 */
	private static Uri resolveSoundUri(Context context, NotificationCompat.Builder builder, String soundFromServer) {

		String packageRawPath = "android.resource://" + context.getPackageName() + "/";
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

		switch (audioManager.getRingerMode()) {
			case AudioManager.RINGER_MODE_SILENT:
			// Silent and vibrate modes both use the silence channel, whatever the server asked
			// for.
			case AudioManager.RINGER_MODE_VIBRATE: {
				builder.setChannelId("silence");
				return Uri.parse(packageRawPath + SoundIds.silence);
			}

			case AudioManager.RINGER_MODE_NORMAL: {

				// NOTIFSOUND defaults to true, so sound plays unless it was explicitly turned off.
				if (!PreferenceStore.getInstance().getBoolean("NOTIFSOUND", true)) {
					builder.setChannelId("silence");
					return Uri.parse(packageRawPath + SoundIds.silence);
				}

				if (soundFromServer == null) {
					builder.setChannelId("default");
					return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				}

				switch (soundFromServer) {
					case "coin": {
						builder.setChannelId("coin");
						return Uri.parse(packageRawPath + SoundIds.coin);
					}

					case "click": {
						builder.setChannelId("click");
						return Uri.parse(packageRawPath + SoundIds.click);
					}

					case "crack": {
						builder.setChannelId("crack");
						return Uri.parse(packageRawPath + SoundIds.crack);
					}

					case "default": {
						builder.setChannelId("default");
						return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
					}

					case "silence": {
						builder.setChannelId("silence");
						return Uri.parse(packageRawPath + SoundIds.silence);
					}

					default: {
						builder.setChannelId("coin");
						return Uri.parse(packageRawPath + SoundIds.coin);
					}
				}
			}

			// Any other ringer mode also falls back to silence.
			default: {
				builder.setChannelId("silence");
				return Uri.parse(packageRawPath + SoundIds.silence);
			}
		}
	}

	static PendingIntent createPendingIntent(Context context, Map<String, String> data) {

		Intent intent;
		// A random request code keeps one notification's PendingIntent from matching and
		// overwriting another's, because extras alone do not make intents distinct.
		Random generator = new Random();

		// Without an action the app opens at SplashActivity, carrying only web_path.
		if (data.get("action") == null) {

			intent = new Intent(context, SplashActivity.class);

			addWebPathExtra(intent, data);

			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				return PendingIntent.getActivity(context, generator.nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
			}
			return PendingIntent.getActivity(context, generator.nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
		}

		// The action is non-null from here on. "url" opens the url value in any app that handles
		// ACTION_VIEW.
		if (data.get("action").equals("url")) {

			intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setData(Uri.parse(data.get("url")));
			// Android 12+ rejects a PendingIntent without an explicit mutability flag
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				return PendingIntent.getActivity(context, generator.nextInt(), intent, PendingIntent.FLAG_IMMUTABLE);
			}
			return PendingIntent.getActivity(context, generator.nextInt(), intent, 0);
		}

		if (data.get("action").equals("page")) {

			intent = new Intent(context, SplashActivity.class);
			// Copies the page, cashbox, zenmetec and bulletin ids under short extra keys; a
			// missing value is stored as a null extra.
			intent.putExtra("enp", data.get("page"));
			intent.putExtra("encid", data.get("cashbox_id"));
			intent.putExtra("empid", data.get("zenmetec_id"));
			intent.putExtra("enbid", data.get("bulletin_id"));

			addWebPathExtra(intent, data);

			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				return PendingIntent.getActivity(context, generator.nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
			}
			return PendingIntent.getActivity(context, generator.nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
		}

		// An unrecognized action behaves like a missing one.
		intent = new Intent(context, SplashActivity.class);

		addWebPathExtra(intent, data);

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			return PendingIntent.getActivity(context, generator.nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		}
		return PendingIntent.getActivity(context, generator.nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private static void addWebPathExtra(Intent intent, Map<String, String> data) {

		String webPath = data.get("web_path");

		// An absent or empty web_path adds no extra.
		if (webPath != null && !webPath.isEmpty()) {
			intent.putExtra("enwp", webPath);
		}
	}

	/**
	 * Only layout_type "big_image" selects the custom layout. Null, "default" and any other value
	 * use the big-text layout.
	 */
	static void showNotification(Context context, NotificationCompat.Builder builder, Map<String, String> data) {

		if (data.get("layout_type") == null) {
			postNotification(context, builder, data, true);
			return;
		}

		if (data.get("layout_type").equals("default")) {
			postNotification(context, builder, data, true);
			return;
		}

		if (data.get("layout_type").equals("big_image")) {
			postNotification(context, builder, data, false);
			return;
		}

		postNotification(context, builder, data, true);
	}

	/**
	 * get() blocks until the image is downloaded, so this must not run on the main thread;
	 * messaging callbacks are delivered off the main thread.
	 */
	private static NotificationCompat.Builder buildBigPictureBuilder(Context context, NotificationCompat.Builder builder, Map<String, String> data) {

		RemoteViews smallView;
		RemoteViews largeView;

		try {

			smallView = new RemoteViews(context.getPackageName(), LayoutIds.notification_collapsed);
			largeView = new RemoteViews(context.getPackageName(), LayoutIds.notification_expanded);

			smallView.setTextViewText(ResourceIds.notification_title, data.get("title"));
			smallView.setTextViewText(ResourceIds.notification_body, data.get("body"));

			largeView.setTextViewText(ResourceIds.notification_title, data.get("title"));
			largeView.setTextViewText(ResourceIds.notification_body, data.get("body"));

			Bitmap bitmap = Glide
					.with(context)
					.asBitmap()
					.load(data.get("img_url"))
					.submit()
					.get();

			// Only the expanded view shows the image; the collapsed view keeps title and body
			// only.
			largeView.setImageViewBitmap(ResourceIds.notification_image, bitmap);

			builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle())
					.setCustomContentView(smallView)
					.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), ImageIds.logo))
					.setCustomBigContentView(largeView);

		} catch (Exception e) {
			// A failed image load throws before the builder is touched, so the notification still
			// posts with its plain content.
			Logger2.tag("_notif").error(e.toString());
		}

		return builder;
	}

	private static void postNotification(Context context,
										 NotificationCompat.Builder builder,
										 Map<String, String> data,
										 boolean defaultLayout) {

		NotificationManager notificationManager =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		if (defaultLayout) {

			builder.setStyle(new NotificationCompat.BigTextStyle()
					.bigText(data.get("body")));

			// The sound and channel have to be on the builder before build(), which copies them
			// into the Notification.
			builder.setSound(resolveSoundUri(context, builder, data.get("sound")));

			Notification notification = builder.build();

			notification.sound = resolveSoundUri(context, builder, data.get("sound"));

			// Each post gets a new id from the counter, so within one process run notifications do
			// not replace one another.
			Objects.requireNonNull(notificationManager)
					.notify(NotificationIdGenerator.nextId(), notification);

		} else {

			// On the big_image path the custom views take the place of the big-text style.
			builder = buildBigPictureBuilder(context, builder, data);

			builder.setSound(resolveSoundUri(context, builder, data.get("sound")));

			Notification notification = builder.build();

			notification.sound = resolveSoundUri(context, builder, data.get("sound"));

			Objects.requireNonNull(notificationManager)
					.notify(NotificationIdGenerator.nextId(), notification);
		}

		// Both layouts end by waking the screen.
		IntentNavigator.wakeScreen(context);
	}

}
