/*
 * Opens a new box's detail and goes through the options menu to its settings. It checks that the
 * settings screen lists the box's name, its share value, and the management and delete actions.
 */
package ir.brireto.cashbox.activities.cashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.AppHost;
import host.Backends;

import ir.brireto.cashbox.models.cashbox.Cashbox;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The owner opens the cashbox's settings from the options of its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class CashboxSettingsActivityTest {

    @After
    public void tearDown() {
        Backends.reset();
    }

    @Test
    public void theSettingsShowTheCashboxAndItsActions() {
        AppHost host = CashboxApp.start();
        Cashbox cashbox = CashboxApp.newCashbox("Family box");
        CashboxApp.open(host, CashboxDetailActivity.class, cashbox.getId());

        // The options menu opens from the detail's settings icon, and its entries are then tapped
        // by their visible text.
        host.tap("settingsImageView");
        host.tap("Settings");

        assertEquals("CashboxSettingsActivity", host.describe());
        List<String> texts = host.texts();
        // Each check is an exact match against one whole text on the screen, so a label must match
        // character for character, including its number format.
        assertTrue(texts.toString(), texts.contains("Family box"));
        assertTrue(texts.toString(), texts.contains("Share value: 100,000"));
        assertTrue(texts.toString(), texts.contains("Cashbox management"));
        assertTrue(texts.toString(), texts.contains("Delete the cashbox"));
    }
}
