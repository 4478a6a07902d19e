package gen;

import static host.Backends.await;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.network2.ModelManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.AppHost;
import host.Backends;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Starts the app for the general screens' tests: the server stand-ins, a user signed in with the
 * server's one-time code (as the login screens do), and the data the start screen loads before it
 * opens the main screen (devices, banks, wallet, service packages, settings, last version, user).
 */
public final class GenApp {
    /** The phone of the user each test starts as: a new one for every start (the stand-in keeps its users). */
    static String PHONE = "+989350000000";
    private static int users = 0;
    static String token;

    private GenApp() {
    }

    /**
     * The program's start for a new user, as a person does it: the launcher (splash, walkthrough:
     * Skip), the phone number, the server's one-time code, the name; the app lands on its main
     * screen. Answers the host on the main screen.
     */
    public static AppHost start() throws Exception {
        PHONE = "+98935" + String.format(java.util.Locale.ROOT, "%07d", ++users + (int) (System.nanoTime() % 1000) * 1000);
        Backends.reset();
        // A fresh process has sent nobody to a gateway yet (the test JVM keeps these uptimes, and
        // each test's clock starts again).
        for (String f : new String[]{"lastRedirectAt", "lastWarningAt"}) {
            java.lang.reflect.Field field = app.util.PaymentRedirects.class.getDeclaredField(f);
            field.setAccessible(true);
            field.setLong(null, 0L);
        }
        Backends.start();
        AppHost host = new AppHost();
        host.launch(Backends.launcherActivity());
        host.tap("Skip");
        host.type("inputField", "0" + PHONE.substring(3));
        host.tap("closeButton");
        host.type("otpInput", Backends.backend().otpFor(PHONE));
        host.type("emailInput", "سارا");
        host.type("addressInput", "احمدی");
        host.tap("submitButton");
        host.tap(host.current().getString(ir.brireto.cashbox.R.string.confirmAction));
        token = ModelManager.getInstance().getUser().getToken();
        if (!"MainActivity".equals(host.describe())) throw new AssertionError("start ended on " + host.describe() + " " + host.texts());
        return host;
    }

    /** The app started again by the user (launcher, splash) after data changed on the server. */
    static void restart(AppHost host) throws Exception {
        host.launch(new Intent(host.current(), Backends.launcherActivity()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
        if (!"MainActivity".equals(host.describe())) throw new AssertionError("restart ended on " + host.describe() + " " + host.texts());
    }

    /** Creates a loan fund of the signed-in user on the backend stand-in; answers its id. */
    static int newFund(String name) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("interval", "mnt");
        body.addProperty("day_of_duetion", 1);
        body.addProperty("share_value", 100000);
        JsonObject answer = post("zenmetec_management/zenmetec/create/", body).getAsJsonObject();
        return answer.getAsJsonObject("results").get("id").getAsInt();
    }

    /**
     * Opens a screen as its caller does. The push SDK may put its "no Google Play services" alert
     * over it (this host has none): the user answers OK.
     */
    static void open(AppHost host, Intent intent) {
        host.launch(intent);
        answerPlayServicesAlert(host);
    }

    static void answerPlayServicesAlert(AppHost host) {
        for (int i = 0; i < 3 && host.texts().toString().contains("Google Play services"); i++) {
            host.tap("OK");
        }
    }

    /**
     * The address the screen handed to the browser (the bank gateway) with startActivityForResult,
     * as the user's browser would receive it.
     */
    static String gatewayOpenedBy(AppHost host) {
        // A second trip to the gateway within a short time gets a warning first: the user goes on.
        for (int i = 0; i < 3 && host.find("positiveButton") != null; i++) {
            host.tap("positiveButton");
        }
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(host.current()).getNextStartedActivityForResult();
        if (started == null || !Intent.ACTION_VIEW.equals(started.intent.getAction())) {
            throw new AssertionError("No gateway opened on " + host.describe() + ": " + host.texts());
        }
        String url = started.intent.getDataString();
        if (!url.startsWith(Backends.backend().url() + "gateway/pay/")) throw new AssertionError(url);
        return url;
    }

    /**
     * The browser went to the gateway that the screen opened, which sent it back to the app: the
     * app's result screen shows that payment's code, unpaid.
     */
    static void cameBackUnpaid(AppHost host) {
        String url = gatewayOpenedBy(host);
        String code = "T" + url.substring(url.indexOf("gateway/pay/") + 12, url.indexOf('?'));
        if (!"PaymentResponseActivity".equals(host.describe()) || !host.texts().contains(code)) {
            throw new AssertionError("No unpaid result for " + code + " on " + host.describe() + ": " + host.texts());
        }
    }

    /** Taps the view with this id inside the list row that shows the text. */
    static void tapInRow(AppHost host, String rowText, String id) {
        android.view.View v = host.find(rowText);
        if (v == null) throw new AssertionError("No row shows " + rowText + ": " + host.texts());
        int viewId = v.getResources().getIdentifier(id, "id", v.getContext().getPackageName());
        // The row: the nearest ancestor of the text that holds such a view.
        while (v.findViewById(viewId) == null && v.getParent() instanceof android.view.View) {
            v = (android.view.View) v.getParent();
        }
        android.view.View target = v.findViewById(viewId);
        if (target == null) throw new AssertionError("No " + id + " in the row of " + rowText);
        target.performClick();
        host.settle();
    }

    /**
     * Another user of the service (signed in on another phone): registers it with its one-time
     * code and names it; answers its token. The app's own user stays signed in.
     */
    static String otherUser(String phone, String firstName, String lastName) throws Exception {
        JsonObject ask = new JsonObject();
        ask.addProperty("phone_number", phone);
        http("POST", "account/otp/request/", ask, null);
        JsonObject login = new JsonObject();
        login.addProperty("phone_number", phone);
        login.addProperty("otp", Backends.backend().otpFor(phone));
        String other = http("POST", "account/otp/login/", login, null).getAsJsonObject().get("token").getAsString();
        JsonObject names = new JsonObject();
        names.addProperty("first_name", firstName);
        names.addProperty("last_name", lastName);
        http("POST", "account/profile/", names, other);
        return other;
    }

    /** Adds a member to the signed-in user's fund on the backend stand-in (test data only). */
    static void addFundMember(int fund, String phone, String firstName, String lastName) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("phone_number", phone);
        body.addProperty("first_name", firstName);
        body.addProperty("last_name", lastName);
        post("api/v1/moneypools/" + fund + "/poolships/", body);
    }

    static JsonObject json(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    /** An intent for one of the app's activities, by simple name. */
    static Intent screen(String simpleName) {
        return new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "ir.brireto.cashbox.activities." + simpleName);
    }

    /** A request straight to the backend stand-in as the signed-in user (test data only). */
    static JsonElement post(String path, JsonObject body) throws Exception {
        return http("POST", path, body);
    }

    static JsonElement get(String path) throws Exception {
        return http("GET", path, null);
    }

    private static JsonElement http(String method, String path, JsonObject body) throws Exception {
        return http(method, path, body, token);
    }

    static JsonElement http(String method, String path, JsonObject body, String asToken) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Backends.backend().url() + path).openConnection();
        c.setRequestMethod(method);
        if (asToken != null) c.setRequestProperty("Authorization", "Token " + asToken);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(bytes);
        }
        String text = bytes.toString(StandardCharsets.UTF_8);
        if (status >= 400) throw new AssertionError(method + " " + path + ": " + status + " " + text);
        return text.isEmpty() ? null : JsonParser.parseString(text);
    }

}
