/*
 * Receives push messages and new tokens. A message with a notification payload, or a data-only
 * message whose type is not lightbox, is shown through NotificationHelper. A lightbox data message
 * is only queued in NotifiableCache. A message with neither payload is logged as an analytics
 * event with its type, sender and id. A new token goes to DeviceHelper for registration and to the
 * tracker.
 */
package ir.brireto.cashbox.analytics.firebase;

import app.res.DrawableIds;
import app.res.ImageIds;

import app.util.SharedBoxTracker;

import logging.Logger2;

import app.metrix.core.MetrixTracker;

import analytics.Analytics;

import app.network2.NotifiableCache;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ir.brireto.cashbox.activities.MainActivity;
import ir.brireto.cashbox.models.LightboxMessage;

import java.util.Map;

public class MessagingService extends FirebaseMessagingService {


	/**
	 * The builder's starting channel id is replaced when NotificationHelper picks the sound. The
	 * data map drives both the tap intent and the layout.
	 */
	private void displayNotification(String title, String body, Map<String, String> data,
								  RemoteMessage message) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				 this,"Hamyan");
		builder.setSmallIcon(DrawableIds.ic_notification);
		builder
				.setContentTitle(title)
				.setContentText(body)
				.setColor(Color.GREEN)
				.setLargeIcon(BitmapFactory.decodeResource(getResources(),ImageIds.logo))
				.setContentIntent(NotificationHelper.createPendingIntent(this,data))
				.setAutoCancel(true)
				.setLights(Color.GREEN,1300,1300).setVibrate(new long[] {300,700});
		NotificationHelper.showNotification(getApplicationContext(),builder,data);
		SharedBoxTracker.recordSharedBox();
	}

	@Override
	public void onMessageReceived(RemoteMessage message) {
		super.onMessageReceived(message);
		MainActivity.requestUnreadRefresh();

		if(message.getNotification() != null) {
			// Copies the notification's sound name into the data map, so NotificationHelper picks
			// the matching channel just as it does for data messages.
			if(message.getNotification().getSound() != null) message.getData().put("sound", message.getNotification().getSound());
			displayNotification(message.getNotification().getTitle(), message.getNotification().getBody(), message.getData(), message);
		} else if(message.getData().size() > 0) {
			String type = message.getData().get("type");
			if(type != null && type.equals("lightbox")) {
				LightboxMessage lightboxMessage = new LightboxMessage();
				lightboxMessage.setBody(message.getData().get("body"));
				NotifiableCache.getInstance().getLightboxMessages().add(lightboxMessage);
			}else displayNotification(message.getData().get("title"), message.getData().get("body"), message.getData(), message);
		}
		// Runs only when both payloads are empty, a case neither branch above handles.
		if(message.getNotification() == null && message.getData().size() == 0) {
			Bundle bundle = new Bundle();
			if (message.getMessageType() != null) bundle.putString("messageType", message.getMessageType());
			if (message.getFrom() != null) bundle.putString("from", message.getFrom());
			if (message.getMessageId() != null) bundle.putString("messageId", message.getMessageId());
			bundle.putString("data", "data is empty");
			bundle.putString("notification", "notification is null");
			Analytics.getInstance().logEventWithParams("empty_notification", bundle);
		}


	}

	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);
		Logger2.tag("FireBase").debug("Refreshed token");
		DeviceHelper.registerDevice(token);
		MetrixTracker.setPushToken(token);
	}
}
