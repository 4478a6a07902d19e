/*
 * Asks the server to prepare a report for one building fund. The request button disables itself
 * and shows progress while ReportApi.requestReport runs. On success the dialog closes and the
 * listener gets the report name; on error the button comes back and an HTTP error message is
 * shown.
 */
package reports;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import app.dialog.BaseDialog;
import app.util.AppUtils;

import ek.ApiCallback;
import ek.ReportApi;

import ir.brireto.cashbox.R;

/**
 * Asks the server for a building fund's report; once it has accepted, the listener gets the
 * report's name and the dialog closes.
 */
public class ReportDialog extends BaseDialog {

    public interface ReportListener {
        void onReportRequested(String reportName);
    }

    /**
     * Sent with every request; the listener is called once per accepted request.
     */
    private final int aptboxId;
    private final ReportListener listener;
    private Button requestButton;
    private ProgressBar progressBar;

    public ReportDialog(Context context, int aptboxId, ReportListener listener) {
        super(context);
        this.aptboxId = aptboxId;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_aptbox_report);
        requestButton = findViewById(R.id.btn_report_request);
        progressBar = findViewById(R.id.pb_report);
        // Hidden until a request is running.
        progressBar.setVisibility(View.GONE);
        findViewById(R.id.btn_report_cancel).setOnClickListener(v -> dismiss());
        requestButton.setOnClickListener(v -> requestReport());
    }

    private void requestReport() {
        // Disabled so one tap sends one request; only an error enables it again.
        requestButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        ReportApi.requestReport(aptboxId, new ApiCallback.ResponseCallback<String>() {
            @Override
            public void onSuccess(String reportName) {
                // Dismissed before the listener runs, so the listener can open other UI on top.
                dismiss();
                listener.onReportRequested(reportName);
            }

            @Override
            public void onError(Throwable t, int code) {
                // After the base handling, the dialog returns to its ready state and shows the
                // message for the HTTP code.
                super.onError(t, code);
                requestButton.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                AppUtils.showHttpError(getContext(), code);
            }
        });
    }
}
