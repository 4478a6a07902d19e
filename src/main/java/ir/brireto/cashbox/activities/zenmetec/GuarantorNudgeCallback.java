package ir.brireto.cashbox.activities.zenmetec;

import api2.ApiClient;

import android.view.View;

import app.zenmetec.ui2.GuarantorNudgeSheet;

import ir.brireto.cashbox.models.zenmetec.GuarantorNudge;

/**
 * Shows or hides the activity's nudge button from the nudge request result. Holds the activity
 * directly to reach its binding and ids.
 */
class GuarantorNudgeCallback extends ApiClient.BaseCallback {
    final MemberRecordActivity activity;

    GuarantorNudgeCallback(MemberRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        bindNudge((GuarantorNudge) result);
    }

    @Override
    public void onFailure(Throwable t, int status) {
        activity.binding.nudgeButton.setVisibility(View.GONE);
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
