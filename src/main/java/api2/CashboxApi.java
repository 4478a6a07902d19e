/*
 * Static wrappers that turn cashbox actions into calls on the service from getApiService():
 * members, share groups, bulletins, draws, winners, settings and money transfers. Each call is
 * passed to execute or executeSimple together with a fresh id from createRequestId. Write calls
 * build a Gson JsonObject body or a list of ApiTransaction objects, and every payment helper sets
 * ctx type "ccl" with a cycle id, changing only source, destination, amount and receiver. Read
 * calls that need typed results wrap the caller's ResponseCallback in an anonymous BaseCallback.
 * It casts the reply to JsonObject and turns it, through JsonHelper's Gson, into models, a status
 * code or a map, sending failures to the caller or to the default handler when no callback is
 * given. The payment methods that take only a cashbox id read the cached Cashbox and its current
 * cycle from ModelManager, so both must be loaded before these are called.
 */
package api2;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.network.JsonHelper;
import app.network2.ModelManager;
import app.util.PersianTextHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.CashboxTransaction;
import ir.brireto.cashbox.models.Contact;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.GroupPayMembership;
import ir.brireto.cashbox.models.cashbox.Member;
import ir.brireto.cashbox.models.cashbox.Period;
import ir.brireto.cashbox.models.cashbox.ShareGroup;
import ir.brireto.cashbox.models.cashbox.Winner;
import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract and made only of static methods, so it is used through its class name; createRequestId,
 * getApiService, execute, executeSimple and BaseCallback resolve through ApiClient.
 */
public abstract class CashboxApi extends ApiClient {

    /**
     * Sends the deny call for one member of one cashbox and hands the raw reply to
     * responseCallback through execute, with no parsing here.
     */
    public static void denyMembershipRequest(int cashboxId, int memberId, final ResponseCallback responseCallback){
        String reqTag = createRequestId();
        execute(getApiService().denyMembershipRequest(cashboxId, memberId),reqTag,responseCallback);
    }
    /**
     * Requests the cashbox itself through the service's getCashbox call and passes the unparsed
     * reply to responseCallback; no share-specific endpoint or parsing is involved.
     */
    public static void getCashboxShares(int cashboxId, final ResponseCallback responseCallback){
        String reqTag = createRequestId();
        execute(getApiService().getCashbox(cashboxId),reqTag,responseCallback);
    }


    /**
     * Fetches bulletin reach for one cashbox and forwards the reply unparsed.
     */
    public static void getBulletinReach(int cashboxId, final ResponseCallback responseCallback) {
        String reqTag = createRequestId();
        execute(getApiService().getCashboxBulletinReach(cashboxId),reqTag,responseCallback);
    }

    /**
     * Takes no cashbox id: the sticker list is requested without one and the reply is forwarded
     * unparsed.
     */
    public static void getBulletinStickers(final ResponseCallback responseCallback) {
        String reqTag = createRequestId();
        execute(getApiService().getCashboxBulletinStickers(),reqTag,responseCallback);
    }

    /**
     * Same service call as getBulletins further down; both forward the reply without parsing.
     */
    public static void getCashboxBulletins(int cashboxId, final ResponseCallback responseCallback) {
        String reqTag = createRequestId();
        execute(getApiService().getCashboxBulletins(cashboxId),reqTag,responseCallback);
    }

    /**
     * Hands callback.onSuccess a List<Member> built from the results array of the reply to the
     * service's getRequestDrawables call.
     */
    public static void getMembers(int id, String query, final ResponseCallback callback) {
        String reqTag = createRequestId();
        // An empty query becomes null while null and non-empty values pass through unchanged, so
        // "" and null both send null and "ab" stays "ab"; the service never gets an empty string.
        String mFixedQuery = (query != null && query.length() == 0)? null : query;
        // executeSimple gets an anonymous BaseCallback instead of callback itself so the JSON can
        // be turned into models before the caller sees it.
        executeSimple(getApiService().getRequestDrawables(id, mFixedQuery),reqTag,new BaseCallback(){
            @Override
            public void onSuccess(Object response) {
                // The cast expects executeSimple to deliver a Gson JsonObject; any other type
                // throws ClassCastException here.
                parseResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable th, int statusCode) {
                // With no caller callback, failures fall back to BaseCallback's own onFailure;
                // otherwise they go only to the caller.
                if (callback == null) {
                    super.onFailure(th, statusCode);
                } else {
                    callback.onFailure(th, statusCode);
                }
            }

            public void parseResponse(JsonObject response){
                // Without a callback the parsed list would have nowhere to go, so parsing is
                // skipped entirely.
                if (callback == null) {
                    return;
                }
                List<Member> results = new ArrayList<>();
                // The results array is looked up again on each pass and must be present; an empty
                // array yields an empty list and onSuccess still runs.
                for (int i=0; i<response.getAsJsonArray("results").size(); i++) {
                    JsonElement item = response.getAsJsonArray("results").get(i);
                    // Each element is mapped to Member by the shared Gson from JsonHelper, so
                    // field naming follows that Gson's configuration.
                    Member membership = JsonHelper.getGson().fromJson(item, Member.class);
                    results.add(membership);
                }
                callback.onSuccess(results);
            }
        });
    }

    /**
     * Takes no id or query; the reply's results array is mapped to a List<Cashbox> that
     * callback.onSuccess receives, using the same wrapper pattern as getMembers.
     */
    public static void getInvitedAndRequestList(final ResponseCallback callback) {
        String reqTag = createRequestId();
        executeSimple(getApiService().getInvitedAndRequestList(), reqTag, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                parseResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable th, int statusCode) {
                if (callback == null) {
                    super.onFailure(th, statusCode);
                } else {
                    callback.onFailure(th, statusCode);
                }
            }

            public void parseResponse(JsonObject response){
                if (callback == null) {
                    return;
                }
                List<Cashbox> results = new ArrayList<>();
                for (int i=0; i<response.getAsJsonArray("results").size(); i++) {
                    JsonElement item = response.getAsJsonArray("results").get(i);
                    Cashbox cashbox = JsonHelper.getGson().fromJson(item, Cashbox.class);
                    results.add(cashbox);
                }
                callback.onSuccess(results);
            }
        });
    }

    /**
     * Loads one page and hands the caller a Map with keys "memberships" (List<Member>),
     * "share_groups" (List<ShareGroup>) and "has_pagination_next" (Boolean).
     */
    public static void getMembersAndShareGroups(int id, String query,int page, final ResponseCallback callback) {
        String reqTag = createRequestId();
        // Same empty-to-null query rule as getMembers; page is passed on unchanged.
        String mFixedQuery = (query != null && query.length() == 0)? null : query;
        executeSimple(getApiService().getMembershipsAndShareGroups(id, mFixedQuery,page),reqTag, new BaseCallback(){
            @Override
            public void onSuccess(Object response) {
                parseResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable th, int statusCode) {
                if (callback == null) {
                    super.onFailure(th, statusCode);
                } else {
                    callback.onFailure(th, statusCode);
                }
            }

            // A plain method of the anonymous class, reached only from its onSuccess.
            public void parseResponse(JsonObject response){
                if (callback == null) {
                    return;
                }
                final Map<String, Object> map = new HashMap<>();

                final List<Member> memberships = new ArrayList<>();
                // Both the memberships and share_groups arrays must be in the reply; each is
                // converted in order into its own list.
                for (int i=0; i<response.getAsJsonArray("memberships").size(); i++) {
                    JsonElement item = response.getAsJsonArray("memberships").get(i);
                    Member membership = JsonHelper.getGson().fromJson(item, Member.class);
                    memberships.add(membership);
                }
                map.put("memberships", memberships);

                final List<ShareGroup> shareGroups = new ArrayList<>();
                for (int i=0; i<response.getAsJsonArray("share_groups").size(); i++) {
                    JsonElement item = response.getAsJsonArray("share_groups").get(i);
                    ShareGroup shareGroup = JsonHelper.getGson().fromJson(item, ShareGroup.class);
                    shareGroups.add(shareGroup);
                }
                map.put("share_groups", shareGroups);

                // pagination
                if(response.has("pagination")){
                    // When a pagination object exists its has_next flag is copied; without one the
                    // map holds false, so a caller that keeps paging while this is true stops
                    // after a reply lacking pagination.
                    map.put("has_pagination_next", response.getAsJsonObject("pagination").get("has_next").getAsBoolean());
                }else{
                    map.put("has_pagination_next", false);
                }
                // All three keys are always put before onSuccess, so callers can read each of them
                // without a presence check.
                callback.onSuccess(map);
            }
        });
    }

    /**
     * Hands callback a List<CashboxTransaction> from the reply's results array, filtered by query
     * and transaction type.
     */
    public static void searchTransactions(int id, String query, String transactionType, final ResponseCallback callback) {
        String reqTag = createRequestId();
        // Unlike getMembers, both strings are compared with equals, so neither may be null; only
        // an empty string is turned into null, e.g. transactionType "" sends null.
        String transactionTypeFixed = (transactionType.equals(""))? null : transactionType;
        String queryFixed = (query.equals(""))? null : query;
        executeSimple(getApiService().getCashboxTransactionList(id, queryFixed, transactionTypeFixed), reqTag, new BaseCallback(){

            @Override
            public void onSuccess(Object response) {
                parseResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable th, int statusCode) {
                if (callback == null) {
                    super.onFailure(th, statusCode);
                } else {
                    callback.onFailure(th, statusCode);
                }
            }

            public void parseResponse(JsonObject response){
                if (callback == null) {
                    return;
                }
                List<CashboxTransaction> results = new ArrayList<>();
                for (int i=0; i<response.getAsJsonArray("results").size(); i++) {
                    JsonElement item = response.getAsJsonArray("results").get(i);
                    CashboxTransaction transaction = JsonHelper.getGson().fromJson(item, CashboxTransaction.class);
                    results.add(transaction);
                }
                callback.onSuccess(results);
            }
        });
    }

    /**
     * Gives the caller a List<Winner> for cashboxId, optionally narrowed by query and
     * queryCondition.
     */
    public static void getWinners(final int cashboxId, String query, String queryCondition, final ResponseCallback callback) {
        String reqTag = createRequestId();
        // Both filters must be non-null because equals is called on them; "" is sent as null.
        String queryConditionFixed = (queryCondition.equals(""))? null : queryCondition;
        String queryFixed = (query.equals(""))? null : query;
        executeSimple(getApiService().getWinnersList(cashboxId, queryFixed, queryConditionFixed), reqTag, new BaseCallback(){

            @Override
            public void onSuccess(Object response) {
                parseResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable th, int statusCode) {
                if (callback == null) {
                    super.onFailure(th, statusCode);
                } else {
                    callback.onFailure(th, statusCode);
                }
            }

            public void parseResponse(JsonObject response){
                if (callback == null) {
                    return;
                }
                List<Winner> results = new ArrayList<>();
                for (int i=0; i<response.getAsJsonArray("results").size(); i++) {
                    JsonElement item = response.getAsJsonArray("results").get(i);
                    // The Gson-parsed Winner only supplies field values through update; each
                    // returned Winner is constructed around the cashbox ModelManager holds for
                    // cashboxId, which is why cashboxId is final and captured here.
                    Winner winner = new Winner(ModelManager.getInstance().getCashboxById(cashboxId));
                    winner.update(JsonHelper.getGson().fromJson(item, Winner.class));
                    results.add(winner);
                }
                callback.onSuccess(results);
            }
        });
    }

    /**
     * Requests winners through getDraftWinners and builds each Winner exactly as getWinners does,
     * around the cashbox cached by ModelManager for cashboxId.
     */
    public static void getDrawWinners(final int cashboxId, final ResponseCallback callback) {
        String reqTag = createRequestId();
        executeSimple(getApiService().getDraftWinners(cashboxId),reqTag,new BaseCallback(){
            @Override
            public void onSuccess(Object response) {
                parseResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable th, int statusCode) {
                if (callback == null) {
                    super.onFailure(th, statusCode);
                } else {
                    callback.onFailure(th, statusCode);
                }
            }

            public void parseResponse(JsonObject response){
                if (callback == null) {
                    return;
                }
                List<Winner> results = new ArrayList<>();
                for (int i=0; i<response.getAsJsonArray("results").size(); i++) {
                    JsonElement item = response.getAsJsonArray("results").get(i);
                    Winner winner = new Winner(ModelManager.getInstance().getCashboxById(cashboxId));
                    winner.update(JsonHelper.getGson().fromJson(item, Winner.class));
                    results.add(winner);
                }
                callback.onSuccess(results);
            }
        });
    }

    /**
     * Loads memberships through initGroupPay and returns them as a List<GroupPayMembership>, the
     * same type payGroupMemberships and payGroupMembershipsWithWallet read from the cashbox and
     * filter by isSelected.
     */
    public static void getGroupPayMemberships(final int id, String query, final ResponseCallback callback) {
        String reqTag = createRequestId();
        String mFixedQuery = (query != null && query.length() == 0)? null : query;
        executeSimple(getApiService().initGroupPay(id, mFixedQuery), reqTag, new BaseCallback(){
            @Override
            public void onSuccess(Object response) {
                parseResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable th, int statusCode) {
                if (callback == null) {
                    super.onFailure(th, statusCode);
                } else {
                    callback.onFailure(th, statusCode);
                }
            }

            public void parseResponse(JsonObject response){
                if (callback == null) {
                    return;
                }
                List<GroupPayMembership> results = new ArrayList<>();
                // Reads the memberships key, not results as most list calls here do.
                for (int i=0; i<response.getAsJsonArray("memberships").size(); i++) {
                    JsonElement item = response.getAsJsonArray("memberships").get(i);
                    GroupPayMembership membership = JsonHelper.getGson().fromJson(item, GroupPayMembership.class);
                    results.add(membership);
                }
                callback.onSuccess(results);
            }
        });
    }

    /**
     * Invites one member: the body is the member object itself with a nested membership holding
     * share count and role, sent through inviteMember; callback is passed straight to
     * executeSimple with no parsing.
     */
    public static void addMember(int id, String phoneNumber, String firstName, String lastName, int shareCount, String role, final ResponseCallback callback) {
        String reqTag = createRequestId();
        JsonObject member = new JsonObject();
        // The phone number is normalised by PersianTextHelper.toInternationalPhone before sending;
        // the names are sent as given.
        member.addProperty("phone_number", PersianTextHelper.toInternationalPhone(phoneNumber));
        member.addProperty("first_name", firstName);
        member.addProperty("last_name", lastName);
        JsonObject membership = new JsonObject();
        membership.addProperty("number_of_shares", shareCount);
        membership.addProperty("role", role);
        member.add("membership", membership);
        CashboxApi.executeSimple(getApiService().inviteMember(id,member), reqTag, callback);
    }

    /**
     * Removes memberId from cashbox id and forwards the reply unparsed.
     */
    public static void kickOutMember(int id, int memberId, final ResponseCallback responseCallback) {
        String reqTag = createRequestId();
        execute(getApiService().kickOutMember(id, memberId),reqTag,responseCallback);
    }

    /**
     * Sends leaveCashbox with the cashbox id alone and no member id; the reply is forwarded
     * unparsed.
     */
    public static void leaveCashbox(int id, final ResponseCallback responseCallback) {
        String reqTag = createRequestId();
        execute(getApiService().leaveCashbox(id), reqTag, responseCallback);
    }

    /**
     * Rebuilds the whole settings body from the cashbox model, filling gaps with fixed defaults,
     * and sends it with bankAccountId through updateCashbox for cashbox.getId().
     */
    public static void updateCashbox(Cashbox cashbox, int bankAccountId, final ResponseCallback responseCallback) {
        String reqTag = createRequestId();
        JsonObject body = new JsonObject();
        body.addProperty("name", cashbox.getName());
        // A non-positive image id is replaced by 1, so 0 or -3 send 1 while 7 sends 7.
        body.addProperty("image_id", (cashbox.getImageId() > 0)? cashbox.getImageId() : 1);
        // Null or empty announce settings fall back to "jo" through valueOrDefault.
        body.addProperty("notification_announce", valueOrDefault(cashbox.getNotificationAnnounce(), "jo"));
        body.addProperty("sms_announce", valueOrDefault(cashbox.getSmsAnnounce(), "jo"));
        body.addProperty("manual_cashout", cashbox.getManualCashout());
        body.addProperty("editable_members", cashbox.isEditableMembers());
        // trust_state is sent as "wdip" in every call to this method, whatever the cashbox model
        // holds.
        body.addProperty("trust_state", "wdip");
        body.addProperty("bank_account", bankAccountId);
        // With no period every field below takes its default: share value 0, interval "m", day of
        // draw 1, one loan and manager-first false.
        Period period = cashbox.getPeriod();
        JsonObject periodJson = new JsonObject();
        periodJson.addProperty("share_value", (period != null)? period.getShareValue() : 0L);
        periodJson.addProperty("interval", (period != null)? valueOrDefault(period.getInterval(), "m") : "m");
        // A day of draw or loan count of 0 or less is also replaced by 1, so a period with
        // dayOfDraw 0 and 3 loans sends 1 and 3.
        periodJson.addProperty("day_of_draw", (period != null && period.getDayOfDraw() > 0)? period.getDayOfDraw() : 1);
        periodJson.addProperty("number_of_loans", (period != null && period.getNumberOfLoans() > 0)? period.getNumberOfLoans() : 1);
        periodJson.addProperty("is_manager_first_winner", (period != null)? period.isManagerFirstWinner() : false);
        body.add("period", periodJson);
        execute(getApiService().updateCashbox(cashbox.getId(), body), reqTag, responseCallback);
    }

    // Returns the fallback when the value is null or empty.
    private static String valueOrDefault(String value, String fallback) {
        // The null test runs first so isEmpty is never called on null; "" with fallback "m" gives
        // "m".
        if (value != null && !value.isEmpty()) {
            return value;
        }
        return fallback;
    }

    /**
     * Builds one transaction per draw result winner and sends them together through
     * createApiTransactions; each pays that winner's loan amount to "mba" within the winner's own
     * cycle.
     */
    public static void payWinners(Cashbox cashbox, BankAccount[] bankAccounts, int gatewayId, final ResponseCallback responseCallback) {
        String reqTag = createRequestId();
        List<ApiTransaction> transactions = new ArrayList<>();
        // bankAccounts is indexed in step with the winner list, so it must hold at least as many
        // entries; with two winners bankAccounts[0] and bankAccounts[1] are used, and a shorter
        // array throws ArrayIndexOutOfBoundsException.
        for (int i=0; i<cashbox.getDrawResultWinners().size(); i++) {
            ApiTransaction apiTransaction = new ApiTransaction();
            apiTransaction.setCtxType("ccl");
            apiTransaction.setCtxId(cashbox.getDrawResultWinners().get(i).getCycleId());
            // The source depends on the cashbox flag: "hbb" when isWorried() is false, "bba" when
            // true; gatewayId is the same on every transaction.
            if (!cashbox.isWorried()) {
                apiTransaction.setSource("hbb");
            } else {
                apiTransaction.setSource("bba");
            }
            apiTransaction.setDestination("mba");
            apiTransaction.setAmount(cashbox.getDrawResultWinners().get(i).getLoanAmount());
            apiTransaction.setReceiverId(cashbox.getDrawResultWinners().get(i).getMemberId());
            apiTransaction.setBankAccount(bankAccounts[i].getId());
            apiTransaction.setGatewayId(gatewayId);
            transactions.add(apiTransaction);
        }
        execute(getApiService().createApiTransactions(transactions), reqTag, responseCallback);
    }

    /**
     * Moves amount from "hbb" to "bba" in the cashbox's current cycle, with no receiver or gateway
     * set.
     */
    public static void transferToBankAccount(int id, long amount, final ResponseCallback responseCallback) {
        String reqTag = createRequestId();
        // The cashbox comes from ModelManager's cache and is dereferenced at once, so it and its
        // current cycle must already be loaded.
        Cashbox cashbox = ModelManager.getInstance().getCashboxById(id);
        List<ApiTransaction> transactions = new ArrayList<>();
        ApiTransaction apiTransaction = new ApiTransaction();
        apiTransaction.setCtxType("ccl");
        apiTransaction.setCtxId(cashbox.getCurrentCycle().getId());
        apiTransaction.setSource("hbb");
        apiTransaction.setDestination("bba");
        apiTransaction.setAmount(amount);
        transactions.add(apiTransaction);
        execute(getApiService().createApiTransactions(transactions),reqTag,responseCallback);
    }
    //----------------------------------------------------------------------------------------------
    public static void drawCashbox(int cashboxId, JsonObject body, final ResponseCallback responseCallback) {
        // Forwards the caller-built body to drawCashbox untouched, so the body layout is the
        // caller's responsibility; responseCallback gets the reply directly.
        String reqTag = createRequestId();
        executeSimple(getApiService().drawCashbox(cashboxId, body), reqTag, responseCallback);
    }

    /**
     * Records a manual cashout: receiver, bank account, amount and whether to open a new cycle go
     * into the body, and callback gets only the integer code from the reply.
     */
    public static void sendTransfer(int cashboxId, int memberId, int bankAccountId, long amount, boolean createNewCycle, final ResponseCallback callback) {
        String reqTag = createRequestId();
        JsonObject body = new JsonObject();
        body.addProperty("receiver_id", memberId);
        body.addProperty("bank_account_id", bankAccountId);
        body.addProperty("amount", amount);
        body.addProperty("new_cycle", createNewCycle);
        executeSimple(getApiService().createManualCashout(cashboxId, body),reqTag,new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                parseResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable th, int statusCode) {
                if (callback == null) {
                    super.onFailure(th, statusCode);
                } else {
                    callback.onFailure(th, statusCode);
                }
            }

            public void parseResponse(JsonObject response){
                if (callback == null) {
                    return;
                }
                // The reply must carry a numeric code field; of the code-returning calls here only
                // activateCashbox catches its absence.
                callback.onSuccess(response.get("code").getAsInt());
            }
        });
    }

    /**
     * Pays amount from "gtw" through gatewayId on behalf of memberId in the current cycle; the
     * destination is "hbb" unless isWorried() is true, then "bba".
     */
    public static void payWithGateway(int id, long amount, int gatewayId, int memberId, final ResponseCallback callback) {
        String reqTag = createRequestId();
        Cashbox cashbox = ModelManager.getInstance().getCashboxById(id);
        List<ApiTransaction> transactions = new ArrayList<>();
        ApiTransaction apiTransaction = new ApiTransaction();
        apiTransaction.setCtxType("ccl");
        apiTransaction.setCtxId(cashbox.getCurrentCycle().getId());
        apiTransaction.setSource("gtw");
        if (!cashbox.isWorried()) {
            apiTransaction.setDestination("hbb");
        } else {
            apiTransaction.setDestination("bba");
        }
        apiTransaction.setAmount(amount);
        apiTransaction.setReceiverId(memberId);
        apiTransaction.setGatewayId(gatewayId);
        transactions.add(apiTransaction);
        execute(getApiService().createApiTransactions(transactions),reqTag,callback);
    }

    /**
     * Only memberships whose isSelected() is true become transactions, each for its remaining
     * amount; three memberships with two selected send a two-item list, and none selected still
     * sends an empty list.
     */
    public static void payGroupMemberships(Cashbox cashbox, final ResponseCallback callback) {
        String reqTag = createRequestId();
        List<ApiTransaction> transactions = new ArrayList<>();
        for (int i=0; i<cashbox.getGroupPayMemberships().size(); i++) {
            GroupPayMembership groupPayMembership = cashbox.getGroupPayMemberships().get(i);
            if (groupPayMembership.isSelected()) {
                ApiTransaction apiTransaction = new ApiTransaction();
                apiTransaction.setCtxType("ccl");
                // Every transaction uses the cashbox's current cycle, not a per-membership cycle.
                apiTransaction.setCtxId(cashbox.getCurrentCycle().getId());
                apiTransaction.setSource("mba");
                apiTransaction.setDestination("bba");
                apiTransaction.setAmount(groupPayMembership.getRemainingAmount());
                // getMemberId takes the cashbox, so each membership resolves its member id against
                // it.
                apiTransaction.setReceiverId(groupPayMembership.getMemberId(cashbox));
                transactions.add(apiTransaction);
            }
        }
        execute(getApiService().createApiTransactions(transactions),reqTag,callback);
    }

    /**
     * One transaction from "mba" to "bba" for memberId in the current cycle of the cached cashbox,
     * matching one entry of payGroupMemberships but with a caller-given amount.
     */
    public static void transferToMember(int id, long amount, int memberId, final ResponseCallback callback) {
        String reqTag = createRequestId();
        List<ApiTransaction> transactions = new ArrayList<>();
        Cashbox cashbox = ModelManager.getInstance().getCashboxById(id);
        ApiTransaction apiTransaction = new ApiTransaction();
        apiTransaction.setCtxType("ccl");
        apiTransaction.setCtxId(cashbox.getCurrentCycle().getId());
        apiTransaction.setSource("mba");
        apiTransaction.setDestination("bba");
        apiTransaction.setAmount(amount);
        apiTransaction.setReceiverId(memberId);
        transactions.add(apiTransaction);
        execute(getApiService().createApiTransactions(transactions),reqTag,callback);
    }

    /**
     * Same selection and amounts as payGroupMemberships, but the source is "hwt" and the
     * destination follows isWorried() as in payWithGateway.
     */
    public static void payGroupMembershipsWithWallet(Cashbox cashbox, final ResponseCallback callback) {
        String reqTag = createRequestId();
        List<ApiTransaction> transactions = new ArrayList<>();
        for (int i=0; i<cashbox.getGroupPayMemberships().size(); i++) {
            GroupPayMembership groupPayMembership = cashbox.getGroupPayMemberships().get(i);
            if (groupPayMembership.isSelected()) {
                ApiTransaction apiTransaction = new ApiTransaction();
                apiTransaction.setCtxType("ccl");
                apiTransaction.setCtxId(cashbox.getCurrentCycle().getId());
                apiTransaction.setSource("hwt");
                if (!cashbox.isWorried()) {
                    apiTransaction.setDestination("hbb");
                } else {
                    apiTransaction.setDestination("bba");
                }
                apiTransaction.setAmount(groupPayMembership.getRemainingAmount());
                apiTransaction.setReceiverId(groupPayMembership.getMemberId(cashbox));
                transactions.add(apiTransaction);
            }
        }
        execute(getApiService().createApiTransactions(transactions),reqTag,callback);
    }

    /**
     * Single-member form of payGroupMembershipsWithWallet, taking amount and memberId directly and
     * the cashbox from ModelManager's cache.
     */
    public static void payFromWallet(int id, long amount, int memberId, final ResponseCallback callback) {
        String reqTag = createRequestId();
        List<ApiTransaction> transactions = new ArrayList<>();
        Cashbox cashbox = ModelManager.getInstance().getCashboxById(id);
        ApiTransaction apiTransaction = new ApiTransaction();
        apiTransaction.setCtxType("ccl");
        apiTransaction.setCtxId(cashbox.getCurrentCycle().getId());
        apiTransaction.setSource("hwt");
        if (!cashbox.isWorried()) {
            apiTransaction.setDestination("hbb");
        } else {
            apiTransaction.setDestination("bba");
        }
        apiTransaction.setAmount(amount);
        apiTransaction.setReceiverId(memberId);
        transactions.add(apiTransaction);
        execute(getApiService().createApiTransactions(transactions),reqTag,callback);
    }

    /**
     * Unlike addMember, the member object is wrapped in a one-element "members" array and sent to
     * retrieveDraftMembers; only the phone comes from contact, while the names come from the
     * parameters.
     */
    public static void addMemberFromContact(int cashboxId, Contact contact, String firstName, String lastName, int shareCount, String role, final ResponseCallback callback) {
        String reqTag = createRequestId();
        JsonObject body = new JsonObject();
        JsonArray membersJsonArray = new JsonArray();
        JsonObject member = new JsonObject();
        member.addProperty("phone_number", PersianTextHelper.toInternationalPhone(contact.getPhoneNumber()));
        member.addProperty("first_name", firstName);
        member.addProperty("last_name", lastName);
        JsonObject membership = new JsonObject();
        membership.addProperty("number_of_shares", shareCount);
        membership.addProperty("role", role);
        member.add("membership", membership);
        membersJsonArray.add(member);
        body.add("members", membersJsonArray);
        executeSimple(getApiService().retrieveDraftMembers(cashboxId, body),reqTag,new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                parseResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable th, int statusCode) {
                if (callback == null) {
                    super.onFailure(th, statusCode);
                } else {
                    callback.onFailure(th, statusCode);
                }
            }

            public void parseResponse(JsonObject response){
                if (callback == null) {
                    return;
                }
                // callback gets the integer code from the reply, not member data.
                callback.onSuccess(response.get("code").getAsInt());
            }
        });
    }

    /**
     * Sends the cashbox's winner list through informWinners and passes the reply's code to
     * callback.
     */
    public static void submitWinners(Cashbox cashbox, final ResponseCallback callback) {
        String reqTag = createRequestId();
        JsonObject body = new JsonObject();
        JsonArray winners = new JsonArray();
        for (Winner w : cashbox.getWinnerList()) {
            // Winners whose membership id is -1 are skipped; if every one is -1 an empty winners
            // array is still sent.
            if (w.getMembershipId() != -1) {
                winners.add(w.toDraftJson());
            }
        }
        body.add("winners", winners);
        executeSimple(getApiService().informWinners(cashbox.getId(), body),reqTag,new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                parseResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable th, int statusCode) {
                if (callback == null) {
                    super.onFailure(th, statusCode);
                } else {
                    callback.onFailure(th, statusCode);
                }
            }

            public void parseResponse(JsonObject response){
                if (callback == null) {
                    return;
                }
                callback.onSuccess(response.get("code").getAsInt());
            }
        });
    }

    /**
     * Like payWinners but with a fixed "bba" source and no bank account or gateway on the
     * transactions; each winner's own cycle id, loan amount and member id are used.
     */
    public static void payDrawWinners(Cashbox cashbox, final ResponseCallback callback) {
        String reqTag = createRequestId();
        List<ApiTransaction> transactions = new ArrayList<>();
        for (int j = 0; j < cashbox.getDrawResultWinners().size(); j++) {
            ApiTransaction apiTransaction = new ApiTransaction();
            apiTransaction.setCtxType("ccl");
            apiTransaction.setCtxId(cashbox.getDrawResultWinners().get(j).getCycleId());
            apiTransaction.setSource("bba");
            apiTransaction.setDestination("mba");
            apiTransaction.setAmount(cashbox.getDrawResultWinners().get(j).getLoanAmount());
            apiTransaction.setReceiverId(cashbox.getDrawResultWinners().get(j).getMemberId());
            transactions.add(apiTransaction);
        }
        execute(getApiService().createApiTransactions(transactions),reqTag,callback);
    }

    /**
     * Starts from cashbox.toJson(true, true, false) and adds or overwrites the settings passed in;
     * the period argument is what ends up in number_of_shares.
     */
    public static void updateCashboxSettings(Cashbox cashbox, int period, boolean trust, BankAccount bankAccount, String type, String notificationAnnounce, String smsAnnounce, final ResponseCallback callback) {
        String reqTag = createRequestId();
        JsonObject body = cashbox.toJson(true, true, false);
        body.addProperty("number_of_shares", period);
        body.addProperty("type", type);
        body.addProperty("notification_announce", notificationAnnounce);
        body.addProperty("sms_announce", smsAnnounce);
        // bank_account is set only when an account is given, so null leaves that key as toJson
        // produced it, if present.
        if (bankAccount != null) {
            body.addProperty("bank_account", bankAccount.getId());
        }
        // trust_state is forced to "wdip" only when the cashbox is already trusted and trust is
        // true; in the other three combinations it stays as toJson produced it.
        if (cashbox.isTrusted() && trust) {
            body.addProperty("trust_state", "wdip");
        }
        execute(getApiService().updateCashbox(cashbox.getId(), body),reqTag,callback);
    }

    /**
     * The text is always sent; the sticker field is added only for a non-null stickerId, so null
     * keeps it out of the body.
     */
    public static void updateBulletin(int cashboxId, int bulletinId, String msg, Integer stickerId, final ResponseCallback callback) {
        String reqTag = createRequestId();
        JsonObject body = new JsonObject();
        body.addProperty("text", msg);
        if (stickerId != null) {
            body.addProperty("sticker", stickerId);
        }
        execute(getApiService().updateCashboxBulletin(cashboxId, bulletinId, body),reqTag,callback);
    }

    public static void uploadCashboxAvatar(int cashboxId, File file, final ResponseCallback responseCallback) {
        String reqTag = createRequestId();
        // The file becomes a multipart form part named "custom_avatar" carrying the file's own
        // name; OkHttp's RequestBody.create(File, MediaType) reads the file when the request is
        // written.
        RequestBody requestFile = RequestBody.create(file, MultipartBody.FORM);
        MultipartBody.Part cashbox_body = MultipartBody.Part.createFormData("custom_avatar", file.getName(), requestFile);
        execute(getApiService().updateCashboxMultipart(cashboxId, cashbox_body),reqTag,responseCallback);
    }

    /**
     * The whole share group is serialised by convertToJson and sent for shareGroup.getId() within
     * cashboxId.
     */
    public static void updateShareGroup(int cashboxId, ShareGroup shareGroup, final ResponseCallback responseCallback) {
        String reqTag = createRequestId();
        JsonObject jsonObject = shareGroup.convertToJson();
        execute(getApiService().updateShareGroup(cashboxId, shareGroup.getId(), jsonObject), reqTag, responseCallback);
    }

    /**
     * The body carries only number_of_shares for the given membership.
     */
    public static void updateMembershipShares(int cashboxId, int membershipId, int sharesCount, final ResponseCallback responseCallback) {
        String reqTag = createRequestId();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("number_of_shares", sharesCount);
        execute(getApiService().updateMembership(cashboxId, membershipId, jsonObject), reqTag, responseCallback);
    }

    /**
     * Accepts an invitation with only the cashbox id; the reply is forwarded unparsed.
     */
    public static void acceptInvitation(int cashboxId, final ResponseCallback callback) {
        String reqTag = createRequestId();
        execute(getApiService().acceptInvitation(cashboxId),reqTag,callback);
    }

    /**
     * id is the membership request to accept within cashboxId.
     */
    public static void acceptMembershipRequest(int cashboxId, int id, final ResponseCallback callback) {
        String reqTag = createRequestId();
        execute(getApiService().acceptMembershipRequest(cashboxId, id),reqTag,callback);
    }

    /**
     * callback gets the reply's code as an int, or -1 when reading it throws.
     */
    public static void activateCashbox(int id, final ResponseCallback callback) {
        String reqTag = createRequestId();
        executeSimple(getApiService().activateCashbox(id),reqTag,new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                parseResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable th, int statusCode) {
                if (callback == null) {
                    super.onFailure(th, statusCode);
                } else {
                    callback.onFailure(th, statusCode);
                }
            }

            public void parseResponse(JsonObject response){
                if (callback == null) {
                    return;
                }
                // Any exception, such as a missing or non-numeric code, becomes -1, so callers see
                // success with -1 rather than a failure; an exception thrown by callback.onSuccess
                // itself is caught too and leads to a second call with -1.
                try {
                    callback.onSuccess(response.get("code").getAsInt());
                } catch (Exception e) {
                    callback.onSuccess(-1);
                }
            }
        });
    }

    /**
     * Activates a draft cashbox and hands callback the reply's code, with no -1 fallback.
     */
    public static void activateDraftCashbox(int id, final ResponseCallback callback) {
        String reqTag = createRequestId();
        executeSimple(getApiService().activateDraftCashbox(id),reqTag,new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                parseResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable th, int statusCode) {
                if (callback == null) {
                    super.onFailure(th, statusCode);
                } else {
                    callback.onFailure(th, statusCode);
                }
            }

            public void parseResponse(JsonObject response){
                if (callback == null) {
                    return;
                }
                callback.onSuccess(response.get("code").getAsInt());
            }
        });
    }

    /**
     * Same removeCashbox call as archiveCashbox, but the reply reaches callback unparsed through
     * execute.
     */
    public static void closeCashbox(int id, final ResponseCallback callback) {
        String reqTag = createRequestId();
        execute(getApiService().removeCashbox(id),reqTag,callback);
    }

    /**
     * persianDate is sent as new_draw_date exactly as given, with no conversion here, and callback
     * receives the reply's code.
     */
    public static void rescheduleDraw(int id, String persianDate, final ResponseCallback callback) {
        String reqTag = createRequestId();
        JsonObject body = new JsonObject();
        body.addProperty("new_draw_date", persianDate);
        executeSimple(getApiService().changeCycleDrawDate(id, body),reqTag,new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                parseResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable th, int statusCode) {
                if (callback == null) {
                    super.onFailure(th, statusCode);
                } else {
                    callback.onFailure(th, statusCode);
                }
            }

            public void parseResponse(JsonObject response){
                if (callback == null) {
                    return;
                }
                callback.onSuccess(response.get("code").getAsInt());
            }
        });
    }

    /**
     * Builds the creation body from cashbox.toJson(false, true, false) plus the given options, and
     * callback gets the Cashbox parsed from the reply's cashbox object.
     */
    public static void createCashbox(boolean isTransferBox, Cashbox cashbox, int shareCount, boolean trust, Integer bankAccountId, String plan, ShareGroup shareGroup, String goal, String goalDescription, final ResponseCallback callback) {
        String reqTag = createRequestId();
        JsonObject body = cashbox.toJson(false, true, false);
        // goal_description is sent only with a non-empty goal; it is trimmed, or "" when null.
        if (goal != null && !goal.isEmpty()) {
            body.addProperty("goal", goal);
            body.addProperty("goal_description", (goalDescription != null)? goalDescription.trim() : "");
        }
        body.addProperty("is_transfer_box", isTransferBox);
        body.addProperty("number_of_shares", shareCount);
        // trust chooses "wdip" with bank_account or "trst" without it; a null bankAccountId is
        // written by Gson as JSON null.
        if (trust) {
            body.addProperty("trust_state", "wdip");
            body.addProperty("bank_account", bankAccountId);
        } else {
            body.addProperty("trust_state", "trst");
        }
        // plan and share_group_data are added only when non-null.
        if (plan != null) {
            body.addProperty("plan", plan);
        }
        if (shareGroup != null) {
            body.add("share_group_data", shareGroup.convertToJson());
        }
        // Uses execute, not executeSimple, while still wrapping the callback to parse the reply.
        execute(getApiService().createCashbox(body),reqTag,new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                parseResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable th, int statusCode) {
                if (callback == null) {
                    super.onFailure(th, statusCode);
                } else {
                    callback.onFailure(th, statusCode);
                }
            }

            public void parseResponse(JsonObject response){
                if (callback == null) {
                    return;
                }
                // Reads the top-level cashbox object, whereas registerCashbox reads it under
                // results.
                final Cashbox cashbox = JsonHelper.getGson().fromJson(response.getAsJsonObject("cashbox"), Cashbox.class);
                callback.onSuccess(cashbox);
            }
        });
    }

    /**
     * A sticker is posted as a new bulletin whose text is the sticker's slug name.
     */
    public static void sendSticker(int cashboxId, String stickerSlugName, int stickerId, final ResponseCallback callback) {
        String reqTag = createRequestId();
        JsonObject body = new JsonObject();
        body.addProperty("text", stickerSlugName);
        body.addProperty("sticker", stickerId);
        execute(getApiService().createCashboxBulletin(cashboxId, body),reqTag,callback);
    }

    /**
     * Creates a share group from its convertToJson form; the reply is forwarded unparsed.
     */
    public static void addShareGroup(int cashboxId, ShareGroup shareGroup, final ResponseCallback responseCallback) {
        String reqTag = createRequestId();
        JsonObject jsonObject = shareGroup.convertToJson();
        execute(getApiService().createShareGroup(cashboxId, jsonObject),reqTag,responseCallback);
    }

    /**
     * Creates a draft cashbox; callback receives a Map with "code" (Integer) and "cashbox" (the
     * Cashbox under results.cashbox).
     */
    public static void registerCashbox(Cashbox cashbox, int shares, boolean trust, BankAccount bankAccount, ShareGroup shareGroup, final ResponseCallback callback) {
        String reqTag = createRequestId();
        JsonObject body = cashbox.toJson(false, true, false);
        body.addProperty("number_of_shares", shares);
        // When trust is true bankAccount must be non-null because its id is read here; otherwise
        // "trst" is sent and bankAccount is ignored.
        if (trust) {
            body.addProperty("trust_state", "wdip");
            body.addProperty("bank_account", bankAccount.getId());
        } else {
            body.addProperty("trust_state", "trst");
        }
        if (shareGroup != null) {
            body.add("share_group_data", shareGroup.convertToJson());
        }
        executeSimple(getApiService().createDraftCashbox(body),reqTag,new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                parseResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable th, int statusCode) {
                if (callback == null) {
                    super.onFailure(th, statusCode);
                } else {
                    callback.onFailure(th, statusCode);
                }
            }

            public void parseResponse(JsonObject response){
                if (callback == null) {
                    return;
                }
                final Map<String, Object> map = new HashMap<>();
                map.put("code", response.get("code").getAsInt());
                final Cashbox cashbox = JsonHelper.getGson().fromJson(response.getAsJsonObject("results").getAsJsonObject("cashbox"), Cashbox.class);
                map.put("cashbox", cashbox);
                callback.onSuccess(map);
            }
        });
    }

    /**
     * Calls removeCashbox like closeCashbox, but passes only the reply's code to callback.
     */
    public static void archiveCashbox(int id, final ResponseCallback callback){
        String reqTag = createRequestId();
        executeSimple(getApiService().removeCashbox(id),reqTag,new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                parseResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable th, int statusCode) {
                if (callback == null) {
                    super.onFailure(th, statusCode);
                } else {
                    callback.onFailure(th, statusCode);
                }
            }

            public void parseResponse(JsonObject response){
                if (callback == null) {
                    return;
                }
                callback.onSuccess(response.get("code").getAsInt());
            }
        });
    }

    /**
     * Deletes bulletin id within cashboxId; the reply is forwarded unparsed.
     */
    public static void deleteBulletin(int cashboxId, int id, final ResponseCallback callback) {
        String reqTag = createRequestId();
        execute(getApiService().deleteCashboxBulletin(cashboxId, id),reqTag,callback);
    }

    /**
     * Same request as getCashboxBulletins above.
     */
    public static void getBulletins(int cashboxId, final ResponseCallback callback) {
        String reqTag = createRequestId();
        execute(getApiService().getCashboxBulletins(cashboxId), reqTag, callback);
    }

    /**
     * Removes share group id from cashboxId through kickOutShareGroup; the reply is forwarded
     * unparsed.
     */
    public static void removeShareGroup(int cashboxId, int id, final ResponseCallback callback) {
        String reqTag = createRequestId();
        execute(getApiService().kickOutShareGroup(cashboxId, id),reqTag,callback);
    }


}
