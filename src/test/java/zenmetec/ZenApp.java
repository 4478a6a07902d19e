package zenmetec;

import static host.Backends.await;

import android.content.Intent;

import api2.ZenmetecApi;

import app.network2.ModelManager;

import host.AppHost;
import host.Backends;

import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecSettings;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShipRetroModel;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * Starts the app for the loan fund screens' tests: the server stand-ins and a new user who signs
 * up from the launcher as a person does (walkthrough, phone, the server's one-time code, name)
 * and lands on the main screen. Loan funds and members are then made through the app's own API
 * classes (ZenmetecApi), and the user opens a fund from the main screen's list.
 */
public final class ZenApp {
    private static int users;
    /** The phone of the user the last start signed up (a new one for each start). */
    public static String phone;

    private ZenApp() {
    }

    /** The program's start for a new user; answers the host on the main screen. */
    public static AppHost start() throws Exception {
        phone = String.format(java.util.Locale.ROOT, "+98936%07d", ++users + (int) (System.nanoTime() % 1000) * 1000);
        Backends.reset();
        Backends.start();
        AppHost host = new AppHost();
        host.launch(Backends.launcherActivity());
        host.tap("Skip");
        host.type("inputField", "0" + phone.substring(3));
        host.tap("closeButton");
        host.type("otpInput", Backends.backend().otpFor(phone));
        host.type("emailInput", "سارا");
        host.type("addressInput", "احمدی");
        host.tap("submitButton");
        host.tap(host.current().getString(ir.brireto.cashbox.R.string.confirmAction));
        answerPlayServicesAlert(host);
        if (!"MainActivity".equals(host.describe())) throw new AssertionError("start ended on " + host.describe() + " " + host.texts());
        return host;
    }

    /** A monthly loan fund of the signed-in user, share 100,000, made as the create screen makes it. */
    public static Zenmetec newFund(String name) {
        @SuppressWarnings("unchecked")
        Map<String, Object> made = (Map<String, Object>) await(callback -> ZenmetecApi.createBox(false, name, 1, null, 0,
                "mnt", 100000L, "trst", 1, null, null, new ZenmetecSettings(), false, null, null, null, callback));
        return (Zenmetec) made.get("zenmetec");
    }

    /** Adds a member (a person by phone and name) to the fund, as the add-member screen does. */
    public static ZenmetecShip addMember(Zenmetec fund, String phone, String firstName, String lastName) {
        ZenmetecShipRetroModel ship = new ZenmetecShipRetroModel();
        ship.setMemberPhoneNumber(phone);
        ship.setMemberFirstName(firstName);
        ship.setMemberLastName(lastName);
        ship.setNumberOfShares(1);
        ship.setRole("nrm");
        return (ZenmetecShip) await(callback -> ZenmetecApi.createPoolship(fund.getId(), ship, callback));
    }

    /** A card of the signed-in user's own (a bank account to receive money in), as the bank account screen adds it. */
    public static void addBankAccount(String card) {
        await(callback -> api2.CashboxApi2.addBankAccount(card, "1408/05", ir.brireto.cashbox.models.BankAccount.OwnershipType.MEMBER_OWNED, callback));
    }

    /** The app started again from the launcher (the main screen loads the user's funds) and the fund opened from its list. */
    public static void openFund(AppHost host, String name) throws Exception {
        host.launch(new Intent(RuntimeEnvironment.getApplication(), Backends.launcherActivity()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
        answerPlayServicesAlert(host);
        host.tap(name);
        answerPlayServicesAlert(host);
    }

    /** Opens a screen as its caller does. */
    public static void open(AppHost host, Intent intent) {
        host.launch(intent);
        answerPlayServicesAlert(host);
    }

    /** The push SDK may put its "no Google Play services" alert over a screen (this host has none): the user answers OK. */
    public static void answerPlayServicesAlert(AppHost host) {
        for (int i = 0; i < 3 && host.texts().toString().contains("Google Play services"); i++) host.tap("OK");
    }

}
