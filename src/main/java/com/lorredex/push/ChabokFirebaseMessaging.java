/*
 * Receives Firebase Cloud Messaging payloads, filters and deduplicates them, and turns each
 * accepted one into an Android system notification. It also handles the taps, action-button
 * presses and dismissals that come back from those notifications. Incoming data flows from
 * onMessageReceived either through a scheduled NotificationTask or directly into sendNotification.
 * sendNotification reads the payload from the message's notification JSON or from the extras
 * bundle and configures a NotificationCompat builder step by step. Shown, opened, dismissed and
 * action events are built by buildEventJson, posted on the default EventBus and persisted through
 * EventStore. State is shared through statics (a notification id counter and a single-thread
 * scheduler) and through the AdpPushClient singleton, which supplies settings, badge state and
 * installation identity.
 */
package com.lorredex.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.RemoteViews;

import com.lorredex.push.ChabokNotificationAction.ActionType;
import com.lorredex.push.notification.ChabokNotificationBuilder;
import com.lorredex.push.notification.ChabokBigNotificationBuilder;
import com.lorredex.push.service.ChabokNotificationOpenedReceiver;
import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import me.leolin.shortcutbadger.ShortcutBadger;

import n.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

import core.NotificationEvent;
import core.EventStore;
import core.NotificationStatus;
import t2.ResourceIds;
import t2.NotificationTask;
import t2.UnsubscribeTask;
import t2.TlsSocketFactory;
import t2.FcmEvent;
import core.TokenEvent;
import t2.DrawableUtils;
import core.ChannelBuilder;
import core.MessageUtils;
import core.Logger;
import t2.SubscribeTask;

import androidx.core.app.NotificationBuilderFields;
import androidx.core.app.NotificationCompat;

public class ChabokFirebaseMessaging extends FirebaseMessagingService {

	/**
	 * Log tag; refreshToken and the static onMessageReceived shadow it with a local of the same
	 * value.
	 */
	public static final String TAG = ChabokFirebaseMessaging.class.getName();
	/**
	 * Source of notification ids for sendNotification; it is bumped once per call and never
	 * persisted, so it restarts from zero in each process and ids from an earlier process can
	 * repeat.
	 */
	public static int notificationCounter = 0;

	/**
	 * A single worker thread, so NotificationTasks scheduled by onMessageReceived run one at a
	 * time in submission order.
	 */
	public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

	public EventBus eventBus;

	/**
	 * Registering on the default bus lets onEvent(FcmEvent) receive posted events; onDestroy
	 * undoes it, so each instance leaves the bus only when the service is destroyed.
	 */
	public ChabokFirebaseMessaging() {
		eventBus = EventBus.getDefault();
		eventBus.register(this);
	}


	/**
	 * Downloads and decodes an image, returning null when the URL fails the shape check, when the
	 * connection is not HTTPS, when any I/O or TLS setup error occurs, or when the data cannot be
	 * decoded. It blocks on the network, so callers such as sendNotification must not run it on
	 * the main thread.
	 */
	public static Bitmap downloadBitmap(String url) {
		HttpsURLConnection connection;
		try {

			String temp_url =
					"^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$";
			Pattern urlPattern =
					Pattern.compile(temp_url);

			Matcher matcher = urlPattern.matcher(url);

			if(!matcher.find()) return null;

			URL Url = new URL(url);
			// A plain http URL opens an HttpURLConnection, and this cast then throws
			// ClassCastException, which is caught below and yields null.
			connection = (HttpsURLConnection) Url.openConnection();
			connection.setDoInput(true);
			// The checked exceptions this constructor can raise (NoSuchAlgorithmException,
			// KeyManagementException) are caught below and also end in null.
			connection.setSSLSocketFactory(new TlsSocketFactory());
			connection.setDoInput(true);
			connection.connect();

			InputStream input = connection.getInputStream();
			try {
				// decodeStream returns null rather than throwing for undecodable data, and the
				// finally block disconnects in either case.
				return BitmapFactory.decodeStream(input);
			} finally {
				connection.disconnect();
				input.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		} catch (ClassCastException e) {
			e.printStackTrace();
		}

		return null;
	}


	/**
	 * Entry point for intents coming back from a notification. It classifies the intent as a
	 * dismissal, an action-button press or a plain tap, then builds, posts and persists the
	 * matching event. Next it asks the client whether default handling should continue, and
	 * finally broadcasts the action, opens a URL or starts an activity. Intents carrying none of
	 * the three markers are ignored.
	 */
	static public void handleClickNotification(Context context, Intent intent) {
		// Captured before any work, so the event's actionTs reflects when the intent arrived
		// rather than when processing finished.
		long currentTS = System.currentTimeMillis();

		if (!isDismissedIntent(intent) && !isActionButtonIntent(intent)
				&& !(intent != null && intent.hasExtra("CHABOK_NOTIFICATION"))) {
			Logger.d(Logger.TAG, "----> It's not chabok intent :/ = " + intent);
			return;
		}

		ChabokNotificationAction chabokAction = new ChabokNotificationAction();

		// Dismissal is tested first, so an intent carrying both the dismiss and the action-button
		// markers is treated as dismissed.
		if (isDismissedIntent(intent)) {
			chabokAction.type = ActionType.Dismissed;
			Logger.d(Logger.TAG, "----> Notification dismissed " + intent.getExtras());

		} else if (isActionButtonIntent(intent)) {
			chabokAction.type = ActionType.ActionTaken;
			chabokAction.actionID = intent.getStringExtra("CHABOK_ACTION_ID");

			if (intent.hasExtra("CHABOK_ACTION_URL"))
				chabokAction.actionUrl = intent.getStringExtra("CHABOK_ACTION_URL");

			Logger.d(Logger.TAG,
					"----> User tapped on ('" + intent.getStringExtra("CHABOK_ACTION_TITLE") + "') action with id = "
							+ chabokAction.actionID + " from the notification");
		} else {
			chabokAction.type = ActionType.Opened;

			if (intent.hasExtra("clickUrl"))
				chabokAction.actionUrl = intent.getStringExtra("clickUrl");

			Logger.d(Logger.TAG, "----> Notification was tapped on");
		}

		// The event is built as a click and retyped only for dismissals; action-button presses are
		// also posted as ClickedNotification and are told apart by the "actionType" field in the
		// JSON.
		JSONObject eventOpen = buildEventJson(intent, currentTS, chabokAction);
		NotificationEvent clickEvent = new NotificationEvent(eventOpen, NotificationStatus.ClickedNotification);
		if (chabokAction.type == ActionType.Dismissed)
			clickEvent.status = NotificationStatus.DismissedNotification;
		EventBus.getDefault().post(clickEvent);
		EventStore.publishEvents();

		persistEvent(eventOpen);

		// The client returns true when the default handling should go on
		boolean preventStartActivity = !AdpPushClient.get().notificationOpened(intent.getExtras(), chabokAction);

		// Dismissals never launch anything, even when the client allows default handling.
		if (preventStartActivity || isDismissedIntent(intent)) {
			Logger.d(Logger.TAG, "-- prevent start activity = " + preventStartActivity + " , isDismissed = "
					+ isDismissedIntent(intent));
			return;
		}

		// The broadcast's action string is the button id and it carries all of the original
		// extras, so app receivers filtering on that id get the full payload; the button's URL, if
		// any, opens afterwards.
		if (chabokAction.type == ActionType.ActionTaken) {
			Intent mIntent = new Intent();
			mIntent.setAction(chabokAction.actionID);
			mIntent.replaceExtras(intent);
			context.sendBroadcast(mIntent);

			if (intent.hasExtra("CHABOK_ACTION_URL")) {
				launchUrl(context, intent, "CHABOK_ACTION_URL", "----> Start launch action url = ");
            }
        } else {
            // A tap with a clickUrl opens that URL instead of an activity; otherwise the client
            // chooses the activity class from the extras. NEW_TASK is needed because the context
            // may not be an Activity, and REORDER_TO_FRONT brings an existing instance forward.
            if (chabokAction.type == ActionType.Opened && intent.hasExtra("clickUrl")) {
                launchUrl(context, intent, "clickUrl", "----> Start launch click url = ");
            } else {
                try {
                    Class<?> activityClass = AdpPushClient.get().getNotifActivityClass(intent.getExtras());

                    Intent intentActivity = new Intent(context, activityClass);

                    intentActivity.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    Logger.d(Logger.TAG, "----> Start launching activity = " + activityClass);
                    context.startActivity(intentActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
	}

	/**
	 * Saves a deep copy of the event: the JSON round trip means removing "type" and "dirty" does
	 * not alter the object the caller has already posted. For example,
	 * {"type":1,"msgId":"m1","actionType":"OPENED"} is stored as
	 * {"msgId":"m1","actionType":"OPENED"}.
	 */
	public static void persistEvent(JSONObject eventJson) {
		try {
			JSONObject json = new JSONObject(eventJson.toString());
			json.remove("type");
			json.remove("dirty");
			EventStore.saveEvent(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The key "fromChabok" marks a payload whatever its value; a null bundle gives false.
	 */
	public static boolean isChabokPushNotification(Bundle bundle) {
        return bundle != null && bundle.containsKey("fromChabok");
	}

	public static boolean isChabokPushNotification(Map<String, String> data) {
        return data != null && data.containsKey("fromChabok");
	}

	/**
	 * Reads the boolean extra that sendNotification puts on its delete intent; a null intent or a
	 * missing extra gives false.
	 */
	public static boolean isDismissedIntent(Intent intent) {
        return intent != null && intent.getBooleanExtra("CHABOK_DISMISS_NOTIFICATION", false);
	}

	/**
	 * Accepts only "#" followed by exactly 3 or 6 hex digits. For example, "#1a2B3c" and "#abc"
	 * pass, while "1a2b3c" and "#1a2b3c4d" fail, so callers prepend "#" themselves.
	 */
	public static boolean isHexColor(String text) {

		if (text == null)
			return false;

		String pattern = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$";
		Pattern regex = Pattern.compile(pattern);
		Matcher matcher = regex.matcher(text);
		return matcher.matches();
	}


	/**
	 * Looks up a drawable by name in the app's own package, returning 0 for a null name, an
	 * unknown name or missing resources. matches tests the whole string, so only a name that is
	 * exactly one digit is rejected before the lookup; a name such as "ic_bell" is looked up.
	 */
	public static int getDrawableResourceId(String drawableName, Context context) {
		if (drawableName == null)
			return 0;

		drawableName = drawableName.trim();
		boolean isResourceName = drawableName != null && !drawableName.matches("^[0-9]");

		if (!isResourceName)
			return 0;

		int resId = 0;
		Resources res = context.getResources();
		String packageName = context.getPackageName();
		if (res != null && packageName != null)
			resId = res.getIdentifier(drawableName, "drawable", packageName);

		if (resId != 0)
			return resId;

		return 0;
	}

	/**
	 * Falls back to white for a null object, a missing key, a blank value or a value that fails
	 * isHexColor; "ff0000" becomes "#ff0000" and parses to red. sendNotification treats white as
	 * "no custom colour", so an explicit white sets no lights.
	 */
	public static int getLedColor(JSONObject notificationObject) {
		if (notificationObject == null) {
			return Color.WHITE;
		}

		try {
			if (notificationObject.has("ledColor")) {
				String color = notificationObject.getString("ledColor");

				if (color == null || color.trim().equals("")) return Color.WHITE;

				if (!color.startsWith("#")) {
					color = "#" + color;
				}

				if (isHexColor(color)) {
					return Color.parseColor(color);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return Color.WHITE;
	}


	/**
	 * Reacts to a new FCM token. It stops when the SDK or push is disabled, when the token or
	 * context is null, or when the token equals, ignoring case, the value stored under
	 * "deviceToken". Otherwise it posts a TokenEvent tagged with this class's canonical name and
	 * re-subscribes topics. This method reads "deviceToken" but never writes it.
	 */
	public static void refreshToken(String pushClientToken, Context context) {
		if (AdpPushClient.isDisabledSdk()){
			return;
		}
		String TAG = ChabokFirebaseMessaging.class.getName();
		if(!AdpPushClient.get().isEnabledPushNotification()) return;

		if (pushClientToken == null) {
			Logger.w(TAG, "Push notification token is null. Please provide valid token");
			return;
		}

		if (context == null) {
			Log.e(TAG, "The context parameter is null in refreshToken method");
			return;
		}

		SharedPreferences shrdPref = getDevicePreferences(context);
		String oldToken = shrdPref.getString("deviceToken", null);

		// equalsIgnoreCase returns false for a null oldToken, so the first token seen always goes
		// on to be posted.
		if (pushClientToken.equalsIgnoreCase(oldToken)) {
			Logger.i(TAG, "GOT same token, don't update installation");
			return;
		}

		Logger.d(TAG, "FCM Registration Token is : " + pushClientToken + "\n\n");

		TokenEvent tokenEvent = new TokenEvent(pushClientToken);
		tokenEvent.setCallerId(ChabokFirebaseMessaging.class.getCanonicalName());
		EventBus.getDefault().post(tokenEvent);

		// Topics beginning with "private/" are skipped; every other topic gets its own
		// asynchronous SubscribeTask.
		for (String topic : AdpPushClient.get().getSubscriptions()) {
			if (!topic.startsWith("private/")) {
				subscribe(topic);
			}
		}
	}

	/**
	 * Alias for getDevicePreferences; both return the same private preferences file named by
	 * Constants.SHARED_PREFERENCES_NAME.
	 */
	public static SharedPreferences getPushPreferences(Context context) {
		return getDevicePreferences(context);
	}

	public static SharedPreferences getDevicePreferences(Context context) {
		return context.getSharedPreferences(Constants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Builds and posts a system notification from a ChabokNotification, taking display fields from
	 * its PushMessage when present and otherwise from its extras bundle. Order matters: the tap
	 * intent gathers all extras before it is frozen into a PendingIntent and copied into the
	 * dismiss and action intents. The builder is fully configured before the client's
	 * prepareNotification can veto or adjust it. When that returns false nothing is shown or
	 * recorded, and any exception aborts the call with a log entry.
	 */
	static public void sendNotification(Context context, Class<?> notifHandler, ChabokNotification notification) {
		int SDK_INT = android.os.Build.VERSION.SDK_INT;

		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageInfo.packageName, 0);
			// nonLocalizedLabel is null when the app label comes from a string resource, and in
			// that case the default heading is null rather than the app name.
			CharSequence appName = ai.nonLocalizedLabel;

			Intent intentToNotify = new Intent(context, ChabokNotificationOpenedReceiver.class);

			if (SDK_INT <= Build.VERSION_CODES.KITKAT) {
				intentToNotify.setFlags(0);
			} else {
				intentToNotify.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}

			// handleClickNotification requires this marker before it accepts a plain tap.
			intentToNotify.putExtra("CHABOK_NOTIFICATION", true);

			if (notifHandler != null)
				intentToNotify.putExtra("CHABOK_NOTIFICATION_HANDLER", notifHandler.getName());

			// A freshly created intent has no "notificationId" extra, so the incremented counter
			// becomes both the system id and the extra; for example, the third call in a process
			// uses 3.
			notificationCounter++;
			final int notificationId;
			if (!intentToNotify.hasExtra("notificationId")) {
				intentToNotify.putExtra("notificationId", notificationCounter);
				notificationId = notificationCounter;
			} else {
				notificationId = intentToNotify.getIntExtra("notificationId", notificationCounter);
			}

			String messageId = notification.getId();
			String trackId = notification.getTrackId();
			// The names are reversed: contentText holds the heading (the app name, then the extras
			// "title") and title holds the body ("body", else "message"); they feed
			// setContentTitle and setContentText respectively.
			CharSequence contentText = appName;
			CharSequence title = null;
			Bundle extras = notification.getExtras();
			if (extras != null) {
				Log.i(TAG, "Notification Extras " + notification.getExtras());
				// All extras are copied onto the tap intent, so handleClickNotification, the
				// client callback and the target activity see the original payload.
				intentToNotify.putExtras(notification.getExtras());
				if (notification.getExtras().getString("messageId") != null)
					messageId = notification.getExtras().getString("messageId");
				if (notification.getExtras().getString("trackId") != null)
					trackId = notification.getExtras().getString("trackId");
				if (notification.getExtras().getString("title") != null)
					contentText = notification.getExtras().getString("title");
				if (notification.getExtras().getString("body") != null)
					title = notification.getExtras().getString("body");
				else if (notification.getExtras().getString("message", null) != null)
					title = notification.getExtras().getString("message");
			}

			CharSequence templateTopic = "default";
			CharSequence topic = "default";

			// The display topic comes from the topic name first; a PushMessage's channel then
			// overrides it and becomes the topic name used for the settings lookup further down.
			if(notification != null && notification.getTopicName() != null) {
				topic = getTopicDisplayName(notification.getTopicName());
			}
			if (notification.getMessage() != null) {
				topic = getTopicDisplayName(notification.getMessage().getChannel());
				notification.setTopicName(notification.getMessage().getChannel());
				intentToNotify.putExtra("collapse_key", notification.getMessage().getChannel());
				intentToNotify.putExtra("messageId", notification.getMessage().getId());
				intentToNotify.putExtra("trackId", notification.getMessage().getTrackId());
				if(notification.getMessage().getData() != null) {
					intentToNotify.putExtra("data", notification.getMessage().getData().toString());
				}
				intentToNotify.putExtra("live", notification.getMessage().isLive());
				intentToNotify.putExtra("stateful", notification.getMessage().isStateful());
				intentToNotify.putExtra("inapp", notification.getMessage().isInApp());
				intentToNotify.putExtra("topicName", notification.getMessage().getChannel());
				intentToNotify.putExtra("expireAt", notification.getMessage().getExpireAt());
				intentToNotify.putExtra("receivedAt", notification.getMessage().getReceivedAt());
				if (notification.getMessage() instanceof PushMessage) {
					intentToNotify.putExtra("title", notification.getMessage().getAlertTitle());
					intentToNotify.putExtra("body", notification.getMessage().getAlertText());

					if (notification.getMessage().getAlertText() != null && !notification.getMessage().getAlertText().trim().isEmpty()) {
						title = notification.getMessage().getAlertText();
					} else {
						intentToNotify.putExtra("body", notification.getMessage().getBody());
						title = notification.getMessage().getBody();
					}
				}
				// Any message replaces the heading with its alert title, even when that title is
				// null.
				contentText = notification.getMessage().getAlertTitle();
			}

			// The message id is recorded with the client before any display work, so it is
			// recorded even if a later step aborts.
			if (messageId != null) {
				AdpPushClient.get().addNotifiedMessage(messageId);
			}

			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			JSONObject jsonObject = null;
			boolean hasNotifDelivery = false;

            // The payload JSON comes from the message's notification object, or else from the
            // extras flattened by bundleToJson. "notifDelivery" is read only on the extras path,
            // so only extras-based notifications post a ShownNotification event.
            if (notification.getMessage() != null) {
                jsonObject = notification.getMessage().getNotification();
            } else if (notification.getExtras() != null) {
                String jsonString = bundleToJson(notification.getExtras());
                jsonObject = new JSONObject(jsonString);
                if (jsonObject.has("notifDelivery")) {
                    hasNotifDelivery = jsonObject.getBoolean("notifDelivery");
                }
            }

            if (jsonObject != null) {
                if (jsonObject.has("clickUrl"))
                    intentToNotify.putExtra("clickUrl", jsonObject.getString("clickUrl"));
            }

            // On Android O and later every notification needs a channel. Device-addressed topics
            // fold into "default", and a topic that is a substring of "Personal default" (such as
            // "default") leaves templateTopic as "default". For example, "public/news" shows as
            // "news" and asks for a channel "news"; a built channel's id then replaces both
            // values. Below O the system ignores the channel id.
            if (SDK_INT >= android.os.Build.VERSION_CODES.O) {
                if (topic.equals(AdpPushClient.get().getInstallationId()) || topic.equals("This Device")) {
                    topic = "default";
                }

                if (!"Personal default".contains(topic)) {
                    templateTopic = topic;
                }

                int color = getLedColor(jsonObject);
                NotificationChannel channel = new ChannelBuilder(templateTopic.toString(), context)
                        .setLightColor(color).setChannelName("Personal default").setSound(getSoundName(notification))
                        .setImportance(NotificationManager.IMPORTANCE_HIGH).build();
                if (channel != null) {
                    topic = channel.getId();
                    templateTopic = topic;
                }
            } else {
                templateTopic = topic;
            }

			// The request code keeps the low 28 bits of the current millis, so the int cast is
			// never negative. FLAG_UPDATE_CURRENT refreshes the extras of an equal pending intent,
			// and FLAG_IMMUTABLE stops receivers from altering it.
			PendingIntent intent = PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() & 0xfffffff), intentToNotify,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			Bundle intentExtras = intentToNotify.getExtras();
			Intent intentToDismiss = new Intent(context, ChabokNotificationOpenedReceiver.class);
			intentToDismiss.putExtra("CHABOK_DISMISS_NOTIFICATION", true);
			// Its own action keeps it apart from the tap's intent made in the same millisecond.
			intentToDismiss.setAction("CHABOK_DISMISS_NOTIFICATION");
			intentToDismiss.putExtra("messageId", messageId);
			intentToDismiss.putExtra("trackId", trackId);
			// The copied extras go in after messageId and trackId, so values already in intentExtras take
			// precedence.
			if (intentExtras != null)
				intentToDismiss.putExtras(intentExtras);

			PendingIntent deletingIntent = PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() & 0xfffffff),
					intentToDismiss, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			// "template" may be a JSON object or a JSON-encoded string; any parse error leaves
			// type 0 and the large icon shown.
			int templateType = 0;
			boolean hideLargeIcon = false;
			if (jsonObject != null) {
				try {
					if (jsonObject.has("template")) {
						JSONObject template = null;
						if(jsonObject.get("template") != null && jsonObject.get("template").getClass() == String.class) {
							String notificationJsonString = jsonObject.getString("template");
							template = new JSONObject(notificationJsonString);
						}
						else {
							template = jsonObject.getJSONObject("template");
						}

						if (template != null && template.has("type")) {
							templateType = template.getInt("type");
						}
						if (template != null && template.has("hideLargeIcon")) {
							hideLargeIcon = template.getBoolean("hideLargeIcon");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The body starts as notification.getText() and is replaced just below by the
			// extracted body when that is non-blank.
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context, templateTopic.toString())
					.setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_HIGH)
					.setTicker(notification.getText()).setContentTitle(contentText)
					.setContentText(notification.getText()).setContentIntent(intent).setDeleteIntent(deletingIntent);




            if (title != null && !title.toString().trim().equals("")) {
                builder.setContentText(title);
            }


        // From Lollipop on, the platform draws small icons from their alpha channel only, hence
        // the silhouette variant there.
        final boolean lollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

		builder.setSmallIcon(lollipop ? AdpPushClient.get().getNotificationIconSilhouette() :
				AdpPushClient.get().getNotificationIcon());

		// The launcher icon is the default large icon; a mediaUrl image (with useAsLargeIcon) and
		// then a "largeIcon" download can replace it, and the later one wins.
		Drawable drawableIcon = ai.loadIcon(context.getPackageManager());
		Bitmap largeIcon = DrawableUtils.drawableToBitmap(drawableIcon);
		builder.setLargeIcon(largeIcon);

		// -1 means the payload has no badge; the badge step near the end chooses between setting
		// and incrementing on this value.
		int badge = -1;
		Bitmap downloadedImage = null;
		if (jsonObject != null) {
			if (jsonObject.has("androidBadge")) {
				badge = jsonObject.getInt("androidBadge");
			}

			// An unknown resource name leaves the default small icon in place.
			if (jsonObject.has("smallIcon")) {
				String iconStr = jsonObject.getString("smallIcon");
				if (iconStr != null && iconStr.trim() != "") {
					int resId = getDrawableResourceId(iconStr, context);
					if (resId != 0)
						builder.setSmallIcon(resId);
				}
			}

			if (jsonObject.has("ledColor")) {
				int color = getLedColor(jsonObject);
				if (color != Color.WHITE)
					builder.setLights(color, 300, 3000);
			}

			// "actions" may be a JSON array or a JSON-encoded string. A malformed value throws
			// JSONException, which reaches the outer catch and aborts the whole notification.
			if (jsonObject.has("actions")) {
				JSONArray actions = null;
				if(jsonObject != null && jsonObject.get("actions").getClass() == String.class) {
					String actionsString = jsonObject.getString("actions");
					actions = new JSONArray(actionsString);
				}
				else {
					actions = jsonObject.getJSONArray("actions");
				}

				if (actions != null)
					addActionButtons(builder, actions, context, messageId, trackId, intentToNotify.getExtras());
			}



			// The image is downloaded synchronously. On success it becomes a big picture with the
			// heading as title and the body as summary, and it is kept in downloadedImage for the
			// template-1 big view. A failed download leaves no picture, and because hasMediaUrl is
			// still true below, no BigTextStyle either.
			if (jsonObject.has("mediaUrl")) {
				String iconUrl = jsonObject.getString("mediaUrl");
				if (iconUrl != null && iconUrl.trim() != "") {
					Bitmap bitmap = downloadBitmap(iconUrl);
					if (bitmap != null) {
						NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle()
								.bigPicture(bitmap);

						if ((contentText != null)) {
							bigPictureStyle.setBigContentTitle(contentText);
						}
						if ((title != null)) {
							bigPictureStyle.setSummaryText(title);
						}

						builder.setStyle(bigPictureStyle);
						if (jsonObject.has("useAsLargeIcon")
								&& jsonObject.getBoolean("useAsLargeIcon")) {
							builder.setLargeIcon(bitmap);
						}
						downloadedImage = bitmap;
					}
				}
			}


			// A payload "color" takes precedence; without that key the default colour from app
			// metadata is used, and a failure there is only printed.
			if (jsonObject.has("color")) {
				String color = jsonObject.getString("color");

				if (color != null && color.trim() != "") {
					if (!color.startsWith("#")) {
						color = "#" + color;
					}

					if (isHexColor(color)) {
						builder.setColor(Color.parseColor(color));
					}
				}
        } else {
            try {
                builder.setColor(AdpPushClient.get().getDefaultNotificationColorFromMetadata());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

            if (jsonObject.has("largeIcon")) {
                String largeIconUrl = jsonObject.getString("largeIcon");
                if (largeIconUrl != null && largeIconUrl.trim() != "") {
                    Bitmap bitmap = downloadBitmap(largeIconUrl);
                    if (bitmap != null) {
                        builder.setLargeIcon(bitmap);
                    }
                }
            }


            // Notifications that share a group key are bundled by the system.
            if (jsonObject.has("groupKey")) {
                builder.setGroup(jsonObject.getString("groupKey"));
            }

            // Read from the key "groupSummery" exactly as spelled.
            if (jsonObject.has("groupSummery")) {
                builder.setGroupSummary(jsonObject.getBoolean("groupSummery"));
            }
        }

        // Per-topic settings are keyed by the notification's topic name: "alert" decides whether a
        // sound is set, and "sound" overrides the sound name.
        HashMap<String, HashMap> settings =  AdpPushClient.get().getNotificationSettings();

        if (settings != null && settings.containsKey(notification.getTopicName())) {
            Object alert = ((HashMap<String, Object>) settings.get(notification.getTopicName())).get("alert");
            notification.setAlert(Boolean.parseBoolean(alert.toString()));

            if (((HashMap<String, Object>) settings.get(notification.getTopicName())).get("sound") != null) {
                String sound = (String) ((HashMap<String, Object>) settings.get(notification.getTopicName())).get("sound");
                notification.setSound(sound);
            }
        } else {
            if(settings != null){
                Logger.d(TAG, "No Notification settings? " + Arrays.toString(settings.keySet().toArray()) + ", " + notification.getTopicName());
            } else {

                Logger.d(TAG, "No Notification settings = null " + notification.getTopicName());
            }
        }

        // Only alerting notifications get a sound. "null" or "nil" means silent; a raw resource
        // with the stripped name gives an android.resource URI (for example, "ding.mp3" maps to
        // raw/ding); anything else uses the device's default notification sound. On Android O and
        // later the channel's sound takes precedence.
        if(notification.isAlert()) {
            Uri soundUri = null;
            String soundName = getSoundName(notification);
            if(soundName != null && (soundName.contentEquals("null") || soundName.contentEquals("nil"))) {
                soundUri = null;
            } else {
                if (soundName != null && DrawableUtils.isResourceFileExists(soundName, "raw", context)) {
                    soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/raw/" + soundName);
                } else {
                    soundUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
                }
            }
            if(soundUri != null)
                builder.setSound(soundUri);
        }


			// Public visibility lets the full content appear on the lock screen.
			if (lollipop) {
				builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
			}

			boolean hasMediaUrl = false;
			if (notification.getExtras() != null) {
				hasMediaUrl = notification.getExtras().containsKey("mediaUrl");
			} else if (notification.getMessage() != null) {
				PushMessage message = notification.getMessage();
				if (message instanceof PushMessage) {
					PushMessage pushMessage = (PushMessage) message;
					if (pushMessage.getNotification() != null) {
						hasMediaUrl = pushMessage.getNotification().has("mediaUrl");
					}
				}

			}

			// Without media, BigTextStyle lets the full body expand. The text comes from the
			// extras "body", else the message notification's "body", else getText, and
			// PRIORITY_MAX is raised on top.
			if(!hasMediaUrl) {
				try {
					String bigText = notification.getText();
					if (notification.getExtras() != null) {
						Bundle extra = notification.getExtras();
						if (extra.containsKey("body")) {
							bigText = extra.getString("body");
						}
					} else if (notification.getMessage() != null) {
						PushMessage message = notification.getMessage();
						if (message instanceof PushMessage) {
							PushMessage pushMessage = (PushMessage) message;
							if (pushMessage.getNotification() != null) {
								if (pushMessage.getNotification().has("body")) {
									bigText = pushMessage.getNotification().getString("body");
								}
							}
						}

					}

					if (bigText != null) {
						builder.setStyle(new NotificationCompat.BigTextStyle().bigText(bigText));

						if (SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							builder.setPriority(NotificationCompat.PRIORITY_MAX);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Template type 1 builds custom layouts from the builder's current title, body, colour
			// and downloaded image. The large icon moves into the custom views and is cleared from
			// the builder, or is dropped entirely when hideLargeIcon is set. On M and below the
			// style is cleared and the action buttons go into the custom views; newer versions use
			// DecoratedCustomViewStyle instead. Any exception is printed and the builder keeps
			// what was set before it.
			if (templateType == 1) {
				try {
					ChabokNotificationBuilder chabokNotificationBuilder = new ChabokNotificationBuilder(context)
							.setColor(builder.getColor())
							.setTitle(NotificationBuilderFields.contentTitle(builder))
							.setBody(NotificationBuilderFields.contentText(builder));

					ChabokBigNotificationBuilder chabokBigNotificationBuilder = new ChabokBigNotificationBuilder(context)
							.setColor(builder.getColor())
							.setTitle(NotificationBuilderFields.contentTitle(builder))
							.setBody(NotificationBuilderFields.contentText(builder))
							.setImage(downloadedImage);

					// Fix avatar
					if(hideLargeIcon) {
						chabokNotificationBuilder.setLargeIcon(null);
						chabokBigNotificationBuilder.setLargeIcon(null);
						builder.setLargeIcon(null);
					}
					else {
						chabokNotificationBuilder.setLargeIcon(NotificationBuilderFields.largeIcon(builder));
						chabokBigNotificationBuilder.setLargeIcon(NotificationBuilderFields.largeIcon(builder));
						builder.setLargeIcon(null);
					}

					if (SDK_INT <= Build.VERSION_CODES.M) {
						builder.setStyle(null);
						chabokNotificationBuilder.setActions(builder.mActions);
						chabokBigNotificationBuilder.setActions(builder.mActions);
					} else {
						builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
					}




					// Custom full view
					RemoteViews remoteViews = chabokNotificationBuilder.remoteViewsBuilder();
					builder.setCustomContentView(remoteViews);
					builder.setCustomHeadsUpContentView(remoteViews);

					// Custom big view
					builder.setCustomBigContentView(chabokBigNotificationBuilder.remoteViewsBuilder());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Returning false from the client skips showing, badging and event recording.
			if (AdpPushClient.get().prepareNotification(notification, builder)) {
				Notification notify = builder.build();

				// On M and below, the standard icon views in the built layouts are hidden by their
				// ResourceIds, and any error is ignored.
				if (SDK_INT <= Build.VERSION_CODES.M) {
					try {
						if (notify.contentView != null) {
							notify.contentView.setViewVisibility(ResourceIds.icon, View.GONE);
							notify.contentView.setViewVisibility(ResourceIds.right_icon, View.GONE);
							notify.contentView.setViewVisibility(ResourceIds.right_side, View.GONE);
						}
						if (notify.bigContentView != null) {
							notify.bigContentView.setViewVisibility(ResourceIds.icon, View.GONE);
							notify.bigContentView.setViewVisibility(ResourceIds.right_icon, View.GONE);
							notify.bigContentView.setViewVisibility(ResourceIds.right_side, View.GONE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// An explicit badge is stored and, when badges are enabled, applied through
				// ShortcutBadger; with no badge in the payload the count is incremented only while
				// the app is in the background.
				if (badge >= 0) {
					AdpPushClient.get().setBadge(badge);
					if (AdpPushClient.get().isBadgeEnabled()) {
						ShortcutBadger.applyNotification(context, notify, AdpPushClient.get().getBadge());
					}
				} else if (AdpPushClient.get().isBackground()) { // unknown badge
					// increase badge
					AdpPushClient.get().incBadge();
	        }


        // FLAG_AUTO_CANCEL is set on the built object as well as through setAutoCancel, so a tap
        // removes the notification.
        notify.flags |= Notification.FLAG_AUTO_CANCEL;
        // Posting again with an id already on screen replaces that notification.
        mNotificationManager.notify(notificationId, notify);
        // The SHOWN event is built from the tap intent, so it carries the same msgId and trackId
        // as later click events; it is always persisted and published, and posted on the bus only
        // when notifDelivery is set.
        JSONObject eventReceived = buildEventJson(intentToNotify, System.currentTimeMillis(), null);
        if (hasNotifDelivery) {
          NotificationEvent notificationEvent = new NotificationEvent(eventReceived, NotificationStatus.ShownNotification);
          EventBus.getDefault().post(notificationEvent);
        }
        persistEvent(eventReceived);
        EventStore.publishEvents();
			}

		} catch (Exception e) {
			Log.e(TAG, "Error notifying user ", e);
		}
	}

	/**
	 * Runs on the AsyncTask thread pool and returns at once, so subscription results are not known
	 * here.
	 */
	public static void subscribe(String channel) {
		SubscribeTask subscribeTask = new SubscribeTask(channel);
		subscribeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
	}

	/**
	 * Flattens a bundle into a JSON string, silently skipping values that JSONObject rejects;
	 * callers must pass a non-null bundle, since keySet is called directly.
	 */
	public static String bundleToJson(Bundle bundle) {
		JSONObject jsonObject = new JSONObject();
		for (String key : bundle.keySet()) {
			try {
				jsonObject.put(key, bundle.get(key));
			} catch(JSONException e) {;}
		}

		return jsonObject.toString();
	}

	/**
	 * Strips the file extension, e.g. "ding.mp3" becomes "ding"; a null or empty sound gives null.
	 * replace removes every occurrence of ".mp3", not only the trailing one.
	 */
	public static String getSoundName(ChabokNotification notification) {
		String sound = notification.getSound();
		if(sound != null && !sound.isEmpty()) {
			String extension = MimeTypeMap.getFileExtensionFromUrl(notification.getSound());
			if(extension != null && !extension.equals(""))
				sound = sound.replace("." + extension, "");

			return  sound;
		}

		return null;
	}

	/**
	 * Mirror of subscribe, running an UnsubscribeTask asynchronously.
	 */
	public static void unsubscribe(String channel) {
		UnsubscribeTask unsubscribeTask = new UnsubscribeTask(channel);
		unsubscribeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
	}


	/**
	 * Maps a channel path to a display name by its first two segments. For example, "public/news"
	 * gives "news", "x/<installationId>" gives "This Device", "private/abc" gives "Personal abc",
	 * "<userId>/abc" gives "Personal abc", and a single segment such as "alerts" is returned as
	 * is. A null channel gives "UNKNOWN".
	 */
	public static String getTopicDisplayName(String channel) {

		if (channel == null)
			return "UNKNOWN";

		String[] parts = channel.split("/");

		String deviceId = AdpPushClient.get().getInstallationId();
		String userId = AdpPushClient.get().getUserId();

		if (parts.length > 1) {
			String header = parts[0];
			String pk = parts[1];

			if (header.contentEquals("public"))
				return pk;

			if (deviceId != null && pk.contentEquals(deviceId)) {
				return "This Device";
			}

			if (header.contentEquals("private") || (userId != null && header.contentEquals(userId))) {
				return "Personal " + pk;
			}
		}

		return parts[0];
	}

	/**
	 * Builds the event record shared by shown and clicked paths. "type" is always 1 and
	 * persistEvent strips it before saving, and a null action means the notification was just
	 * shown. "msgId" and "trackId" are added only when present in the intent extras.
	 */
	public static JSONObject buildEventJson(Intent intentToNotify, long currentTS,
			ChabokNotificationAction clickedAction) {
		JSONObject jsonObject = new JSONObject();
		try {

			jsonObject.put("type", 1);
			jsonObject.put("actionTs", currentTS);

			String messageId = intentToNotify.getExtras().getString("messageId", null);
			Logger.d(TAG, "-- MessageId is " + messageId);

			if (messageId != null)
				jsonObject.put("msgId", messageId);

			String trackID = intentToNotify.getExtras().getString("trackId");
			Logger.d(TAG, "-- trackId is " + trackID);

			if (trackID != null)
				jsonObject.put("trackId", trackID);


			if (clickedAction == null) {
				jsonObject.put("actionType", "SHOWN");
			} else {
				if (clickedAction.actionID != null)
					jsonObject.put("actionId", clickedAction.actionID);

				if (clickedAction.type == ActionType.Opened) {
					jsonObject.put("actionType", "OPENED");
				} else if (clickedAction.type == ActionType.Dismissed) {
					jsonObject.put("actionType", "DISMISSED");
				} else if (clickedAction.type == ActionType.ActionTaken) {
					jsonObject.put("actionType", "ACTION_TAKEN");
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}

	public static void launchUrl(Context context, Intent intent, String param, String log) {
		try {
			String clickUrl = intent.getStringExtra(param);

			if (!clickUrl.contains("://")) {
				clickUrl = "http://" + clickUrl;
			}

			Intent localIntent = new Intent(Intent.ACTION_VIEW);
			localIntent.addFlags(
					Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

			Uri clickUri = Uri.parse(clickUrl);
			localIntent.setData(clickUri);

			Logger.d(Logger.TAG, log + clickUrl);
			context.startActivity(localIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds one button per action entry; entries with a blank id or title are skipped but still use
	 * up their index. The bundle is added after messageId and trackId, so its own values override
	 * them. Request code i plus an action equal to the id keeps each button's pending intent
	 * distinct.
	 */
	public static void addActionButtons(NotificationCompat.Builder builder, JSONArray actions, Context context,
			String messageId, String trackId, Bundle bundle) throws JSONException {
		if (actions != null) {
			for (int i = 0; i < actions.length(); i++) {
				JSONObject action = (JSONObject) actions.getJSONObject(i);
				String actionId = "";
				if (action.has("id"))
					actionId = action.getString("id");
				String actionTitle = "";
				if (action.has("title"))
					actionTitle = (String) action.getString("title");

				int resId = 0;
				if (action.has("icon")) {
					String icon = action.getString("icon");
					resId = getDrawableResourceId(icon, context);
				}
				if (!actionTitle.trim().isEmpty() && !actionId.trim().isEmpty()) {
					Intent intent = new Intent(context, ChabokNotificationOpenedReceiver.class);
					intent.putExtra("CHABOK_ACTION_BUTTON", true);
					intent.putExtra("CHABOK_ACTION_ID", actionId);
					intent.putExtra("CHABOK_ACTION_TITLE", actionTitle);
					if (action.has("url"))
						intent.putExtra("CHABOK_ACTION_URL", action.getString("url"));

					if (messageId != null)
						intent.putExtra("messageId", messageId);
					if (trackId != null)
						intent.putExtra("trackId", trackId);

					if(bundle != null) {
						intent.putExtras(bundle);
					}
					intent.putExtra("action_button", true);
					intent.setAction(actionId);
					PendingIntent actionIntent = PendingIntent.getBroadcast(context, i, intent,
							PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

					builder.addAction(resId, actionTitle, actionIntent);
				}
			}
		}
	}

	static public boolean isActionButtonIntent(Intent intent) {
        return intent != null && intent.getBooleanExtra("CHABOK_ACTION_BUTTON", false);
	}

	@Override
	public void onDestroy() {
		// Unregistering before super.onDestroy stops the bus from delivering to a destroyed
		// service.
		eventBus.unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus handler for FcmEvent; canceled events are ignored. The title falls back to
	 * "messageFrom", and the badge is the payload "androidBadge" (default "0") plus the stored
	 * "androidUnseenBadge", e.g. 2 + 3 gives 5. The activity class comes from the event's client.
	 */
	public void onEvent(final FcmEvent event) {
		Log.w(TAG, "Should? Notify FCM message (canNotify,isCanceled): " + event.isCanNofity() +","+ event.isCanceled());

		if (event.isCanceled()) {
			return;
		}

		String title = event.getIntent().getExtras().getString("title");
		if(title == null) title = event.getIntent().getExtras().getString("messageFrom");
		String id = event.getIntent().getExtras().getString("messageId");
		String message = event.getIntent().getExtras().getString("message");
		int badge = Integer.valueOf(event.getIntent().getExtras().getString("androidBadge", "0"));

		SharedPreferences prefs = getApplicationContext().getSharedPreferences(Constants.SHARED_PREFERENCES_NAME, MODE_PRIVATE);
		int initUnseenBadge = prefs.getInt("androidUnseenBadge", 0);

		badge = badge + initUnseenBadge;
		Bundle bundle = event.getIntent().getExtras();

		ChabokNotification notification = new ChabokNotification(id, title, message, badge, bundle);

		sendNotification(this, event.getClient().getActivityClass(), notification);
	}

	@Override
	public void onNewToken(String token) {
		// The token is handed to refreshToken with the application context, so the check against
		// the stored token still applies.
		super.onNewToken(token);
		refreshToken(token, this.getApplicationContext());
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		// Delegates to the static overload, which takes the context explicitly so it can also be
		// called from outside this service.
		super.onMessageReceived(remoteMessage);
		ChabokFirebaseMessaging.onMessageReceived(remoteMessage, getApplicationContext());
	}


	/**
	 * Applies filters in order before anything is displayed: SDK and push enabled, a non-null
	 * context, a matching deviceId, and then a cancel command. After that it requires a non-empty
	 * message or title, then a messageId not yet received. Accepted messages are handed to a
	 * NotificationTask on the scheduler.
	 */
	public static void onMessageReceived(RemoteMessage remoteMessage, Context context) {
		if(AdpPushClient.isDisabledSdk()) return;

		if(!AdpPushClient.get().isEnabledPushNotification()) return;

		String from = remoteMessage.getFrom();
		Map<String, String> data = remoteMessage.getData();
        String TAG = ChabokFirebaseMessaging.class.getName();
		Logger.d(TAG, "Received FCM Notification for " + from + " \n\n Data : " + data);

		if (context == null) {
			Log.e(TAG, "The context parameter is null in onMessageReceived method");
			return;
		}

		// A payload addressed to another installation is dropped, while one without a deviceId
		// applies to any device.
		String deviceId = data.get("deviceId");
		if (deviceId != null) {
			String myDeviceID = AdpPushClient.get().getInstallationId();
			if (!deviceId.equalsIgnoreCase(myDeviceID)) {
				Logger.w(TAG, "Ignoring FCM, unmatched deviceId " + deviceId + " != " + myDeviceID);
				return;
			}
		}

		// "cancelNotif" is a command, never a display: a numeric id cancels that notification and
		// -1 cancels all of them. A non-numeric value is printed and ignored.
		if (data.containsKey("cancelNotif")) {
			try {
				Integer notificationIdToCancel = Integer.parseInt(data.get("cancelNotif"));
				NotificationManager notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				if (notificationManager != null) {
					if (notificationIdToCancel == -1) {
						notificationManager.cancelAll();
					} else {
						notificationManager.cancel(notificationIdToCancel);
					}
				}
				return;
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}

		String message = data.get("message");
		String title = data.get("title");

		if ((message != null && !message.equalsIgnoreCase("")) || (title != null && !title.equalsIgnoreCase(""))) {
			String id = data.get("messageId");
			if (id != null && MessageUtils.isMessageReceived(id)) {
				Logger.i(TAG, "MessageId already received, Swallow FCM!");
				return;
			}

			String push = data.get("push");
			// Built as "app/<appId>/user/<userId>/<collapse_key>", e.g. "app/a1/user/u1/news"; a
			// null part appears as "null".
			String topic = "app/" + AdpPushClient.get().getAppId() + "/user/" + AdpPushClient.get().getUserId()
					+ "/" + data.get("collapse_key");

			if (title == null)
				title = data.get("messageFrom");

			int badge = 0;

			if (data.get("androidBadge") != null)
				badge = Integer.valueOf(data.get("androidBadge")).intValue();

			ChabokNotification notification = new ChabokNotification(id, title, message, badge, data);

			String trackId = data.get("trackId");
			if (trackId != null)
				notification.setTrackId(trackId);

			notification.setTopicName(data.get("collapse_key"));

			Bundle bundle = notification.getExtras();

			try {
				// A second check also drops ids the client has already notified.
				if ((id != null
						&& (MessageUtils.isMessageReceived(id) || AdpPushClient.hasNotified(id)))) {
					Log.w(TAG, "Don't notify, messageId already delivered!");
                    return;
                }

                Class<?> activityClass = AdpPushClient.get().getNotifActivityClass(bundle);
				NotificationTask task = new NotificationTask(push, context, topic, context, activityClass, notification);
				// A zero delay still moves the work, including any image downloads, onto the
				// scheduler thread and off the FCM callback thread.
				scheduler.schedule(task, 0, TimeUnit.SECONDS);
			} catch (ClassNotFoundException e) {
				Log.e(TAG, "cannot send notification when no subscriber for Intents", e);
			} catch (Exception e) {
				Log.e(TAG, "Error handling FCM ", e);
				// Any other failure falls back to building the notification directly on the
				// current thread, with no handler class.
				sendNotification(context, null, notification);
			}
		} else {
			Logger.i(TAG, "Silent FCM, no title or text");
		}
	}
}
