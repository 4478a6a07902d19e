/*
 * Drives the group payment end to end through the app's screens. It makes a box, adds a member,
 * turns on online payments and opens the box's detail. It then walks the options menu into the
 * group payment flow. The test only asserts that the gateway opens as a view intent started for a
 * result.
 */
package ir.brireto.cashbox.activities.cashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import api2.CashboxApi;

import host.AppHost;
import host.Backends;

import ir.brireto.cashbox.activities.cashbox.payment.CashboxGroupPayActivity;
import ir.brireto.cashbox.models.cashbox.Cashbox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The owner pays the shares of several members at once from the detail's options: the group
 * payment goes to the gateway, which takes no money.
 */
@RunWith(RobolectricTestRunner.class)
public class CashboxGroupPayActivityTest {
    /**
     * JUnit runs this after every test, even a failing one, so the backend state a test builds is
     * reset before the next one starts.
     */
    @After
    public void tearDown() {
        Backends.reset();
    }

    @Test
    public void aGroupPaymentOpensTheGateway() {
        AppHost host = CashboxApp.start();
        Cashbox cashbox = CashboxApp.newCashbox("Family box");
        // The member is added through the API before any screen opens, so the group payment list
        // already has a row to select.
        Backends.await(callback -> CashboxApi.addMember(cashbox.getId(), "09123334455", "Ali", "Ahmadi", 1, "nrm", callback));
        CashboxApp.letMembersPayOnline(cashbox);
        CashboxApp.open(host, CashboxDetailActivity.class, cashbox.getId());
        host.tap("settingsImageView");
        host.tap("Group payment");
        assertEquals("GeneralGroupPayActivity", host.describe());
        host.tap("Ali Ahmadi");
        host.tap("primaryButton");
        host.tap("Confirm");
        assertTrue(host.describe(), host.current() instanceof CashboxGroupPayActivity);
        host.tap("gatewayRadio");
        host.tap("Pay");
        // The gateway is started for a result, so it is read from Robolectric's record of
        // activities started for result, not from the plain started-activity queue.
        Intent gateway = shadowOf(host.current()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, gateway.getAction());
    }
}
