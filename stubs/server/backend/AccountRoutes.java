/*
 * Part of the backend stand-in (see BackendServer): sign-in with a one-time code (and the password
 * of a user who turned on two-factor sign-in), the profile, the devices, identity (KYC) and the
 * user's bank accounts.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static backend.Store.bool;
import static backend.Store.copy;
import static backend.Store.num;
import static backend.Store.str;

/**
 * Registers the account routes on the server, all sharing the server's Store and one map from
 * pending two-factor tokens to user ids, which lasts as long as these routes do. Sign-in runs in
 * steps: a code is requested for a phone (or, through reset-password, for an e-mail); otp/login
 * then checks and uses up that code, creating a user only for an unknown phone, since an unknown
 * e-mail gives 404. A user whose auth_type is 2fa gets a pending token instead of a session token,
 * and must post it with the saved password to the 2fa route, which then removes the token. A
 * signed-in user calling the same login route with their own e-mail and an auth_type turns
 * two-factor on (a password of at least six characters) or off (which uses up an e-mailed code).
 * The other routes read and edit the profile, set KYC from a ten-digit national code, and sync or
 * create devices owned by the caller. They also manage the caller's bank accounts: a wrong owner
 * gives 404, and the first account added becomes the default.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        // Two-factor tokens the code check handed out, each to the user it signs in.
        Map<String, Integer> twoFactorTokens = new java.util.HashMap<>();

        // ------------------------------------------------------------ sign-in
        server.open("POST", "account/otp/request/", call -> {
            String phone = str(call.obj(), "phone_number");
            if (phone == null || phone.isEmpty()) throw new BackendServer.HttpError(400, "phone_number is required");
            store.newOtp(phone);
            JsonObject answer = new JsonObject();
            answer.addProperty("detail", "The code was sent.");
            answer.addProperty("is_registered", store.userByPhone(phone) != null);
            return answer;
        });
        server.open("POST", "account/otp/login/", call -> {
            JsonObject body = call.obj();
            // A signed-in user sending auth_type with their own e-mail changes how they sign in
            // (SettingsActivity's two-factor switch): "2fa" sets the second-factor password (typed
            // twice in the app), "otp" needs the code mailed by reset-password and turns it off.
            // The answer is the profile with the new auth_type.
            String authType = str(body, "auth_type");
            if (call.user != null && authType != null && str(body, "email") != null
                    && str(body, "email").equalsIgnoreCase(str(call.user, "email"))) {
                String password = str(body, "password");
                if ("2fa".equals(authType)) {
                    if (password == null || password.length() < 6) throw new BackendServer.HttpError(400, "The password is too short.");
                    call.user.addProperty("two_factor_password", password);
                } else if (password == null || !store.takeOtp("email:" + str(call.user, "email"), password)) {
                    throw new BackendServer.HttpError(400, "The code is not valid.");
                }
                call.user.addProperty("auth_type", "2fa".equals(authType) ? "2fa" : "otp");
                return profile(store, call.user);
            }
            String key = str(body, "phone_number");
            String code = str(body, "otp");
            if (key == null) {
                // The e-mail form: auth_type, email and the code sent to that address.
                String email = str(body, "email");
                key = email == null ? null : "email:" + email;
                code = str(body, "password");
            }
            if (key == null || code == null || !store.takeOtp(key, code)) {
                throw new BackendServer.HttpError(400, "The code is not valid.");
            }
            JsonObject user = key.startsWith("email:") ? userByEmail(store, key.substring(6)) : store.userByPhone(key);
            boolean created = false;
            if (user == null) {
                if (key.startsWith("email:")) throw new BackendServer.HttpError(404, "No user has this e-mail.");
                user = store.newUser(key);
                created = true;
            }
            JsonObject answer = new JsonObject();
            if ("2fa".equals(str(user, "auth_type"))) {
                // The second factor comes next (TwoFACheckActivity): a token that only the
                // two-factor check takes, with the user's password.
                String pending = store.randomCode(20);
                twoFactorTokens.put(pending, user.get("id").getAsInt());
                answer.addProperty("two_factor_token", pending);
                return answer;
            }
            answer.addProperty("token", store.newToken(user));
            answer.addProperty("is_new_user", created);
            return answer;
        });
        server.open("POST", "api/v1/account/auth/reset-password/", call -> {
            String email = str(call.obj(), "email");
            if (email == null || userByEmail(store, email) == null) throw new BackendServer.HttpError(404, "No user has this e-mail.");
            store.newOtp("email:" + email);
            JsonObject answer = new JsonObject();
            answer.addProperty("detail", "The code was sent.");
            return answer;
        });
        server.open("POST", "api/v1/account/auth/2fa/", call -> {
            // The token the code check gave and the password saved in Settings sign the user in.
            JsonObject body = call.obj();
            Integer id = str(body, "two_factor_token") == null ? null : twoFactorTokens.get(str(body, "two_factor_token"));
            JsonObject user = id == null ? null : store.find("users", id);
            if (user == null) throw new BackendServer.HttpError(400, "The two-factor token is not valid.");
            if (str(body, "password") == null || !str(body, "password").equals(str(user, "two_factor_password"))) {
                throw new BackendServer.HttpError(400, "The password is not valid.");
            }
            twoFactorTokens.remove(str(body, "two_factor_token"));
            JsonObject answer = new JsonObject();
            answer.addProperty("token", store.newToken(user));
            return answer;
        });
        server.route("POST", "account/logout/{id}/", call -> {
            JsonObject device = store.find("devices", call.id("id"));
            if (device != null && num(device, "owner", -1) == call.userId()) store.remove("devices", call.id("id"));
            JsonObject answer = new JsonObject();
            answer.addProperty("detail", "Signed out.");
            return answer;
        });
        server.route("POST", "account/check-invite-code/", call -> {
            String code = str(call.obj(), "invite_code");
            for (JsonObject other : store.all("users")) {
                // The code is the introducer's member key or phone number (InviteActivity sends a phone as +98...).
                if (code != null && (code.equalsIgnoreCase(str(other, "member_key")) || code.equals(str(other, "phone_number"))) && other != call.user) {
                    call.user.addProperty("introducer", str(other, "member_key"));
                    call.user.addProperty("introducer_name", fullName(other));
                    JsonObject answer = Store.code(1240);
                    JsonObject results = new JsonObject();
                    results.addProperty("introducer", fullName(other));
                    answer.add("results", results);
                    return answer;
                }
            }
            return Store.code(1241);
        });

        // ------------------------------------------------------------ profile
        server.route("GET", "account/profile/", call -> profile(store, call.user));
        server.route("POST", "account/profile/", call -> {
            JsonObject user = call.user;
            if (!call.parts().isEmpty()) {
                for (Map.Entry<String, String> part : call.parts().entrySet()) {
                    user.addProperty(part.getKey(), "/media/" + part.getValue());
                }
            } else {
                copy(call.obj(), user, "first_name", "last_name", "gender", "email", "birth_date",
                        "national_code", "identity_serial", "show_marketing_banner", "has_rated");
            }
            return profile(store, user);
        });
        server.route("GET", "account/update_kyc/", call -> kyc(call.user));
        server.route("POST", "account/update_kyc/", call -> {
            String code = str(call.obj(), "national_code");
            if (code == null || !code.matches("\\d{10}")) throw new BackendServer.HttpError(400, "national_code must have 10 digits");
            call.user.addProperty("national_code", code);
            // The stand-in takes the code as the phone owner's: approved at once.
            call.user.addProperty("kyc", "ksia");
            return kyc(call.user);
        });

        // ------------------------------------------------------------ devices
        server.route("POST", "account/sync-device/", call -> {
            JsonObject sent = call.obj().has("device") && call.obj().get("device").isJsonObject()
                    ? call.obj().getAsJsonObject("device") : new JsonObject();
            JsonObject device = null;
            for (JsonObject d : store.where("devices", d -> num(d, "owner", -1) == call.userId())) {
                if (str(sent, "uuid") != null && str(sent, "uuid").equals(str(d, "uuid"))) device = d;
            }
            if (device == null) {
                device = new JsonObject();
                device.addProperty("owner", call.userId());
                store.insert("devices", device);
            }
            copy(sent, device, "uuid", "imei", "os_version", "app_version", "model", "fcm_id", "os_type");
            JsonObject answer = new JsonObject();
            JsonArray images = new JsonArray();
            for (JsonObject gateway : store.all("gateways")) {
                JsonObject image = new JsonObject();
                image.addProperty("img_url", str(gateway, "img_url"));
                images.add(image);
            }
            answer.add("gateway_images", images);
            answer.add("bank_accounts", Store.array(bankAccounts(store, call.userId())));
            answer.add("client", client(store));
            JsonObject id = new JsonObject();
            id.addProperty("id", device.get("id").getAsInt());
            answer.add("device", id);
            answer.addProperty("wallet_balance", num(call.user, "wallet_balance", 0));
            answer.add("banks", Store.array(store.all("banks")));
            return answer;
        });
        server.route("POST", "peripheral/device/create/", call -> {
            JsonObject device = new JsonObject();
            device.addProperty("owner", call.userId());
            copy(call.obj(), device, "model", "fcm_id");
            return store.insert("devices", device);
        });
        server.route("POST", "peripheral/device/{id}/", call -> {
            JsonObject device = store.get("devices", call.id("id"));
            if (num(device, "owner", -1) != call.userId()) throw new BackendServer.HttpError(404, "Not found.");
            copy(call.obj(), device, "model", "fcm_id");
            return device;
        });

        // ------------------------------------------------------------ bank accounts
        server.route("GET", "api/v1/account/bankaccounts/", call -> Store.page(bankAccounts(store, call.userId())));
        server.route("POST", "api/v1/account/bankaccounts/", call -> {
            JsonObject body = call.obj();
            String iban = str(body, "iban");
            String card = str(body, "card_number");
            if ((iban == null || iban.isEmpty()) && (card == null || card.isEmpty())) {
                throw new BackendServer.HttpError(400, "iban or card_number is required");
            }
            JsonObject account = new JsonObject();
            account.addProperty("member", call.userId());
            account.addProperty("iban", iban);
            account.addProperty("sheba_number", iban);
            account.addProperty("card_number", card);
            account.addProperty("expire_date", str(body, "expire_date"));
            account.addProperty("ownership_type", str(body, "ownership_type"));
            account.addProperty("state", "act");
            account.addProperty("owner_name", fullName(call.user));
            account.addProperty("full_name", fullName(call.user));
            JsonObject bank = store.all("banks").get(0);
            account.addProperty("bank_unique_code", str(bank, "unique_code"));
            account.addProperty("bank_name", str(bank, "name"));
            account.addProperty("is_removable", true);
            account.addProperty("is_default", bankAccounts(store, call.userId()).isEmpty());
            return new Store.Created(store.insert("bank_accounts", account));
        });
        server.route("PATCH", "api/v1/account/bankaccounts/{id}/", call -> {
            JsonObject account = ownAccount(store, call);
            copy(call.obj(), account, "is_member_verified", "owner_first_name", "owner_last_name", "ownership_type", "expire_date");
            return account;
        });
        server.route("DELETE", "account/bankaccount/{id}/", call -> {
            JsonObject account = ownAccount(store, call);
            store.remove("bank_accounts", account.get("id").getAsInt());
            return Store.code(2050);
        });
        server.route("POST", "api/v1/account/bankaccounts/{id}/setDefault", call -> {
            JsonObject account = ownAccount(store, call);
            for (JsonObject other : bankAccounts(store, call.userId())) other.addProperty("is_default", false);
            account.addProperty("is_default", true);
            return account;
        });
    }

    static List<JsonObject> bankAccounts(Store store, int userId) {
        return store.where("bank_accounts", a -> num(a, "member", -1) == userId);
    }

    private static JsonObject ownAccount(Store store, BackendServer.Call call) {
        JsonObject account = store.get("bank_accounts", call.id("id"));
        if (num(account, "member", -1) != call.userId()) throw new BackendServer.HttpError(404, "Not found.");
        return account;
    }

    private static JsonObject userByEmail(Store store, String email) {
        for (JsonObject user : store.all("users")) {
            if (email.equalsIgnoreCase(str(user, "email"))) return user;
        }
        return null;
    }

    static String fullName(JsonObject user) {
        String name = (str(user, "first_name") + " " + str(user, "last_name")).trim();
        return name.isEmpty() ? str(user, "phone_number") : name;
    }

    static JsonObject profile(Store store, JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.addProperty("is_box_member", !store.where("memberships", m -> num(m, "member_id", -1) == num(user, "id", 0)).isEmpty()
                || !store.where("poolships", p -> num(p, "member_id", -1) == num(user, "id", 0)).isEmpty());
        return profile;
    }

    private static JsonObject kyc(JsonObject user) {
        JsonObject kyc = new JsonObject();
        kyc.addProperty("kyc_status", str(user, "kyc"));
        kyc.addProperty("national_code", str(user, "national_code"));
        kyc.addProperty("phone_number", str(user, "phone_number"));
        return kyc;
    }

    private static JsonObject client(Store store) {
        JsonObject release = store.all("releases").get(0);
        JsonObject client = new JsonObject();
        client.addProperty("welcome_view_id", 0);
        client.addProperty("welcome_view_url", "");
        client.addProperty("welcome_view_multiple_display", false);
        client.addProperty("android_last_version", String.valueOf(release.get("version_code").getAsInt()));
        client.addProperty("android_force_version", "0");
        client.addProperty("android_download_link", str(release, "download_link"));
        return client;
    }

    static JsonElement user(Store store, int id) {
        JsonObject user = store.find("users", id);
        return user == null ? null : user;
    }
}
