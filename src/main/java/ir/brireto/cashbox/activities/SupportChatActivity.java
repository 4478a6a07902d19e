/*
 * Runs one support-bot chat screen over the shared SupportChatState. Each change from the
 * SupportChat session rebuilds the list of rows from the stored messages plus the session's live
 * state, such as partial answer, error, escalation and failure. The typed draft is kept in the
 * shared state, so it survives reopening. A close event with turn counts and time open is logged
 * once, whether the user leaves by back, the close label, a followed link or the escalation
 * dialog.
 */
package ir.brireto.cashbox.activities;

import app.activity.BaseActivity;

import app.adapters.ChatAdapter;

import analytics.Analytics;

import app.dialog.SupportDialog;

import res.Layouts;
import res.Strings;

import app.util.AppUtils;
import app.util.DeepLinkParser;

import app.databinding.AbstractSearchBinding;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.brireto.cashbox.supportbot.LinkHelper;
import ir.brireto.cashbox.supportbot.SupportChat;
import ir.brireto.cashbox.supportbot.SupportChatState;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversational surface of the support bot. The transcript lives in the
 * shared {@link SupportChatState}, so reopening the chat shows the earlier turns.
 */
public class SupportChatActivity extends BaseActivity implements ChatAdapter.ChatListener {

    private AbstractSearchBinding binding;
    private ChatAdapter adapter;
    private SupportChatState supportBot;
    /**
     * Each activity has its own session over the shared bot. The session is released in onDestroy
     * while the transcript stays in SupportChatState.
     */
    private final SupportChat chatSession = new SupportChat();

    /**
     * elapsedRealtime start point, used for seconds_open in the close event.
     */
    private long startTime;
    /** Set once the closing event has been logged, so it is logged only once. */
    private boolean chatClosed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, Layouts.activitySupportChat);
        setContentView(binding.getRoot());
        applyDarkStatusBar(this);

        supportBot = SupportChatState.getInstance();
        startTime = SystemClock.elapsedRealtime();

        String source = getIntent().getStringExtra("support_chat_source");
        // Opens without the extra are reported with the source "menu".
        Analytics.capture("support_bot_opened", Analytics.newProperties().put("source", source == null ? "menu" : source));

        adapter = new ChatAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Rows stack from the bottom, so a short conversation sits near the input.
        layoutManager.setStackFromEnd(true);
        binding.resultList.setLayoutManager(layoutManager);
        binding.resultList.setAdapter(adapter);

        setupInput();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeChat();
            }
        });

        binding.firstLabel.setOnClickListener((v) -> closeChat());

        chatSession.setListener(new SupportChat.SessionListener() {
            @Override
            public void onPartialAnswer(String notice) {
                // An empty notice rebuilds all rows. When the last relevant row is the one
                // hasPendingBotQuestion looks for, only that row's streaming text is updated in
                // place.
                if (notice.isEmpty()) {
                    refreshChat();
                } else if (hasPendingBotQuestion()) {
                    adapter.updateStreamingText(notice);
                    scrollToLatest();
                } else {
                    refreshChat();
                }
            }

            @Override
            public void onUnauthorized() {
                AppUtils.logout(getActivityContext());
            }

            @Override
            public void onStateChanged() {
                refreshChat();
            }
        });

        chatSession.setEngine(supportBot);
        refreshChat();
        // restore runs when there are no stored messages yet or the session says it can restore.
        // Otherwise the rows built by refreshChat are used as they are.
        if (supportBot.getMessages().isEmpty() || chatSession.canRestore()) {
            chatSession.restore();
        }
    }

    // region ---- session -------------------------------------------------

    /** True when a row of type 0 comes after the last row of type 1 or 2. */
    private boolean hasPendingBotQuestion() {
        // Walks from the last row back; the first row of type 0, 1 or 2 decides the result, and a
        // list with none of them gives false.
        for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
            int type = adapter.getItemViewType(i);
            if (type == 0) return true;
            if (type == 2 || type == 1) return false;
        }
        return false;
    }

    private void setupInput() {
        binding.queryInput.setText(supportBot.getDraft());
        // Places the cursor after the restored draft.
        binding.queryInput.setSelection(binding.queryInput.getText().length());
        binding.queryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, including the clear in sendUserMessage, is saved as the draft, and
                // the send button state is recomputed.
                supportBot.setDraft(s.toString());
                updateSendState();
            }
        });
        binding.queryInput.setOnEditorActionListener((v, actionId, event) -> {
            // Sends on the IME send action or on an Enter key-down. Returning true only then
            // consumes the event, so other editor actions keep their default handling.
            boolean send = actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
            if (send) sendUserMessage();
            return send;
        });
        binding.secondLabel.setOnClickListener((v) -> sendUserMessage());
    }

    private void sendUserMessage() {
        String query = binding.queryInput.getText().toString().trim();
        if (query.isEmpty() || chatSession.isBusy()) {
            return;
        }
        // Clearing the input before ask empties the saved draft through the text watcher.
        binding.queryInput.setText("");
        chatSession.ask(query, false);
    }

    /** Rebuilds the rendered conversation from the transcript and session state. */
    private void refreshChat() {
        adapter.setItems(buildMessageList());
        updateSendState();
        scrollToLatest();
    }

    /** Scrolls to the last row once the list has handled the update. */
    private void scrollToLatest() {
        if (adapter.getItemCount() > 0) {
            // Posted so the scroll runs after the list has taken the new items, when the last
            // position exists.
            binding.resultList.post(() -> binding.resultList.scrollToPosition(adapter.getItemCount() - 1));
        }
    }

    /** Expands the transcript and session state into display rows. */
    private List buildMessageList() {
        List messages = new ArrayList<>();
        // The greeting is always the first row and uses turn index -1.
        messages.add(ChatAdapter.ChatItem.text(getString(Strings.supportGreeting), true, -1));
        // Counts user messages seen so far. Each bot row gets the index of the latest user
        // message, clamped to 0. For user, bot, user, bot the bot rows get 0 and 1, and a bot
        // message before any user message also gets 0.
        int answeredIndex = -1;

        for (SupportChatState.ChatMessage message : supportBot.getMessages()) {
            if (message.user) {
                answeredIndex += 1;
                messages.add(ChatAdapter.ChatItem.header(message.text));
            } else {
                messages.add(ChatAdapter.ChatItem.text(message.text, true, Math.max(answeredIndex, 0)));
            }
        }

        if (chatSession.isAsking()) {
            String quickText = chatSession.getPartialAnswer();
            // While asking, an empty partial answer shows a divider row, and otherwise the partial
            // text is added as a row.
            messages.add(quickText.isEmpty()
                    ? ChatAdapter.ChatItem.divider()
                    : ChatAdapter.ChatItem.text(quickText, false, Math.max(answeredIndex, 0)));
        }

        // Three suggestion captions appear only on an empty transcript when the session is idle.
        if (supportBot.getMessages().isEmpty() && !chatSession.isBusy()) {
            messages.add(ChatAdapter.ChatItem.caption(getString(Strings.supportSuggestionFirst)));
            messages.add(ChatAdapter.ChatItem.caption(getString(Strings.supportSuggestionSecond)));
            messages.add(ChatAdapter.ChatItem.caption(getString(Strings.supportSuggestionThird)));
        }

        if (chatSession.getErrorMessage() != null) {
            messages.add(ChatAdapter.ChatItem.heading(chatSession.getErrorMessage()));
        }
        if (chatSession.isEscalated()) {
            messages.add(ChatAdapter.ChatItem.subheading(getString(Strings.supportEscalationHint)));
        }
        if ("failed".equals(chatSession.getStatus())) {
            messages.add(ChatAdapter.ChatItem.retry());
        }

        return messages;
    }

    private void updateSendState() {
        // Send needs an idle session and non-whitespace text. When disabled, the button is dimmed
        // to 0.45 alpha and the input is locked while busy.
        boolean canSend = !chatSession.isBusy() && !binding.queryInput.getText().toString().trim().isEmpty();
        binding.secondLabel.setEnabled(canSend);
        binding.secondLabel.setAlpha(canSend ? 1.0f : 0.45f);
        binding.queryInput.setEnabled(!chatSession.isBusy());
    }

    private void closeChat() {
        logChatClosed();
        finish();
    }

    private void logChatClosed() {
        // Close can be reached from back, the label, links, the dialog and onDestroy. This flag
        // keeps the event to a single capture per activity.
        if (chatClosed) {
            return;
        }
        chatClosed = true;
        Analytics.capture("support_bot_closed",
                Analytics.newProperties()
                        .put("turns_count", supportBot.getMessages().size())
                        .put("asked_count", chatSession.getTurnCount())
                        .put("last_outcome", chatSession.getLastAnswer())
                        .put("was_escalated", chatSession.isEscalated())
                        .put("seconds_open", (SystemClock.elapsedRealtime() - startTime) / 1000));
    }

    @Override
    protected void onDestroy() {
        // Logs only when the activity is really finishing, so a teardown without finishing, such
        // as a configuration change, does not log.
        if (isFinishing()) {
            logChatClosed();
        }
        // The session is cancelled on every destroy, while the transcript stays in
        // SupportChatState.
        chatSession.cancel();
        super.onDestroy();
    }

    // endregion

    // region ---- ChatListener ---------------------------------------------

    @Override
    public void onOptionSelected(String query) {
        // Options are ignored while a question is in progress, like typed messages.
        if (chatSession.isBusy()) {
            return;
        }
        chatSession.ask(query, true);
    }

    @Override
    public void onActionClicked(String url, int turnIndex) {
        DeepLinkParser.Route route = LinkHelper.resolveTarget(url);
        // External targets open in the browser and leave the chat open. Internal routes are logged
        // with the turn index, close the chat and then navigate.
        if (!route.isInternal()) {
            LinkHelper.openInBrowser(getActivityContext(), url);
            return;
        }
        Analytics.capture("support_bot_link_followed", Analytics.newProperties().put("turn_index", turnIndex));
        closeChat();
        LinkHelper.openLink(getActivityContext(), route);
    }

    @Override
    public void onRetryClicked() {
        // The turn index is the last asked turn, clamped to 0. Dismissing the escalation dialog in
        // any way closes the chat.
        Analytics.capture("support_bot_escalation_accepted",
                Analytics.newProperties()
                        .put("reason", chatSession.getStatus())
                        .put("turn_index", Math.max(chatSession.getTurnCount() - 1, 0)));
        SupportDialog dialog = SupportDialog.createBotEscalation(getActivityContext());
        dialog.setOnDismissListener((d) -> closeChat());
        dialog.show();
    }

    // endregion
}
