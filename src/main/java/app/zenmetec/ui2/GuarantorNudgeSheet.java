/*
 * Runs a bottom sheet dialog that shows a member's late payments, lets the user pick guarantors
 * and a message tone, and sends a nudge to them through ZenmetecApi. The constructor inflates the
 * layout and wires the buttons. It then either renders a supplied nudge or fetches one via load,
 * and showNudge stores whichever nudge arrives and redraws every section. The nudge, tone,
 * selectedIds and submitting fields are shared between the click handlers and the network
 * callbacks. While submitting is set, guarantor toggles, tone changes and repeat sends are
 * ignored. After a successful send, or a refusal with status 409, load(false) refetches quietly
 * without resetting the user's selection. The static helpers turn nudge data into display strings
 * and string resource ids.
 */
package app.zenmetec.ui2;

import res.ColorIds;
import res.DrawableIds;
import res.LayoutIds;
import res.ResourceIds;
import res.StringIds;
import res.StyleRes;

import api2.ApiClient;
import api2.ZenmetecApi;

import analytics.Analytics;
import app.util.AppUtils;
import app.util.NumberFormatUtils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.brireto.cashbox.models.zenmetec.GuarantorNudge;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import androidx.core.content.ContextCompat;

/**
 * Bottom sheet for nudging the guarantors of a member with late payments.
 *
 * When no nudge is passed in, the sheet loads it itself.
 */
public class GuarantorNudgeSheet {

    private final Activity activity;
    private final BottomSheetDialog dialog;
    private final View contentView;

    /**
     * A subgroupId above zero selects the loan endpoints for both fetching and sending; otherwise
     * parentId identifies the target.
     */
    private final int fundId;
    private final int subgroupId;
    private final int parentId;
    private final String source;

    private GuarantorNudge nudge;
    /**
     * Starting tone; a fresh open replaces it with the nudge's first tone when the nudge does not
     * offer it.
     */
    private String tone = "friendly";
    /**
     * Poolship ids of the checked guarantors; the set forbids duplicates and keeps insertion
     * order, which becomes the order of the ids sent.
     */
    private final Set<Integer> selectedIds = new LinkedHashSet<>();
    /**
     * True from the moment send starts until either send callback runs; it locks selection, tone
     * and the send button.
     */
    private boolean submitting;

    public GuarantorNudgeSheet(
        Activity activity,
        int fundId,
        int subgroupId,
        int parentId,
        GuarantorNudge initialNudge,
        String source
    ) {
        this.activity = activity;
        this.fundId = fundId;
        this.subgroupId = subgroupId;
        this.parentId = parentId;
        this.source = source;

        dialog = new BottomSheetDialog(activity, StyleRes.bottom_sheet);
        contentView = LayoutInflater.from(activity)
            .inflate(LayoutIds.sheet_guarantor_nudge, null, false);
        dialog.setContentView(contentView);

        contentView.findViewById(ResourceIds.friendly_tone).setOnClickListener(
            view -> selectTone("friendly")
        );
        contentView.findViewById(ResourceIds.serious_tone).setOnClickListener(
            view -> selectTone("serious")
        );
        contentView.findViewById(ResourceIds.send_button).setOnClickListener(
            view -> send()
        );

        // A supplied nudge is rendered as a fresh open, so the selection is seeded from its
        // checked guarantors; otherwise nudge stays null until load succeeds, which the tone and
        // send guards rely on.
        if (initialNudge != null) {
            showNudge(initialNudge, true);
        } else {
            load(true);
        }
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void show() {
        dialog.show();
    }

    // ------------------------------------------------------------------
    // Loading
    // ------------------------------------------------------------------

    /** Fetches the nudge for a subgroup, or for the parent when there is none. */
    @SuppressWarnings("SameParameterValue")
    public static void fetchNudge(
        int fundId,
        int subgroupId,
        int parentId,
        ApiClient.ResponseCallback callback
    ) {
        // For example, subgroupId 0 with parentId 12 requests the non-loan nudge for 12, while
        // subgroupId 7 requests the loan nudge for 7.
        boolean isLoan = subgroupId > 0;
        if (isLoan) {
            ZenmetecApi.getLoanGuarantorNudge(fundId, subgroupId, callback);
        } else {
            ZenmetecApi.getGuarantorNudge(fundId, parentId, callback);
        }
    }

    private void load(boolean showLoading) {
        // Only a visible load swaps the content for the spinner; a quiet reload keeps the current
        // nudge on screen while it fetches.
        if (showLoading) {
            View progressBar = contentView.findViewById(ResourceIds.loading);
            progressBar.setVisibility(View.VISIBLE);
            contentView.findViewById(ResourceIds.content)
                .setVisibility(View.GONE);
        }

        fetchNudge(fundId, subgroupId, parentId, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                // The fetch callback is expected to deliver a GuarantorNudge; any other type fails
                // this cast.
                handleResult((GuarantorNudge) result);
            }

            public void handleResult(GuarantorNudge result) {
                // Views of a closing activity are left untouched.
                if (activity.isFinishing()) return;
                // A null result shows the error text even during a quiet reload.
                if (result == null) {
                    showError();
                    return;
                }
                // showLoading doubles as freshOpen, so a quiet reload keeps the user's selection,
                // tone and inform choice and does not log a second opened event.
                showNudge(result, showLoading);
            }

            @Override
            public void onFailure(Throwable e, int rc) {
                if (activity.isFinishing()) return;
                // Failures of a quiet reload are dropped, leaving the last rendered nudge in
                // place.
                if (showLoading) showError();
            }
        });
    }

    private void showError() {
        // Only the spinner is hidden here; the content keeps whatever visibility it had, which
        // load set to gone before a visible fetch.
        contentView.findViewById(ResourceIds.loading)
            .setVisibility(View.GONE);
        TextView errorView = contentView.findViewById(ResourceIds.error_text);
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(StringIds.nudge_load_error);
    }

    @SuppressWarnings("CheckStyle")
	private void showNudge(GuarantorNudge nudge, boolean freshOpen) {
        // Stored so that tone changes, the send button state and send all work from the latest
        // server data.
        this.nudge = nudge;

        contentView.findViewById(ResourceIds.loading)
            .setVisibility(View.GONE);
        contentView.findViewById(ResourceIds.error_text)
            .setVisibility(View.GONE);
        contentView.findViewById(ResourceIds.content)
            .setVisibility(View.VISIBLE);

        // Only a fresh open resets user choices from the server's defaults: the checked
        // guarantors, the inform-member checkbox and the tone.
        if (freshOpen) {
            selectedIds.clear();
            for (GuarantorNudge.Guarantor g : nudge.getGuarantors()) {
                if (g.isChecked()) selectedIds.add(g.getPoolshipId());
            }
            CheckBox informCheck = contentView.findViewById(ResourceIds.inform_member_check);
            informCheck.setChecked(nudge.isInformMember());
            // The current tone is kept when it is offered, else the first offered tone is used;
            // for example, with tones ["serious"] the tone "friendly" becomes "serious".
            tone = nudge.getTones().contains(tone)
                ? tone
                : nudge.getTones().get(0);

            // An empty or missing reason is reported as null.
            Analytics.capture(
                "guarantor_nudge_opened",
                Analytics.newProperties()
                    .put("fund_id", fundId)
                    .put("subject", nudge.getSubject())
                    .put("late_count", nudge.getLate().getCount())
                    .put("guarantors", nudge.getGuarantors().size())
                    .put("can_send", nudge.canSend())
                    .put("reason", nudge.getReason() != null && !nudge.getReason().isEmpty() ? nudge.getReason() : null)
                    .put("source", source)
            );
        }

        ((TextView) contentView.findViewById(ResourceIds.late_summary))
            .setText(describeLate(activity, nudge));

        // The reason "no_guarantor" hides the guarantor section and the send button and shows a
        // hint, worded differently for portion nudges.
        boolean hasNoGuarantor = "no_guarantor".equals(nudge.getReason());
        TextView emptyHint = contentView.findViewById(ResourceIds.no_guarantor_text);
        emptyHint.setVisibility(hasNoGuarantor ? View.VISIBLE : View.GONE);
        emptyHint.setText(nudge.isPortion()
            ? StringIds.no_guarantor_portion
            : StringIds.no_guarantor
        );

        contentView.findViewById(ResourceIds.guarantor_section).setVisibility(
            hasNoGuarantor ? View.GONE : View.VISIBLE
        );
        contentView.findViewById(ResourceIds.send_button).setVisibility(
            hasNoGuarantor ? View.GONE : View.VISIBLE
        );

        // The tone buttons appear only when the nudge offers at least two tones.
        boolean showToneChoice = nudge.getTones().size() > 1;
        contentView.findViewById(ResourceIds.tone_group).setVisibility(
            showToneChoice ? View.VISIBLE : View.GONE
        );
        updateToneButtons();

        renderGuarantors(nudge);

        CheckBox informCheck = contentView.findViewById(ResourceIds.inform_member_check);
        informCheck.setText(activity.getString(
            StringIds.inform_member,
            nudge.getMember().getName())
        );

        TextView lastView = contentView.findViewById(ResourceIds.last_nudge_text);
        String lastText = describeLast(
            activity,
            nudge,
            System.currentTimeMillis()
        );
        // describeLast returns null when there is no earlier nudge, which hides this line.
        lastView.setVisibility(lastText != null ? View.VISIBLE : View.GONE);
        lastView.setText(lastText);

        // Runs last so the button reflects the new nudge's canSend and the current selection.
        updateSendButton();
    }

    private void renderGuarantors(GuarantorNudge nudge) {
        LinearLayout container = contentView.findViewById(ResourceIds.guarantor_list);
        // Old rows are removed first so that re-rendering after a reload does not duplicate them.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);

        for (GuarantorNudge.Guarantor guarantor : nudge.getGuarantors()) {
            View row = inflater.inflate(
                LayoutIds.item_guarantor,
                container,
                false
            );

            TextView nameText = row.findViewById(ResourceIds.guarantor_name);
            nameText.setText(guarantor.getName());

            TextView detailText = row.findViewById(ResourceIds.guarantor_detail);
            detailText.setText(activity.getString(
                StringIds.guarantor_detail,
                activity.getString(typeLabel(guarantor.getType())),
                activity.getString(channelLabel(guarantor.getChannel()))
            ));

            CheckBox check = row.findViewById(ResourceIds.guarantor_check);
            // Check state comes from selectedIds rather than the guarantor's own flag, so choices
            // survive a quiet reload.
            check.setChecked(selectedIds.contains(guarantor.getPoolshipId()));

            row.setOnClickListener(v -> {
                if (submitting) return;
                // remove returns false when the id was absent, in which case it is added, so each
                // tap flips membership.
                if (!selectedIds.remove(guarantor.getPoolshipId())) {
                    selectedIds.add(guarantor.getPoolshipId());
                }
                check.setChecked(selectedIds.contains(guarantor.getPoolshipId()));
                // Deselecting the last guarantor disables sending, so the button is refreshed on
                // every toggle.
                updateSendButton();
            });
            container.addView(row);
        }
    }

    // ------------------------------------------------------------------
    // Selection
    // ------------------------------------------------------------------

    private void selectTone(String newTone) {
        // Ignored before a nudge is loaded and while a send is running; any tone the nudge does
        // not offer is ignored as well.
        if (submitting || nudge == null) return;
        if (nudge.getTones().contains(newTone)) {
            tone = newTone;
            updateToneButtons();
        }
    }

    private void updateToneButtons() {
        // Any tone other than "friendly" highlights the serious button.
        boolean isFriendly = "friendly".equals(tone);
        contentView.findViewById(ResourceIds.friendly_tone).setBackgroundResource(
            isFriendly
                ? DrawableIds.tone_selected
                : DrawableIds.tone_unselected
        );
        contentView.findViewById(ResourceIds.serious_tone).setBackgroundResource(
            isFriendly
                ? DrawableIds.tone_unselected
                : DrawableIds.tone_selected
        );
    }

    private void updateSendButton() {
        TextView sendButton = contentView.findViewById(ResourceIds.send_button);
        sendButton.setText(submitting
            ? StringIds.nudge_sending
            : StringIds.nudge_send
        );
        // Enabled only when not sending, a nudge is loaded, the server allows sending and at least
        // one guarantor is chosen.
        sendButton.setEnabled(
            !submitting && nudge != null &&
            nudge.canSend() && !selectedIds.isEmpty()
        );
        sendButton.setTextColor(ContextCompat.getColor(
            activity,
            ColorIds.send_button_text)
        );
    }

    // ------------------------------------------------------------------
    // Sending
    // ------------------------------------------------------------------

    private void send() {
        // Repeats the conditions behind the button's enabled state, so a call in any other state
        // does nothing.
        if (nudge == null || submitting || selectedIds.isEmpty()) return;
        if (!nudge.canSend()) return;

        // Set before the request so selection and tone are locked and the button shows the sending
        // label until a callback clears it.
        submitting = true;
        updateSendButton();

        CheckBox informCheck = contentView.findViewById(ResourceIds.inform_member_check);
        boolean informMember = informCheck.isChecked();
        // Snapshot of the selection in insertion order; the callbacks use it to count what was
        // actually sent.
        List<Integer> poolshipIds = new ArrayList<>(selectedIds);

        // Portion nudges are sent without a tone.
        String sendTone = nudge.isPortion() ? null : tone;

        ApiClient.BaseCallback callback = new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResult((com.google.gson.JsonObject) result);
            }

            public void handleResult(com.google.gson.JsonObject result) {
                // Cleared before the finishing check so the flag never stays set.
                submitting = false;
                if (activity.isFinishing()) return;
                updateSendButton();

                List<String> channels = new ArrayList<>();
                int membershipGuarantors = 0;
                // Only sent guarantors are counted; for example, with ids [5, 9] sent and one of
                // them of type membership, the counts are 2 guarantors and 1 membership guarantor.
                for (GuarantorNudge.Guarantor g : nudge.getGuarantors()) {
                    if (!poolshipIds.contains(g.getPoolshipId())) continue;
                    if ("membership".equals(g.getType())) membershipGuarantors++;
                    if (g.getChannel() != null) channels.add(g.getChannel());
                }

                Analytics.capture(
                    "guarantor_nudge_sent",
                    Analytics.newProperties()
                        .put("fund_id", fundId)
                        .put("subject", nudge.getSubject())
                        .put("tone", sendTone != null ? sendTone : "friendly")
                        .put("guarantor_count", poolshipIds.size())
                        .put("membership_guarantors", membershipGuarantors)
                        .put("channels", channels)
                        .put("informed_member", informMember)
                        .put("source", source)
                );

                AppUtils.showSuccessToast(
                    activity,
                    activity.getString(StringIds.nudge_sent)
                );
                // Quiet reload to pick up the new last-nudge text and canSend without touching the
                // selection.
                load(false);
            }

            @Override
            public void onFailure(Throwable e, int rc) {
                submitting = false;
                if (activity.isFinishing()) return;
                updateSendButton();

                // The refusal is parsed from the error message, or from null when there is no
                // throwable; its code and message drive the text shown.
                GuarantorNudge.Refusal refusal =
                    GuarantorNudge.Refusal.of(
                        e == null ? null : e.getMessage()
                    );
                // Either HTTP 409 or the code "too_soon" gives the fixed too-soon text. Otherwise
                // the server's refusal message is shown, and the generic failure text is used when
                // that message is missing.
                boolean tooSoon =
                    rc == 409 || "too_soon".equals(refusal.code);
                String message = tooSoon
                    ? activity.getString(StringIds.nudge_too_soon)
                    : (refusal.message != null
                        ? refusal.message
                        : activity.getString(StringIds.nudge_send_failed));
                AppUtils.showErrorToast(activity, message);

                Analytics.capture(
                    "guarantor_nudge_failed",
                    Analytics.newProperties()
                        .put("fund_id", fundId)
                        .put("subject", nudge.getSubject())
                        .put("status", rc)
                        .put("code", refusal.code)
                );

                // Only status 409 triggers a refetch, so the last-nudge and next-allowed lines
                // update; a "too_soon" code with another status does not.
                if (rc == 409) load(false);
            }
        };

        // Only the loan endpoint takes the tone; the other endpoint is sent without one.
        boolean isLoan = subgroupId > 0;
        if (isLoan) {
            ZenmetecApi.sendLoanGuarantorNudge(
                fundId,
                subgroupId,
                sendTone,
                poolshipIds,
                informMember,
                callback
            );
        } else {
            ZenmetecApi.sendGuarantorNudge(
                fundId,
                parentId,
                poolshipIds,
                informMember,
                callback
            );
        }
    }

    // ------------------------------------------------------------------
    // Static display helpers
    // ------------------------------------------------------------------

    public static String describeLate(Context context, GuarantorNudge nudge) {
        GuarantorNudge.Late late = nudge.getLate();
        // The late total is formatted by NumberFormatUtils and then placed, with the late count,
        // into the portion or regular template.
        String total = NumberFormatUtils.formatAmountArabic(late.getTotal());

        int tmpl = nudge.isPortion() ? StringIds.late_summary_portion
            : StringIds.late_summary;
        String desc = context.getString(tmpl, late.getCount(), total);

        // The oldest-days suffix is appended only when that count is above zero.
        if (late.getOldestDays() > 0) {
            desc += context.getString(
                StringIds.late_oldest_days,
                late.getOldestDays()
            );
        }
        return desc;
    }

    /**
     * Describes the last nudge, or returns null when there was none. While
     * the reason is "too_soon", the days until the next allowed nudge are
     * appended.
     */
    public static String describeLast(
            Context context,
            GuarantorNudge nudge,
            @SuppressWarnings("SameParameterValue") long now
    ) {
        GuarantorNudge.History last = nudge.getLast();
        if (last == null) return null;

        String daysText;
        // A daysAgo of zero or below reads as today.
        if (last.getDaysAgo() <= 0) {
            daysText = context.getString(StringIds.nudge_last_today);
        } else {
            daysText = context.getString(
                StringIds.nudge_last_days_ago,
                last.getDaysAgo()
            );
        }

        // The name is trimmed, so a blank or missing name selects the template without a name.
        String byText = last.getBy() == null ? "" : last.getBy().trim();
        String msg = byText.isEmpty()
            ? context.getString(StringIds.nudge_last, daysText)
            : context.getString(StringIds.nudge_last_by, daysText, byText);

        if ("too_soon".equals(nudge.getReason())) {
            // At least 1 is shown even if the computed wait is zero or negative; for example, a
            // result of 0 displays as 1.
            int remaining = Math.max(1, nudge.daysUntilNextAllowed(now));
            msg += context.getString(StringIds.nudge_next_allowed, remaining);
        }
        return msg;
    }

    public static int typeLabel(String type) {
        // Only "membership" has its own label; every other value, including null, gets the default
        // label.
        if ("membership".equals(type)) {
            return StringIds.guarantor_type_membership;
        }
        return StringIds.guarantor_type_default;
    }

    public static int channelLabel(String channel) {
        // Null is mapped to an empty string because a switch on a null String throws a
        // NullPointerException; unknown channels get the default label.
        switch (channel != null ? channel : "") {
            case "telegram":
                return StringIds.channel_telegram;
            case "bale":
                return StringIds.channel_bale;
            case "eitaa":
                return StringIds.channel_eitaa;
            case "sms":
                return StringIds.channel_sms;
            default:
                return StringIds.channel_default;
        }
    }
}
