/*
 * Static wrappers that each build one backend request with getApiService(), tag it with a fresh id
 * from createRequestId(), and hand it to the inherited execute, executeSimple or executeTagged
 * runner along with a callback. Simple calls pass the caller's ResponseCallback straight through.
 * The others wrap it in an anonymous BaseCallback whose onSuccess casts the raw response to JSON,
 * parses it into models or a result map, and forwards that. In most of these wrappers, onFailure
 * forwards to the caller, or falls back to the base handling when no callback was given. Request
 * bodies are JsonObject instances keyed by the backend's field names. enqueueCall is the shared
 * route for inbox changes, and GatewayInfoCallback parses the device-sync response.
 */
package api2;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.rxjava3.core.Observable;

import analytics.Analytics;
import app.analytics.PaymentFlow;
import app.network.JsonHelper;
import app.util.AppUtils;

import android.content.Context;

import logging.Logger2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.Device;
import ir.brireto.cashbox.models.EasyPaymentRequestBody;
import ir.brireto.cashbox.models.InboxPage;
import ir.brireto.cashbox.models.KycStatusRequestBody;
import ir.brireto.cashbox.models.KycStatusResponse;
import ir.brireto.cashbox.models.LoanThread;
import ir.brireto.cashbox.models.MessagingChannel;
import ir.brireto.cashbox.models.User;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;
import ir.brireto.cashbox.models.newPaymentMethod.EasyPaymentResponse;
import ir.brireto.cashbox.models.newPaymentMethod.MyTransactionFilter;
import ir.brireto.cashbox.models.newPaymentMethod.MyTransactions;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static members; the runners, createRequestId and the callback types used here are
 * inherited from ApiClient.
 */
public abstract class CashboxApi2 extends ApiClient {

    public static void initGroupAllPayment(final ResponseCallback callback) {
        final String id = createRequestId();
        // The caller's callback gets the response exactly as execute delivers it, with no parsing
        // here; fetchUnpaidItems sends the same service call.
        execute(getApiService().initGroupAllPayment(), id, callback);
    }

    public static void getTransactions(final int userId, String cursor, final ResponseCallback callback) {

        final String c;
        // An empty cursor is turned into null, so an empty cursor and a missing one reach the
        // service the same way; any other value is passed on as is.
        if (cursor != null && cursor.length() == 0) c = null;
        else c = cursor;

        final String id = createRequestId();
        final String tag = getCallerClassName();
        // The caller's class name goes to executeTagged as a tag, next to the request id.
        executeTagged(getApiService().getBankAccountTransactions(userId, c), tag, id, new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                // Without a callback the failure is left to the base class handling instead of
                // being dropped.
                if (callback == null) super.onFailure(t, code);
                else callback.onFailure(t, code);
            }

            public void handleResponse(JsonObject response) {
                // Nothing is parsed when no callback is registered.
                if (callback == null) return;

                Map<String, Object> result = new HashMap<>();

                List<ApiTransaction> transactions = new ArrayList<>();
                // The response must contain a "results" array, because its size is read directly;
                // each element is mapped to an ApiTransaction in order.
                for (int i = 0; i < response.getAsJsonArray("results").size(); i++) {
                    ApiTransaction transaction = JsonHelper.getGson().fromJson(response.getAsJsonArray("results").get(i), ApiTransaction.class);
                    transactions.add(transaction);
                }
                result.put("transactions", transactions);

                if (response.has("next") && !(response.get("next") instanceof JsonNull)) {
                    try {
                        // The cursor is the URL-decoded text after "cursor=" in the "next" link,
                        // so the link must contain that marker; for example a link ending in
                        // "?cursor=abc%3D" yields "abc=". UTF-8 is always supported in Java, so
                        // the empty catch only satisfies the checked exception; if it ever ran,
                        // the map would get no next_page_cursor key at all.
                        String nextPageCursor = URLDecoder.decode(response.get("next").getAsString().split("cursor=")[1], "UTF-8");
                        result.put("next_page_cursor", nextPageCursor);
                    } catch (UnsupportedEncodingException e) {
                    }
                } else result.put("next_page_cursor", null);

                if (response.has("amount_sum") && !(response.get("amount_sum") instanceof JsonNull)) {
                    // amount_sum is read as an int and becomes 0 when it is absent or null, so the
                    // map always holds a number under this key.
                    int amountSum = response.get("amount_sum").getAsInt();
                    result.put("amount_sum", amountSum);
                } else result.put("amount_sum", 0);

                // The map handed back holds transactions, next_page_cursor and amount_sum;
                // next_page_cursor is the one key that can be missing, and only after a decoding
                // failure.
                callback.onSuccess(result);
            }
        });
    }

    public static void getBankAccounts(final String userId, final ResponseCallback callback) {
        final String id = createRequestId();
        // Same paging shape as getTransactions, but run through executeSimple without a tag and
        // with no amount_sum in the result.
        executeSimple(getApiService().getBankAccounts(userId), id, new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                if (callback == null) super.onFailure(t, code);
                else callback.onFailure(t, code);
            }

            public void handleResponse(JsonObject response) {
                if (callback == null) return;

                Map<String, Object> result = new HashMap<>();

                List<BankAccount> bankAccounts = new ArrayList<>();
                // As with transactions, the "results" array is required; a response without it
                // fails before the callback is reached.
                for (int i = 0; i < response.getAsJsonArray("results").size(); i++) {
                    BankAccount bankAccount = JsonHelper.getGson().fromJson(response.getAsJsonArray("results").get(i), BankAccount.class);
                    bankAccounts.add(bankAccount);
                }
                result.put("bank_accounts", bankAccounts);

                if (response.has("next") && !(response.get("next") instanceof JsonNull)) {
                    try {
                        // The cursor is taken the same way as in getTransactions: everything after
                        // "cursor=" in the link, URL-decoded as UTF-8.
                        String nextPageCursor = URLDecoder.decode(response.get("next").getAsString().split("cursor=")[1], "UTF-8");
                        result.put("next_page_cursor", nextPageCursor);
                    } catch (UnsupportedEncodingException e) {
                    }
                } else result.put("next_page_cursor", null);

                // The map holds bank_accounts and, except after a decoding failure,
                // next_page_cursor.
                callback.onSuccess(result);
            }
        });
    }

    public static void getCashboxesAndMoneypools(final ResponseCallback<Map> callback) {
        final String id = createRequestId();
        // Both arrays are optional, and each element is parsed on its own, so one malformed item
        // is logged and skipped instead of failing the whole response.
        executeSimple(getApiService().getGeneralBoxes(), id, new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                if (callback == null) super.onFailure(t, code);
                else callback.onFailure(t, code);
            }

            public void handleResponse(JsonObject response) {
                if (callback == null) return;

                Map<String, Object> result = new HashMap<>();

                List<Cashbox> cashboxes = new ArrayList<>();
                JsonArray cashboxesJson = response.getAsJsonArray("cashboxes");
                // A missing "cashboxes" array yields an empty list, so the map always holds both
                // keys even when the response has neither array.
                if (cashboxesJson != null) {
                    for (int i = 0; i < cashboxesJson.size(); i++) {
                        try {
                            // Each conversion sits in its own try block, so a bad element only
                            // loses itself; with three elements where the second fails, the list
                            // holds the first and third.
                            Cashbox cashbox = JsonHelper.getGson().fromJson(cashboxesJson.get(i), Cashbox.class);
                            cashboxes.add(cashbox);
                        } catch (Exception e) {
                            Logger2.e(e);
                        }
                    }
                }
                result.put("cashboxes", cashboxes);

                List<Zenmetec> moneypools = new ArrayList<>();
                // The "moneypools" array is mapped to Zenmetec models by the same rules, and the
                // result key keeps the JSON name.
                JsonArray moneypoolsJson = response.getAsJsonArray("moneypools");
                if (moneypoolsJson != null) {
                    for (int i = 0; i < moneypoolsJson.size(); i++) {
                        try {
                            Zenmetec zenmetec = JsonHelper.getGson().fromJson(moneypoolsJson.get(i), Zenmetec.class);
                            moneypools.add(zenmetec);
                        } catch (Exception e) {
                            Logger2.e(e);
                        }
                    }
                }
                result.put("moneypools", moneypools);

                // The callback always gets both lists, possibly empty.
                callback.onSuccess(result);
            }
        });
    }

    // --- Calendar events of a day ---

    public static void getCalendarEvents(String date, final ResponseCallback callback) {
        final String id = createRequestId();
        // The date string is forwarded unchanged; no format check is done here.
        execute(getApiService().getCalendarEventsByDate(date), id, callback);
    }

    // --- Calendar events of a date range ---

    public static void getCalendarEventsRange(String startDate, String endDate, final ResponseCallback callback) {
        final String id = createRequestId();
        // Both bounds go to the service as given; their order is not checked here.
        execute(getApiService().getCalendarEventsRange(startDate, endDate), id, callback);
    }

    // --- Fund invite ---

    public static void getFundInvite(int fundId, ResponseCallback callback) {
        // The service key is the prefix plus the number. For example, fund 42 gives
        // "zenmetec-42".
        execute(getApiService().getFundInvite("zenmetec-" + fundId), createRequestId(), callback);
    }

    // --- Inbox ---

    public static void getInboxPage(Integer pageSize, String filter, String pageCursor, final ResponseCallback callback) {
        final String id = createRequestId();
        // pageSize, filter and pageCursor are forwarded as they are, nulls included, and the whole
        // page object is built by InboxPage.from.
        executeSimple(getApiService().getMessageInbox(pageSize, filter, pageCursor), id, new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                if (callback == null) super.onFailure(t, code);
                else callback.onFailure(t, code);
            }

            public void handleResponse(JsonObject response) {
                // With no callback the page is not built at all.
                if (callback != null) callback.onSuccess(InboxPage.from(response));
            }
        });
    }

    public static void getKycStatus(final ResponseCallback<KycStatusResponse> callback) {
        final String id = createRequestId();
        // The response goes to the callback without any parsing in this class.
        execute(getApiService().getKycStatus(), id, callback);
    }

    public static void getLoanThreads(final ResponseCallback callback) {
        final String id = createRequestId();
        execute(getApiService().getLoanThreads(), id, new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                // Cast to JsonElement rather than JsonObject, because the body may be a top-level
                // array.
                handleResponse((JsonElement) response);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                if (callback == null) super.onFailure(t, code);
                else callback.onFailure(t, code);
            }

            public void handleResponse(JsonElement response) {
                if (callback == null) return;

                List<LoanThread> threads = new ArrayList<>();
                // The response is either a plain array or an object with a "results" array
                JsonArray array = null;
                if (response.isJsonArray()) {
                    array = response.getAsJsonArray();
                } else if (response.isJsonObject() && response.getAsJsonObject().has("results") && response.getAsJsonObject().get("results").isJsonArray()) {
                    array = response.getAsJsonObject().getAsJsonArray("results");
                }
                if (array != null) {
                    for (JsonElement el : array) {
                        try {
                            // Threads that Gson cannot map are logged and skipped, so the list
                            // holds only the entries that parsed.
                            threads.add(JsonHelper.getGson().fromJson(el, LoanThread.class));
                        } catch (RuntimeException e) {
                            Logger2.e(e);
                        }
                    }
                }
                // Success is reported even when every element failed; the list is then empty.
                callback.onSuccess(threads);
            }
        });
    }

    public static void getMessagingSettings(final ResponseCallback<MessagingChannel.Settings> callback) {
        final String id = createRequestId();
        // The whole channel object is mapped to Settings by parseSettings; updateBooleanSetting
        // hands back the same type after a change.
        executeSimple(getApiService().getChannels(), id, new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                // This checks for a callback first, the reverse of the other wrappers, with the
                // same outcome.
                if (callback != null) callback.onFailure(t, code);
                else super.onFailure(t, code);
            }

            public void handleResponse(JsonObject response) {
                if (callback == null) return;
                callback.onSuccess(parseSettings(response));
            }
        });
    }

    public static void getFilteredTransactions(final int userId, String q, String filter,
                                               MyTransactionFilter f, final ResponseCallback<MyTransactions.Page> callback) {
        // f must not be null, since its fields and param methods are read while the request is
        // built; empty q and filter strings are sent as null.
        executeSimple(getApiService().getTransactions(
                userId, nullIfEmpty(q), nullIfEmpty(filter),
                f.boxType, f.boxIdParam(), f.kindParam(),
                f.fromParam(), f.toParam()
        ), createRequestId(), new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                if (callback == null) super.onFailure(t, code);
                else callback.onFailure(t, code);
            }

            public void handleResponse(JsonObject response) {
                if (callback == null) return;

                ArrayList<ApiTransaction> results = new ArrayList<>();
                JsonElement resultsEl = response.get("results");
                // A missing or non-array "results" gives an empty page instead of an exception;
                // elements that fail to parse are logged and skipped.
                if (resultsEl != null && resultsEl.isJsonArray()) {
                    for (JsonElement el : resultsEl.getAsJsonArray()) {
                        try {
                            results.add(JsonHelper.getGson().fromJson(el, ApiTransaction.class));
                        } catch (RuntimeException e) {
                            Logger2.e(e);
                        }
                    }
                }

                boolean hasNext = false;
                JsonElement nextEl = response.get("next");
                // hasNext is true only for a non-empty primitive "next"; for example "next":
                // "...?cursor=x" gives true, while "next": null (a JsonNull, not a primitive), an
                // absent key or "" give false.
                if (nextEl != null && nextEl.isJsonPrimitive() && !nextEl.getAsString().isEmpty()) {
                    hasNext = true;
                }

                // Only the boolean is kept; the cursor itself is not extracted, so fetching the
                // following page is left to the caller's own paging.
                callback.onSuccess(new MyTransactions.Page(results, hasNext));
            }
        });
    }

    private static String nullIfEmpty(String s) {
        // Maps both null and "" to null and returns any other string unchanged, whitespace
        // included; for example " " stays " ".
        return s != null && !s.isEmpty() ? s : null;
    }

    public static void getUnseenCount(final ResponseCallback callback) {
        final String id = createRequestId();
        // Returns the raw response, while getInboxUnreadCount sends the same call and extracts the
        // number.
        execute(getApiService().getUnseenCount(), id, callback);
    }

    public static void getProfile(final ResponseCallback<User> callback) {
        final String id = createRequestId();
        execute(getApiService().getProfile(), id, callback);
    }

    public static void getInboxUnreadCount(final ResponseCallback callback) {
        final String id = createRequestId();
        // Uses the same service call as getUnseenCount, but the count is pulled out with
        // InboxPage.readCount.
        execute(getApiService().getUnseenCount(), id, new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((JsonElement) response);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                // With no callback a failure is dropped silently; this wrapper never falls back to
                // the base handling.
                if (callback != null) callback.onFailure(t, code);
            }

            public void handleResponse(JsonElement response) {
                Integer count = InboxPage.readCount(response);
                // A null count is not delivered at all, so an unreadable body produces neither
                // success nor failure for the caller.
                if (callback != null && count != null) callback.onSuccess(count);
            }
        });
    }

    //region Settings

    private static MessagingChannel.Settings parseSettings(JsonObject json) {
        // Maps the whole object with the shared Gson instance; used by both getMessagingSettings
        // and updateBooleanSetting.
        return JsonHelper.getGson().fromJson(json, MessagingChannel.Settings.class);
    }

    //endregion

    //region Easy Payment

    public static void initiateEasyPayment(String source, final EasyPaymentRequestBody body, final ResponseCallback callback) {
        // Passes null as entryCallsite, so the failure event's "entry" property gets null.
        easyPayment(source, null, body, callback);
    }

    public static void easyPayment(String source, String entryCallsite,
                                                    final EasyPaymentRequestBody body,
                                                    final ResponseCallback callback) {
        final String id = createRequestId();
        // A plain ResponseCallback is used here, not a BaseCallback, so there is no base fallback:
        // callback must be non-null on both the success and the failure path.
        execute(getApiService().createGatewayPayment(body), id, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // The response is cast to EasyPaymentResponse, so execute must deliver the typed
                // model here, not raw JSON.
                handleResponse((EasyPaymentResponse) response);
            }

            public void handleResponse(EasyPaymentResponse response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                // Each failure is recorded as a payment_initiate_failed event before the caller is
                // told. error_kind comes from PaymentFlow.classifyFailure, applied to the status
                // code and the "error" field taken from the throwable. status is null when code is
                // 0 or negative; for example a failure with code -1 is logged with no status.
                Analytics.capture("payment_initiate_failed",
                        Analytics.newProperties()
                                .put("flow_type", source)
                                .put("entry", entryCallsite)
                                .put("error_kind", PaymentFlow.classifyFailure(
                                        code, AppUtils.extractErrorField(t, "error")))
                                .put("status", code > 0 ? Integer.valueOf(code) : null));
                callback.onFailure(t, code);
            }
        });
    }

    //endregion

    // --- Auth: Password ---

    public static void loginWithPassword(String phoneNumber, String password, String twoFactorToken, final ResponseCallback callback) {
        final String id = createRequestId();
        final JsonObject body = new JsonObject();
        body.addProperty("phone_number", phoneNumber);
        body.addProperty("password", password);
        body.addProperty("two_factor_token", twoFactorToken);
        // All three fields are added even when null; Gson's addProperty stores a null String as
        // JSON null.
        executeSimple(getApiService().enableTwoFactor(body), id, new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                if (callback == null) super.onFailure(t, code);
                else callback.onFailure(t, code);
            }

            public void handleResponse(JsonObject response) {
                if (callback == null) return;
                // The response must carry a string "token", and only that token is passed on.
                callback.onSuccess(response.get("token").getAsString());
            }
        });
    }

    public static void sendEmailCode(String email, final ResponseCallback callback) {
        final String id = createRequestId();
        final JsonObject body = new JsonObject();
        body.addProperty("email", email);
        // The email goes in a one-field body, and the raw response goes to the callback.
        executeSimple(getApiService().resetPassword(body), id, callback);
    }

    // --- Log out a device ---

    public static void logoutDevice(int deviceId, ResponseCallback callback) {
        final String id = createRequestId();
        // The device id goes to the service directly, and the response is passed through unparsed.
        execute(getApiService().logoutDevice(deviceId), id, callback);
    }

    //region Auth OTP

    public static void verifyOtp(String phoneNumber, String otp, final ResponseCallback callback) {
        final String id = createRequestId();
        final JsonObject body = new JsonObject();
        body.addProperty("phone_number", phoneNumber);
        body.addProperty("otp", otp);
        executeSimple(getApiService().loginWithOtp(body), id, new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                if (callback == null) super.onFailure(t, code);
                else callback.onFailure(t, code);
            }

            // Callers tell the three outcomes apart by value: the plain token, the prefixed second
            // token, or null when neither field is present; for example {"two_factor_token":"t1"}
            // gives "2fa t1".
            public void handleResponse(JsonObject response) {
                if (callback == null) return;
                // A two-factor token is passed on with a "2fa " prefix
                if (response.has("token")) callback.onSuccess(response.get("token").getAsString());
                else if (response.has("two_factor_token")) callback.onSuccess("2fa " + response.get("two_factor_token").getAsString());
                else callback.onSuccess(null);
            }
        });
    }

    public static void requestOtp(String phoneNumber, ResponseCallback callback) {
        final String id = createRequestId();
        final JsonObject body = new JsonObject();
        body.addProperty("phone_number", phoneNumber);
        // Only the phone number is sent, and the raw response goes back to the caller.
        execute(getApiService().requestOtp(body), id, callback);
    }

    //endregion

    // --- Mark a message seen ---

    public static void markMessageSeen(int messageId, ResponseCallback callback) {
        // Goes through enqueueCall, so the caller gets an InboxPage.Change instead of raw JSON.
        enqueueCall(getApiService().markMessageSeen(messageId), callback);
    }

    //region Register Device

    public static void registerDevice(String model, String fcmId, final ResponseCallback callback) {
        final String id = createRequestId();
        final JsonObject body = new JsonObject();
        body.addProperty("model", model);
        body.addProperty("fcm_id", fcmId);
        // Registers the model and push token as a new device record.
        executeSimple(getApiService().createDevice(body), id, new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                if (callback == null) super.onFailure(t, code);
                else callback.onFailure(t, code);
            }

            public void handleResponse(JsonObject response) {
                if (callback == null) return;
                // The new record's numeric id is the only value returned; a response without "id"
                // throws here.
                callback.onSuccess(response.get("id").getAsInt());
            }
        });
    }

    //endregion

    // --- Default bank account ---

    public static void setDefaultBankAccount(int bankAccountId, final ResponseCallback callback) {
        final String id = createRequestId();
        execute(getApiService().setDefaultBankAccount(bankAccountId), id, callback);
    }

    //region Notification Setting

    public static void fetchNotificationTopics(ResponseCallback callback) {
        // Both notification calls here pass the raw response straight to the callback.
        execute(getApiService().getNotificationTopics(), createRequestId(), callback);
    }

    public static void sendTestNotification(ResponseCallback callback) {
        execute(getApiService().sendTestNotification(), createRequestId(), callback);
    }

    public static void updateNotificationSetting(String channel, String box, Boolean enabled,
                                                 String topic, ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("box", channel);
        body.addProperty("topic", box);
        // topic takes precedence: when it is set, "mode" is sent and enabled is ignored. enabled
        // is sent only when topic is null, and with both null neither key is added.
        if (topic != null) body.addProperty("mode", topic);
        else if (enabled != null) body.addProperty("enabled", enabled);
        execute(getApiService().createFundTopic(body), createRequestId(), callback);
    }

    //endregion

    //region Gateway Info

    public static void syncDevice(Context context, ResponseCallback callback) {
        // The request is sent only once Device.getHostDevice reports the device, so it runs inside
        // that callback, on whatever thread the callback is invoked on.
        Device.getHostDevice(context, device -> {
            final String id = createRequestId();
            JsonObject body = new JsonObject();
            // The device is serialized with the shared Gson instance and nested under "device".
            body.add("device", JsonHelper.getGson().toJsonTree(device));
            // GatewayInfoCallback turns the response into the result map for the caller.
            executeSimple(getApiService().syncDevice(body), id, new GatewayInfoCallback(callback));
        });
    }

    //endregion

    // --- Unpaid items ---

    public static void fetchUnpaidItems(ResponseCallback callback) {
        // This is the same service call as initGroupAllPayment, with the raw response passed
        // through.
        execute(getApiService().initGroupAllPayment(), createRequestId(), callback);
    }

    public static void updateFcmToken(int userId, String fcmId, ResponseCallback callback) {
        final String id = createRequestId();
        JsonObject body = new JsonObject();
        body.addProperty("fcm_id", fcmId);
        // Only fcm_id is sent in the body; userId is passed to updateDevice beside it.
        execute(getApiService().updateDevice(userId, body), id, callback);
    }

    // --- Submit KYC status ---

    public static void submitKycStatus(KycStatusRequestBody kycStatusRequestBody, ResponseCallback callback) {
        final String id = createRequestId();
        // The request body object is handed to the service as is.
        execute(getApiService().updateKyc(kycStatusRequestBody), id, callback);
    }

    // --- Boolean setting ---

    public static void updateBooleanSetting(String key, boolean value, final ResponseCallback<MessagingChannel.Settings> callback) {
        final String id = createRequestId();
        final JsonObject body = new JsonObject();
        // key becomes the JSON field name; for example key "x" with true sends {"x":true}.
        body.addProperty(key, value);
        executeSimple(getApiService().updateChannels(body), id, new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                if (callback == null) super.onFailure(t, code);
                else callback.onFailure(t, code);
            }

            public void handleResponse(JsonObject response) {
                if (callback == null) return;
                // The returned settings are parsed the same way as in getMessagingSettings.
                callback.onSuccess(parseSettings(response));
            }
        });
    }

    // --- Upload national card ---

    public static void uploadNationalCard(File file, ResponseCallback callback) {
        final String id = createRequestId();
        // RequestBody.create over a File reads the file when the request is written, so the file
        // must still exist then; the part is named national_card_picture and keeps the file's own
        // name.
        RequestBody requestFile = RequestBody.create(file, MultipartBody.FORM);
        MultipartBody.Part body = MultipartBody.Part.createFormData("national_card_picture", file.getName(), requestFile);
        execute(getApiService().updateProfileMultipart(body), id, callback);
    }

    // --- Update user ---

    public static void updateUser(User user, ResponseCallback callback) {
        final String id = createRequestId();
        User u = new User();
        // A fresh User is filled from the given one through update(user, false), so clearing the
        // image below changes only the copy, never the caller's object.
        u.update(user, false);
        u.setNationalCardImage(null);
        execute(getApiService().updateProfile(u), id, callback);
    }

    //region Auth Login

    public static void loginWithEmail(String role, String email, String key, ResponseCallback callback) {
        final String id = createRequestId();
        final JsonObject body = new JsonObject();
        // role is sent as auth_type and key as password.
        body.addProperty("auth_type", role);
        body.addProperty("email", email);
        body.addProperty("password", key);
        execute(getApiService().loginWithOtp(body), id, callback);
    }

    //endregion

    // --- Bank account verification ---

    public static void markMemberVerified(int bankAccountId, ResponseCallback callback) {
        final String id = createRequestId();
        final JsonObject body = new JsonObject();
        // This only sets is_member_verified to true; it cannot be cleared through this method.
        body.addProperty("is_member_verified", Boolean.TRUE);
        execute(getApiService().updateBankAccount(bankAccountId, body), id, callback);
    }

    public static void addBankAccount(String accountNumber, String expireDate, BankAccount.OwnershipType ownershipType, ResponseCallback callback) {
        final String id = createRequestId();
        final JsonObject body = new JsonObject();
        // The check is case-sensitive: a value starting with "IR" is sent as an IBAN, and anything
        // else, such as "ir12" or "1234", as a card number, with expire_date added only when
        // given. accountNumber must not be null.
        if (accountNumber.startsWith("IR")) body.addProperty("iban", accountNumber);
        else {
            body.addProperty("card_number", accountNumber);
            if (expireDate != null) body.addProperty("expire_date", expireDate);
        }
        // ownershipType must not be null, and accountNumber must not be null either.
        body.addProperty("ownership_type", ownershipType.getValue());
        execute(getApiService().createBankAccount(body), id, callback);
    }

    private static void enqueueCall(Observable request, ResponseCallback callback) {
        // Four calls share this route: mark seen, delete one, delete many and delete all. Each
        // success becomes an InboxPage.Change, and callback is used with no null check on either
        // path.
        executeSimple(request, createRequestId(), new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable t, int code) { callback.onFailure(t, code); }

            public void handleResponse(JsonObject response) {
                callback.onSuccess(InboxPage.Change.from(response));
            }
        });
    }

    // --- Redeem invite code ---

    public static void redeemInviteCode(String inviteCode, ResponseCallback callback) {
        final String id = createRequestId();
        JsonObject body = new JsonObject();
        body.addProperty("invite_code", inviteCode);
        executeSimple(getApiService().checkInviteCode(body), id, new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                if (callback == null) super.onFailure(t, code);
                else callback.onFailure(t, code);
            }

            public void handleResponse(JsonObject response) {
                if (callback == null) return;

                // The response must carry an integer "code". Only 1240 yields the introducer from
                // results.introducer; any other code is still a success, with null, so a null
                // result does not mean a transport failure.
                if (response.get("code").getAsInt() == 1240) {
                    callback.onSuccess(response.getAsJsonObject("results").get("introducer").getAsString());
                } else {
                    callback.onSuccess(null);
                }
            }
        });
    }

    //region Events

    public static void createEvent(long amount, String text, String date, ResponseCallback callback) {
        // amount is a long and is sent as event_price; date goes in as given.
        final String id = createRequestId();
        JsonObject body = new JsonObject();
        body.addProperty("event_text", text);
        body.addProperty("event_price", amount);
        body.addProperty("event_date", date);
        execute(getApiService().createCalendarEvent(body), id, callback);
    }

    public static void deleteAllMessages(int upToId, String period, String category, ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("up_to", upToId);
        // up_to is always sent; period and category are left out of the body when null.
        if (period != null) body.addProperty("period", period);
        if (category != null) body.addProperty("category", category);
        enqueueCall(getApiService().deleteAllMessages(body), callback);
    }

    // --- Delete by id ---

    public static void deleteBankAccount(final int id, ResponseCallback callback) {
        // Named requestId because the parameter already uses the name id.
        final String requestId = createRequestId();
        execute(getApiService().deleteBankAccount(id), requestId, callback);
    }

    public static void removeCalendarEvent(int id, ResponseCallback callback) {
        final String requestId = createRequestId();
        // The event id goes straight to the service, and the raw response is passed through.
        execute(getApiService().removeCalendarEvent(id), requestId, callback);
    }

    public static void deleteMessage(int id, ResponseCallback callback) {
        // A single deletion also goes through enqueueCall and returns an InboxPage.Change.
        enqueueCall(getApiService().deleteMessage(id), callback);
    }

    public static void deleteMessages(List<Integer> ids, ResponseCallback callback) {
        JsonArray idArrays = new JsonArray();
        // Ids keep list order; for example [3, 7] gives {"ids":[3,7]}, an empty list gives
        // {"ids":[]}, and a null element becomes JSON null.
        for (Integer id : ids) idArrays.add(id);
        JsonObject requestBody = new JsonObject();
        requestBody.add("ids", idArrays);
        enqueueCall(getApiService().deleteMessages(requestBody), callback);
    }

    public static void updateEvent(int eventId, long amount, String text, String date, ResponseCallback callback) {
        final String id = createRequestId();
        final JsonObject body = new JsonObject();
        body.addProperty("event_text", text);
        body.addProperty("event_price", amount);
        body.addProperty("event_date", date);
        // The body has the same three fields as createEvent, sent for an existing event id.
        execute(getApiService().updateCalendarEvent(eventId, body), id, callback);
    }

}
