/*
 * Part of the backend stand-in (see BackendServer): the support bot. It has no model behind it: each
 * question gets one fixed answer that says so, and the turns are kept as the user's conversation.
 * There is no streamed ask (ask/stream/ answers 404), so the app falls back to the blocking ask/.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.Store.num;
import static backend.Store.str;

final class SupportBotRoutes {

    private SupportBotRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("POST", "api/v1/support-bot/ask/", call -> {
            String question = str(call.obj(), "question");
            if (question == null || question.trim().isEmpty()) {
                throw new BackendServer.HttpError(400, "The question is empty.");
            }
            JsonObject conversation = conversationOf(store, call.userId());
            if (conversation == null) {
                conversation = new JsonObject();
                conversation.addProperty("owner", call.userId());
                conversation.add("turns", new JsonArray());
                store.insert("support_conversations", conversation);
            }
            String answer = "The support bot of this test backend has no answers of its own. "
                    + "Your question was received: " + question.trim();
            JsonArray turns = conversation.getAsJsonArray("turns");
            turns.add(turn("user", question.trim()));
            turns.add(turn("assistant", answer));

            JsonObject reply = new JsonObject();
            reply.addProperty("answer", answer);
            reply.addProperty("escalated", false);
            reply.addProperty("human_notified", false);
            reply.addProperty("outcome", "answered");
            reply.add("escalation_reason", null);
            reply.addProperty("conversation_id", conversation.get("id").getAsInt());
            reply.add("tools_used", new JsonArray());
            return reply;
        });
        server.route("GET", "api/v1/support-bot/conversation/", call -> {
            JsonObject conversation = conversationOf(store, call.userId());
            JsonObject reply = new JsonObject();
            if (conversation == null) {
                reply.add("conversation", null);
            } else {
                JsonObject body = new JsonObject();
                body.addProperty("conversation_id", conversation.get("id").getAsInt());
                body.add("turns", conversation.getAsJsonArray("turns"));
                reply.add("conversation", body);
            }
            return reply;
        });
    }

    private static JsonObject conversationOf(Store store, int userId) {
        List<JsonObject> found = store.where("support_conversations", c -> num(c, "owner", -1) == userId);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private static JsonObject turn(String role, String content) {
        JsonObject turn = new JsonObject();
        turn.addProperty("role", role);
        turn.addProperty("content", content);
        return turn;
    }
}
