/*
 * Checks that ticking the online-payment option on the management screen and saving turns a new
 * box hybrid. The box starts non-hybrid, the change goes through the settings screen, and the
 * saved state is read back from the API rather than from the screen.
 */
package ir.brireto.cashbox.activities.cashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import api2.CashboxApi;

import host.AppHost;
import host.Backends;

import ir.brireto.cashbox.models.cashbox.Cashbox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The owner lets the members pay their shares online from the cashbox's management screen. */
@RunWith(RobolectricTestRunner.class)
public class CashboxManagementActivityTest {

    @After
    public void tearDown() {
        Backends.reset();
    }

    @Test
    public void turningOnOnlinePaymentsSavesTheCashboxAsHybrid() {
        AppHost host = CashboxApp.start();
        Cashbox cashbox = CashboxApp.newCashbox("Family box");
        // Asserting the precondition first means the later true value can only come from the saved
        // change.
        assertFalse(cashbox.isTypeHybrid());
        CashboxApp.open(host, CashboxSettingsActivity.class, cashbox.getId());

        host.tap("Cashbox management");
        assertEquals("CashboxManagementActivity", host.describe());
        host.tap("Members pay their shares online");
        host.tap("Save");

        assertEquals("CashboxDetailActivity", host.describe());
        Cashbox saved = (Cashbox) Backends.await(callback -> CashboxApi.getCashboxShares(cashbox.getId(), callback));
        assertTrue(saved.isTypeHybrid());
    }
}
