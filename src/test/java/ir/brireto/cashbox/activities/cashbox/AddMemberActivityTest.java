/*
 * An owner signed in by CashboxApp.start opens the detail screen of a newly made cashbox. The
 * owner goes through the add-member flow and must come back to that detail screen with the new
 * member listed by first and last name. tearDown resets the backend after the test.
 */
package ir.brireto.cashbox.activities.cashbox;

import static org.junit.Assert.assertTrue;

import host.AppHost;
import host.Backends;

import ir.brireto.cashbox.models.cashbox.Cashbox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The owner adds a member from the cashbox's member list. */
@RunWith(RobolectricTestRunner.class)
public class AddMemberActivityTest {

    @After
    public void tearDown() {
        Backends.reset();
    }

    @Test
    public void anAddedMemberShowsInTheList() {
        AppHost host = CashboxApp.start();
        Cashbox cashbox = CashboxApp.newCashbox("Family box");
        CashboxApp.open(host, CashboxDetailActivity.class, cashbox.getId());

        host.tap("Add a member");
        // Continue passes the screen about each member's amount and period before the form itself
        // opens.
        host.tap("Continue");                  // what each member has: amount and period
        assertTrue(host.describe(), host.current() instanceof AddMemberActivity);
        host.type("Mobile number", "09123334455");
        host.type("First name", "علی");
        host.type("Last name", "احمدی");
        host.tap("Add the member");

        assertTrue(host.describe(), host.current() instanceof CashboxDetailActivity);
        // The list shows the first name, a space, then the last name typed above.
        assertTrue(host.texts().toString(), host.texts().contains("علی احمدی"));
    }
}
