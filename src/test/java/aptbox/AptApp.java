package aptbox;

import static host.Backends.await;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import api2.BoxApi;
import api2.CashboxApi2;

import app.network2.ModelManager;

import backend.BackendServer;

import host.AppHost;
import host.Backends;

import ir.brireto.cashbox.models.servicePackage.ServicePackage;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app for the building fund, rotating box, hamyar and coach tests: the backend stand-in
 * on this machine and a user signed in with the server's one-time code, with the service packages
 * loaded as the splash screen loads them. The screens are then opened with the intents their
 * callers send.
 */
final class AptApp {
    private static int users;
    /** The phone number of the user the last start signed in; each test has a user of its own. */
    static String phone;

    private AptApp() {
    }

    /** The backend stand-in of this run (host.Backends starts it once and points "SRV" at it). */
    static BackendServer server() {
        Backends.start();
        return Backends.backend();
    }

    static AppHost start(BackendServer server) throws Exception {
        Backends.start();
        phone = String.format(java.util.Locale.ROOT, "+98912111%04d", ++users);
        String phone = AptApp.phone;
        await(callback -> CashboxApi2.requestOtp(phone, callback));
        String token = (String) await(callback -> CashboxApi2.verifyOtp(phone, server.otpFor(phone), callback));
        ModelManager.getInstance().getUser().setToken(token);
        ModelManager.getInstance().getUser().save();
        // The user completes the profile (the splash screen opens the home only for a named user).
        ModelManager.getInstance().getUser().setFirstName("Sara");
        ModelManager.getInstance().getUser().setLastName("Ahmadi");
        await(callback -> CashboxApi2.updateUser(ModelManager.getInstance().getUser(), callback));
        ModelManager.getInstance().getUser().save();
        @SuppressWarnings("unchecked")
        List<ServicePackage> packages = (List<ServicePackage>) await(BoxApi::fetchServicePackages);
        ModelManager.getInstance().setServicePackages(new ArrayList<>(packages));
        return new AppHost();
    }

    /**
     * Opens a screen as its caller does. The push SDK may put its "no Google Play services" alert
     * over it (this host has none): the user answers OK.
     */
    static void open(AppHost host, Intent intent) {
        host.launch(intent);
        for (int i = 0; i < 3 && host.texts().toString().contains("Google Play services"); i++)
            host.tap("OK");
    }

    /**
     * Starts the program as its user does: the launcher (the splash screen) loads the signed-in
     * user's data and opens the home; an offered app update is put off with "Later".
     */
    static void openHome(AppHost host) throws Exception {
        open(host, intent(Backends.launcherActivity()));
        for (int i = 0; i < 30 && !"MainActivity".equals(host.describe()); i++) {
            if (host.texts().contains("Later"))
                host.tap("Later");
            waitFor(host, "MainActivity", 1);
        }
    }

    /** Lets the app work until the screen is the one named, or about half a minute passes. */
    static void waitFor(AppHost host, String screen) {
        waitFor(host, screen, 30);
    }

    private static void waitFor(AppHost host, String screen, int rounds) {
        for (int i = 0; i < rounds && !screen.equals(host.describe()); i++) {
            host.settle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

}
