/*
 * Delivers one page of transactions for a fixed account to
 * BankAccountTransactionFragment.onTransactionsLoaded. It passes accountId along, so the next page
 * is requested for the same account. On failure it only swaps the loading view back to the
 * content, beyond whatever the base callback does.
 */
package ir.brireto.cashbox.fragments.bankAccount;

import api2.ApiClient;

import android.view.View;

import java.util.Map;

class TransactionLoadCallback extends ApiClient.BaseCallback {
    final int accountId;
    final BankAccountTransactionFragment fragment;

    TransactionLoadCallback(BankAccountTransactionFragment dialog, int accountId) {
        this.accountId = accountId;
        fragment = dialog;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object response) {
        Map<String, Object> responseMap = (Map<String, Object>) response;
        handleResponse(responseMap);
    }

    @Override
    public void onFailure(Throwable t, int code) {
        super.onFailure(t, code);
        fragment.binding.loadingView.setVisibility(View.GONE);
        fragment.binding.contentLayout.setVisibility(View.VISIBLE);
    }

    public void handleResponse(Map<String, Object> responseMap) {
        fragment.onTransactionsLoaded(responseMap, accountId);
    }
}
