/*
 * Runs the manual draw from the detail screen twice: once picking the added member from the full
 * list, and once after searching for them. Each test records the owner's share, adds a member
 * through the API and transfers 100000 to them. It then goes through the winner selection, the
 * manual draw screen and its confirmation to the draw result, which must name the picked member.
 */
package ir.brireto.cashbox.activities.cashbox;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import api2.CashboxApi;

import com.google.gson.JsonObject;

import host.AppHost;
import host.Backends;

import ir.brireto.cashbox.models.cashbox.Cashbox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The manual draw: the owner picks the winner among the members by hand and sees the draw's result. */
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
        JsonObject ali = (JsonObject) Backends.await(callback -> CashboxApi.addMember(cashbox.getId(), "09123334455",
                "Ali", "Ahmadi", 1, "nrm", callback));
        // The transfer takes the member_id from the membership in the add call's reply. This is
        // not the membership id that the manual draw body in the draw-result tests uses.
        Backends.await(callback -> CashboxApi.transferToMember(cashbox.getId(), 100000L,
                ali.getAsJsonObject("membership").get("member_id").getAsInt(), callback));
        CashboxApp.open(host, CashboxDetailActivity.class, cashbox.getId());
        host.tap("Run the draw");
        // On the draw screen, secondButton leads to the manual draw, as the next assertion shows
        // by landing on the winner selection.
        host.tap("secondButton");
        assertTrue(host.describe(), host.current() instanceof ManualDrawWinnerSelectActivity);
        // Each drawable member has a row of the list on the screen.
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.List.of("Reza Karimi", "Ali Ahmadi")));
        // Rows are tapped by their visible name, so the member's displayed name must match this
        // text exactly.
        host.tap("Ali Ahmadi");
        host.tap("submitButton");
        assertTrue(host.describe(), host.current() instanceof ManualDrawActivity);
        // On the manual draw screen, retryButton leads to a confirmation, and only after Confirm
        // does the result screen open.
        host.tap("retryButton");
        host.tap("Confirm");
        assertTrue(host.describe(), host.current() instanceof DrawResultActivity);
        assertTrue(host.texts().toString(), host.texts().contains("Ali Ahmadi"));
    }

    /** The owner searches for Ali, picks the one member found and submits: Ali wins the draw. */
    @Test
    public void theWinnerPickedFromASearchShowsInTheResult() {
        AppHost host = CashboxApp.start();
        Cashbox cashbox = CashboxApp.newCashbox("Family box");
        CashboxApp.recordOwnerShare(cashbox);
        JsonObject ali = (JsonObject) Backends.await(callback -> CashboxApi.addMember(cashbox.getId(), "09123334455",
                "Ali", "Ahmadi", 1, "nrm", callback));
        Backends.await(callback -> CashboxApi.transferToMember(cashbox.getId(), 100000L,
                ali.getAsJsonObject("membership").get("member_id").getAsInt(), callback));
        CashboxApp.open(host, CashboxDetailActivity.class, cashbox.getId());
        host.tap("Run the draw");
        host.tap("secondButton");
        assertTrue(host.describe(), host.current() instanceof ManualDrawWinnerSelectActivity);
        host.type("searchInput", "Ahmadi");
        // The search text is typed first, and avatarImage is tapped before the list is read. The
        // list must then hold the match and not the other name.
        host.tap("avatarImage");
        assertTrue(host.texts().toString(), host.texts().contains("Ali Ahmadi"));
        assertFalse(host.texts().toString(), host.texts().contains("Reza Karimi"));
        host.tap("Ali Ahmadi");
        host.tap("submitButton");
        assertTrue(host.describe(), host.current() instanceof ManualDrawActivity);
        host.tap("retryButton");
        host.tap("Confirm");
        assertTrue(host.describe(), host.current() instanceof DrawResultActivity);
        assertTrue(host.texts().toString(), host.texts().contains("Ali Ahmadi"));
        // The other name must be absent from the result too, so a draw that also picked them
        // fails.
        assertFalse(host.texts().toString(), host.texts().contains("Reza Karimi"));
    }
}
