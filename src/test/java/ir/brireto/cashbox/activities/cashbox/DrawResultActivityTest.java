/*
 * Runs three draw-result flows. The first is an automatic draw after the owner's share is
 * recorded, followed by the payout and the finished period's winner list. The second is a manual
 * draw of an added member, whose payout goes to the one account on file. The third is a winner
 * with no account who adds an IBAN from the payout picker. Each test makes its changes through the
 * API, refreshes the box and only then opens the detail screen, which lands on a different screen
 * depending on the box's state.
 */
package ir.brireto.cashbox.activities.cashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import api2.CashboxApi;
import api2.CashboxApi2;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.AppHost;
import host.Backends;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.cashbox.Cashbox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * After the last draw of the period the box shows its result; the owner pays the winner out to
 * the winner's bank account, and the finished period lists its winners.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawResultActivityTest {
    @After
    public void tearDown() {
        Backends.reset();
    }

    @Test
    public void theWinnerIsPaidOutAndThePeriodShowsItsWinners() {
        AppHost host = CashboxApp.start();
        Cashbox cashbox = CashboxApp.newCashbox("Family box");
        CashboxApp.recordOwnerShare(cashbox);
        Backends.await(callback -> CashboxApi2.addBankAccount("IR820540102680020817909002", null,
                BankAccount.OwnershipType.MEMBER_OWNED, callback));
        JsonObject draw = new JsonObject();
        // The draw request is a JSON object whose "type" picks the draw. Here only the type is
        // sent, while the manual draw in the second test also lists its winners by membership id.
        draw.addProperty("type", "aut");
        Backends.await(callback -> CashboxApi.drawCashbox(cashbox.getId(), draw, callback));
        // The box is refreshed after the server-side draw and before the detail opens, because the
        // detail screen shown depends on the box's current state. The same refresh-then-open order
        // repeats after the payout.
        CashboxApp.refresh(cashbox);
        CashboxApp.open(host, CashboxDetailActivity.class, cashbox.getId());
        assertEquals("DrawResultActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains("Reza Karimi"));
        // The draw date: day, Persian month and Persian year.
        assertTrue(host.texts().toString(), host.texts().stream().anyMatch(t -> t.matches("\\d+ \\p{L}+ 14\\d\\d")));
        // Winners are confirmed before the payout. After the payout, the reopened detail is the
        // finished-period screen, whose details button leads to the winner list.
        host.tap("Confirm winners");
        host.tap("Pay the winner");
        CashboxApp.refresh(cashbox);
        CashboxApp.open(host, CashboxDetailActivity.class, cashbox.getId());
        assertEquals("CashboxDetailPeriodFinishedActivity", host.describe());
        host.tap("period_details_button");
        assertEquals("WinnerListActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains("Reza Karimi"));
        // The Persian draw date as year/month/day.
        assertTrue(host.texts().toString(), host.texts().stream().anyMatch(t -> t.matches("14\\d\\d/\\d\\d/\\d\\d")));
    }

    @Test
    public void thePaidWinnerShowsInTheWinnersTabWithTheDrawDate() {
        AppHost host = CashboxApp.start();
        Cashbox cashbox = CashboxApp.newCashbox("Family box");
        // The add call's JSON reply carries the new membership, and its id is what names the
        // winner in the manual draw body below.
        JsonObject ali = (JsonObject) Backends.await(callback -> CashboxApi.addMember(cashbox.getId(), "09123334455",
                "Ali", "Ahmadi", 1, "nrm", callback));
        Backends.await(callback -> CashboxApi2.addBankAccount("IR820540102680020817909002", null,
                BankAccount.OwnershipType.MEMBER_OWNED, callback));
        // The owner draws Ali by hand; the period goes on, as the owner has not won yet.
        JsonObject draw = JsonParser.parseString("{\"type\":\"mnl\",\"winners\":[{\"id\":"
                + ali.getAsJsonObject("membership").get("id").getAsInt() + "}]}").getAsJsonObject();
        Backends.await(callback -> CashboxApi.drawCashbox(cashbox.getId(), draw, callback));
        CashboxApp.refresh(cashbox);
        CashboxApp.open(host, CashboxDetailActivity.class, cashbox.getId());
        host.tap("Confirm winners");
        // Ali has no account: the picker offers the owner's own account, once.
        host.tap(host.current().getString(R.string.select_payout_account));
        // The account text is counted rather than just looked up, so a picker that listed the
        // account twice fails. The message prints all texts on the screen.
        assertEquals(host.texts().toString(), 1, host.texts().stream().filter("IR820540102680020817909002"::equals).count());
        host.tap("IR820540102680020817909002");
        // addButton confirms the picked account for the row; the manual cashout uses the same
        // pick-then-addButton order.
        host.tap("addButton");
        host.tap("Pay the winner");
        CashboxApp.refresh(cashbox);
        CashboxApp.open(host, CashboxDetailActivity.class, cashbox.getId());
        // The winners tab is opened by its label, and both the paid winner and the draw date are
        // read there.
        host.tap("Winners");
        assertTrue(host.texts().toString(), host.texts().contains("Ali Ahmadi"));
        // The draw date: day, Persian month and Persian year.
        assertTrue(host.texts().toString(), host.texts().stream().anyMatch(t -> t.matches("\\d+ \\p{L}+ 14\\d\\d")));
    }

    @Test
    public void aWinnerWithNoAccountAddsOneFromTheRow() {
        AppHost host = CashboxApp.start();
        Cashbox cashbox = CashboxApp.newCashbox("Family box");
        CashboxApp.recordOwnerShare(cashbox);
        JsonObject draw = new JsonObject();
        draw.addProperty("type", "aut");
        Backends.await(callback -> CashboxApi.drawCashbox(cashbox.getId(), draw, callback));
        CashboxApp.refresh(cashbox);
        CashboxApp.open(host, CashboxDetailActivity.class, cashbox.getId());
        host.tap("Confirm winners");
        // The picker's label is taken from the string resource rather than a literal, so the tap
        // follows the app's own text.
        host.tap(host.current().getString(R.string.select_payout_account));
        // With no account on file, the picker shows its helper text, which confirms the empty
        // case.
        assertTrue(host.texts().toString(), host.texts().contains(host.current().getString(R.string.payoutAccountHelper)));
        // The winner adds an IBAN from the picker: it comes back chosen for the row.
        host.tap("addAccountButton");
        host.tap("Add IBAN");
        // The number is typed without the "IR" that the accounts added in the other tests carry.
        host.type("dateInput", "820540102680020817909002");
        host.tap("submitButton");
        assertEquals("DrawResultActivity", host.describe());
        // Once the account is chosen, the row reads the winner's name followed by " - " and more
        // text, so only that prefix is matched.
        assertTrue(host.texts().toString(), host.texts().stream().anyMatch(t -> t.startsWith("Reza Karimi - ")));
    }
}
