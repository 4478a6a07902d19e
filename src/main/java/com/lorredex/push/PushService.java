/*
 * Runs the background push connection as an Android service and hands the work to the shared
 * MessageUtils instance. Callers start it through performAction with an action string. onCreate
 * wires MessageUtils with system services, receivers and a connection client, and onStartCommand
 * maps each action to a connect, reconnect, restart, keep-alive or stop call. The destroy,
 * low-memory and task-removal callbacks stop the connection, and the sticky return value depends
 * on AdpPushClient.
 */
package com.lorredex.push;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;

import java.util.Set;

import core.Logger;
import core.MessageUtils;
import core.MessageUtilsChangeListener;
import core.NetworkUtils;
import core.PreferencesStore;
import core.ScreenStateReceiver;

public class PushService extends Service {

    public static final String TAG = PushService.class.getName();

    /**
     * Matches this class name against the running services that ActivityManager reports.
     */
    public static boolean isRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (PushService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing when the SDK is disabled; otherwise it delivers the action to onStartCommand
     * through startService.
     */
    public static void performAction(Context context, String action) {

        if (AdpPushClient.isDisabledSdk()) {
            return;
        }

        Intent intent = new Intent(context, PushService.class);
        intent.setAction(action);
        Logger.d(TAG, "PushService action "+action);


        try {

            // From Android O on, starting a service while the app is not in the foreground is
            // restricted, so the action is dropped instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !AdpPushClient.get().isForeground()) {
               return;
            }

            context.startService(intent);


        } catch (Exception e) {
            // Failures from startService are logged with the current foreground state and the
            // action, then swallowed.
            Logger.w(TAG, "Couldn't start service in foreground ("+AdpPushClient.get().isForeground()+") " +
                    "with action "+action);
            e.printStackTrace();
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it is driven only by start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.d(TAG, "Creating Chabok PushService");
        // The MessageUtils singleton is initialised and given the Wi-Fi and alarm managers before
        // connection state is reset or a reconnect is cancelled.
        MessageUtils messageUtils = MessageUtils.getInstance(this);
        messageUtils.initialize();
        messageUtils.wifiManager = (WifiManager) messageUtils.context.getSystemService(Context.WIFI_SERVICE);
        messageUtils.alarmManager = (AlarmManager) messageUtils.context.getSystemService(Context.ALARM_SERVICE);
        messageUtils.resetConnectionState();

        messageUtils.cancelReconnect();

        // Entries saved under dataCache in preferences are restored into the static cache, and a
        // missing set is skipped.
        Set<String> cached = PreferencesStore.getSharedPreferences(messageUtils.context).getStringSet("dataCache", null);
        if(cached != null) {
            MessageUtils.dataCache.addAll(cached);
        }

        messageUtils.eventBus.register(messageUtils);
        messageUtils.stateTask = messageUtils.new StateTask<>(messageUtils);
        // The network receiver is created only once, because its constructor registers it for
        // connectivity broadcasts.
        if(messageUtils.networkReceiver == null)
            messageUtils.networkReceiver = new NetworkConnectionIntentReceiver(messageUtils.context, new MessageUtilsChangeListener(messageUtils));
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);


        messageUtils.screenReceiver = new ScreenStateReceiver(messageUtils);

        if (messageUtils.context != null) {
            try {
                // Screen on and off broadcasts are registered on the application context, with the
                // service context as a fallback if that throws.
                messageUtils.context.getApplicationContext().registerReceiver( messageUtils.screenReceiver, intentFilter);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    messageUtils.context.registerReceiver( messageUtils.screenReceiver, intentFilter);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

            }
        }

        // An existing static connection client is kept, so a second onCreate logs a warning
        // instead of replacing it.
        if(MessageUtils.connectionClient == null)
            MessageUtils.connectionClient = messageUtils.new ConnectionClient();
        else
            Logger.w(MessageUtils.TAG, "Already have a connection? Is this service being created twice?");

        // Runs last, after the receivers and the connection client are in place.
        messageUtils.scheduleSetup();

    }

    @Override
    public void onDestroy() {
        Logger.i(TAG, "destroying push service");
        MessageUtils.getInstance(this).stopConnection();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        // Low memory and task removal both stop the connection and also dismiss the client, while
        // onDestroy only stops the connection.
        Logger.w(TAG, "push service low memory...");
        MessageUtils.getInstance(this).stopConnection();
        AdpPushClient.get().dismiss();
        super.onLowMemory();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Logger.w(TAG, "PushService removed: "+rootIntent.getAction()+rootIntent);
        MessageUtils.getInstance(this).stopConnection();
        AdpPushClient.get().dismiss();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onTrimMemory(int level) {
        // Trim-memory signals are only logged, and the connection is left running.
        Logger.w(TAG, "push service trim memory "+level);
        super.onTrimMemory(level);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Logger.i(TAG, "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ onStartCommand "+flags+", "+startId);

        // A sticky service restarted by the system receives a null intent, so that case and an
        // intent without an action both simply connect.
        if (intent == null || intent.getAction() == null) {
            Logger.i(TAG, "Start PushService with empty action");
            MessageUtils.getInstance(this).connect();
        } else {
            Logger.i(TAG, "PushService action "+intent.getAction()+", foreground:"+AdpPushClient.get().isForeground()+", screenOn:"+MessageUtils.isScreenOn());

            switch (intent.getAction()) {
                case "KEEP_ALIVE":
                    MessageUtils instance = MessageUtils.getInstance(this);

                    // The keep-alive is sent on the thread pool only while connected; otherwise it
                    // is skipped.
                    if (MessageUtils.connectionClient.isConnected()) {
                        Logger.i(MessageUtils.TAG, "send keepalive");
                        instance.new KeepAliveTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{0});
                    } else {
                        Logger.w(MessageUtils.TAG, "Don't send keepalive, not connected.");
                    }

                    break;

                case "START":
                    MessageUtils.getInstance(this).connect();
                    break;

                case "RECONNECT":
                    MessageUtils.getInstance(this).reconnect();
                    break;

                case "RESTART":

                    MessageUtils msg = MessageUtils.getInstance(this);

                    // A restart needs the SDK enabled, realtime on and the network up, and a
                    // client that is connecting or connected is disconnected before RestartTask
                    // runs.
                    if (!AdpPushClient.isDisabledSdk() && AdpPushClient.get().isEnabledRealtime()) {

                        if (NetworkUtils.isConnected(msg.context)) {
                            if (MessageUtils.connectionClient != null
                                    && (MessageUtils.connectionClient.isConnecting() || MessageUtils.connectionClient.isConnected())) {

                                Logger.w(MessageUtils.TAG, "Attempt to disconnect existing client first");
                                MessageUtils.connectionClient.disconnectExistingClient();
                            }
                            Logger.d(MessageUtils.TAG, "Restart connection");

                            msg.new RestartTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{0});
                        } else {
                            Logger.d(MessageUtils.TAG, "We are not online, Don't restart!");
                        }
                    }

                    break;

                case "DISCONNECT":
                    // Pending reconnects are cancelled and state is reset before the existing
                    // client is disconnected.
                    MessageUtils.getInstance(this).cancelReconnect();
                    MessageUtils.getInstance(this).resetConnectionState();

                    if(MessageUtils.connectionClient != null)
                        MessageUtils.connectionClient.disconnectExistingClient();
                    break;

                case "BackgroundTimeExceeded":
                    MessageUtils.getInstance(this).stopConnection();
                    break;

                default:
                    Logger.w(TAG, "Unrecognized action "+intent.getAction());
                    break;
            }
        }


        // START_STICKY asks the system to recreate the service after it is killed; the service
        // then arrives here with a null intent and connects again.
        if(AdpPushClient.get().shouldBeSticky()) {
            Logger.d(TAG, "service is sticky");
            return START_STICKY;
        }

        Logger.d(TAG, "service is not sticky");
        return START_NOT_STICKY;


    }
}
