package ir.brireto.cashbox.activities.cashbox;

import static org.junit.Assert.assertTrue;

import host.AppHost;
import host.Backends;

import ir.brireto.cashbox.models.cashbox.Cashbox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The manual draw: the owner picks the winner by hand and sees the draw's result. */
@RunWith(RobolectricTestRunner.class)
public class ManualDrawActivityTest {
    @After
    public void tearDown() {
        Backends.reset();
    }

    @Test
    public void theChosenWinnerShowsInTheResult() {
        AppHost host = CashboxApp.start();
        Cashbox cashbox = CashboxApp.newCashbox("Family box");
        CashboxApp.recordOwnerShare(cashbox);
        CashboxApp.open(host, CashboxDetailActivity.class, cashbox.getId());
        host.tap("Run the draw");
        host.tap("secondButton");
        assertTrue(host.describe(), host.current() instanceof ManualDrawWinnerSelectActivity);
        host.tap("Reza Karimi");
        host.tap("submitButton");
        assertTrue(host.describe(), host.current() instanceof ManualDrawActivity);
        host.tap("retryButton");
        host.tap("Confirm");
        assertTrue(host.describe(), host.current() instanceof DrawResultActivity);
        assertTrue(host.texts().toString(), host.texts().contains("Reza Karimi"));
    }
}
