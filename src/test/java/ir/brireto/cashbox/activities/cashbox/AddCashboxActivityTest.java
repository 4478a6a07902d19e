package ir.brireto.cashbox.activities.cashbox;

import static org.junit.Assert.assertTrue;

import host.AppHost;
import host.Backends;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user creates a cashbox from the main screen and lands on its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class AddCashboxActivityTest {
    private AppHost host;

    @Before
    public void setUp() {
        host = CashboxApp.start();
    }

    @After
    public void tearDown() {
        Backends.reset();
    }

    @Test
    public void aCashboxMadeFromTheMainScreenOpensItsDetail() throws Exception {
        CashboxApp.openHome(host);
        host.tap("plus");
        host.tap("Cash box");
        host.tap("Create a new cashbox");
        assertTrue(host.describe(), host.current() instanceof AddCashboxActivity);

        host.tap("Family");
        host.type("input_name", "Family box");
        host.type("input_share", "100000");
        host.tap("text_interval");
        host.tap("secondButton");         // the period dialog's confirm
        host.tap("text_loans");
        host.tap("confirmButton");        // one loan a period
        host.tap("text_owner_share");
        host.tap("confirmButton");        // a whole share
        // The owner's share count: Cancel beside "Set my share", the dialog's other OK hidden.
        assertTrue(host.texts().toString(), host.texts().contains("Cancel") && !host.texts().contains("Done, save"));
        host.tap("Set my share");
        host.tap("button_create");
        assertTrue(host.texts().toString(), host.texts().contains("Choose a plan for the new cashbox"));
        host.tap("button_create_box");

        assertTrue(host.describe(), host.current() instanceof CashboxDetailActivity);
        host.tap("OK");                   // the "cashbox created" card
        assertTrue(host.texts().toString(), host.texts().contains("Cashbox: Family box"));
        // The owner holds the share count the form sent (the picker's first value, 0).
        assertTrue(host.texts().toString(), host.texts().contains(
                host.current().getString(ir.brireto.cashbox.R.string.shares_val_member, "0")));
        // Back on the funds list, the new cashbox's card shows its name.
        host.back();
        assertTrue(host.texts().toString(), host.texts().contains("Family box"));
    }
}
