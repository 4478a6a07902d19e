/*
 * Shows one loan demand of a fund and lets the viewer vote, comment or write notes, cancel or
 * reject, and start a loan grant. onCreate wires the views, reads the fund, demand and event ids
 * from the intent and calls refresh; DemandRefreshCallback then calls bindDetail, which rebuilds
 * every section from the LoanDemandDetail held in demand. Refresh, glance, score, vote and comment
 * requests each bump their own sequence counter, and their callbacks return early unless the
 * counter still matches, so only the newest response of each kind is applied. Successful votes,
 * comments and dialog actions end in refresh, reading the demand again from the server.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.activity.BaseActivity;

import app.res.R;

import app.util.AppUtils;
import app.util.PersianDateUtils;
import app.util.DisplayUtils;
import app.util.IntentNavigator;
import app.util.JalaliDateUtils;
import app.util.KeyboardUtils;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;

import api2.ApiClient;
import api2.ZenmetecApi;

import analytics.Analytics;

import app.databinding.BaseDetailBinding2;

import app.dialog.LoadingDialog;

import app.zenmetec.dialogs.LoanDemandCancelDialog;

import app.network.JsonHelper;

import app.ui.MemberGlanceRenderer;
import app.ui.MentionPicker;
import app.ui.TransferTrackingBinder;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;

import ir.brireto.cashbox.models.zenmetec.LoanDemand;
import ir.brireto.cashbox.models.zenmetec.LoanDemandDetail;
import ir.brireto.cashbox.models.zenmetec.MemberProfile;
import ir.brireto.cashbox.models.zenmetec.MemberScore;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;
import ir.brireto.cashbox.models.zenmetec.TransferTracking;

import java.util.ArrayList;
import java.util.List;

public class LoanDemandDetailActivity extends BaseActivity {

    /**
     * binding, fundId, eventId, demand and refreshSeq, together with bindDetail, showError, isGone
     * and scrollToFocusedEvent, are package-private because DemandRefreshCallback reads and calls
     * them directly.
     */
    BaseDetailBinding2 binding;

    /**
     * Clamped to at least 0 by readExtras; refresh refuses to send a request while it is 0 and
     * shows an invalid-summary empty state.
     */
    int fundId;
    private int demandId;
    /**
     * Event to scroll to after a load; 0 means none. scrollToFocusedEvent sets it back to 0 once
     * used.
     */
    int eventId;

    // Event row currently highlighted in the timeline
    private int focusedEventId;

    /**
     * Last bound detail; null before the first successful load and after resetState. Most handlers
     * return early while it is null.
     */
    LoanDemandDetail demand;
    // "managers" or "member"
    private String audience = "managers";

    private MentionPicker mentionPicker;

    // 0 idle, 1 loading, 2 loaded, 3 failed
    private int glanceState = 0;

    /**
     * Keeps the glance failure analytics event to one per demand; resetState clears it.
     */
    private boolean glanceFailureLogged;

    /**
     * Keeps the glance viewed analytics event to one per demand; resetState clears it.
     */
    private boolean glanceViewed;

    /**
     * Incremented by each glance or score request and by resetState, so responses for an older
     * request or a previous demand are dropped.
     */
    private int glanceSeq;
    private int scoreSeq;
    /**
     * Date filter used by the last score request; null makes the next bindMemberRecord fetch the
     * score again.
     */
    private String scoreCacheKey;

    // 0 none, 1 agree, 2 disagree
    private int pendingStance = 0;

    /**
     * True while a vote request is in flight; it blocks new votes and clears, and disables the
     * vote controls.
     */
    private boolean submitting;

    /**
     * Hides the loading and empty views, re-enables pull-to-refresh and then rebinds every
     * section. The section binders in turn refresh the dependent controls (refreshVotingUi,
     * updateVoteButtons, updateSubmitButton) from the new demand.
     */
    final void bindDetail(LoanDemandDetail demand) {
        binding.shimmer.setVisibility(View.GONE);
        binding.emptyText.setVisibility(View.GONE);
        binding.retryButton.setVisibility(View.GONE);
        binding.swipeRefresh.setEnabled(true);
        binding.content.setVisibility(View.VISIBLE);
        bindHeader(demand);
        bindMemberRecord(demand);
        bindManagers(demand);
        bindEvents(demand);
        bindPermissions(demand);
        bindLoan(demand);
        bindActions(demand);
    }

    /**
     * Missing extras read as 0. A negative fund id also becomes 0, which refresh treats as
     * invalid.
     */
    private void readExtras(Intent in) {
        fundId = Math.max(0, in.getIntExtra("EMPID", 0));
        demandId = in.getIntExtra("ldd_demand_id", 0);
        eventId = in.getIntExtra("ldd_event_id", 0);
    }

    /**
     * Used when the intent names a different fund or demand. Bumping every sequence counter makes
     * every in-flight callback for the old demand ignore its response, and the busy flags are
     * cleared so the new demand starts with enabled controls. It needs mentionPicker, which exists
     * only after onCreate.
     */
    private void resetState() {
        demand = null;
        focusedEventId = 0;
        glanceSeq++;
        scoreSeq++;
        commentSeq++;
        voteSeq++;
        cartableBusy = false;
        submitting = false;
        commentPosting = false;
        glanceState = 0;
        glanceFailureLogged = false;
        glanceViewed = false;
        scoreCacheKey = null;
        pendingStance = 0;
        audience = "managers";

        binding.reasonInput.setText("");
        binding.commentInput.setText("");
        mentionPicker.reset();
        binding.content.setVisibility(View.GONE);
        // Scrolled back to the top so the new demand starts at its header.
        binding.scrollView.scrollTo(0, 0);
    }

    /**
     * Called by DemandRefreshCallback. With nothing loaded, 403 and 404 show the gone message with
     * no retry; any other code, including 0 for a null body, shows the generic message with retry.
     * Example: code 404 gives err_ld_detail_gone and hides retry, code 500 gives err_ld_detail
     * with retry.
     */
    final void showError(int code) {
        // A loaded demand stays on screen; the failure only shows a toast
        if (demand != null) {
            AppUtils.showErrorToast(getActivityContext(), getString(R.string.err_ld_detail));
            return;
        }
        boolean gone = code == 403 || code == 404;
        showEmptyState(gone ? R.string.err_ld_detail_gone : R.string.err_ld_detail, !gone);
    }

    final boolean isGone() {
        return isFinishing() || isDestroyed();
    }

    /**
     * Only opens the confirmation step: target 1 shows the agree box and 2 the disagree box.
     * submitAgree or submitDisagree send the request later; analytics reads previous_stance from
     * the current demand.
     */
    private void startVote(int target) {
        if (submitting || demand == null) return;
        Analytics.capture(
                "loan_demand_vote_started", buildAnalyticsParams(demand,
                        target == 1 ? "agree" : "disagree"));
        pendingStance = target;
        refreshVotingUi();
        // The keyboard is shown in a post so it opens after refreshVotingUi has made the reason
        // box visible.
        if (target == 2) {
            binding.reasonInput.requestFocus();
            final LoanDemandDetailActivity self = this;
            binding.reasonInput.post(() -> KeyboardUtils.showKeyboard(self.binding.reasonInput));
        }
    }

    /**
     * Shows the member's name at once, then fetches the profile. Success sets glanceState to 2 and
     * renders the profile against the requested amount; a failure or a null profile goes to
     * onGlanceFailed. The seq check drops responses superseded by a newer glance load or by
     * resetState.
     */
    private void loadMemberGlance(final LoanDemandDetail demand, final View glance) {
        final int seq = ++glanceSeq;
        glanceState = 1;
        MemberGlanceRenderer.showName(glance, demand.getMemberName());

        ZenmetecApi.getMemberProfile(fundId, demand.getPoolshipId(),
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        onProfileLoaded((MemberProfile) response);
                    }

                    @Override
                    public void onFailure(Throwable err, int code) {
                        super.onFailure(err, code);
                        if (seq != glanceSeq || isGone()) return;
                        onGlanceFailed(demand, glance, code);
                    }

                    public void onProfileLoaded(MemberProfile profile) {
                        if (seq != glanceSeq || isGone()) return;
                        if (profile == null) {
                            onGlanceFailed(demand, glance, 0);
                            return;
                        }
                        glanceState = 2;
                        MemberGlanceRenderer.showProfile(glance, profile, demand.getAmount());
                        // The viewed event is logged once per demand, on the first successful
                        // load.
                        if (glanceViewed) {
                            return;
                        }
                        glanceViewed = true;
                        Analytics.capture(
                                "loan_demand_member_glance_viewed",
                                Analytics.newProperties().put("fund_id", fundId)
                                        .put("demand_id", demand.getId())
                                        .put("has_loans",
                                                profile.getLoans().getCount() > 0)
                                        .put("has_overdue",
                                                profile.getRepayment().getOverdueCount() > 0));
                    }
                });
    }

    /**
     * State 3 lets the next bindMemberRecord retry the load. The status property is null when code
     * is 0, as for a null profile.
     */
    private void onGlanceFailed(final LoanDemandDetail demand, final View glance, int code) {
        glanceState = 3;
        MemberGlanceRenderer.showFailed(glance, demand.getMemberName());
        if (glanceFailureLogged) {
            return;
        }
        glanceFailureLogged = true;
        Analytics.capture(
                "loan_demand_member_glance_failed", Analytics.newProperties()
                        .put("fund_id", fundId).put("demand_id", demand.getId())
                        .put("status", code > 0 ? Integer.valueOf(code) : null));
    }

    /**
     * The dialog gets whether the viewer is the requester and the source "cartable". cartableBusy
     * disables the cancel button between onStart and onFinished, and a successful action reloads
     * both the demand list and this detail.
     */
    private void showCartableDialog() {
        if (demand == null || cartableBusy) return;
        new LoanDemandCancelDialog(this, fundId, demand.getId(), demand.getViewer().isRequester(),
                "cartable",
                new LoanDemandCancelDialog.LoanDemandCallback() {
                    @Override
                    public void onStart() {
                        cartableBusy = true;
                        updateSubmitButton();
                    }

                    @Override
                    public void onFinished(boolean successful) {
                        // Cleared before the isGone check, so the flag is reset even when the
                        // activity is finishing.
                        cartableBusy = false;
                        if (isGone()) {
                            return;
                        }
                        updateSubmitButton();
                        if (!successful) {
                            return;
                        }
                        MpLoanDemandsActivity.refreshIfZenmetec(fundId);
                        refresh();
                    }
                }).show();
    }

    /**
     * Finishes the instance returned by MpLoanDemandsActivity.getInstance, if any, before opening
     * the demand list for this fund.
     */
    private void openFundDetail() {
        if (MpLoanDemandsActivity.getInstance() != null) {
            MpLoanDemandsActivity.getInstance().finish();
        }
        IntentNavigator.openLoanDemands(getActivityContext(), fundId, 2);
    }

    /**
     * demand is captured in snapshot so analytics and callbacks use the demand that was voted on,
     * even if a refresh replaces the field meanwhile. voteSeq marks this request, and resetState
     * bumps it so a reply for an old demand is ignored.
     */
    private void submitAgree() {
        final LoanDemandDetail snapshot = demand;
        if (snapshot == null || submitting) return;

        final int seq = ++voteSeq;
        submitting = true;
        refreshVotingUi();

        ZenmetecApi.likeLoanDemand(fundId, snapshot.getId(), new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                onAgreed((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable err, int code) {
                super.onFailure(err, code);
                if (seq != voteSeq || isGone()) return;
                onVoteFailed(snapshot, "agree", err);
            }

            public void onAgreed(JsonObject res) {
                if (seq != voteSeq || isGone()) return;
                onVoteRecorded(snapshot, "agree", 0, R.string.str_ld_vote_agreed);
            }
        });
    }

    /**
     * A blank reason sends nothing; refreshVotingUi also keeps the submit button disabled in that
     * case. The trimmed reason is sent and its length is logged on success.
     */
    private void submitDisagree() {
        final LoanDemandDetail snapshot = demand;
        if (snapshot == null || submitting) return;

        final String reason = binding.reasonInput.getText().toString().trim();
        if (reason.isEmpty()) return;

        final int seq = ++voteSeq;
        submitting = true;
        refreshVotingUi();
        KeyboardUtils.hideKeyboard(binding.reasonInput);

        ZenmetecApi.addLoanDemandObjection(fundId, snapshot.getId(), reason,
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        onDisagreed((LoanDemandDetail.Event) response);
                    }

                    @Override
                    public void onFailure(Throwable err, int code) {
                        super.onFailure(err, code);
                        if (seq != voteSeq || isGone()) return;
                        onVoteFailed(snapshot, "disagree", err);
                    }

                    public void onDisagreed(LoanDemandDetail.Event res) {
                        if (seq != voteSeq || isGone()) return;
                        onVoteRecorded(snapshot, "disagree", reason.length(),
                                R.string.str_ld_vote_disagreed);
                    }
                });
    }

    private void onVoteRecorded(
            final LoanDemandDetail snapshot, String stance, int reasonLen, int confirmId) {
        // submitting is cleared before clearComment, which returns early while it is set; the
        // stance and reason are then emptied and the detail is reloaded to show the new vote.
        submitting = false;
        Analytics.capture(
                "loan_demand_vote_recorded",
                buildAnalyticsParams(snapshot, stance).put("reason_length", reasonLen));
        AppUtils.showSuccessToast(getActivityContext(), getString(confirmId));
        clearComment();
        refresh();
    }

    // A refusal from the server carries a "detail" message; anything else is a generic failure.
    private void onVoteFailed(final LoanDemandDetail snapshot, String stance, Throwable err) {
        submitting = false;
        String refusal = AppUtils.extractErrorField(err, "detail");
        Analytics.capture(
                "loan_demand_vote_failed", Analytics.newProperties().put("fund_id", fundId)
                        .put("demand_id", snapshot.getId()).put("stance", stance)
                        .put("refused", refusal != null));
        if (refusal == null) {
            AppUtils.showErrorToast(getActivityContext(), getString(R.string.err_ld_vote));
            // The reason and stance are kept for a retry
            refreshVotingUi();
            return;
        }
        // A refusal shows the server's own text, discards the draft stance and reason, and reloads
        // the detail.
        AppUtils.showErrorToast(getActivityContext(), refusal);
        clearComment();
        refresh();
    }

    /**
     * previous_stance comes from the demand passed in, which for votes is the snapshot taken
     * before the request.
     */
    private Analytics.EventProperties buildAnalyticsParams(LoanDemandDetail demand, String stance) {
        return Analytics.newProperties().put("fund_id", fundId)
                .put("demand_id", demand.getId())
                .put("stance", stance)
                .put("previous_stance", demand.getViewer().getStance());
    }

    // A clear is not an edit; it never reaches the server.
    private void clearComment() {
        // While a vote is in flight the draft is kept; refreshVotingUi disables both cancel
        // buttons then as well.
        if (submitting) return;
        pendingStance = 0;
        binding.reasonInput.setText("");
        KeyboardUtils.hideKeyboard(binding.reasonInput);
        refreshVotingUi();
    }

    /**
     * Blank messages are not sent. Mentions are the poolship ids selected in mentionPicker. An
     * audience of "managers" makes the entry a note and anything else a comment, which is only
     * reported to analytics.
     */
    private void postComment() {
        if (demand == null || commentPosting) return;
        final String message = binding.commentInput.getText().toString().trim();
        if (message.isEmpty()) return;

        final LoanDemandDetail snapshot = demand;
        final LoanDemandDetail.Viewer viewer = snapshot.getViewer();
        // This local shadows the field and is null when the viewer cannot choose an audience, so
        // no audience is sent then.
        String audience = viewer.canNote() ? LoanDemandDetailActivity.this.audience : null;
        final List mentions = mentionPicker.getSelectedPoolshipIds();

        final String authorType = "managers".equals(audience) ? "note" : "comment";
        final String authorRole = viewer.isRequester()
                ? "requester" : "manager";

        // commentSeq drops replies from a superseded post or a previous demand; commentPosting
        // disables the send button meanwhile.
        final int seq = ++commentSeq;
        commentPosting = true;
        updateCommentButton();

        ZenmetecApi.addLoanDemandComment(fundId, snapshot.getId(), message, audience, mentions,
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        onCommentPosted((LoanDemandDetail.Event) response);
                    }

                    @Override
                    public void onFailure(Throwable err, int code) {
                        super.onFailure(err, code);
                        if (seq != commentSeq || isGone()) return;
                        commentPosting = false;
                        updateCommentButton();
                        // A rejected mention reloads the detail so the candidates are current
                        String refused = AppUtils.extractErrorField(err, "message");
                        // Example: status 400 with a message containing "mention" shows
                        // err_mentions and reloads; any other status or message shows err_ld_send
                        // and keeps the draft.
                        if (code == 400 && refused != null && refused.contains("mention")) {
                            AppUtils.showErrorToast(
                                    getActivityContext(), getString(R.string.err_mentions));
                            refresh();
                            return;
                        }
                        AppUtils.showErrorToast(
                                getActivityContext(), getString(R.string.err_ld_send));
                    }

                    public void onCommentPosted(LoanDemandDetail.Event res) {
                        if (seq != commentSeq || isGone()) return;
                        commentPosting = false;
                        Analytics.capture(
                                "loan_demand_comment_posted", Analytics.newProperties()
                                        .put("fund_id", fundId).put("demand_id", snapshot.getId())
                                        .put("author", authorRole)
                                        .put("kind", authorType)
                                        .put("audience_offered", viewer.canNote())
                                        .put("length", message.length()));
                        if (!mentions.isEmpty()) {
                            Analytics.capture(
                                    "loan_mention_sent",
                                    Analytics.newProperties().put("fund_id", fundId)
                                            .put("demand_id", snapshot.getId())
                                            .put("count", mentions.size())
                                            .put("kind", authorType)
                                            .put("author", authorRole));
                        }
                        // No toast when audience is null, that is when the viewer cannot write
                        // notes.
                        if ("managers".equals(audience)) {
                            AppUtils.showSuccessToast(
                                    getActivityContext(), getString(R.string.str_ld_note_saved));
                        } else if ("member".equals(audience)) {
                            AppUtils.showSuccessToast(
                                    getActivityContext(), getString(R.string.str_comment_sent));
                        }
                        // Input and mentions are cleared only on success, so a failed post can be
                        // sent again as it is.
                        binding.commentInput.setText("");
                        mentionPicker.reset();
                        updateCommentButton();
                        refresh();
                    }
                });
    }

    /**
     * Incremented by each refresh and compared by DemandRefreshCallback, so only the newest detail
     * request updates the screen.
     */
    int refreshSeq;
    private int commentSeq;
    private int voteSeq;

    private boolean commentPosting;

    /**
     * True between the cancel dialog's onStart and onFinished; it blocks reopening the dialog and
     * disables the cancel button.
     */
    private boolean cartableBusy;

    /**
     * Rows are found by the event id tag set in bindEvents. If no row has that id nothing is
     * highlighted, but eventId is still consumed.
     */
    final void scrollToFocusedEvent() {
        if (eventId == 0 || demand == null) return;
        final int id = eventId;
        // Consumed once, so a later refresh does not scroll again
        eventId = 0;

        View row = binding.eventsContainer.findViewWithTag(id);
        if (row == null) {
            return;
        }

        // Only one row stays highlighted: the previously focused row loses its background when a
        // different event is focused.
        if (focusedEventId != 0 && focusedEventId != id) {
            View stale = binding.eventsContainer.findViewWithTag(focusedEventId);
            if (stale != null) stale.setBackground(null);
        }
        focusedEventId = id;
        row.setBackgroundColor(colorOf(R.color.str_zenmetec_accent_faint));
        Analytics.capture(
                "loan_demand_event_focused", Analytics.newProperties().put("loan_demand_id", demand.getId())
                        .put("event_id", id));

        // Offset of the row inside the scroll view
        int top = 0;
        // getTop is relative to the direct parent, so the offsets are summed up the chain until
        // the scroll view. Example: a row at 40 inside a container at 300 gives 340.
        for (View v = row; v != null && v != binding.scrollView; v = (View) v.getParent()) {
            top += v.getTop();
        }
        // Centers the row in the viewport
        int pad = Math.max((binding.scrollView.getHeight() - row.getHeight()) / 2, 0);
        // Example: viewport 1000 and row 200 give pad 400; with top 340 the target is -60, clamped
        // to 0.
        binding.scrollView.smoothScrollTo(0, Math.max(0, top - pad));
    }

    /**
     * Rebuilds the timeline from scratch on every bind. Each row is tagged with its event id for
     * scrollToFocusedEvent, and the row matching focusedEventId keeps its highlight across
     * refreshes.
     */
    private void bindEvents(LoanDemandDetail demand) {
        ViewGroup timeline = binding.eventsContainer;
        timeline.removeAllViews();
        List<LoanDemandDetail.Event> events = demand.getEventsInOrder();

        // An empty list shows one padded placeholder text instead of rows.
        if (events.isEmpty()) {
            TextView empty = new AppCompatTextView(this);
            empty.setText(R.string.str_ld_no_events);
            empty.setTextColor(colorOf(R.color.str_tab_unselected));
            empty.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.text_small));
            empty.setGravity(Gravity.START);
            int p = DisplayUtils.dpToPx(12.0F);
            empty.setPadding(p, p, p, p);
            timeline.addView(empty);
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        for (LoanDemandDetail.Event e : events) {
            View row = inflater.inflate(R.layout._row_ld_event, timeline, false);
            bindEvent(row, e, demand);
            row.setTag(e.getId());
            if (focusedEventId != 0 && e.getId() == focusedEventId) {
                row.setBackgroundColor(colorOf(R.color.str_zenmetec_accent_faint));
            }
            timeline.addView(row);
        }
    }

    private void bindEvent(View row, LoanDemandDetail.Event ev, LoanDemandDetail demand) {
        LoanDemandDetail.Viewer v = demand.getViewer();
        String kind = ev.getKind();

        TextView text = row.findViewById(R.id.flow_event_text);
        text.setText(eventText(this, ev, v, demand.getMemberName()));

        TextView badge = row.findViewById(R.id.flow_event_badge);
        styleEventBadge(badge, ev);

        // mutate gives this row's dot its own drawable state, so tinting one row does not recolor
        // others that share the same background.
        row.findViewById(R.id.flow_event_dot).getBackground().mutate().setColorFilter(
                colorOf(eventColor(kind)), PorterDuff.Mode.SRC_IN);

        // created is used when it is non-empty, otherwise createdAt; an unparsable date leaves the
        // date blank.
        PersianDateUtils.SimpleDate parsed = PersianDateUtils.parseSlashDate(
                TextUtils.isEmpty(ev.getCreated()) ? ev.getCreatedAt() : ev.getCreated());
        String date = parsed == null ? "" : PersianDateUtils.formatFullDate(parsed);

        // The actor's name is shown next to the date, except on comments and manager-only entries
        String name = ev.getActorName() == null ? "" : ev.getActorName().trim();
        boolean named = !name.isEmpty() && !"cmt".equals(kind) && !ev.isForManagersOnly();
        TextView date_tv = row.findViewById(R.id.flow_event_date);
        // Example: date and name give str_ld_event_by; a name with no date shows just the name; an
        // unnamed event shows the date alone, and the line hides when that is empty.
        date_tv.setText(named ? date.isEmpty() ? name : getString(R.string.str_ld_event_by, date,
                name) : date);
        date_tv.setVisibility(date_tv.length() == 0 ? View.GONE : View.VISIBLE);

        // Mentions are labeled relative to the demand's requester and the viewer; the line hides
        // when mentionsText returns null.
        CharSequence mentions = mentionsText(this, ev.getMentions(),
                demand.getPoolshipId(), v.getPoolshipId());
        TextView mentions_tv = row.findViewById(R.id.flow_event_mentions);
        mentions_tv.setVisibility(mentions == null ? View.GONE : View.VISIBLE);
        mentions_tv.setText(mentions);

        styleNoteBox(row.findViewById(R.id.flow_event_note), ev);

        TransferTracking tracking = TransferTracking.of(ev.getTransfer());
        // The click action is null when no TransferTracking could be built; otherwise it logs the
        // stage and the viewer's role.
        TransferTrackingBinder.bindTransfer(
                row.findViewById(R.id.flow_event_transfer), tracking, R.string.str_ld_tracking,
                tracking == null ? null : () -> Analytics.capture(
                        "loan_demand_transfer_tracking_opened",
                        Analytics.newProperties()
                                .put("fund_id", fundId)
                                .put("demand_id", demand.getId())
                                .put("stage", tracking.stage)
                                .put("viewer", viewerRole(v))));
    }

    /**
     * A badge appears for manager-only events and for rejections. When both hold, manager-only
     * wins for text, colors and the gold icon, while the bold type of a rejection is still
     * applied.
     */
    private void styleEventBadge(TextView badge, LoanDemandDetail.Event ev) {
        String kind = ev.getKind();
        boolean managersOnly = ev.isForManagersOnly();
        boolean rejected = "rej".equals(kind);

        badge.setVisibility(managersOnly || rejected ? View.VISIBLE : View.GONE);
        if (!managersOnly && !rejected) return;

        badge.setText(managersOnly ? R.string.str_ld_badge_managers : R.string.str_ld_badge_rejected);
        badge.setTextColor(colorOf(managersOnly ? R.color.str_zenmetec_accent : R.color.str_state_red));
        badge.getBackground().mutate().setColorFilter(
                colorOf(managersOnly ? R.color.str_zenmetec_surface_raised : R.color.str_state_red_bg),
                PorterDuff.Mode.SRC_IN);

        int iconStart = managersOnly ? R.drawable.ic_member_tier_gold : 0;
        badge.setCompoundDrawablesRelativeWithIntrinsicBounds(iconStart, 0, 0, 0);
        if (rejected) {
            badge.setTypeface(ResourcesCompat.getFont(this, R.font.bold));
        }
    }

    /**
     * Grant is offered to managers on an open demand. The cancel button shows on an open demand to
     * managers or the requester, labeled cancel for the requester and reject otherwise; the hint
     * shows only for managers who are not the requester.
     */
    private void bindActions(LoanDemandDetail demand) {
        LoanDemandDetail.Viewer viewer = demand.getViewer();
        boolean open = demand.isOpen();

        binding.grantButton.setVisibility(open && viewer.isManager() ? View.VISIBLE : View.GONE);

        boolean canChange = open && (viewer.isManager() || viewer.isRequester());
        binding.cancelDemandButton.setVisibility(canChange ? View.VISIBLE : View.GONE);
        binding.cancelDemandButton.setText(viewer.isRequester() ? R.string.str_ld_cancel : R.string.str_ld_reject);

        boolean grantable = canChange && viewer.isManager() && !viewer.isRequester();
        binding.managerActionHint.setVisibility(grantable ? View.VISIBLE : View.GONE);

        binding.allDemandsButton.setVisibility(viewer.isManager() ? View.VISIBLE : View.GONE);
        updateSubmitButton();
    }

    private void bindPermissions(LoanDemandDetail demand) {
        LoanDemandDetail.Viewer viewer = demand.getViewer();
        binding.commentSection.setVisibility(viewer.canComment() ? View.VISIBLE : View.GONE);
        binding.audienceSection.setVisibility(viewer.canNote() ? View.VISIBLE : View.GONE);
        // Mention candidates are replaced on every bind, so the picker follows the latest detail.
        mentionPicker.setCandidates(demand.getMentionCandidates());
        updateVoteButtons();
    }

    /**
     * Only managers see the glance, and only when the demand has a positive poolship id. The
     * profile is not loaded again while loading or loaded, so refreshes reuse it; the score
     * reloads when the fund's date filter differs from the last requested key.
     */
    private void bindMemberRecord(final LoanDemandDetail demand) {
        View glance = binding.memberGlance;
        boolean show = demand.getViewer().isManager() && demand.getPoolshipId() > 0;
        glance.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            return;
        }
        glance.findViewById(R.id.transfer_tracking).setOnClickListener(v -> {
            Analytics.capture(
                    "loan_demand_member_record_opened", Analytics.newProperties().put("fund_id", fundId)
                            .put("demand_id", demand.getId())
                            .put("poolship_id", demand.getPoolshipId())
                            .put("glance_loaded", glanceState == 2));
            IntentNavigator.openMemberRecord(getActivityContext(), fundId, demand.getPoolshipId());
        });
        // Loads when idle or after a failure
        if (glanceState == 0 || glanceState == 3) {
            loadMemberGlance(demand, glance);
        }
        // The score is fetched again whenever the date filter changed
        boolean calendarChanged = !JalaliDateUtils.getDateFilter(fundId)
                .equals(scoreCacheKey);
        if (calendarChanged) {
            loadScore(demand, glance);
        }
    }

    private void loadScore(final LoanDemandDetail demand, final View glance) {
        final int seq = ++scoreSeq;
        // The key is stored before the request so a bind during loading does not fetch again; the
        // score area is first shown with empty values.
        final String key = scoreCacheKey = JalaliDateUtils.getDateFilter(fundId);
        MemberGlanceRenderer.showScore(glance, null, 0, null);

        ZenmetecApi.getMemberScore(fundId, demand.getPoolshipId(),
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        onScoreLoaded((MemberScore.SingleResponse) response);
                    }

                    @Override
                    public void onFailure(Throwable err, int code) {
                        super.onFailure(err, code);
                        // Only the current request for the current key clears it; a failure after
                        // a newer request or a filter change leaves the key alone.
                        if (seq != scoreSeq || !key.equals(scoreCacheKey)) return;
                        // Unkeyed, so the next bind fetches again.
                        scoreCacheKey = null;
                    }

                    public void onScoreLoaded(MemberScore.SingleResponse res) {
                        if (seq != scoreSeq || isGone() || res == null) {
                            return;
                        }
                        MemberGlanceRenderer.showScore(
                                glance, res.getResult(), res.getMembersCount(),
                                JalaliDateUtils.formatDateWithPrefix(
                                        getActivityContext(), res.getStartDate(), res.getStartDateJalali()));
                    }
                });
    }

    /**
     * Shows progress in one of three ways, then sends the request with a new refreshSeq so older
     * responses are ignored. Example: with a demand loaded only the swipe spinner shows; on the
     * error screen the retry button becomes a disabled loading label; otherwise the shimmer shows.
     */
    private void refresh() {
        // fundId is 0 for a missing or negative extra; no request is sent and retry is hidden.
        if (fundId <= 0) {
            showEmptyState(R.string.err_ld_summary_invalid, false);
            return;
        }
        final int seq = ++refreshSeq;
        if (demand != null) {
            binding.swipeRefresh.setRefreshing(true);
        } else if (binding.retryButton.getVisibility() == View.VISIBLE) {
            binding.retryButton.setText(R.string.str_ld_loading);
            binding.retryButton.setEnabled(false);
        } else {
            // First load: empty state is hidden & shimmer is shown instead
            binding.emptyText.setVisibility(View.GONE);
            binding.shimmer.setVisibility(View.VISIBLE);
        }
        ZenmetecApi.getLoanDemandDetail(fundId, demandId, new DemandRefreshCallback(this, seq));
    }

    /**
     * connected controls both the retry button and pull-to-refresh, so the gone and invalid states
     * offer no reload. The retry label and enabled state are restored after refresh changed them.
     */
    private void showEmptyState(int rid, boolean connected) {
        binding.shimmer.setVisibility(View.GONE);
        binding.content.setVisibility(View.GONE);
        binding.emptyText.setVisibility(View.VISIBLE);
        binding.emptyText.setText(rid);
        binding.retryButton.setVisibility(connected ? View.VISIBLE : View.GONE);
        binding.retryButton.setText(R.string.str_state_retry);
        binding.retryButton.setEnabled(true);
        binding.swipeRefresh.setRefreshing(false);
        binding.swipeRefresh.setEnabled(connected);
    }

    private void bindHeader(LoanDemandDetail ld) {
        LoanDemandDetail.Viewer viewer = ld.getViewer();

        binding.amountText.setText(getString(
                R.string.str_ld_amount_value, NumberFormatUtils.formatAmountArabic(ld.getAmount())));

        // stateColors returns label, background color and text color in that order, hence index 2
        // for the text and 1 for the background tint.
        int[] state = stateColors(ld.getState());
        binding.stateText.setText(state[0]);
        binding.stateText.setTextColor(colorOf(state[2]));
        binding.stateText.getBackground().mutate().setColorFilter(
                colorOf(state[1]), PorterDuff.Mode.SRC_IN);

        // Managers see the member's name, others the fund's name; an empty name leaves just the
        // installment count.
        String who = viewer.isManager() ? ld.getMemberName() : ld.getZenmetecName();
        String installments = getString(R.string.str_zenmetec_installments_count, ld.getNumRepayments());
        binding.subtitleText.setText(TextUtils.isEmpty(who) ? installments : getString(R.string.str_ld_header_subtitle, installments, who));

        LoanDemand.Priority priority = LoanDemand.Priority.of(ld.getPriority());
        // A null priority hides the line.
        binding.priorityText.setVisibility(priority == null ? View.GONE : View.VISIBLE);
        if (priority != null) {
            binding.priorityText.setText(getString(R.string.str_ld_priority_line,
                    getString(priority.label()), getString(priority.need())));
        }

        List guarantors = new ArrayList<>();
        for (LoanDemand.ProposedGuarantor g : ld.getProposedGuarantors()) {
            guarantors.add(PersianTextHelper.orDefaultText(this, g.getName()));
        }
        binding.guarantorsText.setVisibility(guarantors.isEmpty() ? View.GONE : View.VISIBLE);
        if (!guarantors.isEmpty()) {
            binding.guarantorsText.setText(getString(R.string.str_ld_guarantors_line,
                    TextUtils.join(getString(R.string.str_and), guarantors)));
        }

        // The registrar line needs both the manager flag and a non-empty name; the requester gets
        // a you-form of it.
        boolean createdByManager = ld.isRegisteredByManager() && !TextUtils.isEmpty(ld.getRegistrarName());
        binding.registrarText.setVisibility(createdByManager ? View.VISIBLE : View.GONE);
        if (createdByManager) {
            binding.registrarText.setText(getString(viewer.isRequester() ? R.string.str_ld_registered_by_manager_you : R.string.str_ld_registered_by_manager, ld.getRegistrarName()));
        }

        String description = ld.getDescription() == null ? "" : ld.getDescription().trim();
        binding.descriptionCard.setVisibility(description.isEmpty() ? View.GONE : View.VISIBLE);
        if (!description.isEmpty()) {
            binding.descriptionText.setText(getString(viewer.isRequester() ? R.string.str_ld_description_you : R.string.str_ld_description_of_member, description));
        }
    }

    // Label, background color and text color for a demand state
    private static int[] stateColors(String state) {
        if (LoanDemand.State.ACCEPTED.getValue().equals(state)) {
            return new int[]{R.string.str_state_accepted, R.color.str_state_green_bg, R.color.str_state_green};
        }
        if (LoanDemand.State.REJECTED.getValue().equals(state)) {
            return new int[]{R.string.str_state_rejected, R.color.str_state_red_bg, R.color.str_state_red};
        }
        if (LoanDemand.State.CANCELED.getValue().equals(state)) {
            return new int[]{R.string.str_state_canceled, R.color.str_zenmetec_surface_raised, R.color.str_zenmetec_accent};
        }
        if (LoanDemand.State.ASSESS.getValue().equals(state)) {
            return new int[]{R.string.str_ld_state_assess, R.color.str_state_amber_bg, R.color.str_state_amber};
        }
        // Any other state, including null or unknown values, is shown as pending.
        return new int[]{R.string.str_ld_state_pending, R.color.str_state_amber_bg, R.color.str_state_amber};
    }

    /**
     * Only managers see the section. Example: 3 agree and 1 disagree of 5 managers fill
     * str_ld_split_line with 3, 1, 5; with no disagreement str_ld_decisions_line gets 3 and 5.
     */
    private void bindManagers(LoanDemandDetail demand) {
        boolean canSee = demand.getViewer().isManager();
        binding.managersSection.setVisibility(canSee ? View.VISIBLE : View.GONE);
        if (!canSee) {
            return;
        }

        int agree = demand.agreeCount();
        int disagree = demand.disagreeCount();
        int total = demand.getManagers().size();

        binding.decisionsText.setText(disagree > 0
                ? getString(R.string.str_ld_split_line, agree, disagree, total)
                : getString(R.string.str_ld_decisions_line, agree, total));

        binding.decisionsStatusText.setText(demand.isOpen() ? R.string.str_ld_since : R.string.str_ld_decided);

        binding.managerChips.removeAllViews();
        for (LoanDemandDetail.Manager manager : demand.getManagers()) {
            binding.managerChips.addView(createManagerChip(manager));
        }
        binding.managerChips.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        // The viewer's own vote controls are rebuilt together with the section.
        refreshVotingUi();
    }

    /**
     * Agreed wins over objected if both are set; a waiting manager gets the neutral colors and
     * normal weight, and a missing name shows a dash.
     */
    private TextView createManagerChip(LoanDemandDetail.Manager m) {
        String name = TextUtils.isEmpty(m.getName()) ? "—" : m.getName();
        int label = R.string.str_ld_chip_waiting;
        int bg = R.color.str_zenmetec_surface_raised;
        int fg = R.color.str_zenmetec_accent;
        if (m.isAgreed()) {
            label = R.string.str_ld_chip_agreed;
            bg = R.color.str_state_green_bg;
            fg = R.color.str_state_green;
        } else if (m.isObjected()) {
            label = R.string.str_ld_chip_objected;
            bg = R.color.str_state_amber_bg;
            fg = R.color.str_state_amber;
        }

        androidx.appcompat.widget.AppCompatTextView chip = new androidx.appcompat.widget.AppCompatTextView(this);
        chip.setText(getString(label, name));
        chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_small));
        chip.setTextColor(colorOf(fg));
        chip.setBackgroundResource(R.drawable.sh_pill_inactive);
        chip.getBackground().mutate().setColorFilter(
                colorOf(bg), PorterDuff.Mode.SRC_IN);
        int hPad = DisplayUtils.dpToPx(10.0F);
        int vPad = DisplayUtils.dpToPx(4.0F);
        chip.setPadding(hPad, vPad, hPad, vPad);
        if (m.isAgreed() || m.isObjected()) {
            chip.setTypeface(ResourcesCompat.getFont(this, R.font.bold));
        }
        return chip;
    }

    private void setAudience(String next) {
        // Not changed while a comment is being posted
        if (next.equals(audience) || commentPosting) return;
        audience = next;
        Analytics.capture("loan_demand_comment_audience_changed", Analytics.newProperties()
                .put("fund_id", fundId).put("demand_id", demandId).put("audience", next));
        // Restyles the audience toggle, hints and send button for the new audience.
        updateVoteButtons();
    }

    private boolean isNoteAudience() {
        // Notes apply only when the viewer may write them; otherwise a stored "managers" audience
        // is ignored.
        return demand != null && demand.getViewer().canNote() && "managers".equals(audience);
    }

    /**
     * Maps an event kind code to a dot color; null and unknown kinds get the neutral color.
     */
    public static int eventColor(String kind) {
        if ("acc".equals(kind) || "pay".equals(kind) || "lik".equals(kind)) return R.color.str_state_green;
        if ("rej".equals(kind)) return R.color.str_state_red;
        if ("dis".equals(kind)) return R.color.str_state_amber;
        if ("cmt".equals(kind)) return R.color.str_zenmetec_primary;
        if ("mnt".equals(kind)) return R.color.str_zenmetec_text_secondary;
        return R.color.str_zenmetec_neutral;
    }

    /**
     * who and actor differ only in the fallback used when the actor name is blank. For a
     * requester's comment, a requester viewer sees the you-form; others see the actor name, or
     * member when the name is blank and member is not null.
     */
    public static String eventText(Context ctx, LoanDemandDetail.Event ev, LoanDemandDetail.Viewer viewer, String member) {
        String kind = ev.getKind();
        String name = ev.getActorName() == null ? "" : ev.getActorName().trim();
        // Fallback labels when the event has no actor name
        String who = name.isEmpty() ? ctx.getString(R.string.str_event_actor) : name;
        String actor = name.isEmpty() ? ctx.getString(R.string.str_name_member) : name;

        // Checked before the switch, which throws on a null String.
        if (kind == null) {
            return ctx.getString(R.string.str_event_unknown);
        }

        switch (kind) {
            case "acc":
                return ctx.getString(R.string.str_event_accept);
            case "cmt":
                if (ev.isActorRequester())
                    return viewer.isRequester() ? ctx.getString(R.string.str_event_comment_says_you) : ctx.getString(R.string.str_event_comment_says, name.isEmpty() && member != null ? member : name);
                return ctx.getString(viewer.canNote() ? R.string.str_event_comment_asks : R.string.str_event_comment_says, who);
            case "cnl":
                return ctx.getString(viewer.isRequester()
                        ? R.string.str_event_cancel_you
                        : R.string.str_event_cancel);
            case "crt":
                return ctx.getString(R.string.str_event_create);
            case "dis":
                return ctx.getString(R.string.str_event_disagree, actor);
            case "edt":
                return ctx.getString(R.string.str_event_edit);
            case "lik":
                return ctx.getString(R.string.str_event_lik, actor);
            case "mnt":
                return ctx.getString(R.string.str_event_mnt, who);
            case "ntf":
                return ctx.getString(R.string.str_event_note);
            case "pay":
                return ctx.getString(R.string.str_event_pay);
            case "rej":
                return ctx.getString(R.string.str_event_reject);
            default:
                return ctx.getString(R.string.str_event_unknown);
        }
    }

    // The requester's mention is listed first; the viewer's own mention is highlighted.
    public static CharSequence mentionsText(
            Context ctx, List mentions,
            int requesterPid, int viewerPid) {
        // A mention whose poolship id equals the requester's fills the first part, at most once;
        // all others are joined into a second part. The viewer's own mention is replaced by the
        // self label. Example: the requester, A and B give the you-template, the joiner, then the
        // others-template with A and B. No mentions give null.
        List<CharSequence> named = new ArrayList<>();

        CharSequence you = null;
        for (LoanDemandDetail.Mention m : (List<LoanDemandDetail.Mention>) mentions) {
            CharSequence label = m.getPoolshipId() == viewerPid ? selfMentionText(ctx) : m.getName();
            if (m.getPoolshipId() == requesterPid) {
                // Once, even were one id ever listed twice.
                if (you == null) you = label;
            } else {
                named.add(label);
            }
        }
        if (you == null && named.isEmpty()) return null;

        SpannableStringBuilder text = new SpannableStringBuilder();
        if (you != null) {
            text.append(TextUtils.expandTemplate(ctx.getText(R.string.str_event_mentions_you), you));
        }
        if (!named.isEmpty()) {
            if (you != null) text.append(ctx.getText(R.string.str_mentions_joiner));
            text.append(TextUtils.expandTemplate(ctx.getText(R.string.str_event_mentions_others),
                    joinNames(ctx, named)));
        }
        return text;
    }

    /**
     * Example: [A] gives A; [A, B] gives str_and_last with A and B; [A, B, C] joins A and B with
     * the separator, then adds C through str_and_last. An empty list fails at get(0); mentionsText
     * only calls it with at least one name.
     */
    private static CharSequence joinNames(Context ctx, List<CharSequence> names) {
        if (names.size() == 1) return names.get(0);
        SpannableStringBuilder all = new SpannableStringBuilder(names.get(0));
        for (int i = 1; i < names.size() - 1; i++) {
            all.append(ctx.getText(R.string.str_list_separator)).append(names.get(i));
        }
        return TextUtils.expandTemplate(ctx.getText(R.string.str_and_last), all, names.get(names.size() - 1));
    }

    private static String viewerRole(LoanDemandDetail.Viewer viewer) {
        return viewer.isRequester() ? "requester" : "manager";
    }

    /**
     * Bold, primary-colored label that stands in for the viewer's own name in mention lines.
     */
    private static CharSequence selfMentionText(Context ctx) {
        SpannableString self = new SpannableString(ctx.getString(R.string.str_event_mention_self));
        self.setSpan(new StyleSpan(Typeface.BOLD), 0, self.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        self.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.str_zenmetec_primary)), 0, self.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return self;
    }

    /**
     * A rejection always shows the box: without a note a plain no-reason message in small text,
     * with one a bold red heading and the note on the next line. Other kinds show the box only for
     * a non-blank note, with a background chosen by kind, and unlisted kinds show it unboxed.
     */
    private void styleNoteBox(TextView noteBox, LoanDemandDetail.Event ev) {
        String kind = ev.getKind();
        String note = ev.getNote() == null ? "" : ev.getNote().trim();

        if ("rej".equals(kind)) {
            noteBox.setVisibility(View.VISIBLE);
            if (note.isEmpty()) {
                styleAsPlain(noteBox, getString(R.string.str_ld_reject_no_reason));
                noteBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_small));
                return;
            }
            SpannableStringBuilder boxed = new SpannableStringBuilder(getString(R.string.str_ld_reject_reason));
            boxed.setSpan(new StyleSpan(Typeface.BOLD), 0, boxed.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            boxed.setSpan(new ForegroundColorSpan(colorOf(R.color.str_state_red)), 0, boxed.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styleBox(noteBox, R.drawable.sh_ld_reject_note_bg, boxed.append('\n').append(note));
            return;
        }

        noteBox.setVisibility(note.isEmpty() ? View.GONE : View.VISIBLE);
        if (note.isEmpty()) return;

        if ("mnt".equals(kind)) {
            styleBox(noteBox, R.drawable.sh_ld_note_bg, note);
        } else if ("cmt".equals(kind) || "lik".equals(kind)) {
            styleBox(noteBox, R.drawable.sh_ld_comment_bg, note);
        } else if ("dis".equals(kind)) {
            styleBox(noteBox, R.drawable.sh_ld_disagree_bg, note);
        } else {
            styleAsPlain(noteBox, note);
        }
    }

    /**
     * Background and padding are cleared as well as color and text, so the plain look carries
     * nothing over from a boxed style.
     */
    private void styleAsPlain(TextView noteBox, CharSequence text) {
        noteBox.setBackground(null);
        noteBox.setPadding(0, 0, 0, 0);
        noteBox.setTextColor(colorOf(R.color.str_tab_unselected));
        noteBox.setText(text);
    }

    /**
     * 10dp padding on every side inside the kind's background drawable.
     */
    private void styleBox(TextView noteBox, int background, CharSequence text) {
        int pad = DisplayUtils.dpToPx(10.0F);
        noteBox.setBackgroundResource(background);
        noteBox.setPadding(pad, pad, pad, pad);
        noteBox.setTextColor(colorOf(R.color.str_zenmetec_text_secondary));
        noteBox.setText(text);
    }

    /**
     * The card shows only for a positive loan id; without an amount a plain recorded text is used.
     * A click opens the loan detail with source "loan_demand".
     */
    private void bindLoan(LoanDemandDetail demand) {
        Integer loanId = demand.getLoanId();
        boolean show = loanId != null && loanId > 0;
        binding.loanCard.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            return;
        }
        Long amount = demand.getLoanAmount();
        binding.loanText.setText(amount == null ? getString(R.string.str_ld_loan_recorded) : getString(R.string.str_ld_loan_recorded_with_amount, NumberFormatUtils.formatAmountArabic(amount)));
        binding.loanCard.setOnClickListener(v -> {
            Analytics.capture(
                    "loan_opened_from_demand", Analytics.newProperties().put("fund_id", fundId)
                            .put("demand_id", demand.getId()).put("loan_id", loanId)
                            .put("viewer", viewerRole(demand.getViewer())));
            IntentNavigator.openLoanDetailDefault(getActivityContext(), fundId, loanId, false, "loan_demand");
        });
    }

    /**
     * Styles the comment composer for the current audience: the toggle buttons, hint text, input
     * prompt and background, and whether the mention picker hides the requester.
     */
    private void updateVoteButtons() {
        if (demand == null) return;
        LoanDemandDetail.Viewer viewer = demand.getViewer();
        boolean note = isNoteAudience();
        boolean comment = viewer.canNote() && !note;

        binding.audienceManagersButton.setBackgroundResource(note ? R.drawable.sh_ld_audience_on : R.drawable.sh_ld_audience_off);
        binding.audienceManagersButton.setTextColor(colorOf(note ? R.color.str_text_on_action : R.color.str_zenmetec_text_secondary));
        binding.audienceMemberButton.setBackgroundResource(comment ? R.drawable.sh_ld_audience_on : R.drawable.sh_ld_audience_off);
        binding.audienceMemberButton.setTextColor(colorOf(comment ? R.color.str_text_on_action : R.color.str_zenmetec_text_secondary));

        // Example: a requester always gets the you-hint; a viewer who can write notes gets the
        // note or the asks hint by audience; otherwise the hint depends on whether the demand is
        // open.
        int placeholder;
        if (viewer.isRequester()) placeholder = R.string.str_ld_comment_hint_you;
        else if (note) placeholder = R.string.str_ld_note_hint;
        else if (comment)
            placeholder = R.string.str_ld_comment_hint_asks;
        else placeholder = demand.isOpen() ? R.string.str_ld_comment_hint : R.string.str_ld_comment_hint_decided;
        binding.audienceHintText.setText(placeholder);

        int prompt = note ? R.string.str_ld_note_prompt : viewer.isManager() ? R.string.str_ld_comment_prompt : R.string.str_ld_comment_prompt_requester;
        binding.commentInput.setHint(prompt);
        binding.commentInput.setBackgroundResource(note ? R.drawable.sh_ld_note_bg : R.drawable.sh_ld_comment_bg);
        mentionPicker.setHideRequester(note);

        updateCommentButton();
    }

    /**
     * While posting, the button shows a sending label and is disabled. Otherwise its label depends
     * on the viewer's note permission and the audience, and it is enabled only for non-blank
     * input; the text watcher calls this after each edit.
     */
    private void updateCommentButton() {
        if (demand == null) return;
        if (commentPosting) {
            binding.commentSendButton.setText(R.string.str_ld_comment_sending);
            binding.commentSendButton.setEnabled(false);
            return;
        }
        int label = R.string.str_ld_comment;
        if (demand.getViewer().canNote()) {
            label = isNoteAudience()
                    ? R.string.str_ld_note
                    : R.string.str_ld_comment_send;
        }
        binding.commentSendButton.setText(label);
        binding.commentSendButton.setEnabled(!binding.commentInput.getText().toString().trim().isEmpty());
    }

    private void updateSubmitButton() {
        // Only the cancel/reject button is affected; alpha 0.5 marks it as busy.
        binding.cancelDemandButton.setEnabled(!cartableBusy);
        binding.cancelDemandButton.setAlpha(cartableBusy ? 0.5f : 1f);
    }

    /**
     * Only afterTextChanged acts, running the action once per edit.
     */
    private static TextWatcher textWatcher(Runnable action) {
        return new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                action.run();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        };
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loan_demand_detail);
        applyLightStatusBar(this);
        binding.toolbar.setTitle(getString(R.string.str_ld_detail_title));
        binding.toolbar.setBackOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        binding.swipeRefresh.setOnRefreshListener(() -> refresh());
        binding.retryButton.setOnClickListener(view -> refresh());
        // The listener only reports analytics: source is "button" when opened is true, "typed"
        // otherwise.
        mentionPicker = new MentionPicker(
                binding.commentInput, binding.mentionList, binding.mentionButton,
                binding.mentionChips, binding.mentionHint, new MentionPicker.Listener() {
                    @Override
                    public void onSuggestionsChanged(boolean opened) {
                        Analytics.capture(
                                "loan_mention_opened", Analytics.newProperties()
                                        .put("fund_id", fundId).put("demand_id", demandId)
                                        .put("source", opened ? "button" : "typed"));
                    }

                    @Override
                    public void onCandidateSelected(LoanDemandDetail.MentionCandidate candidate) {
                        Analytics.capture(
                                "loan_mention_inserted", Analytics.newProperties()
                                        .put("fund_id", fundId).put("demand_id", demandId)
                                        .put("is_requester", candidate.isRequester())
                                        .put("kind", isNoteAudience() ? "note" : "comment"));
                    }
                });
        binding.commentInput.addTextChangedListener(textWatcher(() -> updateCommentButton()));
        binding.commentSendButton.setOnClickListener(view -> postComment());
        binding.audienceManagersButton.setOnClickListener(view -> setAudience("managers"));
        binding.audienceMemberButton.setOnClickListener(view -> setAudience("member"));
        binding.agreeButton.setOnClickListener(view -> startVote(1));
        binding.disagreeButton.setOnClickListener(view -> startVote(2));
        binding.agreeConfirmButton.setOnClickListener(view -> submitAgree());
        binding.agreeCancelButton.setOnClickListener(view -> clearComment());
        binding.disagreeSubmitButton.setOnClickListener(view -> submitDisagree());
        binding.disagreeCancelButton.setOnClickListener(view -> clearComment());
        binding.reasonInput.addTextChangedListener(textWatcher(() -> refreshVotingUi()));
        binding.grantButton.setOnClickListener(view -> startGrant());
        binding.cancelDemandButton.setOnClickListener(view -> showCartableDialog());
        binding.allDemandsButton.setOnClickListener(view -> openFundDetail());
        // Listeners are set before readExtras and refresh, and mentionPicker exists before any
        // bind, because bindPermissions and updateVoteButtons call it.
        readExtras(getIntent());
        refresh();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent. Unchanged ids keep the current state
        // and only reload, so drafts for the same demand survive; a different fund or demand goes
        // through resetState first.
        setIntent(intent);
        int oldFund = fundId;
        int oldDemand = demandId;
        readExtras(intent);
        // Another demand: drop everything bound to the previous one
        if (fundId != oldFund || demandId != oldDemand) {
            resetState();
        }
        refresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads each time the activity comes back to the foreground, so changes made elsewhere
        // are shown.
        refresh();
    }

    // Loads the member's poolship, then opens the loan grant screen prefilled from this demand.
    private void startGrant() {
        // The prefill uses the demand as it was when grant was tapped, even if a refresh replaces
        // the field meanwhile.
        LoanDemandDetail snapshot = demand;
        if (snapshot == null) return;

        Analytics.capture(
                "loan_grant_started_from_demand", Analytics.newProperties().put("fund_id", fundId)
                        .put("demand_id", snapshot.getId()).put("prefilled", Boolean.TRUE)
                        .put("agree_count", snapshot.agreeCount())
                        .put("disagree_count", snapshot.disagreeCount()));

        LoadingDialog loading = new LoadingDialog(getActivityContext());
        loading.show();
        ZenmetecApi.getPoolshipForMember(fundId, snapshot.getPoolshipId(),
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        onShipLoaded((ZenmetecShip) response);
                    }

                    @Override
                    public void onFailure(Throwable err, int code) {
                        super.onFailure(err, code);
                        // The loading dialog is dismissed in both callbacks before the isGone
                        // check.
                        loading.dismiss();
                        if (isGone()) {
                            return;
                        }
                        AppUtils.showHttpErrorToast(getActivityContext(), err, code);
                    }

                    public void onShipLoaded(ZenmetecShip ship) {
                        loading.dismiss();
                        if (isGone() || ship == null) {
                            return;
                        }
                        // Builds JSON from the demand fields and the loaded poolship, then Gson
                        // turns it into a LoanDemand for the grant screen. selected_card_number is
                        // added only when a bank account id exists.
                        JsonObject prefill = new JsonObject();
                        prefill.addProperty("id", snapshot.getId());
                        prefill.addProperty("amount", snapshot.getAmount());
                        prefill.addProperty("num_repayments", snapshot.getNumRepayments());
                        prefill.addProperty("demand_priority", snapshot.getPriority());
                        prefill.addProperty("user_description", snapshot.getDescription());
                        prefill.addProperty("created", PersianDateUtils.formatGregorianDate(snapshot.getCreated()));
                        if (snapshot.getBankAccountId() != null) {
                            prefill.addProperty("selected_card_number", snapshot.getBankAccountId());
                        }
                        prefill.add("proposed_guarantors_detail",
                                JsonHelper.getGson().toJsonTree(snapshot.getProposedGuarantors()));
                        prefill.add("poolship", JsonHelper.getGson().toJsonTree(ship));
                        LoanDemand loanDemand = JsonHelper.getGson().fromJson(prefill, LoanDemand.class);
                        IntentNavigator.openLoanGrantForDemand(
                                getActivityContext(), fundId, loanDemand, "cartable");
                    }
                });
    }

    private int colorOf(int color) {
        return ContextCompat.getColor(this, color);
    }

    /**
     * Derives the whole vote area from demand, pendingStance and submitting. Voting needs an open
     * demand and a manager viewer, and agree and disagree each also need the viewer's own
     * permission.
     */
    private void refreshVotingUi() {
        if (demand == null) return;
        LoanDemandDetail.Viewer viewer = demand.getViewer();
        boolean open = demand.isOpen();
        boolean canVote = open && viewer.isManager();
        boolean canAgree = canVote && viewer.canAgree();
        boolean canDisagree = canVote && viewer.canObject();

        // A pending stance the viewer can no longer take is dropped
        if ((pendingStance == 1 && !canAgree)
                || (pendingStance == 2 && !canDisagree)) {
            pendingStance = 0;
        }

        boolean agreed = canVote && demand.viewerAgreed();
        // A past objection is hidden while a new stance is being chosen; a past agreement is shown
        // regardless.
        boolean objected = canVote && demand.viewerObjected() && pendingStance == 0;
        binding.viewerDecisionText.setVisibility(agreed || objected ? View.VISIBLE : View.GONE);
        if (agreed) {
            binding.viewerDecisionText.setText(R.string.str_ld_your_decision_agreed);
            binding.viewerDecisionText.setGravity(Gravity.CENTER);
            binding.viewerDecisionText.setTextColor(colorOf(R.color.str_state_green));
            binding.viewerDecisionText.setBackgroundResource(R.drawable.sh_ld_approved_bg);
        } else if (objected) {
            binding.viewerDecisionText.setText(R.string.str_ld_your_decision_objected);
            binding.viewerDecisionText.setGravity(Gravity.START);
            binding.viewerDecisionText.setTextColor(colorOf(R.color.str_state_amber));
            binding.viewerDecisionText.setBackgroundResource(R.drawable.sh_ld_disagree_bg);
        }

        // The stance buttons hide while a confirmation box is open. Example: pendingStance 2 shows
        // only disagreeBox, whose submit is enabled once the reason has non-blank text and no vote
        // is being sent.
        binding.voteButtons.setVisibility(pendingStance == 0
                && (canAgree || canDisagree) ? View.VISIBLE : View.GONE);

        binding.agreeButton.setVisibility(canAgree ? View.VISIBLE : View.GONE);
        binding.disagreeButton.setVisibility(canDisagree ? View.VISIBLE : View.GONE);
        // The gap before the disagree button only exists while the agree button is shown
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                binding.disagreeButton.getLayoutParams();
        int start = canAgree ? DisplayUtils.dpToPx(8.0F) : 0;
        // Layout params are set again only when the margin changes, since the reason watcher calls
        // this method on every edit.
        if (params.getMarginStart() != start) {
            params.setMarginStart(start);
            binding.disagreeButton.setLayoutParams(params);
        }

        binding.agreeConfirmBox.setVisibility(pendingStance == 1 ? View.VISIBLE : View.GONE);
        binding.agreeConfirmButton.setEnabled(!submitting);
        binding.agreeConfirmButton.setText(submitting ? R.string.str_profile_saving : R.string.str_ld_approve);
        binding.agreeCancelButton.setEnabled(!submitting);
        binding.disagreeBox.setVisibility(pendingStance == 2 ? View.VISIBLE : View.GONE);
        binding.reasonInput.setEnabled(!submitting);
        binding.disagreeSubmitButton.setEnabled(!submitting && !binding.reasonInput.getText().toString().trim().isEmpty());
        binding.disagreeSubmitButton.setText(submitting ? R.string.str_profile_saving : R.string.str_ld_disapprove);
        binding.disagreeCancelButton.setEnabled(!submitting);
    }
}
