/*
 * Robolectric tests that start the app's push client through Backends and check it against
 * PushServer. One waits until AdpPushClient has an installation id and the server holds an
 * installation for it. The other launches the app, waits for MessageUtils to report a connection,
 * leaves the app, sends a message through the server and expects the SDK's notification, whose tap
 * brings an app screen back.
 */
package com.lorredex.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import core.MessageUtils;

import host.AppHost;
import host.Backends;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import pushserver.PushServer;

/**
 * The push SDK as the app starts it (MyApp configures it), against the push server's stand-in and
 * its realtime server, with the SDK's service run by the host.
 */
@RunWith(RobolectricTestRunner.class)
public class PushClientTest {
    /**
     * The application instance MessageUtils is looked up with.
     */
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

    /**
     * Polls for up to 15 seconds, idling the main looper on each pass so posted work runs. On
     * timeout it returns without failing, leaving the asserts that follow to report the problem.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs whatever the final check left posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsConfiguredAndRegistersWithTheServer() throws Exception {
        PushServer server = PushServer.start();
        // Waits both for the id and for the server to hold an installation for it.
        waitFor(() -> AdpPushClient.get().getInstallationId() != null
                && server.installation(AdpPushClient.get().getInstallationId()) != null);
        JSONObject installation = server.installation(AdpPushClient.get().getInstallationId());
        assertNotNull("installation saved on the push server", installation);
        assertEquals("cashbox", installation.getString("appId"));
        assertEquals("android", installation.getString("deviceType"));
        assertTrue(AdpPushClient.get().isRegistered());
    }

    @Test
    public void realtimeMessageFromThePushServerShowsTheSdksNotificationAndTapOpensTheApp() throws Exception {
        AppHost host = new AppHost();
        host.launch(Backends.launcherActivity());
        // Waits up to 30 seconds for the realtime connection. The loop ends silently on timeout.
        long deadline = System.currentTimeMillis() + 30000;
        while (!MessageUtils.getInstance(app).isConnected() && System.currentTimeMillis() < deadline) {
            host.settle();
        }
        // Out of the app (back twice), the SDK shows what comes over its realtime connection as a notification.
        host.back();
        host.back();
        // Two backs leave no app screen, so the message below can only show as a notification.
        assertEquals("(no screen)", host.describe());
        PushServer.start().send(AdpPushClient.get().getInstallationId(), "Cashbox", "Your share was paid");
        host.settle();
        assertTrue(host.notifications().toString(), host.notifications().contains("Cashbox: Your share was paid"));
        // The notification is tapped by its text.
        host.tap("Your share was paid");
        assertNotNull("the app opens", host.current());
    }
}
