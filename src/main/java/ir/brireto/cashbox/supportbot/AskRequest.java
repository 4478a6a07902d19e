/*
 * Carries one question as the JSON body of both ask endpoints; Gson writes each field under its
 * annotated snake_case key.
 */
package ir.brireto.cashbox.supportbot;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Body posted to the ask endpoints. */
public class AskRequest {
    @SerializedName("question")
    final String question;

    @SerializedName("conversation_id")
    final Integer conversationId;

    @SerializedName("history")
    final List<ChatTurn> history;

    /**
     * SupportChat passes history as the engine's recent messages taken before the new question is
     * added, so the question itself travels only in question.
     */
    AskRequest(String question, Integer conversationId, List history) {
        this.question = question;
        this.conversationId = conversationId;
        this.history = history;
    }
}
