package ir.brireto.cashbox.activities.cashbox;

import static host.Backends.await;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import api2.BoxApi;
import api2.CashboxApi;
import api2.CashboxApi2;

import app.network2.ModelManager;

import backend.BackendServer;

import host.AppHost;
import host.Backends;

import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.servicePackage.ServicePackage;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app for the cashbox screens' tests: the backend stand-in on this machine and a user
 * signed in with the server's one-time code, with a complete profile and the service packages
 * loaded as the splash screen loads them. A test then starts from the launcher (the user goes to
 * the main screen), or opens a screen with the intent its caller sends, for a cashbox that the
 * user made through the app's own API classes.
 */
final class CashboxApp {
    private static int users;
    /** The phone number of the user the last start signed in; each test has a user of its own. */
    static String phone;

    private CashboxApp() {
    }

    static AppHost start() {
        Backends.start();
        BackendServer server = Backends.backend();
        phone = String.format(java.util.Locale.ROOT, "+98912222%04d", ++users);
        String phone = CashboxApp.phone;
        await(callback -> CashboxApi2.requestOtp(phone, callback));
        String token = (String) await(callback -> CashboxApi2.verifyOtp(phone, server.otpFor(phone), callback));
        ModelManager.getInstance().getUser().setToken(token);
        ModelManager.getInstance().getUser().setPhoneNumber(phone);
        ModelManager.getInstance().getUser().setFirstName("Reza");
        ModelManager.getInstance().getUser().setLastName("Karimi");
        await(callback -> CashboxApi2.updateUser(ModelManager.getInstance().getUser(), callback));
        ModelManager.getInstance().getUser().save();
        @SuppressWarnings("unchecked")
        List<ServicePackage> packages = (List<ServicePackage>) await(BoxApi::fetchServicePackages);
        ModelManager.getInstance().setServicePackages(new ArrayList<>(packages));
        return new AppHost();
    }

    /** The main screen, as the user reaches it from the launcher. */
    static void openHome(AppHost host) throws Exception {
        open(host, new Intent(RuntimeEnvironment.getApplication(), Backends.launcherActivity()));
        for (int i = 0; i < 30 && !"MainActivity".equals(host.describe()); i++) {
            if (host.texts().contains("Later")) host.tap("Later");
            host.settle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
    }

    /**
     * A cashbox of the signed-in user with one share of 100,000 a month, made as the create screen
     * makes it, and kept in the app's model as the main screen keeps the user's boxes.
     */
    static Cashbox newCashbox(String name) {
        Cashbox cashbox = ModelManager.getInstance().createCashbox(name, 1, null, 100000L, "m", 1, 1);
        Cashbox created = (Cashbox) await(callback -> CashboxApi.createCashbox(false, cashbox, 1, false,
                null, "premium", null, "fam", "", callback));
        ModelManager.getInstance().addActiveCashbox(created);
        return created;
    }

    /** The box in the app's model as the server now gives it, as the main screen refreshes it. */
    static void refresh(Cashbox cashbox) {
        Cashbox fresh = (Cashbox) await(callback -> CashboxApi.getCashboxShares(cashbox.getId(), callback));
        ModelManager.getInstance().getCashboxById(cashbox.getId()).update(fresh, true, true, true);
    }

    /**
     * The owner's share of this cycle (100,000), recorded as paid to the box's account, the way
     * the pay screen records it: the box's balance then holds the whole prize.
     */
    static void recordOwnerShare(Cashbox cashbox) {
        await(callback -> CashboxApi.transferToMember(cashbox.getId(), 100000L,
                cashbox.getMembership().getMemberId(), callback));
    }

    /** Members may pay their shares through the gateway too (a hybrid box), as the settings set it. */
    static void letMembersPayOnline(Cashbox cashbox) {
        await(callback -> CashboxApi.updateCashboxSettings(cashbox, 1, false, null, "ct_hbrd",
                cashbox.getNotificationAnnounce(), cashbox.getSmsAnnounce(), callback));
    }

    /** Opens a screen as its caller does, with the cashbox id (ECBID) it sends. */
    static void open(AppHost host, Class<?> screen, int cashboxId) {
        open(host, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("ECBID", cashboxId));
    }

    /**
     * The push SDK may put its "no Google Play services" alert over a screen (this host has none):
     * the user answers OK.
     */
    static void open(AppHost host, Intent intent) {
        host.launch(intent);
        for (int i = 0; i < 3 && host.texts().toString().contains("Google Play services"); i++)
            host.tap("OK");
    }

}
