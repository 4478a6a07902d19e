/*
 * Records the owner's share, opens the draw from the detail screen and picks the automatic draw.
 * It then checks that the summary before the draw shows the prize.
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

/** Once the box holds the whole prize, the owner opens the draw and picks the automatic draw. */
@RunWith(RobolectricTestRunner.class)
public class DrawActivityTest {

    @After
    public void tearDown() {
        Backends.reset();
    }

    @Test
    public void theDrawOffersTheAutomaticDraw() {
        AppHost host = CashboxApp.start();
        Cashbox cashbox = CashboxApp.newCashbox("Family box");
        CashboxApp.recordOwnerShare(cashbox);
        CashboxApp.open(host, CashboxDetailActivity.class, cashbox.getId());

        host.tap("Run the draw");
        // Screens are checked by type here, and the failure message names whichever screen opened
        // instead.
        assertTrue(host.describe(), host.current() instanceof DrawActivity);
        host.tap("Automatic draw");
        assertTrue(host.describe(), host.current() instanceof PreDrawActivity);
        assertTrue(host.texts().toString(), host.texts().contains("Prize amount: 100,000"));
    }
}
