/*
 * Runs the automatic draw for a new cashbox whose owner's share has been recorded as paid. The
 * test opens AutoDrawActivity directly with the cashbox id and draw_type false. It then confirms
 * the draw and expects the result screen to name the owner.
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

/** The automatic draw: the owner draws among the members and sees the winner. */
@RunWith(RobolectricTestRunner.class)
public class AutoDrawActivityTest {

    @After
    public void tearDown() {
        Backends.reset();
    }

    @Test
    public void theDrawShowsItsWinner() {
        AppHost host = CashboxApp.start();
        Cashbox cashbox = CashboxApp.newCashbox("Family box");
        // Recording the owner's 100,000 puts the whole prize in the box's balance before the draw.
        CashboxApp.recordOwnerShare(cashbox);
        CashboxApp.open(host, new Intent(RuntimeEnvironment.getApplication(), AutoDrawActivity.class)
                .putExtra("ECBID", cashbox.getId()).putExtra("draw_type", false));

        host.tap("Draw the winners");
        host.tap("Yes");
        assertTrue(host.describe(), host.current() instanceof DrawResultActivity);
        // Reza Karimi is the name CashboxApp.start gives the owner, who is the box's only member.
        assertTrue(host.texts().toString(), host.texts().contains("Reza Karimi"));
    }
}
