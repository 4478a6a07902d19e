/*
 * Holds the stored transcript decoded from the conversation endpoint; getTurns returns a new empty
 * list when turns is absent, which SupportChat.restore treats as nothing to load.
 */
package ir.brireto.cashbox.supportbot;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** Backend-stored transcript. */
public class Conversation {
    @SerializedName("conversation_id")
    Integer conversationId;

    @SerializedName("turns")
    List<ChatTurn> turns;

    public Integer getConversationId() {
        return conversationId;
    }

    public List<ChatTurn> getTurns() {
        return turns != null ? turns : new ArrayList<>();
    }
}
