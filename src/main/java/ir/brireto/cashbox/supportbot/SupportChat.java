package ir.brireto.cashbox.supportbot;

import analytics.Analytics;
import app.res.ResourceIds2;

import android.os.SystemClock;

import ir.brireto.cashbox.MyApp;

import java.util.List;

/**
 * Controller for the support-bot chat: sends questions, follows the streamed
 * answer, restores the stored transcript and reports analytics. The
 * conversation state itself lives in the {@link SupportChatState} engine
 * ({@link #setEngine}).
 */
public final class SupportChat {

    /** Lifecycle callbacks the host activity forwards to its UI. */
    public interface SessionListener {
        /** Any observable session state changed — re-render the widget. */
        void onStateChanged();

        /** The answer text streamed so far. */
        void onPartialAnswer(String text);

        /** The backend rejected the session (401). */
        void onUnauthorized();
    }

    /**
     * Null after cancel(); every notification checks it first.
     */
    private SessionListener listener;

    private SupportChatState engine;

    private boolean asking;
    private boolean restoring;
    private long askStartMs;

    private int turnIndex;

    private SupportBotApi.CancelHandle askCall;
    private SupportBotApi.CancelHandle restoreCall;

    // Accumulated assistant text from the token stream.
    private String partialAnswer = "";

    /**
     * onAnswered sets this back to "escalated" and onFailed sets "failed"; the unauthorized path
     * leaves it unchanged.
     */
    private String status = "escalated";
    private String errorMessage;
    private boolean humanNotified;
    private boolean escalated;

    /** Listener for the token stream of the current ask. */
    private final SupportBotApi.StreamListener streamCallback = new SupportBotApi.StreamListener() {
        @Override
        public void onStart() {
            // A new turn starts from an empty partial.
            partialAnswer = "";
        }

        @Override
        public void onDelta(String buffer) {
            // Deltas that arrive after cancel() or after a terminal callback are dropped,
            // including the "" clears the API posts.
            if (!asking) return;
            partialAnswer = buffer;
            SessionListener l = listener;
            if (l != null) l.onPartialAnswer(buffer);
        }

        @Override
        public void onFinal(AskResponse response, boolean streamed, long firstDeltaMs) {
            // Clearing asking makes this the only terminal callback handled for an ask; a later
            // final or error is a no-op.
            if (!asking || engine == null) return;

            asking = false;
            partialAnswer = "";

            onAnswered(response, streamed, firstDeltaMs);
        }

        @Override
        public void onError(SupportBotApi.ApiError error) {
            // Ignore errors once the ask is no longer in flight.
            if (!asking) return;

            asking = false;
            partialAnswer = "";

            onFailed(error);
        }
    };

    /** The backend's detail for a 503 when it has one, otherwise the fallback. */
    static String errorDetail(SupportBotApi.ApiError error, String fallback) {
        // Example: 503 with detail "  busy " gives "busy"; 503 with a blank detail, or any other
        // status, gives the fallback.
        String detail = (error.httpStatus == 503 && error.detail != null && !error.detail.trim().isEmpty())
                ? error.detail.trim() : fallback;
        return detail;
    }

    private void notifyStateChanged() {
        SessionListener l = listener;
        if (l != null) l.onStateChanged();
    }

    /** Sets the engine this controller works on. */
    public void setEngine(SupportChatState engine) {
        this.engine = engine;
    }

    /**
     * Stops transport: cancels any in-flight ask (telling the engine the turn
     * is pending) and any restore fetch, and detaches the listener.
     */
    public void cancel() {
        // The engine is marked pending only when an ask was actually in flight.
        if (asking && askCall != null) {
            askCall.cancel();
            if (engine != null) engine.setPending();
        }
        if (restoring && restoreCall != null) restoreCall.cancel();
        asking = false;
        restoring = false;
        // After cancel() no callbacks reach the UI until setListener is called again.
        listener = null;
    }

    public boolean isAsking() {
        return asking;
    }

    public boolean isBusy() {
        return asking || restoring;
    }

    public boolean isEscalated() {
        return escalated;
    }

    public boolean isHumanNotified() {
        return humanNotified;
    }

    /** Whether the engine needs its transcript restored. */
    public boolean canRestore() {
        return engine != null && engine.needsLoad();
    }

    /**
     * The engine is updated before analytics and the state notification, so the re-render already
     * sees the answer.
     */
    void onAnswered(AskResponse response, boolean streamed, long firstDeltaMs) {
        if (engine == null) return;

        engine.addAssistantMessage(response.getAnswer());
        engine.setLastId(response.getConversationId());
        engine.updateSession(response.getOutcome(), response.isEscalated());

        humanNotified = response.isHumanNotified();
        escalated = response.isEscalated();
        status = "escalated";

        // getToolsUsed returns an empty list when the field is absent, so tool_calls_count is 0
        // then.
        List toolsUsed = response.getToolsUsed();

        // tool_calls_count is the length of tools_used; first_token_ms is 0
        // when the answer was not streamed.
        Analytics.EventProperties properties = Analytics.newProperties()
                .put("escalated", response.isEscalated())
                .put("tools_used", toolsUsed)
                .put("tool_calls_count", toolsUsed.size())
                .put("answer_ms", SystemClock.elapsedRealtime() - askStartMs)
                .put("first_token_ms", streamed ? firstDeltaMs : 0L)
                .put("streamed", streamed)
                .put("answer_length", response.getAnswer().length())
                .put("turn_index", turnIndex)
                .put("outcome", response.getOutcome())
                .put("human_notified", response.isHumanNotified());

        // When there is no reason the key is left out rather than sent as null.
        if (response.getEscalationReason() != null) {
            properties.put("escalation_reason", response.getEscalationReason());
        }

        Analytics.capture("support_bot_answered", properties);
        notifyStateChanged();
    }

    void onFailed(SupportBotApi.ApiError error) {
        if (engine != null) engine.updateSession("failed", false);

        Analytics.capture("support_bot_failed",
                Analytics.newProperties()
                        .put("error_kind", error.kind)
                        .put("status", error.httpStatus)
                        .put("answer_ms", SystemClock.elapsedRealtime() - askStartMs)
                        .put("turn_index", turnIndex));

        // errorMessage, escalated and status keep their previous values on this path.
        if (error.isUnauthorized()) {
            // The session is no longer valid: refresh the UI, then let the
            // listener handle the rejection.
            SessionListener l = listener;
            notifyStateChanged();
            if (l != null) l.onUnauthorized();
            return;
        }

        errorMessage = errorDetail(error, MyApp.getAppContext().getString(ResourceIds2.support_bot_error));

        // A failed turn counts as escalated.
        escalated = true;
        status = "failed";
        notifyStateChanged();
    }

    /**
     * Fetches the backend-stored transcript when the engine needs it and loads
     * it when it has turns.
     */
    public void restore() {
        // Only one restore runs at a time.
        if (engine == null || restoring || !engine.needsLoad()) return;

        restoring = true;
        notifyStateChanged();
        restoreCall = SupportBotApi.fetchConversation(conversation -> {
            // Runs on the main thread. close() runs on every completion, including a failed fetch;
            // history is loaded only when the transcript has turns.
            restoring = false;
            if (engine == null) return;
            engine.close();
            if (conversation != null && !conversation.getTurns().isEmpty()) {
                engine.loadHistory(conversation);

                Analytics.capture("support_bot_conversation_restored",
                        Analytics.newProperties()
                                .put("turns_count", conversation.getTurns().size()));
            }
            notifyStateChanged();
        });
    }

    /**
     * Sends a question. The answer streams and falls back to the blocking
     * endpoint when the stream fails.
     *
     * @param question     the question text (blank is ignored)
     * @param isSuggestion whether the question came from a suggestion chip
     */
    public void ask(String question, boolean isSuggestion) {
        // Null and whitespace-only questions are ignored, and only one ask runs at a time.
        String safeQuestion = question == null ? "" : question.trim();
        if (engine == null || safeQuestion.isEmpty() || asking) return;
        // A new question cancels an in-flight restore.
        if (restoring && restoreCall != null) {
            restoreCall.cancel();
            restoring = false;
            engine.close();
        }

        errorMessage = null;
        humanNotified = false;
        escalated = false;

        // Read before addUserMessage, so history, turn_index and is_followup describe the
        // conversation before this question.
        List<ChatTurn> history = engine.getRecentMessages();
        Integer conversationId = engine.getLastId();
        turnIndex = engine.countUserMessages();
        boolean followUp = !engine.hasNoMessages();

        engine.addUserMessage(safeQuestion);

        // Increments once per question sent; getTurnCount reports this counter.
        engine.incrementFailedAttempts();

        Analytics.capture("support_bot_question_asked", Analytics.newProperties()
                .put("turn_index", turnIndex)
                .put("question_length", safeQuestion.length())
                .put("is_suggestion", isSuggestion)
                .put("is_followup", followUp)
                .put("history_turns", history.size()));

        // The API posts onStart to the main thread, which clears partialAnswer again before any
        // delta arrives.
        asking = true;
        partialAnswer = "";
        askStartMs = SystemClock.elapsedRealtime();
        notifyStateChanged();
        askCall = SupportBotApi.askStream(new AskRequest(safeQuestion, conversationId, history), streamCallback);
    }

    public void setListener(SessionListener listener) {
        this.listener = listener;
    }

    public boolean canAsk() {
        return engine != null && engine.isDirty();
    }

    public int getTurnCount() {
        return engine == null ? 0 : engine.getFailedAttempts();
    }

    public String getStatus() {
        return status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getLastAnswer() {
        return engine == null ? null : engine.getSessionId();
    }

    /** The in-flight streamed answer so far (empty when nothing is streaming). */
    public String getPartialAnswer() {
        return partialAnswer;
    }
}
