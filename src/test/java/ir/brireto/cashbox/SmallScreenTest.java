/*
 * Walks one user from the launcher through sign-in, the code, the profile, the main screen's four
 * tabs, the transaction filter, the create-actions overlay, the new fund screen, settings and the
 * profile opened from the toolbar, on a 360 by 740 dp screen. After each step, usable asks AppHost
 * for layout faults and fails on any that remain. The only faults it drops are those reported as
 * lying under an overlay named for that step. The backend is reset and started before the test and
 * reset again after it.
 */
package ir.brireto.cashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.AppHost;
import host.Backends;

import ir.brireto.cashbox.activities.AddBoxActivity;
import ir.brireto.cashbox.activities.MainActivity;
import ir.brireto.cashbox.activities.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * The way in from the start on a phone of 360 by 740 dp, by touch: each screen's controls and
 * texts have a size, lie on the screen (or a scroll away) and are not covered (AppHost.faults).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h740dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmallScreenTest {
    private AppHost host;

    @Before
    public void setUp() {
        Backends.reset();
        Backends.start();
        host = new AppHost();
    }

    @After
    public void tearDown() {
        Backends.reset();
    }

    /** No faults on the screen, but that views lie under the overlays named, which show over it. */
    private void usable(String step, String... overlays) {
        // removeIf below edits this list in place, so faults() must return a modifiable list.
        List<String> faults = host.faults();
        for (String overlay : overlays) {
            // With overlay "actionsOverlay", a fault ending in "under ConstraintLayout
            // actionsOverlay" is dropped, and a fault under any other view stays.
            faults.removeIf(fault -> fault.endsWith("under ConstraintLayout " + overlay));
        }
        // Joining the faults with newlines and comparing the result to "" makes a failure print
        // every remaining fault, one per line, after the step and screen names.
        assertEquals(step + " on " + host.describe(), "", String.join("\n", faults));
    }

    @Test
    public void eachScreenFromTheStartIsUsable() {
        host.launch(SplashActivity.class);
        usable("start");
        host.tap("Skip");
        usable("sign-in");
        host.type("inputField", "09121110005");
        host.tap("closeButton");
        usable("code");
        // No tap follows the code, because typing it is enough to reach the profile step.
        host.type("otpInput", Backends.backend().otpFor("+989121110005"));
        usable("profile");
        host.type("emailInput", "علی");
        host.type("addressInput", "رضایی");
        host.tap("submitButton");
        // The button label is read from the current activity's strings, so the tap matches
        // whatever text that resource holds.
        host.tap(host.current().getString(R.string.confirmAction));
        assertTrue(host.describe(), host.current() instanceof MainActivity);
        usable("funds");
        for (String tab : new String[]{"Home", "Inbox", "Transactions", "Funds"}) {
            host.tap(tab);
            usable(tab);
        }
        host.tap("Transactions");
        host.tap("filterButton");
        usable("transaction filter");
        // Back leaves the filter before the test moves on to the Funds tab.
        host.back();
        host.tap("Funds");
        host.tap("actionsFab");
        // The overlay opened by the fab shows over the funds screen, so views under it are
        // expected to be covered.
        usable("create actions", "actionsOverlay");
        host.tap("actionsOverlay");
        host.tap("plus");
        assertTrue(host.describe(), host.current() instanceof AddBoxActivity);
        usable("new fund");
        host.back();
        host.tap("settings");
        usable("settings");
        host.back();
        host.tap("logo");
        usable("profile from the toolbar");
    }
}
