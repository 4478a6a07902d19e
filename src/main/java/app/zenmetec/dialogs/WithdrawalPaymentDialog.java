/*
 * Collects an amount and a description for paying out a withdrawal request, then records it on the
 * server as a manual cashout. showPaymentDialog wires the steps. On submit the form dialog closes
 * and loadShipAndRegister shows a loading dialog and fetches the requester's poolship.
 * registerManualPayment then posts the cashout with that poolship. The same loading dialog is
 * passed along and dismissed on whichever path ends the chain, and the caller's callback runs only
 * after a successful cashout.
 */
package app.zenmetec.dialogs;

import app.res.ResourceIds2;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.util.AmountFormatWatcher;
import app.util.AppUtils;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;

import android.app.Activity;
import android.os.Bundle;

import ir.brireto.cashbox.models.zenmetec.Cashout;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;
import ir.brireto.cashbox.models.zenmetec.MpMoneyFlow;
import ir.brireto.cashbox.models.zenmetec.WithdrawalRequest;

import analytics.Analytics;

import app.databinding.TwoInputFormBinding;

import app.dialog.LoadingDialog;
import app.dialog.BaseDialog;

public class WithdrawalPaymentDialog extends BaseDialog {

    private final Activity activity;
    private final WithdrawalRequest request;
    private PaymentListener listener;
    private TwoInputFormBinding binding;

    public WithdrawalPaymentDialog(Activity activity, WithdrawalRequest request) {
        super(activity);
        this.activity = activity;
        this.request = request;
    }

    public interface PaymentListener {
        void onSubmit(long amount, String description);
    }

    /**
     * The callback must be non-null, since it is run after success without a check.
     */
    public static void showPaymentDialog(Activity activity, Zenmetec zenmetec, WithdrawalRequest request, Runnable callback) {
        WithdrawalPaymentDialog dialog = new WithdrawalPaymentDialog(activity, request);
        dialog.setPaymentListener((amount, description) -> {
            dialog.dismiss();
            loadShipAndRegister(activity, zenmetec, request, amount, description, callback);
        });
        dialog.show();
    }

    /**
     * Records the payment under the personal capital cashout type, linked to the request by its
     * id. On success it logs a registration event and a succeeded event with the amount. On
     * failure it logs a failed event with the HTTP status and shows an error toast.
     */
    private static void registerManualPayment(Activity activity, LoadingDialog loading, Zenmetec zenmetec, WithdrawalRequest request, ZenmetecShip ship, long value, String description, Runnable callback) {
        ZenmetecApi.cashoutWithRequest(zenmetec, ship,
                MpMoneyFlow.CashoutType.getSelectedTypeIndex(MpMoneyFlow.CashoutType.TYPE_PERSONAL_CAPITAL),
                value, description, request.getId(), new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        Cashout item = (Cashout) data;
                        processCashout(item);
                    }

                    private void processCashout(Cashout cashout) {
                        loading.dismiss();

                        Analytics.capture("withdrawal_payment_registered", Analytics.newProperties().put("fund_id", zenmetec.getId()).put("request_id", request.getId()).put("amount", value));
                        Analytics.capture("fund_withdrawal_succeeded", Analytics.newProperties().put("fund_id", zenmetec.getId()).put("method", "manual_record").put("amount", value).put("withdrawal_request", request.getId()).put("actor_role", zenmetec.getRole()));
                        callback.run();
                    }

                    @Override
                    public void onFailure(Throwable t, int statusCode) {
                        super.onFailure(t, statusCode);
                        loading.dismiss();
                        AppUtils.showHttpErrorToast(activity, t, statusCode);

                        Analytics.capture("fund_withdrawal_failed", Analytics.newProperties().put("fund_id", zenmetec.getId()).put("method", "manual_record").put("status", statusCode).put("withdrawal_request", request.getId()).put("actor_role", zenmetec.getRole()));
                    }
                });
    }

    /**
     * The poolship is looked up by the request's poolship id within this zenmetec. If fetching it
     * fails, no cashout is attempted and only the toast is shown.
     */
    private static void loadShipAndRegister(Activity activity, Zenmetec zenmetec, WithdrawalRequest request, long value, String description, Runnable callback) {
        LoadingDialog loading = new LoadingDialog(activity);
        loading.show();
        ZenmetecApi.getPoolshipForMember(zenmetec.getId(), request.getPoolshipId(), new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                ZenmetecShip ship = (ZenmetecShip) data;
                processResponse(ship);
            }

            private void processResponse(ZenmetecShip ship) {
                registerManualPayment(activity, loading, zenmetec, request, ship, value, description, callback);
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                super.onFailure(t, statusCode);
                loading.dismiss();
                AppUtils.showHttpErrorToast(activity, t, statusCode);
            }
        });
    }

    /**
     * Rejects zero, negative and over-limit amounts with a toast and keeps the dialog open. For
     * example, with 500000 remaining, an entry that parses to 600000 is refused, while 500000
     * passes and is sent with the trimmed description.
     */
    private void submitPayment() {
        long value = PersianTextHelper.toDigitsLong(binding.inputOne.getText().toString());
        if (value <= 0) {
            AppUtils.showErrorToast(activity, getContext().getString(ResourceIds2.invalidAmountError));
            return;
        }
        if (value > request.getRemaining()) {
            AppUtils.showErrorToast(activity, getContext().getString(ResourceIds2.amountExceedsRemainingError));
            return;
        }

        // With no listener set, a valid amount does nothing and the dialog stays open.
        if (listener != null) {
            listener.onSubmit(value, binding.inputTwo.getText().toString().trim());
        }
    }

    public void setPaymentListener(PaymentListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TwoInputFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setDialogWidth();
        // The label shows the member name and the remaining amount formatted with commas.
        binding.labelOne.setText(getContext().getString(ResourceIds2.withdrawalPaymentLabelFormat, request.getMemberName(), NumberFormatUtils.formatWithCommas(request.getRemaining())));

        // The watcher is attached before the field is prefilled, so the remaining amount the field
        // is set to also passes through it.
        binding.inputOne.addTextChangedListener(new AmountFormatWatcher(binding.inputOne));
        binding.inputOne.setText(NumberFormatUtils.formatWithCommas(request.getRemaining()));
        // The primary button only cancels, and the secondary one submits.
        binding.primaryButton.setOnClickListener(v -> dismiss());
        binding.secondaryButton.setOnClickListener(v -> submitPayment());
    }
}
