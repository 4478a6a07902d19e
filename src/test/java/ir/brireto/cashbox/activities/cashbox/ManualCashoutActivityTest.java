/*
 * Walks the manual cashout from the detail's options menu twice: once for the box's whole balance
 * and once for part of it. Both tests first record the owner's share and add one bank account
 * through the API. They then pick the member, the account and an amount. Each checks the
 * confirmation screen's sentence, whose amount appears with thousands separators.
 */
package ir.brireto.cashbox.activities.cashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import api2.CashboxApi2;

import host.AppHost;
import host.Backends;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.cashbox.Cashbox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The owner pays the box's whole balance out by hand to a member's bank account. */
@RunWith(RobolectricTestRunner.class)
public class ManualCashoutActivityTest {
    @After
    public void tearDown() {
        Backends.reset();
    }

    @Test
    public void theCashoutIsConfirmed() {
        AppHost host = CashboxApp.start();
        Cashbox cashbox = CashboxApp.newCashbox("Family box");
        CashboxApp.recordOwnerShare(cashbox);
        Backends.await(callback -> CashboxApi2.addBankAccount("IR820540102680020817909002", null,
                BankAccount.OwnershipType.MEMBER_OWNED, callback));
        CashboxApp.open(host, CashboxDetailActivity.class, cashbox.getId());
        host.tap("settingsImageView");
        host.tap("Manual cashout");
        assertEquals("ManualCashoutActivity", host.describe());
        host.tap("member_select_text");
        // The member picker opens from member_select_text and actionButton confirms the choice.
        // The account picker follows the same pick-then-addButton order.
        host.tap("actionButton");
        host.tap("bank_account_picker");
        host.tap("IR820540102680020817909002");
        host.tap("addButton");
        // The amount is typed without separators, and the confirmation shows it as 100,000.
        host.type("amount_field", "100000");
        host.tap("submit_button");
        host.tap("Continue");
        // The full amount brings one more question after Continue, answered by withdrawing all.
        // The partial test below reaches the confirmation right after Continue, without this step.
        host.tap("Withdraw all");
        assertEquals("CashoutOkActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains("100,000 toman will be paid to this account"));
    }

    /** The owner pays out only part of the balance (50,000 of 100,000) and continues. */
    @Test
    public void aPartialCashoutIsSubmitted() {
        AppHost host = CashboxApp.start();
        Cashbox cashbox = CashboxApp.newCashbox("Family box");
        CashboxApp.recordOwnerShare(cashbox);
        Backends.await(callback -> CashboxApi2.addBankAccount("IR820540102680020817909002", null,
                BankAccount.OwnershipType.MEMBER_OWNED, callback));
        CashboxApp.open(host, CashboxDetailActivity.class, cashbox.getId());
        host.tap("settingsImageView");
        host.tap("Manual cashout");
        host.tap("member_select_text");
        host.tap("actionButton");
        host.tap("bank_account_picker");
        host.tap("IR820540102680020817909002");
        host.tap("addButton");
        // This is half of the 100,000 balance, so no withdraw-all question comes up before the
        // confirmation.
        host.type("amount_field", "50000");
        host.tap("submit_button");
        host.tap("Continue");
        assertEquals("CashoutOkActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains("50,000 toman will be paid to this account"));
    }
}
