package ek;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import api2.ApiClient;

import app.network.JsonHelper;

import bk.Roscabox;
import bk.RoscaboxOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import xi.AppSession;
import xi.EventHub;

/**
 * The requests of the rotating box screens. A loaded roscabox is kept in AppSession, where the
 * screens that open it by id look it up.
 */
public abstract class RoscaboxApi extends ApiClient {

    public static void getRoscabox(int roscaboxId, final ResponseCallback callback) {
        execute(AptboxApi.service().getRoscabox(roscaboxId), createRequestId(), new BaseCallback<Roscabox>() {
            @Override
            public void onSuccess(Roscabox roscabox) {
                if (roscabox != null)
                    AppSession.getInstance().putRoscabox(roscabox);
                callback.onSuccess(roscabox);
                // Screens still showing a box that has been closed are told to leave it.
                if (roscabox != null && roscabox.isClosed())
                    EventHub.getInstance().boxEvents().notifyClose();
            }

            @Override
            public void onFailure(Throwable t, int code) {
                callback.onFailure(t, code);
            }
        });
    }

    /**
     * Answers a map: "rosships" the page of options, "next_page_cursor" the cursor of the next page
     * or null on the last one.
     */
    public static void getRosShips(int roscaboxId, String query, String cursor, final ResponseCallback callback) {
        execute(AptboxApi.service().getRosShips(roscaboxId, query, cursor), createRequestId(), new BaseCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response) {
                ArrayList<RoscaboxOption> options = new ArrayList<>();
                for (JsonElement item : response.getAsJsonArray("results"))
                    options.add(JsonHelper.getGson().fromJson(item, RoscaboxOption.class));
                Map<String, Object> result = new HashMap<>();
                result.put("rosships", options);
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

    public static void payByGateway(int roscaboxId, int epmId, int gatewayId, ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("epm_id", epmId);
        body.addProperty("mode", "gateway");
        body.addProperty("gateway", gatewayId);
        execute(AptboxApi.service().payRoscabox(roscaboxId, body), createRequestId(), callback);
    }

    public static void payByWallet(int roscaboxId, int epmId, ResponseCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("epm_id", epmId);
        body.addProperty("mode", "wallet");
        execute(AptboxApi.service().payRoscabox(roscaboxId, body), createRequestId(), callback);
    }
}
