/*
 * Receives one page of bank accounts from the server for BankAccountListFragment and hands it to
 * the fragment. It then sets up cursor paging on the fragment's adapter, so the next page request
 * goes back through loadAccounts with a new callback. A null cursor marks a first-page load and
 * discards the old adapter, so the list is rebuilt rather than appended to. On failure the
 * fragment stops its refresh indicator, shows the HTTP error message as a toast and finishes the
 * host activity.
 */
package ir.brireto.cashbox.fragments.bankAccount;

import api2.ApiClient;

import app.adapters.PaginatedAdapter;

import app.util.AppUtils;

import ir.brireto.cashbox.models.BankAccount;

import java.util.ArrayList;
import java.util.Map;

class AccountLoadCallback extends ApiClient.BaseCallback {
    /**
     * Cursor this request was made with; null means the first page.
     */
    final String cursor;
    final BankAccountListFragment fragment;

    AccountLoadCallback(BankAccountListFragment dialog, String cursor) {
        this.cursor = cursor;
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
        fragment.onLoadFinished();
        AppUtils.showSuccessToast(fragment.requireContext(), AppUtils.getHttpErrorMessage(fragment.requireContext(), t, code));
        fragment.activity.finish();
    }

    public void handleResponse(Map<String, Object> responseMap) {
        if (cursor == null) {
            fragment.accountAdapter = null;
        }
        ArrayList<BankAccount> accounts = (ArrayList<BankAccount>) responseMap.get("bank_accounts");
        // Paging is set after the accounts are shown, so the adapter a first page builds gets it too.
        fragment.onAccountsReceived(accounts);
        if (fragment.accountAdapter != null) {
            fragment.accountAdapter.setPagingMode(PaginatedAdapter.PagingMode.CURSOR);
            // Load-more is switched off when the response carries no next_page_cursor, as on the
            // last page.
            fragment.accountAdapter.setLoadMoreEnabled(responseMap.get("next_page_cursor") != null);
            fragment.accountAdapter.setCursor((String) responseMap.get("next_page_cursor"));
            fragment.accountAdapter.setLoadMoreListener(o -> fragment.loadAccounts((String) o));
        }
        fragment.onLoadFinished();
    }
}
