/*
 * A dialog that takes an email address, checks its form and asks the server to mail the fund's
 * facilities report to it. While the request runs, the send button is disabled and a progress bar
 * is shown, and both are restored on either outcome. Success shows a toast naming the address and
 * closes the dialog. Failure shows the HTTP error and leaves the dialog open for another try.
 */
package app.zenmetec.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.dialog.BaseDialog;
import app.util.AppUtils;

import ir.brireto.cashbox.R;

/**
 * Asks for an email address and has the fund's full report sent to it.
 */
public class FundReportDialog extends BaseDialog {
    private final int zenmetecId;
    private EditText emailInput;
    private Button sendButton;
    private ProgressBar progressBar;

    public FundReportDialog(Context context, int zenmetecId) {
        super(context);
        this.zenmetecId = zenmetecId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zenmetec_fund_report);
        emailInput = findViewById(R.id.reportEmailInput);
        sendButton = findViewById(R.id.reportSendButton);
        progressBar = findViewById(R.id.reportProgress);
        findViewById(R.id.reportCancelButton).setOnClickListener(v -> dismiss());
        sendButton.setOnClickListener(v -> sendReport());
    }

    private void sendReport() {
        String email = emailInput.getText().toString().trim();
        // The input is trimmed first, so spaces around the address don't fail the pattern. An
        // invalid address marks the field and sends nothing.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.setError(getContext().getString(R.string.zenmetec_report_email_invalid));
            return;
        }
        // While the button is disabled, further taps can't start a second request for the same
        // report.
        sendButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        ZenmetecApi.createFacilitiesReport(zenmetecId, email, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                progressBar.setVisibility(View.GONE);
                sendButton.setEnabled(true);
                AppUtils.showSuccessToast(getContext(), getContext().getString(R.string.zenmetec_report_sent, email));
                dismiss();
            }

            @Override
            public void onFailure(Throwable t, int code) {
                progressBar.setVisibility(View.GONE);
                sendButton.setEnabled(true);
                AppUtils.showHttpErrorToast(getContext(), t, code);
            }
        });
    }
}
