/*
 * Shows the user's bank accounts in a paged, pull-to-refresh list and lets the user add an
 * account, delete one or make one the default. Every load goes through loadAccounts, which shows
 * the refresh indicator and queries the server with an AccountLoadCallback. The callback feeds
 * onAccountsReceived, which stores the accounts in the user model and either shows the empty state
 * or builds or extends the adapter; onLoadFinished then hides the indicator. Delete and
 * set-default reload from the first page on success. The adapter, activity and NavController
 * fields are package-visible so this package's listener and callback classes can use them.
 */
package ir.brireto.cashbox.fragments.bankAccount;

import api2.ApiClient;
import api2.CashboxApi2;

import app.adapters.BankAccountPickerAdapter;

import app.databinding.ListScreenBinding9;

import app.dialog.LoadingDialog;

import app.network2.ModelManager;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds2;
import app.res.StringIds;

import app.util.AppUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.activities.BankAccountActivity;
import ir.brireto.cashbox.models.BankAccount;

import java.util.ArrayList;
import java.util.Map;

import verification.BaseVerificationFragment;

public class BankAccountListFragment extends BaseVerificationFragment {

    private ListScreenBinding9 binding;
    BankAccountActivity activity;
    androidx.navigation.NavController navController;

    /**
     * Null when the arguments carry no ownership type; the add button then falls back to
     * MEMBER_OWNED.
     */
    private String ownershipType = null;
    private boolean createAccount;
    /**
     * Null until the first page is shown. AccountLoadCallback resets it to null on a first-page
     * load, so showAccounts builds a fresh adapter instead of appending.
     */
    BankAccountPickerAdapter accountAdapter = null;

    /**
     * With an existing adapter, the page is appended and only the new range is announced. With 10
     * items already present and 5 received, getItemCount() becomes 15 and positions 10 to 14 are
     * inserted. The list then jumps to the first default account in the new page, at that same
     * offset.
     */
    private void showAccounts(ArrayList<BankAccount> accounts) {
        if (accountAdapter != null) {
            accountAdapter.addItems(accounts);
            accountAdapter.notifyItemRangeInserted(accountAdapter.getItemCount() - accounts.size(), accounts.size());
            //scroll to default
            for (int i = 0; i < accounts.size(); i++) {
                BankAccount account = accounts.get(i);
                if (account.isDefault()) {
                    binding.accountList.scrollToPosition(accountAdapter.getItemCount() - accounts.size() + i);
                    break;
                }
            }
            return;
        }
        // First page: the adapter is created from the received list. The scroll target is the
        // first default account in it, or position 0 when none is default.
        accountAdapter = new BankAccountPickerAdapter(activity, accounts);
        accountAdapter.setListener(new AccountClickListener(this));
        binding.accountList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        binding.accountList.setAdapter(accountAdapter);

        //find default index and scroll to it
        int position = 0;
        for (int i = 0; i < accountAdapter.getItemCount(); i++) {
            if (((BankAccount) accountAdapter.getItem(i)).isDefault()) {
                position = i;
                break;
            }
        }
        final int finalPosition = position;
        // The smooth scroll runs 100 ms after the adapter is attached, not within this call.
        binding.accountList.postDelayed(() -> binding.accountList.smoothScrollToPosition(finalPosition), 100);
    }

    /**
     * Shows the loading state and requests the page after cursor. Null asks for the first page and
     * makes the callback rebuild the list.
     */
    final void loadAccounts(String cursor) {
        showLoading();
        CashboxApi2.getBankAccounts(cursor, new AccountLoadCallback(this, cursor));
    }

    /**
     * The page is handed to the user model first. The empty check reads the model's account list
     * after that call, not the page itself.
     */
    final void onAccountsReceived(ArrayList<BankAccount> accounts) {
        ModelManager.getInstance().getUser().loadBankAccounts(accounts);
        if (ModelManager.getInstance().getUser().getBankAccounts().size() == 0) {
            showEmpty();
        } else {
            showList();
            showAccounts(accounts);
        }
    }

    /**
     * Called on success and on failure alike. It stops the refresh spinner and brings back the add
     * button that showLoading hid.
     */
    final void onLoadFinished() {
        binding.swipeRefresh.setRefreshing(false);
        binding.addButton.setVisibility(View.VISIBLE);
    }

    /**
     * A loading dialog stays up during the request. Success reloads from the first page so the
     * removed account disappears; failure only shows the HTTP error.
     */
    final void deleteAccount(int accountId) {
        final LoadingDialog dialog = new LoadingDialog(requireContext());
        dialog.show();
        CashboxApi2.deleteBankAccount(accountId, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                dialog.dismiss();
                loadAccounts(null);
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
     * Same pattern as deleteAccount: the first-page reload on success picks up the new default,
     * which showAccounts then scrolls to.
     */
    final void setDefaultAccount(int accountId) {
        final LoadingDialog dialog = new LoadingDialog(requireContext());
        dialog.show();
        CashboxApi2.setDefaultBankAccount(accountId, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                dialog.dismiss();
                loadAccounts(null);
            }

            @Override
            public void onFailure(Throwable t, int c) {
                super.onFailure(t, c);
                dialog.dismiss();
                AppUtils.showHttpErrorToast(requireContext(), t, c);
            }
        });
    }

    private void setupViews() {
        // Bank data is fetched only when ModelManager holds none yet.
        if (ModelManager.getInstance().getCardBanks().size() == 0) {
            loadBanks();
        }
        // pull-to-refresh starts only when the list can't scroll further up
        binding.swipeRefresh.setOnChildScrollUpCallback((parent, child) -> binding.accountList.canScrollVertically(-1));
        binding.swipeRefresh.setOnRefreshListener(() -> loadAccounts(null));
        binding.addButton.setOnClickListener(v -> navController.navigate(BankAccountDirections.toAddBankAccount(ownershipType == null ? BankAccount.OwnershipType.MEMBER_OWNED.name() : ownershipType, createAccount)));
        binding.swipeRefresh.setOnRefreshListener(() -> loadAccounts(null));
        // When the arguments asked to create an account, the add screen is opened at once by
        // simulating a click.
        if (createAccount) {
            binding.addButton.performClick();
        }
    }

    private void loadBanks() {
        // The banks list from the syncDevice response is stored in ModelManager; failure handling
        // is left to the base callback.
        CashboxApi2.syncDevice(activity, new ApiClient.BaseCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object response) {
                Map<String, ArrayList> responseMap = (Map<String, ArrayList>) response;
                handleBanks(responseMap);
            }

            public void handleBanks(Map<String, ArrayList> responseMap) {
                ArrayList banks = responseMap.get("banks");
                ModelManager.getInstance().setBanks(banks);
            }
        });
    }

    private void showList() {
        binding.accountList.setVisibility(View.VISIBLE);
        binding.emptyLayout.setVisibility(View.GONE);
        binding.addButton.setBackground(ContextCompat.getDrawable(requireContext(), DrawableIds.SHAPE_PRIMARY));
        binding.addButtonText.setText(getString(ResourceIds2.TEXT_ACCOUNT_COUNT));
        binding.addButtonText.setTextColor(ContextCompat.getColor(requireContext(), StringIds.LIST_STATE_COLOR));
        binding.addButtonIcon.setColorFilter(ContextCompat.getColor(requireContext(), StringIds.LIST_STATE_COLOR));
    }

    private void showEmpty() {
        binding.emptyLayout.setVisibility(View.VISIBLE);
        binding.accountList.setVisibility(View.GONE);
        binding.addButton.setBackground(ContextCompat.getDrawable(requireContext(), DrawableIds.SHAPE_WARNING));
        binding.addButtonText.setText(getString(ResourceIds2.TEXT_NO_ACCOUNTS));
        binding.addButtonText.setTextColor(ContextCompat.getColor(requireContext(), StringIds.EMPTY_STATE_COLOR));
        binding.addButtonIcon.setColorFilter(ContextCompat.getColor(requireContext(), StringIds.EMPTY_STATE_COLOR));
    }

    private void showLoading() {
        binding.swipeRefresh.setRefreshing(true);
        binding.addButton.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before setupViews, because setupViews uses createAccount and the add
        // button uses ownershipType.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.FRAGMENT_BANK_ACCOUNT_LIST, container, false);
        activity = (BankAccountActivity) getActivity();
        navController = NavHostFragment.findNavController(this);
        if (getArguments() != null) {
            ownershipType = getArguments().getString("ownership_type", null);
            createAccount = getArguments().getBoolean("create_account", false);
        }
        setupViews();
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
        return binding.getRoot();
    }

    /**
     * Enabled from creation, so back press calls finish() on requireActivity() instead of the default back
     * behaviour.
     */
    private OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            requireActivity().finish();
        }
    };

    /**
     * Every onResume call reloads from the first page, which resets paging and rebuilds the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadAccounts(null);
    }
}
