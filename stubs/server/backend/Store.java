/*
 * Part of the backend stand-in (see BackendServer): the in-memory data of the server, as JSON
 * records in tables by name, with the users, their tokens and the one-time codes of sign-in. The
 * server holds its lock while a handler runs, so the tables need no locking of their own.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class Store {

    /** A record the handler created: answered with status 201. */
    static final class Created {
        final JsonElement body;

        Created(JsonElement body) {
            this.body = body;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Map<Integer, JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private int nextId = 1;
    /** The server's own address, ending in "/": links the server hands out start with it. */
    String baseUrl = "";

    Store() {
        seed();
    }

    /** The reference data the server starts with: banks, gateways, packages, settings, release. */
    private void seed() {
        String[][] banks = {{"mellat", "Bank Mellat"}, {"melli", "Bank Melli"}, {"saman", "Saman Bank"}};
        for (String[] bank : banks) {
            JsonObject b = new JsonObject();
            b.addProperty("unique_code", bank[0]);
            b.addProperty("name", bank[1]);
            b.addProperty("img_url", "");
            b.addProperty("is_card_support", true);
            insert("banks", b);
        }
        JsonObject gateway = new JsonObject();
        gateway.addProperty("name", "Test gateway");
        gateway.addProperty("unique_code", "TEST_IPG");
        gateway.addProperty("type", "ipg");
        gateway.addProperty("is_default", true);
        gateway.addProperty("terminal_type", "htrm");
        gateway.addProperty("is_in_mobile_visible", true);
        gateway.addProperty("is_active", true);
        gateway.addProperty("img_url", "");
        insert("gateways", gateway);
        // The service packages under the keys the app uses (ServicePackage: 1 premium, 2 free,
        // 3 hamyan, the commission plan) with the permissions their features grant.
        String[][] packages = {{"1", "premium", "Premium", "490000",
                "payment auto_draw manually_payment_record notification_announcement sms_announcement unlimited_add_member unlimited_create_box unlimited_loan members_financial_records"},
                {"2", "free", "Free", "0", "payment manually_payment_record limited_add_member limited_create_box limited_loan"},
                {"3", "hamyan", "Hamyan", "0",
                "payment commission_payment auto_draw manually_payment_record notification_announcement unlimited_add_member unlimited_create_box unlimited_loan members_financial_records"}};
        for (String[] p : packages) {
            JsonObject sp = new JsonObject();
            sp.addProperty("pk", Integer.parseInt(p[0]));
            sp.addProperty("type", p[1]);
            sp.addProperty("unique_code", p[1]);
            sp.addProperty("name", p[2]);
            long price = Long.parseLong(p[3]);
            sp.addProperty("price", price);
            sp.addProperty("amount_in_month", price);
            sp.addProperty("amount_in_3month", price * 3);
            sp.addProperty("amount_in_year", price * 10);
            sp.add("prices", new JsonArray());
            JsonObject feature = new JsonObject();
            feature.addProperty("pk", Integer.parseInt(p[0]));
            feature.addProperty("type", "fgnr");
            feature.addProperty("name", p[2] + " features");
            feature.addProperty("image_id", 0);
            JsonArray permissions = new JsonArray();
            for (String code : p[4].split(" ")) {
                JsonObject permission = new JsonObject();
                permission.addProperty("codename", code);
                permission.addProperty("feature", Integer.parseInt(p[0]));
                permissions.add(permission);
            }
            feature.add("permissions", permissions);
            JsonArray features = new JsonArray();
            features.add(feature);
            sp.add("features", features);
            insert("service_packages", sp);
        }
        for (String name : new String[]{"thanks", "reminder", "congrats"}) {
            JsonObject sticker = new JsonObject();
            sticker.addProperty("name", name);
            sticker.addProperty("image", "");
            insert("stickers", sticker);
        }
        setting("support_phone", "");
        setting("marketing_banner", "");
        // The modules the service offers ("1" shows a module's box type in the app: AddBoxActivity).
        setting("zenmetec_box", "1");
        setting("cash_box", "1");
        setting("apt_box", "1");
        // Free-plan limits: members a box may have, loans a loan fund may grant in a month
        // (ZenmetecMemberListView, CashboxMemberListView, ZenmetecAdapter).
        setting("limit_add_member", "20");
        setting("limit_loan_in_month", "5");
        // Switches and texts the app reads from the same settings (PlansFeatureActivity,
        // BuyCommissionPackageActivity, the home screen's banner and popup).
        setting("myket-Commission", "0");
        setting("contact_support_tel", "");
        setting("popup-app", "0");
        setting("Baner", "");
        setting("Baner-link", "");
        JsonObject release = new JsonObject();
        release.addProperty("version_code", 1895);
        release.addProperty("download_link", "");
        // The release's change log (ChangeLogActivity): entries with a title, a "new" mark and lines.
        JsonArray changes = new JsonArray();
        String[][] entries = {{"Support chat", "true", "Ask the support bot from the settings screen|Answers keep the conversation"},
                {"Bank accounts", "false", "Choose the default account|Delete an account you no longer use"}};
        for (String[] e : entries) {
            JsonObject change = new JsonObject();
            change.addProperty("title", e[0]);
            change.addProperty("isNew", Boolean.parseBoolean(e[1]));
            JsonArray lines = new JsonArray();
            for (String line : e[2].split("\\|")) lines.add(line);
            change.add("features", lines);
            changes.add(change);
        }
        release.add("changes", changes);
        insert("releases", release);
        // What the "Cashbox in the media" screen lists (kuching/hamyan-in-media/).
        JsonObject media = new JsonObject();
        media.addProperty("name", "Cashbox");
        media.addProperty("title", "Family funds go digital");
        media.addProperty("description", "How families run their loan funds with the app.");
        media.addProperty("image_link", "");
        media.addProperty("link", "https://example.org/news/family-funds");
        insert("media", media);
    }

    private void setting(String key, String value) {
        JsonObject s = new JsonObject();
        s.addProperty("key", key);
        s.addProperty("value", value);
        insert("settings", s);
    }

    // ---------------------------------------------------------------- tables

    private Map<Integer, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    int newId() {
        return nextId++;
    }

    JsonObject insert(String table, JsonObject record) {
        int id = newId();
        record.addProperty("id", id);
        table(table).put(id, record);
        return record;
    }

    JsonObject find(String table, int id) {
        return table(table).get(id);
    }

    JsonObject get(String table, int id) {
        JsonObject record = table(table).get(id);
        if (record == null) throw new BackendServer.HttpError(404, "Not found.");
        return record;
    }

    JsonObject remove(String table, int id) {
        JsonObject record = table(table).remove(id);
        if (record == null) throw new BackendServer.HttpError(404, "Not found.");
        return record;
    }

    List<JsonObject> all(String table) {
        return new ArrayList<>(table(table).values());
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : table(table).values()) {
            if (test.test(record)) found.add(record);
        }
        return found;
    }

    // ---------------------------------------------------------------- users and sign-in

    /** Makes and keeps a four-digit code for the number, and prints it for whoever runs the server. */
    String newOtp(String phoneNumber) {
        // Four digits: the app's code screen checks the code as soon as four are typed. A code
        // mailed to an e-mail address has six (OtpVerificationFragment asks for at least six).
        String code = phoneNumber.startsWith("email:")
                ? String.format(Locale.ROOT, "%06d", random.nextInt(1000000))
                : String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        otps.put(phoneNumber, code);
        System.out.println("[backend stand-in] one-time code for " + phoneNumber + ": " + code);
        return code;
    }

    synchronized String otpFor(String phoneNumber) {
        return otps.get(phoneNumber);
    }

    /** True once when the code matches the last one made for the number; a code works once. */
    boolean takeOtp(String phoneNumber, String code) {
        String expected = otps.get(phoneNumber);
        if (expected == null || !expected.equals(code)) return false;
        otps.remove(phoneNumber);
        return true;
    }

    JsonObject userByPhone(String phoneNumber) {
        for (JsonObject user : table("users").values()) {
            if (phoneNumber.equals(str(user, "phone_number"))) return user;
        }
        return null;
    }

    JsonObject newUser(String phoneNumber) {
        JsonObject user = new JsonObject();
        user.addProperty("phone_number", phoneNumber);
        user.addProperty("first_name", "");
        user.addProperty("last_name", "");
        user.addProperty("email", "");
        user.addProperty("gender", "");
        user.addProperty("introducer", "");
        user.addProperty("introducer_name", "");
        user.addProperty("plan", "free");
        user.addProperty("kyc", "ksin");  // the app's codes: ksin needed, ksip in progress, ksia approved, ksna not approved, ksnn not needed
        user.addProperty("auth_type", "otp");
        user.addProperty("global_credit", 0);
        user.addProperty("global_score", 0);
        user.addProperty("wallet_balance", 0);
        user.addProperty("is_box_member", false);
        insert("users", user);
        user.addProperty("member_key", "M" + user.get("id").getAsInt());
        return user;
    }

    String newToken(JsonObject user) {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format(Locale.ROOT, "%02x", b));
        tokens.put(token.toString(), user.get("id").getAsInt());
        return token.toString();
    }

    void dropToken(String token) {
        tokens.remove(token);
    }

    synchronized JsonObject userForToken(String token) {
        if (token == null) return null;
        Integer id = tokens.get(token);
        return id == null ? null : find("users", id);
    }

    String randomCode(int digits) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) code.append(random.nextInt(10));
        return code.toString();
    }

    // ---------------------------------------------------------------- JSON helpers

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    /** The Jalali (solar hijri) date of a Gregorian "yyyy-mm-dd", as "yyyy/mm/dd". */
    static String jalali(String gregorian) {
        String[] p = gregorian.split("-");
        int gy = Integer.parseInt(p[0]);
        int gm = Integer.parseInt(p[1]);
        int gd = Integer.parseInt(p[2].substring(0, Math.min(2, p[2].length())));
        int[] before = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + before[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm = days < 186 ? 1 + (int) (days / 31) : 7 + (int) ((days - 186) / 30);
        int jd = 1 + (int) (days < 186 ? days % 31 : (days - 186) % 30);
        return String.format(Locale.ROOT, "%04d/%02d/%02d", jy, jm, jd);
    }

    /** A Gregorian "yyyy-mm-dd" (a time after it is dropped) as the dashed Jalali "yyyy-mm-dd" that the app's screens read. */
    static String jalaliDate(String gregorian) {
        return jalali(gregorian).replace('/', '-');
    }

    /** A Gregorian "yyyy-mm-dd HH:mm:ss" as the Jalali "yyyy-mm-dd HH:mm:ss" that the loan fund's demand and withdrawal details read. */
    static String jalaliTime(String gregorian) {
        return jalaliDate(gregorian) + gregorian.substring(10);
    }

    /** Whole days from the first Gregorian "yyyy-mm-dd" to the second. */
    static int daysBetween(String from, String to) {
        return (int) (java.time.LocalDate.parse(to.substring(0, 10)).toEpochDay() - java.time.LocalDate.parse(from.substring(0, 10)).toEpochDay());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key, int fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    static long lng(JsonObject o, String key, long fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsLong();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** Copies the named keys that the source holds. */
    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) to.add(key, from.get(key).deepCopy());
        }
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) array.add(item);
        return array;
    }

    /** A page as the app's lists read it: results, and next/previous links that are null. */
    static JsonObject page(List<JsonObject> items) {
        JsonObject page = new JsonObject();
        page.add("results", array(items));
        page.addProperty("count", items.size());
        page.add("next", null);
        page.add("previous", null);
        return page;
    }

    static JsonObject code(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }
}
