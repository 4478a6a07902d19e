/*
 * Static entry points that issue the app's box-related requests through the inherited ApiClient
 * helpers and report results to a ResponseCallback. Most methods create a request id with
 * createRequestId and hand the service call and the caller's callback to execute. fetchGateways,
 * fetchSettings and fetchServicePackages instead wrap the callback in a BaseCallback that turns
 * the JsonObject response into a typed list or a map before forwarding it. fetchBoxCoaches and
 * fetchBoxCoachItems send no request and answer synchronously with lists built from resource and
 * drawable ids. placeOrder assembles an Order with an attached ApiTransaction from its arguments
 * before sending it.
 */
package api2;

import app.res.ResourceIds2;

import app.res.DrawableIds;

import app.network.JsonHelper;

import app.util.AppUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.BoxCoach;
import ir.brireto.cashbox.models.BoxCoachItem;
import ir.brireto.cashbox.models.GateWay;
import ir.brireto.cashbox.models.Order;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;
import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.servicePackage.ServicePackage;
import ir.brireto.cashbox.models.servicePackage.ServicePackageBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract and made up only of static methods, so it is used through the class name and relies on
 * ApiClient for createRequestId, getApiService and the execute variants.
 */
public abstract class BoxApi extends ApiClient {
    /**
     * The response is not inspected here; execute and the caller's callback decide what success
     * and failure mean.
     */
    public static void verifyTransaction(int transactionId, ResponseCallback callback) {
        String requestId = createRequestId();
        execute(
                getApiService().verifyTransaction(transactionId),
                requestId,
                callback
        );
    }

    public static void getBoxCount(ResponseCallback callback) {
        String requestId = createRequestId();
        execute(
                getApiService().getBoxCount(),
                requestId,
                callback
        );
    }

    /**
     * On success the caller receives a List of GateWay rather than the raw JSON; failures are
     * forwarded unchanged with their tag.
     */
    public static void fetchGateways(String tag, ResponseCallback callback) {
        String requestId = createRequestId();
        // The caller name is taken in this synchronous frame, before the request is issued, and is
        // passed to executeTagged together with the request id.
        String callerName = getCallerClassName();
        executeTagged(
                getApiService().getAvailableGateways(tag),
                callerName,
                requestId,
                new BaseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // The cast assumes the service delivers a JsonObject; any other response
                        // type throws ClassCastException here instead of reaching the caller's
                        // onFailure.
                        parseGateways((JsonObject) response);
                    }

                    @Override
                    public void onFailure(Throwable t, int tag) {
                        callback.onFailure(t, tag);
                    }

                    // A null response, a missing "gateways" member or a member that is not an
                    // array all produce an empty list, which is still reported through onSuccess
                    // rather than onFailure. Each array element is deserialized with the shared
                    // Gson instance, and the server's order is kept.
                    public void parseGateways(JsonObject respObj) {
                        List<GateWay> gateways = new ArrayList<>();

                        JsonElement el_gateways = respObj == null
                                ? null
                                : respObj.get("gateways");
                        if (el_gateways != null && el_gateways.isJsonArray()) {
                            for (JsonElement el_gateway : el_gateways.getAsJsonArray()) {
                                gateways.add(JsonHelper.getGson().fromJson(el_gateway, GateWay.class));
                            }
                        }

                        callback.onSuccess(gateways);
                    }
                }
        );
    }

    /**
     * Builds a fixed table of twelve coach levels locally with no network call, appending them in
     * level order so level n sits at index n-1. Each BoxCoach takes an icon, a title, two long
     * amounts, an int, two optional string keys and its own requirement list. Across the levels
     * the second amount rises strictly, from 1,000,000 at level 1 to 31,000,000 at level 12, and
     * the int never decreases (5, 8, 8, 11, 11, 13, 13, 15, 15, 18, 18, 20).
     */
    public static void fetchBoxCoaches(ResponseCallback callback) {
        List<BoxCoach> coaches = new ArrayList<>();

        List<BoxCoachItem> defaultRequirements = new ArrayList<>();
        defaultRequirements.add(new BoxCoachItem(
                ResourceIds2.coach_level1_item1,
                DrawableIds.coach_item_icon
        ));
        defaultRequirements.add(new BoxCoachItem(
                ResourceIds2.coach_level1_item2,
                DrawableIds.coach_statute_item_icon
        ));
        // Level 1 is the only entry that sets both string keys.
        coaches.add(new BoxCoach(
                DrawableIds.coach_level1_icon,
                ResourceIds2.coach_level1_title,
                1_000_000L,
                1_000_000L,
                5,
                "coach_add_member",
                "coach_statute",
                defaultRequirements
        ));

        // Several levels reuse the same resource ids, for example coach_level2_item1 appears in
        // levels 2, 4 and 10, but each level gets its own list and fresh BoxCoachItem objects, so
        // editing one level's requirements does not change another.
        List<BoxCoachItem> loanRequirements = new ArrayList<>();
        loanRequirements.add(new BoxCoachItem(
                ResourceIds2.coach_level2_item1,
                DrawableIds.coach_item_icon
        ));
        loanRequirements.add(new BoxCoachItem(
                ResourceIds2.coach_level2_item2,
                DrawableIds.coach_level_item_icon
        ));
        // Level 2 sets only the first string key; the second is null.
        coaches.add(new BoxCoach(
                DrawableIds.coach_level2_icon,
                ResourceIds2.coach_level2_title,
                1_600_000L,
                2_600_000L,
                8,
                "coach_loan",
                null,
                loanRequirements
        ));

        List<BoxCoachItem> deposit1Requirements = new ArrayList<>();
        deposit1Requirements.add(new BoxCoachItem(
                ResourceIds2.coach_level2_item2,
                DrawableIds.coach_level_item_icon
        ));
        // From level 3 onward both string keys are null, and this level has a single requirement.
        coaches.add(new BoxCoach(
                DrawableIds.coach_level3_icon,
                ResourceIds2.coach_level3_title,
                2_400_000L,
                4_200_000L,
                8,
                null,
                null,
                deposit1Requirements
        ));

        List<BoxCoachItem> deposit2Requirements = new ArrayList<>();
        deposit2Requirements.add(new BoxCoachItem(
                ResourceIds2.coach_level2_item1,
                DrawableIds.coach_item_icon
        ));
        deposit2Requirements.add(new BoxCoachItem(
                ResourceIds2.coach_level4_item2,
                DrawableIds.coach_level_item_icon
        ));
        coaches.add(new BoxCoach(
                DrawableIds.coach_level4_icon,
                ResourceIds2.coach_level4_title,
                3_000_000L,
                6_400_000L,
                11,
                null,
                null,
                deposit2Requirements
        ));

        List<BoxCoachItem> deposit3Requirements = new ArrayList<>();
        deposit3Requirements.add(new BoxCoachItem(
                ResourceIds2.coach_level5_item1,
                DrawableIds.coach_level_item_icon
        ));
        coaches.add(new BoxCoach(
                DrawableIds.coach_level5_icon,
                ResourceIds2.coach_level5_title,
                3_000_000L,
                8_600_000L,
                11,
                null,
                null,
                deposit3Requirements
        ));

        List<BoxCoachItem> deposit4Requirements = new ArrayList<>();
        deposit4Requirements.add(new BoxCoachItem(
                ResourceIds2.coach_level6_item1,
                DrawableIds.coach_item_icon
        ));
        deposit4Requirements.add(new BoxCoachItem(
                ResourceIds2.coach_level5_item1,
                DrawableIds.coach_level_item_icon
        ));
        coaches.add(new BoxCoach(
                DrawableIds.coach_level6_icon,
                ResourceIds2.coach_level6_title,
                4_000_000L,
                11_200_000L,
                13,
                null,
                null,
                deposit4Requirements
        ));

        List<BoxCoachItem> deposit5Requirements = new ArrayList<>();
        deposit5Requirements.add(new BoxCoachItem(
                ResourceIds2.coach_level7_item1,
                DrawableIds.coach_level_item_icon
        ));
        coaches.add(new BoxCoach(
                DrawableIds.coach_level7_icon,
                ResourceIds2.coach_level7_title,
                4_600_000L,
                13_800_000L,
                13,
                null,
                null,
                deposit5Requirements
        ));

        List<BoxCoachItem> deposit6Requirements = new ArrayList<>();
        deposit6Requirements.add(new BoxCoachItem(
                ResourceIds2.coach_level6_item1,
                DrawableIds.coach_item_icon
        ));
        deposit6Requirements.add(new BoxCoachItem(
                ResourceIds2.coach_level7_item1,
                DrawableIds.coach_level_item_icon
        ));
        coaches.add(new BoxCoach(
                DrawableIds.coach_level8_icon,
                ResourceIds2.coach_level8_title,
                6_200_000L,
                16_800_000L,
                15,
                null,
                null,
                deposit6Requirements
        ));

        List<BoxCoachItem> deposit7Requirements = new ArrayList<>();
        deposit7Requirements.add(new BoxCoachItem(
                ResourceIds2.coach_level9_item1,
                DrawableIds.coach_level_item_icon
        ));
        coaches.add(new BoxCoach(
                DrawableIds.coach_level9_icon,
                ResourceIds2.coach_level9_title,
                6_400_000L,
                19_800_000L,
                15,
                null,
                null,
                deposit7Requirements
        ));

        List<BoxCoachItem> deposit8Requirements = new ArrayList<>();
        deposit8Requirements.add(new BoxCoachItem(
                ResourceIds2.coach_level2_item1,
                DrawableIds.coach_item_icon
        ));
        deposit8Requirements.add(new BoxCoachItem(
                ResourceIds2.coach_level9_item1,
                DrawableIds.coach_level_item_icon
        ));
        coaches.add(new BoxCoach(
                DrawableIds.coach_level10_icon,
                ResourceIds2.coach_level10_title,
                8_000_000L,
                23_400_000L,
                18,
                null,
                null,
                deposit8Requirements
        ));

        List<BoxCoachItem> deposit9Requirements = new ArrayList<>();
        deposit9Requirements.add(new BoxCoachItem(
                ResourceIds2.coach_level11_item1,
                DrawableIds.coach_level_item_icon
        ));
        coaches.add(new BoxCoach(
                DrawableIds.coach_level11_icon,
                ResourceIds2.coach_level11_title,
                8_800_000L,
                27_000_000L,
                18,
                null,
                null,
                deposit9Requirements
        ));

        List<BoxCoachItem> deposit10Requirements = new ArrayList<>();
        deposit10Requirements.add(new BoxCoachItem(
                ResourceIds2.coach_level6_item1,
                DrawableIds.coach_item_icon
        ));
        deposit10Requirements.add(new BoxCoachItem(
                ResourceIds2.coach_level11_item1,
                DrawableIds.coach_level_item_icon
        ));
        coaches.add(new BoxCoach(
                DrawableIds.coach_level12_icon,
                ResourceIds2.coach_level12_title,
                11_000_000L,
                31_000_000L,
                20,
                null,
                null,
                deposit10Requirements
        ));

        // The callback fires synchronously, before this method returns and on the caller's thread,
        // and there is no path that calls onFailure.
        callback.onSuccess(coaches);
    }

    /**
     * The body is passed to calculateServicePrice exactly as given; the response goes to the
     * caller without parsing.
     */
    public static void requestServicePackage(
            ServicePackageBody body,
            ResponseCallback callback
    ) {
        String requestId = createRequestId();
        execute(
                getApiService().calculateServicePrice(body),
                requestId,
                callback
        );
    }

    /**
     * Returns three fixed items in declaration order, synchronously and without a request, the
     * same way fetchBoxCoaches does.
     */
    public static void fetchBoxCoachItems(ResponseCallback callback) {
        List<BoxCoachItem> boxCoachItems = new ArrayList<>();

        boxCoachItems.add(new BoxCoachItem(
                ResourceIds2.box_coach_item1,
                DrawableIds.box_coach_item1_icon
        ));

        boxCoachItems.add(new BoxCoachItem(
                ResourceIds2.box_coach_item2,
                DrawableIds.box_coach_item2_icon
        ));

        boxCoachItems.add(new BoxCoachItem(
                ResourceIds2.box_coach_item3,
                DrawableIds.box_coach_item3_icon
        ));

        callback.onSuccess(boxCoachItems);
    }

    /**
     * The callback may be null. In that case failures fall back to BaseCallback's own onFailure,
     * and a successful response is parsed no further and is dropped.
     */
    public static void fetchSettings(final ResponseCallback callback) {
        String requestId = createRequestId();
        executeSimple(
                getApiService().getDefaultSettings(1000),
                requestId,
                new BaseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        parseSettings((JsonObject) response);
                    }

                    @Override
                    public void onFailure(Throwable t, int tag) {
                        // The null check lets callers fire the request without listening while
                        // still leaving failure handling to the base class.
                        if (callback == null) {
                            super.onFailure(t, tag);
                        } else {
                            callback.onFailure(t, tag);
                        }
                    }

                    // The response must contain a "results" array whose entries are objects with
                    // "key" and "value" members readable as strings. Entries are put into a
                    // HashMap in array order, so a duplicate key keeps the last value:
                    // [{key:"a",value:"1"},{key:"a",value:"2"}] yields a -> "2".
                    public void parseSettings(JsonObject respObj) {
                        if (callback == null) {
                            return;
                        }

                        Map<String, String> settings = new HashMap<>();
                        for (int i = 0; i < respObj.getAsJsonArray("results").size(); i++) {
                            settings.put(
                                    respObj.getAsJsonArray("results").get(i).getAsJsonObject().get("key").getAsString(),
                                    respObj.getAsJsonArray("results").get(i).getAsJsonObject().get("value").getAsString()
                            );
                        }

                        // The map is a HashMap, so consumers must look settings up by key and not
                        // rely on iteration order.
                        callback.onSuccess(settings);
                    }
                }
        );
    }

    /**
     * Forwards the raw response to the caller; no parsing or null handling is done here.
     */
    public static void getLastRelease(ResponseCallback callback) {
        String requestId = createRequestId();
        execute(
                getApiService().getLastRelease(),
                requestId,
                callback
        );
    }

    /**
     * The request is parameterized by the current app version and the "android" platform string,
     * and the parsed packages are delivered as a List of ServicePackage. Null-callback handling
     * matches fetchSettings.
     */
    public static void fetchServicePackages(final ResponseCallback callback) {
        String requestId = createRequestId();
        executeSimple(
                getApiService().getServicePackages(
                        AppUtils.getAppVersion(),
                        "android"
                ),
                requestId,
                new BaseCallback() {
                    @Override
                    public void onSuccess(Object respObj) {
                        parseServicePackages((JsonObject) respObj);
                    }

                    @Override
                    public void onFailure(Throwable t, int tag) {
                        if (callback == null) {
                            super.onFailure(t, tag);
                        } else {
                            callback.onFailure(t, tag);
                        }
                    }

                    public void parseServicePackages(JsonObject respObj) {
                        if (callback == null) {
                            return;
                        }

                        List<ServicePackage> servicePackages = new ArrayList<>();
                        // Same precondition as parseSettings: a "results" array must be present,
                        // and each element is deserialized with the shared Gson instance in server
                        // order.
                        for (int i = 0; i < respObj.getAsJsonArray("results").size(); i++) {
                            servicePackages.add(JsonHelper.getGson().fromJson(
                                    respObj.getAsJsonArray("results").get(i),
                                    ServicePackage.class
                            ));
                        }

                        callback.onSuccess(servicePackages);
                    }
                }
        );
    }

    /**
     * Passes the service response straight to the caller's callback.
     */
    public static void getSocialMedia(ResponseCallback callback) {
        String requestId = createRequestId();
        execute(
                getApiService().getSocialMedia(),
                requestId,
                callback
        );
    }

    /**
     * The discount code is the only input, and the raw response goes to the callback.
     */
    public static void getVoucher(String discountCode, ResponseCallback callback) {
        // Unlike verifyTransaction, the id here is a String and is passed through unchanged.
        String requestId = createRequestId();
        execute(
                getApiService().getVoucher(discountCode),
                requestId,
                callback
        );
    }

    /**
     * Sends the given InitPay list along with the "android" platform string and the app version.
     * Like fetchGateways, it captures the caller name synchronously and passes it, here to
     * executeRequest.
     */
    public static void payTransactions(List<InitPay> installmentIds, ResponseCallback callback) {
        String requestId = createRequestId();
        String callerName = getCallerClassName();
        executeRequest(
                getApiService().initPayment(
                        installmentIds,
                        "android",
                        AppUtils.getAppVersion()
                ),
                callerName,
                requestId,
                callback
        );
    }

    /**
     * Builds an Order for one box and sends it with createOrder. The context type depends on the
     * box's runtime class, and the payment source depends on whether a gateway id is supplied.
     */
    public static void placeOrder(
            Box box,
            int servicePackageId,
            int monthCount,
            Integer gatewayId,
            String code,
            ResponseCallback callback
    ) {
        String requestId = createRequestId();
        Order order = new Order();
        order.setAppVersion(AppUtils.getAppVersion());
        order.setServicePackageId(servicePackageId);
        order.setMonthCount(monthCount);
        // The box is dereferenced here, so a null box throws before any request is made.
        order.setCtxId(box.getId());
        // The instanceof checks pick the context type: a Cashbox gets "csb" and a Zenmetec gets
        // "mnp".
        if (box instanceof Cashbox) {
            order.setCtxType("csb");
        } else if (box instanceof Zenmetec) {
            order.setCtxType("mnp");
        } else {
            // Any Box that is neither a Cashbox nor a Zenmetec stops here. No request is sent and
            // the callback is never called, so the caller gets neither success nor failure.
            return;
        }
        // The discount code is set only after the type check has passed, and it is stored as
        // given, null included.
        order.setDiscountCode(code);

        ApiTransaction transaction = new ApiTransaction();
        // The transaction's own context fields are explicitly set to null; the box context travels
        // on the Order set above.
        transaction.setCtxType(null);
        transaction.setCtxId(null);
        // A non-null gatewayId, for example 3, gives source "gtw" with gateway id 3. A null
        // gatewayId gives source "hwt" and leaves the gateway id unset.
        if (gatewayId != null) {
            transaction.setSource("gtw");
            transaction.setGatewayId(gatewayId);
        } else {
            transaction.setSource("hwt");
        }
        // The transaction has to be attached before execute, because the Order is sent as built at
        // that point.
        order.setTransaction(transaction);

        execute(
                getApiService().createOrder(order),
                requestId,
                callback
        );
    }

    /**
     * Builds the request body by hand instead of using a model class. For type "csb" and id 42 the
     * body is {"box_type":"csb","box_id":42}, with the id written as a JSON number.
     */
    public static void switchToCommission(String type, int id, ResponseCallback callback) {
        String requestId = createRequestId();
        JsonObject body = new JsonObject();
        body.addProperty("box_type", type);
        body.addProperty("box_id", id);
        execute(
                getApiService().switchToCommission(body),
                requestId,
                callback
        );
    }
}
