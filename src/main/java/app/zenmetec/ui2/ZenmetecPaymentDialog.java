/*
 * Bottom sheet for entering a poolship's portion payment amount and a delayed flag, then sending
 * both to the server. onCreate wires the views and prefills the amount from the ship's remaining
 * amount. Submitting validates the field, shows progress and posts the request. On success it
 * reports the server's amount to the PaymentListener and closes. setCallback must be called before
 * a submit succeeds, because the success path calls the listener without a null check.
 */
package app.zenmetec.ui2;

import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.ResourceIds2;
import app.res.StyleRes;

import app.util.AmountFormatWatcher;
import app.util.AppUtils;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;

import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;
import ir.brireto.cashbox.models.zenmetec.ResetPoolshipPortionAmountRB;

import java.util.Objects;

import app.databinding.BaseLoginBinding;
import api2.ApiClient;
import api2.ZenmetecApi;
import design.ViewIds;

public class ZenmetecPaymentDialog extends BottomSheetDialog {
    private final int poolId;
    private Activity activity;
    private BaseLoginBinding binding;
    private PaymentListener callback;
    private ZenmetecShip ship;

    public ZenmetecPaymentDialog(Activity activity, int poolId, ZenmetecShip ship) {
        super(activity, StyleRes.bottomSheetDialogTheme);
        binding = BaseLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.activity = activity;
        this.poolId = poolId;
        this.ship = ship;
    }

    /**
     * Returns true when the amount field is empty, after showing the error and focusing the field;
     * true tells the submit handler to stop.
     */
    private boolean validateAmount() {
        if (binding.amountInput.getText().length() == 0) {
            showError(binding.amountLayout, binding.amountLabel, binding.amountError, String.format(getContext().getString(ResourceIds2.amountHint)));
            binding.amountInput.requestFocus();
            return true;
        }
        return false;
    }

    private void resetSubmitButton() {
        binding.progress.setVisibility(View.GONE);
        binding.submitButton.setText(getContext().getString(ResourceIds2.submitButtonText));
        binding.submitButton.setEnabled(true);
    }

    private void setupViews() {
        // The delayed box starts checked only when money remains and the payment status is
        // delayed; every other case leaves it unchecked.
        if (ship.remainingAmount() > 0) {
            if (ship.isPaymentOverPaid() || ship.isPaymentPaid()) binding.delayedCheckBox.setChecked(false);
            else if (ship.isPaymentUnPaid()) binding.delayedCheckBox.setChecked(false);
            else if (ship.isPaymentDelayed()) binding.delayedCheckBox.setChecked(true);
        } else {
            binding.delayedCheckBox.setChecked(false);
        }
        binding.submitButton.setOnClickListener(v -> {
            if (validateAmount()) return;
            submitPayment();
        });
        binding.cancelButton.setOnClickListener(view -> dismiss());
        binding.closeButton.setOnClickListener(view -> dismiss());
        // Both watchers are added before the prefill below, so the initial text also passes
        // through formatting and the hint logic.
        binding.amountInput.addTextChangedListener(new AmountFormatWatcher(binding.amountInput));
        binding.amountInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable result) {
                // An empty field restores the hint; any text clears the hint and removes an error
                // that validateAmount showed.
                if (binding.amountInput.getText().toString().length() == 0) {
                    binding.amountInput.setHint(ResourceIds2.amountHint);
                } else if (binding.amountInput.getText().toString().length() >= 1) {
                    binding.amountInput.setHint("");
                    markValid(binding.amountLayout, binding.amountLabel, binding.amountError);
                }
            }
        });
        // The prefill never goes negative: a remaining amount of -500 prefills 0.
        binding.amountInput.setText(NumberFormatUtils.formatWithCommas(Math.max(ship.remainingAmount(), 0)));
    }

    private void submitPayment() {
        // The button is disabled first so repeated taps can't send the request twice while it
        // runs.
        showProgress();
        ResetPoolshipPortionAmountRB rb = new ResetPoolshipPortionAmountRB();
        rb.setIs_delayed(binding.delayedCheckBox.isChecked());
        // The comma-formatted text is converted back to a long for the request body.
        rb.setAmount(PersianTextHelper.toDigitsLong(binding.amountInput.getText().toString()));
        ZenmetecApi.resetPortionAmount(poolId, ship.getId(), rb, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((JsonObject) response);
            }

            @Override
            public void onFailure(Throwable throwable, int statusCode) {
                super.onFailure(throwable, statusCode);
                // On failure the submit button is re-enabled and the dialog stays open so the user
                // can retry.
                resetSubmitButton();
                AppUtils.showHttpErrorToast(activity, throwable, statusCode);
            }

            public void handleResponse(JsonObject response) {
                resetSubmitButton();
                // Reports the amount from the response's amount field rather than the typed one,
                // together with the checkbox state read when the response arrives.
                callback.onPaid(binding.delayedCheckBox.isChecked(), response.get("amount").getAsLong());
                dismiss();
            }
        });
    }

    /**
     * Restores the normal background and label color, undoing what showError sets.
     */
    private void markValid(ConstraintLayout input, TextView label, TextView error) {
        error.setVisibility(View.GONE);
        input.setBackground(ContextCompat.getDrawable(activity, DrawableIds.inputBackground));
        label.setTextColor(ContextCompat.getColor(activity, ColorIds.labelColor));
    }

    private void showError(ConstraintLayout input, TextView label, TextView error, String message) {
        error.setVisibility(View.VISIBLE);
        error.setText(message);
        input.setBackground(ContextCompat.getDrawable(activity, DrawableIds.inputErrorBackground));
        label.setTextColor(ContextCompat.getColor(activity, ColorIds.errorColor));
    }

    private void showProgress() {
        binding.progress.setVisibility(View.VISIBLE);
        binding.submitButton.setText("");
        binding.submitButton.setEnabled(false);
    }

    public void setCallback(PaymentListener listener) {
        callback = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listeners and the prefill run here, once the content view set in the constructor is
        // attached.
        setupViews();
    }

    @Override
    public void show() {
        super.show();
        View _parent = findViewById(ViewIds.designBottomSheet);
        // Throws if the bottom sheet view is missing; the 3 below is
        // BottomSheetBehavior.STATE_EXPANDED.
        Objects.requireNonNull(_parent);
        BottomSheetBehavior.from(_parent).setState(3);
    }

    public interface PaymentListener {
        /**
         * delay is the checkbox state, and settlementAmount comes from the server response.
         */
        void onPaid(boolean delay, long settlementAmount);
    }
}
