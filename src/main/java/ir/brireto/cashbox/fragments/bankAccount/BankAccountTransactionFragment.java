/*
 * Shows one bank account, passed in as JSON, above a cursor-paged list of its transactions and
 * their total amount. onCreateView parses the account, puts it in a one-item
 * BankAccountPickerAdapter and starts loadTransactions. Each TransactionLoadCallback returns
 * through onTransactionsLoaded, which appends the page, sets up paging for the next request and
 * shows the total. Account actions from TransactionAccountClickListener call back into
 * deleteAccount, which pops back on success, or into reloadAccount, which makes the account the
 * default and shows the server's copy.
 */
package ir.brireto.cashbox.fragments.bankAccount;

import api2.ApiClient;
import api2.CashboxApi2;

import app.adapters.BankAccountPickerAdapter;
import app.adapters.PaginatedAdapter;
import app.adapters.TransactionAdapter2;

import app.databinding.DualRecyclerBinding;

import app.dialog.LoadingDialog;

import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.util.AppUtils;
import app.util.NumberFormatUtils;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import ir.brireto.cashbox.activities.BankAccountActivity;
import ir.brireto.cashbox.models.BankAccount;

import java.util.ArrayList;
import java.util.Map;

import verification.BaseVerificationFragment;

public class BankAccountTransactionFragment extends BaseVerificationFragment {

    DualRecyclerBinding binding;
    BankAccountActivity activity;
    private androidx.navigation.NavController navController;
    private BankAccount account;

    private BankAccountPickerAdapter accountAdapter;
    /**
     * Null until the first transactions page arrives; later pages are appended to the same
     * adapter.
     */
    private TransactionAdapter2 transactionAdapter = null;

    private void showTransactions(ArrayList transactions) {
        if (transactionAdapter != null) {
            transactionAdapter.addItems(transactions);
            transactionAdapter.notifyDataSetChanged();
            return;
        }
        transactionAdapter = new TransactionAdapter2(activity, transactions);
        binding.transactionList.setLayoutManager(new LinearLayoutManager(activity));
        binding.transactionList.setAdapter(transactionAdapter);
    }

    /**
     * Cancels pending ApiClient requests under this class name and hides the content behind the
     * loading view. The request goes out 300 ms later through a Handler. The callback keeps
     * accountId, so load-more requests stay on the same account.
     */
    private void loadTransactions(String cursor, int accountId) {
        ApiClient.cancelAllRequests(getClass().getName());
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(() -> CashboxApi2.getTransactions(accountId, cursor,
                new TransactionLoadCallback(this, accountId)), 300);
    }

    private void setupAccountList() {
        // The picker holds exactly one item, the account shown on this screen.
        ArrayList<BankAccount> list = new ArrayList<>();
        list.add(account);
        accountAdapter = new BankAccountPickerAdapter(getContext(), list);
        accountAdapter.setListener(new TransactionAccountClickListener(this));
        binding.accountList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.accountList.setNestedScrollingEnabled(false);
        binding.accountList.setAdapter(accountAdapter);
    }

    /**
     * Paging is set up after showTransactions, so the adapter created on the first page gets it
     * too. Load-more is on only when next_page_cursor is present. amount_sum must arrive as an
     * Integer for the int cast to succeed.
     */
    final void onTransactionsLoaded(Map<String, Object> responseMap, int accountId) {
        showTransactions((ArrayList) responseMap.get("transactions"));
        transactionAdapter.setPagingMode(PaginatedAdapter.PagingMode.CURSOR);
        transactionAdapter.setLoadMoreEnabled(responseMap.get("next_page_cursor") != null);
        transactionAdapter.setCursor((String) responseMap.get("next_page_cursor"));
        transactionAdapter.setLoadMoreListener(o -> loadTransactions((String) o, accountId));
        binding.totalAmountText.setText(String.format(getString(ResourceIds2.TEXT_TOTAL_AMOUNT),
                NumberFormatUtils.formatWithCommas((int) responseMap.get("amount_sum"))));
        binding.loadingView.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    final void deleteAccount(int accountId) {
        final LoadingDialog dialog = new LoadingDialog(requireContext());
        dialog.show();
        CashboxApi2.deleteBankAccount(accountId, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                dialog.dismiss();
                // On success the back stack is popped to the given destination, which stays on the
                // stack because inclusive is false.
                navController.popBackStack(ResourceIds.ACTION_BACK_TO_ACCOUNTS, false);
            }

            @Override
            public void onFailure(Throwable t, int c) {
                super.onFailure(t, c);
                dialog.dismiss();
                AppUtils.showHttpErrorToast(requireContext(), t, c);
            }
        });
    }

    /**
     * Sends the set-default request, then replaces the held account with the one parsed from the
     * response's toString() text and swaps it into the single-item adapter. The transactions are
     * not reloaded.
     */
    final void reloadAccount(int accountId) {
        final LoadingDialog dialog = new LoadingDialog(requireContext());
        dialog.show();
        CashboxApi2.setDefaultBankAccount(accountId, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                dialog.dismiss();
                account = new Gson().fromJson(response.toString(), BankAccount.class);
                ArrayList<BankAccount> list = new ArrayList<>();
                list.add(account);
                accountAdapter.setItems(list);
                accountAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable t, int c) {
                super.onFailure(t, c);
                dialog.dismiss();
                AppUtils.showHttpErrorToast(requireContext(), t, c);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.FRAGMENT_BANK_ACCOUNT_TRANSACTION, container, false);
        activity = (BankAccountActivity) getActivity();

        navController = NavHostFragment.findNavController(this);

        if (getArguments() != null) {
            // The account is expected in the selected_card argument as a Gson JSON string;
            // setupAccountList and the first load both use it.
            account = new Gson().fromJson(getArguments().getString("selected_card", null), BankAccount.class);
        }
        setupAccountList();
        loadTransactions(null, account.getId());
        return binding.getRoot();
    }
}
