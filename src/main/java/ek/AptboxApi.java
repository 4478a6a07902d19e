/*
 * Each request body is built as a Gson JsonObject, or as a multipart part for images, and sent
 * through the one AptboxService that service() creates on first use. ApiClient's execute gets a
 * fresh request id and a callback. Where the reply needs reshaping, a BaseCallback wrapper
 * converts it first: storing caches an aptbox, the list methods parse arrays into model lists,
 * intField pulls out one number, and getTransactions walks every page. Each wrapper passes
 * failures to the caller's callback unchanged. Payment calls share small body builders and differ
 * mainly in the mode value they send.
 */
package ek;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import api2.ApiClient;

import aptboxitems.AptboxItem;

import app.network.JsonHelper;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import xi.AppSession;

import zj.Aptbox;
import zj.AptboxChargeTypeItem;
import zj.AptboxCost;
import zj.AptboxMember;
import zj.Aptship;
import zj.AptshipItem;
import zj.BillInfo;

/**
 * The requests of the building fund screens. Each call runs through ApiClient (request id,
 * main-thread callbacks, error body as the failure message). A loaded or created aptbox is kept in
 * AppSession, where the screens that open it by id look it up.
 */
public abstract class AptboxApi extends ApiClient {

    /**
     * Every request here uses this, and so does BankAccountApi, which reaches it through
     * service(); it is null until the first request.
     */
    private static AptboxService service;

    /**
     * This is synchronized so that concurrent first calls create the service once; later calls
     * return the cached instance.
     */
    static synchronized AptboxService service() {
        if (service == null)
            service = JsonHelper.getInstance().create(AptboxService.class);
        return service;
    }

    private static Gson gson() {
        return JsonHelper.getGson();
    }

    /** Keeps a loaded aptbox in the session before the screen hears of it. */
    private static ResponseCallback storing(final ResponseCallback callback) {
        // A null reply still reaches the caller but is not cached. Create, get, edit and image
        // upload all go through this wrapper, so each of them refreshes the cached copy.
        return new BaseCallback<Aptbox>() {
            @Override
            public void onSuccess(Aptbox aptbox) {
                if (aptbox != null)
                    AppSession.getInstance().putAptbox(aptbox);
                callback.onSuccess(aptbox);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                callback.onFailure(t, code);
            }
        };
    }

    // ------------------------------------------------------------------ aptbox

    public static void createAptbox(String name, int icon, String chargeType, int interval, int billDay,
                                    ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("icon", icon);
        body.addProperty("charge_type", chargeType);
        body.addProperty("interval", interval);
        body.addProperty("bill_day", billDay);
        // Like get and edit, the created aptbox goes through storing, so it is cached as soon as
        // the reply arrives.
        execute(service().createAptbox(body), createRequestId(), storing(callback));
    }

    public static void getAptbox(int aptboxId, ResponseCallback callback) {
        execute(service().getAptbox(aptboxId), createRequestId(), storing(callback));
    }

    /**
     * imagePath is not sent here; the image goes up through uploadImage. The balance is sent back
     * as the fund holds it.
     */
    public static void editAptbox(int aptboxId, String name, int icon, String imagePath, long balance,
                                  boolean tashim, String intervalUnit, int interval, int billDay,
                                  BankAccount bankAccount, String paymentGatewayStatus, String notificationAnnounce,
                                  String smsAnnounce, AptboxChargeTypeItem chargeTypeItem, ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("icon", icon);
        body.addProperty("balance", balance);
        body.addProperty("tashim_enabled", tashim);
        body.addProperty("interval_unit", intervalUnit);
        body.addProperty("interval", interval);
        body.addProperty("bill_day", billDay);
        // Without an account, the key is left out of the body entirely.
        if (bankAccount != null)
            body.addProperty("bank_account", bankAccount.getId());
        // The payment gateway status travels under the key type.
        body.addProperty("type", paymentGatewayStatus);
        body.addProperty("notification_announce", notificationAnnounce);
        body.addProperty("sms_announce", smsAnnounce);
        // This is serialised with the shared Gson, so the nested object's field names follow that
        // Gson's rules, and a null item becomes JSON null.
        body.add("charge_type", gson().toJsonTree(chargeTypeItem));
        execute(service().editAptbox(aptboxId, body), createRequestId(), storing(callback));
    }

    public static void uploadImage(int aptboxId, File image, ResponseCallback callback) {
        // The part is named image and carries the file's own name. OkHttp reads the file when the
        // body is written, so the file must still exist until then.
        RequestBody file = RequestBody.create(image, MultipartBody.FORM);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", image.getName(), file);
        execute(service().uploadImage(aptboxId, part), createRequestId(), storing(callback));
    }

    /** The items shown on the fund's page, for the signed-in user's unit. */
    public static void getItems(int aptboxId, final ResponseCallback callback) {
        execute(service().getItems(aptboxId), createRequestId(), new BaseCallback<JsonArray>() {
            @Override
            public void onSuccess(JsonArray response) {
                ArrayList<AptboxItem> items = new ArrayList<>();
                // Elements are parsed one by one in server order, and the caller receives an
                // ArrayList of AptboxItem rather than the raw array.
                for (JsonElement item : response)
                    items.add(gson().fromJson(item, AptboxItem.class));
                callback.onSuccess(items);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                callback.onFailure(t, code);
            }
        });
    }

    /** Every payment in or out of the aptbox, newest first. */
    public static void getTransactions(int aptboxId, final ResponseCallback callback) {
        // The page walk starts with no cursor and one empty list that every page appends to.
        getTransactions(aptboxId, null, new ArrayList<ApiTransaction>(), callback);
    }

    private static void getTransactions(final int aptboxId, String cursor, final ArrayList<ApiTransaction> transactions,
                                        final ResponseCallback callback) {
        execute(service().getTransactions(aptboxId, cursor), createRequestId(), new BaseCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response) {
                // Each page's results are appended to the shared list. A non-null next_cursor
                // fetches the next page with the same list, and only the last page delivers to the
                // caller. For pages of 20, 20 and 5 results, the caller gets one list of 45 after
                // three requests. A failure on any page goes to onFailure, and the pages already
                // gathered are not delivered.
                for (JsonElement item : response.getAsJsonArray("results"))
                    transactions.add(gson().fromJson(item, ApiTransaction.class));
                if (response.has("next_cursor") && !response.get("next_cursor").isJsonNull())
                    getTransactions(aptboxId, response.get("next_cursor").getAsString(), transactions, callback);
                else
                    callback.onSuccess(transactions);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                callback.onFailure(t, code);
            }
        });
    }

    // ------------------------------------------------------------------ units

    /**
     * Answers a map: "aptships" the page of units, "next_page_cursor" the cursor of the next page
     * or null on the last one.
     */
    public static void getAptships(int aptboxId, String query, String ordering, String cursor,
                                   final ResponseCallback callback) {
        // Unlike getTransactions, this fetches a single page; the caller pages on by passing
        // next_page_cursor back as cursor.
        execute(service().getAptships(aptboxId, query, ordering, cursor), createRequestId(), new BaseCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response) {
                ArrayList<Aptship> aptships = new ArrayList<>();
                for (JsonElement item : response.getAsJsonArray("results"))
                    aptships.add(gson().fromJson(item, Aptship.class));
                Map<String, Object> result = new HashMap<>();
                result.put("aptships", aptships);
                // A missing next_cursor and an explicit JSON null both give null, which marks the
                // last page.
                result.put("next_page_cursor", response.has("next_cursor") && !response.get("next_cursor").isJsonNull()
                        ? response.get("next_cursor").getAsString() : null);
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                callback.onFailure(t, code);
            }
        });
    }

    public static void addMembership(int aptboxId, String phoneNumber, String firstName, String lastName,
                                     long shareAmount, String type, String unitName, int unitArea,
                                     int residentCount, ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("phone_number", phoneNumber);
        body.addProperty("first_name", firstName);
        body.addProperty("last_name", lastName);
        body.addProperty("share_amount", shareAmount);
        // The type argument is sent under the key role.
        body.addProperty("role", type);
        body.addProperty("unit_name", unitName);
        body.addProperty("unit_area", unitArea);
        body.addProperty("resident_count", residentCount);
        execute(service().addMembership(aptboxId, body), createRequestId(), callback);
    }

    /** Answers the unit's debt after the addition. */
    public static void addMembershipDebt(int aptboxId, int aptshipId, long amount, ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("amount", amount);
        // Through intField, the caller receives only the debt number, not the whole reply.
        execute(service().addMembershipDebt(aptboxId, aptshipId, body), createRequestId(), intField("debt", callback));
    }

    public static void updateMembershipProfile(int aptboxId, int aptshipId, String phoneNumber, String firstName,
                                               String lastName, ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("phone_number", phoneNumber);
        body.addProperty("first_name", firstName);
        body.addProperty("last_name", lastName);
        execute(service().updateMembershipProfile(aptboxId, aptshipId, body), createRequestId(), callback);
    }

    /** Answers the share the unit has now. */
    public static void updateMembershipShare(int aptboxId, int aptshipId, long shareAmount, ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("share_amount", shareAmount);
        execute(service().updateMembershipShare(aptboxId, aptshipId, body), createRequestId(),
                intField("share_amount", callback));
    }

    public static void updateMembershipDetails(int aptboxId, int aptshipId, int unitNumber, String unitName,
                                               int unitArea, int residentCount, ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("unit_number", unitNumber);
        body.addProperty("unit_name", unitName);
        body.addProperty("unit_area", unitArea);
        body.addProperty("resident_count", residentCount);
        // unit_number can be set here, while addMembership sends no unit number.
        execute(service().updateMembershipDetails(aptboxId, aptshipId, body), createRequestId(), callback);
    }

    /**
     * Reads one top-level field of the reply as an int and delivers it boxed as an Integer. For
     * the reply {"debt": 1500} with field debt, the caller gets 1500.
     */
    private static ResponseCallback intField(final String field, final ResponseCallback callback) {
        return new BaseCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response) {
                callback.onSuccess(response.get(field).getAsInt());
            }

            @Override
            public void onFailure(Throwable t, int code) {
                callback.onFailure(t, code);
            }
        };
    }

    // ------------------------------------------------------------------ costs

    /** Saves the cost as a draft and answers it with each unit's share; confirmCost makes it count. */
    public static void previewCost(int aptboxId, AptboxCost cost, ResponseCallback callback) {
        // The AptboxCost is passed to the service as it is, so its serialised form is the request
        // body.
        execute(service().previewCost(aptboxId, cost), createRequestId(), callback);
    }

    /** Only computes each unit's share of the cost; nothing is saved. */
    public static void calculateShares(int aptboxId, AptboxCost cost, final ResponseCallback callback) {
        execute(service().calculateShares(aptboxId, cost), createRequestId(), new BaseCallback<JsonArray>() {
            @Override
            public void onSuccess(JsonArray response) {
                ArrayList<AptshipItem> shares = new ArrayList<>();
                // Each element is parsed into an AptshipItem, in server order.
                for (JsonElement item : response)
                    shares.add(gson().fromJson(item, AptshipItem.class));
                callback.onSuccess(shares);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                callback.onFailure(t, code);
            }
        });
    }

    public static void getCost(int aptboxId, int costId, ResponseCallback callback) {
        execute(service().getCost(aptboxId, costId), createRequestId(), callback);
    }

    public static void updateCost(int aptboxId, AptboxCost cost, ResponseCallback callback) {
        // The cost id in the path comes from the cost itself, so the object must carry the id it
        // was loaded with.
        execute(service().updateCost(aptboxId, cost.getId(), cost), createRequestId(), callback);
    }

    public static void confirmCost(int aptboxId, int costId, ResponseCallback callback) {
        execute(service().confirmCost(aptboxId, costId), createRequestId(), callback);
    }

    public static void deleteCost(int aptboxId, int costId, ResponseCallback callback) {
        execute(service().deleteCost(aptboxId, costId), createRequestId(), callback);
    }

    /**
     * This is the shared body of the three cost payment calls below. All of them post to payCost
     * and differ only in mode: wallet, gateway (plus the gateway id) or record.
     */
    private static JsonObject costPayment(AptshipItem item, String mode) {
        JsonObject body = new JsonObject();
        body.addProperty("aptship", item.getAptship().getId());
        body.addProperty("amount", item.getAmount());
        body.addProperty("mode", mode);
        return body;
    }

    public static void payCostFromWallet(Aptbox aptbox, AptboxCost cost, AptshipItem item, ResponseCallback callback) {
        execute(service().payCost(aptbox.getId(), cost.getId(), costPayment(item, "wallet")), createRequestId(), callback);
    }

    public static void payCostViaGateway(Aptbox aptbox, AptboxCost cost, AptshipItem item, int gatewayId,
                                         ResponseCallback callback) {
        JsonObject body = costPayment(item, "gateway");
        body.addProperty("gateway", gatewayId);
        execute(service().payCost(aptbox.getId(), cost.getId(), body), createRequestId(), callback);
    }

    /** The manager records a share paid outside the app. */
    public static void registerCostPayment(Aptbox aptbox, AptboxCost cost, AptshipItem item, ResponseCallback callback) {
        execute(service().payCost(aptbox.getId(), cost.getId(), costPayment(item, "record")), createRequestId(), callback);
    }

    // ------------------------------------------------------------------ payments in and out

    private static JsonObject cashin(int aptshipId, long amount, String tag, String cashinType, String mode) {
        // cashIn's signature takes cashinType before tag, while this builder takes tag first; each
        // caller passes them in the builder's order.
        JsonObject body = new JsonObject();
        body.addProperty("aptship", aptshipId);
        body.addProperty("amount", amount);
        body.addProperty("tag", tag);
        body.addProperty("cashin_type", cashinType);
        body.addProperty("mode", mode);
        return body;
    }

    /** The manager records a payment made outside the app. */
    public static void cashIn(int aptboxId, long amount, String cashinType, String tag, int aptshipId,
                              ResponseCallback callback) {
        execute(service().cashIn(aptboxId, cashin(aptshipId, amount, tag, cashinType, "record")), createRequestId(), callback);
    }

    public static void payWithWallet(Aptbox aptbox, int aptshipId, long amount, String tag, String cashinType,
                                     ResponseCallback callback) {
        execute(service().cashIn(aptbox.getId(), cashin(aptshipId, amount, tag, cashinType, "wallet")), createRequestId(), callback);
    }

    public static void payWithAccount(Aptbox aptbox, int aptshipId, long amount, String tag, String cashinType,
                                      int gatewayId, ResponseCallback callback) {
        JsonObject body = cashin(aptshipId, amount, tag, cashinType, "gateway");
        // Only the gateway mode carries a gateway id.
        body.addProperty("gateway", gatewayId);
        execute(service().cashIn(aptbox.getId(), body), createRequestId(), callback);
    }

    private static JsonObject payout(Aptship receiver, long amount, String tag, String cashoutType, String mode) {
        // This is the payout body for the four callers below, which send the modes record, wallet,
        // bank and record. addCashout posts to its own endpoint, and the other three post to
        // cashout.
        JsonObject body = new JsonObject();
        body.addProperty("aptship", receiver.getId());
        body.addProperty("amount", amount);
        body.addProperty("tag", tag);
        body.addProperty("cashout_type", cashoutType);
        body.addProperty("mode", mode);
        return body;
    }

    /** Records a payout made outside the app. */
    public static void addCashout(Aptbox aptbox, Aptship receiver, long amount, String tag, String cashoutType,
                                  ResponseCallback callback) {
        execute(service().addCashout(aptbox.getId(), payout(receiver, amount, tag, cashoutType, "record")), createRequestId(), callback);
    }

    /** Pays out to the receiver's wallet. */
    public static void registerCashout(Aptbox aptbox, Aptship receiver, long amount, String tag, String cashoutType,
                                       ResponseCallback callback) {
        execute(service().cashout(aptbox.getId(), payout(receiver, amount, tag, cashoutType, "wallet")), createRequestId(), callback);
    }

    /**
     * Pays out to the receiver's bank account (receiverAccountId); bankAccountId is the fund's own
     * connected account for a bank cashout, else null.
     */
    public static void cashout(Aptbox aptbox, Aptship receiver, long amount, String tag, int receiverAccountId,
                               Integer bankAccountId, String cashoutType, ResponseCallback callback) {
        JsonObject body = payout(receiver, amount, tag, cashoutType, "bank");
        body.addProperty("receiver_account", receiverAccountId);
        // A null bankAccountId is added as a JSON null member, unlike bank_account in editAptbox,
        // which is left out.
        body.addProperty("bank_account", bankAccountId);
        execute(service().cashout(aptbox.getId(), body), createRequestId(), callback);
    }

    /** Records a transfer to the receiver made outside the app. */
    public static void createTransfer(Aptbox aptbox, Aptship receiver, long amount, String tag, String cashoutType,
                                      ResponseCallback callback) {
        execute(service().cashout(aptbox.getId(), payout(receiver, amount, tag, cashoutType, "record")), createRequestId(), callback);
    }

    private static JsonObject groupPayment(Aptbox aptbox, String mode) {
        // Collects the ids of members whose isSelected flag is set, in the aptbox's member order,
        // so callers must mark members on this Aptbox object first. With no member selected, an
        // empty array is still sent.
        JsonArray selected = new JsonArray();
        for (AptboxMember member : aptbox.getAptboxMembers())
            if (member.isSelected())
                selected.add(member.getId());
        JsonObject body = new JsonObject();
        body.add("aptships", selected);
        body.addProperty("mode", mode);
        return body;
    }

    public static void payGroupWithAccount(Aptbox aptbox, int gatewayId, ResponseCallback callback) {
        // The gateway variant adds the gateway id, while the wallet and record variants send only
        // aptships and mode.
        JsonObject body = groupPayment(aptbox, "gateway");
        body.addProperty("gateway", gatewayId);
        execute(service().groupPay(aptbox.getId(), body), createRequestId(), callback);
    }

    public static void payGroupWithWallet(Aptbox aptbox, ResponseCallback callback) {
        execute(service().groupPay(aptbox.getId(), groupPayment(aptbox, "wallet")), createRequestId(), callback);
    }

    /** Records the selected units' shares as paid outside the app. */
    public static void payZenmeTec(Aptbox aptbox, ResponseCallback callback) {
        execute(service().groupPay(aptbox.getId(), groupPayment(aptbox, "record")), createRequestId(), callback);
    }

    // ------------------------------------------------------------------ bills

    public static void fetchBill(BillInfo.BillType type, String parameter, ResponseCallback callback) {
        // Only looks the bill up by type and parameter; unlike queryBill, no aptbox is involved.
        JsonObject body = new JsonObject();
        body.addProperty("type", type.getValue());
        body.addProperty("parameter", parameter);
        execute(service().fetchBill(body), createRequestId(), callback);
    }

    /** Adds the looked-up bill to the aptbox, to be paid from it. */
    public static void queryBill(Aptbox aptbox, BillInfo.BillType type, String parameter, ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("type", type.getValue());
        body.addProperty("parameter", parameter);
        execute(service().queryBill(aptbox.getId(), body), createRequestId(), callback);
    }

    public static void payBill(Aptbox aptbox, BillInfo bill, ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("payment_id", bill.getPaymentId());
        // The bill id goes in the path and its payment id in the body.
        execute(service().payBill(aptbox.getId(), bill.getBillId(), body), createRequestId(), callback);
    }

    /** Answers the gateway address that pays the bill. */
    public static void getBillPayUrl(String billId, String paymentId, final ResponseCallback callback) {
        execute(service().getBillPayUrl(billId, paymentId), createRequestId(), new BaseCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response) {
                // Only the pay_url string from the reply reaches the caller.
                callback.onSuccess(response.get("pay_url").getAsString());
            }

            @Override
            public void onFailure(Throwable t, int code) {
                callback.onFailure(t, code);
            }
        });
    }
}
