/*
 * Holds one support chat's in-memory state for the current user's token: the message list, the
 * draft text, a session id, the last conversation id, a failed-attempt count and closed, pending
 * and dirty flags. getInstance replaces the shared instance whenever the current token differs
 * from the one it was built for, so another user, or no user, starts from an empty chat.
 * loadHistory refills the messages from a Conversation. getRecentMessages turns the tail into
 * role/content turns, and needsLoad tells callers whether history still has to be fetched.
 */
package ir.brireto.cashbox.supportbot;

import ir.brireto.cashbox.models.User;

import app.network2.ModelManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SupportChatState {

    public static final class ChatMessage {
        public final boolean user;
        public final String text;

        ChatMessage(boolean user, String text) {
            this.user = user;
            this.text = text;
        }

    }

    private static SupportChatState instance;

    private final String token;
    private Integer lastId;
    private boolean closed;
    private boolean dirty;

    private boolean pending;

    private String sessionId;

    private final List<ChatMessage> messages = new ArrayList<>();

    private String draft = "";

    private int failedAttempts;

    /**
     * An absent user or token maps to the empty string, so the token compared in getInstance is
     * never null.
     */
    private static String currentToken() {
        User user = ModelManager.getInstance().getUser();
        String token = user == null ? null : user.getToken();
        return token == null ? "" : token;
    }

    /**
     * Synchronized so two threads cannot each build a replacement instance for the same token
     * change.
     */
    public static synchronized SupportChatState getInstance() {
        String token = currentToken();
        if (instance == null || !instance.token.equals(token)) {
            instance = new SupportChatState(token);
        }
        return instance;
    }

    private SupportChatState(String token) {
        this.token = token;
    }

    void addAssistantMessage(String text) {
        messages.add(new ChatMessage(false, text));
    }

    void addUserMessage(String text) {
        messages.add(new ChatMessage(true, text));
    }

    int getFailedAttempts() {
        return failedAttempts;
    }

    Integer getLastId() {
        return lastId;
    }

    public String getDraft() {
        return draft;
    }

    String getSessionId() {
        return sessionId;
    }

    /**
     * Callers get a read-only view that is not a copy, so it still shows messages added later.
     */
    public List<ChatMessage> getMessages() {
        return Collections.unmodifiableList(messages);
    }

    List<ChatTurn> getRecentMessages() {
        // Only the last six messages, as role/content turns
        List<ChatTurn> recent = new ArrayList<>();
        // With 9 messages start is 3 and indices 3 to 8 are returned; with 4 messages start is 0
        // and all of them are returned.
        int start = Math.max(0, messages.size() - 6);
        for (int i = start; i < messages.size(); i++) {
            ChatMessage m = messages.get(i);
            recent.add(new ChatTurn(m.user ? "user" : "assistant", m.text));
        }
        return recent;
    }

    public boolean hasNoMessages() {
        return messages.isEmpty();
    }

    void setPending() {
        this.pending = true;
    }

    /**
     * With closed set and pending cleared, needsLoad returns false even while the message list is
     * empty.
     */
    void close() {
        this.closed = true;
        this.pending = false;
    }

    int countUserMessages() {
        int count = 0;
        for (ChatMessage m : messages) if (m.user) count++;
        return count;
    }

    void incrementFailedAttempts() {
        failedAttempts++;
    }

    void updateSession(String sessionId, boolean dirty) {
        this.sessionId = sessionId;
        // OR-ed in, so once any update marks the state dirty it stays dirty; nothing in this class
        // resets it.
        this.dirty |= dirty;
    }

    void loadHistory(Conversation chat) {
        messages.clear();
        for (ChatTurn t : chat.getTurns()) {
            messages.add(new ChatMessage(t.isUser(), t.getContent()));
        }
        // A null conversation id keeps the previous lastId instead of erasing it.
        if (chat.getConversationId() != null) {
            lastId = chat.getConversationId();
        }
    }

    void setLastId(Integer lastId) {
        if (lastId != null) {
            this.lastId = lastId;
        }
    }

    public void setDraft(String draft) {
        this.draft = draft == null ? "" : draft;
    }

    boolean needsLoad() {
        // True while a load is pending, or for a chat that is still open and has no messages yet.
        return pending || (messages.isEmpty() && !closed);
    }

    boolean isDirty() {
        return dirty;
    }

}
