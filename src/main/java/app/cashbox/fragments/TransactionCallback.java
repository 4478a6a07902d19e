/*
 * Handles the reply to CashboxApi.payWinners for one CashboxDrawResultFragment. A failure expires
 * the cooldown, clears the fragment's paying flag, restores the button and shows an error dialog;
 * a success opens any payment URL, logs an analytics event and closes the activity with RESULT_OK,
 * either at once or, when the cashbox's isWorried is true, only after DrawResultActivity reports a
 * successful transaction.
 */
package app.cashbox.fragments;

import android.app.Activity;

import api2.ApiClient;

import app.util.AppUtils;
import app.util.CooldownTimer;
import app.util.IntentNavigator;

import analytics.Analytics;

import app.network2.DataManager;
import app.network2.NotifiableCache;

import ir.brireto.cashbox.activities.cashbox.DrawResultActivity;
import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

class TransactionCallback extends ApiClient.BaseCallback<ApiTransaction> {

    final CashboxDrawResultFragment fragment;

    TransactionCallback(CashboxDrawResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiTransaction apiTransaction) {
        handleTransaction(apiTransaction);
    }

    @Override
    public void onFailure(Throwable t, int errorCode) {
        super.onFailure(t, errorCode);
        CooldownTimer.expireCooldown();
        fragment.paying = false;
        fragment.showButton();
        AppUtils.showErrorDialog(fragment.getContext(), t, errorCode);
    }

    public void handleTransaction(ApiTransaction result) {

        String paymentUrl = result.getPayUrl();

        // Without a URL nothing is opened and the cooldown ends at once; with one, the transaction
        // is added to the model only inside the callback given to openPaymentGatewayDefault.
        if (paymentUrl == null) {
            CooldownTimer.expireCooldown();
        } else {
            IntentNavigator.openPaymentGatewayDefault(fragment.resolveActivity(), paymentUrl, () -> {
                DataManager.getInstance().getModelManager().addTransaction(result);
            });
        }
        Analytics.getInstance().logEvent("conf_shba_winer_cash", "cashbox");
        if (fragment.cashbox.isWorried()) {
            // the activity reports the outcome of the payment later
            ((DrawResultActivity) fragment.resolveActivity()).setResultListener(paymentResult -> {
                // An unsuccessful result leaves the activity open and queues no message.
                if (((ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction) paymentResult).isSuccess()) {
                    NotifiableCache.getInstance().getZenmetecList().notifyDatasetChanged();
                    fragment.resolveActivity().setResult(Activity.RESULT_OK);
                    fragment.resolveActivity().finish();
                    fragment.showResultMessage();
                }
            });
        } else {
            NotifiableCache.getInstance().getZenmetecList().notifyDatasetChanged();
            fragment.resolveActivity().setResult(Activity.RESULT_OK);
            fragment.resolveActivity().finish();
            fragment.showResultMessage();
        }
        // Runs in both branches straight away, so the button returns even while the listener still
        // waits.
        fragment.paying = false;
        fragment.showButton();
    }
}
