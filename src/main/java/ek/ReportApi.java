package ek;

import com.google.gson.JsonObject;

import api2.ApiClient;

import app.network.JsonHelper;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Reports of a building fund: the server prepares a report file under a name, its status turns to
 * "SUCCESS" when it is ready, and then it can be downloaded.
 */
public abstract class ReportApi extends ApiClient {

    interface Service {
        @POST("api/v1/aptboxes/{id}/reports/")
        Observable<Response<JsonObject>> requestReport(@Path("id") int aptboxId);

        @GET("api/v1/reports/{name}/status/")
        Observable<Response<JsonObject>> getReportStatus(@Path("name") String name);

        @GET("api/v1/reports/{name}/download/")
        Observable<Response<ResponseBody>> downloadReport(@Path("name") String name);
    }

    private static Service service;

    private static synchronized Service service() {
        if (service == null)
            service = JsonHelper.getInstance().create(Service.class);
        return service;
    }

    /** Answers the name of the report the server starts preparing. */
    public static void requestReport(int aptboxId, final ResponseCallback callback) {
        execute(service().requestReport(aptboxId), createRequestId(), new BaseCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response) {
                callback.onSuccess(response.get("name").getAsString());
            }

            @Override
            public void onFailure(Throwable t, int code) {
                callback.onFailure(t, code);
            }
        });
    }

    /** Answers {"status": ...}, "SUCCESS" once the file is ready. */
    public static void getReportStatus(String name, ResponseCallback callback) {
        execute(service().getReportStatus(name), createRequestId(), callback);
    }

    /** Answers the response whose body is the report file. */
    public static void downloadReport(String name, final ResponseCallback callback) {
        execute(service().downloadReport(name), createRequestId(), new BaseCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                callback.onSuccess(Response.success(body));
            }

            @Override
            public void onFailure(Throwable t, int code) {
                callback.onFailure(t, code);
            }
        });
    }
}
