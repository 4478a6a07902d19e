/*
 * Launches the app from its splash screen under Robolectric, then keeps the app running until the
 * analytics test server has received a session start and the expected custom event. It then checks
 * that the session flow recorded the splash and walkthrough screens in order. Backends are started
 * before the test and reset after it.
 */
package app.metrix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.session.SessionFlowProvider;

import host.AppHost;
import host.Backends;

import ir.brireto.cashbox.activities.SplashActivity;
import ir.brireto.cashbox.activities.WalkthroughActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import analyticsserver.AnalyticsServer;

/**
 * The analytics SDK as MyApp starts it: the launcher's splash and then the walkthrough record a
 * session, and the splash's first-run event; both reach the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsSdkTest {

    @Before
    public void setUp() {
        Backends.start();
    }

    @After
    public void tearDown() {
        Backends.reset();
    }

    @Test
    public void startAndTwoScreensSendASessionAndACustomEvent() throws Exception {
        AnalyticsServer server = AnalyticsServer.start();
        AppHost host = new AppHost();
        host.launch(SplashActivity.class);
        // The splash screen must already have handed over to the walkthrough; if not, the failure
        // message names the current screen.
        assertTrue(host.describe(), host.current() instanceof WalkthroughActivity);

        JSONObject start = null;
        JSONObject custom = null;
        // Events arrive asynchronously, so each pass lets the app settle and rescans every event
        // received so far, until both are found or 30 seconds pass; a later match replaces an
        // earlier one.
        long deadline = System.currentTimeMillis() + 30_000;
        while ((start == null || custom == null) && System.currentTimeMillis() < deadline) {
            host.settle();
            for (JSONObject event : server.events()) {
                if (event.getString("type").equals("SESSION_START")) start = event;
                if (event.getString("type").equals("CUSTOM") && event.getString("name").equals("ixjzq")) custom = event;
            }
        }
        assertNotNull("session start sent", start);
        assertNotNull("custom event sent", custom);
        // The custom event must carry the app's id.
        assertEquals("cashbox", custom.getString("appId"));

        List<String> screens = new ArrayList<>();
        // Each entry is cast to SessionActivity to read its name; the list must hold exactly these
        // two screens, in this order.
        for (Object activity : SessionFlowProvider.INSTANCE.getSessionFlow().getActivities()) {
            screens.add(((ir.metrix.session.SessionActivity) activity).getName());
        }
        assertEquals(List.of("SplashActivity", "WalkthroughActivity"), screens);
    }
}
