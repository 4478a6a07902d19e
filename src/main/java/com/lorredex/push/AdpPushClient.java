package com.lorredex.push;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.CheckBox;

import com.lorredex.push.config.ConfigLoader;
import com.lorredex.push.config.Configuration;
import com.lorredex.push.config.Environment;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;

import core.ActivityLifecycleTracker;
import core.AdIdHelper;
import core.AdvertisingInfoHelper;
import core.AttributeUtils;
import core.BeforeSendCallback;
import core.ChannelBuilder;
import core.CryptoUtils;
import core.DeepLinkCallback;
import core.DeleteInstallationCallback;
import core.EventResponseCallback;
import core.EventStore;
import core.EventType;
import core.FallbackMachine;
import core.ForegroundListener;
import core.HashUtils;
import core.IncrementAttributesCallback;
import core.IncrementCallback;
import core.InstallReferrerCallback;
import core.InstallReferrerFetcher;
import core.Logger;
import core.LoginDataCallback;
import core.LoginMapCallback;
import core.LoginTagsCallback;
import core.LruSet;
import core.MessageReceivedEvent;
import core.MessageUtils;
import core.NetworkClassHelper;
import core.NotificationEvent;
import core.NotificationStatus;
import core.NotifyTask;
import core.PendingBundleEvent;
import core.PendingClientEvent;
import core.PendingDecrementAttributes;
import core.PendingEvent;
import core.PendingIncrementAttributes;
import core.PendingRegister;
import core.PendingTrack;
import core.PreferenceHelper;
import core.ProcessUtils;
import core.ProtectedAppsCheckListener;
import core.ProtectedAppsOkListener;
import core.RegisterTask;
import core.RequestCodeCallback;
import core.RequestVerificationCallback;
import core.RetryRegistrationTask;
import core.RetryTokenTask;
import core.SaveInstallationTask;
import core.SendCallback;
import core.ServerConfig;
import core.SetAttributesCallback;
import core.TokenCanceledListener;
import core.TokenCompleteListener;
import core.TokenEvent;
import core.UnregisterCallback;
import core.UnsubscribeEventTask;
import core.UnsubscribeTask;
import core.UpdateDeviceTokenTask;
import core.UpdateInstallationCallback;
import core.UpdateInstallationTask;
import core.UserHashLoginCallback;
import core.VerifyCodeCallback;

import app.logging.LogLevel;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import me.leolin.shortcutbadger.ShortcutBadger;

import n.Installation;
import n.ModelRepository;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import p.BeforeSendHook;

import de.greenrobot.event.EventBus;

public class AdpPushClient {

    public static final String PURCHASE_EVENT_NAME = "purchase";

    public static final String SDK_VERSION = "3.3.1";
    public static final String CHABOK_DEFAULT_NOTIFICATION_COLOR = "com.lorredex.push.client.default_notification_color";
    public static final String CHABOK_DEFAULT_NOTIFICATION_ICON = "com.lorredex.push.client.default_notification_icon";
    public static final String FB_DEFAULT_NOTIFICATION_COLOR = "com.google.firebase.messaging.default_notification_color";
    public static final String FB_DEFAULT_NOTIFICATION_ICON = "com.google.firebase.messaging.default_notification_icon";
    public static final String SHOW_ONLY_CHABOK_NOTIFICATIONS = "com.lorredex.push.client.SHOW_ONLY_CHABOK_NOTIFICATIONS";
    public static final String ADVERTISING_ID_ENABLED = "com.lorredex.push.client.ADVERTISING_ID_ENABLED";

    public static final String TAG = AdpPushClient.class.getName();
    private static AdpPushClient pushClientInstance = null;
    public static Context context;
    private static String defaultTracker;
    private String appId;
    private String apiKey;
    public static String packageName;
    private static Class activityClass;
    public static final String PUSH_MSG_RECEIVED_INTENT = "com.lorredex.push.client.MSGRECEIVE";
    public static final String PUSH_DELIVERY_RECEIVED_INTENT = "com.lorredex.push.client.DLVRECEIVE";
    public static final String PUSH_MSG_RECEIVED_MSG = "com.lorredex.push.client.MSGRECVD_MSGBODY";
    public static final String PUSH_MSG_RECEIVED_TOPIC = "com.lorredex.push.client.MSGRECVD_TOPIC";
    public static final String ACTIVITY_KEY = "MainActivityClassName";
    public static final String DISABLE_REALTIME = "com.lorredex.push.client.DISABLE_REALTIME";
    public static final String USE_BADGE_COUNT = "com.lorredex.push.client.BadgeCount";
    public static final int PUSH_NOTIFICATION_UPDATE = 2;
    public static final String APPLICATION_LAUNCH = "AppLaunched";
    public static final String APPLICATION_LAUNCH_TS = "AppLaunchTs";
    private static boolean disableSdk = false;
    private static Environment chabokEnvironment;
    public WeakReference<Activity> currentActivity;
    private long lastLaunchTime;

    private AdpPushClient(String appId, String apiKey, String username, String password) {
        Logger.i(TAG, "Creating a new AdpPushClient instance");
        // Makes sure the AsyncTask class is loaded
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
        }
        isFreshStart = true;

        validateAndPopulate(appId, apiKey, username, password);
        eventBus.register(this);
        if (!checkPlayServices()) {
            PreferenceHelper.setIsSupportPlayServices(getApplicationContext(), true);
            Logger.w(TAG, "No valid Google Play Services found.");
        } else {
            PreferenceHelper.setIsSupportPlayServices(getApplicationContext(), false);
        }

        if (shouldBeSticky() && hasProtectedAppSupport()) {
            eventBus.post(AppState.PROTECTED_GRANT_NEEDED);
        }

        foreground = ForegroundManager.get(getApplicationContext());
        foreground.addListener(new ForegroundListener(this));
        initializeAdapter();
    }

    public static void configureEnvironment(Environment environment) {
        configureEnvironment(environment, null);
    }

    /**
     * @param environment to detect main Chabok properties such as appId, apiKey, etc...
     * @param guestId     to detect a unique guest user
     */
    public static void configureEnvironment(final Environment environment, final String guestId) {
        if (context == null) {
            throw new IllegalStateException("AdpPushClient is not initialized in this process "
                    + ProcessUtils.getMyProcessName()
                    + ". Make sure to call AdpPushClient.setApplicationContext(Context) first.");
        }

        Configuration configuration = ConfigLoader.getConfiguration(environment);
        if (configuration == null) {
            throw new IllegalStateException("AdpPushClient not initialized, Make sure to configure correct environment. Please see http://bit.ly/32x1Tsn");
        }

        init(configuration.appId(), configuration.apiKey(), configuration.username(), configuration.password());
        chabokEnvironment = environment;
        if (chabokEnvironment == null) {
            get().setDevelopment(true);
        } else {
            get().setDevelopment(environment != Environment.PRODUCTION);
        }

        get().setEnableRealtime(configuration.realtime());
        get().setConfiguration(configuration);

        String userId = get().getUserId();
        if (userId != null) {
            get().register(userId);
        } else {
            get().registerAsGuest(guestId);
        }
    }

    public boolean isPlayServicesSupported() {
        return !PreferenceHelper.isSupportPlayServices(getApplicationContext());
    }

    @Deprecated
    public static AdpPushClient init(Context context, Class activityType, String appId, String apiKey, final String username, final String password) {
        if (pushClientInstance == null) {
            synchronized (AdpPushClient.class) {
                if (pushClientInstance == null) {
                    AdpPushClient.packageName = AdpPushClient.context.getPackageName();
                    pushClientInstance = new AdpPushClient(appId, apiKey, username, password);
                    EventBus.getDefault().post(AppState.INITIALIZED);
                }
            }
        }
        return pushClientInstance;
    }

    private static AdpPushClient init(String appId, String apiKey, String username,
                                      String password) {
        return init(AdpPushClient.context, activityClass, appId, apiKey, username, password);
    }

    public static synchronized AdpPushClient get() {
        if (AdpPushClient.pushClientInstance == null) {
            throw new IllegalStateException("AdpPushClient not initialized, Make sure to call AdpPushClient.configureEnvironment(Environment) in onCreate() method of your Application class. Please see http://bit.ly/32x1Tsn");
        }
        return AdpPushClient.pushClientInstance;
    }

    private Set<NotificationHandler> handlers = new HashSet<>();
    private JSONObject notificationSettings;
    public boolean restartServiceState = false;
    public boolean isFreshStart = false;
    public boolean registeredOnce = false;
    public boolean registering = false;
    public boolean isNewInstall = false;
    public boolean isLaunched = false;
    public EventBus eventBus = EventBus.getDefault();
    public boolean isLoggedIn = false;

    private ChabokNotification lastNotificationData;
    private ChabokNotificationAction lastNotificationAction;

    public String userHash;
    public String userId;
    public final Object _installationLock = new Object();
    public final Object _tokenLock = new Object();

    private HashMap<String, Object> userInfo = new HashMap<>();
    private String[] channels = new String[]{"default"};
    private boolean useSecure = true;
    private n.RestAdapter adapter;
    private boolean useDev = true;
    private int notificationIcon = -1;
    private int notificationIconSilhouette = -1;
    private static final ScheduledExecutorService worker =
            Executors.newSingleThreadScheduledExecutor();
    private static boolean FORCE_STICKY = false;
    private static final String META_DATA = "__meta";
    private long installDate;

    private FallbackMachine communicateFallbackMachine = FallbackMachine.getInstance();
    private static final String GUEST_TAG = "CHABOK_GUEST";
    private static final int TOTAL_RETRIES = 10;
    public static int installationRetries = 0;
    private static int tokenRetries = 0;
    private static Collection<String> notifs = new LruSet<>(200);

    public boolean isEnabledPushNotification() {
        if (null != this.config && !this.config.pushNotification()) {
            Logger.w(TAG, "Chabok push notification has been disabled in configuration.");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Configuration holding the SDK settings such as appId and apiKey.
     */
    private Configuration config;

    private void setConfiguration(Configuration config) {
        this.config = config;
    }

    private boolean isValid(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return false;
        }

        int length = channel.length();
        boolean validateLength = length > 0 && length <= 64;
        boolean validatePattern = !channel.matches(".*(\\s|#|\\+|/|\\*|\\\\).*");

        return validateLength && validatePattern;
    }

    // Picks the server url, host and port from the secure and development settings
    private void initializeAdapter() {
        String url = "http://" + ServerConfig.HOST + ":80/api/";
        String host = ServerConfig.HOST;

        useDev = getSharedPreferences().getBoolean("useDev", true);

        String port = ":4443";
        String fallbackPort = ":1880";
        String schemePort;
        if (useSecure) {
            String devHostPrefix;
            if (!appId.equalsIgnoreCase("DEMO_APP_ID") && !appId.equalsIgnoreCase("PUSH_APP_ID") && !appId.equalsIgnoreCase("DEMO_APP_ID")) {
                String appNameArray[] = appId.split("-demo");
                devHostPrefix = appNameArray[0] + ".";
            } else {
                devHostPrefix = "";
            }
            url = "https://" + devHostPrefix + ServerConfig.HOST + ":443/api/";
            host = devHostPrefix + ServerConfig.HOST;
            schemePort = ":4443";
        } else {
            schemePort = ":1880";
        }

        String devHost = "alpha.api.example";
        if (useDev) {
            url = "http://alpha.api.example:80/api/";
            host = "alpha.api.example";
        } else {
            fallbackPort = schemePort;
        }

        if (useDev && useSecure) {
            if (chabokEnvironment == null) {
                url = "https://beta.api.example:443/api/";
                devHost = "beta.api.example";
            } else {
                url = "https://alpha.api.example:443/api/";
            }
            host = devHost;
        } else {
            port = fallbackPort;
        }

        getSharedPreferences().edit().putString("host", host).putString("port", port)
                .putBoolean("useSecure", useSecure).apply();

        adapter = new n.RestAdapter(getApplicationContext(), url);
        adapter.setAccessToken(apiKey);
    }

    public AdpPushClient addListener(Object event) {
        if (!eventBus.isRegistered(event))
            eventBus.register(event);
        return this;
    }

    public void addNotificationHandler(NotificationHandler handler) {
        handlers.add(handler);
    }

    public static void setActivityClass(Class activityClass) {
        AdpPushClient.activityClass = activityClass;
    }

    public Class getActivityClass() {
        return AdpPushClient.activityClass;
    }

    public final void huaweiProtectedApps() {
        String cmd = "am start -n com.huawei.systemmanager/.optimize.process.ProtectActivity";
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            cmd += " --user " + getUserSerial();
        }

        try {
            Runtime.getRuntime().exec(cmd);
        } catch (IOException ignored) {
        }
    }

    private String getUserSerial() {
        Object userManager = getApplicationContext().getSystemService(Context.USER_SERVICE);
        if (userManager == null) return "";

        try {
            Object userHandle = android.os.Process.class.getMethod("myUserHandle").invoke(android.os.Process.class);
            Method method = userManager.getClass().getMethod("getSerialNumberForUser", userHandle.getClass());
            Long userSerial = (Long) method.invoke(userManager, userHandle);
            if (userSerial != null) {
                return String.valueOf(userSerial);
            }
        } catch (NoSuchMethodException | IllegalArgumentException | InvocationTargetException | IllegalAccessException ignore) {

        }
        return "";
    }

    public final void saveInstallation(Installation installation, boolean reregister) {
        HashMap map = new HashMap();
        map.put("launchCount", getAppLaunchCount());
        map.put("launchTime", getAppLaunchTime());
        map.put("realtime", isEnabledRealtime());
        if (getLastAppLaunchTime() > 0) {
            map.put("lastLaunchTime", getLastAppLaunchTime());
        }

        if (hasInstallReferrerData()) {
            String installReferrer = getInstallReferrer();
            if (installReferrer != null) {
                map.put("referrer", installReferrer);
                map.put("refClickTs", getInstallReferrerClickTs());
                map.put("refBeginTs", getInstallReferrerInstallBeginTs());
            }
        }

        if (getRawInstallReferrer() != null) {
            map.put("rawReferrer", getRawInstallReferrer());
            map.put("rawRefClickTs", getRawInstallReferrerClickTs());
        }

        if (!(AdpPushClient.defaultTracker == null || AdpPushClient.defaultTracker.trim().isEmpty())) {
            map.put("defaultTracker", AdpPushClient.defaultTracker);
        }

        JSONArray eventData = communicateFallbackMachine.getReadyToSendEventData();
        if (eventData != null) {
            map.put("eventData", eventData);
        }

        map.put("deviceId", getDeviceId());

        String uniqueId = getUniqueID();
        if (uniqueId != null && !uniqueId.trim().isEmpty()) {
            map.put("uniqueId", uniqueId);
        }

        if (!checkPlayServices()) {
            map.put("gpsVersionFound", -1);
        } else {
            try {
                if (!(AdpPushClient.context == null || AdpPushClient.context.getPackageManager() == null)) {
                    PackageInfo packageInfo = AdpPushClient.context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
                    map.put("gpsVersionFound", packageInfo.versionCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        map.put("gpsVersionRequired", GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        map.put("connection", NetworkClassHelper.getNetworkClass(getApplicationContext()));
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("deviceManufacturer", Build.MANUFACTURER);
        map.put("deviceModel", Build.MODEL);
        map.put("osBuild", Build.ID);
        map.put("locale", Locale.getDefault());
        map.put("clientVersion", getClientVersion());
        map.put("launched", isLaunched);
        map.put("newInstall", isNewInstall);

        if (isLoggedIn) map.put("isLoggedIn", isLoggedIn);
        if (userHash != null && !userHash.isEmpty())
            map.put("userHash", userHash);
        if (userInfo != null && !userInfo.isEmpty())
            map.put("userInfo", userInfo);

        HashMap<String, HashMap> notificationSettings = getNotificationSettings();
        if (notificationSettings != null)
            map.put("notificationSettings", notificationSettings);
        map.put("installSource", getInstallSource());
        map.put("installDate", installDate);

        String deviceScreenResolution = getDeviceScreenResolution();
        if (deviceScreenResolution != null)
            map.put("screenResolution", deviceScreenResolution);

        String reregisteredDeviceId = getReregisteredFrom();
        if (reregisteredDeviceId != null)
            map.put("reregisteredFrom", reregisteredDeviceId);

        if (!(AdpPushClient.context == null || AdpPushClient.context.getPackageName() == null))
            map.put("appBundleId", AdpPushClient.context.getPackageName());

        if (null == installation.getTokenStatus()) {
            try {
                if (androidx.core.app.NotificationManagerCompat.from(AdpPushClient.context).areNotificationsEnabled()) {
                    installation.setTokenStatus("ALLOWED");
                } else {
                    installation.setTokenStatus("DENIED");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        map.put("isProduction", true);
        new SaveInstallationTask(this, installation, map, this, reregister).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new Void[]{null, null, null});
    }

    public final void saveUserAttributes(HashMap<String, Object> userInfo) {
        if (userInfo == null)
            return;

        this.userInfo = userInfo;
        try {
            JSONObject jsonObject = new JSONObject(this.userInfo);
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putString("CHK_USER_INFO", CryptoUtils.encrypt(context, jsonObject.toString()));
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HashMap<String, Object> loadMap(String key) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            String encrypted = getSharedPreferences().getString(key, null);
            if (encrypted != null) {
                JSONObject jsonObject = new JSONObject(CryptoUtils.decrypt(context, encrypted));
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String mapKey = keys.next();
                    map.put(mapKey, jsonObject.get(mapKey));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public final BeforeSendHook beforeSend() {
        return new BeforeSendCallback(this);
    }

    public void getApplicationInstallReferrer() {
        new InstallReferrerFetcher(AdpPushClient.context, new InstallReferrerCallback(this));
    }

    public ForegroundManager foreground;

    public final Context getApplicationContext() {
        return AdpPushClient.context;
    }

    public static Context getContext(){
        return AdpPushClient.context;
    }

    public static Class getActivityClass(Context context) {
        try {
            String className = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName())
                    .getComponent().getClassName();
            return Class.forName(className);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w(TAG, "Could not find main activity class. Please before calling Chabok init method call AdpPushClient.setActivityClass(MainActivity.getClass())");
        }

        return null;
    }

    public static boolean hasNotified(String messageId) {
        return notifs.contains(messageId);
    }

    public boolean addNotifiedMessage(String messageId) {
        boolean added = notifs.add(messageId);
        getSharedPreferences().edit()
                .putStringSet("notifs", new HashSet<>(Arrays.asList(notifs.toArray(new String[notifs.size()]))))
                .apply();
        return added;
    }

    public static void setApplicationContext(Context context) {
        Logger.d(TAG, "setApplicationContext is called with context = " + context);
        if (context.getApplicationContext() == null) {
            AdpPushClient.context = context;
        } else {
            AdpPushClient.context = context.getApplicationContext();
        }

        if (AdpPushClient.context instanceof Application) {
            registerOnActivityLifeCycle((Application) AdpPushClient.context);
        }

        activityClass = getActivityClass(AdpPushClient.context);
    }

    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    private static void registerOnActivityLifeCycle(final Application application) {
        try {
            if (lifecycleCallbacks == null) {
                lifecycleCallbacks = new ActivityLifecycleTracker();
                application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        } catch (Exception e) {
            Logger.e(TAG, "can not register activity life cycle listener", e);
        }
    }

    public static void setEnvironment(Environment environment){
        chabokEnvironment = environment;
    }

    @Deprecated
    private String getDeviceId() {
        return Build.SERIAL;
    }

    private String getDeviceManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        Logger.d("deviceMan", manufacturer);
        return manufacturer;
    }

    private boolean isCallable(Intent intent) {
        List<ResolveInfo> list = getApplicationContext().getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    public final boolean isGuestUser() {
        return getGuestUserId() != null;
    }

    private void setGuestUserId(String newGuestUserId) {
        if (newGuestUserId == null) {
            getSharedPreferences().edit().remove("CHK_GUI").apply();
        } else {
            getSharedPreferences().edit().putString("CHK_GUI", CryptoUtils.encrypt(context, newGuestUserId)).apply();
        }
    }

    private String getGuestUserId() {
        String guestUserId = getSharedPreferences().getString("CHK_GUI", null);
        if (guestUserId != null) {
            return CryptoUtils.decrypt(context, guestUserId);
        }
        return null;
    }

    public final void doRegister() {
        doRegister(false);
    }

    private void doRegister(boolean isFreshStart) {
        if (AdpPushClient.isDisabledSdk()) {
            return;
        }

        if (userId == null) {
            Logger.e(TAG, "userId not initialized yet");
            return;
        }

        if (registering) {
            Logger.d(TAG, "Register already in progress for " + userId);
            return;
        }

        registering = true;
        Logger.d(TAG, "-- Post Event REGISTERING");
        eventBus.post(AppState.REGISTERING);

        initializeAdapter();
        worker.schedule(new RegisterTask(this, isFreshStart), 250, TimeUnit.MILLISECONDS);
    }

    public final AdpPushClient updateRegistration(boolean restartServiceState) {
        if (isDisabledSdk()) {
            return pushClientInstance;
        }

        Installation installation = new Installation(getApplicationContext(), adapter);
        installation.setAppId(getAppId());
        installation.setAppVersion(SDK_VERSION);
        installation.setUserId(getUserId());
        installation.setSubscriptions(channels);
        this.restartServiceState = restartServiceState;
        registerInBackground(installation);
        return this;
    }

    private synchronized void registerInBackground(Installation installation) {
        Logger.d(TAG, String.format(Locale.getDefault(), "registerInBackground called in `%s` Thread (%d)", Thread.currentThread().getName(), Thread.currentThread().getId()));
        fetchAndSetAdId(installation);
        if (!isEnabledPushNotification()) {
            TokenEvent tokenEvent = new TokenEvent("disabled");
            tokenEvent.setCallerId(AdpPushClient.class.getCanonicalName());
            EventBus.getDefault().post(tokenEvent);
            return;
        }
        Logger.d(TAG, "registerInBackground...");
        getToken(true);
    }

    private void fetchAndSetAdId(Installation installation) {
        if (isAdvertisingIdEnabled() && checkPlayServices()) {
            Logger.d(Logger.TAG, "\n\n ==================================== \n\nStart getting AdvertisingId at "
                    + System.currentTimeMillis() + "\n\n ==================================== \n\n");
            try {
                String playAdId = getPlayAdId(context);
                if (playAdId != null) {
                    installation.setAdId(playAdId);
                }
                installation.setAdIdEnabled(Boolean.valueOf(isPlayTrackingEnabled(context)));
            } catch (Exception e) {
                Logger.e(TAG, "Exception happen for get advertisingId doInBackground: -----> ", e);
                e.printStackTrace();
            }
            Logger.d(Logger.TAG, "\n\n ==================================== \n\nGet AdvertisingId = " + installation.getAdId()
                    + " at " + System.currentTimeMillis() + "\n\n ==================================== \n\n");
        }
    }

    private String getPlayAdId(Context context) {
        String adId = null;
        for (int i = 0; i < 3; i++) {
            try {
                adId = AdvertisingInfoHelper.getGooglePlayServicesInfo(context).getGpsAdid();
                if (adId != null) {
                    return adId;
                }
            } catch (Exception ignore) {
            }
            adId = AdIdHelper.getPlayAdId(context);
            if (adId != null) {
                break;
            }
        }
        return adId;
    }

    private boolean isPlayTrackingEnabled(Context context) {
        Boolean trackingEnabled = null;
        for (int i = 0; i < 3; i++) {
            try {
                trackingEnabled = AdvertisingInfoHelper.getGooglePlayServicesInfo(context).isTrackingEnabled();
                if (trackingEnabled != null) {
                    break;
                }
            } catch (Exception ignore) {
            }
            trackingEnabled = AdIdHelper.isPlayTrackingEnabled(context);
            if (trackingEnabled != null) {
                break;
            }
        }
        if (trackingEnabled == null) {
            return false;
        }
        return trackingEnabled;
    }

    public final String getUniqueID() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public final synchronized void updateDeviceToken(TokenEvent tokenEvent) {
        updateDeviceToken(tokenEvent, null);
    }

    private synchronized void updateDeviceToken(TokenEvent tokenEvent, final Callback callback) {
        if (isDisabledSdk()) {
            return;
        }

        if (userId == null) {
            Logger.e(TAG, "userId not initialized yet");
            if (callback != null) {
                callback.onFailure(new Throwable("userId not initialized yet"));
            }
            return;
        }

        if (tokenEvent == null || TextUtils.isEmpty(tokenEvent.getToken())) {
            Logger.e(TAG, "updateDeviceToken: token is empty");
            if (callback != null) {
                callback.onFailure(new Throwable("updateDeviceToken: token is empty"));
            }
            return;
        }

        if (AdpPushClient.get().getInstallationId() == null) {
            Logger.e(TAG, "Not initialized yet to update device token...");
            if (callback != null) {
                callback.onFailure(new Throwable("Not initialized yet to update device token..."));
            }
            return;
        }

        Map<String, Object> data = new HashMap<>();
        long createdAt = System.currentTimeMillis();
        String userId = getUserId();
        String installationId = getInstallationId();
        Map tokenError = null;
        if (tokenEvent.getTokenErr() != null) {
            tokenError = new HashMap<>();
            tokenError.put("code", tokenEvent.getTokenErrCode());
            tokenError.put("message", tokenEvent.getTokenErr());
        }

        data.put("createdAt", createdAt);
        data.put("userId", userId);
        data.put("installationId", installationId);
        data.put("deviceType", "android");
        data.put("deviceToken", tokenEvent.getToken());
        if (tokenError != null) data.put("tokenError", tokenError);
        if (tokenEvent.getTokenStatus() != null)
            data.put("tokenStatus", tokenEvent.getTokenStatus());

        getLocalInstallation().updateDeviceToken(data, callback);
    }

    private boolean checkPlayServices() {
        try {
            GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
            int resultCode = apiAvailability.isGooglePlayServicesAvailable(getApplicationContext());
            // 0: available, 2: an update of the services is required
            if (resultCode != 0 && resultCode != 2) {
                if (apiAvailability.isUserResolvableError(resultCode)) {
                    if (currentActivity != null && currentActivity.get() != null) {
                        try {
                            if (isEnabledAlertForNotSupportingGcm() && !isDisabledSdk()) {
                                apiAvailability.getErrorDialog(currentActivity.get(), resultCode, 9000).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                Logger.i(TAG, "This device is not supported, but google api is available");
                return false;
            }

            return true;
        } catch (NoClassDefFoundError ignore) {
            Logger.i(TAG, "This device is not supported and google api is not available");
            return false;
        }
    }

    private void cleanData() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    private AdpPushClient reRegister(final String newUserId) {
        return reRegister(newUserId, new String[]{});
    }

    private AdpPushClient reRegister(final String newUserId, final String[] tags) {
        if (isDisabledSdk()) return pushClientInstance;

        PreferenceHelper.setReregisteredFrom(getApplicationContext(), userId);
        unregister(true);
        _register(newUserId, tags, registerCallback);
        return this;
    }

    public boolean prepareNotification(ChabokNotification notificationData,
                                       androidx.core.app.NotificationCompat.Builder builder) {
        boolean result = true;
        for (NotificationHandler notificationHandler : handlers) {
            result &= notificationHandler.buildNotification(notificationData, builder);
        }
        return result;
    }

    public boolean notificationOpened(Bundle notificationData, ChabokNotificationAction lastNotificationAction) {
        this.lastNotificationAction = lastNotificationAction;
        String title = notificationData.getString("title");
        String messageFrom = title == null ? notificationData.getString("messageFrom") : title;
        ChabokNotification notification = lastNotificationData = new ChabokNotification(
                notificationData.getString("messageId"),
                messageFrom,
                notificationData.getString("message"),
                Integer.valueOf(notificationData.getString("androidBadge", "0")).intValue(),
                notificationData);
        boolean result = true;
        for (NotificationHandler notificationHandler : handlers) {
            result = notificationHandler.notificationOpened(notification, lastNotificationAction);
        }
        return result;
    }

    public void onEvent(MessageReceivedEvent event) {
        Logger.w(TAG, "New GCM message (foreground:" + isForeground() + "): " + event.getIntent().getExtras());

        if (isForeground()) {
            Logger.w(TAG, "How is this happening...!? we are in foreground, so ignore GCM message");
            return;
        }

        isReceivedMessage(event.getIntent().getExtras().getString("messageId"), new EventResponseCallback(this, this, event));
    }

    public void onEvent(TokenEvent tokenEvent) {
        Logger.d(TAG, String.format(Locale.getDefault(), "DeviceToken onEvent called in `%s` Thread (%d)", Thread.currentThread().getName(), Thread.currentThread().getId()));
        Installation installation = getLocalInstallation();
        Logger.d(TAG, "on event DeviceToken " + tokenEvent.getToken() + " ?== " + installation.getDeviceToken());
        new UpdateDeviceTokenTask(this, tokenEvent, installation).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{null, null, null});
    }

    /**
     * When an communicate (chat) message is received
     *
     * @param message communicate message model
     */
    public void notifyNewMessage(PushMessage message) {
        Class notifActivityClass = getActivityClass();

        if (hasNotified(message.getId())) {
            return;
        }

        for (NotificationHandler notificationHandler : handlers) {
            // Allow each notification handler to decide on how to handle the notification
            // and our activityClass might get modified by these handlers
            Class activityClassOverride = notificationHandler.getActivityClass(
                    new ChabokNotification(message, 0));

            // we choose last valid taker
            if (activityClassOverride != null) {
                notifActivityClass = activityClassOverride;
            }
        }

        new NotifyTask(this, notifActivityClass, message).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{null, null, null});
    }

    public SharedPreferences getSharedPreferences() {
        return PreferenceHelper.getSharedPreferences(getApplicationContext());
    }

    @Deprecated
    public AdpPushClient setDevelopment(boolean development) {
        if (isDisabledSdk()) {
            return pushClientInstance;
        }

        useDev = development;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean("useDev", useDev);
        editor.apply();
        initializeAdapter();
        return this;
    }

    private AdpPushClient setSecure(boolean secure) {
        useSecure = secure;
        initializeAdapter();
        return this;
    }

    @Deprecated
    public void setEnableRealtime(boolean enableRealtime) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean("CHK_DISABLE_REALTIME", !enableRealtime);
        editor.apply();
    }

    public boolean isEnabledRealtime() {
        try {
            if (this.config != null) {
                if (this.config.realtime()) {
                    return true;
                } else {
                    Logger.i(TAG, String.format(Locale.getDefault(), "Chabok realtime is disabled. To enable set realtime in Chabok.%s.json file to true.", this.config.environment()));
                    return false;
                }
            }

            if (getSharedPreferences().contains("CHK_DISABLE_REALTIME")) {
                boolean disabled = getSharedPreferences().getBoolean("CHK_DISABLE_REALTIME", true);
                return !disabled;
            } else {
                if (AdpPushClient.context != null) {
                    PackageManager pm = AdpPushClient.context.getPackageManager();
                    ApplicationInfo ai = pm.getApplicationInfo(AdpPushClient.context.getPackageName(), PackageManager.GET_META_DATA);
                    Bundle bundle = ai.metaData;
                    if (bundle != null) {
                        if (bundle.containsKey(DISABLE_REALTIME)) {
                            Logger.i(Logger.TAG, "com.lorredex.push.client.DISABLE_REALTIME meta-data does not support anymore.");
                            if (this.config != null) {
                                Logger.i(Logger.TAG, String.format(Locale.getDefault(), "For config realtime change it from Chabok.%s.json file.", this.config.environment()));
                            }
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "isEnabledRealtime: NameNotFoundException -->", e);
        } catch (NullPointerException e) {
            Logger.e(TAG, "isEnabledRealtime: NullPointerException -->", e);
        }
        return true;
    }

    public void setAutoResetBadge(boolean autoReset) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean("CHK_AUTO_RESET_BADGE", autoReset);
        editor.apply();
    }

    public boolean isAutoResetBadge() {
        return getSharedPreferences().getBoolean("CHK_AUTO_RESET_BADGE", true);
    }

    public int getBadge() {
        return getSharedPreferences().getInt("androidBadge", 0);
    }

    public boolean isFreshStart() {
        return isFreshStart;
    }

    public AdpPushClient setBadge(final int badge) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt("androidBadge", badge);
        editor.apply();

        eventBus.post(new BadgeUpdate(badge));

        if (isBadgeEnabled() && !ShortcutBadger.applyCount(getApplicationContext(), badge))
            Logger.i(TAG, "Could not apply the badge " + badge);

        return this;
    }

    public boolean isBadgeEnabled() {
        try {
            if (AdpPushClient.context != null) {
                PackageManager pm = AdpPushClient.context.getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(AdpPushClient.context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                if (bundle != null) {
                    String badgeCountValue = bundle.getString(AdpPushClient.USE_BADGE_COUNT);
                    if (badgeCountValue != null && badgeCountValue.toLowerCase().equals("disable")) {
                        return false;
                    }
                }

                if (!ShortcutBadger.isBadgeCounterSupported(AdpPushClient.context))
                    return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "isBadgeEnabled: NameNotFoundException -->", e);
        } catch (NullPointerException e) {
            Logger.e(TAG, "isBadgeEnabled: NullPointerException -->", e);
        }
        return true;
    }

    public AdpPushClient resetBadge() {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt("androidUnseenBadge", 0);
        editor.apply();

        return setBadge(0);
    }

    public void incBadge() {
        if (get().isForeground()) {
            return;
        }

        int localValue = getSharedPreferences().getInt("androidBadge", 0);
        setBadge(localValue + 1);
    }

    public void setClientVersion(String clientVersion) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        clientVersion = CryptoUtils.encrypt(context, clientVersion);
        editor.putString("clientVersion", clientVersion);
        editor.apply();
    }

    public String getClientVersion() {
        String clientVersion = CryptoUtils.decrypt(context, getSharedPreferences().getString("clientVersion", null));
        if (clientVersion == null) {
            try {
                clientVersion = getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return clientVersion;
    }

    public AdpPushClient setCurrentActivity(Activity currentActivity) {
        get().currentActivity = new WeakReference<>(currentActivity);
        return this;
    }

    public DeferredDataListener deferredDataListener;

    public void setDeferredDataListener(DeferredDataListener l) {
        if (isDisabledSdk()) {
            return;
        }

        deferredDataListener = l;
    }

    public OnDeeplinkResponseListener onDeeplinkResponseListener;

    @Deprecated
    public void setOnDeeplinkResponseListener(OnDeeplinkResponseListener onDeeplinkResponseListener) {
        if (isDisabledSdk()) {
            return;
        }

        this.onDeeplinkResponseListener = onDeeplinkResponseListener;
    }

    public final void getDeferredDeepLink() {
        getLocalInstallation().deferredDeepLink(getInstallationId(), new DeepLinkCallback(this));
    }

    private Installation getLocalInstallation() {
        Installation installation = new Installation(getApplicationContext(), adapter);
        installation.setAppId(getAppId());
        installation.setAppVersion(SDK_VERSION);
        installation.setUserId(getUserId());
        installation.setSubscriptions(channels);
        return installation;
    }

    public void appWillOpenUrl(Uri url) {
        if (url != null && !url.toString().trim().isEmpty()) {
            long deepLinkClickTs = System.currentTimeMillis();

            JSONObject data = new JSONObject();
            try {
                data.put("type", 0);
                data.put("deepLinkClickTs", deepLinkClickTs);
                data.put("deepLinkUrl", url.toString());
                NotificationEvent event = new NotificationEvent(data, NotificationStatus.GotDeepLink);
                eventBus.post(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.d(TAG, "Deeplink url is not vaild!!");
        }
    }

    public AdpPushClient addAppListener(AppListener appListener) {
        getForegroundManager().addListener(appListener);
        return this;
    }

    private void updateInstallation(Map<String, Object> attrs, Callback<Installation> callback) {
        eventBus.post(NotificationStatus.UpdatingInstallation);

        Installation installation = new Installation(getApplicationContext(), adapter);
        installation.setAppId(getAppId());
        installation.setAppVersion(SDK_VERSION);
        installation.setUserId(getUserId());
        installation.setSubscriptions(channels);

        attrs.put("launched", isLaunched);
        attrs.put("newInstall", isNewInstall);
        attrs.put("launchTime", getAppLaunchTime());
        attrs.put("realtime", isEnabledRealtime());
        if (getLastAppLaunchTime() > 0) attrs.put("lastLaunchTime", getLastAppLaunchTime());
        String uniqueID = getUniqueID();
        if (uniqueID != null && !uniqueID.isEmpty()) {
            attrs.put("uniqueId", getUniqueID());
        }

        JSONArray eventData = communicateFallbackMachine.getReadyToSendEventData();
        if (eventData != null) {
            attrs.put("eventData", eventData);
        }

        if (null != userInfo && !userInfo.isEmpty()) {
            attrs.put("userInfo", userInfo);
        }

        updateInstallation(installation, attrs, callback);
    }

    private void updateInstallation(Installation installation, Map<String, ?> attributes, Callback<Installation> callback) {
        ModelRepository<n.Model> repository = adapter.createRepository("installation");
        n.Model model = repository.createModel(i.BeanUtil.getProperties(installation, false, false));
        model.putAll(installation.getRequireParams());
        model.putAll(attributes);

        new UpdateInstallationTask(this, model, callback, installation).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{null, null, null});
    }

    private void deleteInstallation(final Callback callback) {
        ModelRepository<n.Model> repository = adapter.createRepository("installation");
        Installation installation = new Installation(getApplicationContext(), adapter);
        n.Model model = repository.createModel(i.BeanUtil.getProperties(installation, false, false));
        model.putAll(installation.getRequireParams());

        if (model.getId() == null) {
            Logger.w(TAG, "------ Warning : Device was unregistered before!! -------");
            return;
        }

        model.destroy(new DeleteInstallationCallback(this, callback, installation));
    }

    private void unregister(boolean isUpdate) {
        if (!isUpdate) {
            deleteInstallation(new UnregisterCallback(this));
        }

        PreferenceHelper.removeUserId(context);

        try {
            if (getGuestUserId() != null) {
                if (userId == null || userId.equalsIgnoreCase(getGuestUserId()))
                    getSharedPreferences().edit().remove("CHK_GUI").apply();
            } else {
                getSharedPreferences().edit().remove("CHK_GUI").apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!isUpdate) {
            getSharedPreferences().edit().remove("deviceToken").apply();
            getSharedPreferences().edit().remove("installationId").apply();
        }
        PreferenceHelper.removeTopicsFromStorage(getApplicationContext());
        getSharedPreferences().edit().remove("subscriptionDirty").apply();
        getSharedPreferences().edit().remove("offlineCache").apply();
        getSharedPreferences().edit().remove("pendingInAppMsgs").apply();
        getSharedPreferences().edit().remove("dataCache").apply();

        channels = new String[]{"default"};

        PushService.performAction(getApplicationContext(), "DISCONNECT");
    }

    public AdpPushClient disableDeliveryTopic() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean("deliveryTopicEnabled", false);
        editor.apply();
        return this;
    }

    public AdpPushClient enableDeliveryTopic() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean("deliveryTopicEnabled", true);
        editor.apply();
        return this;
    }

    public boolean deliveryTopicEnabled() {
        return getSharedPreferences().getBoolean("deliveryTopicEnabled", false);
    }

    private void updateInstallation(final Map<String, Object> attrs) {
        updateInstallation(attrs, new UpdateInstallationCallback(this));
    }

    public void makeSubsDirty() {
        getSharedPreferences().edit().putBoolean("subscriptionDirty", true).apply();
    }

    public void getStatus(final Callback<ConnectionStatus> callback) {

        if (!PushService.isRunning(getApplicationContext())) {
            callback.onSuccess(ConnectionStatus.DISCONNECTED);
            return;
        }

        MessageUtils instance = MessageUtils.getInstance(getApplicationContext());
        callback.onSuccess(instance.getStatus());
    }

    public void subscribe(String channel, Callback callback) {
        subscribe(channel, false, callback);
    }

    public void subscribe(String channel, boolean mute, Callback callback) {
        if (isDisabledSdk()) {
            return;
        }

        if (!isEnabledRealtime()) {
            return;
        }

        if (!mute) {
            Set<String> list = new HashSet<>(Arrays.asList(channels));
            list.add(convertChannelName2OldConvention(channel));
            PreferenceHelper.setTopics(getApplicationContext(), list);
            channels = list.toArray(new String[list.size()]);
            updateInstallation(new HashMap<>());
            if (channel.startsWith("public/") || !channel.startsWith("private/")) {
                ChabokFirebaseMessaging.subscribe(channel);
            }
        }

        createOrUpdateNotificationChannel(channel, ChabokFirebaseMessaging.getTopicDisplayName(channel));

        MessageUtils messageUtils = MessageUtils.getInstance(getApplicationContext());
        messageUtils.subscribe(channel, mute, callback);
    }

    public String[] getSubscriptions() {
        List<String> subscriptions = new ArrayList<>();
        for (String channel : channels) {
            subscriptions.add(convertChannelName2newConvention(channel));
        }
        return subscriptions.toArray(new String[subscriptions.size()]);
    }

    /**
     * Converts the channelName to new patterns. If the channelName is started with private/, leave it as is.
     * If the channelName is started with public/, remove it. Otherwise make it private/channelName.
     *
     * @param channelName the channel name to unify
     * @return Unified channel name
     */
    private String convertChannelName2newConvention(String channelName) {
        if (channelName.startsWith("private/")) {
            return channelName;
        } else if (channelName.startsWith("public/")) {
            return channelName.substring(channelName.indexOf("/") + 1);
        } else {
            return "private/" + channelName;
        }
    }

    /**
     * Converts the channelName to old patterns. If the channelName is started with public/, leave it as is.
     * If the channelName is started with private/, remove it. Otherwise make it public/channelName.
     *
     * @param channelName the channel name to unify
     * @return Unified channel name
     */
    private String convertChannelName2OldConvention(String channelName) {
        if (channelName.startsWith("private/")) {
            return channelName.substring(channelName.indexOf("/") + 1);
        } else if (channelName.startsWith("public/")) {
            return channelName;
        } else {
            return "public/" + channelName;
        }
    }

    public void publish(String channel, String body, Callback callback) {
        if (isDisabledSdk()) {
            return;
        }
        if (!isEnabledRealtime()) {
            return;
        }
        if (channel.contains("/")) {
            if (callback != null) {
                callback.onFailure(new Throwable("Channel should not contain slashes"));
            }
            return;
        }

        PushMessage message = new PushMessage();
        message.setId(UUID.randomUUID().toString());
        message.setCreatedAt(System.currentTimeMillis());
        message.setBody(body);
        message.setChannel(channel);
        MessageUtils messageUtils = MessageUtils.getInstance(getApplicationContext());
        messageUtils.publish(message, callback);
    }

    public void publish(String user, String channel, String body, Callback callback) {
        if (isDisabledSdk()) {
            return;
        }
        if (!isEnabledRealtime()) {
            return;
        }
        if (channel.contains("/") || user.contains("/")) {
            if (callback != null) {
                callback.onFailure(new Throwable("Channel or user should not contain slashes"));
            }
            return;
        }

        PushMessage message = new PushMessage();
        message.setId(UUID.randomUUID().toString());
        message.setCreatedAt(System.currentTimeMillis());
        message.setBody(body);
        message.setChannel(channel);
        message.setUser(user);
        MessageUtils messageUtils = MessageUtils.getInstance(getApplicationContext());
        messageUtils.publish(message, callback);
    }

    public void publish(PushMessage message, Callback callback) {
        if (isDisabledSdk()) {
            return;
        }
        if (!isEnabledRealtime()) {
            return;
        }
        if (message.getUser().contains("/") || message.getChannel().contains("/")) {
            if (callback != null) {
                callback.onFailure(new Throwable("Channel or user should not contain slashes"));
            }
            return;
        }

        MessageUtils messageUtils = MessageUtils.getInstance(getApplicationContext());
        messageUtils.publish(message, callback);
    }

    public void unsubscribe(String channel, Callback callback) {
        if (isDisabledSdk()) {
            return;
        }

        if (!isEnabledRealtime()) {
            return;
        }

        Set<String> list = new HashSet<>(Arrays.asList(channels));
        list.remove(convertChannelName2OldConvention(channel));
        PreferenceHelper.setTopics(getApplicationContext(), list);
        channels = list.toArray(new String[list.size()]);
        updateInstallation(new HashMap<String, Object>());
        if (channel.startsWith("public/") || !channel.startsWith("private/")) {
            ChabokFirebaseMessaging.unsubscribe(channel);
        }

        if (hasNotificationChannel(channel)) {
            deleteNotificationChannel(channel);
        }

        MessageUtils instance = MessageUtils.getInstance(
                getApplicationContext());

        synchronized (MessageUtils.class) {
            if (!instance.isConnected()) {
                Logger.w(MessageUtils.TAG, "No Connection or not connected, How to unsub?");
                callback.onFailure(new Exception("Not Connected"));
                return;
            }
            String path = instance.channelPath(channel);

            new UnsubscribeTask(instance, path, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    new Void[]{null, null, null});
        }
    }

    public void subscribeEvent(String event, Callback callback) {
        subscribeEvent(event, "+", false, callback);
    }

    public void subscribeEvent(String event, boolean mute, Callback callback) {
        subscribeEvent(event, "+", mute, callback);
    }

    public void subscribeEvent(String event, String userId, Callback callback) {
        subscribeEvent(event, userId, false, callback);
    }

    public void subscribeEvent(String event, String userId, boolean mute, Callback callback) {
        if (isDisabledSdk()) {
            return;
        }

        if (!isEnabledRealtime()) {
            return;
        }

        MessageUtils messageUtils = MessageUtils.getInstance(getApplicationContext());
        messageUtils.subscribeEvent(event, userId, mute, callback);
    }

    public void unsubscribeEvent(String event, Callback callback) {
        unsubscribeEvent(event, "+", callback);
    }

    public void unsubscribeEvent(String event, String userId, Callback callback) {
        if (isDisabledSdk()) {
            return;
        }

        if (!isEnabledRealtime()) {
            return;
        }

        MessageUtils instance = MessageUtils.getInstance(
                getApplicationContext());
        synchronized (MessageUtils.class) {
            if (!instance.isConnected()) {
                Logger.w(MessageUtils.TAG, "No Connection or not connected, Delay event unsubscribe");
                callback.onFailure(new Exception("Not Connected"));
                return;
            }
            String path = instance.eventPath(event, userId);

            new UnsubscribeEventTask(instance, path, callback).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{null, null, null});
        }
    }

    public void publishMessageEvent(String type, String messageId) {
        if (isDisabledSdk()) {
            return;
        }
        try {
            JSONObject data = new JSONObject();
            long ts = System.currentTimeMillis();
            data.put("ts", ts);
            emit(EventType.event, type, messageId, data, true, false);
        } catch (Exception e) {
            Logger.e(TAG, "Couldnt publish message event " + messageId, e);
        }

    }

    public final void emit(EventType type, String eventName, String roomOrParticipant, JSONObject data,
                     boolean persist, boolean qos) {
        String messageData = "";

        if (data != null) {
            messageData = data.toString();
            Logger.d(TAG, "emit: data: " + messageData + " , subject: " + roomOrParticipant);
        }

        MessageUtils messageUtils = MessageUtils.getInstance(getApplicationContext());

        String path;
        switch (type) {
            case event:
                path = messageUtils.eventPath(eventName, roomOrParticipant);
                break;
            case track:
                path = "app/" + messageUtils.appId + "/track/" + eventName + "/" + roomOrParticipant;
                break;
            default:
                path = messageUtils.eventPath(eventName, roomOrParticipant);
                break;
        }

        messageUtils.send(path, messageData, persist, qos, new SendCallback(messageUtils));
    }

    @Deprecated
    public void publishBackground(String eventName, JSONObject data) {
        if (isDisabledSdk()) {
            return;
        }

        if (eventName == null || eventName.isEmpty()) {
            Logger.e(TAG, "eventName parameter is null. Please, provide an eventName");
            return;
        }

        if (data == null) {
            Logger.e(TAG, "data parameter is null. Please, provide a data");
            return;
        }

        JSONObject backgroundData = new JSONObject();
        JSONObject wrappedData = new JSONObject();
        try {
            if (!eventName.equals("geo")) {
                wrappedData.put("data", data);
                data = wrappedData;
            }
            data.put("eventName", eventName);
            data.put("id", UUID.randomUUID().toString());
            data.put("createdAt", System.currentTimeMillis());
            backgroundData.put("type", 3);
            backgroundData.put("data", data);
            NotificationEvent event = new NotificationEvent(backgroundData, NotificationStatus.PublishInBackground);
            eventBus.post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void publishEvent(String eventName, Bundle data) {
        publishEvent(eventName, data, true, false);
    }

    public void publishEvent(String eventName, Bundle data, boolean persist) {
        publishEvent(eventName, data, persist, false);
    }

    public void publishEvent(String eventName, Bundle data, boolean persist, boolean qos) {
        if (isDisabledSdk()) {
            return;
        }

        if (eventName == null || eventName.isEmpty()) {
            Logger.e(TAG, "eventName parameter is null. Please, provide an eventName");
            return;
        }

        if (data == null) {
            Logger.e(TAG, "data parameter is null. Please, provide a data");
            return;
        }

        JSONObject meta = prepareMetaData(data);
        JSONObject dataJSONObject = AttributeUtils.bundleToJson(data);
        JSONObject eventJSONObject = new JSONObject();
        try {
            boolean isMatchUser = eventName.contentEquals("matchUserFeedback") && (get().getAppId().contentEquals("FEEDBACK_DEV_APP_ID") || get().getAppId().contentEquals("FEEDBACK_DEMO_APP_ID"));

            if (eventName.contentEquals("geo") || isMatchUser) {
                dataJSONObject.put("id", UUID.randomUUID().toString());
                dataJSONObject.put("createdAt", System.currentTimeMillis());
                if (meta != null) {
                    dataJSONObject.put(META_DATA, meta);
                }
            } else {
                eventJSONObject.put("id", UUID.randomUUID().toString());
                eventJSONObject.put("createdAt", System.currentTimeMillis());
                eventJSONObject.put("data", dataJSONObject);
                if (meta != null) {
                    eventJSONObject.put(META_DATA, meta);
                }
                dataJSONObject = eventJSONObject;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dataJSONObject = eventJSONObject;
        }

        if (getInstallationId() == null) {
            eventBus.register(new PendingBundleEvent(this, eventName, dataJSONObject, persist, qos));
        } else {
            Logger.d(TAG, "publishEvent: sending data, event: " + eventName);
            emit(EventType.event, eventName, getInstallationId(), dataJSONObject, persist, qos);
        }
    }

    public void publishEvent(String eventName, JSONObject data) {
        publishEvent(eventName, data, true, false);
    }

    public void publishEvent(String eventName, JSONObject data, boolean persist) {
        publishEvent(eventName, data, persist, false);
    }

    public void publishEvent(String eventName, JSONObject data, boolean persist, boolean qos) {
        if (isDisabledSdk()) {
            return;
        }

        if (eventName == null || eventName.isEmpty()) {
            Logger.e(TAG, "eventName parameter is null. Please, provide an eventName");
            return;
        }

        if (data == null) {
            Logger.e(TAG, "data parameter is null. Please, provide a data");
            return;
        }

        JSONObject dataJSONObject = new JSONObject();
        try {
            Boolean isMatchUser = eventName.contentEquals("matchUserFeedback") && (get().getAppId().contentEquals("FEEDBACK_DEV_APP_ID") || get().getAppId().contentEquals("FEEDBACK_DEMO_APP_ID"));

            if (!eventName.contentEquals("geo") && !isMatchUser) {
                dataJSONObject.put("id", UUID.randomUUID().toString());
                dataJSONObject.put("createdAt", System.currentTimeMillis());
                dataJSONObject.put("data", data);
            } else {
                data.put("id", UUID.randomUUID().toString());
                data.put("createdAt", System.currentTimeMillis());
                dataJSONObject = data;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (getInstallationId() == null) {
            eventBus.register(new PendingEvent(this, eventName, dataJSONObject, persist, qos));
        } else {
            Logger.d(TAG, "publishEvent: sending data, event: " + eventName);
            emit(EventType.event, eventName, getInstallationId(), dataJSONObject, persist, qos);
        }
    }

    public boolean isConnected() {
        if (isDisabledSdk()) {
            return false;
        } else {
            return adapter != null && adapter.isConnected();
        }
    }

    public AdpPushClient notify(Object event) {
        if (eventBus != null) {
            eventBus.post(event);
        }
        return this;
    }

    public AdpPushClient removePushListener(Object event) {
        return removeListener(event);
    }

    public AdpPushClient removeListener(Object event) {
        if (eventBus.isRegistered(event))
            eventBus.unregister(event);
        return this;
    }

    public AdpPushClient setPushListener(Object event) {
        return addListener(event);
    }

    public void createOrUpdateNotificationChannel(String channelId, String channelName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            new ChannelBuilder(channelId, getApplicationContext()).setChannelName(channelName).build();
        }
    }

    public boolean hasNotificationChannel(String channel) {
        if (channel == null) {
            return false;
        }
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null && notificationManager.getNotificationChannel(channel) != null;
    }

    public void deleteNotificationChannel(String channelId) {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null) {
                notificationManager.deleteNotificationChannel(channelId);
            }
        } else {
            Logger.d(TAG, "Couldn't delete notification channel, because is require api level 26");
        }
    }

    public void setDefaultNotificationChannel(String channelName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createOrUpdateNotificationChannel("default", channelName);
        }
    }

    public static boolean isDisabledSdk() {
        if (disableSdk) {
            Logger.w(TAG, "Chabok has been disabled by calling setDisableSdk(boolean) method.");
            return true;
        }

        return false;
    }

    public static void setDisableSdk(boolean disable) {
        disableSdk = disable;
        if (disableSdk) {
            Logger.w(TAG, "Chabok has been disabled.");
        }
    }

    public static void setLogLevel(LogLevel level) {
        Logger.setLogLevel(level);
    }

    public Class getNotifActivityClass(Bundle notificationData) throws ClassNotFoundException {
        Class notifActivityClass = getActivityClass();

        String messageFrom = notificationData.getString("title");
        if (messageFrom == null) {
            messageFrom = notificationData.getString("messageFrom");
        }

        for (NotificationHandler notificationHandler : handlers) {
            // Allow each notification handler to decide on how to handle the notification
            // and our activityClass might get modified by these handlers
            Class activityClassOverride = notificationHandler.getActivityClass(
                    new ChabokNotification(
                            notificationData.getString("messageId"),
                            messageFrom,
                            notificationData.getString("message"),
                            Integer.valueOf(notificationData.getString("androidBadge", "0")),
                            notificationData
                    )
            );

            // we choose last valid taker
            if (activityClassOverride != null) {
                notifActivityClass = activityClassOverride;
            }
        }

        return notifActivityClass;
    }

    public void setNotificationIcon(int icon) {
        this.notificationIcon = icon;
    }

    public void setNotificationIconSilhouette(int icon) {
        this.notificationIconSilhouette = icon;
    }

    public int getNotificationIcon() {
        if (this.notificationIcon == -1) {
            try {
                int resourceId = getDefaultNotificationIconIdFromMetadata();
                if (resourceId >= 0) {
                    return resourceId;
                }
                PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
                return getApplicationContext().getPackageManager().getApplicationInfo(packageInfo.packageName, 0).icon;
            } catch (PackageManager.NameNotFoundException ignored) {
                return -1;
            }
        } else {
            return this.notificationIcon;
        }
    }

    public int getNotificationIconSilhouette() {
        return this.notificationIconSilhouette == -1 ? getNotificationIcon() : this.notificationIconSilhouette;
    }

    public int getDefaultNotificationIconIdFromMetadata() {
        try {
            if (AdpPushClient.context != null) {
                PackageManager packageManager = AdpPushClient.context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(AdpPushClient.context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = applicationInfo.metaData;
                if (bundle != null) {
                    int iconResId = -1;
                    if (bundle.containsKey(AdpPushClient.FB_DEFAULT_NOTIFICATION_ICON)) {
                        iconResId = bundle.getInt(AdpPushClient.FB_DEFAULT_NOTIFICATION_ICON);
                        if (iconResId >= 0) {
                            return iconResId;
                        }
                    }
                    if (bundle.containsKey(AdpPushClient.CHABOK_DEFAULT_NOTIFICATION_ICON)) {
                        iconResId = bundle.getInt(AdpPushClient.CHABOK_DEFAULT_NOTIFICATION_ICON);
                    }
                    return iconResId;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "getDefaultNotificationIconFromMetadata: NameNotFoundException -->", e);
        } catch (NullPointerException e) {
            Logger.e(TAG, "getDefaultNotificationIconFromMetadata: NullPointerException -->", e);
        }
        return -1;
    }

    public int getDefaultNotificationColorFromMetadata() {
        try {
            if (AdpPushClient.context != null) {
                PackageManager packageManager = AdpPushClient.context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(AdpPushClient.context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = applicationInfo.metaData;
                if (bundle != null) {
                    int colorResId = -1;
                    if (bundle.containsKey(AdpPushClient.FB_DEFAULT_NOTIFICATION_COLOR)) {
                        colorResId = bundle.getInt(AdpPushClient.FB_DEFAULT_NOTIFICATION_COLOR);
                        if (colorResId >= 0) {
                            return AdpPushClient.context.getResources().getColor(colorResId);
                        }
                    }
                    if (bundle.containsKey(AdpPushClient.CHABOK_DEFAULT_NOTIFICATION_COLOR)) {
                        colorResId = bundle.getInt(AdpPushClient.CHABOK_DEFAULT_NOTIFICATION_COLOR);
                    }
                    return AdpPushClient.context.getResources().getColor(colorResId);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "getDefaultNotificationColorFromMetadata: NameNotFoundException -->", e);
        } catch (NullPointerException e) {
            Logger.e(TAG, "getDefaultNotificationColorFromMetadata: NullPointerException -->", e);
        } catch (Exception e) {
            Logger.e(TAG, "getDefaultNotificationColorFromMetadata: Exception -->", e);
        }

        return -1;
    }

    public boolean isAdvertisingIdEnabled() {
        try {
            if (AdpPushClient.context != null) {
                PackageManager pm = AdpPushClient.context.getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(AdpPushClient.context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                if (bundle != null) {
                    String advertisingIdEnabled = bundle.getString(AdpPushClient.ADVERTISING_ID_ENABLED);
                    if (advertisingIdEnabled != null && advertisingIdEnabled.toLowerCase().equals("disable")) {
                        return false;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "isAdvertisingIdEnabled: NameNotFoundException -->", e);
        } catch (NullPointerException e) {
            Logger.e(TAG, "isAdvertisingIdEnabled: NullPointerException -->", e);
        }

        return true;
    }

    @Deprecated
    public boolean isChabokPushNotification(Bundle data) {
        if (data != null) {
            return data.containsKey("fromChabok");
        }
        return false;
    }

    @Deprecated
    public boolean isChabokPushNotification(Map<String, String> event) {
        if (event != null) {
            return event.containsKey("fromChabok");
        }
        return false;
    }

    public final synchronized void getToken(final boolean update) {
        Logger.d(TAG, String.format(Locale.getDefault(), "getToken called in `%s` Thread (%d)", Thread.currentThread().getName(), Thread.currentThread().getId()));
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new TokenCompleteListener(this, update))
                .addOnCanceledListener(new TokenCanceledListener(this, update));
    }

    public final void retryRegistrationBackoff() {
        installationRetries = installationRetries + 1;
        if (installationRetries <= TOTAL_RETRIES) {
            RetryRegistrationTask task = new RetryRegistrationTask(this);
            long backoff = Math.max((long) Math.pow(2, installationRetries), 32);
            Logger.d(TAG, String.format(Locale.getDefault(), "retryRegistration with `%d` seconds Backoff", backoff));
            worker.schedule(task, backoff, TimeUnit.SECONDS);
        }
    }

    private static final ScheduledExecutorService tokenWorker =
            Executors.newSingleThreadScheduledExecutor();

    public final void retryGetTokenBackoff() {
        tokenRetries = tokenRetries + 1;
        if (tokenRetries <= 5) {
            RetryTokenTask task = new RetryTokenTask(this);
            long backoff = Math.max((long) Math.pow(2, tokenRetries), 10);
            Logger.d(TAG, String.format(Locale.getDefault(), "retryGetToken with `%d` seconds Backoff", backoff));
            tokenWorker.schedule(task, backoff, TimeUnit.SECONDS);
        }
    }

    private PendingIntent getBackgroundIntent() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), PushService.class);
        intent.setAction("BackgroundTimeExceeded");
        return PendingIntent.getService(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    public final void startBackgroundTimer() {
        AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        PendingIntent backgroundIntent = getBackgroundIntent();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 170000L, backgroundIntent);
            return;
        }
        alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 170000L, backgroundIntent);
    }

    public final void resetBackgroundTimer() {
        AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        alarmManager.cancel(getBackgroundIntent());
    }

    public void launchSingleTaskUri(String uri, String debugMessage) {
        try {
            if (!uri.contains("://")) {
                uri = "http://" + uri;
            }
            Intent launchIntent = new Intent(Intent.ACTION_VIEW);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            launchIntent.setData(Uri.parse(uri));
            Logger.d(Logger.TAG, debugMessage + " " + uri);
            AdpPushClient.context.startActivity(launchIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendEventData(JSONArray data, final Callback callback) {

        if (data == null) {
            String msg = "Please provide a data parameter";
            Logger.e(TAG, msg);
            callback.onFailure(new Throwable(msg));
            return;
        }

        if (AdpPushClient.get().getInstallationId() == null) {
            String msg = "Not initialized yet to send fallback event...";
            Logger.e(TAG, msg);
            callback.onFailure(new Throwable(msg));
            return;
        }

        Map event = new HashMap();

        long createdAt = System.currentTimeMillis();
        String userId = getUserId();
        String installationId = getInstallationId();

        event.put("createdAt", createdAt);
        event.put("userId", userId);
        event.put("installationId", installationId);
        event.put("deviceType", "android");
        event.put("eventData", data);

        try {
            Integer byteSize = String.valueOf(i.JsonUtil.toJson(event)).replaceAll("(\\\\.)", "/").length();

            String deviceType = event.get("deviceType").toString();
            String sessionId = AdpPushClient.get().getManufacturerId(userId, installationId, deviceType, createdAt, byteSize);

            if (sessionId != null) {
                event.put("sessionId", sessionId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d(TAG, "-- Sending eventData");
        getLocalInstallation().events(event, callback);
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return PreferenceHelper.getUserId(getApplicationContext());
    }

    public String getReregisteredFrom() {
        return PreferenceHelper.getReregisteredFrom(getApplicationContext());
    }

    public String getInstallationId() {
        String installationIdEncrypted = getSharedPreferences().getString("installationId", null);

        String installationIdsJson = CryptoUtils.decrypt(context, installationIdEncrypted);
        if (installationIdsJson != null) {
            try {
                JSONArray installationIds = new JSONArray(installationIdsJson);
                Object installationId = installationIds.get(0);
                return (String) installationId;
            } catch (JSONException e) {
                String errorMessage = "Cannot parse installation id '" + installationIdsJson + "'";
                Logger.e(TAG, errorMessage, e);
                return null;
            }
        }

        return null;
    }

    public final void updateLaunchStats() {
        lastLaunchTime = getSharedPreferences().getLong(APPLICATION_LAUNCH_TS, -1);
        int launched = getSharedPreferences().getInt(APPLICATION_LAUNCH, 0);
        launched = launched + 1;
        getSharedPreferences().edit().putInt(APPLICATION_LAUNCH, launched).apply();
        getSharedPreferences().edit().putLong(APPLICATION_LAUNCH_TS, System.currentTimeMillis()).apply();
        isLaunched = true;
    }

    private AdpPushClient register(String newUserId) {
        return register(newUserId, new String[]{}, null);
    }

    private AdpPushClient register(String newUserId, Callback<String> callback) {
        return register(newUserId, new String[]{}, callback);
    }

    public Callback<String> registerCallback;

    private AdpPushClient register(final String newUserId, final String[] tags, final Callback<String> callback) {
        if (isDisabledSdk()) return pushClientInstance;

        if (newUserId == null || newUserId.trim().equals("") || newUserId.trim().equals("null")) {
            String errorMessage = "Please provide a user ID to register with ADP server: " + newUserId;
            Logger.e(TAG, errorMessage);
            if (callback != null) callback.onFailure(new IllegalArgumentException(errorMessage));

            return pushClientInstance;
        }

        if (!isValid(newUserId)) {
            String errorMessage = "User ID is not valid: " + newUserId;
            Logger.e(TAG, errorMessage);
            if (callback != null) callback.onFailure(new IllegalArgumentException(errorMessage));

            return pushClientInstance;
        }

        String guestUserId = getGuestUserId();
        if (guestUserId != null && !newUserId.contentEquals(guestUserId)) {
            isLoggedIn = true;
            setGuestUserId(null);
        }

        return _register(newUserId, tags, callback);
    }

    private AdpPushClient registerAsGuest() {
        return _registerAsGuest(null, null);
    }

    private AdpPushClient registerAsGuest(String newGuestUserId) {
        return _registerAsGuest(newGuestUserId, null);
    }

    private AdpPushClient registerAsGuest(Callback<String> callback) {
        return _registerAsGuest(null, callback);
    }

    private AdpPushClient registerAsGuest(String newGuestUserId, Callback<String> callback) {
        return _registerAsGuest(newGuestUserId, callback);
    }

    private AdpPushClient _registerAsGuest(String newGuestUserId, Callback<String> callback) {
        if (isDisabledSdk()) return pushClientInstance;

        String guestUserId = getGuestUserId();
        if ((newGuestUserId != null && guestUserId == null) ||
                (newGuestUserId != null && !newGuestUserId.contentEquals(guestUserId))) {
            guestUserId = newGuestUserId;
            setGuestUserId(guestUserId);
        }

        if (guestUserId == null) {
            guestUserId = UUID.randomUUID().toString().replace("-", "");
            setGuestUserId(guestUserId);
        }
        isLoggedIn = false;
        userHash = "";
        return _register(guestUserId, new String[]{}, callback);
    }

    public final AdpPushClient _register(final String newUserId, final String[] tags, final Callback<String> callback) {
        if (isDisabledSdk()) return pushClientInstance;

        if (newUserId == null || newUserId.trim().equals("") || newUserId.trim().equals("null")) {
            String errorMessage = "Please provide a user ID to register with ADP server: " + newUserId;
            Logger.e(TAG, errorMessage);
            if (callback != null) callback.onFailure(new IllegalArgumentException(errorMessage));
            return pushClientInstance;
        }

        if (!isValid(newUserId)) {
            String errorMessage = "User ID is not valid: " + newUserId;
            Logger.e(TAG, errorMessage);
            if (callback != null) callback.onFailure(new IllegalArgumentException(errorMessage));
            return pushClientInstance;
        }

        if (registering) {
            Logger.w(TAG, "Already in registering...");
            eventBus.register(new PendingRegister(this, newUserId, tags, callback));
            return this;
        }
        registerCallback = callback;
        if (this.hasNotificationChannel(getInstallationId())) {
            deleteNotificationChannel(getInstallationId());
        }
        String prevUser = getUserId();

        if (!newUserId.equalsIgnoreCase(prevUser))
            setRegisterTs(System.currentTimeMillis());

        if (prevUser != null && !newUserId.equalsIgnoreCase(prevUser)) {
            return reRegister(newUserId, tags);
        }

        registeredOnce = false;
        userId = newUserId;
        PreferenceHelper.setUserId(context, userId);

        Set<String> list = new HashSet<>(Arrays.asList(channels));
        boolean oldChannels = false;
        List<String> newList = new ArrayList<>();

        for (String tag : tags) {
            String newName = convertChannelName2OldConvention(tag);
            newList.add(newName);
            if (!list.contains(newName)) {
                oldChannels = true;
            }
        }

        list.addAll(newList);
        if (oldChannels) {
            makeSubsDirty();
        }

        PreferenceHelper.setTopics(getApplicationContext(), list);
        channels = list.toArray(new String[list.size()]);

        installationRetries = 0;

        if (!checkPlayServices()) {
            PreferenceHelper.setIsSupportPlayServices(getApplicationContext(), true);
            Logger.w(TAG, "No valid Google Play Services found.");
        } else {
            PreferenceHelper.setIsSupportPlayServices(getApplicationContext(), false);
        }

        getApplicationInstallReferrer();

        doRegister();
        return this;
    }

    private void setRegisterTs(long timeStamp) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong("CHK_REGISTER_TS", timeStamp);
        editor.apply();
    }

    public final long getRegisterTs() {
        return getSharedPreferences().getLong("CHK_REGISTER_TS", 0);
    }

    public void setUserAttributes(Bundle attributes) {
        setUserAttributes(attributes, null);
    }

    private void setUserAttributes(Bundle attributes, Callback callback) {
        if (isDisabledSdk()) return;

        if (attributes == null) {
            String errorMessage = "attributes parameter should have a value. To removing attributes data, provide an empty Bundle";
            Logger.e(TAG, errorMessage);
            if (callback != null)
                callback.onFailure(new IllegalArgumentException(errorMessage));
            return;
        }

        JSONObject meta = this.prepareMetaData(attributes);
        HashMap<String, Object> map = (HashMap) AttributeUtils.bundleToMap(attributes);
        if (map == null) {
            String errorMessage = "cannot convert attributes parameter to map.";
            Logger.e(TAG, errorMessage);
            if (callback != null)
                callback.onFailure(new IllegalArgumentException(errorMessage));
            return;
        }

        saveUserAttributes(map);
        setUserAttributesInternal(map, meta, callback);
    }

    public void setUserAttributes(HashMap<String, Object> attributes) {
        setUserAttributes(attributes, null);
    }

    private void setUserAttributes(HashMap<String, Object> attributes, Callback callback) {
        if (isDisabledSdk()) return;

        if (attributes == null) {
            String errorMessage = "attribute parameter should has a value. To removing attribute data, provide an empty HashMap";

            Logger.e(TAG, errorMessage);
            if (callback != null)
                callback.onFailure(new IllegalArgumentException(errorMessage));
            return;
        }

        JSONObject meta = this.prepareMetaData(attributes);
        saveUserAttributes(attributes);
        setUserAttributesInternal(attributes, meta, callback);
    }

    private JSONObject prepareMetaData(Bundle attributes) {
        if (attributes == null) {
            return null;
        }

        try {
            JSONObject _meta = new JSONObject();
            for (String key : attributes.keySet()) {
                if (attributes.get(key) instanceof Datetime) {
                    _meta.put(key, new JSONObject().put("type", "date"));
                }
            }
            if (_meta.length() > 0) {
                JSONObject meta = new JSONObject();
                meta.put("keys", _meta);
                return meta;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private JSONObject prepareMetaData(JSONObject attributes) {
        if (attributes == null) {
            return null;
        }

        try {
            JSONObject _meta = new JSONObject();
            Iterator<String> keysIT = attributes.keys();
            while (keysIT.hasNext()) {
                String key = keysIT.next();
                if (attributes.get(key) instanceof Datetime) {
                    _meta.put(key, new JSONObject().put("type", "date"));
                    attributes.put(key, ((Datetime) attributes.get(key)).getTime());
                }
            }
            if (_meta.length() > 0) {
                JSONObject meta = new JSONObject();
                meta.put("keys", _meta);
                return meta;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private JSONObject prepareMetaData(HashMap<String, Object> attributes) {
        if (attributes == null) {
            return null;
        }

        try {
            JSONObject _meta = new JSONObject();
            for (String key : attributes.keySet()) {
                if (attributes.get(key) instanceof Datetime) {
                    _meta.put(key, new JSONObject().put("type", "date"));
                    attributes.put(key, ((Datetime) attributes.get(key)).getTime());
                }
            }
            if (_meta.length() > 0) {
                JSONObject meta = new JSONObject();
                meta.put("keys", _meta);
                return meta;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void login(String newUserId) {
        register(newUserId);
    }

    public void login(String newUserId, Callback<String> callback) {
        register(newUserId, callback);
    }

    public void login(String newUserId, HashMap<String, Object> attributes) {
        login(newUserId, attributes, null);
    }

    private void login(String newUserId, HashMap<String, Object> attributes, Callback<String> callback) {
        register(newUserId, new LoginMapCallback(this, attributes, callback));
    }

    public void login(String newUserId, final String[] tags) {
        login(newUserId, tags, null);
    }

    private void login(String newUserId, final String[] tags, final Callback<String> callback) {
        register(newUserId, new LoginTagsCallback(this, tags, callback));
    }

    public void logout() {
        logout(null);
    }

    private void logout(Callback<String> callback) {
        registerAsGuest(callback);
    }

    public void login(String newUserId, final String userHash) {
        this.userHash = userHash;
        register(newUserId);
    }

    private void login(String newUserId, final String userHash, Callback callback) {
        this.userHash = userHash;
        register(newUserId, new UserHashLoginCallback(this, callback));
    }

    public void login(String newUserId, final String attributeTag, final JSONObject data) {
        login(newUserId, attributeTag, data, null);
    }

    private void login(String newUserId, final String attributeTag, final JSONObject data, Callback<String> callback) {
        register(newUserId, new LoginDataCallback(this, attributeTag, data, callback));
    }

    private void addToUserAttributeArray(String attributeName, Integer[] values) {
        addToUserAttributeArrayInternal(attributeName, values, null);
    }

    private void addToUserAttributeArrayInternal(String attributeName, Object[] values, Callback callback) {
        if (isDisabledSdk()) return;

        if (attributeName == null || attributeName.isEmpty()) {
            Logger.e(TAG, "attribute key parameter should has a value.");
            return;
        }

        if (values == null || values.length <= 0) {
            Logger.e(TAG, "attribute values parameter should have a value.");
            return;
        }

        JSONObject meta = new JSONObject();

        try {
            JSONObject _data = new JSONObject()
                    .put("operation", "addToArray")
                    .put("type", "array")
                    .put("value", AttributeUtils.toJsonArray(values));

            meta.put("keys", new JSONObject().put(attributeName, _data));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        setUserAttributesInternal(new HashMap<>(), meta, callback);
    }

    public void addToUserAttributeArray(String attributeName, String value) {
        addToUserAttributeArrayInternal(attributeName, new String[]{value}, null);
    }

    public void addToUserAttributeArray(String attributeName, String[] values) {
        addToUserAttributeArrayInternal(attributeName, values, null);
    }

    private void addToUserAttributeArray(String attributeName, Integer value) {
        addToUserAttributeArrayInternal(attributeName, new Integer[]{value}, null);
    }

    public void removeFromUserAttributeArray(String attributeName, String value) {
        removeFromUserAttributeArrayInternal(attributeName, new String[]{value}, null);
    }

    private void removeFromUserAttributeArray(String attributeName, Integer value) {
        removeFromUserAttributeArrayInternal(attributeName, new Integer[]{value}, null);
    }

    private void removeFromUserAttributeArrayInternal(String attributeName, Object[] values, Callback callback) {
        if (isDisabledSdk()) return;

        if (attributeName == null || attributeName.isEmpty()) {
            Logger.e(TAG, "attribute key parameter should has a value.");
            return;
        }

        if (values == null || values.length <= 0) {
            Logger.e(TAG, "attribute values parameter should have a value.");
            return;
        }

        JSONObject meta = new JSONObject();

        try {
            JSONObject _data = new JSONObject()
                    .put("operation", "removeFromArray")
                    .put("type", "array")
                    .put("value", AttributeUtils.toJsonArray(values));

            meta.put("keys", new JSONObject().put(attributeName, _data));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        setUserAttributesInternal(new HashMap<>(), meta, callback);
    }

    private void removeFromUserAttributeArray(String attributeName, Integer[] values) {
        removeFromUserAttributeArrayInternal(attributeName, values, null);
    }

    public void removeFromUserAttributeArray(String attributeName, String[] values) {
        removeFromUserAttributeArrayInternal(attributeName, values, null);
    }

    public void unsetUserAttribute(String attributeName) {
        unsetUserAttributes(new String[]{attributeName});
    }

    public void unsetUserAttributes(String[] attributes) {
        if (isDisabledSdk()) return;

        if (attributes == null || attributes.length == 0) {
            Logger.e(TAG, "attribute keys parameter should has a value.");
            return;
        }

        JSONObject meta = new JSONObject();

        try {
            JSONObject _meta = new JSONObject();
            for (String attributeName : attributes) {
                _meta.put(attributeName, new JSONObject().put("operation", "unset"));
            }

            meta.put("keys", _meta);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        setUserAttributesInternal(new HashMap<>(), meta, null);
    }

    private void setUserAttributesInternal(HashMap<String, Object> attr, JSONObject meta, Callback callback) {
        if (isRegistered()) {
            Installation installation = getLocalInstallation();
            installation.userInfo(getInstallationId(), attr, meta, new SetAttributesCallback(this, callback));
        }
    }

    public HashMap<String, Object> getUserAttributes() {
        try {
            String userInfoJsonEncrypted = getSharedPreferences().getString("CHK_USER_INFO", null);
            if (userInfoJsonEncrypted != null) {
                JSONObject userInfoJson = new JSONObject(CryptoUtils.decrypt(context, userInfoJsonEncrypted));
                return (HashMap) AttributeUtils.jsonToMap(userInfoJson);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getAppLaunchCount() {
        return getSharedPreferences().getInt(APPLICATION_LAUNCH, 0);
    }

    public long getAppLaunchTime() {
        return getSharedPreferences().getLong(APPLICATION_LAUNCH_TS, System.currentTimeMillis());
    }

    public long getLastAppLaunchTime() {
        return lastLaunchTime;
    }

    public ChabokNotificationAction getLastNotificationAction() {
        return lastNotificationAction;
    }

    public ChabokNotification getLastNotificationData() {
        return lastNotificationData;
    }

    private boolean isEnabledAlertForNotSupportingGcm() {
        return getSharedPreferences().getBoolean("CHK_SHOW_DIALOG_FOR_NOT_SUPPORT_GCM", true);
    }

    public void setEnableAlertForNotSupportingGcm(boolean isEnabled) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean("CHK_SHOW_DIALOG_FOR_NOT_SUPPORT_GCM", isEnabled);
        editor.apply();
    }

    // Derives a session id from the user, installation, device type, time stamp and payload size
    public String getManufacturerId(String userId, String installationId, String deviceType, long timeStamp, Integer itemSize) {
        try {
            // third character of the device type, or 2 when it is shorter
            char manufacturerChar = deviceType.length() > 2 ? deviceType.charAt(2) : '\u0002';

            // last non-zero digit of the time stamp
            long longTimeStamp = Long.parseLong(Long.toString(timeStamp));
            String timeStampToString = Long.toString(longTimeStamp);
            char[] timeStampArrayToChar = timeStampToString.toCharArray();
            int timeStampToInt = 9; // used when every digit is zero

            for (int i = timeStampArrayToChar.length - 1; i >= 0; i--) {
                if (!Character.toString(timeStampArrayToChar[i]).contains("0")) {
                    timeStampToInt = Integer.parseInt(Character.toString(timeStampArrayToChar[i]));
                    break;
                }
            }

            int manufacturerCharPositionModuloTSValue = manufacturerChar % timeStampToInt;
            int randomLengthSlice = Integer.parseInt(Character.toString(timeStampToString.charAt(timeStampToString.length() - 3)));

            // split the time stamp digits at randomLengthSlice and put the modulo between the parts
            char[] timeStampForManufactureArrayChar = Long.valueOf(longTimeStamp).toString().toCharArray();

            long[] secondTimeStampIntArray = new long[timeStampForManufactureArrayChar.length];
            for (int i = 0; i < timeStampForManufactureArrayChar.length; i++) {
                secondTimeStampIntArray[i] = Character.getNumericValue(timeStampForManufactureArrayChar[i]);
            }
            List<Long> firstResTSLengthMO = HashUtils.toList(Arrays.copyOfRange(secondTimeStampIntArray, 0, randomLengthSlice));
            List<Long> secondTsSlices = HashUtils.toList(Arrays.copyOfRange(secondTimeStampIntArray, randomLengthSlice, timeStampToString.length()));
            firstResTSLengthMO.add((long) manufacturerCharPositionModuloTSValue);
            firstResTSLengthMO.addAll(secondTsSlices);

            // insert the payload size in the middle
            StringBuilder lValue = new StringBuilder();
            for (Long l1 : firstResTSLengthMO) {
                lValue.append(Long.toString(l1.longValue()));
            }
            String timeSTampModulo = lValue.toString();
            String timeStampModulo = new StringBuilder(timeSTampModulo).insert(timeSTampModulo.length() / 2, itemSize).toString();

            // userId, installationId and time stamp are joined for the hash
            String timeStampString = Long.toString(timeStamp);
            String localStorage = "";
            if (userId != null && installationId != null && timeStampString != null) {
                String[] joinStrings = new String[]{userId, installationId, timeStampString};
                localStorage = TextUtils.join(HashUtils.getSeparator(), joinStrings);
            }

            String installationKey = localStorage + timeStampModulo;
            return HashUtils.hash(installationKey);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void addTag(final String[] tags, final Callback callback) {
        if (isDisabledSdk()) return;

        if (userId == null) {
            String errorMessage = "userId not initialized yet";
            Logger.e(TAG, errorMessage);
            if (callback != null)
                callback.onFailure(new Throwable(errorMessage));
            return;
        }

        for (String tag : tags) {
            if (TextUtils.isEmpty(tag)) {
                String errorMessage = "addTags: tag is empty";
                Logger.e(TAG, errorMessage);
                if (callback != null)
                    callback.onFailure(new Throwable(errorMessage));
                return;
            }
        }

        Installation installation = getLocalInstallation();
        installation.addTag(tags, callback);
    }

    public void addTag(String tag, Callback callback) {
        if (userId == null) {
            String errorMessage = "userId not initialized yet";
            Logger.e(TAG, errorMessage);
            callback.onFailure(new Throwable(errorMessage));
            return;
        }

        if (TextUtils.isEmpty(tag)) {
            String errorMessage = "addTag: tag is empty";
            Logger.e(TAG, errorMessage);
            callback.onFailure(new Throwable(errorMessage));
            return;
        }

        addTag(new String[]{tag}, callback);
    }

    public void removeTag(final String[] tags, final Callback callback) {
        if (isDisabledSdk()) return;
        if (userId == null) {
            String errorMessage = "userId not initialized yet";
            Logger.e(TAG, errorMessage);
            callback.onFailure(new Throwable(errorMessage));
            return;
        }

        for (String tag : tags) {
            if (TextUtils.isEmpty(tag)) {
                String errorMessage = "removeTag: tag is empty";
                Logger.e(TAG, errorMessage);
                callback.onFailure(new Throwable(errorMessage));
                return;
            }
        }
        Installation installation = getLocalInstallation();
        installation.removeTag(tags, callback);
    }

    public void removeTag(String tag, Callback callback) {
        if (userId == null) {
            String errorMessage = "userId not initialized yet";
            Logger.e(TAG, errorMessage);
            callback.onFailure(new Throwable(errorMessage));
            return;
        }

        if (TextUtils.isEmpty(tag)) {
            String errorMessage = "removeTag: tag is empty";
            Logger.e(TAG, errorMessage);
            callback.onFailure(new Throwable(errorMessage));
            return;
        }

        removeTag(new String[]{tag}, callback);
    }

    public void requestVerificationCode(String emailOrMobile, Callback callback) {
        requestCode(emailOrMobile, callback);
    }

    public void requestVerificationCode(String userId, String emailOrMobile, Callback callback) {
        if (isDisabledSdk()) return;

        i.Repository repository = adapter.createRepository("verification");
        Map args = new HashMap<>();
        args.put("userId", userId);
        args.put("appId", appId);
        args.put("media", emailOrMobile);
        repository.invokeStaticMethod("requestCode", args, new RequestVerificationCallback(this, callback));
    }

    private void requestCode(String emailOrMobile, Callback callback) {
        if (isDisabledSdk()) return;

        adapter.createRepository("verification").requestCode(emailOrMobile, new RequestCodeCallback(this, callback));
    }

    public void verifyUserCode(String userId, String code, Callback callback) {
        if (isDisabledSdk()) return;

        i.Repository repository = adapter.createRepository("verification");
        Map args = new HashMap<>();
        args.put("userId", userId);
        args.put("code", code);
        repository.invokeStaticMethod("verifyCode", args, new VerifyCodeCallback(this, callback));
    }

    public void track(String eventName) {
        track(eventName, (Bundle) null);
    }

    public void track(String eventName, Bundle attributes) {
        track(eventName, attributes, null);
    }

    private void track(String eventName, Bundle attributes, Callback callback) {
        if (isDisabledSdk()) return;

        if (eventName == null) {
            String errorMessage = "eventName is null, please provide an eventName.";
            Logger.e(TAG, errorMessage);
            if (callback != null)
                callback.onFailure(new IllegalArgumentException(errorMessage));
            return;
        }

        if (eventName.isEmpty()) {
            Logger.e(TAG, "eventName is empty, please provide an eventName.");
            if (callback != null)
                callback.onFailure(new IllegalArgumentException("eventName is null, please provide an eventName."));
            return;
        }

        JSONObject meta = this.prepareMetaData(attributes);
        JSONObject data = AttributeUtils.bundleToJson(attributes);
        trackInternal(eventName, data, meta);
    }

    public void track(String eventName, JSONObject attributes) {
        track(eventName, attributes, null);
    }

    private void track(String eventName, JSONObject attributes, Callback callback) {
        if (isDisabledSdk()) return;

        if (eventName == null) {
            String errorMessage = "eventName is null, please provide an eventName.";
            Logger.e(TAG, errorMessage);
            if (callback != null)
                callback.onFailure(new IllegalArgumentException(errorMessage));
            return;
        }

        if (eventName.isEmpty()) {
            Logger.e(TAG, "eventName is empty, please provide an eventName.");
            if (callback != null)
                callback.onFailure(new IllegalArgumentException("eventName is null, please provide an eventName."));
            return;
        }

        JSONObject meta = this.prepareMetaData(attributes);
        trackInternal(eventName, attributes, meta);
    }

    private void trackInternal(String eventName, JSONObject data, JSONObject meta) {
        JSONObject attrs = new JSONObject();

        try {
            attrs.put("id", UUID.randomUUID().toString());
            attrs.put("createdAt", System.currentTimeMillis());
            if (data != null) {
                if (meta != null) {
                    attrs.put(META_DATA, meta);
                }

                attrs.put("data", data);
            }

            JSONObject influence = EventStore.getInfluence();
            if (influence != null) {
                if (EventStore.isDirect()) {
                    influence.put("direct", EventStore.isDirect());
                }

                attrs.put("influence", influence);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (getInstallationId() == null) {
            eventBus.register(new PendingTrack(this, eventName, attrs));
        } else {
            Logger.d(TAG, "Track event: " + eventName);
            emit(EventType.track, eventName, getInstallationId(), attrs, true, false);
        }
    }

    public void trackRevenue(double amount) {
        trackPurchase("Purchase", new ChabokEvent(amount));
    }

    public void trackPurchase(String eventName, ChabokEvent chabokEvent) {
        if (chabokEvent == null) {
            Logger.e(TAG, "chabokEvent is null, please provide a revenue");
            return;
        }

        if (chabokEvent.revenue < 0) {
            Logger.e(TAG, "Could not track event, Invalid amount");
        }

        JSONObject attrs = new JSONObject();

        try {
            attrs = chabokEvent.data != null ? chabokEvent.data : attrs;
            attrs.put("isRevenue", true);
            attrs.put("value", chabokEvent.revenue);
            if (chabokEvent.currency != null) {
                attrs.put("currency", chabokEvent.currency);
            }

            trackInternal(eventName, attrs, this.prepareMetaData(attrs));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void dismiss() {
        if (isDisabledSdk()) return;

        Logger.i(TAG, "Dismiss AdpPushClient");
        eventBus.unregister(this);
        getForegroundManager().removeListeners();
        this.deferredDataListener = null;
        this.onDeeplinkResponseListener = null;
    }

    private ForegroundManager getForegroundManager() {
        return foreground;
    }

    public boolean isForeground() {
        return getForegroundManager().isForeground();
    }

    public boolean isBackground() {
        return getForegroundManager().isBackground();
    }

    public boolean isFocused() {
        return isForeground() && getActivityClass(getApplicationContext()).getName()
                .equals(getForegroundManager().getActiveActivityClassName());
    }

    public boolean isRegistered() {
        return getSharedPreferences().getString("installationId", null) != null;
    }

    /**
     * Validates the credentials and loads the stored client state.
     *
     * @param appId    Application ID
     * @param apiKey   API key or admin API key
     * @param username Username
     * @param password Password
     */
    private void validateAndPopulate(String appId, String apiKey, String username, String password) {
        if (AdpPushClient.context == null) {
            throw new IllegalArgumentException("No Context passed, Please call AdpPushClient.setApplicationContext(getApplicationContext()) method before Chabok init method.");
        }

        if (username == null) {
            throw new IllegalArgumentException("Please provide your username");
        }
        PreferenceHelper.setUsername(getApplicationContext(), username);

        if (password == null) {
            throw new IllegalArgumentException("Please provide your password");
        }
        PreferenceHelper.setPassword(getApplicationContext(), password);

        if (appId == null) {
            throw new IllegalArgumentException("Pleas provide your application ID");
        }
        String[] apiKeys = appId.split("/");

        if (apiKeys.length > 1) {
            appId = apiKeys[0];
            if (apiKeys.length == 2) {
                Logger.i(Logger.TAG, "SenderId is removed from Chabok SDK v3.0.0. Remove it from appId.");
            }
        }

        this.apiKey = apiKey;
        this.appId = appId;

        PreferenceHelper.setAppId(getApplicationContext(), this.appId);

        Set<String> list = new HashSet<>(Arrays.asList(channels));
        list = PreferenceHelper.getTopics(getApplicationContext(), list);
        channels = list.toArray(new String[list.size()]);
        String notificationSettingsJson = getSharedPreferences().getString("notificationSettings", null);
        if (notificationSettingsJson != null) {
            try {
                notificationSettings = new JSONObject(notificationSettingsJson);
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage(), e);
            }
        }

        Set<String> notifSet = getSharedPreferences().getStringSet("notifs", null);
        if (notifSet != null) {
            notifs.addAll(notifSet);
        }

        // Detect install or upgrade.
        isNewInstall = !getSharedPreferences().getBoolean("chabokInstallation", false);
        installDate = getSharedPreferences().getLong("installDate", -1);
        if (installDate == -1) {
            long installDate = System.currentTimeMillis();
            getSharedPreferences().edit().putLong("installDate", installDate).apply();
            this.installDate = installDate;
        }
    }

    public boolean hasProtectedAppSupport() {
        String deviceManufacturer = getDeviceManufacturer().toLowerCase();
        return !TextUtils.isEmpty(deviceManufacturer) && (deviceManufacturer.contains("huawei")
                || deviceManufacturer.contains("xiaomi"));
    }

    public boolean shouldBeSticky() {
        if (FORCE_STICKY) {
            return true;
        }

        return !isPlayServicesSupported();
    }

    public AdpPushClient setSticky(boolean sticky) {
        FORCE_STICKY = sticky;
        return this;
    }

    public void showProtectedAppSettings(Activity activity, String appName, String title, String message) {
        if (isDisabledSdk()) return;

        showGuide(activity,
                title == null || title.isEmpty()
                        ? "\u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0647\u0627\u06cc \u0645\u062d\u0627\u0641\u0638\u062a \u0634\u062f\u0647"
                        : title,
                message == null || message.isEmpty()
                        ? String.format("\u0628\u0631\u0646\u0627\u0645\u0647 %s \u0628\u0631\u0627\u06cc \u06a9\u0627\u0631\u06a9\u0631\u062f \u062f\u0631\u0633\u062a \u0645\u06cc\u200c\u0628\u0627\u06cc\u0633\u062a \u062f\u0631 \u0644\u06cc\u0633\u062a \u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0647\u0627\u06cc \u0645\u062d\u0627\u0641\u0638\u062a \u0634\u062f\u0647 \u0641\u0639\u0627\u0644 \u0634\u0648\u062f.%n",
                        appName)
                        : message);
    }

    private void showGuide(Activity activity, String mTitle, String mMessage) {
        getApplicationContext();
        SharedPreferences prefs = activity.getSharedPreferences("ProtectedApps", Context.MODE_PRIVATE);

        if (!prefs.getBoolean("skipProtectedAppsMessage", false)) {
            SharedPreferences.Editor edit = prefs.edit();

            Intent intent = new Intent();
            intent.setClassName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.process.ProtectActivity");
            if (isCallable(intent)) {
                CheckBox checkBox = new CheckBox(getApplicationContext());
                checkBox.setTextColor(Color.BLACK);
                checkBox.setText("     \u062f\u06cc\u06af\u0631 \u0627\u06cc\u0646 \u067e\u06cc\u0627\u0645 \u0631\u0627 \u0646\u0634\u0627\u0646 \u0646\u062f\u0647");
                checkBox.setOnCheckedChangeListener(new ProtectedAppsCheckListener(this, edit));

                new AlertDialog.Builder(activity)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(mTitle)
                        .setMessage(mMessage)
                        .setView(checkBox)
                        .setPositiveButton("\u0628\u0631\u0648 \u0628\u0647 \u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0647\u0627\u06cc \u0645\u062d\u0627\u0641\u0638\u062a \u0634\u062f\u0647", new ProtectedAppsOkListener(this))
                        .setNegativeButton("\u0644\u063a\u0648", null)
                        .show();
            } else {
                edit.putBoolean("skipProtectedAppsMessage", true);
                edit.apply();
            }
        }
    }

    public long getInstallReferrerInstallBeginTs() {
        long defaultValue = 0;
        try {
            return getSharedPreferences().getLong("CHK_INSTALL_REF_BEGIN_TS_L", defaultValue);
        } catch (NumberFormatException e) {
            Logger.e("AdpPushLibrary", "Exception happen to get InstallBeginTimestampSeconds", e);
        }
        return defaultValue;
    }

    public long getInstallReferrerClickTs() {
        long defaultValue = 0;
        try {
            return getSharedPreferences().getLong("CHK_INSTALL_REF_CLICK_TS_L", defaultValue);
        } catch (NumberFormatException e) {
            Logger.e("AdpPushLibrary", "Exception happen to get ReferrerClickTimestampSeconds", e);
        }
        return defaultValue;
    }

    public String getInstallReferrer() {
        String defaultValue = null;

        String installReferrer = getSharedPreferences().getString("CHK_INSTALL_REFERRER", defaultValue);
        if (installReferrer == null) {
            return null;
        }
        return CryptoUtils.decrypt(context, installReferrer);
    }

    public boolean hasInstallReferrerData() {
        return getSharedPreferences().contains("CHK_INSTALL_REFERRER") && getSharedPreferences().contains("CHK_INSTALL_REF_CLICK_TS_L") && getSharedPreferences().contains("CHK_INSTALL_REF_BEGIN_TS_L");
    }

    private String getDeviceScreenResolution() {
        int realWidth, realHeight;
        int apiVersion = Build.VERSION.SDK_INT;

        if (currentActivity == null || currentActivity.get() == null) {
            return null;
        }
        Display display = currentActivity.get().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        realWidth = metrics.widthPixels;
        realHeight = metrics.heightPixels;

        if (apiVersion >= 14 && apiVersion < 17) {
            try {
                realWidth = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                realHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (Exception ignored) {
            }
        } else if (apiVersion >= 17) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                realWidth = realSize.x;
                realHeight = realSize.y;
            } catch (Exception ignored) {
            }
        }

        return realWidth + "x" + realHeight;
    }

    public void publishClientEvents(String installationId, JSONArray data) {
        JSONObject dataJSON = new JSONObject();
        try {
            dataJSON.put("id", installationId);
            dataJSON.put("createdAt", System.currentTimeMillis());
            if (data != null) dataJSON.put("eventData", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (getInstallationId() == null) {
            eventBus.register(new PendingClientEvent(this, dataJSON));
        } else {
            Logger.d(TAG, "-- Publish cached data " + data);
            emit(EventType.event, "clientEvent", getInstallationId(), dataJSON, true, false);
        }
    }

    private void isReceivedMessage(final String messageId, Callback callback) {
        MessageUtils.getInstance(getApplicationContext());
        callback.onSuccess(MessageUtils.isMessageReceived(messageId));
    }

    private String getInstallSource() {
        try {
            if (context != null && context.getPackageManager() != null) {
                PackageManager packageManager = context.getPackageManager();
                if (context.getPackageName() != null) {
                    String installerPackageName = packageManager.getInstallerPackageName(context.getPackageName());
                    if (installerPackageName != null) {
                        return installerPackageName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "notSet";
    }

    public void sendInstallReferrer(String referrerId, Context context) {
        long clickTimestamp = System.currentTimeMillis();
        if (referrerId == null || referrerId.length() == 0)
            return;
        AdpPushClient.context = context;

        getSharedPreferences().edit().putString("CHK_RAW_INSTALL_REFERRER", CryptoUtils.encrypt(context, referrerId)).apply();
        getSharedPreferences().edit().putLong("CHK_RAW_INSTALL_REF_CLICK_TS_L", clickTimestamp).apply();
    }

    private String getRawInstallReferrer() {
        String defaultValue = null;
        String installReferrer = getSharedPreferences().getString("CHK_RAW_INSTALL_REFERRER", defaultValue);
        if (installReferrer == null) {
            return null;
        }
        return CryptoUtils.decrypt(context, installReferrer);
    }

    private long getRawInstallReferrerClickTs() {
        long defaultValue = 0;
        try {
            return getSharedPreferences().getLong("CHK_RAW_INSTALL_REF_CLICK_TS_L", defaultValue);
        } catch (NumberFormatException e) {
            Logger.e("AdpPushLibrary", "Exception happen to get RawInstallRefClickTs", e);
        }
        return defaultValue;
    }

    private Map<String, String> getRawInstallReferrerParams() {
        String referrerString = "malformed";
        String rawInstallReferrer = getRawInstallReferrer();
        try {
            referrerString = URLDecoder.decode(rawInstallReferrer, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.d(Logger.TAG, "Referrer decoding failed due to UnsupportedEncodingException. Message: (" + e.getMessage() + ")");
        } catch (IllegalArgumentException e) {
            Logger.d(Logger.TAG, "Referrer decoding failed due to IllegalArgumentException. Message: (" + e.getMessage() + ")");
        } catch (Exception e) {
            Logger.d(Logger.TAG, "Referrer decoding failed. Message: (" + e.getMessage() + ")");
        }

        Logger.v(Logger.TAG, "Referrer to parse (" + referrerString + ")");

        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
        sanitizer.setUnregisteredParameterValueSanitizer(UrlQuerySanitizer.getAllButNulLegal());
        sanitizer.setAllowUnregisteredParamaters(true);
        sanitizer.parseQuery(referrerString);
        Map<String, String> referrer = new HashMap<>();
        for (UrlQuerySanitizer.ParameterValuePair param : sanitizer.getParameterList()) {
            referrer.put(param.mParameter, param.mValue);
        }

        return referrer;

    }

    public static void setDefaultTracker(String defaultTracker) {
        AdpPushClient.defaultTracker = defaultTracker;
    }

    public void updateNotificationSettings(String channel, String notificationSoundName, boolean isEnable) {
        if (notificationSettings == null) {
            notificationSettings = new JSONObject();
        }

        JSONObject settings = new JSONObject();
        notificationSettings.remove(channel);

        try {
            settings.put("sound", notificationSoundName);
            settings.put("alert", isEnable);
            notificationSettings.put(channel, settings);

            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putString("notificationSettings", notificationSettings.toString());
            editor.apply();

            HashMap<String, Object> installationUpdates = new HashMap<>();
            HashMap<String, HashMap> notificationSettings = getNotificationSettings();
            if (notificationSettings != null) {
                installationUpdates.put("notificationSettings", notificationSettings);
            }

            updateInstallation(installationUpdates);
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    public HashMap<String, HashMap> getNotificationSettings() {
        if (notificationSettings != null) {
            HashMap<String, HashMap> notificationSettings = new HashMap<>();
            Iterator<String> keys = this.notificationSettings.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject settings = this.notificationSettings.optJSONObject(key);
                HashMap setting = new HashMap<>();
                setting.put("alert", settings.optString("alert", null));
                setting.put("sound", settings.optString("sound", null));
                notificationSettings.put(key, setting);
            }
            return notificationSettings;
        } else {
            return null;
        }
    }

    public void decrementUserAttribute(String attributeName) {
        this.incrementUserAttribute(attributeName, -1, null);
    }

    public void incrementUserAttribute(String attributeName) {
        this.incrementUserAttribute(attributeName, 1, null);
    }

    private void incrementUserAttribute(String attributeName, Callback callback) {
        incrementUserAttribute(attributeName, 1, callback);
    }

    public void decrementUserAttribute(String attributeName, double incStep) {
        if (isDisabledSdk()) return;

        if (attributeName == null) {
            Logger.e(TAG, "attributeName is null. Please provide an attributeName");
            return;
        }

        HashMap<String, Double> attrs = new HashMap<>();
        attrs.put(attributeName, -incStep);

        incrementUserAttribute(attrs, null);
    }

    public void incrementUserAttribute(String attributeName, double incStep) {
        if (isDisabledSdk()) return;

        if (attributeName == null) {
            Logger.e(TAG, "attributeName is null. Please provide an attributeName");
            return;
        }

        HashMap<String, Double> attrs = new HashMap<>();
        attrs.put(attributeName, incStep);

        incrementUserAttribute(attrs, null);
    }

    private void incrementUserAttribute(String attributeName, double incStep, Callback callback) {
        if (isDisabledSdk()) return;

        if (attributeName == null) {
            String errorMessage = "attributeName is null. Please provide an attributeName";
            Logger.e(TAG, errorMessage);
            if (callback != null)
                callback.onFailure(new IllegalArgumentException(errorMessage));
            return;
        }

        HashMap<String, Double> attrs = new HashMap<>();
        attrs.put(attributeName, incStep);

        incrementUserAttribute(attrs, callback);
    }

    public void decrementUserAttribute(ArrayList<String> attributes) {
        decrementUserAttribute(attributes, null);
    }

    private void decrementUserAttribute(ArrayList<String> attributes, Callback callback) {
        if (isDisabledSdk()) return;

        if (attributes == null) {
            String errorMessage = "attributes is null. Please provide an attribute";
            Logger.e(TAG, errorMessage);
            if (callback != null)
                callback.onFailure(new IllegalArgumentException(errorMessage));
            return;
        }

        HashMap<String, Double> attrs = new HashMap<>();
        for (String attributeName : attributes) {
            attrs.put(attributeName, -1d);
        }
        incrementUserAttribute(attrs, callback);
    }

    public void incrementUserAttribute(ArrayList<String> attributes) {
        incrementUserAttribute(attributes, null);
    }

    private void incrementUserAttribute(ArrayList<String> attributes, Callback callback) {
        if (isDisabledSdk()) return;

        if (attributes == null) {
            String errorMessage = "attributes is null. Please provide an attribute";
            Logger.e(TAG, errorMessage);
            if (callback != null)
                callback.onFailure(new IllegalArgumentException(errorMessage));
            return;
        }

        HashMap<String, Double> attrs = new HashMap<>();
        for (String attributeName : attributes) {
            attrs.put(attributeName, 1d);
        }
        incrementUserAttribute(attrs, callback);
    }

    public void incrementUserAttribute(HashMap<String, Double> attributes) {
        incrementUserAttribute(attributes, null);
    }

    public void decrementUserAttribute(HashMap<String, Double> attributes) {
        decrementUserAttribute(attributes, null);
    }

    private void decrementUserAttribute(HashMap<String, Double> attributes, Callback callback) {
        if (isDisabledSdk()) return;

        if (attributes == null) {
            String errorMessage = "attributes parameter is null. please, provide an attribute";
            Logger.e(TAG, errorMessage);
            if (callback != null)
                callback.onFailure(new IllegalArgumentException(errorMessage));
            return;
        }

        JSONArray attrs = new JSONArray();
        for (Map.Entry<String, Double> entry : attributes.entrySet()) {
            JSONObject attribute = new JSONObject();
            try {
                attribute.put("attribute", entry.getKey());

                attribute.put("value", -entry.getValue().doubleValue());
                attrs.put(attribute);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (isRegistered()) {
            Installation installation = getLocalInstallation();
            installation.incrementAttribute(getInstallationId(), attrs, new IncrementCallback(this, attributes, callback));
        } else {
            Logger.d(TAG, "User not registered yet, try to increment attributes (" + attributes.toString() + ") after send successfully installation request");
            eventBus.register(new PendingDecrementAttributes(this, attributes));
        }
    }

    private void incrementUserAttribute(HashMap<String, Double> attributes, Callback callback) {
        if (isDisabledSdk()) return;

        if (attributes == null) {
            String errorMessage = "attributes parameter is null. please, provide an attribute";
            Logger.e(TAG, errorMessage);
            if (callback != null)
                callback.onFailure(new IllegalArgumentException(errorMessage));
            return;
        }

        JSONArray attrs = new JSONArray();
        for (Map.Entry<String, Double> entry : attributes.entrySet()) {
            JSONObject attribute = new JSONObject();
            try {
                attribute.put("attribute", entry.getKey());
                attribute.put("value", entry.getValue());
                attrs.put(attribute);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (isRegistered()) {
            Installation installation = getLocalInstallation();
            installation.incrementAttribute(getInstallationId(), attrs, new IncrementAttributesCallback(this, attributes, callback));
        } else {
            Logger.d(TAG, "User not registered yet, try to increment attributes (" + attributes.toString() + ") after send successfully installation request");
            eventBus.register(new PendingIncrementAttributes(this, attributes));
        }
    }
}
