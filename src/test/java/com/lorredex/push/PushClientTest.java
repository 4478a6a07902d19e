package com.lorredex.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.lorredex.push.config.Environment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import pushserver.PushServer;

/**
 * The push SDK started the way the app's Application starts it (setApplicationContext, then
 * configureEnvironment), against the push server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PushClientTest {

    /** Stands for the app's launcher while the manifest names none that is in the build. */
    public static class LauncherActivity extends Activity {
    }

    private Application app;
    private PushServer server;

    @Before
    public void startApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        if (app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()) == null) {
            ComponentName launcher = new ComponentName(app, LauncherActivity.class);
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        }
        server = PushServer.start();
        server.pointAppAt(app);
        AdpPushClient.setApplicationContext(app);
        AdpPushClient.configureEnvironment(Environment.PRODUCTION);
    }

    @After
    public void resetSdk() throws Exception {
        setStatic(AdpPushClient.class, "pushClientInstance", null);
        setStatic(AdpPushClient.class, "lifecycleCallbacks", null);
        setStatic(ForegroundManager.class, "instance", null);
        setStatic(core.MessageUtils.class, "instance", null);
        setStatic(de.greenrobot.event.EventBus.class, "defaultInstance", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject ourInstallation() {
        String id = AdpPushClient.get().getInstallationId();
        return id == null ? null : server.installation(id);
    }

    @Test
    public void startsConfiguredAndRegistersWithTheServer() throws Exception {
        waitFor(() -> ourInstallation() != null);

        JSONObject installation = ourInstallation();
        assertNotNull("installation saved on the push server", installation);
        assertEquals("cashbox", installation.getString("appId"));
        assertEquals(AdpPushClient.get().getUserId(), installation.getString("userId"));
        assertEquals("android", installation.getString("deviceType"));
        assertEquals(AdpPushClient.SDK_VERSION, installation.getString("appVersion"));
        assertTrue(AdpPushClient.get().isRegistered());
    }

    @Test
    public void fcmMessageShowsItsNotificationAndTapOpensTheApp() throws Exception {
        ChabokFirebaseMessaging service = Robolectric.setupService(ChabokFirebaseMessaging.class);
        Bundle message = new Bundle();
        message.putString("messageId", "msg-1");
        message.putString("title", "Cashbox");
        message.putString("message", "Your loan request was approved");
        message.putString("fromChabok", "true");
        service.onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Cashbox", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your loan request was approved",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("tapping the notification starts an activity", started);
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName(),
                started.getComponent().getClassName());
    }
}
