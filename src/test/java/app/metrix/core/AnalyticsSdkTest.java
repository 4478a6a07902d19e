package app.metrix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import app.session.SessionFlowProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import analyticsserver.AnalyticsServer;

/**
 * The analytics SDK started through its own entry (as the app's Application starts it), then two
 * screens in turn and a custom event: the session and the event reach the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AnalyticsSdkTest {

    /** The app's screens are not in the build yet; these two stand for them. */
    public static class FirstScreen extends Activity {
    }

    public static class SecondScreen extends Activity {
    }

    @Test
    public void sessionAndCustomEventReachTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsServer server = AnalyticsServer.start().pointAppAt(app);
        MetrixInitializer.initialize(app);

        ActivityController<FirstScreen> first = Robolectric.buildActivity(FirstScreen.class).setup();
        MetrixTracker.INSTANCE.trackEvent("ixjzq");
        first.pause();
        Robolectric.buildActivity(SecondScreen.class).setup();
        first.stop();

        JSONObject start = null;
        JSONObject custom = null;
        long deadline = System.currentTimeMillis() + 30_000;
        while ((start == null || custom == null) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            for (JSONObject event : server.events()) {
                if (event.getString("type").equals("SESSION_START")) start = event;
                if (event.getString("type").equals("CUSTOM")) custom = event;
            }
        }
        assertTrue("session start sent", start != null);
        assertTrue("custom event sent", custom != null);
        assertEquals("ixjzq", custom.getString("name"));
        assertEquals("cashbox", custom.getString("appId"));
        assertEquals(start.getString("sessionId"), custom.getString("sessionId"));

        List<String> screens = new ArrayList<>();
        List<?> activities = SessionFlowProvider.INSTANCE.getSessionFlow().getActivities();
        for (Object activity : activities) screens.add(((ir.metrix.session.SessionActivity) activity).getName());
        assertEquals(List.of("FirstScreen", "SecondScreen"), screens);
    }
}
