package ek;

import com.google.gson.JsonObject;

import api2.ApiClient;

import app.network.JsonHelper;

import io.reactivex.rxjava3.core.Observable;

import ir.brireto.cashbox.models.HamyarAnswer;
import ir.brireto.cashbox.models.HamyarQuestion;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The hamyar questionnaire: whether the user has one to answer, its questions one after another,
 * and the answers.
 */
public abstract class HamyarRepository extends ApiClient {

    interface Service {
        @GET("api/v1/hamyar/status/")
        Observable<Response<JsonObject>> getStatus();

        @GET("api/v1/hamyar/questioners/{id}/question/")
        Observable<Response<HamyarQuestion>> getQuestion(@Path("id") int questionerId);

        @POST("api/v1/hamyar/questioners/{id}/answers/")
        Observable<Response<HamyarQuestion>> submitAnswer(@Path("id") int questionerId, @Body JsonObject body);
    }

    private static Service service;

    private static synchronized Service service() {
        if (service == null)
            service = JsonHelper.getInstance().create(Service.class);
        return service;
    }

    /**
     * Answers a map: "questioner_id" (an Integer, or null when there is nothing to answer) and
     * "in_progress" (a Boolean: the answers are being looked at).
     */
    public static void checkStatus(final ResponseCallback callback) {
        execute(service().getStatus(), createRequestId(), new BaseCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response) {
                Map<String, Object> result = new HashMap<>();
                result.put("questioner_id", response.has("questioner_id") && !response.get("questioner_id").isJsonNull()
                        ? response.get("questioner_id").getAsInt() : null);
                result.put("in_progress", response.has("in_progress") && response.get("in_progress").getAsBoolean());
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Throwable t, int code) {
                callback.onFailure(t, code);
            }
        });
    }

    /** The first question not answered yet, or null. */
    public static void getQuestion(int questionerId, ResponseCallback callback) {
        execute(service().getQuestion(questionerId), createRequestId(), callback);
    }

    /** Answers the next question, or null when the questionnaire is done. */
    public static void submitAnswer(int questionerId, int questionId, HamyarAnswer answer, ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("question", questionId);
        body.addProperty("choice", answer.getId());
        execute(service().submitAnswer(questionerId, body), createRequestId(), callback);
    }
}
