/*
 * Declares the HTTP endpoints for boxes, funds, payments, profile, messaging, calendar and loans;
 * Retrofit builds each request from a method's annotations, and a relative path is resolved
 * against the configured base URL. Each method returns an Observable that sends its request when
 * subscribed and emits a single Response. Because the result is wrapped in Response, a non-2xx
 * reply arrives as a normal emission carrying a status and an error body, while network failures
 * and body parsing failures end the stream with onError. Several routes are reached by more than
 * one method that differs only in request body, HTTP verb or the type the reply is parsed into.
 * The methods share no state and can be called in any order.
 */
package app.network;

import okhttp3.MultipartBody;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.BoxFacilities;
import ir.brireto.cashbox.models.Bulletin;
import ir.brireto.cashbox.models.BulletinReach;
import ir.brireto.cashbox.models.BulletinStickerResponse;
import ir.brireto.cashbox.models.CalendarEvent;
import ir.brireto.cashbox.models.EasyPaymentItem;
import ir.brireto.cashbox.models.EasyPaymentRequestBody;
import ir.brireto.cashbox.models.HamyanBoxCount;
import ir.brireto.cashbox.models.HamyanSocial;
import ir.brireto.cashbox.models.KycStatusRequestBody;
import ir.brireto.cashbox.models.KycStatusResponse;
import ir.brireto.cashbox.models.LastVersion;
import ir.brireto.cashbox.models.NotificationTopics;
import ir.brireto.cashbox.models.Order;
import ir.brireto.cashbox.models.SwitchToCommissionResponse;
import ir.brireto.cashbox.models.User;
import ir.brireto.cashbox.models.Voucher;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.zenmetec.AnnounceHistory;
import ir.brireto.cashbox.models.zenmetec.AnnounceValue;
import ir.brireto.cashbox.models.zenmetec.ApiLoan;
import ir.brireto.cashbox.models.zenmetec.Cashin;
import ir.brireto.cashbox.models.zenmetec.Cashout;
import ir.brireto.cashbox.models.zenmetec.DraftInstallment;
import ir.brireto.cashbox.models.zenmetec.ExitRequestListAdmin;
import ir.brireto.cashbox.models.zenmetec.FinancialDashboard;
import ir.brireto.cashbox.models.zenmetec.FundSupportSettings;
import ir.brireto.cashbox.models.zenmetec.LoanDemand;
import ir.brireto.cashbox.models.zenmetec.LoanGuarantor;
import ir.brireto.cashbox.models.zenmetec.MemberScore;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecSettings;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShipRetroModel;
import ir.brireto.cashbox.models.zenmetec.MpGpCashin;
import ir.brireto.cashbox.models.zenmetec.MpMoneyFlow;
import ir.brireto.cashbox.models.zenmetec.MyDeposits;
import ir.brireto.cashbox.models.zenmetec.MyGuarantees;
import ir.brireto.cashbox.models.zenmetec.ResetPoolshipPortionAmountRB;
import ir.brireto.cashbox.models.zenmetec.TransferInstallmentAmountRB;
import ir.brireto.cashbox.models.zenmetec.WithdrawalRequest;
import ir.brireto.cashbox.models.zenmetec.dashboard.AdminFollowups;
import ir.brireto.cashbox.models.zenmetec.dashboard.AdminGuarantorGraph;
import ir.brireto.cashbox.models.zenmetec.dashboard.AdminMembersList;
import ir.brireto.cashbox.models.zenmetec.dashboard.AdminMonthDetail;
import ir.brireto.cashbox.models.zenmetec.dashboard.AdminRoundMembers;
import ir.brireto.cashbox.models.zenmetec.dashboard.AdminStats;
import ir.brireto.cashbox.models.zenmetec.dashboard.AdminTopMembers;
import ir.brireto.cashbox.models.zenmetec.dashboard.MemberRecord;
import ir.brireto.cashbox.models.zenmetec.dashboard.ShareHistory;
import ir.brireto.cashbox.models.zenmetec.statute.StatuteResponse;
import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;
import ir.brireto.cashbox.models.newPaymentMethod.EasyPaymentResponse;
import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;
import ir.brireto.cashbox.models.servicePackage.BoxServicePackage;
import ir.brireto.cashbox.models.servicePackage.ServicePackageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the annotations decide what reaches the server; the method names do not. Every return type
 * is Response<T>, so callers must check isSuccessful() or code() before reading body(), which is
 * null on error statuses and for the Void results. Each new subscription sends a fresh request.
 */
public interface CashboxApi {

    /**
     * Takes no arguments and parses the reply into BulletinStickerResponse, the same type
     * getCashboxBulletinStickers uses under the cashbox_management prefix, so one handler can
     * process either result.
     */
    @GET("zenmetec_management/bulletins/stickers/")
    public Observable<Response<BulletinStickerResponse>> getZenmetecBulletinStickers();


    /**
     * The int is written in decimal into the path, so id 42 requests
     * zenmetec_management/bulletins/42/reach relative to the base URL.
     */
    @GET("zenmetec_management/bulletins/{id}/reach")
    public Observable<Response<BulletinReach>> getZenmetecBulletinReach(@Path("id") int id);


    /**
     * Cashbox-side twin of getZenmetecBulletinStickers; only the path prefix differs.
     */
    @GET("cashbox_management/bulletins/stickers/")
    public Observable<Response<BulletinStickerResponse>> getCashboxBulletinStickers();




    /**
     * Cashbox-side twin of getZenmetecBulletinReach, with the same BulletinReach result type.
     */
    @GET("cashbox_management/bulletins/{id}/reach")
    public Observable<Response<BulletinReach>> getCashboxBulletinReach(@Path("id") int id);

    /**
     * Takes only the fund id; admin-dashboard routes below all nest under
     * api/v1/moneypools/{zenmetecId}/admin-dashboard/.
     */
    @GET("api/v1/moneypools/{zenmetecId}/admin-dashboard/stats/")
    public Observable<Response<AdminStats>> getAdminStats(@Path("zenmetecId") int zenmetecId);

    @GET("api/v1/moneypools/{zenmetecId}/admin-withdrawal-requests/")
    public Observable<Response<WithdrawalRequest.CartableResponse>> getWithdrawalRequests(
            @Path("zenmetecId") int zenmetecId,
            @Query("states") String states,
            @Query("q") String q);

    /**
     * poolship_id is a primitive int and is sent on every call, even when it is 0. score_from is a
     * String and is omitted when null. The reply is parsed as a single MemberScore entry, not a
     * list.
     */
    @GET("api/v1/moneypools/{zenmetecId}/admin-dashboard/member-score/")
    public Observable<Response<MemberScore.SingleResponse>> getMemberScore(
            @Path("zenmetecId") int zenmetecId,
            @Query("poolship_id") int poolshipId,
            @Query("score_from") String scoreFrom);

    /**
     * Only the path value varies; there are no query keys.
     */
    @GET("api/v1/moneypools/{zenmetecId}/admin-dashboard/guarantors/")
    public Observable<Response<AdminGuarantorGraph>> getAdminGuarantorGraph(
            @Path("zenmetecId") int zenmetecId);

    /**
     * Both window and rank are free strings; a null value leaves that key out of the URL.
     */
    @GET("api/v1/moneypools/{zenmetecId}/admin-dashboard/top-members/")
    public Observable<Response<AdminTopMembers>> getAdminTopMembers(
            @Path("zenmetecId") int zenmetecId,
            @Query("window") String window,
            @Query("rank") String rank);

    /**
     * page is a primitive int and is always sent, while the four String filters are dropped when
     * null. For example, with every string null and page 2, the only query is page=2.
     */
    @GET("api/v1/moneypools/{zenmetecId}/admin-dashboard/members/")
    public Observable<Response<AdminMembersList>> getAdminMembers(
            @Path("zenmetecId") int zenmetecId,
            @Query("q") String q,
            @Query("sort") String sort,
            @Query("tag") String tag,
            @Query("page") int page,
            @Query("score_from") String scoreFrom);

    /**
     * Takes only the fund id and parses the reply into AdminFollowups.
     */
    @GET("api/v1/moneypools/{zenmetecId}/admin-dashboard/followups/")
    public Observable<Response<AdminFollowups>> getAdminFollowups(
            @Path("zenmetecId") int zenmetecId);

    /**
     * round is passed as a String, so a null value omits the key rather than sending an empty
     * round.
     */
    @GET("api/v1/moneypools/{zenmetecId}/admin-dashboard/round-members/")
    public Observable<Response<AdminRoundMembers>> getAdminRoundMembers(
            @Path("zenmetecId") int zenmetecId,
            @Query("round") String round);

    /**
     * Same path-and-query shape as getMemberShareHistory; only the route segment and the result
     * model differ.
     */
    @GET("api/v1/moneypools/{zenmetecId}/admin-dashboard/member-record/")
    public Observable<Response<MemberRecord>> getMemberRecord(
            @Path("zenmetecId") int zenmetecId,
            @Query("poolship_id") int poolshipId);

    /**
     * poolship_id is an int and is always appended.
     */
    @GET("api/v1/moneypools/{zenmetecId}/admin-dashboard/member-share-history/")
    public Observable<Response<ShareHistory>> getMemberShareHistory(
            @Path("zenmetecId") int zenmetecId,
            @Query("poolship_id") int poolshipId);

    /**
     * month and kind are independent strings; either one can be left out by passing null.
     */
    @GET("api/v1/moneypools/{zenmetecId}/admin-dashboard/month-detail/")
    public Observable<Response<AdminMonthDetail>> getAdminMonthDetail(
            @Path("zenmetecId") int zenmetecId,
            @Query("month") String month,
            @Query("kind") String kind);

    /**
     * requests_only and inflation are ints rather than booleans, so flags go out as numbers;
     * passing 1 and 0 yields requests_only=1&inflation=0. The result is MemberScore.ListResponse,
     * the list counterpart of getMemberScore.
     */
    @GET("api/v1/moneypools/{zenmetecId}/admin-dashboard/loan-candidates/")
    public Observable<Response<MemberScore.ListResponse>> getLoanCandidates(
            @Path("zenmetecId") int zenmetecId,
            @Query("requests_only") int requestsOnly,
            @Query("inflation") int inflation,
            @Query("score_from") String scoreFrom);

    /**
     * The result type is written fully qualified because MemberProfile is not imported.
     */
    @GET("api/v1/moneypools/{zenmetecId}/admin-dashboard/member-profile/")
    public Observable<Response<ir.brireto.cashbox.models.zenmetec.MemberProfile>> getMemberProfile(
            @Path("zenmetecId") int zenmetecId,
            @Query("poolship_id") int poolshipId);

    /**
     * months is a primitive int and is always sent; passing 6 adds months=6.
     */
    @GET("api/v1/moneypools/{zenmetecId}/admin-dashboard/monthly-charts/")
    public Observable<Response<ir.brireto.cashbox.models.zenmetec.dashboard.AdminMonthlyCharts>> getAdminMonthlyCharts(
            @Path("zenmetecId") int zenmetecId,
            @Query("months") int months);

    /**
     * The reply must be a JSON array to parse into List<Bulletin>; a JSON object body would fail
     * parsing and end the stream with onError.
     */
    @GET("zenmetec_management/bulletins/{id}/")
    public Observable<Response<List<Bulletin>>> getZenmetecBulletins(@Path("id") int id);

    /**
     * Cashbox-prefix twin of getZenmetecBulletins, with the same array requirement.
     */
    @GET("cashbox_management/bulletins/{id}/")
    public Observable<Response<List<Bulletin>>> getCashboxBulletins(@Path("id") int id);

    /**
     * The JsonObject is sent as the request body unchanged. Retrofit adds no trailing slash, so
     * the path ends in create exactly as written.
     */
    @POST("zenmetec_management/bulletins/{id}/create")
    public Observable<Response<Bulletin>> createZenmetecBulletin(@Path("id") int id, @Body
            JsonObject data);

    /**
     * Cashbox-prefix twin of createZenmetecBulletin.
     */
    @POST("cashbox_management/bulletins/{id}/create")
    public Observable<Response<Bulletin>> createCashboxBulletin(@Path("id") int id, @Body
            JsonObject data);

    /**
     * Placeholders are filled by name, not by argument order: id fills {id} and bulletinId fills
     * {bulletinId}, so ids 3 and 17 give zenmetec_management/bulletins/3/17/update.
     */
    @PUT("zenmetec_management/bulletins/{id}/{bulletinId}/update")
    public Observable<Response<Bulletin>> updateZenmetecBulletin(
            @Path("id") int id,
            @Path("bulletinId") int bulletinId,
            @Body JsonObject data);

    /**
     * Cashbox-prefix twin of updateZenmetecBulletin, with the same two placeholders.
     */
    @PUT("cashbox_management/bulletins/{id}/{bulletinId}/update")
    public Observable<Response<Bulletin>> updateCashboxBulletin(
            @Path("id") int id,
            @Path("bulletinId") int bulletinId,
            @Body JsonObject data);

    /**
     * Response<Void> discards any reply body, so the outcome is read only from the status code.
     */
    @DELETE("zenmetec_management/bulletins/{id}/{bulletinId}/delete")
    public Observable<Response<Void>> deleteZenmetecBulletin(@Path("id") int id,
                                                               @Path("bulletinId") int bulletinId);

    /**
     * Cashbox-prefix twin of deleteZenmetecBulletin; body() is null here as well.
     */
    @DELETE("cashbox_management/bulletins/{id}/{bulletinId}/delete")
    public Observable<Response<Void>> deleteCashboxBulletin(@Path("id") int id,
                                                             @Path("bulletinId") int bulletinId);

    /**
     * The reply is kept as a raw JsonObject, so the caller picks out the HTML field itself.
     */
    @GET("zenmetec_management/statute/{id}/get-html/")
    public Observable<Response<JsonObject>> getStatuteHtml(@Path("id") int id);

    /**
     * Same raw JsonObject handling as getStatuteHtml, keyed by the fund id.
     */
    @GET("zenmetec_management/statute/{zenmetecId}/get-template/")
    public Observable<Response<JsonObject>> getStatuteTemplate(@Path("zenmetecId") int zenmetecId);

    /**
     * Returns Void, so success can only be judged from the status.
     */
    @DELETE("zenmetec_management/statute/{id}/delete/")
    public Observable<Response<Void>> deleteStatute(@Path("id") int id);

    /**
     * The same StatuteResponse type is both the request body and the parsed reply.
     */
    @POST("zenmetec_management/statute/{zenmetecId}/create/")
    public Observable<Response<StatuteResponse>> createStatute(@Path("zenmetecId") int zenmetecId,
                                                                @Body StatuteResponse statuteResponse);

    /**
     * PUT counterpart of createStatute on the update route, with the same StatuteResponse in and
     * out.
     */
    @PUT("zenmetec_management/statute/{zenmetecId}/update/")
    public Observable<Response<StatuteResponse>> updateStatute(@Path("zenmetecId") int zenmetecId,
                                                                @Body StatuteResponse statuteResponse);

    @Multipart
    @PUT("zenmetec_management/statute/{id}/update-logo/")
    public Observable<Response<JsonObject>> updateStatuteLogo(@Path("id") int id,
                                                               @Part MultipartBody.Part image);

    /**
     * q is optional in effect, since a null value drops it from the URL.
     */
    @GET("cashbox_management/{id}/membership/init-group-pay/")
    Observable<Response<JsonObject>> initGroupPay(@Path("id") int cashboxId, @Query("q") String q);

    /**
     * Same shape as initGroupPay, but under the payment/zenmetec prefix.
     */
    @GET("payment/zenmetec/{id}/init-group-pay/")
    Observable<Response<JsonObject>> initZenmetecGroupPay(@Path("id") int zenmetecId, @Query("q") String q);

    /**
     * The list is serialized as a JSON array, so several InitPay entries travel in one request.
     * os_type and app_version are query keys that are omitted when null.
     */
    @POST("api/v1/payment/init/")
    Observable<Response<InitPayResponse>> initPayment(@Body List<InitPay> body, @Query("os_type") String os, @Query("app_version") String app_version);

    /**
     * boxes is a single String key; a list of boxes has to be joined into one value by the caller.
     */
    @GET("api/v2/payment/gateways/available/")
    Observable<Response<JsonObject>> getAvailableGateways(@Query("boxes") String boxes);

    /**
     * No arguments; the reply must be a JSON array to fill the ArrayList of EasyPaymentItem.
     */
    @GET("api/v1/payment/group-all-payment/init/")
    Observable<Response<ArrayList<EasyPaymentItem>>> initGroupAllPayment();

    /**
     * PATCH sends only the fields placed in the JsonObject, and the updated account is parsed back
     * into BankAccount.
     */
    @PATCH("api/v1/account/bankaccounts/{id}/")
    public Observable<Response<BankAccount>> updateBankAccount(@Path("id") int id, @Body JsonObject body);

    /**
     * Creates an account from a raw JsonObject and parses the result into BankAccount.
     */
    @POST("api/v1/account/bankaccounts/")
    public Observable<Response<BankAccount>> createBankAccount(@Body JsonObject body);

    /**
     * This route uses the account/bankaccount prefix with a singular segment and no api/v1, unlike
     * the other bank account calls.
     */
    @DELETE("account/bankaccount/{id}/")
    public Observable<Response<JsonObject>> deleteBankAccount(@Path("id") int id);

    /**
     * A null cursor drops the key, so the request then carries no cursor at all.
     */
    @GET("api/v1/account/bankaccounts/")
    public Observable<Response<JsonObject>> getBankAccounts(@Query("cursor") String cursor);

    @POST("api/v1/account/bankaccounts/{id}/setDefault")
    public Observable<Response<JsonObject>> setDefaultBankAccount(@Path("id") int id);

    /**
     * No parameters; the reply stays a raw JsonObject.
     */
    @GET("api/v1/general/boxes/")
    public Observable<Response<JsonObject>> getGeneralBoxes();

    /**
     * The JsonObject body is sent as is, and the reply is parsed into SwitchToCommissionResponse.
     */
    @POST("api/v1/general/switch-to-commission/")
    public Observable<Response<SwitchToCommissionResponse>> switchToCommission(@Body JsonObject body);

    /**
     * Both ids go into the path, so fund 5 and loan 9 give
     * api/v1/payment/moneypools/5/loans/9/pay-installment/.
     */
    @POST("api/v1/payment/moneypools/{zenmetecId}/loans/{loanId}/pay-installment/")
    public Observable<Response<JsonObject>> payInstallment(
            @Path("zenmetecId") int zenmetecId,
            @Path("loanId") int loanId,
            @Body JsonObject body);

    /**
     * cursor is a primitive int and is always sent, while box_id is an Integer and every other key
     * is a String, so any of those seven is dropped when null. A call with cursor 0 and all others
     * null sends only cursor=0.
     */
    @GET("api/v1/payment/transactions/")
    Observable<Response<JsonObject>> getTransactions(@Query("cursor") int cursor,
                                                      @Query("q") String query,
                                                      @Query("date") String date,
                                                      @Query("box_type") String box_type,
                                                      @Query("box_id") Integer box_id,
                                                      @Query("kind") String kind,
                                                      @Query("date_from") String date_from,
                                                      @Query("date_to") String date_to);

    /**
     * POST with an empty body; the transaction id is taken from the path alone.
     */
    @POST("api/v1/payment/transactions/{pk}/verify/")
    Observable<Response<ApiTransaction>> verifyTransaction(@Path("pk") int pk);

    /**
     * The list is sent as a JSON array, but the reply is parsed as one ApiTransaction object, so a
     * JSON array reply would fail parsing.
     */
    @POST("api/v1/payment/transactions/")
    Observable<Response<ApiTransaction>> createApiTransactions(@Body List<ApiTransaction> apiTransaction);

    /**
     * direction is a String path value: null makes Retrofit throw IllegalArgumentException before
     * any request, and a value containing a slash is percent-encoded rather than adding a path
     * segment.
     */
    @PATCH("api/v1/payment/moneypools/{zenmetecId}/{direction}/{id}/description/")
    Observable<Response<JsonObject>> updatePaymentDescription(
            @Path("zenmetecId") int zenmetecId,
            @Path("direction") String direction,
            @Path("id") int id,
            @Body JsonObject body);

    /**
     * Typed on both sides, EasyPaymentRequestBody out and EasyPaymentResponse back.
     */
    @POST("api/v2/payment/gateways/gateway-payment/")
    public Observable<Response<EasyPaymentResponse>> createGatewayPayment(@Body EasyPaymentRequestBody body);

    /*****************************************************************
     ************************  PACKAGE PART ****************************
     *****************************************************************/

    @GET("api/v1/settings/service-packages/")
    public Observable<Response<JsonObject>> getServicePackages(@Query("app_version") String app_version,
                                                                @Query("os_type") String osType);

    /**
     * Posts a ServicePackageBody and parses the computed price into BoxServicePackage.
     */
    @POST("api/v1/settings/calculate-price-service-package/")
    public Observable<Response<BoxServicePackage>> calculateServicePrice(@Body ServicePackageBody body);

    /**
     * Registers a device from a raw JsonObject body.
     */
    @POST("peripheral/device/create/")
    Observable<Response<JsonObject>> createDevice(@Body JsonObject deviceRegisterBody);

    /**
     * Updates a device with POST, not PUT or PATCH, on a path holding only the device id.
     */
    @POST("peripheral/device/{id}/")
    Observable<Response<JsonObject>> updateDevice(@Path("id") int deviceId, @Body JsonObject body);

    /**
     * Logout is per device id and sends an empty POST body.
     */
    @POST("account/logout/{id}/")
    Observable<Response<JsonObject>> logoutDevice(@Path("id") int deviceId);

    /**
     * Sends the sync payload as a raw JsonObject and returns the raw reply.
     */
    @POST("account/sync-device/")
    public Observable<Response<JsonObject>> syncDevice(@Body JsonObject syncBody);

    /**
     * Manual cashouts live under payment/{id}/, without the api/v1 prefix that
     * createZenmetecCashout uses.
     */
    @POST("payment/{id}/create-manual-cashout/")
    public Observable<Response<JsonObject>> createManualCashout(@Path("id") int zenmetecId, @Body JsonObject body);

    /**
     * Posts a Cashout model as the body but leaves the reply as a raw JsonObject.
     */
    @POST("api/v1/payment/moneypools/{id}/zenmetec-cashouts/")
    public Observable<Response<JsonObject>> createZenmetecCashout(@Path("id") int zenmetecId, @Body Cashout cashout);

    /**
     * Deletes one cashout by its primary key inside the fund; deleteZenmetecCashin is its
     * counterpart.
     */
    @DELETE("api/v1/payment/moneypools/{zenmetecId}/zenmetec-cashouts/{cashoutPk}/")
    public Observable<Response<JsonObject>> deleteZenmetecCashout(@Path("zenmetecId") int zenmetecId, @Path("cashoutPk") int cashoutPk);

    /**
     * GET on the same path that updateMemberIdentity posts to, so one route both reads and writes
     * identity data.
     */
    @GET("zenmetec_management/{zenmetecId}/poolship/member-identity/{zenmetecShipId}/")
    public Observable<Response<JsonObject>> getMemberIdentity(@Path("zenmetecId") int zenmetecId,
                                                               @Path("zenmetecShipId") int zenmetecShipId);

    /**
     * Same URL as getMemberIdentity; the JsonObject body carries the changed fields.
     */
    @POST("zenmetec_management/{zenmetecId}/poolship/member-identity/{zenmetecShipId}/")
    public Observable<Response<JsonObject>> updateMemberIdentity(@Path("zenmetecId") int zenmetecId,
                                                                  @Path("zenmetecShipId") int zenmetecShipId,
                                                                  @Body JsonObject body);

    /**
     * Creates a cashbox from a raw JsonObject body.
     */
    @POST("cashbox_management/cashbox/create/")
    Observable<Response<JsonObject>> createCashbox(@Body JsonObject cashbox);

    /**
     * Same GET as getZenmetecDetails, parsed into the Zenmetec model instead of a raw
     * JsonObject.
     */
    @GET("zenmetec_management/zenmetec/{id}/")
    Observable<Response<Zenmetec>> getZenmetec(@Path("id") int poolId);

    /**
     * JSON update on the same URL that updateCashboxMultipart uses for the logo, but this one
     * returns a raw JsonObject.
     */
    @POST("cashbox_management/cashbox/{id}/update/")
    Observable<Response<JsonObject>> updateCashbox(@Path("id") int id, @Body JsonObject cashbox);

    /**
     * Sends only the logo part, unnamed as MultipartBody.Part requires, and parses the reply into
     * the Cashbox model.
     */
    @Multipart
    @POST("cashbox_management/cashbox/{id}/update/")
    Observable<Response<Cashbox>> updateCashboxMultipart(@Path("id") int id, @Part MultipartBody.Part logo);

    /**
     * Parses the box into the Cashbox model instead of a raw JsonObject.
     */
    @GET("cashbox_management/cashbox/{id}/")
    public Observable<Response<Cashbox>> getCashbox(@Path("id") int id);

    /**
     * Drafts use the draft_cashbox route family, kept separate from cashbox.
     */
    @POST("cashbox_management/draft_cashbox/create/")
    Observable<Response<JsonObject>> createDraftCashbox(@Body JsonObject cashbox);

    /**
     * POST carrying a members JsonObject against the draft id.
     */
    @POST("cashbox_management/draft_cashbox/{id}/retrieve-members/")
    Observable<Response<JsonObject>> retrieveDraftMembers(@Path("id") int id, @Body JsonObject members);

    /**
     * Reads the winners of a draft by id.
     */
    @GET("cashbox_management/draft_cashbox/{id}/list-winners/")
    Observable<Response<JsonObject>> getDraftWinners(@Path("id") int id);

    /**
     * The body is passed through unchanged to the draft's inform-winners route.
     */
    @POST("cashbox_management/draft_cashbox/{id}/inform-winners/")
    Observable<Response<JsonObject>> informWinners(@Path("id") int id, @Body JsonObject body);

    /**
     * Activates through the draft_cashbox route; activateCashbox below targets the cashbox route
     * with the same id shape.
     */
    @POST("cashbox_management/draft_cashbox/{id}/activate/")
    Observable<Response<JsonObject>> activateDraftCashbox(@Path("id") int id);

    /**
     * Counterpart of activateDraftCashbox on the cashbox route.
     */
    @POST("cashbox_management/cashbox/{id}/activate/")
    Observable<Response<JsonObject>> activateCashbox(@Path("id") int id);

    /**
     * Empty POST; the only input is the box id.
     */
    @POST("cashbox_management/cashbox/{id}/initiate-period/")
    Observable<Response<JsonObject>> initiatePeriod(@Path("id") int id);

    /**
     * Removal is an empty POST, not an HTTP DELETE.
     */
    @POST("cashbox_management/cashbox/{id}/remove/")
    Observable<Response<JsonObject>> removeCashbox(@Path("id") int id);

    /**
     * Creates a fund from a raw JsonObject body.
     */
    @POST("zenmetec_management/zenmetec/create/")
    Observable<Response<JsonObject>> createZenmetec(@Body JsonObject zenmetec);

    /**
     * JSON counterpart of updateZenmetecMultipart on the same URL.
     */
    @POST("zenmetec_management/zenmetec/{id}/update/")
    Observable<Response<JsonObject>> updateZenmetec(@Path("id") int id, @Body JsonObject zenmetec);

    /**
     * Multipart counterpart of updateZenmetec on the same URL, carrying only the image part.
     */
    @Multipart
    @POST("zenmetec_management/zenmetec/{id}/update/")
    Observable<Response<JsonObject>> updateZenmetecMultipart(@Path("id") int id, @Part MultipartBody.Part image);

    /**
     * Empty POST keyed only by the fund id.
     */
    @POST("zenmetec_management/zenmetec/{id}/archive/")
    Observable<Response<JsonObject>> archiveZenmetec(@Path("id") int id);

    /**
     * Despite the parameter name, the body is a JsonObject, so the addresses must be wrapped
     * inside an object by the caller.
     */
    @POST("cashbox_management/{id}/membership/invite/")
    Observable<Response<JsonObject>> inviteMember(@Path("id") int cashboxId, @Body JsonObject emails);

    /**
     * Both ids are substituted by name; for example, 4 and 11 give
     * cashbox_management/4/membership/accept-request/11/.
     */
    @POST("cashbox_management/{cashboxId}/membership/accept-request/{memberId}/")
    Observable<Response<JsonObject>> acceptMembershipRequest(@Path("cashboxId") int cashboxId,
                                                              @Path("memberId") int memberId);

    /**
     * Mirror of acceptMembershipRequest on the deny-request route.
     */
    @POST("cashbox_management/{cashboxId}/membership/deny-request/{memberId}/")
    Observable<Response<JsonObject>> denyMembershipRequest(@Path("cashboxId") int cashboxId,
                                                            @Path("memberId") int memberId);

    /**
     * Same two-id path shape as the request routes, with an empty POST body.
     */
    @POST("cashbox_management/{cashboxId}/membership/kick-out-member/{memberId}/")
    Observable<Response<JsonObject>> kickOutMember(@Path("cashboxId") int cashboxId,
                                                    @Path("memberId") int memberId);

    /**
     * Same two ids plus a JsonObject with the changed membership fields.
     */
    @POST("cashbox_management/{cashboxId}/membership/update/{memberId}/")
    Observable<Response<JsonObject>> updateMembership(@Path("cashboxId") int cashboxId,
                                                       @Path("memberId") int memberId,
                                                       @Body JsonObject data);

    /**
     * Acts for the calling user, so only the box id is passed.
     */
    @POST("cashbox_management/{id}/membership/accept-invitation/")
    Observable<Response<JsonObject>> acceptInvitation(@Path("id") int cashboxId);

    /**
     * Also acts for the calling user, with an empty POST body.
     */
    @POST("cashbox_management/{id}/membership/leave/")
    Observable<Response<JsonObject>> leaveCashbox(@Path("id") int cashboxId);

    /**
     * Counterpart of deleteZenmetecCashout for cash-ins, keyed by cashinPk.
     */
    @DELETE("api/v1/payment/moneypools/{zenmetecId}/zenmetec-cashins/{cashinPk}/")
    public Observable<Response<JsonObject>> deleteZenmetecCashin(@Path("zenmetecId") int zenmetecId, @Path("cashinPk") int cashinPk);

    /**
     * Creates a share group inside the box given by the path.
     */
    @POST("cashbox_management/{id}/share_group/create/")
    Observable<Response<JsonObject>> createShareGroup(@Path("id") int cashboxId,
                                                       @Body JsonObject data);

    /**
     * Path carries box and group ids; the body holds the changes.
     */
    @POST("cashbox_management/{cashboxId}/share_group/update/{shareGroupId}/")
    Observable<Response<JsonObject>> updateShareGroup(@Path("cashboxId") int cashboxId,
                                                       @Path("shareGroupId") int shareGroupId,
                                                       @Body JsonObject data);

    /**
     * Empty POST with the box and group ids.
     */
    @POST("cashbox_management/{cashboxId}/share_group/kick-out/{shareGroupId}/")
    Observable<Response<JsonObject>> kickOutShareGroup(@Path("cashboxId") int cashboxId,
                                                        @Path("shareGroupId") int shareGroupId);

    /**
     * No arguments; the list comes back as a raw JsonObject.
     */
    @GET("cashbox_management/cashbox/invited-and-request-list/")
    Observable<Response<JsonObject>> getInvitedAndRequestList();

    /**
     * A null query drops q from the URL.
     */
    @GET("cashbox_management/cashbox/{id}/request-drawables/")
    Observable<Response<JsonObject>> getRequestDrawables(@Path("id") int id,
                                                          @Query("q") String query);

    /**
     * page is an int and always sent; q is dropped when null.
     */
    @GET("cashbox_management/cashbox/{id}/list-memberships-and-share-groups/")
    Observable<Response<JsonObject>> getMembershipsAndShareGroups(@Path("id") int id,
                                                              @Query("q") String query,
                                                              @Query("page") int page);

    /**
     * q and date are both optional in effect, since null values are omitted.
     */
    @GET("cashbox_management/cashbox/{id}/transaction-list/")
    Observable<Response<JsonObject>> getCashboxTransactionList(@Path("id") int id,
                                                                 @Query("q") String query,
                                                                 @Query("date") String date);

    /**
     * Same optional q and date keys as the transaction list.
     */
    @GET("cashbox_management/cashbox/{id}/winners-list/")
    Observable<Response<JsonObject>> getWinnersList(@Path("id") int id,
                                                     @Query("q") String query,
                                                     @Query("date") String date);

    /**
     * The new date is carried in the JsonObject body, not the path.
     */
    @POST("cashbox_management/cashbox/{id}/change-cycle-draw-date/")
    Observable<Response<JsonObject>> changeCycleDrawDate(@Path("id") int id, @Body JsonObject body);

    /**
     * Draw parameters travel in the body.
     */
    @POST("cashbox_management/cashbox/{id}/draw/")
    Observable<Response<JsonObject>> drawCashbox(@Path("id") int id, @Body JsonObject body);

    /**
     * Plain DELETE without a body; cancelLoanDemand targets the same URL when a body is needed.
     */
    @DELETE("api/v1/moneypools/{id}/loan-demands/{demandId}/")
    Observable<Response<ir.brireto.cashbox.models.zenmetec.LoanDemand>> deleteLoanDemand(@Path("id") int id,
                                                                                            @Path("demandId") int demandId);

    @HTTP(method = "DELETE", path = "api/v1/moneypools/{id}/loan-demands/{demandId}/", hasBody = true)
    Observable<Response<ir.brireto.cashbox.models.zenmetec.LoanDemand>> cancelLoanDemand(
            @Path("id") int id,
            @Path("demandId") int demandId,
            @Body JsonObject body);

    /*****************************************************************
     ***************************  Payment Part *************************
     *****************************************************************/
    @POST("api/v1/payment/orders/")
    public Observable<Response<Order>> createOrder(@Body Order order);

    /**
     * Same path as getTransactions but filtered by bank_account, which is an int and always sent;
     * cursor is a String here and dropped when null.
     */
    @GET("api/v1/payment/transactions/")
    public Observable<Response<JsonObject>> getBankAccountTransactions(@Query("bank_account") int bankAcccount,
                                                                        @Query("cursor") String cursor);

    /**
     * The code is percent-encoded as a path segment, and null makes Retrofit throw before sending.
     */
    @GET("api/v1/payment/discounts/{code}/")
    public Observable<Response<Voucher>> getVoucher(@Path("code") String discountCode);

    /**
     * Two ids in the path plus an always-sent page int.
     */
    @GET("announce/get_announce_details/{zenmetecId}/announce_id/{announceId}/")
    public Observable<Response<JsonObject>> getAnnounceDetails(
            @Path("zenmetecId") int zenmetecId,
            @Path("announceId") int announceId,
            @Query("page") int page);

    /*****************************************************************
     ********************* Profile Part *************************
     *****************************************************************/
    @GET("account/update_kyc/")
    public Observable<Response<KycStatusResponse>> getKycStatus();

    /**
     * POST to the same path that getKycStatus reads, with a typed request body and the same
     * KycStatusResponse reply.
     */
    @POST("account/update_kyc/")
    public Observable<Response<KycStatusResponse>> updateKyc(@Body KycStatusRequestBody body);

    /**
     * The reply must be a JSON array to fill the ArrayList.
     */
    @GET("kuching/hamyan-in-media/")
    public Observable<Response<ArrayList<HamyanSocial>>> getSocialMedia();

    /**
     * Takes no parameters and parses the reply into HamyanBoxCount.
     */
    @GET("kuching/box-count/")
    public Observable<Response<HamyanBoxCount>> getBoxCount();

    /**
     * An absolute URL in the annotation replaces the base URL, so this request goes to a different
     * host from every other call here.
     */
    @GET("https://releases.example/api/last-release")
    Observable<Response<LastVersion>> getLastRelease();

    /**
     * GET on account/profile, the path that the three update methods below post to.
     */
    @GET("account/profile/")
    Observable<Response<User>> getProfile();

    /**
     * Multipart form of the profile update; the single part names itself.
     */
    @Multipart
    @POST("account/profile/")
    Observable<Response<User>> updateProfileMultipart(@Part MultipartBody.Part data);

    /**
     * Sends a whole User object as the body and parses the reply back into User.
     */
    @POST("account/profile/")
    Observable<Response<User>> updateProfile(@Body User data);

    /**
     * Sends only the fields placed in the JsonObject to the same path, and the reply is still
     * parsed into User.
     */
    @POST("account/profile/")
    Observable<Response<User>> updateProfileFields(@Body JsonObject body);

    /**
     * Sends the code inside a JsonObject body.
     */
    @POST("account/check-invite-code/")
    Observable<Response<JsonObject>> checkInviteCode(@Body JsonObject data);

    /**
     * Raw JsonObject in and out.
     */
    @POST("account/otp/request/")
    Observable<Response<JsonObject>> requestOtp(@Body JsonObject data);

    /**
     * The login reply is left as a raw JsonObject for the caller to read.
     */
    @POST("account/otp/login/")
    Observable<Response<JsonObject>> loginWithOtp(@Body JsonObject data);

    /**
     * Sends the request as a raw JsonObject under the api/v1 auth prefix.
     */
    @POST("api/v1/account/auth/reset-password/")
    Observable<Response<JsonObject>> resetPassword(@Body JsonObject data);

    /**
     * Sends the two-factor payload as a raw JsonObject under the same auth prefix.
     */
    @POST("api/v1/account/auth/2fa/")
    Observable<Response<JsonObject>> enableTwoFactor(@Body JsonObject data);

    /*****************************************************************
     ********************* Messaging Part *************************
     *****************************************************************/

    @GET("messaging/invite/")
    Observable<Response<ir.brireto.cashbox.models.zenmetec.FundInvite>>
    getFundInvite(@Query("box") String boxRef);

    /**
     * GET on the topics route that createFundTopic patches.
     */
    @GET("messaging/topics/")
    Observable<Response<NotificationTopics>> getNotificationTopics();


    /**
     * PATCH on the same path as getNotificationTopics, parsed into the nested Fund type.
     */
    @PATCH("messaging/topics/")
    Observable<Response<NotificationTopics.Fund>> createFundTopic(@Body JsonObject data);

    /**
     * Empty POST; the reply is parsed into NotificationTopics.TestSend.
     */
    @POST("messaging/test-send/")
    Observable<Response<NotificationTopics.TestSend>> sendTestNotification();

    /**
     * Read side of the channels route.
     */
    @GET("messaging/channels/")
    Observable<Response<JsonObject>> getChannels();

    /**
     * PATCH on the same path, carrying only the changed fields.
     */
    @PATCH("messaging/channels/")
    Observable<Response<JsonObject>> updateChannels(@Body JsonObject data);


    /**
     * page is an int and always sent; tags is dropped when null.
     */
    @GET("announce/get_announce/{zenmetecId}/")
    public Observable<Response<JsonObject>> getAnnounce(
            @Path("zenmetecId") int zenmetecId,
            @Query("page") int page,
            @Query("tags") String tags);

    /**
     * kind is dropped when null; page is always sent.
     */
    @GET("messaging/history/zenmetec/{id}/events/")
    Observable<Response<AnnounceHistory.EventsPage>> getAnnounceEventsPage(
            @Path("id") int boxId, @Query("kind") String kind, @Query("page") int page);

    /**
     * eventId is a String path value, so it is percent-encoded, and null fails before sending.
     */
    @GET("messaging/history/zenmetec/{id}/events/{eventId}/")
    Observable<Response<AnnounceHistory.EventPage>> getAnnounceEventPage(
            @Path("id") int boxId, @Path("eventId") String eventId, @Query("page") int page);

    /**
     * sort and q are optional strings; page is always sent.
     */
    @GET("messaging/history/zenmetec/{id}/people/")
    Observable<Response<AnnounceHistory.PeoplePage>> getAnnouncePeoplePage(
            @Path("id") int boxId,
            @Query("sort") String sort,
            @Query("q") String search,
            @Query("page") int page);

    /**
     * Member and box ids go in the path, with page as the only query.
     */
    @GET("messaging/history/zenmetec/{id}/people/{memberId}/")
    Observable<Response<AnnounceHistory.PersonPage>> getAnnounceHistoryPersonPage(
            @Path("id") int boxId, @Path("memberId") int memberId, @Query("page") int page);

    /**
     * Parses a JSON array of AnnounceValue.
     */
    @GET("announce/tags/{zenmetecId}/")
    public Observable<Response<ArrayList<AnnounceValue>>> getAnnounceTags(@Path("zenmetecId") int zenmetecId);





    /*****************************************************************
     ************************  Notification Messaging Part *************************
     *****************************************************************/
    @GET("peripheral/message/loan-threads/")
    public Observable<Response<JsonElement>> getLoanThreads();

    /**
     * before is an Integer, so null omits it; period and category behave the same way.
     */
    @GET("peripheral/message/inbox/")
    Observable<Response<JsonObject>> getMessageInbox(@Query("before") Integer cursorId,
                                                      @Query("period") String period,
                                                      @Query("category") String category);

    /**
     * JsonElement accepts any JSON shape, so the caller must check whether it got a number, object
     * or array before reading it.
     */
    @GET("peripheral/message/unseen-count/")
    Observable<Response<JsonElement>> getUnseenCount();

    /**
     * Empty POST keyed by message id.
     */
    @POST("peripheral/message/make-message-seen/{id}/")
    Observable<Response<JsonObject>> markMessageSeen(@Path("id") int messageId);

    /**
     * Deletion uses POST, not DELETE.
     */
    @POST("peripheral/message/delete-message/{id}/")
    Observable<Response<JsonObject>> deleteMessage(@Path("id") int messageId);

    /**
     * The ids are wrapped in a JsonObject, not sent as a bare array.
     */
    @POST("peripheral/message/delete-messages/")
    Observable<Response<JsonObject>> deleteMessages(@Body JsonObject ids);

    /**
     * The filter JsonObject decides which messages the delete-all route affects.
     */
    @POST("peripheral/message/delete-all/")
    Observable<Response<JsonObject>> deleteAllMessages(@Body JsonObject filter);

    /*****************************************************************
     ************************  Zenmetec Part **************************
     *****************************************************************/

    @GET("api/v1/moneypools/{id}/loans/")
    Observable<Response<JsonObject>> getLoans(@Path("id") int zenmetecId,
                                               @Query("page") int page,
                                               @Query("q") String query,
                                               @Query("date") String date,
                                               @Query("sort") String sort,
                                               @Query("status") String status,
                                               @Query("poolship_id") Integer poolshipId);

    /**
     * Posts a raw JsonArray and accepts any JSON shape in reply; createCashins posts to the same
     * path with typed models.
     */
    @POST("api/v1/payment/moneypools/{id}/zenmetec-cashins/")
    Observable<Response<JsonElement>> createZenmetecCashins(@Path("id") int zenmetecId,
                                                              @Body JsonArray body);

    /**
     * Same route as createZenmetecCashins, but the list of MpMoneyFlow is serialized as an array
     * and the reply is parsed into MpGpCashin.
     */
    @POST("api/v1/payment/moneypools/{id}/zenmetec-cashins/")
    Observable<Response<MpGpCashin>> createCashins(@Path("id") int zenmetecId,
                                                    @Body List<MpMoneyFlow> cashins);

    /**
     * page is an int and always sent; q, states and sort are dropped when null.
     */
    @GET("api/v1/moneypools/{id}/loan-demands/")
    Observable<Response<LoanDemand.Page>> getLoanDemands(@Path("id") int zenmetecId,
                                                          @Query("q") String query,
                                                          @Query("states") String states,
                          @Query("page") int page,
                          @Query("sort") String sort);

    /**
     * Raw JsonObject body against the fund's loan-demands route.
     */
    @POST("api/v1/moneypools/{id}/loan-demands/")
    Observable<Response<JsonObject>> createLoanDemand(@Path("id") int zenmetecId, @Body JsonObject data);

    /**
     * Same route as createApiLoan, but with a raw JsonObject in and out.
     */
    @POST("api/v1/payment/moneypools/{id}/loans/")
    Observable<Response<JsonObject>> createLoan(@Path("id") int zenmetecId, @Body JsonObject body);


    /**
     * No fund id in the path, so the result covers the calling user across funds.
     */
    @GET("api/v1/moneypools/my-deposits/")
    public Observable<Response<MyDeposits>> getMyDeposits();

    /**
     * Also user-scoped, with no fund id in the path.
     */
    @GET("api/v1/moneypools/my-guarantees/")
    public Observable<Response<MyGuarantees>> getMyGuarantees();

    /**
     * Reads one demand by fund and demand id into LoanDemandDetail.
     */
    @GET("api/v1/moneypools/{id}/loan-demands/{demandId}/")
    public Observable<Response<ir.brireto.cashbox.models.zenmetec.LoanDemandDetail>> getLoanDemandDetail(@Path("id") int zenmetecId,
                                                                                                             @Path("demandId") int demandId);

    // Sub-resource endpoints
    @POST("api/v1/moneypools/{id}/loan-demands/{demandId}/comments/")
    public Observable<Response<ir.brireto.cashbox.models.zenmetec.LoanDemandDetail.Event>>
            addLoanDemandComment(@Path("id") int zenmetecId, @Path("demandId") int demandId,
                                 @Body JsonObject body);

    /**
     * Returns the same LoanDemandDetail.Event type as addLoanDemandComment, on the objection
     * sub-route.
     */
    @POST("api/v1/moneypools/{id}/loan-demands/{demandId}/objection/")
    public Observable<Response<ir.brireto.cashbox.models.zenmetec.LoanDemandDetail.Event>>
            addLoanDemandObjection(@Path("id") int zenmetecId, @Path("demandId") int demandId,
                                   @Body JsonObject body);

    /**
     * Uses the zenmetec_management route, not the api/v1/moneypools route the other loan-demand
     * calls use.
     */
    @POST("zenmetec_management/{id}/loan-demands/{loanId}/like/")
    Observable<Response<JsonObject>> likeLoanDemand(
            @Path("id") int zenmetecId,
            @Path("loanId") int loanId);


    // Checkout
    @GET("api/v1/moneypools/{zenmetecId}/poolships/{poolshipId}/checkout-status/")
    public Observable<Response<ir.brireto.cashbox.models.zenmetec.CheckoutStatus>> getCheckoutStatus(
            @Path("zenmetecId") int zenmetecId,
            @Path("poolshipId") int poolshipId);

    /**
     * Path ends in checkout without a trailing slash, unlike the checkout-status route above it.
     */
    @POST("api/v1/moneypools/{zenmetecId}/poolships/{poolshipId}/checkout")
    Observable<Response<JsonObject>> checkoutPoolship(
            @Path("zenmetecId") int zenmetecId,
            @Path("poolshipId") int poolshipId,
            @Body JsonObject data);

    // Withdrawal requests
    @GET("api/v1/moneypools/{zenmetecId}/withdrawal-requests/")
    public Observable<Response<ir.brireto.cashbox.models.zenmetec.WithdrawalRequest.ListResponse>>
            getWithdrawalRequestList(@Path("zenmetecId") int zenmetecId);

    /**
     * Reads a single request into the WithdrawalRequest model.
     */
    @GET("api/v1/moneypools/{zenmetecId}/withdrawal-requests/{requestId}/")
    public Observable<Response<WithdrawalRequest>> getWithdrawalRequest(
            @Path("zenmetecId") int zenmetecId,
            @Path("requestId") int requestId);

    /**
     * Creates a request from a raw JsonObject and parses the reply into WithdrawalRequest.
     */
    @POST("api/v1/moneypools/{zenmetecId}/withdrawal-requests/")
    public Observable<Response<WithdrawalRequest>> createWithdrawalRequest(
            @Path("zenmetecId") int zenmetecId,
            @Body JsonObject body);

    /**
     * PATCH sends only the provided fields and parses the updated request.
     */
    @PATCH("api/v1/moneypools/{zenmetecId}/withdrawal-requests/{requestId}/")
    public Observable<Response<WithdrawalRequest>> updateWithdrawalRequest(
            @Path("zenmetecId") int zenmetecId,
            @Path("requestId") int requestId,
            @Body JsonObject body);

    // Financial dashboard
    @GET("api/v1/moneypools/{zenmetecId}/financial-dashboard/")
    public Observable<Response<FinancialDashboard>> getFinancialDashboard(
            @Path("zenmetecId") int zenmetecId);

    /**
     * Parses the facilities view into BoxFacilities.
     */
    @GET("api/v1/moneypools/{zenmetecId}/facilities/")
    public Observable<Response<BoxFacilities>> getBoxFacilities(
            @Path("zenmetecId") int zenmetecId);

    /*****************************************************************
     ***************  Admin Exit-Request Approval  ******************
     ********************************************************************/
    // Lists the fund's exit requests for admins.
    @GET("api/v1/moneypools/{id}/admin-exit-request/")
    Observable<Response<ExitRequestListAdmin>> getAdminExitRequests(
            @Path("id") int zenmetecId,
            @Query("q") String statusCsv,
            @Query("date") String dateCsv);

    @GET
    Observable<Response<ExitRequestListAdmin>> getExitRequestListAdmin(
            @Url String fullUrl);

    /**
     * PUT on the same path that createAdminExitRequest posts to; the body selects what changes.
     */
    @PUT("api/v1/moneypools/{id}/admin-exit-request/")
    Observable<Response<JsonObject>> updateAdminExitRequest(
            @Path("id") int zenmetecId, @Body JsonObject body);

    // Cancel the current user's exit request.
    @DELETE("api/v1/moneypools/{id}/exit-request/")
    Observable<Response<Void>> cancelExitRequest(@Path("id") int id);

    // Admin: record an exit request.
    @POST("api/v1/moneypools/{id}/admin-exit-request/")
    Observable<Response<JsonObject>> createAdminExitRequest(
            @Path("id") int zenmetecId, @Body JsonObject body);

    /*****************************************************************
     ***************  Admin Facilities Reporting ********************
     ********************************************************************/
    @POST("api/v1/moneypools/{zenmetecId}/facilities/report/")
    Observable<Response<JsonObject>> createFacilitiesReport(
            @Path("zenmetecId") int zenmetecId,
            @Body JsonObject body);

    /*****************************************************************
     ***************  Exit Request / Membership Cancellation ***********
     ********************************************************************/
    // Get current user's exit request
    @GET("api/v1/moneypools/{id}/exit-request/")
    public Observable<Response<JsonObject>> getExitRequest(@Path("id") int boxId);

    // Submit an exit request
    @POST("api/v1/moneypools/{id}/exit-request/")
    public Observable<Response<JsonObject>> updateExitRequest(@Path("id") int boxId,
                                                                @Body JsonObject body);


    // Moneypools management
    @GET("zenmetec_management/zenmetec/{id}/")
    public Observable<Response<JsonObject>> getZenmetecDetails(@Path("id") int zenmetecId);

    /**
     * page and poolship are Integers and the rest are Strings, so every query key is optional and
     * omitted when null.
     */
    @GET("zenmetec_management/zenmetec/{id}/list-cashins-and-cashouts/")
    Observable<Response<JsonObject>> getCashinsAndCashouts(
            @Path("id") int zenmetecId,
            @Query("page") Integer page,
            @Query("q") String query,
            @Query("date") String date,
            @Query("type") String type,
            @Query("poolship") Integer poolshipId,
            @Query("around") String around);

    /**
     * Keyed only by the poolship id in the path; there is no fund id.
     */
    @GET("zenmetec_management/{poolshipId}/poolship/cashins-and-cashouts/")
    Observable<Response<JsonObject>> getPoolshipCashinsAndCashouts(
            @Path("poolshipId") int poolshipId,
            @Query("q") String query,
            @Query("date") String date);

    /*****************************************************************
     ********************* Zenmetec Settings Part *************************
     *****************************************************************/
    @GET("api/v1/settings/defaults/")
    Observable<Response<JsonObject>> getDefaultSettings(@Query("page_size") int pageSize);

    /**
     * This and getZenmetecSettings send the identical GET; only the Gson target type differs.
     * Gson ignores JSON fields a model lacks and leaves fields the JSON lacks at their defaults,
     * so each model reads only its own subset of the one response.
     */
    @GET("api/v1/settings/box-settings/zenmetec/{id}/")
    Observable<Response<FundSupportSettings>> getZenmetecFundSettings(@Path("id") int zenmetecId);

    /**
     * Same GET as getZenmetecFundSettings, parsed into ZenmetecSettings.
     */
    @GET("api/v1/settings/box-settings/zenmetec/{id}/")
    Observable<Response<ZenmetecSettings>> getZenmetecSettings(@Path("id") int zenmetecId);

    /**
     * POST on the same settings path as updateFundSupportSettings; only the parsed reply type
     * differs.
     */
    @POST("api/v1/settings/box-settings/zenmetec/{id}/")
    Observable<Response<ZenmetecSettings>> updateZenmetecSettings(@Path("id") int zenmetecId,
                                                                     @Body JsonObject body);

    /**
     * Same POST route as updateZenmetecSettings, with the reply read as FundSupportSettings.
     */
    @POST("api/v1/settings/box-settings/zenmetec/{id}/")
    Observable<Response<FundSupportSettings>> updateFundSupportSettings(@Path("id") int zenmetecId,
                                                                          @Body JsonObject body);

    /**
     * The boolean is rendered as true or false under the hyphenated check-loan key.
     */
    @POST("api/v1/moneypools/check-user-rate/")
    Observable<Response<JsonObject>> checkUserRate(@Query("check-loan") boolean checkLoan,
                                                    @Body JsonObject body);

    /**
     * Same POST as checkUserRate, but without the check-loan query key.
     */
    @POST("api/v1/moneypools/check-user-rate/")
    Observable<Response<JsonObject>> submitUserRate(@Body JsonObject body);

    /**
     * PUT on the same check-user-rate path.
     */
    @PUT("api/v1/moneypools/check-user-rate/")
    Observable<Response<JsonObject>> updateUserRate(@Body JsonObject body);

    /*****************************************************************
     ********************* Poolship Part *************************
     *****************************************************************/

    @POST("api/v1/moneypools/{id}/poolships/")
    Observable<Response<ZenmetecShip>> createPoolship(@Path("id") int zenmetecId, @Body ZenmetecShipRetroModel zenmetecShipRetroModel);

    /**
     * q and cursor are both dropped when null.
     */
    @GET("api/v1/moneypools/{id}/poolships/")
    Observable<Response<JsonObject>> getPoolships(@Path("id") int id,
                                                   @Query("q") String query,
                                                   @Query("cursor") String cursor);

    /**
     * Reads one poolship as a raw JsonObject.
     */
    @GET("api/v1/moneypools/{zenmetecId}/poolships/{poolshipId}/")
    Observable<Response<JsonObject>> getPoolship(@Path("zenmetecId") int zenmetecId, @Path("poolshipId") int poolshipId);

    /**
     * PUT replaces the poolship with the ZenmetecShipRetroModel body and parses the reply into
     * ZenmetecShip, matching createPoolship.
     */
    @PUT("api/v1/moneypools/{id}/poolships/{poolshipId}/")
    Observable<Response<ZenmetecShip>> updatePoolship(
            @Path("id") int id,
            @Path("poolshipId") int poolshipId,
            @Body ZenmetecShipRetroModel poolship);

    /**
     * Empty POST on the zenmetec_management poolship route.
     */
    @POST("zenmetec_management/{zenmetecId}/poolship/activate/{zenmetecShipId}/")
    Observable<Response<JsonObject>> activatePoolship(@Path("zenmetecId") int zenmetecId,
                                                       @Path("zenmetecShipId") int zenmetecShipId);

    /**
     * Mirror of activatePoolship.
     */
    @POST("zenmetec_management/{zenmetecId}/poolship/deactivate/{zenmetecShipId}/")
    Observable<Response<JsonObject>> deactivatePoolship(@Path("zenmetecId") int zenmetecId,
                                                         @Path("zenmetecShipId") int zenmetecShipId);

    /**
     * Updates a poolship via the zenmetec_management route with a raw body, separate from the
     * typed updatePoolship.
     */
    @POST("zenmetec_management/{zenmetecId}/poolship/update/{zenmetecShipId}/")
    Observable<Response<JsonObject>> updateZenmetecShip(@Path("zenmetecId") int zenmetecId,
                                                          @Path("zenmetecShipId") int zenmetecShipId,
                                                          @Body JsonObject poolship);

    /**
     * PATCH with a typed ResetPoolshipPortionAmountRB body.
     */
    @PATCH("api/v1/moneypools/{zenmetecId}/poolships/{poolshipId}/reset_poolship_portions/")
    Observable<Response<JsonObject>> resetPoolshipPortions(@Path("zenmetecId") int zenmetecId,
                                                               @Path("poolshipId") int poolshipId,
                                                               @Body ResetPoolshipPortionAmountRB body);

    /**
     * Same loans route as getLoans, filtered only by the always-sent poolship_id.
     */
    @GET("api/v1/moneypools/{id}/loans/")
    Observable<Response<JsonObject>> getMemberLoans(@Path("id") int zenmetecId,
                                                    @Query("poolship_id") int poolshipId);

    /**
     * Adds page, q and date to getMemberLoans; q and date are dropped when null.
     */
    @GET("api/v1/moneypools/{id}/loans/")
    public Observable<Response<JsonObject>> getPoolshipLoans(@Path("id") int zenmetecId,
                                                               @Query("poolship_id") int poolshipId,
                                                               @Query("page") int page,
                                                               @Query("q") String query,
                                                               @Query("date") String date);

    /*****************************************************************
     ********************* Calendar Part *************************
     *****************************************************************/

    @POST("calendar/events/create/")
    Observable<Response<CalendarEvent>> createCalendarEvent(@Body JsonObject event);

    /**
     * PUT with the event id in the path, parsed into CalendarEvent.
     */
    @PUT("calendar/events/update/{id}/")
    Observable<Response<CalendarEvent>> updateCalendarEvent(@Path("id") int eventId, @Body JsonObject event);

    /**
     * DELETE returning a raw JsonObject rather than Void.
     */
    @DELETE("calendar/events/remove/{id}/")
    Observable<Response<JsonObject>> removeCalendarEvent(@Path("id") int eventId);

    /**
     * The date string fills one path segment, and any slash in it is percent-encoded.
     */
    @GET("calendar/events/{date}/")
    Observable<Response<ArrayList<CalendarEvent>>> getCalendarEventsByDate(@Path("date") String date);

    /**
     * Placeholder names are matched case-sensitively, so the annotations must spell START_DATE and
     * END_DATE exactly as the path does.
     */
    @GET("calendar/events/range/{START_DATE}/{END_DATE}/")
    Observable<Response<ArrayList<CalendarEvent>>> getCalendarEventsRange(@Path("START_DATE") String startDate, @Path("END_DATE") String endDate);


    /*****************************************************************
     ****************** Installment Details Part *************************
     *****************************************************************/
    @GET("zenmetec_management/{zenmetecId}/installment/list/{loanId}/")
    Observable<Response<JsonObject>> getInstallmentList(@Path("zenmetecId") int zenmetecId, @Path("loanId") int poolshipLoanId);

    /**
     * Reads the statute as a raw JsonObject by fund id.
     */
    @GET("zenmetec_management/statute/{zenmetecId}/get/")
    Observable<Response<JsonObject>> getStatute(@Path("zenmetecId") int boxId);

    /**
     * The reply must be a JSON array of numbers to fill ArrayList<Integer>.
     */
    @GET("api/v1/moneypools/{zenmetecId}/loans/{loanId}/installments/{installmentId}/unpaid_siblings/")
    Observable<Response<ArrayList<Integer>>> getUnpaidSiblingInstallments(
            @Path("zenmetecId") int zenmetecId,
            @Path("loanId") int loanId,
            @Path("installmentId") int installmentId);

    /**
     * Typed twin of createLoan on the same route, with ApiLoan in and out.
     */
    @POST("api/v1/payment/moneypools/{id}/loans/")
    Observable<Response<ApiLoan>> createApiLoan(@Path("id") int zenmetecId, @Body ApiLoan apiLoan);

    /**
     * GET and addLoanGuarantors share a path and both parse into LoanGuarantor.Response.
     */
    @GET("api/v1/moneypools/{zenmetecId}/loans/{loanId}/guarantors/")
    Observable<Response<LoanGuarantor.Response>> getLoanGuarantors(
            @Path("zenmetecId") int zenmetecId, @Path("loanId") int loanId);

    /**
     * The body lists the guarantors to add.
     */
    @POST("api/v1/moneypools/{zenmetecId}/loans/{loanId}/guarantors/")
    Observable<Response<LoanGuarantor.Response>> addLoanGuarantors(
            @Path("zenmetecId") int zenmetecId, @Path("loanId") int loanId,
            @Body JsonObject body);

    /**
     * Poolship-scoped nudge, parsed into GuarantorNudge.Envelope.
     */
    @GET("api/v1/moneypools/{id}/poolships/{poolshipId}/guarantor-nudge/")
    Observable<Response<ir.brireto.cashbox.models.zenmetec.GuarantorNudge.Envelope>> getGuarantorNudge(
            @Path("id") int zenmetecId, @Path("poolshipId") int poolshipId);

    /**
     * POST on the same path, with the payload as a raw body.
     */
    @POST("api/v1/moneypools/{id}/poolships/{poolshipId}/guarantor-nudge/")
    Observable<Response<JsonObject>> sendGuarantorNudge(
            @Path("id") int zenmetecId, @Path("poolshipId") int poolshipId,
            @Body JsonObject payload);

    /**
     * Loan-scoped counterpart of getGuarantorNudge, using the same Envelope type.
     */
    @GET("api/v1/moneypools/{id}/loans/{loanId}/guarantor-nudge/")
    Observable<Response<ir.brireto.cashbox.models.zenmetec.GuarantorNudge.Envelope>>
            getLoanGuarantorNudge(@Path("id") int zenmetecId, @Path("loanId") int loanId);

    /**
     * POST on the loan-scoped nudge path.
     */
    @POST("api/v1/moneypools/{id}/loans/{loanId}/guarantor-nudge/")
    Observable<Response<JsonObject>> sendLoanGuarantorNudge(
            @Path("id") int zenmetecId, @Path("loanId") int loanId,
            @Body JsonObject payload);

    /**
     * No fund id; only the body is validated.
     */
    @POST("api/v1/moneypools/validate-draft-installments/")
    Observable<Response<JsonObject>> validateDraftInstallments(@Body JsonObject body);

    /**
     * Parses the created draft into DraftInstallment.
     */
    @POST("api/v1/moneypools/{zenmetecId}/draft-installments/")
    Observable<Response<DraftInstallment>> createDraftInstallment(@Path("zenmetecId") int zenmetecId, @Body JsonObject body);

    /**
     * Uses the zenmetec_management route with a raw body.
     */
    @POST("zenmetec_management/{zenmetecId}/loan/{loanId}/grace-installments/")
    Observable<Response<JsonObject>> createGraceInstallments(
            @Path("zenmetecId") int zenmetecId,
            @Path("loanId") int loanId,
            @Body JsonObject body);


    /**
     * Typed TransferInstallmentAmountRB body, raw JsonObject reply.
     */
    @POST("api/v1/moneypools/{zenmetecId}/loans/{loanId}/transfer_installment_amount/")
    Observable<Response<JsonObject>> transferInstallmentAmount(
            @Path("zenmetecId") int zenmetecId, @Path("loanId") int loanId,
            @Body TransferInstallmentAmountRB body);


}
