/*
 * Handles the server's reply to a national code submission for NationalCodeVerificationActivity.
 * Both outcomes dismiss the loading dialog that the activity passed in. On success it shows a
 * toast and then a message dialog whose button reloads the activity's KYC status. On failure it
 * turns the server's error body into one of three messages and shows it as an error toast.
 */
package ir.brireto.cashbox.activities;

import app.res.StringIds;

import app.util.AppUtils;

import api2.ApiClient;

import analytics.Analytics;

import app.dialog.LoadingDialog;
import app.dialog.SimpleMessageDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ir.brireto.cashbox.models.KycStatusResponse;

class NationalCodeSubmitCallback extends ApiClient.BaseCallback {
    final LoadingDialog loadingDialog;
    final NationalCodeVerificationActivity activity;

    NationalCodeSubmitCallback(NationalCodeVerificationActivity activity, LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        onVerified((KycStatusResponse) object);
    }

    @Override
    public void onFailure(Throwable throwable, int code) {
        super.onFailure(throwable, code);
        loadingDialog.dismiss();

        Analytics.capture("national_code_verification_failed", Analytics.newProperties().put("status", code));

        // The generic message is the default; only a recognised detail on a 400 or 409 response
        // replaces it.
        String message = activity.getString(StringIds.national_code_failed);

        try {
            // For 400 and 409 the exception message is parsed as a JSON body. Any other code, a
            // body without "detail", an unknown detail, or a body that fails to parse keeps the
            // generic message, because the exception is swallowed below.
            if (throwable.getMessage() != null) {
                String body = throwable.getMessage();
                switch (code) {
                    case 400:  // BAD_REQUEST
                    case 409: // CONFLICT
                        JsonObject jsonObject = JsonParser.parseString(body).getAsJsonObject();
                        if (jsonObject.has("detail")) {
                            switch (jsonObject.get("detail").getAsString()) {
                                // A phone mismatch and a missing field both map to the
                                // invalid-code message.
                                case "NationalCode_Phone_Mismatch":
                                case "Field 'national_code' is required.":
                                    message = activity.getString(StringIds.national_code_invalid);
                                    break;
                                case "national_code and kyc is already set and cannot be changed.":
                                    message = activity.getString(StringIds.national_code_already_set);
                            }
                        }
                        break;
                }
            }

        } catch (Exception ex) {
            // ignored
        }

        AppUtils.showErrorToast(activity.getActivityContext(), message);
    }

    public void onVerified(KycStatusResponse response) {
        loadingDialog.dismiss();

        Analytics.logEvent("national_code_verified");
        AppUtils.showSuccessToast(activity.getActivityContext(), activity.getString(StringIds.national_code_verified));

        final var dialog = new SimpleMessageDialog(activity.getActivityContext());
        dialog.show();
        // The button closes the dialog, then reloads the status so the form reflects what the
        // server now holds.
        dialog.setButtonListener(v -> {
            dialog.dismiss();
            activity.loadKycStatus();
        });
    }
}
