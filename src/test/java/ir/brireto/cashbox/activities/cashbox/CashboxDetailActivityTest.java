package ir.brireto.cashbox.activities.cashbox;

import static org.junit.Assert.assertTrue;

import api2.CashboxApi;

import host.AppHost;
import host.Backends;

import ir.brireto.cashbox.models.cashbox.Cashbox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The detail screen of a cashbox shows the box, its tabs and its members from the server. */
@RunWith(RobolectricTestRunner.class)
public class CashboxDetailActivityTest {

    @After
    public void tearDown() {
        Backends.reset();
    }

    @Test
    public void theDetailShowsTheBoxAndItsOwner() {
        AppHost host = CashboxApp.start();
        Cashbox cashbox = CashboxApp.newCashbox("Family box");
        CashboxApp.open(host, CashboxDetailActivity.class, cashbox.getId());

        assertTrue(host.describe(), host.current() instanceof CashboxDetailActivity);
        assertTrue(host.texts().toString(), host.texts().contains("Cashbox: Family box"));
        // The pager opens on its last tab, the members, which counts them.
        assertTrue(host.texts().toString(), host.texts().contains("Members (1)"));
        assertTrue(host.texts().toString(), host.texts().contains("Reza Karimi"));
        assertTrue(host.texts().toString(), host.texts().contains("Add a member"));
        host.tap("Winners");
        assertTrue(host.texts().toString(), !host.texts().contains("Add a member"));
    }

    @Test
    public void closingTheMemberSearchBringsBackAddAMember() {
        AppHost host = CashboxApp.start();
        Cashbox cashbox = CashboxApp.newCashbox("Family box");
        CashboxApp.open(host, CashboxDetailActivity.class, cashbox.getId());
        host.tap("searchToggle");
        host.tap("closeSearchButton");
        // The box is active and its members are editable: the button shows again.
        assertTrue(host.texts().toString(), host.texts().contains("Add a member"));
    }

    @Test
    public void aNewMemberOwesAWholeShare() {
        AppHost host = CashboxApp.start();
        Cashbox cashbox = CashboxApp.newCashbox("Family box");
        Backends.await(callback -> CashboxApi.addMember(cashbox.getId(), "09123334455", "Ali", "Ahmadi", 1, "nrm", callback));
        CashboxApp.open(host, CashboxDetailActivity.class, cashbox.getId());
        host.tap("Pay the share");
        assertTrue(host.texts().toString(), host.texts().toString().contains("Remaining: 100,000 toman"));
    }

    /** Part of the owner's share is recorded: the box then asks for the rest of it. */
    @Test
    public void aSharePaidInPartLeavesTheRestToPay() {
        AppHost host = CashboxApp.start();
        Cashbox cashbox = CashboxApp.newCashbox("Family box");
        Backends.await(callback -> CashboxApi.transferToMember(cashbox.getId(), 40000L,
                cashbox.getMembership().getMemberId(), callback));
        CashboxApp.open(host, CashboxDetailActivity.class, cashbox.getId());
        assertTrue(host.texts().toString(), host.texts().contains("Pay 60\u066c000 more"));
    }

    @Test
    public void aRecordedShareShowsItsDateAndRound() {
        AppHost host = CashboxApp.start();
        Cashbox cashbox = CashboxApp.newCashbox("Family box");
        CashboxApp.recordOwnerShare(cashbox);
        CashboxApp.open(host, CashboxDetailActivity.class, cashbox.getId());
        // The tab counts the transactions the app has loaded, none before the tab loads them.
        host.tap("Transactions (0)");
        assertTrue(host.texts().toString(), host.texts().contains("Round 1"));
        // The day, Persian month and Persian year it was paid.
        assertTrue(host.texts().toString(), host.texts().stream().anyMatch(t -> t.matches("\\d+ \\p{L}+ 14\\d\\d")));
    }
}
