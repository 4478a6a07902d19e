package zenmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import host.AppHost;
import host.Backends;

import app.network2.ModelManager;

import ir.brireto.cashbox.activities.zenmetec.NewZenmetecDetailActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecDetailActivity;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The loan fund's jobs: create, members, deposits, loans and demands, installments, payments. */
@RunWith(RobolectricTestRunner.class)
public class ZenmetecLoansTest {
    @After
    public void tearDown() {
        Backends.reset();
    }

    /** From the main screen's plus: a loan fund, its share and due day, its settings; the fund opens. */
    @Test
    public void aUserCreatesALoanFundFromTheMainScreen() throws Exception {
        AppHost host = ZenApp.start();
        host.tap("plus");
        host.tap("zenmetecLayout");
        host.tap("submitButton");
        host.type("nameInput", "Family loans");
        host.tap("Family");
        host.tap("continueButton");
        host.tap("monthlyOption");
        host.tap("dueDayText");
        assertTrue("the due day's picker shows", host.find("hourPicker") != null);
        host.tap("secondButton");
        host.type("inputField", "100000");
        host.tap("actionButton");
        host.tap("createButton");
        assertEquals("ZenmetecDetailActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().toString().contains("Family loans"));
        Zenmetec made = ModelManager.getInstance().getZenmetecById(((ZenmetecDetailActivity) host.current()).zenmetecId);
        assertEquals(100000L, made.getShareValueAmount());
        assertEquals("mnt", made.getInterval());
        // Back on the funds tab, which was empty: the new fund is listed.
        host.back();
        assertTrue(host.texts().toString(), "MainActivity".equals(host.describe()) && host.texts().contains("Family loans"));
    }

    /** The fund's details give its date: the due day (the first of the month) next to come. */
    @Test
    public void theFundsDetailsGiveItsNextDueDate() throws Exception {
        AppHost host = ZenApp.start();
        ZenApp.newFund("Family loans");
        ZenApp.openFund(host, "Family loans");
        host.tap("Show details");
        calendar.CalendarDate today = new calendar.CalendarDate(app.util.PersianDateUtils2.today().toDayNumber());
        int month = today.getDay() == 1 ? today.getMonth() : today.getMonth() % 12 + 1;
        String due = app.util.PersianTextHelper.formatDate(host.current(), month < today.getMonth() ? today.getYear() + 1 : today.getYear(), month, 1);
        assertTrue(host.texts().toString(), host.texts().contains(due));
    }

    /**
     * The manager adds a member from the fund's members tab, then records the member's share as
     * paid (Deposit, the member, the kind, record without paying): the ledger shows it.
     */
    @Test
    public void theManagerAddsAMemberAndRecordsTheirDeposit() throws Exception {
        AppHost host = ZenApp.start();
        ZenApp.newFund("Family loans");
        ZenApp.openFund(host, "Family loans");
        host.tap("Members");
        host.tap("Add a member");
        host.tap("action_btn");
        assertEquals("AddZenmetecMemberActivity", host.describe());
        host.type("phoneInput", "09121234567");
        host.type("firstNameInput", "علی");
        host.type("lastNameInput", "رضایی");
        host.tap("submitButton");
        host.tap("confirmButton");
        assertEquals("ZenmetecDetailActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains("علی رضایی"));

        host.tap("cashinButton");
        host.type("firstInput", "100000");
        host.tap("thirdLabel");
        host.tap("علی رضایی");
        host.tap("actionButton");
        host.tap("fourthLabel");
        host.tap("Share installment");
        host.tap("confirmButton");
        assertEquals("ZenmetecPayActivity", host.describe());
        host.tap("Record without paying");
        host.tap("cancelButton");
        assertEquals("ZenmetecDetailActivity", host.describe());
        host.tap("Transactions");
        assertTrue(host.texts().toString(), host.texts().contains("علی رضایی") && host.texts().toString().contains("+100,000"));
    }

    /** A row of the fund's Transactions tab opens the record's detail sheet with its amount and date. */
    @Test
    public void aTransactionRowOpensItsDetailSheet() throws Exception {
        AppHost host = ZenApp.start();
        Zenmetec fund = ZenApp.newFund("Family loans");
        Backends.await(cb -> api2.ZenmetecApi.cashinSingle(fund.getId(), 200000L, "cnp", null, fund.getMembership().getId(), cb));
        ZenApp.openFund(host, "Family loans");
        host.tap("Transactions");
        host.tap("name_text");
        assertTrue(host.texts().toString(), host.texts().toString().contains("200,000") && host.texts().contains("Paid on")
                && host.texts().contains("Member details"));
    }

    /** The fund's header screen, opened with the fund's id, is titled with the fund's name. */
    @Test
    public void theFundsHeaderScreenNamesTheFund() throws Exception {
        AppHost host = ZenApp.start();
        Zenmetec fund = ZenApp.newFund("Family loans");
        ZenApp.openFund(host, "Family loans");
        ZenApp.open(host, new Intent(host.current(), NewZenmetecDetailActivity.class).putExtra("EMPID", fund.getId()));
        assertTrue(host.texts().toString(), host.texts().contains("Loan fund: Family loans"));
    }

    /**
     * A member asks for a loan from the fund's demands (who, amount, installments and urgency, a
     * guarantor, the account to be paid to: a card added from inside the request comes back
     * chosen); the demand is listed and its detail offers the manager to grant it. The manager
     * grants it (Grant the loan, the prefilled terms with the guarantor, record): the loan, its
     * guarantor and its ten installments show in the fund's loans.
     */
    @Test
    public void aMemberAsksForALoanAndTheManagerOpensTheDemand() throws Exception {
        AppHost host = ZenApp.start();
        Zenmetec fund = ZenApp.newFund("Family loans");
        ZenApp.addMember(fund, "+989121234567", "علی", "رضایی");
        ZenApp.openFund(host, "Family loans");
        host.tap("manageButton");
        assertEquals("MpLoanDemandsActivity", host.describe());
        host.tap("Ask for a loan");
        host.tap("bubble");
        host.type("firstInput", "2000000");
        host.tap("submitButton");
        host.type("thirdInput", "10");
        host.tap("High");
        host.tap("submitButton");
        host.tap("captionText");
        host.tap("علی رضایی");
        host.tap("guarantorConfirmButton");
        host.tap("subtitleText");
        host.type("phoneInput", "6037991234567893");
        host.tap("submitButton");
        assertTrue(host.texts().toString(), host.texts().contains("6037 9912 3456 7893"));
        host.tap("submitButton");
        assertEquals("MpLoanDemandsActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains(host.current().getString(ir.brireto.cashbox.R.string.total_count, 1)) && host.texts().contains("سارا احمدی"));
        host.tap("demandCard");
        assertEquals("LoanDemandDetailActivity", host.describe());
        // The header binds whole: its state label shows.
        assertTrue(host.texts().toString(), host.texts().contains(host.current().getString(ir.brireto.cashbox.R.string.str_ld_state_pending)));
        assertTrue(host.texts().toString(), host.texts().toString().contains("2٬000٬000")
                && host.texts().contains(host.current().getString(ir.brireto.cashbox.R.string.lay_grant_loan)));
        // The manager agrees (agree, confirm): their chip among the managers' decisions says so.
        host.tap("agreeButton");
        host.tap("agreeConfirmButton");
        assertTrue(host.texts().toString(), host.texts().contains(host.current().getString(ir.brireto.cashbox.R.string.str_ld_chip_agreed, "سارا احمدی")));
        host.tap(host.current().getString(ir.brireto.cashbox.R.string.lay_grant_loan));
        assertEquals("LoanGrantActivity", host.describe());
        // The demand's terms (2,000,000 in 10 installments) come prefilled: continue, then record the grant.
        host.tap("allCostTextView");
        assertTrue(host.texts().toString(), host.texts().contains("علی رضایی"));
        // The demand's date (today) in the Persian calendar.
        calendar.CalendarDate today = new calendar.CalendarDate(app.util.PersianDateUtils2.today().toDayNumber());
        assertTrue(host.texts().toString(), host.texts().contains(host.current().getString(ir.brireto.cashbox.R.string.loan_request_on_date,
                today.getYear() + " " + app.util.PersianDateUtils2.monthName(today.getMonth()) + " " + today.getDay())));
        host.tap("loan_form_button_2");
        assertEquals("ZenmetecDetailActivity", host.describe());
        host.tap("Loans");
        host.tap("سارا احمدی");
        assertEquals("ZenmetecLoanDetailActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains(host.current().getString(ir.brireto.cashbox.R.string.loan_progress_label, 0, 10))
                && host.texts().contains(app.util.NumberFormatUtils.formatAmountWithCurrency(host.current(), 200000L))
                && host.texts().contains("علی رضایی"));
    }

    /**
     * The manager records a loan a member already has (Grant a loan, record an existing loan: the
     * member, amount, installments, interest; the drafted installments; record). The loan shows in
     * the fund's loans with its four installments; the manager opens an installment's edit screen,
     * then records the first installment as paid.
     */
    @Test
    public void theManagerRecordsALoanAndAnInstallmentOfIt() throws Exception {
        AppHost host = ZenApp.start();
        Zenmetec fund = ZenApp.newFund("Family loans");
        ZenApp.addMember(fund, "+989121234567", "علی", "رضایی");
        Backends.await(cb -> api2.ZenmetecApi.cashinSingle(fund.getId(), 1500000L, "cnp", null, fund.getMembership().getId(), cb));
        ZenApp.openFund(host, "Family loans");
        host.tap("loanButton");
        host.tap("Record an existing loan");
        assertEquals("ZenmetecAddTransitionalLoanActivity", host.describe());
        host.tap("totalText");
        host.tap("علی رضایی");
        host.tap("actionButton");
        host.type("couponInput", "1000000");
        host.type("nameInput", "4");
        host.type("phoneInput", "0");
        host.tap("priceText");
        host.tap("nextButton");
        host.tap("cancelButton");
        assertEquals("ZenmetecTransitionalDraftInstallmentsActivity", host.describe());
        host.tap("secondButton");
        assertEquals("MpAddTransitionalLoanPayActivity", host.describe());
        host.tap("secondButton");
        assertEquals("ZenmetecDetailActivity", host.describe());
        // The 1,000,000 lent out no longer works in the fund.
        java.util.List<String> texts = host.texts();
        assertEquals(texts.toString(), "Amount: 500,000 toman", texts.get(texts.indexOf("Working capital") + 1));

        host.tap("Loans");
        host.tap("علی رضایی");
        assertEquals("ZenmetecLoanDetailActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains(host.current().getString(ir.brireto.cashbox.R.string.loan_progress_label, 0, 4)) && host.texts().contains(app.util.NumberFormatUtils.formatAmountWithCurrency(host.current(), 250000L)));
        host.tap("infoButton");
        assertEquals("ZenmetecEditInstallmentActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains(host.current().getString(ir.brireto.cashbox.R.string.title_edit_installment, 1)));
        host.back();

        host.tap("selectArea");
        host.tap("pay_chosen");
        assertEquals("InstallmentPayActivity", host.describe());
        host.tap("recordButton");
        host.tap("subtitleText");
        assertEquals("ZenmetecLoanDetailActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains(host.current().getString(ir.brireto.cashbox.R.string.loan_progress_label, 1, 4)) && host.texts().contains(app.util.NumberFormatUtils.formatAmountWithCurrency(host.current(), 750000L)));
    }

    /** A loan of 20,000,050 at 2% interest owes 20,400,051 on its card, to the toman. */
    @Test
    public void aLargeLoansCardGivesItsWholeUnpaidAmount() throws Exception {
        AppHost host = ZenApp.start();
        Zenmetec fund = ZenApp.newFund("Family loans");
        ZenmetecShip ship = ZenApp.addMember(fund, "+989121234567", "علی", "رضایی");
        Backends.await(cb -> api2.ZenmetecApi.createLoan(fund.getId(), 4, "mnt", 0, "", 20000050L, null,
                ship.getId(), null, false, 0.02f, 0, "lip_ma", null, null, cb));
        ZenApp.openFund(host, "Family loans");
        host.tap("Loans");
        assertEquals("Unpaid: 20,400,051", ((android.widget.TextView) host.find("unPaid")).getText().toString());
    }

    /**
     * The manager edits an installment of a new loan's plan, then undoes the edits: the plan's
     * preview gives one installment amount again, not the edited range.
     */
    @Test
    public void undoingTheEditsOfALoansPlanShowsItsInstallmentAmountAgain() throws Exception {
        AppHost host = ZenApp.start();
        Zenmetec fund = ZenApp.newFund("Family loans");
        ZenApp.addMember(fund, "+989121234567", "علی", "رضایی");
        ZenApp.openFund(host, "Family loans");
        host.tap("loanButton");
        host.tap("New loan");
        host.tap("Include all members");
        host.tap("علی رضایی");
        host.type("Loan amount", "1200000");
        host.tap("12 installments");
        host.tap("scheduleRowSummary");
        host.type("editorAmountInput", "150000");
        host.tap("editorSaveButton");
        String uneven = host.current().getString(ir.brireto.cashbox.R.string.unevenInstallmentsTitle);
        assertTrue(host.texts().toString(), host.texts().contains(uneven));
        host.tap("Undo the edits");
        java.util.List<String> texts = host.texts();
        String title = host.current().getString(ir.brireto.cashbox.R.string.installmentAmountTitle);
        assertTrue(texts.toString(), !texts.contains(uneven) && texts.contains(title));
        assertEquals(texts.toString(), "100٬000", texts.get(texts.indexOf(title) + 1));
    }

    /** A paid-installments count too long for a number is marked as a wrong count; the screen stays. */
    @Test
    public void aTooLongPaidInstallmentsCountIsMarkedOnRecordingALoan() throws Exception {
        AppHost host = ZenApp.start();
        Zenmetec fund = ZenApp.newFund("Family loans");
        ZenApp.addMember(fund, "+989121234567", "علی", "رضایی");
        ZenApp.openFund(host, "Family loans");
        host.tap("loanButton");
        host.tap("Record an existing loan");
        host.tap("totalText");
        host.tap("علی رضایی");
        host.tap("actionButton");
        host.type("couponInput", "1000000");
        host.type("nameInput", "4");
        host.type("phoneInput", "99999999999");
        host.tap("priceText");
        host.tap("nextButton");
        host.tap("cancelButton");
        assertEquals("ZenmetecAddTransitionalLoanActivity", host.describe());
        assertEquals(host.current().getString(ir.brireto.cashbox.R.string.error_repaid_installments),
                String.valueOf(((android.widget.EditText) host.find("phoneInput")).getError()));
    }

    /**
     * From the members tab the manager opens a member's record, then pays the member's unpaid
     * share for them: the pay-for-another screen asks for the whole share and hands the payment to
     * the gateway.
     */
    @Test
    public void theManagerOpensAMembersRecordAndPaysTheirShareForThem() throws Exception {
        AppHost host = ZenApp.start();
        Zenmetec fund = ZenApp.newFund("Family loans");
        ZenApp.addMember(fund, "+989121234567", "علی", "رضایی");
        ZenApp.openFund(host, "Family loans");
        host.tap("Members");
        host.tap("progressContainer", 2);   // the second row (the owner's comes first)
        assertEquals("ZenmetecMemberDetailActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains("علی رضایی") && host.texts().contains(host.current().getString(ir.brireto.cashbox.R.string.loansCountFormat, "0")));
        host.back();

        host.tap("Members");
        host.tap("payContainer", 2);
        host.tap("cancelButton");
        assertEquals("PayForOtherActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains(host.current().getString(ir.brireto.cashbox.R.string.amountFormat, "100,000")));
        host.tap("primaryButton");
        // The gateway (the stand-in, which answers unpaid) opens in the browser.
        org.robolectric.shadows.ShadowActivity.IntentForResult browser =
                org.robolectric.Shadows.shadowOf(host.current()).getNextStartedActivityForResult();
        assertTrue(String.valueOf(browser), browser != null
                && browser.intent.getDataString().startsWith(Backends.backend().url() + "gateway/pay/"));
    }

    /**
     * The manager withdraws from the fund for a member (the owner, with her own card): member,
     * amount, kind, code and the account to pay to; the cash-out screen records it and the ledger
     * shows it against the fund's balance.
     */
    @Test
    public void theManagerRecordsAWithdrawal() throws Exception {
        AppHost host = ZenApp.start();
        Zenmetec fund = ZenApp.newFund("Family loans");
        ZenApp.addBankAccount("6037991234567890");
        Backends.await(cb -> api2.ZenmetecApi.cashinSingle(fund.getId(), 200000L, "cnp", null, fund.getMembership().getId(), cb));
        ZenApp.openFund(host, "Family loans");
        host.tap("cashoutButton");
        assertEquals("ZenmetecAddCashoutActivity", host.describe());
        host.tap("totalLabel");
        host.tap("سارا احمدی");
        host.tap("actionButton");
        host.type("amountEdit", "50000");
        host.tap("footerLabel");
        host.tap("Personal capital");
        host.tap("Save");
        host.tap("cancelButton");
        host.type("codeEdit", "W-1");
        host.tap("amountLabel");
        host.tap("6037   9912   3456   7890");
        host.tap("addButton");
        host.tap("backButton");
        assertEquals("ZenmetecCashoutPayActivity", host.describe());
        host.tap("Record cashout");
        host.tap("cancelButton");
        assertEquals("MainActivity", host.describe());
        // The main screen comes back to the front: its Home tab lists the fund the user manages.
        host.tap("Home");
        assertTrue(host.texts().toString(), host.texts().contains("Family loans"));
        ZenApp.openFund(host, "Family loans");
        host.tap("Transactions");
        assertTrue(host.texts().toString(), host.texts().contains("150,000 toman") && host.texts().contains("W-1")
                && host.texts().contains("\u2066\u221250,000\u2069"));
    }

    /**
     * A member who joins with past records (the add-member confirm's second option): what they had
     * paid so far goes into the ledger.
     */
    @Test
    public void theManagerAddsAMemberWithTheirPastRecords() throws Exception {
        AppHost host = openPastRecordsOfANewMember();
        host.tap("submit_button");
        assertEquals("ZenmetecDetailActivity", host.describe());
        host.tap("Transactions");
        assertTrue(host.texts().toString(), host.texts().contains("علی رضایی") && host.texts().contains("\u2066+300,000\u2069"));
    }

    /**
     * The manager adds علی رضایی with past records (the confirm's second option); the records form
     * opens and takes a share of 100,000 and personal deposits of 300,000.
     */
    private static AppHost openPastRecordsOfANewMember() throws Exception {
        AppHost host = ZenApp.start();
        ZenApp.newFund("Family loans");
        ZenApp.openFund(host, "Family loans");
        host.tap("Members");
        host.tap("Add a member");
        host.tap("action_btn");
        host.type("phoneInput", "09121234567");
        host.type("firstNameInput", "علی");
        host.type("lastNameInput", "رضایی");
        host.tap("submitButton");
        host.tap("optionTwo");
        host.tap("confirmButton");
        assertEquals("AddZenmetecMemberRecordsActivity", host.describe());
        ((android.widget.EditText) host.find("portion_edit").findViewById(ir.brireto.cashbox.R.id.cet_input)).setText("100000");
        ((android.widget.EditText) host.find("cashin_personal_edit").findViewById(ir.brireto.cashbox.R.id.cet_input)).setText("300000");
        return host;
    }

    /**
     * A member's past records with one loan counted but none entered: the form stays open and
     * no member is added with an empty loan.
     */
    @Test
    public void aMembersPastRecordsWaitForEachCountedLoan() throws Exception {
        AppHost host = openPastRecordsOfANewMember();
        host.tap("loans_count_view");
        // A count with more digits than an int holds keeps the dialog open; then the user types 2.
        host.type("inputText", "99999999999");
        host.type("inputText", "2");
        host.tap("nextButton");
        host.tap("submit_button");
        assertEquals("AddZenmetecMemberRecordsActivity", host.describe());
    }

    /**
     * The owner's past records (nothing in the app opens the screen; its caller would read the
     * result): each field takes its own amount, the required other deposits too.
     */
    @Test
    public void theOwnerEntersTheirPastRecords() throws Exception {
        AppHost host = ZenApp.start();
        ZenApp.open(host, new android.content.Intent(host.current(),
                ir.brireto.cashbox.activities.zenmetec.AddZenmetecOwnerRecordsActivity.class));
        android.app.Activity records = host.current();
        host.type(records.getString(ir.brireto.cashbox.R.string.lay_zen_records_portion_hint), "100000");
        host.type(records.getString(ir.brireto.cashbox.R.string.lay_zen_records_cashin_personal_hint), "300000");
        host.tap("loans_count_view");
        host.tap("nextButton");
        host.tap("submit_button");
        String owner = org.robolectric.Shadows.shadowOf(records).getResultIntent().getStringExtra("owner_history");
        assertTrue(owner, owner.contains("\"cnp\"") && owner.contains("300000") && owner.contains("100000"));
    }

    /** From the home tab's shortcut the user opens the loans they guarantee (none yet: zero counts). */
    @Test
    public void aUserOpensTheirGuaranteesFromTheHomeTab() throws Exception {
        AppHost host = ZenApp.start();
        host.tap("Home");
        host.tap("guaranteesShortcut");
        assertEquals("MyGuaranteesActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains(host.current().getString(ir.brireto.cashbox.R.string.guarantees_active_count, 0)
                + " · " + host.current().getString(ir.brireto.cashbox.R.string.guarantees_settled_count, 0)));
    }

    /**
     * From the fund's settings the manager looks at the members to edit, then renames the fund
     * (edit, type, save): the main screen lists it under the new name.
     */
    @Test
    public void theManagerSeesTheMembersAndRenamesTheFundFromItsSettings() throws Exception {
        AppHost host = ZenApp.start();
        Zenmetec fund = ZenApp.newFund("Family loans");
        ZenApp.openFund(host, "Family loans");
        // The settings screen, with the intent the detail's options menu sends (IntentNavigator.openZenmetecSettings).
        ZenApp.open(host, new android.content.Intent(host.current(), ir.brireto.cashbox.activities.zenmetec.ZenmetecSettingsActivity.class)
                .putExtra("EMPID", fund.getId()));
        host.tap("detailsLayout");
        assertEquals("EditZenmetecMembersActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains("سارا احمدی") && host.texts().contains(host.current().getString(ir.brireto.cashbox.R.string.share_count_format, 1)));
        host.back();
        host.tap("editInfoLayout");
        assertEquals("EditZenmetecInfoActivity", host.describe());
        host.tap("logoImage");
        host.type("nameInput", "Family fund");
        host.tap("Save the name");
        ZenApp.openFund(host, "Family fund");
        assertEquals("ZenmetecDetailActivity", host.describe());
    }

    /** A share amount typed but not saved stays unsaved when the manager then picks a new picture. */
    @Test
    public void aPictureChangeKeepsTheSavedShareAmount() throws Exception {
        AppHost host = ZenApp.start();
        Zenmetec fund = ZenApp.newFund("Family loans");
        ZenApp.openFund(host, "Family loans");
        ZenApp.open(host, new android.content.Intent(host.current(), ir.brireto.cashbox.activities.zenmetec.ZenmetecSettingsActivity.class)
                .putExtra("EMPID", fund.getId()));
        host.tap("editInfoLayout");
        host.tap("closeImage");
        host.type("codeInput", "200000");
        host.tap("containerLayout");
        host.tap("rightIcon");
        host.tap("rightButton");
        Zenmetec saved = (Zenmetec) Backends.await(callback -> api2.ZenmetecApi.getZenmetec(fund.getId(), callback));
        assertEquals(100000L, saved.getShareValueAmount());
    }

    /** The manager records a member's share as paid from the member's menu: the server holds it and the sheet closes. */
    @Test
    public void theManagerRecordsAMembersPaymentFromTheMembersMenu() throws Exception {
        AppHost host = ZenApp.start();
        Zenmetec fund = ZenApp.newFund("Family loans");
        ZenmetecShip member = ZenApp.addMember(fund, "+989121234567", "علی", "رضایی");
        ZenApp.openFund(host, "Family loans");
        host.tap("Members");
        host.tap("menuButton", 2);
        host.tap("Record payment");
        host.tap("submitButton");
        assertTrue(host.texts().toString(), !host.texts().contains("Submit"));
        com.google.gson.JsonObject saved = (com.google.gson.JsonObject) Backends.await(callback -> api2.ZenmetecApi.getPoolshipGrant(fund.getId(), member.getId(), callback));
        assertEquals(0, saved.get("to_be_paid_portion").getAsLong());
    }

}
