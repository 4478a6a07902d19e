/*
 * Holds the decoded answer of either ask endpoint, filled by Gson from the blocking response body
 * or from a stream's final event. parseFinal rejects it when answer is absent, and the getters
 * turn other missing fields into neutral defaults.
 */
package ir.brireto.cashbox.supportbot;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** Reply of the ask endpoints. */
public class AskResponse {
    @SerializedName("answer")
    String answer;

    @SerializedName("escalated")
    Boolean escalated;

    @SerializedName("human_notified")
    Boolean humanNotified;
    @SerializedName("outcome")
    String outcome;
    @SerializedName("escalation_reason")
    String escalationReason;
    @SerializedName("conversation_id")
    Integer conversationId;
    @SerializedName("tools_used")
    List<String> toolsUsed;

    public String getAnswer() {
        return answer != null ? answer : "";
    }

    public Integer getConversationId() {
        return conversationId;
    }

    public String getEscalationReason() {
        return escalationReason;
    }

    public String getOutcome() {
        return outcome;
    }

    /**
     * A missing list yields a new empty list on each call, so SupportChat can always take its size
     * for tool_calls_count.
     */
    public List getToolsUsed() {
        return toolsUsed != null ? toolsUsed : new ArrayList<>();
    }

    /**
     * Boolean.TRUE.equals makes a missing flag read as false instead of failing on unboxing null.
     */
    public boolean isEscalated() {
        return Boolean.TRUE.equals(escalated);
    }

    public boolean isHumanNotified() {
        return Boolean.TRUE.equals(humanNotified);
    }
}
