package ir.brireto.cashbox.activities.zenmetec;

import api2.ApiClient;

import android.view.View;

import app.zenmetec.ui2.GuarantorNudgeSheet;

import ir.brireto.cashbox.models.zenmetec.GuarantorNudge;

/**
 * Callback for the guarantor nudge request; it shows or hides the banner and opens the nudge
 * sheet.
 */
class GuarantorNudgeCallback extends ApiClient.BaseCallback {

    private final ZenmetecLoanDetailActivity activity;
    /** The view this request was started for, not the one on screen when it returns. */
    private final View view;

    GuarantorNudgeCallback(ZenmetecLoanDetailActivity activity, View view) {
        super();
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        onNudge((GuarantorNudge) result);
    }

    @Override
    public void onFailure(Throwable t, int errCode) {
        // Any failure hides the banner.
        view.setVisibility(View.GONE);
    }

    public void onNudge(GuarantorNudge nudge) {
        if (activity.isFinishing()) return;
        // The banner shows only when the nudge reports something late; otherwise its click handler
        // is removed.
        final boolean overdue = nudge != null && nudge.hasSomethingLate();
        view.setVisibility(overdue ? View.VISIBLE : View.GONE);
        view.setOnClickListener(overdue ? v -> {
            final GuarantorNudgeSheet sheet = new GuarantorNudgeSheet(
                    activity.getActivityContext(), activity.zenmetec.getId(),
                    activity.loanId, 0, nudge, "loan_detail");
            // The nudge is reloaded after the sheet closes, unless the screen is finishing.
            sheet.setDismissListener(dialog -> {
                if (!activity.isFinishing()) activity.loadNudge();
            });
            sheet.show();
        } : null);
    }
}
