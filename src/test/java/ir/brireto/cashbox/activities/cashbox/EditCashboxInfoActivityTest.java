/*
 * Adds a member through the API, opens the box's settings and renames the box on the edit screen.
 * The new name is read back from the API. The test then reopens settings and checks that the
 * members list shows the added member.
 */
package ir.brireto.cashbox.activities.cashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import api2.CashboxApi;

import host.AppHost;
import host.Backends;

import ir.brireto.cashbox.models.cashbox.Cashbox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the cashbox's settings the owner renames the box, then opens the list of its members. */
@RunWith(RobolectricTestRunner.class)
public class EditCashboxInfoActivityTest {
    @After
    public void tearDown() {
        Backends.reset();
    }

    @Test
    public void theNewNameIsSavedAndTheMembersShow() {
        AppHost host = CashboxApp.start();
        Cashbox cashbox = CashboxApp.newCashbox("Family box");
        Backends.await(callback -> CashboxApi.addMember(cashbox.getId(), "09123334455", "Ali", "Ahmadi", 1, "nrm", callback));
        CashboxApp.open(host, CashboxSettingsActivity.class, cashbox.getId());
        host.tap("image9");
        assertEquals("EditCashboxInfoActivity", host.describe());
        host.tap("iconImage");
        host.type("nameField", "Home box");
        // Tapping dateText is what commits the new name: the API read right after it must already
        // return "Home box".
        host.tap("dateText");
        Cashbox saved = (Cashbox) Backends.await(callback -> CashboxApi.getCashboxShares(cashbox.getId(), callback));
        assertEquals("Home box", saved.getName());
        // Settings are opened again from scratch rather than returned to, so the members entry is
        // reached from a fresh screen.
        CashboxApp.open(host, CashboxSettingsActivity.class, cashbox.getId());
        host.tap("contentLayout");
        assertEquals("EditCashboxMembersActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains("Ali Ahmadi"));
    }
}
