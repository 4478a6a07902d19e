/*
 * Wraps the transcript under the conversation key; fetchConversation passes the getConversation
 * result, which may be null, to its callback.
 */
package ir.brireto.cashbox.supportbot;

import com.google.gson.annotations.SerializedName;

/** Response body of {@code GET /api/v1/support-bot/conversation/}. */
public class ConversationResponse {
    @SerializedName("conversation")
    Conversation conversation;

    public Conversation getConversation() {
        return conversation;
    }
}
