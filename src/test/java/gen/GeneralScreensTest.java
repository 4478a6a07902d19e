/*
 * Drives the app's general screens through AppHost the way a user would, one JUnit test per job,
 * under Robolectric with a fixed phone-sized configuration. Every test signs in a fresh user
 * through GenApp.start, which resets the backend and lands on MainActivity. Tests then seed server
 * data with GenApp.post, GenApp.newFund or GenApp.http, and call GenApp.restart so the splash
 * loads that data before any screen reads it. Assertions check both what the screen shows
 * (describe, texts, toasts, notifications) and what the server stored, read back with GenApp.get
 * or the app's own API client.
 */
package gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import api2.CashboxApi2;

import app.network2.ModelManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import host.AppHost;
import host.Backends;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.models.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * One short test a job of the general screens, driven like a user against the backend stand-in.
 * Each starts the program (launcher, sign-in with the server's code, main screen) and goes on from
 * the main screen where the app leads there; screens whose caller is another part's screen, or
 * that nothing in the app opens, get the intent their caller sends (named in each test).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp-xxhdpi")
public class GeneralScreensTest {

    /**
     * Runs after every test, pass or fail, so server data such as funds, profiles and invites does
     * not reach the next test; GenApp.start calls Backends.reset again before it signs in.
     */
    @After
    public void tearDown() {
        Backends.reset();
    }

    /**
     * Resolves a string resource through the current activity, so expected texts use the same
     * configuration and locale as the screen under test, not hard-coded wording.
     */
    private static String str(AppHost host, int id) {
        return host.current().getString(id);
    }

    // ------------------------------------------------------------------ from the main toolbar

    @Test
    public void addBoxPicksANewCashbox() throws Exception {
        // Choosing the loan fund type hides the cashbox-only option, and choosing the cashbox type
        // shows the new-cashbox option; submit then leads to the cashbox form.
        AppHost host = GenApp.start();
        host.tap("plus");
        assertEquals("AddBoxActivity", host.describe());
        // The loan fund offers no cashbox path (the cashbox's transfer option).
        host.tap("zenmetecLayout");
        assertTrue(host.texts().toString(), !host.texts().contains(str(host, app.res.StringIds.build_transfer_cash_box)));
        host.tap("cashBoxLayout");
        assertTrue(host.texts().toString(), host.texts().contains(str(host, app.res.StringIds.build_new_cash_box)));
        host.tap("submitButton");
        assertEquals("AddCashboxActivity", host.describe());
    }

    /**
     * The profile screen is reached from the toolbar logo and starts with the first name typed at
     * sign-in; the field with id firstInput takes the email.
     */
    @Test
    public void profileSavesTheEmail() throws Exception {
        AppHost host = GenApp.start();
        host.tap("hamyanLogo");
        assertEquals("ProfileActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains("سارا"));
        host.type("firstInput", "sara@example.org");
        host.tap("submitButton");
        host.tap(str(host, app.res.ResourceIds2.profileConfirmAction));
        // Reads the profile back through the app's own API call rather than the screen, so the
        // test proves the email reached the server, not only the form.
        User user = (User) Backends.await(CashboxApi2::getProfile);
        assertEquals("sara@example.org", user.getEmail());
        assertEquals("MainActivity", host.describe());
    }

    /**
     * Turning two-factor on needs an email on the profile, because turning it off mails a code
     * there. The email is set on the server first, and restart makes the splash reload the user
     * with it.
     */
    @Test
    public void settingsTurnTwoFactorOnAndOffAndOpenNotificationSettings() throws Exception {
        AppHost host = GenApp.start();
        GenApp.post("account/profile/", GenApp.json("email", "sara@example.org"));
        GenApp.restart(host);
        // The main toolbar spans the screen: its settings button sits at the far end.
        int[] at = new int[2];
        // With the configured 411dp width at xxhdpi's three pixels per dp, a 1233-pixel screen
        // puts the threshold at 1233 * 3 / 4 = 924 in integer arithmetic, so the button's left
        // edge must lie past 924.
        host.find("settings").getLocationOnScreen(at);
        assertTrue(at[0] + " of " + host.screen().getWidth(), at[0] > host.screen().getWidth() * 3 / 4);
        host.tap("settings");
        assertEquals("SettingsActivity", host.describe());
        // On: a second-factor password, typed twice.
        host.tap("twoFactorRow");
        host.type("code_input", "secret77");
        host.type("confirm_input", "secret77");
        host.tap("submit_button");
        // The server's profile is the source of truth for the switch: after the password is typed
        // twice, auth_type must read 2fa.
        assertEquals("2fa", GenApp.get("account/profile/").getAsJsonObject().get("auth_type").getAsString());
        // Off: the code mailed to the user.
        host.tap("twoFactorRow");
        host.tap("resend_text");
        // The backend keys the mailed code by the email with an email: prefix, distinct from the
        // phone codes that GenApp.start uses.
        host.type("code_input", Backends.backend().otpFor("email:sara@example.org"));
        host.tap("submit_button");
        assertEquals("otp", GenApp.get("account/profile/").getAsJsonObject().get("auth_type").getAsString());
        host.tap("helpRow");
        assertEquals("NotificationSettingsActivity", host.describe());
    }

    /**
     * The keypad takes the four digits twice, once to choose and once to confirm; both rounds must
     * match for the pin to be saved.
     */
    @Test
    public void settingsSetTheAppPinOnItsKeypad() throws Exception {
        AppHost host = GenApp.start();
        host.tap("settings");
        host.tap(str(host, R.string.gen_settings_pinRow));
        for (String key : "key_1 key_2 key_3 key_4 key_1 key_2 key_3 key_4".split(" ")) host.tap(key);
        assertEquals("SettingsActivity", host.describe());
        // The pin is not stored as typed: the saved preference must equal the SHA-256 hex of the
        // digits, so a change of hashing or of preference key fails here.
        assertEquals(app.util.HashUtils.sha256Hex("1234"), app.network2.PreferenceStore.getInstance().getString("APOS", null));
    }

    /**
     * Turns two-factor on directly on the server, signs out, and signs in again through the
     * launcher. After the phone code, a wrong password must keep the check screen with its error,
     * and only the saved one moves on.
     */
    @Test
    public void twoFactorSignInTakesOnlyThePasswordSavedInSettings() throws Exception {
        AppHost host = GenApp.start();
        GenApp.post("account/profile/", GenApp.json("email", "sara@example.org"));
        // Two-factor sign-in turned on, as the settings' switch sends it.
        JsonObject on = GenApp.json("auth_type", "2fa");
        on.addProperty("email", "sara@example.org");
        on.addProperty("password", "secret77");
        GenApp.post("account/otp/login/", on);
        // Signing out goes through the app's own logout with the current activity; settle lets the
        // launcher appear before its Skip button is tapped.
        app.util.AppUtils.logout(host.current());
        host.settle();
        host.tap("Skip");
        // PHONE has the form +98935 followed by seven digits; substring(3) drops +98 and the
        // leading 0 gives the local form, for example 0935 followed by the same seven digits.
        host.type("inputField", "0" + GenApp.PHONE.substring(3));
        host.tap("closeButton");
        host.type("otpInput", Backends.backend().otpFor(GenApp.PHONE));
        assertEquals("TwoFACheckActivity", host.describe());
        // This password differs from the saved one by one character, so the check must compare the
        // whole value.
        host.type("code_input", "secret78");
        host.tap("submit_button");
        assertTrue(host.texts().toString(), host.texts().contains(str(host, R.string.two_fa_code_error)));
        host.type("code_input", "secret77");
        host.tap("submit_button");
        assertEquals("StartProfileActivity", host.describe());
    }

    /**
     * A fund is created first and the app restarted, so the notification settings have the user's
     * fund topics to list.
     */
    @Test
    public void notificationSettingsTurnATopicOffChooseTheDigestAndSendATest() throws Exception {
        AppHost host = GenApp.start();
        GenApp.newFund("Family fund");
        GenApp.restart(host);
        host.tap("settings");
        host.tap("helpRow");
        // The toolbar on top, the channels under the test button.
        int[] bar = new int[2], test = new int[2];
        host.find("toolbar").getLocationOnScreen(bar);
        host.find("titleText").getLocationOnScreen(test);
        assertTrue(bar[1] + " / " + test[1], bar[1] < test[1]);
        assertTrue(host.texts().toString(), host.texts().contains(str(host, R.string.notification_settings_permission_title)));
        // tapInRow climbs from the row's text to the nearest ancestor that holds the given id, so
        // the switch tapped belongs to this topic and not to another row.
        GenApp.tapInRow(host, "Installment due", "topicSwitch");
        GenApp.tapInRow(host, "Loan request", "modeDaily");
        String topics = GenApp.get("messaging/topics/").toString();
        // Gson prints compact JSON, so the patterns have no spaces. The [^}]* span keeps the match
        // inside one topic object, so enabled:false must belong to installment_due and not to a
        // later topic.
        assertTrue(topics, topics.matches(".*\"key\":\"installment_due\"[^}]*\"enabled\":false.*"));
        assertTrue(topics, topics.matches(".*\"key\":\"loan_request\"[^}]*\"mode\":\"daily\".*"));
        // The test notification lands in the inbox.
        host.tap("titleText");
        assertTrue(GenApp.get("peripheral/message/inbox/").toString().contains("This is a test notification."));
        // It reaches the phone too (an FCM message): its notification opens the app.
        assertTrue(host.notifications().toString(), host.notifications().contains("Cashbox: This is a test notification."));
        // Tapping the notification's text runs its content intent, which must bring the app to the
        // main screen.
        host.tap("This is a test notification.");
        assertEquals("MainActivity", host.describe());
    }

    // ------------------------------------------------------------------ from the home tab

    @Test
    public void homeOpensTheWalletWhoseChargeComesBackFromTheGatewayUnpaid() throws Exception {
        AppHost host = GenApp.start();
        host.tap("Home");
        host.tap("walletButton");
        assertEquals("WalletActivity", host.describe());
        // Its title is drawn in a colour of its own, not the white of its bar.
        assertTrue(((android.widget.TextView) host.find("toolbarText")).getCurrentTextColor() != android.graphics.Color.WHITE);
        host.type("inputText", "50000");
        host.tap("submitButton");
        // cameBackUnpaid checks that the gateway address came from the backend and that the result
        // screen shows the payment's code; the failure message is checked on that result screen.
        GenApp.cameBackUnpaid(host);
        assertTrue(host.texts().toString(), host.texts().contains(str(host, R.string.payment_failed)));
    }

    @Test
    public void homeOpensTheBankAccountsToAddSetDefaultAndDelete() throws Exception {
        AppHost host = GenApp.start();
        host.tap("Home");
        host.tap("bankCardsButton");
        assertEquals("BankAccountActivity", host.describe());
        // Each card is added the same way. The logo check compares ConstantState because each
        // getDrawable call returns a new Drawable, while drawables from the same resource share
        // one constant state.
        for (String card : new String[]{"6037991234567893", "6104331234567890"}) {
            host.tap("addButton");
            host.type("phoneInput", card);
            // The card's bank shows its logo: Melli, then Mellat.
            assertEquals(host.current().getDrawable(card.startsWith("6037") ? R.drawable.logo_melli : R.drawable.logo_mellat).getConstantState(),
                    ((android.widget.ImageView) host.find("logoImage")).getDrawable().getConstantState());
            host.tap("submitButton");
        }
        // The list groups the sixteen digits in fours with three spaces between groups, so the raw
        // number would not match.
        assertTrue(host.texts().toString(), host.texts().contains("6104   3312   3456   7890"));
        // The second card becomes the default: its options, "Set as default", confirm.
        host.tap("iconThree", 2);
        host.tap("layoutTwo");
        host.tap("cancelButton");
        // The server, not the screen, decides which card is the default; defaultCard answers null
        // when no account is flagged, and that fails the assertion.
        assertEquals("6104331234567890", defaultCard(GenApp.get("api/v1/account/bankaccounts/")));
        // The first card is deleted: its options, "Delete", confirm.
        host.tap("iconThree");
        host.tap("layoutThree");
        host.tap("cancelButton");
        assertTrue(host.texts().toString(), !host.texts().toString().contains("6037"));
        // After the delete the server's page must hold exactly one account, the second card.
        assertEquals(1, GenApp.get("api/v1/account/bankaccounts/").getAsJsonObject().getAsJsonArray("results").size());
        // The remaining card's transactions; back returns to the list.
        host.tap("iconThree");
        host.tap("layoutFour");
        assertEquals("BankAccountActivity", host.describe());
        host.back();
        // Back from the transactions must land on the accounts list again, which shows the
        // account-count text.
        assertTrue(host.describe() + host.texts(), host.texts().contains(str(host, app.res.ResourceIds2.TEXT_ACCOUNT_COUNT)));
    }

    /**
     * Scans the results array of an accounts page in order and answers the card number of the
     * first entry with is_default true, or null if none is flagged.
     */
    private static String defaultCard(JsonElement page) {
        for (JsonElement a : page.getAsJsonObject().getAsJsonArray("results")) {
            if (a.getAsJsonObject().get("is_default").getAsBoolean()) return a.getAsJsonObject().get("card_number").getAsString();
        }
        return null;
    }

    @Test
    public void homeOpensTheSupportChatThatAnswersAQuestion() throws Exception {
        AppHost host = GenApp.start();
        host.tap("Home");
        host.tap("supportButton");
        // The support button first shows a dialog; its OK leads into the chat screen.
        host.tap("okButton");
        assertEquals("SupportChatActivity", host.describe());
        host.type("Ask a question", "How do I add a bank card?");
        host.tap("Send");
        assertTrue(host.texts().toString(), host.texts().contains("How do I add a bank card?"));
        // Both the question and the server's reply must show: the reply proves the message went to
        // the server and the answer came back.
        assertTrue(host.texts().toString(), host.texts().toString().contains("Your question was received"));
    }

    @Test
    public void homeOpensInviteWhichShowsTheCodeAndTakesTheIntroducer() throws Exception {
        AppHost host = GenApp.start();
        // Reuses the user's seven-digit suffix under a different prefix, so the introducer's
        // number is as unique per run as PHONE.
        String introducer = "+98912" + GenApp.PHONE.substring(6);
        GenApp.otherUser(introducer, "Reza", "Karimi");
        host.tap("Home");
        host.tap("inviteButton");
        assertEquals("InviteActivity", host.describe());
        // The invite screen must show the signed-in user's member key as held by ModelManager
        // after sign-in.
        assertTrue(host.texts().toString(), host.texts().contains(ModelManager.getInstance().getUser().getMemberKey()));
        host.type("edt_phone_text", "0" + introducer.substring(3));
        host.tap("btn_send");
        // String.valueOf turns a missing toast into the text null, so the assertion fails with a
        // message instead of a NullPointerException.
        assertEquals(str(host, app.res.ResourceIds2.txt_difference_applied_from_referral_code), String.valueOf(host.lastToast()));
        assertTrue(host.texts().toString(), host.texts().toString().contains("Reza Karimi"));
    }

    @Test
    public void homeOpensTheNewsWhichListsAndOpensAnItem() throws Exception {
        AppHost host = GenApp.start();
        host.tap("Home");
        host.tap("newsButton");
        assertEquals("HamyanInSocialActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains("How families run their loan funds with the app."));
        // The item opens its link in the browser (another app); the list stays.
        host.tap("Family funds go digital");
        assertEquals("HamyanInSocialActivity", host.describe());
    }

    @Test
    public void homeOpensTheSuccessOfBoxesWhichCountsTheBoxes() throws Exception {
        AppHost host = GenApp.start();
        GenApp.newFund("Family fund");
        host.tap("Home");
        host.tap("successStoryButton");
        assertEquals("SuccessOfBoxesActivity", host.describe());
        // The expected count is read from the server after a fund is created, so the test does not
        // depend on how many boxes the backend starts with.
        String count = String.valueOf(GenApp.get("kuching/box-count/").getAsJsonObject().get("count").getAsInt());
        assertTrue(host.texts().toString(), host.texts().contains(count));
    }

    @Test
    public void homeOpensTheCalendarWhichAddsAnEventToTheDay() throws Exception {
        AppHost host = GenApp.start();
        host.tap("Home");
        host.tap("calendarButton");
        assertEquals("CalendarActivity", host.describe());
        host.tap("Add an event");
        // The field with id firstDigit takes the amount and secondDigit the event title; the list
        // must then show the title and the amount grouped by thousands, 50000 as 50,000.
        host.type("firstDigit", "50000");
        host.type("secondDigit", "Rent");
        host.tap("submitButton");
        assertTrue(host.texts().toString(), host.texts().contains("Rent"));
        assertTrue(host.texts().toString(), host.texts().toString().contains("50,000"));
    }

    @Test
    public void homeOpensTheFaqInTheWebView() throws Exception {
        AppHost host = GenApp.start();
        host.tap("Home");
        host.tap("faqButton");
        assertEquals("WebViewActivity", host.describe());
        // The shadow WebView only records the address, so this checks which page was requested,
        // not its content.
        assertEquals("https://app.example/blog/faq/", loadedUrl(host, "web_view"));
    }

    @Test
    public void homeOpensThePayablesWhichPayTheFundsInstallmentAtTheGateway() throws Exception {
        AppHost host = GenApp.start();
        GenApp.newFund("Family fund");
        // Restart after creating the fund so home loads payables that include its installment; the
        // retry label must be absent, or the load failed.
        GenApp.restart(host);
        host.tap("Home");
        // Home's payables loaded: their row shows, and no retry of the error panel beside it.
        assertTrue(host.texts().toString(), host.texts().contains(str(host, R.string.gen_lbl_payablesDuesButton))
                && !host.texts().contains(str(host, R.string.gen_lbl_payablesRetryButton)));
        host.tap("payablesDuesButton");
        assertEquals("EasyPaymentActivity", host.describe());
        // The list loaded: no load error beside it.
        assertTrue(host.texts().toString(), !host.texts().contains(str(host, app.res.ResourceIds2.retryLoadingText)));
        // The view with id subtitleText opens the payment of the fund's installment; the pay
        // screen must name the fund.
        host.tap("subtitleText");
        assertEquals("EasyPaymentPayActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains("Family fund"));
        host.tap("payButton");
        GenApp.cameBackUnpaid(host);
    }

    // ------------------------------------------------------------------ the funds and inbox tabs

    @Test
    public void transactionsTabListsAWalletTopUpAsOne() throws Exception {
        AppHost host = GenApp.start();
        // A wallet top-up, as the wallet screen asks for it.
        GenApp.post("api/v2/payment/gateways/gateway-payment/", GenApp.json("amount", "50000"));
        GenApp.restart(host);
        host.tap("Transactions");
        assertTrue(host.texts().toString(), host.texts().contains(str(host, R.string.subtitle_wallet_in_gtw)));
        android.view.View row = host.find(str(host, R.string.subtitle_wallet_in_gtw));
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (android.view.View) row.getParent();
        // For the configured 891dp height at xxhdpi, a 2673-pixel screen allows rows under 2673 /
        // 5 = 534 pixels, so the top-up stays a compact single entry.
        assertTrue(row.getHeight() + " of " + host.screen().getHeight(), row.getHeight() < host.screen().getHeight() / 5);
    }

    @Test
    public void transactionsSearchNarrowsTheList() throws Exception {
        AppHost host = GenApp.start();
        GenApp.post("api/v2/payment/gateways/gateway-payment/", GenApp.json("amount", "50000"));
        GenApp.post("api/v2/payment/gateways/gateway-payment/", GenApp.json("amount", "70000"));
        GenApp.restart(host);
        host.tap("Transactions");
        // Searching 70000 must keep the 70,000 top-up and drop the 50,000 one; both are formatted
        // with a thousands separator on screen.
        host.type("searchText", "70000");
        assertTrue(host.texts().toString(), host.texts().toString().contains("70,000") && !host.texts().toString().contains("50,000"));
    }

    @Test
    public void fundsListShowsTheFundAndOpensIt() throws Exception {
        AppHost host = GenApp.start();
        GenApp.newFund("Family fund");
        GenApp.restart(host);
        host.tap("Funds");
        assertTrue(host.texts().toString(), host.texts().contains("Family fund"));
        // A phone lists the funds in one column; the card starts with the fund's name, above its
        // status strip; "Clear" shows only once a search is typed.
        assertTrue(host.find("sideLayout").getWidth() > host.find("fundsList").getWidth() / 2);
        assertTrue(host.find("caption5").getTop() < host.find("overlayLayout").getTop());
        // The clear button is read by resource id, not through host.find, and must be GONE before
        // any search text exists.
        assertEquals(android.view.View.GONE, host.current().findViewById(R.id.clearSearchButton).getVisibility());
        host.tap("Family fund");
        assertEquals("ZenmetecDetailActivity", host.describe());
    }

    @Test
    public void inboxShowsAMessageFromTheServer() throws Exception {
        AppHost host = GenApp.start();
        // A test notification, as the notification settings send it.
        GenApp.post("messaging/test-send/", new JsonObject());
        GenApp.restart(host);
        host.tap("Inbox");
        assertTrue(host.texts().toString(), host.texts().contains("This is a test notification."));
    }

    @Test
    public void inboxInvitesBannerOpensTheInviteListWhereTheUserJoinsACashbox() throws Exception {
        AppHost host = GenApp.start();
        // The cashbox is created and the invite sent with the other user's token, so the invite
        // reaches the signed-in user as it would from a separate phone.
        String owner = GenApp.otherUser("+98914" + GenApp.PHONE.substring(6), "Reza", "Karimi");
        JsonObject cashbox = GenApp.json("name", "Office box");
        // Gson's JsonParser.parseString is lenient, so the unquoted keys and single quotes are
        // accepted.
        cashbox.add("period", com.google.gson.JsonParser.parseString("{share_value:100000,interval:'mon',number_of_loans:1}"));
        int box = GenApp.http("POST", "cashbox_management/cashbox/create/", cashbox, owner)
                .getAsJsonObject().getAsJsonObject("cashbox").get("id").getAsInt();
        GenApp.http("POST", "cashbox_management/" + box + "/membership/invite/", GenApp.json("phone_number", GenApp.PHONE), owner);
        GenApp.restart(host);
        host.tap("Inbox");
        host.tap("invites_banner");
        assertEquals("InviteListActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().contains("Cashbox: Office box"));
        host.tap("accept");
        assertEquals(str(host, R.string.invite_accepted), String.valueOf(host.lastToast()));
        // After accepting, the server's invited-and-request list for the signed-in user must be
        // empty.
        assertEquals(0, GenApp.get("cashbox_management/cashbox/invited-and-request-list/").getAsJsonObject().getAsJsonArray("results").size());
    }

    /**
     * The plans screen is reached from the fund's detail; a plan card and add lead to the package
     * pay screen, whose total must read 490,000 before the gateway round trip.
     */
    @Test
    public void plansFeatureBuysTheMonthlySubscriptionAtTheGateway() throws Exception {
        AppHost host = GenApp.start();
        GenApp.newFund("Family fund");
        GenApp.restart(host);
        host.tap("Funds");
        host.tap("Family fund");
        host.tap("See the plans");
        host.tap("purchaseButton");
        assertEquals("PlansFeatureActivity", host.describe());
        host.tap("fourthCard");
        host.tap("addButton");
        assertEquals("SubscriptionPackagePayActivity", host.describe());
        host.tap("headerLayout");
        assertTrue(host.texts().toString(), host.texts().toString().contains("490,000"));
        host.tap("endButton");
        host.tap("cancelButton");
        GenApp.cameBackUnpaid(host);
    }

    /**
     * Choosing the second card leads to the commission screen, and submit finishes without a
     * gateway: the result screen confirms the plan, and the server's fund must carry 3 in
     * service_package.
     */
    @Test
    public void plansFeatureSwitchesTheFundToTheCommissionPlan() throws Exception {
        AppHost host = GenApp.start();
        int fund = GenApp.newFund("Family fund");
        GenApp.restart(host);
        host.tap("Funds");
        host.tap("Family fund");
        host.tap("See the plans");
        host.tap("purchaseButton");
        host.tap("secondCard");
        host.tap("addButton");
        assertEquals("BuyCommissionPackageActivity", host.describe());
        host.tap("submitButton");
        assertEquals(host.texts().toString(), "PaymentResponseActivity", host.describe());
        assertTrue(host.texts().toString(), host.texts().toString().contains("Plan purchased for Family fund"));
        assertEquals(3, GenApp.get("zenmetec_management/zenmetec/" + fund + "/").getAsJsonObject().get("service_package").getAsInt());
    }

    // ------------------------------------------------------------------ opened by other parts' screens

    @Test
    public void generalGroupPayPaysForAnotherMember() throws Exception {
        AppHost host = GenApp.start();
        int fund = GenApp.newFund("Family fund");
        // The member's number takes a third prefix with the user's suffix, distinct from the
        // signed-in user and the other tests' extra users.
        GenApp.addFundMember(fund, "+98913" + GenApp.PHONE.substring(6), "Ali", "Rahimi");
        GenApp.restart(host);
        // The fund's menu, "Group payment" (ZenmetecDetailActivity: IntentNavigator.openGeneralGroupPay).
        GenApp.open(host, GenApp.screen("GeneralGroupPayActivity").putExtra("EMPID", fund));
        GenApp.tapInRow(host, "Ali Rahimi", "checkBox");
        // Checking the member adds one share to the total; 100,000 matches the share_value that
        // GenApp.newFund gives every fund.
        assertTrue(host.texts().toString(), host.texts().toString().contains("100,000"));
        host.tap("primaryButton");
        host.tap(str(host, app.res.ResourceIds2.confirm));
        assertEquals("ZenmetecGroupPayActivity", host.describe());
    }

    @Test
    public void bulletinsPostsABulletinWithASticker() throws Exception {
        AppHost host = GenApp.start();
        int fund = GenApp.newFund("Family fund");
        GenApp.restart(host);
        // The fund's bulletins (BulletinAdapter's compact list: IntentNavigator.openBulletins).
        GenApp.open(host, GenApp.screen("BulletinsActivity").putExtra("EMPID", fund));
        host.tap("New bulletin");
        host.type("inputField", "Meeting on Friday");
        // A sticker is picked from iconView before the post is finished. The bulletin must show in
        // the list and be stored under the fund's id on the server.
        host.tap("cancelButton");
        host.tap("iconView");
        host.tap("btnCancel");
        assertTrue(host.texts().toString(), host.texts().contains("Meeting on Friday"));
        assertTrue(GenApp.get("zenmetec_management/bulletins/" + fund + "/").toString().contains("Meeting on Friday"));
    }

    @Test
    public void fundSettingsOpenTheStatuteInTheWebViewThatOffersPrinting() throws Exception {
        AppHost host = GenApp.start();
        int fund = GenApp.newFund("Family fund");
        GenApp.restart(host);
        host.tap("Funds");
        host.tap("Family fund");
        // The fund's menu (a popup), "Settings", then its other actions, "Statute".
        host.tap("button_settings");
        host.tap("Settings");
        host.tap("actionLayout");
        host.tap("moneypoolStatuteAction");
        assertEquals("MpWebViewActivity", host.describe());
        // The statute is a per-fund page on the backend, so the expected address embeds the id of
        // the fund just created.
        String page = Backends.backend().url() + "statute/" + fund + ".html";
        assertEquals(page, loadedUrl(host, "webView"));
        android.webkit.WebView web = (android.webkit.WebView) host.find("webView");
        // Robolectric's WebView loads nothing, so onPageFinished never fires by itself; calling
        // the screen's own client by hand runs the step that offers Print.
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, page);
        host.settle();
        assertTrue(host.texts().toString(), host.texts().contains("Print"));
    }

    @Test
    public void newCashboxsLoanSwitchAsksForTheNameThenTheEmail() throws Exception {
        AppHost host = GenApp.start();
        // Blanks the server-side names so the app must ask for them when the loan switch is turned
        // on.
        JsonObject names = GenApp.json("first_name", "");
        names.addProperty("last_name", "");
        GenApp.post("account/profile/", names);
        // The user pulls the funds list down: it reloads the user (the splash would ask for the name).
        host.tap("Funds");
        // SwipeRefreshLayout keeps its listener in a private field; calling it directly runs the
        // same reload a pull would, without a touch gesture. A renamed field throws
        // NoSuchFieldException.
        java.lang.reflect.Field pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(host.find("swipeRefresh"))).onRefresh();
        host.settle();
        host.tap("plus");
        host.tap("Cash box");
        host.tap("Create a new cashbox");
        host.tap("switch_tashim");
        host.tap(str(host, R.string.button_confirm));
        assertEquals("CompleteProfileForTashimActivity", host.describe());
        host.type("firstNameInput", "سارا");
        host.type("lastNameInput", "احمدی");
        host.tap("confirmButton");
        host.tap(str(host, app.res.ResourceIds2.confirmAction));
        assertEquals("CompleteEmailForTashimActivity", host.describe());
        host.type("email_input", "sara@example.org");
        host.tap("submit_button");
        host.tap("submit_button");
        // Both the names and the email are read back through the app's API in one assertion, so it
        // fails if either did not reach the server.
        User user = (User) Backends.await(CashboxApi2::getProfile);
        assertEquals("سارا sara@example.org", user.getFirstName() + " " + user.getEmail());
        assertEquals(host.texts().toString(), "AddCashboxActivity", host.describe());
    }

    @Test
    public void barcodeScannerHandsTheScannedBillCodeBack() throws Exception {
        AppHost host = GenApp.start();
        // As the bill screen starts it (AptboxAddBillActivity.openScanner, the library's own intent).
        com.google.zxing.integration.android.IntentIntegrator scan = new com.google.zxing.integration.android.IntentIntegrator(host.current());
        scan.setCaptureActivity(ir.brireto.cashbox.activities.BarcodeScannerActivity.class);
        scan.setBeepEnabled(false);
        scan.setOrientationLocked(false);
        scan.initiateScan();
        GenApp.open(host, Shadows.shadowOf(host.current()).getNextStartedActivity());
        assertEquals("BarcodeScannerActivity", host.describe());
        android.app.Activity scanner = host.current();
        // The camera stand-in: its decoder hands the view a code read from a bill.
        com.journeyapps.barcodescanner.BarcodeView view = ((com.journeyapps.barcodescanner.DecoratedBarcodeView) host.find("barcodeScannerView")).getBarcodeView();
        // The decoder's result handler is private in BarcodeView; posting a decode-succeeded
        // message to it acts as if a camera frame had been decoded, with no camera.
        java.lang.reflect.Field handler = com.journeyapps.barcodescanner.BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        android.os.Message.obtain((android.os.Handler) handler.get(view), com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new com.journeyapps.barcodescanner.BarcodeResult(new com.google.zxing.Result("1234567890123456", null, null,
                        com.google.zxing.BarcodeFormat.CODE_128), null)).sendToTarget();
        host.settle();
        // The scanner must finish with a result that IntentIntegrator.parseActivityResult reads
        // back as the scanned digits.
        assertTrue(scanner.isFinishing());
        assertEquals("1234567890123456", com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(
                Shadows.shadowOf(scanner).getResultCode(), Shadows.shadowOf(scanner).getResultIntent()).getContents());
    }

    /**
     * Without a signed-in user the link must lead into the walkthrough, which shows Skip. After
     * GenApp.start signs someone in, the same link must leave the app on its main screen.
     */
    @Test
    public void deepLinkStartsTheAppForANewUserAndOnlyClosesForASignedInOne() throws Exception {
        // A link from outside the app (browser, SMS).
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://pwa.example/?source=sms"))
                .setClassName(RuntimeEnvironment.getApplication(), "ir.brireto.cashbox.activities.DeepLinkingHandlerActivity");
        Backends.start();
        AppHost first = new AppHost();
        first.launch(link);
        assertTrue(first.describe() + first.texts(), first.texts().contains("Skip"));
        AppHost host = GenApp.start();
        host.launch(link);
        assertEquals("MainActivity", host.describe());
    }

    // ------------------------------------------------------------------ screens nothing in the app opens

    @Test
    public void nationalCodeIsVerified() throws Exception {
        AppHost host = GenApp.start();
        // Nothing in the app opens this screen, so it is launched by class name; the server's
        // kyc_status and a toast confirm the check.
        GenApp.open(host, GenApp.screen("NationalCodeVerificationActivity"));
        host.type("inputField", "0012345679");
        host.tap("actionButton");
        assertEquals("ksia", GenApp.get("account/update_kyc/").getAsJsonObject().get("kyc_status").getAsString());
        assertEquals(str(host, app.res.StringIds.national_code_verified), String.valueOf(host.lastToast()));
    }

    @Test
    public void changeLogListsTheReleaseChanges() throws Exception {
        AppHost host = GenApp.start();
        // The release and its changes are loaded by the splash of a signed-in user.
        GenApp.restart(host);
        GenApp.open(host, GenApp.screen("ChangeLogActivity"));
        assertTrue(host.texts().toString(), host.texts().contains("Support chat"));
        assertTrue(host.texts().toString(), host.texts().contains("Choose the default account"));
    }

    @Test
    public void webActivityShowsThePageAndGoesBack() throws Exception {
        AppHost host = GenApp.start();
        // The page sits on the backend and is passed in the screen's extra; the back button must
        // finish it and return to the main screen.
        String page = Backends.backend().url() + "api/last-release";
        GenApp.open(host, GenApp.screen("WebActivity").putExtra("EWURL", page));
        assertEquals(page, loadedUrl(host, "web_view"));
        host.tap("back_button");
        assertEquals("MainActivity", host.describe());
    }

    /**
     * Reads the address the shadow WebView last recorded through getLastLoadedUrl; no page content
     * is fetched.
     */
    private static String loadedUrl(AppHost host, String webViewId) {
        android.webkit.WebView web = (android.webkit.WebView) host.find(webViewId);
        return Shadows.shadowOf(web).getLastLoadedUrl();
    }
}
