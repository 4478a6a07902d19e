package ir.brireto.cashbox.supportbot;

import com.google.gson.annotations.SerializedName;

/**
 * One message of a conversation, as sent in {@code history} and as returned
 * by the conversation endpoint.
 */
public class ChatTurn {
    @SerializedName("role")
    String role;

    @SerializedName("content")
    String content;

    /**
     * No-arg constructor so Gson can build instances from JSON.
     */
    public ChatTurn() {
    }

    public String getContent() {
        return content != null ? content : "";
    }

    public boolean isUser() {
        // Only the exact lowercase "user" role counts; anything else, including null, does not.
        return "user".equals(role);
    }

    public ChatTurn(String role, String content) {
        this.role = role;
        this.content = content;
    }
}
