/*
 * Declares the backend calls as Retrofit methods, each returning an RxJava Observable of a
 * Retrofit Response, so a non-2xx answer still arrives as a Response whose status the caller
 * checks. Path ids fill the URL, and JsonObject or JsonArray bodies are built by the caller. Raw
 * Json answers are parsed by the caller, for example RoscaboxApi reading "results" and
 * "next_cursor". BankAccountApi and RoscaboxApi reach these methods through AptboxApi.service().
 */
package ek;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

import zj.Aptbox;
import zj.AptboxCost;
import zj.Aptship;
import zj.BillInfo;
import zj.CashinTypes;
import zj.CashoutResult;
import zj.GroupPayResult;

import bk.PaymentResponse;
import bk.Roscabox;

import yj.BillResponse;

/**
 * The backend endpoints of building funds (aptboxes), their units, costs, payments and bills, and
 * of rotating boxes (roscaboxes). Built by app.network.JsonHelper on the server that the "SRV"
 * setting names, like app.network.CashboxApi.
 */
public interface AptboxService {

    /**
     * The aptbox fields are sent as a raw JsonObject, and the created fund is parsed into Aptbox.
     */
    @POST("api/v1/aptboxes/")
    Observable<Response<Aptbox>> createAptbox(@Body JsonObject body);

    @GET("api/v1/aptboxes/{id}/")
    Observable<Response<Aptbox>> getAptbox(@Path("id") int id);

    @PATCH("api/v1/aptboxes/{id}/")
    Observable<Response<Aptbox>> editAptbox(@Path("id") int id, @Body JsonObject body);

    @Multipart
    @POST("api/v1/aptboxes/{id}/image/")
    Observable<Response<Aptbox>> uploadImage(@Path("id") int id, @Part MultipartBody.Part image);

    /**
     * Answers a bare JsonArray, which the caller turns into item objects.
     */
    @GET("api/v1/aptboxes/{id}/items/")
    Observable<Response<JsonArray>> getItems(@Path("id") int id);

    /**
     * Retrofit leaves a null cursor out of the query, so passing null asks for the first page.
     */
    @GET("api/v1/aptboxes/{id}/transactions/")
    Observable<Response<JsonObject>> getTransactions(@Path("id") int id, @Query("cursor") String cursor);

    /** q and cursor are dropped when null. */
    @GET("api/v1/aptboxes/{id}/aptships/")
    Observable<Response<JsonObject>> getAptships(@Path("id") int id, @Query("q") String query,
                                                 @Query("ordering") String ordering, @Query("cursor") String cursor);

    @POST("api/v1/aptboxes/{id}/aptships/")
    Observable<Response<Aptship>> addMembership(@Path("id") int id, @Body JsonObject body);

    /**
     * The debt answer is left as a JsonObject, while profile and details edits below are parsed
     * into Aptship.
     */
    @POST("api/v1/aptboxes/{id}/aptships/{aptshipId}/debt/")
    Observable<Response<JsonObject>> addMembershipDebt(@Path("id") int id, @Path("aptshipId") int aptshipId,
                                                       @Body JsonObject body);

    @PATCH("api/v1/aptboxes/{id}/aptships/{aptshipId}/profile/")
    Observable<Response<Aptship>> updateMembershipProfile(@Path("id") int id, @Path("aptshipId") int aptshipId,
                                                          @Body JsonObject body);

    @PATCH("api/v1/aptboxes/{id}/aptships/{aptshipId}/share/")
    Observable<Response<JsonObject>> updateMembershipShare(@Path("id") int id, @Path("aptshipId") int aptshipId,
                                                           @Body JsonObject body);

    @PATCH("api/v1/aptboxes/{id}/aptships/{aptshipId}/details/")
    Observable<Response<Aptship>> updateMembershipDetails(@Path("id") int id, @Path("aptshipId") int aptshipId,
                                                          @Body JsonObject body);

    /**
     * Sends a cost that is not saved yet and answers it as the server would compute it;
     * calculateShares below takes the same body but answers the per-unit split as a JsonArray.
     */
    @POST("api/v1/aptboxes/{id}/costs/preview/")
    Observable<Response<AptboxCost>> previewCost(@Path("id") int id, @Body AptboxCost cost);

    @POST("api/v1/aptboxes/{id}/costs/calculate/")
    Observable<Response<JsonArray>> calculateShares(@Path("id") int id, @Body AptboxCost cost);

    @GET("api/v1/aptboxes/{id}/costs/{costId}/")
    Observable<Response<AptboxCost>> getCost(@Path("id") int id, @Path("costId") int costId);

    /**
     * Unlike the PATCH edits above, which take partial JsonObject bodies, this PUT sends the whole
     * AptboxCost.
     */
    @PUT("api/v1/aptboxes/{id}/costs/{costId}/")
    Observable<Response<AptboxCost>> updateCost(@Path("id") int id, @Path("costId") int costId, @Body AptboxCost cost);

    /**
     * Takes no body, because the ids in the path are enough.
     */
    @POST("api/v1/aptboxes/{id}/costs/{costId}/confirm/")
    Observable<Response<AptboxCost>> confirmCost(@Path("id") int id, @Path("costId") int costId);

    /**
     * With Response<Void> the body is dropped, so success is read from the status code only.
     */
    @DELETE("api/v1/aptboxes/{id}/costs/{costId}/")
    Observable<Response<Void>> deleteCost(@Path("id") int id, @Path("costId") int costId);

    /** mode: "wallet", "gateway" (with a gateway id) or "record". */
    @POST("api/v1/aptboxes/{id}/costs/{costId}/pay/")
    Observable<Response<CashinTypes>> payCost(@Path("id") int id, @Path("costId") int costId, @Body JsonObject body);

    /** A payment into the fund for a unit; mode as for payCost. */
    @POST("api/v1/aptboxes/{id}/cashins/")
    Observable<Response<CashinTypes>> cashIn(@Path("id") int id, @Body JsonObject body);

    /** A payment out of the fund to a unit; mode "record", "wallet" or "bank". */
    @POST("api/v1/aptboxes/{id}/cashouts/")
    Observable<Response<CashinTypes>> cashout(@Path("id") int id, @Body JsonObject body);

    /**
     * Same path and method as cashout, but the answer is parsed as CashoutResult instead of
     * CashinTypes.
     */
    @POST("api/v1/aptboxes/{id}/cashouts/")
    Observable<Response<CashoutResult>> addCashout(@Path("id") int id, @Body JsonObject body);

    @POST("api/v1/aptboxes/{id}/group-pay/")
    Observable<Response<GroupPayResult>> groupPay(@Path("id") int id, @Body JsonObject body);

    /**
     * Not tied to an aptbox id, unlike queryBill and payBill, which sit under one fund.
     */
    @POST("api/v1/bills/inquiry/")
    Observable<Response<BillResponse>> fetchBill(@Body JsonObject body);

    @POST("api/v1/aptboxes/{id}/bills/")
    Observable<Response<BillInfo>> queryBill(@Path("id") int id, @Body JsonObject body);

    /**
     * billId is a String, not an int like the other path ids.
     */
    @POST("api/v1/aptboxes/{id}/bills/{billId}/pay/")
    Observable<Response<BillInfo>> payBill(@Path("id") int id, @Path("billId") String billId, @Body JsonObject body);

    /**
     * A null paymentId is left out of the query.
     */
    @GET("api/v1/bills/{billId}/pay-url/")
    Observable<Response<JsonObject>> getBillPayUrl(@Path("billId") String billId, @Query("payment_id") String paymentId);

    /**
     * BankAccountApi.submitUnpaidItems sends one transaction per item here, and one ApiTransaction
     * is answered for the whole array.
     */
    @POST("api/v1/payment/transactions/")
    Observable<Response<ApiTransaction>> payUnpaidItems(@Body JsonArray items);

    @GET("api/v1/roscaboxes/{id}/")
    Observable<Response<Roscabox>> getRoscabox(@Path("id") int id);

    /**
     * A null query or cursor is left out of the URL; the paging map is built from the JsonObject
     * by RoscaboxApi.getRosShips.
     */
    @GET("api/v1/roscaboxes/{id}/rosships/")
    Observable<Response<JsonObject>> getRosShips(@Path("id") int id, @Query("q") String query, @Query("cursor") String cursor);

    /** mode: "wallet" or "gateway" (with a gateway id). */
    @POST("api/v1/roscaboxes/{id}/pay/")
    Observable<Response<PaymentResponse>> payRoscabox(@Path("id") int id, @Body JsonObject body);
}
