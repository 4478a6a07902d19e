package ir.brireto.cashbox.activities.zenmetec;

import api2.ApiClient;

import android.view.View;

import app.zenmetec.ui2.GuarantorNudgeSheet;

import ir.brireto.cashbox.models.zenmetec.GuarantorNudge;

/**
 * Shows or hides the activity's nudge button from the nudge request result. Holds the activity
 * directly to reach its binding and ids. Started from a loan detail screen, it shows or hides that
 * screen's banner instead and opens the nudge sheet for the loan.
 */
class GuarantorNudgeCallback extends ApiClient.BaseCallback {
    final MemberRecordActivity activity;
    private final ZenmetecLoanDetailActivity loanActivity;
    /** The view this request was started for, not the one on screen when it returns. */
    private final View view;

    GuarantorNudgeCallback(MemberRecordActivity activity) {
        this.activity = activity;
        this.loanActivity = null;
        this.view = null;
    }

    GuarantorNudgeCallback(ZenmetecLoanDetailActivity activity, View view) {
        super();
        this.activity = null;
        this.loanActivity = activity;
        this.view = view;
    }

    @Override
    public void onSuccess(Object result) {
        if (loanActivity != null) {
            onNudge((GuarantorNudge) result);
            return;
        }
        bindNudge((GuarantorNudge) result);
    }

    @Override
    public void onFailure(Throwable t, int status) {
        if (loanActivity != null) {
            // Any failure hides the banner.
            view.setVisibility(View.GONE);
            return;
        }
        activity.binding.nudgeButton.setVisibility(View.GONE);
    }

    public void onNudge(GuarantorNudge nudge) {
        if (loanActivity.isFinishing()) return;
        // The banner shows only when the nudge reports something late; otherwise its click handler
        // is removed.
        final boolean overdue = nudge != null && nudge.hasSomethingLate();
        view.setVisibility(overdue ? View.VISIBLE : View.GONE);
        view.setOnClickListener(overdue ? v -> {
            final GuarantorNudgeSheet sheet = new GuarantorNudgeSheet(
                    loanActivity.getActivityContext(), loanActivity.zenmetec.getId(),
                    loanActivity.loanId, 0, nudge, "loan_detail");
            // The nudge is reloaded after the sheet closes, unless the screen is finishing.
            sheet.setDismissListener(dialog -> {
                if (!loanActivity.isFinishing()) loanActivity.loadNudge();
            });
            sheet.show();
        } : null);
    }

    public void bindNudge(GuarantorNudge nudge) {
        // The result can arrive after the screen is closing, so nothing is bound then.
        if (activity.isFinishing())
            return;
        // The button shows only when something is late. Otherwise its click listener is cleared
        // too.
        boolean show = nudge != null && nudge.hasSomethingLate();
        activity.binding.nudgeButton.setVisibility(show ? View.VISIBLE : View.GONE);
        activity.binding.nudgeButton.setOnClickListener(show ? v ->
                new GuarantorNudgeSheet(
                        activity.getActivityContext(),
                        activity.zenmetec.getId(),
                        0,
                        activity.poolshipId,
                        null,
                        "member_record").show() : null);
    }
}
