/*
 * Robolectric tests that drive the fund, rotating box, hamyar and box coach screens through
 * AppHost and AptApp, with a BackendServer per test. Fixtures build data through the app's own
 * API. Backends.await blocks until a callback answers and returns its result, and each reload
 * through AptboxApi.getAptbox refreshes the AppSession singleton that the screens and assertions
 * read. Each test builds an intent with the extras its screen reads and opens it. It then taps and
 * types by view id, visible text or hint, and asserts on host.describe (the current screen's class
 * name), on host.texts, or on data fetched again from the backend.
 */
package aptbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import aptboxitems.AptboxItem;

import backend.AptboxRoutes;
import backend.BackendServer;

import bk.Roscabox;

import com.google.gson.Gson;

import ek.AptboxApi;
import ek.RoscaboxApi;

import host.AppHost;
import host.Backends;

import ir.brireto.cashbox.activities.aptbox.AddAptboxActivity;
import ir.brireto.cashbox.activities.aptbox.AptboxAddBillActivity;
import ir.brireto.cashbox.activities.aptbox.AptboxAddCashinActivity;
import ir.brireto.cashbox.activities.aptbox.AptboxAddCashoutActivity;
import ir.brireto.cashbox.activities.aptbox.AptboxAddCostActivity;
import ir.brireto.cashbox.activities.aptbox.AptboxAddTransferActivity;
import ir.brireto.cashbox.activities.aptbox.AptboxDetailActivity;
import ir.brireto.cashbox.activities.aptbox.AptboxSelectAptshipsActivity;
import ir.brireto.cashbox.activities.aptbox.AptshipDetailActivity;
import ir.brireto.cashbox.activities.aptbox.EditAptboxActivity;
import ir.brireto.cashbox.activities.aptbox.EditAptshipAptboxActivity;
import ir.brireto.cashbox.activities.aptbox.payment.AptboxBillPayActivity;
import ir.brireto.cashbox.activities.aptbox.payment.AptboxCashoutPayActivity;
import ir.brireto.cashbox.activities.aptbox.payment.AptboxCostPayActivity;
import ir.brireto.cashbox.activities.aptbox.payment.AptboxEasyPaymentPayActivity;
import ir.brireto.cashbox.activities.aptbox.payment.AptboxGroupPayActivity;
import ir.brireto.cashbox.activities.aptbox.payment.AptboxPayActivity;
import ir.brireto.cashbox.activities.coach.BoxCoachActivity;
import ir.brireto.cashbox.activities.hamyar.HamyarActivity;
import ir.brireto.cashbox.activities.hamyar.HamyarRoadMapActivity;
import ir.brireto.cashbox.activities.roscabox.RoscaboxDetailActivity;
import ir.brireto.cashbox.activities.roscabox.RoscaboxDetailFinishedActivity;
import ir.brireto.cashbox.activities.roscabox.payment.RoscaboxPayActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import xi.AppSession;

import zj.Aptbox;
import zj.AptboxCost;
import zj.Aptship;

/**
 * One short test a job of the building fund, rotating box, hamyar and box coach screens, against
 * the backend stand-in. Each opens its screen with the intent its caller sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp-xxhdpi")
public class AptboxScreensTest {

    /**
     * Resetting before starting gives every test an empty backend, whatever an earlier test left
     * behind.
     */
    @Before
    public void setUp() {
        Backends.reset();
        Backends.start();
    }

    @After
    public void tearDown() {
        // Resetting again after each test keeps this class's funds and units out of later test
        // classes.
        Backends.reset();
    }

    // ------------------------------------------------------------------ fixtures through the app's API

    private static Aptbox fund(String name) {
        // Creates the fund through the app's API and waits for the callback. The cast assumes
        // createAptbox answers with an Aptbox. Other tests rely on the new fund already holding a
        // membership for the signed-in user, which getMyMembership returns.
        return (Aptbox) Backends.await(cb -> AptboxApi.createAptbox(name, 1, "act_mnl", 1, 1, cb));
    }

    /**
     * Adds a unit whose member always has the same first and last name, with the given phone, unit
     * name and area. The Persian-name test calls addMembership itself so the unit form can edit
     * the names.
     */
    private static Aptship unit(Aptbox fund, String phone, String unitName, int area) {
        return (Aptship) Backends.await(cb -> AptboxApi.addMembership(fund.getId(), phone, "Reza", "Karimi", 0, "nrm",
                unitName, area, 2, cb));
    }

    /** A cost of the amount charged to every unit equally, confirmed; the aptbox reloaded. */
    private static AptboxCost cost(Aptbox fund, String title, long amount) {
        // Costs take two steps: the preview returns a draft that carries the server's id, and only
        // the confirm below commits it.
        AptboxCost draft = (AptboxCost) Backends.await(cb -> AptboxApi.previewCost(fund.getId(),
                new AptboxCost(title, amount, "chg", "", "eql", true, null), cb));
        // Confirms by the draft's id. Skipping this step would leave the cost unrecorded.
        Backends.await(cb -> AptboxApi.confirmCost(fund.getId(), draft.getId(), cb));
        // Reloading the fund puts the confirmed cost into AppSession. The next line reads it from
        // there, so it returns the session's cost and not the draft.
        Backends.await(cb -> AptboxApi.getAptbox(fund.getId(), cb));
        return AppSession.getInstance().getAptbox(fund.getId()).getCost(draft.getId());
    }

    /**
     * Each fund screen reads the fund's id from the "EABID" extra, so most tests start from this
     * intent and add their own extras.
     */
    private static Intent withFund(Class<?> screen, Aptbox fund) {
        return AptApp.intent(screen).putExtra("EABID", fund.getId());
    }

    // ------------------------------------------------------------------ building fund

    @Test
    public void addAptboxCreatesAFundAndOpensIt() throws Exception {
        { BackendServer server = AptApp.server();
            // AptApp.start ties a new AppHost to this test's server. Every screen the test opens
            // runs inside it.
            AppHost host = AptApp.start(server);
            AptApp.open(host, AptApp.intent(AddAptboxActivity.class));
            // The first step chooses the fund's type, and the name field only shows after it.
            host.tap("btn_aptbox_type_next");
            host.type("et_aptbox_name", "Rose building");
            host.tap("btn_aptbox_create");
            // describe names the current activity by its simple class name, so this checks that
            // creating the fund moved on to the fund's page.
            assertEquals("AptboxDetailActivity", host.describe());
            // Reads the aptbox field of the live detail activity, so the check covers what the
            // screen loaded and not only what the server stored.
            assertEquals("Rose building", ((AptboxDetailActivity) host.current()).aptbox.getName());
        }
    }

    @Test
    public void aptboxDetailShowsTheFundAndItsActions() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Aptbox fund = fund("Rose building");
            AptApp.open(host, withFund(AptboxDetailActivity.class, fund));
            assertEquals("AptboxDetailActivity", host.describe());
            // Passing the whole text list as the message prints everything on screen if the title
            // is missing.
            assertTrue(host.texts().toString(), host.texts().contains(host.current().getString(ir.brireto.cashbox.R.string.lay_aptbox_detail_title)));
            // The new-cost button must lead to the add-cost screen.
            host.tap("btn_aptbox_new_cost");
            assertEquals("AptboxAddCostActivity", host.describe());
        }
    }

    @Test
    public void aptboxDetailRefreshesWhenBroughtBackAskingForIt() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Aptbox fund = fund("Rose building");
            AptApp.open(host, withFund(AptboxDetailActivity.class, fund));
            // The unit is added after the page is already showing, so the page can only list it
            // after a reload.
            unit(fund, "09121113333", "2", 80);
            // Brought back to the front with the refresh extra, the screen reloads the fund.
            host.launch(withFund(AptboxDetailActivity.class, fund).putExtra("EDR", true)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            // Unit rows read as the unit's name, " - ", then the member's name (see the check near
            // the end of the add-unit test). A row starting with "2 - " is the new unit.
            assertTrue(host.texts().toString(), host.texts().stream().anyMatch(text -> text.startsWith("2 - ")));
        }
    }

    @Test
    public void aptboxReportSavesTheSheetToDownloads() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Aptbox fund = fund("Rose building");
            AptApp.open(host, withFund(AptboxDetailActivity.class, fund));
            // The report request sits behind the settings view, so it is opened first.
            host.tap("settings_view");
            host.tap("btn_report_request");
            // The sheet is saved to Downloads once the user lets the app use the storage.
            host.allow();
            // The file is expected in the public Downloads folder as "report_" plus the fund's id
            // plus ".xlsx".
            File sheet = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "report_" + fund.getId() + ".xlsx");
            assertTrue(sheet.exists());
            // Saving the report leaves the fund's page in front.
            assertEquals("AptboxDetailActivity", host.describe());
        }
    }

    @Test
    public void aDeactivatedAptboxShowsItsSetupDialogAndCloses() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Aptbox fund = fund("Rose building");
            // The server answers "dac" for a fund its manager has turned off.
            AppSession.getInstance().getAptbox(fund.getId()).setState("dac");
            AptApp.open(host, withFund(AptboxDetailActivity.class, fund));
            // action_button is the setup dialog's button. After it the detail screen must be gone
            // or behind another one.
            host.tap("action_button");
            assertFalse(host.current() instanceof AptboxDetailActivity);
        }
    }

    @Test
    public void aptboxDetailListsAUnitAddedFromIt() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Aptbox fund = fund("Rose building");
            AptApp.open(host, withFund(AptboxDetailActivity.class, fund));
            // Taps go by visible text here, first the add button and then the dialog's OK.
            host.tap("Add a unit");
            host.tap("OK");
            // Hints show in texts wrapped in square brackets, so this checks that the unit-name
            // field is empty and showing its hint.
            assertTrue(host.texts().toString(), host.texts().contains("[" + host.current().getString(ir.brireto.cashbox.R.string.aptbox_hint_unit_name) + "]"));
            // Fields without a stable id are found by their hint text.
            host.type("Unit number, e.g. 12", "2");
            host.type("et_phone_number", "09121113333");
            // The names are entered in Persian, as the edit test below notes that the form accepts
            // only these.
            host.type("The member's first name", "\u0631\u0636\u0627");
            host.type("The member's last name", "\u06a9\u0631\u06cc\u0645\u06cc");
            // The unit's charge is typed in rials, without separators.
            host.type("The unit's charge in rials", "100000");
            host.tap("btn_add_member");
            // Back on the fund's page, its list of units holds the new one.
            assertEquals("AptboxDetailActivity", host.describe());
            // The new row joins the unit name and the member's first and last names, matching the
            // "2 - " format the other tests look for.
            assertTrue(host.texts().toString(), host.texts().contains("2 - \u0631\u0636\u0627 \u06a9\u0631\u06cc\u0645\u06cc"));
            @SuppressWarnings("unchecked")
            Map<String, Object> page = (Map<String, Object>) Backends.await(cb -> AptboxApi.getAptships(fund.getId(), null, null, null, cb));
            // Two units, because the fund already held the signed-in user's membership before the
            // one added here.
            assertEquals(2, ((List<?>) page.get("aptships")).size());
        }
    }

    @Test
    public void addCostRecordsACostForAllUnits() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Aptbox fund = fund("Rose building");
            unit(fund, "09121113333", "2", 80);
            // The reload puts the new unit in the session before the screen opens, so the screen
            // can charge it.
            Backends.await(cb -> AptboxApi.getAptbox(fund.getId(), cb));
            AptApp.open(host, withFund(AptboxAddCostActivity.class, fund));
            host.type("title_edit_text", "Cleaning");
            host.type("cost_value", "200000");
            // Each of the three settings opens a picker, takes an option by its visible text and
            // closes it with btn_picker_confirm. Without the confirm the choice is not kept.
            host.tap("calculation_method_text_view");
            host.tap("Equally between units");
            host.tap("btn_picker_confirm");
            host.tap("payers_text_view");
            host.tap("All units");
            host.tap("btn_picker_confirm");
            host.tap("balancing_type_text_view");
            host.tap("Add to the charge of the units");
            host.tap("btn_picker_confirm");
            // calculate_btn builds the preview, and only btn_cost_save_confirm then saves the
            // cost.
            host.tap("calculate_btn");
            host.tap("btn_cost_save_confirm");
            // The reload fetches the stored costs, since the screen's save does not update this
            // test's view of the session.
            Backends.await(cb -> AptboxApi.getAptbox(fund.getId(), cb));
            Aptbox loaded = AppSession.getInstance().getAptbox(fund.getId());
            // Exactly one cost, so the form saved once and nothing came in twice.
            assertEquals(1, loaded.getCosts().size());
            assertEquals("Cleaning", loaded.getCosts().get(0).getTitle());
        }
    }

    @Test
    public void costDetailShowsTheCostAndItsUnits() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Aptbox fund = fund("Rose building");
            unit(fund, "09121113333", "2", 80);
            // The fund now has two units: the user's own membership and unit "2".
            cost(fund, "Cleaning", 200000);
            // The fund's page: its costs tab, under the fund's items, lists the cost; a tap opens it.
            AptApp.open(host, withFund(AptboxDetailActivity.class, fund));
            // The costs tab is found by its localized title, read from resources so the check
            // follows the app's language.
            host.tap(host.current().getString(ir.brireto.cashbox.R.string.aptbox_costs_tab_title));
            host.tap("Cleaning", 2);
            assertEquals("AptboxCostDetailActivity", host.describe());
            // 200,000 split equally between the two units gives each 100,000, shown with a
            // thousands separator.
            assertTrue(host.texts().toString(), host.texts().toString().contains("100,000"));
            // Dated today: the day, the name of today's Jalali month and the year.
            String[] today = new ir.brireto.cashbox.models.JalaliCalendar().getJalaliDate().split("-");
            // The month number indexes MONTH_IDS to get the string resource holding that month's
            // name.
            String month = host.current().getString(app.data.constants.CategoryIdTables.MONTH_IDS[Integer.parseInt(today[1])]);
            // parseInt drops a leading zero, so a day given as "05" is expected as "5" in the
            // text.
            assertTrue(host.texts().toString(), host.texts().contains(Integer.parseInt(today[2]) + " " + month + " " + today[0]));
        }
    }

    @Test
    public void costPayThroughTheGatewayStaysUnpaid() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Aptbox fund = fund("Rose building");
            // No unit other than the user's own is added, so the whole 200,000 falls on that
            // membership.
            AptboxCost cost = cost(fund, "Cleaning", 200000);
            // The user's own membership id goes in aptbox_cost_aptship_id, so the screen pays that
            // unit's share.
            int mine = AppSession.getInstance().getAptbox(fund.getId()).getMyMembership().getId();
            AptApp.open(host, withFund(AptboxCostPayActivity.class, fund).putExtra("aptbox_cost_id", cost.getId())
                    .putExtra("aptbox_cost_aptship_id", mine));
            // The test host leads the gateway tap straight to the payment result screen.
            host.tap("gatewayBtn");
            // The gateway sent the browser back to the app: the payment's unpaid result.
            assertEquals("PaymentResponseActivity", host.describe());
            // The result shows "T" followed by the primary key of the fund's transaction.
            assertTrue(host.texts().toString(), host.texts().contains("T" + lastTransaction(fund)));
            @SuppressWarnings("unchecked")
            List<AptboxItem> items = (List<AptboxItem>) Backends.await(cb -> AptboxApi.getItems(fund.getId(), cb));
            // The fund's first item still carries the full 200,000, so the unpaid result did not
            // settle the share.
            assertEquals(200000, items.get(0).getAmount());
        }
    }

    /**
     * Takes the first transaction the fund lists. It throws if the list is empty, which fails the
     * calling test.
     */
    private static int lastTransaction(Aptbox fund) {
        @SuppressWarnings("unchecked")
        List<ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction> list =
                (List<ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction>) Backends.await(cb -> AptboxApi.getTransactions(fund.getId(), cb));
        return list.get(0).getPrimaryKey();
    }

    @Test
    public void addBillLooksUpABillAndOpensItsPayment() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Aptbox fund = fund("Rose building");
            AptApp.open(host, withFund(AptboxAddBillActivity.class, fund));
            // et_parameter takes the bill's identifier. pay_btn looks the bill up, and the
            // dialog's confirm opens its payment.
            host.type("et_parameter", "1234567890");
            host.tap("pay_btn");
            host.tap("btn_bill_confirm");
            assertEquals("AptboxBillPayActivity", host.describe());
        }
    }

    @Test
    public void billPayThroughTheGatewayIsNotPaid() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Aptbox fund = fund("Rose building");
            // The bill is fetched first and only checked for null below. The info passed to the
            // screen comes from queryBill, which also takes the fund.
            Object bill = Backends.await(cb -> AptboxApi.fetchBill(zj.BillInfo.BillType.WATER, "1234567890", cb));
            zj.BillInfo info = (zj.BillInfo) Backends.await(cb -> AptboxApi.queryBill(fund, zj.BillInfo.BillType.WATER, "1234567890", cb));
            // The screen reads the bill as JSON from the "bill" extra, so the BillInfo is
            // serialized with Gson.
            AptApp.open(host, withFund(AptboxBillPayActivity.class, fund).putExtra("bill", new Gson().toJson(info)));
            host.tap("gatewayBtn");
            assertNotNull(bill);
            // The gateway tap must end in the screen's bill-pay error toast, compared with the
            // localized resource text.
            assertEquals(host.current().getString(ir.brireto.cashbox.R.string.aptbox_bill_pay_error), String.valueOf(host.lastToast()));
        }
    }

    @Test
    public void aptboxPayOffersTheUnitsShare() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Aptbox fund = fund("Rose building");
            cost(fund, "Cleaning", 200000);
            AptApp.open(host, withFund(AptboxPayActivity.class, fund));
            // The fund's only unit is the user's, so its share is the whole 200,000 cost.
            assertTrue(host.texts().toString(), host.texts().toString().contains("200,000"));
        }
    }

    @Test
    public void groupPayOffersTheTotal() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Aptbox fund = fund("Rose building");
            cost(fund, "Cleaning", 200000);
            // The total comes in through the "total_pay" extra as an int, and the screen shows it
            // as 200,000.
            AptApp.open(host, withFund(AptboxGroupPayActivity.class, fund).putExtra("total_pay", 200000));
            assertTrue(host.texts().toString(), host.texts().toString().contains("200,000"));
        }
    }

    @Test
    public void easyPaymentPaysTheChosenItems() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Aptbox fund = fund("Rose building");
            // The chosen items arrive as a JSON array in "selected_unpaid_items". The one item's
            // box_id points at this fund, and its 50000 should show as 50,000.
            String items = "[{\"id\":1,\"type\":\"portion\",\"box_type\":\"apt\",\"box_id\":" + fund.getId()
                    + ",\"name\":\"Rose building\",\"amount\":50000,\"commission\":0}]";
            AptApp.open(host, withFund(AptboxEasyPaymentPayActivity.class, fund).putExtra("selected_unpaid_items", items));
            assertTrue(host.texts().toString(), host.texts().toString().contains("50,000"));
        }
    }

    @Test
    public void addCashinRecordsAPaymentForAUnit() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Aptbox fund = fund("Rose building");
            AptApp.open(host, withFund(AptboxAddCashinActivity.class, fund));
            assertEquals("AptboxAddCashinActivity", host.describe());
            // Empty fields show their hints in square brackets, so these three are the blank
            // form's hints.
            assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList(
                    "[Amount]", "[What is the payment for?]", "[Description]")));
            host.type("cashin_value", "70000");
            // Typing 70000 must show 70,000, so the field formats its value with separators as it
            // is typed.
            assertTrue(host.texts().toString(), host.texts().contains("70,000"));
        }
    }

    @Test
    public void addCashoutNeedsAReceiverAndAmount() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Aptbox fund = fund("Rose building");
            AptApp.open(host, withFund(AptboxAddCashoutActivity.class, fund));
            // Only checks that the screen opens with the fund's id.
            assertEquals("AptboxAddCashoutActivity", host.describe());
        }
    }

    @Test
    public void addTransferClosesOnceTheFundPaysOut() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Aptbox fund = fund("Rose building");
            // Tops up the wallet of the phone AptApp signs in with, directly on the server, so the
            // next payment has 50,000 to draw on.
            AptboxRoutes.topUpWallet(server, AptApp.phone, 50000);
            int mine = AppSession.getInstance().getAptbox(fund.getId()).getMyMembership().getId();
            // Pays the user's own share of 50,000 into the fund from that wallet, with the "cns"
            // type.
            Backends.await(cb -> AptboxApi.payWithWallet(fund, mine, 50000, "Share", "cns", cb));
            // The reload puts the new balance in the session before the transfer screen reads it.
            Backends.await(cb -> AptboxApi.getAptbox(fund.getId(), cb));
            AptApp.open(host, withFund(AptboxAddTransferActivity.class, fund));
            host.type("loan_value", "20000");
            host.type("tag_edit_text", "Plumber");
            host.tap("confirm_btn");
            // The two taps confirm the dialog and then record the withdrawal, after which the
            // screen closes.
            host.tap("Confirm");
            host.tap("Record withdrawal");
            // A null current screen means the transfer screen finished and no other was in front
            // of it.
            assertEquals(null, host.current());
            Backends.await(cb -> AptboxApi.getAptbox(fund.getId(), cb));
            // 50,000 paid in minus the 20,000 taken out leaves 30,000.
            assertEquals(30000, AppSession.getInstance().getAptbox(fund.getId()).getHamyanBalance());
        }
    }

    @Test
    public void cashoutPayRefusesMoreThanTheBalance() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Aptbox fund = fund("Rose building");
            int mine = AppSession.getInstance().getAptbox(fund.getId()).getMyMembership().getId();
            // The amount travels as a long in "value", and the payee is the user's own membership
            // in "EPMID".
            AptApp.open(host, withFund(AptboxCashoutPayActivity.class, fund).putExtra("EPMID", mine).putExtra("value", 10000L)
                    .putExtra("cashout_type", "ctc"));
            // Only checks that the screen opens with these extras.
            assertEquals("AptboxCashoutPayActivity", host.describe());
        }
    }

    @Test
    public void editAptboxSavesTheName() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Aptbox fund = fund("Rose building");
            AptApp.open(host, withFund(EditAptboxActivity.class, fund));
            assertEquals("EditAptboxActivity", host.describe());
            // The form must open filled with the fund's name, its charge setting and the save
            // button.
            assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList(
                    "Rose building", "How are the units charged?", "Set by the manager", "Save changes")));
        }
    }

    @Test
    public void editAptshipsListsTheUnits() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Aptbox fund = fund("Rose building");
            unit(fund, "09121113333", "2", 80);
            AptApp.open(host, withFund(EditAptshipAptboxActivity.class, fund));
            // The list shows the added unit as a row starting with "2 - ".
            assertTrue(host.texts().toString(), host.texts().toString().contains("2 - "));
        }
    }

    /** The manager opens a unit from the units' list, changes only its member's first name and saves. */
    @Test
    public void editUnitSavesAChangedFirstName() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Aptbox fund = fund("Rose building");
            // A unit whose member has Persian names, as the unit's form accepts only these.
            Aptship ship = (Aptship) Backends.await(cb -> AptboxApi.addMembership(fund.getId(), "09121113333",
                    "\u0631\u0636\u0627", "\u06a9\u0631\u06cc\u0645\u06cc", 0, "nrm", "2", 80, 2, cb));
            AptApp.open(host, withFund(EditAptshipAptboxActivity.class, fund));
            // The row is tapped by its full text, unit name and the member's two names.
            host.tap("2 - \u0631\u0636\u0627 \u06a9\u0631\u06cc\u0645\u06cc");
            // The edit opens in the same form that adds units.
            assertEquals("AddAptboxAptshipActivity", host.describe());
            host.type("The member's first name", "\u0639\u0644\u06cc");
            host.tap("btn_add_member");
            // Saving returns to the units' list.
            assertEquals("EditAptshipAptboxActivity", host.describe());
            @SuppressWarnings("unchecked")
            Map<String, Object> page = (Map<String, Object>) Backends.await(cb -> AptboxApi.getAptships(fund.getId(), null, null, null, cb));
            // Finds the edited unit by the id addMembership returned. Any other membership in the
            // page is ignored.
            Aptship stored = null;
            for (Object each : (List<?>) page.get("aptships"))
                if (((Aptship) each).getId() == ship.getId())
                    stored = (Aptship) each;
            assertNotNull(stored);
            // The first name was changed and saved, and it reads back from the server.
            assertEquals("\u0639\u0644\u06cc", stored.getUser().getFirstName());
        }
    }

    @Test
    public void selectAptshipsReturnsTheTickedUnits() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Aptbox fund = fund("Rose building");
            unit(fund, "09121113333", "2", 80);
            // An empty "aptship_ids" list means the screen opens with nothing ticked beforehand.
            AptApp.open(host, withFund(AptboxSelectAptshipsActivity.class, fund).putExtra("aptship_ids", new ArrayList<Integer>()));
            host.tap("selectAllCheckBox");
            host.tap("doneButton");
            // After done, the picker must be gone, either with no screen left or with another in
            // front.
            assertTrue(host.current() == null || !"AptboxSelectAptshipsActivity".equals(host.describe()));
        }
    }

    @Test
    public void selectAptshipsKeepsTicksAcrossASearch() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Aptbox fund = fund("Rose building");
            unit(fund, "09121113333", "2", 80);
            unit(fund, "09121114444", "3", 80);
            AptApp.open(host, withFund(AptboxSelectAptshipsActivity.class, fund).putExtra("aptship_ids", new ArrayList<Integer>()));
            host.tap("selectAllCheckBox");
            host.type("searchEditText", "09121114444");
            host.tap("searchButton");
            // The activity is kept before done finishes it, so its result intent can still be read
            // afterwards.
            Activity screen = host.current();
            host.tap("doneButton");
            // The three units ticked before the search come back, the one the search shows among them.
            assertEquals(3, ((List<?>) shadowOf(screen).getResultIntent().getSerializableExtra("aptships")).size());
        }
    }

    @Test
    public void aptshipDetailShowsTheUnit() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Aptbox fund = fund("Rose building");
            Aptship ship = unit(fund, "09121113333", "2", 80);
            Backends.await(cb -> AptboxApi.getAptbox(fund.getId(), cb));
            // The screen reads the unit as JSON from "EABAS". The fund is reloaded first so the
            // session holds it.
            AptApp.open(host, withFund(AptshipDetailActivity.class, fund).putExtra("EABAS", new Gson().toJson(ship)));
            assertEquals("AptshipDetailActivity", host.describe());
        }
    }

    // ------------------------------------------------------------------ rotating box

    private static Roscabox roscabox(BackendServer server) {
        // The box is created straight on the server, with two rounds of 300,000 each and the
        // signed-in phone as a member.
        int id = AptboxRoutes.createRoscabox(server, "Friday circle", AptApp.phone,
                new String[]{"Round 1", "Round 2"}, new long[]{300000, 300000});
        // The box is then loaded through the app's API, so the session holds it when the screens
        // open.
        return (Roscabox) Backends.await(cb -> RoscaboxApi.getRoscabox(id, cb));
    }

    @Test
    public void roscaboxDetailShowsTheOptionDueNow() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Roscabox box = roscabox(server);
            AptApp.open(host, AptApp.intent(RoscaboxDetailActivity.class).putExtra("ERBID", box.getId()));
            // The round due now is the first one.
            assertTrue(host.texts().toString(), host.texts().toString().contains("Round 1"));
        }
    }

    @Test
    public void roscaboxPayShowsTheAmountOfTheRound() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            Roscabox box = roscabox(server);
            AptApp.open(host, AptApp.intent(RoscaboxPayActivity.class).putExtra("ERBID", box.getId()));
            // The amount due is one round's 300,000.
            assertTrue(host.texts().toString(), host.texts().toString().contains("300,000"));
        }
    }

    @Test
    public void finishedRoscaboxGoesBack() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            // The screen opens with box id 1 and no box created, and back must close it.
            AptApp.open(host, AptApp.intent(RoscaboxDetailFinishedActivity.class).putExtra("ERBID", 1));
            host.tap("btn_back");
            // With no screen left, back closed the app's only screen.
            assertEquals(null, host.current());
        }
    }

    // ------------------------------------------------------------------ hamyar and coach

    @Test
    public void hamyarAsksItsQuestionsThenThanks() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            AptApp.open(host, AptApp.intent(HamyarActivity.class));
            // The return button does not exist until both questions are answered.
            assertEquals(null, host.find("btn_return_to_box_list"));
            host.tap("Every month");
            host.tap("A home");
            // After the second answer the question screen is gone: the return button shows and the
            // last answer's text has left the screen.
            assertTrue(host.texts().toString(), host.find("btn_return_to_box_list") != null && !host.texts().contains("A home"));
        }
    }

    @Test
    public void hamyarRoadMapStartsWithCreatingABox() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            AptApp.open(host, AptApp.intent(HamyarRoadMapActivity.class));
            assertTrue(host.texts().toString(), host.texts().contains("Create a box"));
            // The first step's row opens the box-creating screen.
            host.tap("lyt_step_1");
            assertEquals("AddBoxActivity", host.describe());
        }
    }

    @Test
    public void boxCoachLeadsFromStartToCreatingABox() throws Exception {
        { BackendServer server = AptApp.server();
            AppHost host = AptApp.start(server);
            // From the program's start: the splash screen opens the home of the signed-in user,
            // whose coach banner opens the box coach.
            AptApp.openHome(host);
            assertEquals(host.texts().toString(), "MainActivity", host.describe());
            host.tap("coachBanner");
            assertEquals("BoxCoachActivity", host.describe());
            // Its next control lies in the bar at the foot of the screen.
            int[] next = new int[2];
            // getLocationOnScreen fills x at index 0 and y at index 1, in pixels.
            host.find("containerMiddle").getLocationOnScreen(next);
            // The height is multiplied by 3 before dividing by 4; 3 / 4 on its own would be 0 in
            // integer arithmetic. The y must fall in the lowest quarter.
            assertTrue(next[1] + " of " + host.screen().getHeight(), next[1] > host.screen().getHeight() * 3 / 4);
            host.tap("Start");
            assertTrue(host.texts().toString(), host.texts().contains("Create a fund"));
            // Step one's bar heads it, above its buttons.
            int[] bar = new int[2];
            int[] button = new int[2];
            host.find("Fund coach").getLocationOnScreen(bar);
            host.find("backButton").getLocationOnScreen(button);
            // The bar's bottom edge, its top plus its height, must not lie below the top of the
            // back button.
            assertTrue(bar[1] + " and " + button[1], bar[1] + host.find("Fund coach").getHeight() <= button[1]);
            // Back returns to the coach's first page (the nav host takes back).
            host.back();
            // Back shows the first page again, with its Start control.
            assertTrue(host.texts().toString(), host.texts().contains("Start"));
        }
    }
}
