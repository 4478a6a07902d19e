/*
 * Lists bank accounts to pay out to, with a search box, an add button and an optional inline form
 * for choosing an account. The adapter is built in the constructor, but the binding exists only
 * after onCreate, so setAddClickListener and setHelperText work only after creation. With no
 * AccountRequester, the add button opens a separate create-account screen and closes the dialog.
 * With one, the inline form (only for the user's own fund) picks an account, asks the requester
 * for a fresh list and selects that account. updateVisibility derives every view's visibility from
 * addingAccount, loadingAccount, the requester, the fund and the list and filter state, and state
 * changes call it afterwards.
 */
package app.dialog;

import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.util.DebouncedSearchBox;
import app.util.IntentNavigator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import analytics.Analytics;

import app.adapters.BankAccountAdapter;

import app.databinding.PayoutAccountBindingBase;

import ir.brireto.cashbox.models.BankAccount;

import java.util.ArrayList;
import java.util.List;

import app.network2.ModelManager;

public class PayoutAccountDialog extends BaseDialog {

    private PayoutAccountBindingBase binding;
    private final BankAccountAdapter accountAdapter;
    private DebouncedSearchBox searchField;
    private String searchQuery = "";
    /**
     * Makes the search analytics event fire at most once per showing; onStop rearms it.
     */
    private boolean searchTracked;
    private final int fundId;
    private final String fundName;
    private final BankAccount.OwnershipType ownership;
    private final boolean isSelf;
    /**
     * True while the requester is fetching a list after a pick from the form.
     */
    private boolean loadingAccount;
    @Nullable private AccountRequester accountRequester;
    @Nullable private BankAccountPayoutForm picker;
    private boolean addingAccount;

    public PayoutAccountDialog(@NonNull Context context, @NonNull ArrayList<BankAccount> accounts,
                               int fundId, @Nullable String fundName) {
        super(context);
        this.fundId = fundId;
        // A null fund name becomes empty, so the adapter and the header string get no null.
        this.fundName = fundName == null ? "" : fundName;
        int userId = ModelManager.getInstance().getUser().getId();
        // Example with user id 7: fundId 7 is self and MEMBER_OWNED; fundId 0 is self but
        // BOX_MEMBERS; fundId 12 is not self and BOX_MEMBERS.
        this.isSelf = fundId <= 0 || fundId == userId;
        this.ownership = fundId == userId
                ? BankAccount.OwnershipType.MEMBER_OWNED : BankAccount.OwnershipType.BOX_MEMBERS;
        this.accountAdapter = new BankAccountAdapter(getContext(), accounts, fundId, this.fundName);
    }

    public void setAddClickListener(View.OnClickListener listener) {
        binding.addButton.setOnClickListener(listener);
    }

    /**
     * Has to be set before the dialog is created, because setupPicker reads it once in onCreate. A
     * later value only changes updateVisibility and searchAccounts.
     */
    public PayoutAccountDialog setAccountRequester(@Nullable AccountRequester accountRequester) {
        this.accountRequester = accountRequester;
        return this;
    }

    public BankAccount getSelectedAccount() {
        return accountAdapter.getSelectedAccount();
    }

    public void setSelectedId(int id) {
        accountAdapter.selectAccount(id);
    }

    public void setHelperText(String text) {
        if (text != null) binding.helperText.setText(text);
    }

    /**
     * Runs when the form picks an account. It clears the search, shows loading, closes the form
     * and asks the requester for a list. The picked account is appended if the loaded list lacks
     * its id, then selected and scrolled to.
     */
    private void searchAccounts(BankAccount account) {
        if (accountRequester == null) return;
        resetSearch();
        loadingAccount = true;
        cancelAdd();
        accountRequester.requestAccounts(account, loadedAccounts -> {
            // A reply after the dialog is hidden is dropped; onStop has already cleared
            // loadingAccount.
            if (!isShowing()) return;
            loadingAccount = false;
            // Copied so that appending the picked account leaves the requester's list untouched.
            List<BankAccount> accounts = new ArrayList<>(loadedAccounts);
            if (BankAccount.withId(accounts, account.getId()) == null) accounts.add(account);
            accountAdapter.setAccounts(accounts);
            accountAdapter.selectAccount(account.getId());
            updateVisibility();
            int position = accountAdapter.indexOfAccount(account.getId());
            // Scrolls only when the adapter reports a non-negative index.
            if (position >= 0) binding.accountList.scrollToPosition(position);
        });
    }

    private void resetSearch() {
        searchField.setQueryText("");
        searchQuery = "";
        accountAdapter.setFilter("");
    }

    private void cancelAdd() {
        if (picker != null) picker.reset();
        addingAccount = false;
        updateVisibility();
    }

    /**
     * Both search callbacks land here, and a repeat of the current query is ignored. The first
     * non-empty query in a showing logs the accounts count once.
     */
    private void onSearchChanged(String query) {
        if (query.equals(searchQuery)) return;
        searchQuery = query;
        if (!query.isEmpty() && !searchTracked) {
            searchTracked = true;
            Analytics.capture("payout_account_search_used",
                    Analytics.newProperties().put("accounts_count", accountAdapter.getAccountCount()));
        }
        accountAdapter.setFilter(query);
        updateVisibility();
    }

    private void openAddAccount() {
        Analytics.getInstance().logEvent("add_shba_depose_mp", "zenmetec");
        // An activity host opens the create-account screen for a result; any other context starts
        // it plainly. The dialog closes either way.
        if (getHostContext() instanceof Activity) {
            IntentNavigator.openCreateBankAccountForResult(((Activity) getHostContext()),
                    ownership);
        } else if (getHostContext() instanceof androidx.appcompat.app.AppCompatActivity) {
            IntentNavigator.openCreateBankAccountForResult(((androidx.appcompat.app.AppCompatActivity) getHostContext()),
                    ownership);
        } else if (getHostContext() instanceof FragmentActivity) {
            IntentNavigator.openCreateBankAccountForResult((FragmentActivity) getHostContext(),
                    ownership);
        } else {
            IntentNavigator.openCreateBankAccount(getContext(), ownership);
        }
        dismiss();
    }

    private void showAddForm() {
        // Without a form there is nothing to show.
        if (picker == null) return;
        Analytics.capture("payout_picker_add_opened",
                Analytics.newProperties().put("for_self", true));
        // Cancels any pending debounced search so the list isn't refiltered while the form is
        // open.
        searchField.cancelPendingSearch();
        addingAccount = true;
        updateVisibility();
        picker.clearAndFocus();
    }

    private void updateVisibility() {
        // expandedSearch holds when the form is closed, a requester is set and the fund is not the
        // user's own; the fund name then replaces the add-account button.
        boolean expandedSearch = !addingAccount && accountRequester != null && !isSelf;
        binding.addAccountButton.setVisibility(
                !addingAccount && !expandedSearch ? View.VISIBLE : View.GONE);
        binding.fundNameText.setVisibility(expandedSearch ? View.VISIBLE : View.GONE);
        // Search appears only with 4 or more accounts, so 3 accounts hide it.
        binding.searchContainer.setVisibility(!addingAccount && accountAdapter.getAccountCount() >= 4
                ? View.VISIBLE : View.GONE);
        binding.accountList.setVisibility(addingAccount ? View.GONE
                : loadingAccount ? View.INVISIBLE : View.VISIBLE);
        binding.loadingView.setVisibility(!addingAccount && loadingAccount ? View.VISIBLE : View.GONE);
        // The empty view shows when the filter matches nothing, and never while loading or in the
        // form.
        binding.emptyView.setVisibility(!addingAccount && !loadingAccount
                && accountAdapter.filterMatchesNone() ? View.VISIBLE : View.GONE);
        binding.accountForm.getRoot().setVisibility(addingAccount ? View.VISIBLE : View.GONE);
        binding.accountRow.setVisibility(addingAccount ? View.GONE : View.VISIBLE);
        binding.addButton.setVisibility(addingAccount ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns to the plain list state so the next showing starts fresh: no loading, form closed,
     * search empty and search tracking rearmed. The binding check skips all of this when onCreate
     * never ran.
     */
    @Override protected void onStop() {
        super.onStop();
        if (binding == null) return;
        loadingAccount = false;
        if (addingAccount) cancelAdd();
        resetSearch();
        searchTracked = false;
        updateVisibility();
    }

    /**
     * Without a requester, the add-account button opens the external screen. With one, the fund
     * name header is filled, and the inline form is built only for self. When it is not self, the
     * button gets no listener here, and updateVisibility hides it.
     */
    private void setupPicker() {
        if (accountRequester == null) {
            binding.addAccountButton.setOnClickListener(view -> openAddAccount());
            return;
        }
        binding.fundNameText.setText(getContext().getString(ResourceIds2.payout_fund_name, fundName));
        if (!isSelf) return;
        picker = new BankAccountPayoutForm(getContext(), binding.accountForm,
                new BankAccountPayoutForm.PayoutListener() {
                    @Override public void onCancelled() { cancelAdd(); }
                    @Override public void onAccountSelected(BankAccount account) { searchAccounts(account); }
                });
        binding.addAccountButton.setOnClickListener(view -> showAddForm());
    }

    private void setupSearch() {
        View container = binding.searchContainer;
        // The search input and clear button sit inside the shared search container layout.
        EditText input = container.findViewById(ResourceIds.search_input);
        input.setHint(ResourceIds2.payout_search_hint);
        input.setContentDescription(getContext().getString(ResourceIds2.payout_search_hint));
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        searchField = new DebouncedSearchBox(input, container.findViewById(ResourceIds.search_clear),
                new DebouncedSearchBox.SearchCallback() {
                    @Override public void onTextChanged(String text) { onSearchChanged(text); }
                    @Override public void onSearch(String text) { onSearchChanged(text); }
                });
    }

    /**
     * setupSearch has to run before anything calls resetSearch, which uses searchField.
     */
    private void setupViews() {
        binding.accountList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.accountList.setAdapter(accountAdapter);
        // Default action for addButton, replaced by setAddClickListener.
        binding.addButton.setOnClickListener(view -> dismiss());
        setupSearch();
        setupPicker();
        updateVisibility();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                LayoutIds.dialog_payout_account, null, false);
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            // Resizing keeps the inline form above the keyboard, and the keyboard starts hidden.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        setupViews();
    }

    public interface AccountRequester {
        /**
         * The listener receives the loaded accounts, which are copied, so the list must be
         * non-null.
         */
        void requestAccounts(BankAccount account, AccountListListener listener);
    }

    public interface AccountListListener {
        void onAccountsLoaded(List<BankAccount> accounts);
    }
}
