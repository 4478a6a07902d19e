/*
 * Turns the outcome of the create-member request into UI and analytics. On success it logs an
 * event, shows a toast and finishes the activity with a result. On failure it classifies the error
 * message, logs it, and then either offers a dialog leading to the member-edit screen or shows an
 * error toast and cancels. It reads the activity's package-private zenmetecId and shareCount and
 * calls back into its finish and progress methods.
 */
package ir.brireto.cashbox.activities.zenmetec;

import analytics.Analytics;
import api2.ApiClient;
import app.dialog.MessageDialog2;
import app.res.ResourceIds2;
import app.util.AppUtils;
import app.util.IntentNavigator;

import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

class AddMemberCallback extends ApiClient.BaseCallback {
    final AddZenmetecMemberActivity activity;

    AddMemberCallback(AddZenmetecMemberActivity addZenmetecMemberActivity) { this.activity = addZenmetecMemberActivity; }

    @Override
    public void onSuccess(Object result) {
        // The result must be a `ZenmetecShip`; any other type throws a `ClassCastException`.
        this.onMemberAdded((ZenmetecShip) result);
    }

    @Override
    public void onFailure(Throwable throwable, int status) {
        super.onFailure(throwable, status);
        // The "Activate existed member." test comes first, so a message containing both phrases is
        // classed as activate_existed_member, and a null message goes to "other". The branches
        // below use the same order, so the logged category always matches the branch taken.
        String errorType = throwable.getMessage() != null && throwable.getMessage().contains("Activate existed member.")
                ? "activate_existed_member"
                : throwable.getMessage() != null && throwable.getMessage().contains("already exists")
                ? "poolship_already_exists"
                : "other";
        Analytics.capture("member_add_failed",
                Analytics.newProperties()
                        .put("fund_id", activity.zenmetecId)
                        .put("status", status)
                        .put("error_detail", errorType));
        if (throwable.getMessage() != null && throwable.getMessage().contains("Activate existed member.")) {
            // Only this branch keeps the screen open. Progress is hidden so the form is usable
            // again, and the activity finishes only if the user taps the dialog action that opens
            // the edit-members screen.
            activity.setProgressVisible(false);
            MessageDialog2 dialog2 = new MessageDialog2(activity.getActivityContext());
            dialog2.show();
            dialog2.hideFirstLabel();
            dialog2.setMessageText(activity.getString(ResourceIds2.member_exists_inactive));
            dialog2.setActionText(activity.getString(ResourceIds2.edit_members));
            dialog2.setActionClickListener(v -> {
                IntentNavigator.openEditZenmetecMembers(activity.getActivityContext(), activity.zenmetecId);
                activity.cancelAndFinish();
                dialog2.dismiss();
            });
        } else if (throwable.getMessage() != null && throwable.getMessage().contains("already exists")) {
            AppUtils.showErrorToast(activity.getActivityContext(), activity.getString(ResourceIds2.member_already_exists));
            activity.cancelAndFinish();
        } else {
            AppUtils.showErrorToast(activity.getActivityContext(), activity.getString(ResourceIds2.request_failed));
            activity.cancelAndFinish();
        }
    }

    public void onMemberAdded(ZenmetecShip result) {
        Analytics.capture("member_added",
                Analytics.newProperties()
                        .put("fund_id", activity.zenmetecId)
                        .put("share_count", activity.shareCount));
        AppUtils.showSuccessToast(activity.getActivityContext(), activity.getString(ResourceIds2.member_added));
        // Passes false for has_record; finishWithResult still records a BoxOperation before
        // returning RESULT_OK.
        activity.finishWithResult(false);
    }
}
