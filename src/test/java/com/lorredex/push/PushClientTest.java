package com.lorredex.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.FcmBroadcastProcessor;

import host.AppHost;
import host.Backends;

import ir.brireto.cashbox.activities.SplashActivity;
import ir.brireto.cashbox.analytics.firebase.MessagingService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import pushserver.PushServer;

/**
 * The push SDK as the app starts it (MyApp configures it), against the push server's stand-in, and
 * FCM messages handed over the way Firebase hands them: the app's own handler shows app messages;
 * the SDK's service shows the SDK's.
 */
@RunWith(RobolectricTestRunner.class)
public class PushClientTest {
    private Application app;

    @Before
    public void setUp() {
        Backends.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        Backends.reset();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Firebase's receiver hands the message on and Android names the MESSAGING_EVENT service of
     * the highest priority (returned); the service started with it is the given handler.
     */
    private Class<?> deliver(Bundle data, Class<? extends Service> handler) throws Exception {
        Intent fcm = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(data)
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        new FcmBroadcastProcessor(app).process(fcm);
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(handler, started).create().startCommand(0, 1);
        return Class.forName(started.getComponent().getClassName());
    }

    private Notification shownNotification() throws InterruptedException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    private static String text(Notification notification, String key) {
        return String.valueOf(notification.extras.getCharSequence(key));
    }

    @Test
    public void startsConfiguredAndRegistersWithTheServer() throws Exception {
        PushServer server = PushServer.start();
        waitFor(() -> AdpPushClient.get().getInstallationId() != null
                && server.installation(AdpPushClient.get().getInstallationId()) != null);
        JSONObject installation = server.installation(AdpPushClient.get().getInstallationId());
        assertNotNull("installation saved on the push server", installation);
        assertEquals("cashbox", installation.getString("appId"));
        assertEquals("android", installation.getString("deviceType"));
        assertTrue(AdpPushClient.get().isRegistered());
    }

    @Test
    public void appMessageGoesToTheAppsHandlerAndTapOpensTheApp() throws Exception {
        Bundle data = new Bundle();
        data.putString("title", "Cashbox");
        data.putString("body", "Your loan request was approved");
        assertEquals(MessagingService.class, deliver(data, MessagingService.class));

        Notification notification = shownNotification();
        assertEquals("Cashbox", text(notification, Notification.EXTRA_TITLE));
        assertEquals("Your loan request was approved", text(notification, Notification.EXTRA_TEXT));

        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        AppHost host = new AppHost();
        assertNotNull(host.describe(), host.launch(opened));
    }

    @Test
    public void pushMessageShowsItsNotificationAndTapOpensTheApp() throws Exception {
        Bundle data = new Bundle();
        data.putString("messageId", "msg-1");
        data.putString("title", "Cashbox");
        data.putString("message", "Your share was paid");
        data.putString("fromChabok", "true");
        deliver(data, ChabokFirebaseMessaging.class);

        Notification notification = shownNotification();
        assertEquals("Cashbox", text(notification, Notification.EXTRA_TITLE));
        assertEquals("Your share was paid", text(notification, Notification.EXTRA_TEXT));

        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("tapping the notification starts an activity", opened);
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        AppHost host = new AppHost();
        assertNotNull(host.describe(), host.launch(opened));
    }
}
