package zenmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import api2.ZenmetecApi;

import host.AppHost;
import host.Backends;

import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The loan fund's management screens, from the program's start: the fund's settings and what
 * they open (fund account, transparency, notifications, banker access, support contacts), the
 * admin and financial dashboards, announcements, withdrawal and exit requests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp-xxhdpi")
public class ZenmetecAdminTest {
    /**
     * The host left on the main screen by setUp; every step of a test drives it.
     */
    private AppHost host;
    /**
     * Set by ownFund or directly by a test; it stays null in member tests, where settings(),
     * deposit and any fund.getId() call would fail.
     */
    private Zenmetec fund;
    /**
     * The other person's token from memberFund, used to read the admin lists the user's requests
     * land in.
     */
    private String ownerToken;
    /**
     * The id of the user's poolship in the other person's fund, as the poolships endpoint answers
     * it; deposits for the user are posted against it.
     */
    private int memberShip;

    /**
     * Runs before each test, so each one signs up a user whose phone differs from the previous
     * start's.
     */
    @Before
    public void setUp() throws Exception {
        host = ZenApp.start();
    }

    /** The user's own loan fund, opened from the main screen. */
    private void ownFund() throws Exception {
        // Made through the API rather than the create screen; openFund relaunches from the
        // launcher because the main screen only lists the funds it loads when it starts.
        fund = ZenApp.newFund("Family fund");
        ZenApp.openFund(host, "Family fund");
    }

    /** Sends a request to the backend stand-in as another person's device does; answers the body. */
    private static String http(String method, String path, String token, String body) throws Exception {
        // The path is appended to the backend's url as it stands, so callers pass it without a
        // leading slash.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(Backends.backend().url() + path).openConnection();
        c.setRequestMethod(method);
        // A null token sends no Authorization header, as for the one-time code requests made
        // before sign-in.
        if (token != null) c.setRequestProperty("Authorization", "Token " + token);
        c.setRequestProperty("Content-Type", "application/json");
        // GET sends no body, so callers pass "" for it; any other method writes the body, which
        // must then be non-null.
        if (!"GET".equals(method)) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes("UTF-8"));
        }
        // Any status of 300 or more fails the test, with the path and the code in the message.
        assertTrue(path + " " + c.getResponseCode(), c.getResponseCode() < 300);
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** Another person signs in on their own device with the server's one-time code; answers their token. */
    private static String signIn(String phone) throws Exception {
        http("POST", "account/otp/request/", null, "{\"phone_number\": \"" + phone + "\"}");
        // The login answer is a JSON object whose "token" string is what later requests send.
        return com.google.gson.JsonParser.parseString(http("POST", "account/otp/login/", null, "{\"phone_number\": \"" + phone
                + "\", \"otp\": \"" + Backends.backend().otpFor(phone) + "\"}")).getAsJsonObject().get("token").getAsString();
    }

    /**
     * A loan fund of another person (signed in on their own device) that has the user as a
     * member, opened from the user's main screen. Answers the fund's id and keeps the owner's token.
     */
    private int memberFund() throws Exception {
        // The owner's phone keeps the user's last seven digits under another prefix, so it differs
        // from the user's: for +989361234567 it is +989151234567.
        ownerToken = signIn("+98915" + ZenApp.phone.substring(6));
        // The create answer nests the new fund under "results"; its id is needed for the poolship
        // and for the tests' later paths.
        int id = com.google.gson.JsonParser.parseString(http("POST", "zenmetec_management/zenmetec/create/", ownerToken,
                "{\"name\": \"Neighbours fund\", \"share_value\": 100000, \"interval\": \"mnt\"}"))
                .getAsJsonObject().getAsJsonObject("results").get("id").getAsInt();
        // The user is added by their signed-up phone; the poolship answer has its id at the top
        // level.
        memberShip = com.google.gson.JsonParser.parseString(http("POST", "api/v1/moneypools/" + id + "/poolships/", ownerToken,
                "{\"phone_number\": \"" + ZenApp.phone + "\", \"first_name\": \"Sara\", \"last_name\": \"Ahmadi\"}"))
                .getAsJsonObject().get("id").getAsInt();
        return id;
    }

    @After
    public void tearDown() {
        Backends.reset();
    }

    /** Taps an entry of the fund's menu (the toolbar's settings button opens it as a popup). */
    private void menu(String item) {
        // The toolbar's settings button opens the popup menu, whose entry is then tapped by its
        // text.
        host.tap("button_settings");
        host.tap(item);
    }

    /**
     * The switch is set in code instead of being tapped; settle follows so that what the change
     * starts has shown before the caller reads the screen.
     */
    private void check(String switchText) {
        ((CompoundButton) host.find(switchText)).setChecked(true);
        host.settle();
    }

    /**
     * Fetched from the server on each call, so assertions see what Save sent rather than the
     * screen's state.
     */
    private ZenmetecSettings settings() {
        return (ZenmetecSettings) Backends.await(callback -> ZenmetecApi.getZenmetecSettings(fund.getId(), callback));
    }

    @Test
    public void theManagerLetsMembersSeeTheBalanceFromTheFundsTransparencySettings() throws Exception {
        ownFund();
        menu("Settings");
        assertEquals("ZenmetecSettingsActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains("Family fund"));
        host.tap("Transparency");
        assertEquals("ZenmetecTransparencyActivity", host.describe());
        ((CompoundButton) host.find("Members see the fund's balance")).setChecked(false);
        host.tap("Save");
        assertEquals("ZenmetecDetailActivity", host.describe());
        assertFalse(settings().getTransparencySettings().isShowBoxBalance());
        assertTrue(settings().getTransparencySettings().isShowOthersLoans());
    }

    @Test
    public void smsRemindersNeedAPackageWithSmsAndMemberNotificationsAreSaved() throws Exception {
        ownFund();
        menu("Settings");
        host.tap("Notifications and SMS to members");
        assertEquals("ZenmetecAnnouncementActivity", host.describe());
        // The free plan has no SMS announcements: the app offers the plans and leaves the switch off.
        check("SMS reminders of unpaid shares");
        assertTrue(host.texts().toString(), host.texts().contains("See plans"));
        host.back();
        // Back from the plans offer, the SMS reminder switch has been turned back off.
        assertFalse(((CompoundButton) host.find("syncSwitch")).isChecked());
        // The SMS window the fund has (08:00 to 22:00) shows as it is.
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("08:00", "22:00")));
        check("Notify the members when a loan is granted");
        host.tap("Save");
        assertEquals("ZenmetecDetailActivity", host.describe());
        assertTrue(settings().getAnnouncementSettings().isNotifOthersLoan());
        // The reminder checked on screen was never saved, since the plan has no SMS.
        assertFalse(settings().getAnnouncementSettings().isSmsPayPortionReminder());
        assertEquals("08:00", settings().getAnnouncementSettings().getSmsOpeningTime());
    }

    @Test
    public void theManagerLetsTheBankerRecordDeposits() throws Exception {
        ownFund();
        menu("Settings");
        // The settings screen's footer opens banker access.
        host.tap("footerLayout");
        assertEquals("BankerAccessActivity", host.describe());
        // Only the record-cash-in option is chosen; the cash-out key stays false, as the last
        // check asserts.
        host.tap(host.current().getString(ir.brireto.cashbox.R.string.banker_record_cashin_title));
        host.tap("submitButton");
        assertEquals(host.current().getString(ir.brireto.cashbox.R.string.settings_saved), String.valueOf(host.lastToast()));
        assertTrue(settings().getBankerSettings().get(ZenmetecSettings.BankerSettings.KEY_RECORD_CASHIN));
        assertFalse(settings().getBankerSettings().get(ZenmetecSettings.BankerSettings.KEY_RECORD_CASHOUT));
    }

    @Test
    public void theManagerGivesTheFundASupportPhone() throws Exception {
        ownFund();
        menu("Settings");
        host.tap("statusLayout");
        assertEquals("FundSupportSettingsActivity", host.describe());
        // The phone field is the fundNameEdit view inside dividerView.
        android.widget.EditText phone = host.find("dividerView").findViewById(ir.brireto.cashbox.R.id.fundNameEdit);
        phone.setText("02188776655");
        host.tap("sendButton");
        ir.brireto.cashbox.models.zenmetec.FundSupportSettings saved = (ir.brireto.cashbox.models.zenmetec.FundSupportSettings)
                Backends.await(callback -> ZenmetecApi.getFundSupportSettings(fund.getId(), callback));
        assertEquals("02188776655", saved.getSetting().getPhone());
    }

    @Test
    public void smsAnnouncementsOfTheFundAccountNeedAPackageWithSms() throws Exception {
        ownFund();
        menu("Settings");
        host.tap("headerLayout");
        assertEquals("ZenmetecManagementActivity", host.describe());
        check("smsAnnouncementSwitch");
        assertTrue(host.texts().toString(), host.texts().contains("See plans"));
        host.back();
        assertFalse(((CompoundButton) host.find("smsAnnouncementSwitch")).isChecked());
        host.tap("submitButton");
        assertEquals("ZenmetecDetailActivity", host.describe());
        // Read from ModelManager's cache, which holds what the app kept after the submit, not from
        // the server.
        assertFalse(app.network2.ModelManager.getInstance().getZenmetecById(fund.getId()).isSmsAnnounceAll());
    }

    @Test
    public void theManagerOpensAMembersRecordFromTheAdminDashboard() throws Exception {
        ownFund();
        menu("Admin dashboard");
        assertEquals("AdminDashboardActivity", host.describe());
        // detailText12 opens the members list; the owner is the only member, so the count is 1.
        host.tap("detailText12");
        assertEquals("AdminMembersActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains("Members: 1"));
        // The "with a loan" filter: the only member has none.
        host.tap("tagLoanOption");
        // After the loan filter, no member's row shows a repayment percentage.
        assertFalse(host.texts().toString(), host.texts().contains("100%"));
        host.tap("tagAllOption");
        host.tap("memberName");
        assertEquals("MemberRecordActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains(ZenApp.phone));
        assertTrue(host.texts().toString(), host.texts().contains("Share count: 1"));
        // The member joined today, in the Persian calendar.
        calendar.CalendarDate today = new calendar.CalendarDate(app.util.PersianDateUtils2.today().toDayNumber());
        assertTrue(host.texts().toString(), host.texts().contains(host.current().getString(ir.brireto.cashbox.R.string.joined_date_format,
                String.format(java.util.Locale.ROOT, "%04d/%02d/%02d", today.getYear(), today.getMonth(), today.getDay()))));
    }

    /** A deposit of the user into the fund, recorded on the server (as from another device). */
    private void deposit(long amount) throws Exception {
        // Posts the cash-in straight to the server with the user's own token and membership, type
        // "cnp", expecting exactly 201; the app only sees it after openFund relaunches, which is
        // why each test calls openFund after it.
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(Backends.backend().url()
                + "api/v1/payment/moneypools/" + fund.getId() + "/zenmetec-cashins/").openConnection();
        post.setRequestMethod("POST");
        post.setRequestProperty("Authorization", "Token " + app.network2.ModelManager.getInstance().getUser().getToken());
        post.setRequestProperty("Content-Type", "application/json");
        post.setDoOutput(true);
        post.getOutputStream().write(("{\"poolship\": " + fund.getMembership().getId() + ", \"amount\": " + amount + ", \"type\": \"cnp\"}").getBytes("UTF-8"));
        assertEquals(201, post.getResponseCode());
    }

    @Test
    public void theFinancialDashboardShowsTheMembersCapital() throws Exception {
        ownFund();
        deposit(250000);
        ZenApp.openFund(host, "Family fund");
        menu("Financial dashboard");
        assertEquals("ZenmetecFinancialDashboardActivity", host.describe());
        // Checked on the joined text, as the amount may sit inside a longer line.
        assertTrue(host.texts().toString(), host.texts().toString().contains("250,000"));
    }

    @Test
    public void theBalanceDetailShowsEachAmountUnderItsHeading() throws Exception {
        ownFund();
        deposit(250000);
        ZenApp.openFund(host, "Family fund");
        // value_layout opens the balance detail sheet.
        host.tap("value_layout");
        // The deposit lies in the fund's bank account: the fund's balance, none in the wallet.
        assertTrue(host.texts().toString(), host.texts().contains("Fund balance:\n   250,000 toman\nWallet balance:\n   0 toman\n"
                + "Bank balance:\n   250,000 toman\nIn progress:\n   0 toman"));
    }

    @Test
    public void theManagerSharesTheFundsInviteLinkFromTheInviteCard() throws Exception {
        ownFund();
        host.tap("inviteCard");
        assertEquals("FundInviteActivity", host.describe());
        // The invite link is the backend's url, "join/z" and the fund's id: for id 7, its url
        // followed by "join/z7".
        assertTrue(host.texts().toString(), host.texts().contains(Backends.backend().url() + "join/z" + fund.getId()));
    }

    @Test
    public void theAnnouncementHistoryOpensTheFundsAnnouncements() throws Exception {
        ownFund();
        menu("Announcements");
        assertEquals("AnnounceHistoryActivity", host.describe());
        host.tap("headerAdd");
        assertEquals("ZenmetecAnnounceActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains("همه"));
    }

    @Test
    public void aMemberAsksToLeaveTheFundWithTheirCardForTheSettlement() throws Exception {
        // The card is added first, so the exit request has an account of the user's for the
        // settlement.
        ZenApp.addBankAccount("6037991234567890");
        int id = memberFund();
        ZenApp.openFund(host, "Neighbours fund");
        menu("Leave the fund");
        assertEquals("MpExitRequestsActivity", host.describe());
        host.tap("headerLayout");
        assertEquals("MpExitRequestSubmitActivity", host.describe());
        host.type("descriptionInput", "Moving to another city");
        host.tap("submitButton");
        // The new request is read from the admin list with the owner's token; it has no "status"
        // field until the manager acts on it.
        String requests = http("GET", "api/v1/moneypools/" + id + "/admin-exit-request/", ownerToken, "");
        assertTrue(requests, requests.contains("Moving to another city") && !requests.contains("\"status\""));
    }

    @Test
    public void aMemberReadsTheFundsStatute() throws Exception {
        int id = memberFund();
        // The owner posts a statute of one final season with one article, which the member then
        // reads.
        http("POST", "zenmetec_management/statute/" + id + "/create/", ownerToken, "{\"statute\": {\"seasons\": [{\"id\": 1, "
                + "\"name\": \"Loans\", \"is_final\": true, \"articles\": [{\"name\": \"Loan size\", \"editable\": false, "
                + "\"texts\": [{\"text\": \"A loan is at most twice the member's capital.\"}]}]}]}}");
        ZenApp.openFund(host, "Neighbours fund");
        menu("Statute");
        assertEquals("ZenmetecStatuteActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains("Loans"));
        assertTrue(host.texts().toString(), host.texts().contains("A loan is at most twice the member's capital."));
    }

    @Test
    public void aMemberAsksForAWithdrawalOfPartOfTheirCapital() throws Exception {
        int id = memberFund();
        // 300,000 is deposited for the user, which bounds the withdrawal: 400,000 is refused with
        // the too-high toast, 100,000 is accepted.
        http("POST", "api/v1/payment/moneypools/" + id + "/zenmetec-cashins/", ownerToken,
                "{\"poolship\": " + memberShip + ", \"amount\": 300000, \"type\": \"cnp\"}");
        ZenApp.openFund(host, "Neighbours fund");
        menu("My withdrawal requests");
        assertEquals("WithdrawalRequestsActivity", host.describe());
        host.tap("submitButton");
        assertEquals("WithdrawalWizardActivity", host.describe());
        host.type("firstField", "400000");
        host.tap("actionButton");
        assertEquals(host.current().getString(ir.brireto.cashbox.R.string.withdrawal_amount_too_high), String.valueOf(host.lastToast()));
        host.type("firstField", "100000");
        host.tap("actionButton");
        // The two further taps step through the wizard's remaining pages to the request's detail.
        host.tap("actionButton");
        host.tap("actionButton");
        assertEquals("WithdrawalRequestDetailActivity", host.describe());
        String requests = http("GET", "api/v1/moneypools/" + id + "/admin-withdrawal-requests/", ownerToken, "");
        // The saved request holds the 100,000 and the state code "wdrq".
        assertTrue(requests, requests.contains("\"amount\":100000") && requests.contains("wdrq"));
    }

    @Test
    public void theManagerPaysAWithdrawalRequestFromTheCartable() throws Exception {
        ownFund();
        deposit(300000);
        // The request is filed through the app's API as the user, the owner and only member, so
        // the cartable lists it when the fund opens.
        Backends.await(callback -> ZenmetecApi.submitWithdrawalRequest(fund.getId(), 120000L, "For a car", false, null, callback));
        ZenApp.openFund(host, "Family fund");
        menu("Withdrawal requests");
        assertEquals("AdminWithdrawalRequestsActivity", host.describe());
        host.tap("actionButton");
        // actionButton opens the request's payment and secondaryButton confirms it; the server
        // then holds the paid amount and "wdpd".
        host.tap("secondaryButton");
        String requests = http("GET", "api/v1/moneypools/" + fund.getId() + "/admin-withdrawal-requests/",
                app.network2.ModelManager.getInstance().getUser().getToken(), "");
        assertTrue(requests, requests.contains("\"paid_amount\":120000") && requests.contains("wdpd"));
    }

    @Test
    public void theManagerFollowsUpAMembersOverdueInstallmentFromTheAdminDashboard() throws Exception {
        ownFund();
        deposit(100000);
        // A due date 40 days back makes the loan's only installment overdue, so the admin
        // dashboard offers one follow-up.
        String due = java.time.LocalDate.now().minusDays(40).toString();
        http("POST", "api/v1/payment/moneypools/" + fund.getId() + "/loans/", app.network2.ModelManager.getInstance().getUser().getToken(),
                "{\"poolship\": " + fund.getMembership().getId() + ", \"amount\": 200000, \"number_of_repayments\": 1, "
                        + "\"installments\": [{\"due_date\": \"" + due + "\", \"amount\": 200000}]}");
        ZenApp.openFund(host, "Family fund");
        menu("Admin dashboard");
        host.tap(host.current().getString(ir.brireto.cashbox.R.string.overdue_followups_item, 1));
        assertEquals("FollowupsActivity", host.describe());
        // The member's name is the one ZenApp.start typed when signing the user up.
        host.tap("سارا احمدی");
        assertEquals("MemberRecordActivity", host.describe());
        // The loan (paid out today) is dated in the Persian calendar, as the joined date is.
        calendar.CalendarDate today = new calendar.CalendarDate(app.util.PersianDateUtils2.today().toDayNumber());
        host.tap("dueDate");
        host.back();
        // The loan was paid out today, so the record shows today's Persian date in the yyyy/MM/dd
        // form.
        assertTrue(host.texts().toString(), host.texts().contains(String.format(java.util.Locale.ROOT, "%04d/%02d/%02d", today.getYear(), today.getMonth(), today.getDay())));
        // A row of the record opens the fund on its transactions page.
        host.tap("transactionRow");
        assertEquals("ZenmetecDetailActivity", host.describe());
    }

    @Test
    public void theManagerAcceptsAMembersExitRequest() throws Exception {
        ownFund();
        // A second person, with the user's last seven digits under another prefix, joins the fund
        // and files the exit request signed in on their own device.
        String phone = "+98917" + ZenApp.phone.substring(6);
        int ship = ZenApp.addMember(fund, phone, "Ali", "Rezaei").getId();
        http("POST", "api/v1/moneypools/" + fund.getId() + "/exit-request/", signIn(phone), "{\"discription\": \"Moving away\"}");
        ZenApp.openFund(host, "Family fund");
        menu("Exit requests");
        assertEquals("MpExitRequestsActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains("Moving away"));
        host.tap("titleText");
        // Opening the request and confirming it accepts it: the server then marks it "acpd" and
        // the member inactive.
        host.tap("Confirm");
        String requests = http("GET", "api/v1/moneypools/" + fund.getId() + "/admin-exit-request/", app.network2.ModelManager.getInstance().getUser().getToken(), "");
        assertTrue(requests, requests.contains("\"status\":\"acpd\""));
        String member = http("GET", "api/v1/moneypools/" + fund.getId() + "/poolships/" + ship + "/", app.network2.ModelManager.getInstance().getUser().getToken(), "");
        // The poolship answer gives is_active as the string "false".
        assertTrue(member, member.contains("\"is_active\":\"false\""));
    }

    @Test
    public void theOwnerClosesTheFundFromItsSettings() throws Exception {
        ownFund();
        menu("Settings");
        // Closing archives the fund: its state becomes "arch" and the main screen no longer lists
        // it.
        host.tap("Close the fund");
        host.tap("Confirm");
        assertEquals("MainActivity", host.describe());
        assertFalse(host.texts().toString(), host.texts().contains("Family fund"));
        String made = http("GET", "zenmetec_management/zenmetec/" + fund.getId() + "/", app.network2.ModelManager.getInstance().getUser().getToken(), "");
        assertTrue(made, made.contains("\"state\":\"arch\""));
    }

    @Test
    public void theOwnerKeepsTheFundAfterAskingToDeleteIt() throws Exception {
        ownFund();
        menu("Settings");
        host.tap("Statute and deleting the fund");
        host.tap("Delete the fund");
        String question = host.current().getString(ir.brireto.cashbox.R.string.deleteFundMessage);
        assertTrue(host.texts().toString(), host.texts().contains(question));
        // The question's other button closes it and the fund stays.
        host.tap("confirmButton");
        assertEquals("ZenmetecSettingsActivity", host.describe());
        assertFalse(host.texts().toString(), host.texts().contains(question));
        String made = http("GET", "zenmetec_management/zenmetec/" + fund.getId() + "/", app.network2.ModelManager.getInstance().getUser().getToken(), "");
        assertFalse(made, made.contains("\"state\":\"arch\""));
    }

    @Test
    public void aFixedBoxIncomeAboveTheShareKeepsThePercentage() throws Exception {
        // The fund is made without ownFund, since its income is set to 2 percent through the API
        // before it opens.
        fund = ZenApp.newFund("Family fund");
        Backends.await(callback -> ZenmetecApi.updateBoxIncome(fund.getId(), "percentage", 2f, callback));
        ZenApp.openFund(host, "Family fund");
        // The income screen is opened directly with the fund's id under "EMPID"; the steps then
        // enter a fixed amount of 200,000, above the share of 100,000.
        ZenApp.open(host, new android.content.Intent(host.current(), ir.brireto.cashbox.activities.zenmetec.ZenmetecIncomeActivity.class).putExtra("EMPID", fund.getId()));
        host.tap("avatarImage");
        host.tap("middlePanel");
        host.type("inputField", "200000");
        host.tap("confirmButton");
        host.tap("submitButton");
        String made = http("GET", "zenmetec_management/zenmetec/" + fund.getId() + "/", app.network2.ModelManager.getInstance().getUser().getToken(), "");
        // After the submit, the server still holds the percentage income type.
        assertTrue(made, made.contains("\"box_income_type\":\"percentage\""));
    }

    @Test
    public void theStatuteScreenOpenedWithoutAFundCloses() throws Exception {
        ownFund();
        // The statute screen gets no "EMPID" extra; it closes and the fund's detail screen is back
        // on top.
        ZenApp.open(host, new android.content.Intent(host.current(), ir.brireto.cashbox.activities.zenmetec.statute.view.ZenmetecStatuteActivity.class));
        assertEquals("ZenmetecDetailActivity", host.describe());
    }
}
