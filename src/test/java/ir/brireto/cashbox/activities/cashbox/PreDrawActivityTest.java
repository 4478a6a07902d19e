/*
 * Opens the summary before a draw directly, with the extras the draw screen sends, and checks the
 * prize shown. It then confirms through two taps to reach the automatic draw.
 */
package ir.brireto.cashbox.activities.cashbox;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import host.AppHost;
import host.Backends;

import ir.brireto.cashbox.models.cashbox.Cashbox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The summary before a draw: the owner confirms and the automatic draw opens. */
@RunWith(RobolectricTestRunner.class)
public class PreDrawActivityTest {

    @After
    public void tearDown() {
        Backends.reset();
    }

    @Test
    public void confirmingTheSummaryStartsTheDraw() {
        AppHost host = CashboxApp.start();
        Cashbox cashbox = CashboxApp.newCashbox("Family box");
        // The share is recorded before the screen opens, so the summary reads a box that already
        // holds a payment.
        CashboxApp.recordOwnerShare(cashbox);
        // As DrawActivity opens it for the automatic draw.
        CashboxApp.open(host, new Intent(RuntimeEnvironment.getApplication(), PreDrawActivity.class)
                .putExtra("ECBID", cashbox.getId()).putExtra("draw_type", false));

        assertTrue(host.texts().toString(), host.texts().contains("Prize amount: 100,000"));
        host.tap("Start the draw");      // the summary's button asks first
        // The same label appears again in the confirmation, so the second tap on that text answers
        // the question rather than pressing the summary's button.
        assertTrue(host.texts().toString(), host.texts().contains("Start the draw"));
        host.tap("Start the draw");
        assertTrue(host.describe(), host.current() instanceof AutoDrawActivity);
    }
}
