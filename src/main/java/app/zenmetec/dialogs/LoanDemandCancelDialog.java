/*
 * Shows a confirmation dialog that either cancels or rejects one loan demand of a fund, and the
 * cancel flag picks the texts, the button label and whether a note field is shown. Tapping the
 * action button reads the note, logs an analytics event, closes the dialog and sends the update.
 * The caller's LoanDemandCallback gets onStart before the request and onFinished with the outcome
 * after it. On success, an operation for the fund is stored in preferences when ModelManager knows
 * that fund.
 */
package app.zenmetec.dialogs;

import app.res.StringIds;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.util.AppUtils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.zenmetec.LoanDemand;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import analytics.Analytics;

import app.network2.DataManager;
import app.network2.ModelManager;

import app.databinding.SearchInputBinding;

import app.dialog.BaseDialog;

public class LoanDemandCancelDialog extends BaseDialog {

    private final Activity activity;
    private final int fundId;
    private final int demandId;
    private final boolean cancel;
    private final String source;
    private final LoanDemandCallback listener;
    private SearchInputBinding binding;

    /**
     * When cancel is true the dialog cancels and sends no note; when false it rejects and sends
     * the trimmed text of the input. source only goes into the analytics event.
     */
    public LoanDemandCancelDialog(Activity activity, int fundId, int demandId,
                                  boolean cancel, String source, LoanDemandCallback listener) {
        super(activity);
        this.activity = activity;
        this.fundId = fundId;
        this.demandId = demandId;
        this.cancel = cancel;
        this.source = source;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchInputBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        setDialogWidth();
        binding.helperText.setText(cancel ? StringIds.cancelTitle : StringIds.rejectTitle);
        binding.errorText.setText(cancel ? StringIds.cancelMessage : StringIds.rejectMessage);
        // The note input is hidden in cancel mode because a cancel sends no note.
        binding.inputContainer.setVisibility(cancel ? View.GONE : View.VISIBLE);
        binding.labelHint.setText(cancel ? StringIds.cancelButton : StringIds.rejectButton);
        binding.labelTitle.setOnClickListener(v -> dismiss());
        binding.labelHint.setOnClickListener(v -> submit());
        // Clearing the input on dismiss makes a reused dialog open with an empty note. submit
        // reads the note before it calls dismiss, so this clearing does not wipe the text that is
        // sent.
        setOnDismissListener(e -> binding.inputEdit.setText(""));
    }

    private void submit() {
        // In cancel mode the note is "", so the event logs a reason_length of 0.
        String note = cancel ? "" : binding.inputEdit.getText().toString().trim();
        Analytics.capture(cancel ? "loan_demand_cancelled" : "loan_demand_rejected",
                Analytics.newProperties()
                        .put("fund_id", fundId)
                        .put("demand_id", demandId)
                        .put("source", source)
                        .put("reason_length", note.length()));
        // The dialog closes before the request starts, so the result reaches the user only through
        // the listener and through toasts built from the activity.
        dismiss();
        listener.onStart();
        // Cancel mode sends null here rather than the empty note.
        ZenmetecApi.updateLoanDemandNote(fundId, demandId, cancel ? null : note,
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object body) {
                        handleResponse((LoanDemand) body);
                    }

                    @Override
                    public void onFailure(Throwable t, int responseCode) {
                        super.onFailure(t, responseCode);
                        AppUtils.showErrorToast(activity, activity.getString(StringIds.actionFailed));
                        listener.onFinished(false);
                    }

                    public void handleResponse(LoanDemand demand) {
                        // When the fund is not cached, no BoxOperation is stored, but the success
                        // toast and onFinished(true) still happen.
                        Zenmetec zenmetec = ModelManager.getInstance().getZenmetecById(fundId);
                        if (zenmetec != null) {
                            DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(zenmetec));
                        }
                        AppUtils.showSuccessToast(activity, activity.getString(cancel ? StringIds.cancelledMessage : StringIds.rejectedMessage));
                        listener.onFinished(true);
                    }
                });
    }

    public interface LoanDemandCallback {

        void onStart();

        void onFinished(boolean success);
    }

}
