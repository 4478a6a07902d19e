/*
 * Handles the result of the email-code request sent from TwoFACheckActivity's contact-support
 * dialog. Both outcomes clear the activity's submitting flag and dismiss the loading dialog.
 * Success also closes the input dialog and shows a confirmation toast. Failure shows an error
 * toast.
 */
package ir.brireto.cashbox.activities;

import app.res.ResourceIds2;

import api2.ApiClient;

import app.util.AppUtils;

import com.google.gson.JsonObject;
import app.dialog.LoadingDialog;
import app.dialog.InputDialog;

class VerifyCallback extends ApiClient.BaseCallback {
    final LoadingDialog loadingDialog;
    final InputDialog inputDialog;
    final TwoFACheckActivity activity;
    VerifyCallback(TwoFACheckActivity activity, LoadingDialog loadingDialog, InputDialog inputDialog) {
        this.loadingDialog = loadingDialog;
        this.inputDialog = inputDialog;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The payload must be a JsonObject, or the cast throws.
        onVerified((JsonObject) data);
    }

    @Override
    public void onFailure(Throwable error, int code) {
        // The input dialog stays open on failure, so the user can edit the address and confirm
        // again.
        super.onFailure(error, code);
        activity.submitting = false;
        loadingDialog.dismiss();
        AppUtils.showErrorToast(activity.getActivityContext(),
                activity.getString(ResourceIds2.email_request_failed));
    }

    /**
     * Clearing submitting here re-enables both the dialog's confirm button and code submission on
     * the activity.
     */
    public void onVerified(JsonObject data) {
        activity.submitting = false;
        loadingDialog.dismiss();
        inputDialog.dismiss();
        AppUtils.showSuccessToast(activity.getActivityContext(),
                activity.getString(ResourceIds2.email_request_sent));
    }
}
