/*
 * Holds the one realtime connection shared by the app, created through getInstance. connect checks
 * whether a connection is allowed, then runs the blocking ConnectionClient.connect on the
 * AsyncTask pool. Failures and lost sessions call reconnect, which posts a connect on the main
 * thread after a growing delay. Arriving messages go through messageArrived and onMessage:
 * duplicates are dropped by id, and the rest go to the event bus or to a notification. subscribe,
 * send and publish also work on the pool and report through deliver on the main thread. The static
 * connectionClient and dataCache are shared by every caller.
 */
package core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lorredex.push.AdpPushClient;
import com.lorredex.push.Callback;
import com.lorredex.push.ConnectionStatus;
import com.lorredex.push.NetworkConnectionIntentReceiver;
import com.lorredex.push.PushMessage;
import com.lorredex.push.PushService;

import de.greenrobot.event.EventBus;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * The realtime connection of the push service: an MQTT session with the push server (the host and
 * port the client stored, or the ServerConfig.REALTIME_URL setting), subscribed to the user's
 * topic and channels. Messages that arrive are remembered by id (so a copy that comes by FCM is
 * not shown twice) and notified, or posted on the event bus while the app is in the foreground.
 */
public class MessageUtils {

    public static final String TAG = MessageUtils.class.getName();

    /**
     * Milliseconds to wait on each MQTT token; divided by 1000, it is also the 15 s connect
     * timeout.
     */
    private static final long TIMEOUT = 15000;
    /**
     * Caps the reconnect delay at 300000 ms, which is five minutes.
     */
    private static final long MAX_RECONNECT_DELAY = 5 * 60 * 1000L;

    /**
     * Ids of the messages received lately, kept in the preferences under "dataCache".
     */
    public static final Collection<String> dataCache = new LruSet<>(500);

    /**
     * Static and read by every method that needs the session; while it is null, connect does
     * nothing and isConnected and getStatus report no connection.
     */
    public static ConnectionClient connectionClient;

    private static MessageUtils instance;
    /**
     * Volatile because it is written and read from different threads.
     */
    private static volatile boolean screenOn = true;

    public final Context context;
    public WifiManager wifiManager;
    public AlarmManager alarmManager;
    public EventBus eventBus = EventBus.getDefault();
    public StateTask<ConnectionStatus> stateTask;
    public NetworkConnectionIntentReceiver networkReceiver;
    public ScreenStateReceiver screenReceiver;
    public String appId;

    /**
     * Bound to the main looper, so reconnect timers and every callback given to deliver run on the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The exponent of the reconnect back-off. It is set back to 0 by a successful connect and by
     * resetConnectionState.
     */
    private int reconnectAttempts = 0;
    /**
     * A single instance, so removeCallbacks in reconnect, cancelReconnect and scheduleSetup can
     * find and cancel a pending run.
     */
    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };

    private MessageUtils(Context context) {
        // Keeps the application context when there is one and falls back to the given context when
        // getApplicationContext returns null.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /**
     * Only the first call creates and initializes the instance; the context given on later calls
     * is ignored.
     */
    public static synchronized MessageUtils getInstance(Context context) {
        if (instance == null) {
            instance = new MessageUtils(context);
            instance.initialize();
        }
        return instance;
    }

    public static boolean isMessageReceived(String messageId) {
        // A null id never counts as received.
        return messageId != null && dataCache.contains(messageId);
    }

    public static boolean isScreenOn() {
        return screenOn;
    }

    static void setScreenOn(boolean on) {
        screenOn = on;
    }

    /**
     * Reads the app id the client stored.
     */
    public void initialize() {
        appId = PreferenceHelper.getAppId(context);
    }

    public void resetConnectionState() {
        // The next reconnect then waits the shortest delay, 1 s, again.
        reconnectAttempts = 0;
        if (stateTask != null) {
            stateTask.update(ConnectionStatus.DISCONNECTED);
        }
    }

    public void cancelReconnect() {
        handler.removeCallbacks(reconnectRunnable);
        if (alarmManager != null) {
            // Cancelling works because keepAliveIntent builds an equal PendingIntent, with the
            // same service, action and request code.
            alarmManager.cancel(keepAliveIntent());
        }
    }

    /**
     * Connects shortly after the service was created, once its parts are in place.
     */
    public void scheduleSetup() {
        // Uses the shared runnable, so a later reconnect or cancelReconnect removes this pending
        // start.
        handler.postDelayed(reconnectRunnable, 1000);
    }

    public void stopConnection() {
        cancelReconnect();
        if (connectionClient != null) {
            connectionClient.disconnectExistingClient();
        }
    }

    private boolean canConnect() {
        if (AdpPushClient.isDisabledSdk()) {
            return false;
        }
        try {
            AdpPushClient client = AdpPushClient.get();
            // AdpPushClient.get throwing IllegalStateException is treated as not ready. Realtime
            // must be on, an installation id must exist and the network must be up.
            return client.isEnabledRealtime() && client.getInstallationId() != null && NetworkUtils.isConnected(context);
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void connect() {
        // Returns quietly while a session exists or an attempt is in progress, so repeated calls
        // start at most one attempt here.
        if (connectionClient == null || connectionClient.isConnected() || connectionClient.isConnecting()) {
            return;
        }
        if (!canConnect()) {
            Logger.d(TAG, "Not connecting: realtime off, not registered or offline");
            return;
        }
        // ConnectionClient.connect waits up to TIMEOUT on each token, so it runs on the pool and
        // not on the main thread that the reconnect timer uses.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                connectionClient.connect();
            }
        });
    }

    /**
     * Connects again after a delay that doubles with each failed attempt.
     */
    public void reconnect() {
        handler.removeCallbacks(reconnectRunnable);
        // The delay is 1 s times 2 to the power of the attempt count, capped. Attempts 0, 3 and 8
        // give 1000, 8000 and 256000 ms; attempt 9 would give 512000 and is cut to 300000.
        // Limiting the shift to 16 keeps it well inside a long.
        long delay = Math.min(MAX_RECONNECT_DELAY, 1000L * (1L << Math.min(reconnectAttempts, 16)));
        reconnectAttempts++;
        Logger.d(TAG, "Reconnect in " + delay + " ms");
        handler.postDelayed(reconnectRunnable, delay);
    }

    public boolean isConnected() {
        return connectionClient != null && connectionClient.isConnected();
    }

    public ConnectionStatus getStatus() {
        if (connectionClient == null) {
            return ConnectionStatus.DISCONNECTED;
        }
        if (connectionClient.isConnected()) {
            return ConnectionStatus.CONNECTED;
        }
        // A client that is neither connected nor connecting counts as disconnected.
        return connectionClient.isConnecting() ? ConnectionStatus.CONNECTING : ConnectionStatus.DISCONNECTED;
    }

    private String userId() {
        try {
            return AdpPushClient.get().getUserId();
        } catch (IllegalStateException e) {
            // Before the client is ready, the user id stored in the preferences is used.
            return PreferenceHelper.getUserId(context);
        }
    }

    /**
     * A public channel ("public/news") is the app's; any other is the user's.
     */
    public String channelPath(String channel) {
        // The channel must not be null. "public/news" becomes app/<appId>/public/news. Both
        // "private/inbox" and "inbox" become app/<appId>/user/<userId>/inbox.
        if (channel.startsWith("public/")) {
            return "app/" + appId + "/" + channel;
        }
        if (channel.startsWith("private/")) {
            channel = channel.substring("private/".length());
        }
        return "app/" + appId + "/user/" + userId() + "/" + channel;
    }

    public String eventPath(String event, String userId) {
        return "app/" + appId + "/event/" + event + "/" + userId;
    }

    /**
     * On success the callback gets the channel name as the caller passed it, not the full path.
     */
    public void subscribe(final String channel, final boolean mute, final Callback callback) {
        subscribePath(channelPath(channel), channel, callback);
        Logger.d(TAG, "subscribe " + channel + (mute ? " (muted)" : ""));
    }

    public void subscribeEvent(String event, String userId, boolean mute, Callback callback) {
        subscribePath(eventPath(event, userId), event, callback);
        Logger.d(TAG, "subscribe event " + event + (mute ? " (muted)" : ""));
    }

    @SuppressWarnings("unchecked")
    private void subscribePath(final String path, final Object result, final Callback callback) {
        // The connection is checked on the calling thread, and a missing one fails at once,
        // without retrying.
        if (!isConnected()) {
            if (callback != null) callback.onFailure(new Exception("Not Connected"));
            return;
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    connectionClient.subscribe(path);
                    // Reached only after the subscribe token completed within TIMEOUT.
                    deliver(callback, result, null);
                } catch (Exception e) {
                    deliver(callback, null, e);
                }
            }
        });
    }

    public void publish(final PushMessage message, final Callback callback) {
        // With no user on the message, it is sent to the current user's path.
        String user = message.getUser() == null ? userId() : message.getUser();
        final String path = "app/" + appId + "/user/" + user + "/" + message.getChannel();
        try {
            // Always persisted and sent at QoS 1, so a message sent while offline goes to the
            // fallback.
            send(path, message.toJson().toString(), true, true, callback);
        } catch (Exception e) {
            if (callback != null) callback.onFailure(e);
        }
    }

    /**
     * Publishes data on a path. Without a connection, data to persist goes to the fallback, which
     * sends it with the next installation update.
     */
    public void send(final String path, final String data, boolean persist, final boolean qos, final Callback callback) {
        // Offline with persist set, the data is queued in FallbackMachine as a one-item array
        // holding {path, data}, and the callback still gets "Not Connected". Without persist the
        // data is dropped.
        if (!isConnected()) {
            if (persist) {
                try {
                    FallbackMachine.getInstance().addEventData(new JSONArray().put(
                            new JSONObject().put("path", path).put("data", data)));
                } catch (Exception e) {
                    Logger.e(TAG, "Could not keep " + path, e);
                }
            }
            if (callback != null) callback.onFailure(new Exception("Not Connected"));
            return;
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // qos true means QoS 1 and false means QoS 0; on success the callback gets the
                    // path.
                    connectionClient.publish(path, data, qos ? 1 : 0);
                    deliver(callback, path, null);
                } catch (Exception e) {
                    deliver(callback, null, e);
                }
            }
        });
    }

    /**
     * Unlike the other calls, this one blocks the calling thread and reports failure by throwing.
     */
    void unsubscribePath(String path) throws Exception {
        if (!isConnected()) {
            throw new Exception("Not Connected");
        }
        connectionClient.unsubscribe(path);
    }

    @SuppressWarnings("unchecked")
    private void deliver(final Callback callback, final Object result, final Exception error) {
        if (callback == null) {
            return;
        }
        // Posting to the main handler means callbacks never run on a pool thread, even when the
        // work finished there.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(error);
                }
            }
        });
    }

    /**
     * Background data the client posts is published as the installation's event.
     */
    public void onEvent(NotificationEvent event) {
        // Only the PublishInBackground status with a "data" object is sent; other events are
        // ignored.
        if (event.status != NotificationStatus.PublishInBackground || event.data == null) {
            return;
        }
        JSONObject data = event.data.optJSONObject("data");
        if (data == null) {
            return;
        }
        try {
            AdpPushClient client = AdpPushClient.get();
            // The event name defaults to "background". The data is persisted, so it is kept while
            // offline, and sent at QoS 0 on the installation's event path.
            send(eventPath(data.optString("eventName", "background"), client.getInstallationId()),
                    data.toString(), true, false, new SendCallback(this));
        } catch (IllegalStateException e) {
            Logger.w(TAG, "Client not ready for background data");
        }
    }

    void onMessage(String topic, String payload) {
        PushMessage message;
        try {
            // A payload that is not a valid message is logged and dropped.
            message = PushMessage.fromJson(new JSONObject(payload));
        } catch (Exception e) {
            Logger.w(TAG, "Not a message on " + topic + ": " + payload);
            return;
        }
        if (message.getChannel() == null) {
            // The channel is taken from the last topic segment; for example, app/a/user/u/news
            // gives "news".
            String[] parts = topic.split("/");
            message.setChannel(parts[parts.length - 1]);
        }
        if (message.getId() != null) {
            if (isMessageReceived(message.getId())) {
                return;
            }
            // The id is recorded before the message is shown, and the whole cache is written as a
            // copy. Messages without an id are never checked for duplicates.
            dataCache.add(message.getId());
            SharedPreferences prefs = PreferencesStore.getSharedPreferences(context);
            prefs.edit().putStringSet("dataCache", new HashSet<>(dataCache)).apply();
        }
        try {
            AdpPushClient client = AdpPushClient.get();
            // In the foreground the message goes on the event bus; otherwise the client shows a
            // notification.
            if (client.isForeground()) {
                eventBus.post(message);
            } else {
                client.notifyNewMessage(message);
            }
        } catch (IllegalStateException e) {
            Logger.w(TAG, "Message " + message.getId() + " arrived before the client was ready");
        }
    }

    private PendingIntent keepAliveIntent() {
        Intent intent = new Intent(context, PushService.class);
        intent.setAction("KEEP_ALIVE");
        // Request code 1, the KEEP_ALIVE action and FLAG_UPDATE_CURRENT make every call return the
        // same PendingIntent. FLAG_IMMUTABLE is required for PendingIntents on newer Android
        // versions.
        return PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void scheduleKeepAlive() {
        if (alarmManager != null) {
            // Inexact and wakes the device: the first alarm comes after about 15 minutes, then
            // about every 15 minutes, and can be batched with other alarms.
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                    AlarmManager.INTERVAL_FIFTEEN_MINUTES, keepAliveIntent());
        }
    }

    /**
     * Keeps the last connection state and posts each change on the event bus.
     */
    public class StateTask<T> {

        private final MessageUtils owner;
        private T state;

        public StateTask(MessageUtils owner) {
            this.owner = owner;
        }

        public synchronized void update(T newState) {
            // Null and unchanged states are ignored, so a run of equal updates posts only once.
            if (newState != null && !newState.equals(state)) {
                state = newState;
                owner.eventBus.post(newState);
            }
        }

        public synchronized T get() {
            return state;
        }
    }

    /**
     * The MQTT session.
     */
    public class ConnectionClient implements MqttCallback {

        /**
         * Replaced on each connect. closeQuietly sets it to null before closing, so isConnected
         * sees no session during the close.
         */
        private MqttAsyncClient client;
        /**
         * Volatile so that MessageUtils.connect and checkAlive, running on other threads, see an
         * attempt in progress.
         */
        private volatile boolean connecting = false;

        public boolean isConnected() {
            MqttAsyncClient current = client;
            return current != null && current.isConnected();
        }

        public boolean isConnecting() {
            return connecting;
        }

        private String serverUri() {
            // A configured realtime URL wins over the stored settings.
            String override = ServerConfig.getRealtimeUrl(context);
            if (override != null) {
                return override;
            }
            SharedPreferences prefs = PreferenceHelper.getSharedPreferences(context);
            boolean secure = prefs.getBoolean("useSecure", true);
            return (secure ? "ssl://" : "tcp://") + prefs.getString("host", ServerConfig.HOST)
                    + prefs.getString("port", secure ? ":4443" : ":1880");
        }

        /**
         * Synchronized with disconnectExistingClient, so a restart and a connect cannot replace
         * the client at the same time.
         */
        synchronized void connect() {
            if (isConnected() || connecting) {
                return;
            }
            connecting = true;
            if (stateTask != null) stateTask.update(ConnectionStatus.CONNECTING);
            try {
                AdpPushClient pushClient = AdpPushClient.get();
                MqttConnectOptions options = new MqttConnectOptions();
                // A persistent session keyed by the installation id keeps the server's
                // subscriptions and queued QoS 1 messages across reconnects.
                options.setCleanSession(false);
                options.setKeepAliveInterval(60);
                options.setConnectionTimeout((int) (TIMEOUT / 1000));
                String username = PreferenceHelper.getUsername(context);
                String password = PreferenceHelper.getPassword(context);
                if (username != null) options.setUserName(username);
                if (password != null) options.setPassword(password.toCharArray());
                // Any older client is closed first, so at most one session is open at a time.
                closeQuietly();
                // MemoryPersistence keeps in-flight message state only in memory, so it is lost
                // with the process.
                client = new MqttAsyncClient(serverUri(), pushClient.getInstallationId(), new MemoryPersistence());
                client.setCallback(this);
                client.connect(options).waitForCompletion(TIMEOUT);

                List<String> topics = new ArrayList<>();
                // The # wildcard covers every channel under the user's path; of the saved
                // subscriptions, only public channels need their own topic.
                topics.add("app/" + appId + "/user/" + userId() + "/#");
                for (String channel : pushClient.getSubscriptions()) {
                    if (channel.startsWith("public/")) {
                        topics.add(channelPath(channel));
                    }
                }
                for (String topic : topics) {
                    client.subscribe(topic, 1).waitForCompletion(TIMEOUT);
                }
                // Reset only after every subscribe succeeded, so a partial setup still counts as a
                // failed attempt.
                reconnectAttempts = 0;
                scheduleKeepAlive();
                if (stateTask != null) stateTask.update(ConnectionStatus.CONNECTED);
                Logger.i(TAG, "Connected to " + serverUri());
            } catch (Exception e) {
                Logger.w(TAG, "Connection failed: " + e.getMessage());
                // Any failure, including a connect or subscribe timeout, closes the client,
                // reports DISCONNECTED and waits for the next back-off attempt.
                closeQuietly();
                if (stateTask != null) stateTask.update(ConnectionStatus.DISCONNECTED);
                reconnect();
            } finally {
                // Cleared in every case, so a failed attempt does not block later ones.
                connecting = false;
            }
        }

        public synchronized void disconnectExistingClient() {
            closeQuietly();
            if (stateTask != null) stateTask.update(ConnectionStatus.DISCONNECTED);
        }

        private void closeQuietly() {
            MqttAsyncClient current = client;
            client = null;
            if (current == null) {
                return;
            }
            try {
                if (current.isConnected()) {
                    // Disconnects first when connected, then closes; errors from either step are
                    // ignored so that a broken client can still be dropped.
                    current.disconnect().waitForCompletion(TIMEOUT);
                }
            } catch (Exception ignore) {
            }
            try {
                current.close();
            } catch (Exception ignore) {
            }
        }

        void subscribe(String topic) throws Exception {
            // Needs a live client; callers check isConnected before calling.
            client.subscribe(topic, 1).waitForCompletion(TIMEOUT);
        }

        void unsubscribe(String topic) throws Exception {
            client.unsubscribe(topic).waitForCompletion(TIMEOUT);
        }

        void publish(String topic, String payload, int qos) throws Exception {
            // The payload is sent as UTF-8, the same encoding messageArrived uses to read it.
            MqttMessage message = new MqttMessage(payload.getBytes(StandardCharsets.UTF_8));
            message.setQos(qos);
            client.publish(topic, message).waitForCompletion(TIMEOUT);
        }

        /**
         * A dropped session is noticed here; it is connected again.
         */
        void checkAlive() {
            // Goes through the back-off instead of connecting at once, and does nothing while an
            // attempt is in progress.
            if (!isConnected() && !connecting) {
                reconnect();
            }
        }

        @Override
        public void connectionLost(Throwable cause) {
            Logger.w(TAG, "Connection lost: " + (cause == null ? "" : cause.getMessage()));
            if (stateTask != null) stateTask.update(ConnectionStatus.DISCONNECTED);
            // Paho calls this when the session drops; the state is reported and a back-off
            // reconnect is scheduled.
            reconnect();
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            // Called on Paho's callback thread; onMessage does its dedupe and dispatch there.
            onMessage(topic, new String(message.getPayload(), StandardCharsets.UTF_8));
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    }

    /**
     * Checks the session on the keep-alive alarm.
     */
    public class KeepAliveTask extends AsyncTask<Integer, Void, Void> {

        @Override
        protected Void doInBackground(Integer... integers) {
            if (connectionClient != null) {
                // Runs from the keep-alive alarm, off the main thread; checkAlive only schedules a
                // reconnect.
                connectionClient.checkAlive();
            }
            return null;
        }
    }

    /**
     * Drops the session and opens a new one.
     */
    public class RestartTask extends AsyncTask<Integer, Void, Void> {

        @Override
        protected Void doInBackground(Integer... integers) {
            if (connectionClient != null) {
                // Runs on the task's background thread and connects straight away, without the
                // back-off delay and without the canConnect checks.
                connectionClient.disconnectExistingClient();
                connectionClient.connect();
            }
            return null;
        }
    }
}
