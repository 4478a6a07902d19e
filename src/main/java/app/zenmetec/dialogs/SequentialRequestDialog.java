/*
 * Confirms sending attemptCount tag updates with one optional note for a single loan demand, then
 * sends them one at a time. Each request starts only after the previous one succeeds, and the
 * chain stops at the first failure. While busy, the buttons, the note field and dialog cancelling
 * are disabled. finishWith clears busy, closes the dialog and reports how many requests succeeded,
 * the failing response code and the note.
 */
package app.zenmetec.dialogs;

import app.res.StringIds;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.util.NumberFormatUtils;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.JsonObject;

import app.databinding.ItemDetailBinding;

import app.dialog.BaseDialog;

public class SequentialRequestDialog extends BaseDialog {

    private final int fundId;
    private final int demandId;
    private final int attemptCount;
    private final long dateMillis;
    private final ResultListener listener;
    private ItemDetailBinding binding;
    /**
     * busy is true from confirmation until finishWith. It blocks a second confirm and closing by
     * the cancel button, by back, or by touching outside.
     */
    private boolean busy;

    public SequentialRequestDialog(Activity activity, int fundId, int demandId, int attemptCount,
                                   long dateMillis, ResultListener result) {
        super(activity);
        this.fundId = fundId;
        this.demandId = demandId;
        this.attemptCount = attemptCount;
        this.dateMillis = dateMillis;
        this.listener = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ItemDetailBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        setDialogWidth();
        binding.unitText.setText(getContext().getString(StringIds.titleFormat, attemptCount));
        binding.valueText.setText(getContext().getString(StringIds.amountFormat, NumberFormatUtils.formatAmountArabic(dateMillis)));
        // The warning prefix is added only when more than one request will be sent.
        binding.hintText.setText((attemptCount > 1 ? getContext()
                .getString(StringIds.warningPrefix) : "") + getContext().getString(StringIds.warningBody));
        binding.titleText.setOnClickListener(v -> {
            if (!busy) dismiss();
        });
        binding.subtitleText.setOnClickListener(v -> onConfirm());
        // Clearing the note on dismiss makes the dialog open blank if it is shown again.
        setOnDismissListener(e -> binding.inputField.setText(""));
        updateButtons();
    }

    private void updateButtons() {
        binding.subtitleText.setText(busy ?
                getContext().getString(StringIds.sendingLabel) : getContext().getString(StringIds.sendCountFormat, attemptCount));
        binding.subtitleText.setEnabled(!busy);
        binding.titleText.setEnabled(!busy);
        binding.inputField.setEnabled(!busy);
        // A non-cancelable Dialog ignores back presses and outside touches, so it cannot be closed
        // in the middle of sending.
        setCancelable(!busy);
    }

    private void onConfirm() {
        if (busy) return;
        busy = true;
        updateButtons();
        // The note is read once, and the same text goes with every request.
        String note = binding.inputField.getText().toString().trim();
        sendStep(0, note);
    }

    // Sends the requests one after another until attemptCount of them succeeded or one fails.
    private void sendStep(int completed, String note) {
        // completed counts the successful requests. With attemptCount 3, steps 0, 1 and 2 each
        // send one request and step 3 reports (3, 0, note). If the second request fails, the
        // result is (1, code, note). An attemptCount of 0 reports (0, 0, note) without sending
        // anything.
        if (completed == attemptCount) {
            finishWith(completed, 0, note);
            return;
        }
        ZenmetecApi.updateTag(fundId, demandId, note, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object body) {
                handleResponse((JsonObject) body);
            }

            @Override
            public void onFailure(Throwable t, int responseCode) {
                super.onFailure(t, responseCode);
                finishWith(completed, responseCode, note);
            }

            public void handleResponse(JsonObject response) {
                // Any successful response body counts as a success and starts the next step from
                // this callback, so requests never overlap.
                sendStep(completed + 1, note);
            }
        });
    }

    private void finishWith(int completed, int responseCode, String note) {
        busy = false;
        // The dialog is dismissed only if it is still showing, and the listener is called in
        // either case.
        if (isShowing()) dismiss();
        listener.onResult(completed, responseCode, note);
    }

    public interface ResultListener {
        void onResult(int completed, int responseCode, String note);
    }

}
