/*
 * Loads a box's group-payment items, asks the server for each item's commission, and then lets the
 * user select items and confirm one combined payment. The box is either a cashbox whose items are
 * memberships or a zenmetec whose items are poolships, depending on which intent extra is present.
 * Control runs from onCreate to fetchMemberships or fetchZenmetecShips, then to submitInitPay,
 * then to showMembershipList or showZenmetecList, and finally to a recalc method and updateTotals.
 * The recalc methods rewrite the shared fields totalAmount, totalCommission and selectedNames,
 * which the pay dialog and navigation then read. The type-specific methods cast box directly, so
 * callers must choose the one that matches the box's type, as the instanceof branches here do.
 */
package ir.brireto.cashbox.activities;

import res.Layouts;
import res.Strings;

import utils.AmountFormatter;
import app.util.KeyboardUtils;
import utils.Messages;
import app.util.IntentNavigator;
import utils.TextNormalizer;

import app.activity.BaseActivity;

import adapters.GroupPayAdapter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import databinding.ActivityGroupPayBinding;

import dialogs.GroupPayConfirmDialog;
import app.dialog.ChoiceDialog;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.GroupPayMembership;
import ir.brireto.cashbox.models.zenmetec.GroupPayMoneypoolship;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import java.util.ArrayList;

import api2.BoxApi;
import api2.CashboxApi;
import api2.ZenmetecApi;
import api2.ApiClient;

public class GroupPayActivity extends BaseActivity {
    private ActivityGroupPayBinding binding;
    private Box box;
    /**
     * Sum of the remaining amounts of the selected items, rebuilt from zero by each recalc call.
     * It is a long so validatePayment can catch sums beyond int range before confirmPayOk casts it
     * to int.
     */
    private long totalAmount = 0;
    /**
     * Sum of the selected items' commissions. updateTotals resets and rebuilds it for both box
     * types, and it is added to totalAmount only for the amount shown in the confirmation dialog.
     */
    private int totalCommission = 0;
    /**
     * Display names of up to six selected items joined by a separator, rebuilt by each recalc call
     * and passed to the confirmation dialog.
     */
    private StringBuilder selectedNames;
    private GroupPayAdapter adapter;
    /**
     * True between showLoading and hideLoading; onSelectAllToggleClick ignores taps while it is
     * set.
     */
    private boolean loading = false;
    /**
     * Shared by both fetch callbacks so that their retry and close handlers can dismiss the dialog
     * the failure handler opened.
     */
    private ChoiceDialog errorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, Layouts.activity_group_pay);
        setContentView(binding.getRoot());

        // The extra that is present decides the box type: ECBID looks up a cashbox and EMPID a
        // zenmetec. The -1 default is never used because hasExtra was checked first.
        if (getIntent().hasExtra("ECBID")) {
            int ecbid = getIntent().getIntExtra("ECBID", -1);
            box = data.BoxRepository.getInstance().getCashbox(ecbid);
        } else if (getIntent().hasExtra("EMPID")) {
            int empid = getIntent().getIntExtra("EMPID", -1);
            box = data.BoxRepository.getInstance().getZenmetec(empid);
        } else {
            // Without either extra there is no box, so the screen closes and returns before
            // listeners are set or any fetch runs.
            finish();
            return;
        }

        updateTitle();
        // Must run after box is set and before fetching, because the adapter built in
        // setupListeners wraps box and is attached once the list is shown.
        setupListeners();

        if (box instanceof Cashbox) {
            fetchMemberships();
        } else if (box instanceof Zenmetec) {
            fetchZenmetecShips();
        }
    }

    private void checkSelectAll() {
        binding.selectAllCheckBox.setChecked(true);
    }

    private void uncheckSelectAll() {
        binding.selectAllCheckBox.setChecked(false);
    }

    /**
     * Marks every item selected and notifies the adapter position by position, then recomputes
     * totals and names before forcing the header checkbox on. The other select and deselect
     * methods follow the same order.
     */
    private void selectAllMemberships() {
        for (int i = 0; i < ((Cashbox) box).getGroupPayMemberships().size(); i++) {
            ((Cashbox) box).getGroupPayMemberships().get(i).setSelected(true);
            adapter.notifyItemChanged(i);
        }

        recalcMembershipSelection();

        checkSelectAll();
    }

    private void selectAllShips() {
        for (int i = 0; i < ((Zenmetec) box).getGroupPayZenmetecShips().size(); i++) {
            ((Zenmetec) box).getGroupPayZenmetecShips().get(i).setSelected(true);
            adapter.notifyItemChanged(i);
        }

        recalcZenmetecSelection();

        checkSelectAll();
    }

    /**
     * With an empty list the loop does nothing, the totals become zero and the header checkbox is
     * still unchecked.
     */
    private void deselectAllMemberships() {
        for (int i = 0; i < ((Cashbox) box).getGroupPayMemberships().size(); i++) {
            ((Cashbox) box).getGroupPayMemberships().get(i).setSelected(false);
            adapter.notifyItemChanged(i);
        }

        recalcMembershipSelection();

        uncheckSelectAll();
    }

    private void deselectAllShips() {
        for (int i = 0; i < ((Zenmetec) box).getGroupPayZenmetecShips().size(); i++) {
            ((Zenmetec) box).getGroupPayZenmetecShips().get(i).setSelected(false);
            adapter.notifyItemChanged(i);
        }

        recalcZenmetecSelection();

        uncheckSelectAll();
    }

    /**
     * Scans the whole list and returns 0 for an empty one; validatePayment and
     * updateSelectAllMemberships compare its result against the list size.
     */
    private int countSelectedMemberships() {
        int total = 0;
        for (int i = 0; i < ((Cashbox) box).getGroupPayMemberships().size(); i++) {
            GroupPayMembership groupPayMembership = ((Cashbox) box).getGroupPayMemberships().get(i);
            if (groupPayMembership.isSelected()) {
                total++;
            }
        }
        return total;
    }

    private int countSelectedShips() {
        int total = 0;
        for (int i = 0; i < ((Zenmetec) box).getGroupPayZenmetecShips().size(); i++) {
            GroupPayMoneypoolship groupPayMoneypoolship = ((Zenmetec) box).getGroupPayZenmetecShips().get(i);
            if (groupPayMoneypoolship.isSelected()) {
                total++;
            }
        }
        return total;
    }

    private void setupListeners() {
        binding.searchButton.setOnClickListener(this::onSearchClick);
        binding.searchEditText.setOnEditorActionListener(this::onEditorAction);
        // Only afterTextChanged acts. When the field is emptied, search runs and reloads the
        // unfiltered list; any other text waits for the search button or the IME search action.
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null || editable.length() == 0) {
                    search();
                }
            }
        });
        binding.payButton.setOnClickListener(this::onPayClick);
        // Tapping the row toggles the checkbox and then reaches the same handler as tapping the
        // checkbox itself.
        binding.selectAllLayout.setOnClickListener(this::onSelectAllToggleClick);
        binding.selectAllCheckBox.setOnClickListener(this::onSelectAllCheckChanged);

        // Created before any fetch completes, so the select-all methods and the list-showing
        // methods can use it. getActivity is cast back to this class for the adapter.
        adapter = new GroupPayAdapter((GroupPayActivity) getActivity(), box);
    }

    /**
     * Rebuilds the list after commissions arrive. A new CustomLayoutManager is attached whose
     * completed-layout callback clears the adapter's waiting flag. An empty list swaps the
     * recycler and select-all row for the empty view, but totals are still recomputed, so they
     * show zero.
     */
    private void showMembershipList() {
        binding.emptyView.setVisibility(View.GONE);
        binding.selectAllLayout.setVisibility(View.VISIBLE);

        CustomLayoutManager layoutManager = new CustomLayoutManager(getActivity());
        layoutManager.setOnLayoutCompletedListener(this::onMembershipLayout);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setVisibility(View.VISIBLE);
        if (((Cashbox) box).getGroupPayMemberships().size() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.selectAllLayout.setVisibility(View.GONE);
        }
        recalcMembershipSelection();
    }

    /**
     * Mirrors showMembershipList, but its layout callback, emptiness check and recalculation use
     * the poolship list.
     */
    private void showZenmetecList() {
        binding.emptyView.setVisibility(View.GONE);
        binding.selectAllLayout.setVisibility(View.VISIBLE);

        CustomLayoutManager layoutManager = new CustomLayoutManager(getActivity());
        layoutManager.setOnLayoutCompletedListener(this::onZenmetecLayout);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setVisibility(View.VISIBLE);
        if (((Zenmetec) box).getGroupPayZenmetecShips().size() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.selectAllLayout.setVisibility(View.GONE);
        }
        recalcZenmetecSelection();
    }

    /**
     * Names rule: the first six selected items are joined, the seventh appends the suffix once and
     * moves shownNames to 7, and later items add no text. The amounts of all selected items are
     * summed regardless. Example: eight selected items of 100 each give six names plus the suffix
     * and a totalAmount of 800.
     */
    public void recalcMembershipSelection() {
        totalAmount = 0;
        totalCommission = 0;
        selectedNames = new StringBuilder();
        int shownNames = 0;
        for (int i = 0; i < ((Cashbox) box).getGroupPayMemberships().size(); i++) {
            GroupPayMembership groupPayMembership = (((Cashbox) box).getGroupPayMemberships().get(i));

            if (groupPayMembership.isSelected()) {
                if (shownNames < 6) {
                    // An empty builder marks the first name, which gets no leading separator.
                    if (String.valueOf(selectedNames).equals("")) {
                        selectedNames.append(groupPayMembership.getName(getActivity()));
                    } else {
                        selectedNames.append("، ").append(groupPayMembership.getName(getActivity()));
                    }
                    shownNames++;
                } else if (shownNames == 6) {
                    selectedNames.append(" و ...");
                    shownNames++;
                }

                totalAmount += groupPayMembership.getRemainingAmount();
                // This sum is overwritten by updateTotals, which recounts the commission from the
                // same selected items.
                totalCommission += groupPayMembership.getCommission();
            }
        }
        updateTotals();
    }

    /**
     * Uses the same name and amount rules as recalcMembershipSelection; totalCommission is not
     * touched here and is set only in updateTotals.
     */
    public void recalcZenmetecSelection() {
        totalAmount = 0;
        selectedNames = new StringBuilder();
        int shownNames = 0;
        for (int i = 0; i < ((Zenmetec) box).getGroupPayZenmetecShips().size(); i++) {
            GroupPayMoneypoolship groupPayMoneypoolship = (((Zenmetec) box).getGroupPayZenmetecShips().get(i));

            if (groupPayMoneypoolship.isSelected()) {
                if (shownNames < 6) {
                    if (String.valueOf(selectedNames).equals("")) {
                        selectedNames.append(groupPayMoneypoolship.getName(getActivity()));
                    } else {
                        selectedNames.append("، ").append(groupPayMoneypoolship.getName(getActivity()));
                    }
                    shownNames++;
                } else if (shownNames == 6) {
                    selectedNames.append(" و ...");
                    shownNames++;
                }

                totalAmount += groupPayMoneypoolship.getRemainingAmount();
            }
        }
        updateTotals();
    }

    /**
     * Writes the amount text first, then rebuilds totalCommission from the selected items of
     * whichever list box holds. Example: two selected items with commissions 500 and 700 give
     * 1200, whatever recalc left in the field.
     */
    private void updateTotals() {
        binding.amountText.setText(String.format(getString(Strings.group_pay_total_amount), AmountFormatter.format(totalAmount)));
        if (box instanceof Zenmetec) {
            totalCommission = 0;
            for (GroupPayMoneypoolship gmp : ((Zenmetec) box).getGroupPayZenmetecShips()) {
                if (gmp.isSelected()) {
                    totalCommission += gmp.getCommission();
                }
            }
        } else if (box instanceof Cashbox) {
            totalCommission = 0;
            for (GroupPayMembership gmp : ((Cashbox) box).getGroupPayMemberships()) {
                if (gmp.isSelected()) {
                    totalCommission += gmp.getCommission();
                }
            }
        }
        binding.commissionText.setText(String.format(getString(Strings.group_pay_commission), AmountFormatter.format(totalCommission)));
    }

    private void updateTitle() {
        binding.toolbar.setTitle(getString(Strings.group_pay_title));
    }

    /**
     * On success, replaces the cashbox's membership list and chains into submitInitPay, which
     * hides loading once its own request ends. On failure, loading is hidden and a choice dialog
     * offers retry, which starts the same fetch again, or close.
     */
    private void fetchMemberships() {
        showLoading();

        String keyword = TextNormalizer.normalize(binding.searchEditText.getText().toString());
        CashboxApi.getGroupPayMemberships(box.getId(), keyword, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                // The untyped result is cast without a check to a membership list.
                handleMemberships((ArrayList<GroupPayMembership>) object);
            }

            @Override
            public void onFailure(Throwable t, int status) {
                super.onFailure(t, status);

                errorDialog = new ChoiceDialog(getActivity());
                errorDialog.show();
                errorDialog.setSecondaryClickListener(this::retry);
                errorDialog.setPrimaryClickListener(this::close);
                hideLoading();
            }

            private void retry(View v) {
                fetchMemberships();
                errorDialog.dismiss();
            }

            private void close(View v) {
                // Calls the activity's cancel, which sets RESULT_CANCELED and finishes the screen.
                cancel();
                errorDialog.dismiss();
            }

            private void handleMemberships(ArrayList<GroupPayMembership> gmm) {
                ((Cashbox) box).updateGroupPayMemberships(gmm);
                // Loading stays visible here; submitInitPay hides it after its request ends.
                submitInitPay();
            }
        });
    }

    /**
     * Zenmetec counterpart of fetchMemberships with the same loading, retry and close behaviour;
     * on success it stores the poolship list in the box.
     */
    private void fetchZenmetecShips() {
        showLoading();

        String keyword = TextNormalizer.normalize(binding.searchEditText.getText().toString());
        ZenmetecApi.getGroupPoolships(box.getId(), keyword, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                handleShips((ArrayList<GroupPayMoneypoolship>) object);
            }

            @Override
            public void onFailure(Throwable t, int status) {
                super.onFailure(t, status);

                errorDialog = new ChoiceDialog(getActivity());
                errorDialog.show();
                errorDialog.setSecondaryClickListener(this::retry);
                errorDialog.setPrimaryClickListener(this::close);
                hideLoading();
            }

            private void retry(View v) {
                fetchZenmetecShips();
                errorDialog.dismiss();
            }

            private void close(View v) {
                cancel();
                errorDialog.dismiss();
            }

            private void handleShips(ArrayList<GroupPayMoneypoolship> gmp) {
                ((Zenmetec) box).updateGroupPayZenmetecShips(gmp);
                submitInitPay();
            }
        });
    }

    /**
     * The fetch methods read the keyword from the search field themselves; focus is cleared before
     * the request and the keyboard is hidden after it starts.
     */
    private void search() {
        binding.searchEditText.clearFocus();
        if (box instanceof Cashbox) {
            fetchMemberships();
        } else if (box instanceof Zenmetec) {
            fetchZenmetecShips();
        }
        KeyboardUtils.hideKeyboard(binding.searchEditText);
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Disables select-all and pay while a request runs; the list rows themselves are not disabled
     * here.
     */
    private void showLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
        loading = true;

        binding.selectAllLayout.setEnabled(false);
        binding.selectAllCheckBox.setEnabled(false);
        binding.payButton.setEnabled(false);
    }

    private void hideLoading() {
        binding.loadingView.setVisibility(View.GONE);
        loading = false;

        binding.selectAllLayout.setEnabled(true);
        binding.selectAllCheckBox.setEnabled(true);
        binding.payButton.setEnabled(true);
    }

    // Requests the commission of every listed member before showing the list.
    private void submitInitPay() {
        ArrayList<InitPay> ip = new ArrayList<>();

        if (box instanceof Zenmetec) {
            for (int i = 0; i < ((Zenmetec) box).getGroupPayZenmetecShips().size(); i++) {
                InitPay itp = new InitPay();
                itp.setId(((Zenmetec) box).getGroupPayZenmetecShips().get(i).getId());
                itp.setAmount(((Zenmetec) box).getGroupPayZenmetecShips().get(i).getRemainingAmount());
                // Zenmetec items and cashbox memberships are sent with different cashin and type
                // codes.
                itp.setCashinType("cnp");
                itp.setType("psp");
                ip.add(itp);
            }
        } else if (box instanceof Cashbox) {
            for (int i = 0; i < ((Cashbox) box).getGroupPayMemberships().size(); i++) {
                InitPay itp = new InitPay();
                itp.setId(((Cashbox) box).getGroupPayMemberships().get(i).getId());
                itp.setAmount(((Cashbox) box).getGroupPayMemberships().get(i).getRemainingAmount());
                itp.setCashinType("cns");
                itp.setType("msp");
                ip.add(itp);
            }
        }

        // On failure only loading is hidden. The list is not rebuilt, so the list-showing method
        // and its recalculation are skipped until a later fetch succeeds.
        BoxApi.payTransactions(ip, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                handleResponse((InitPayResponse) object);
            }

            @Override
            public void onFailure(Throwable t, int status) {
                super.onFailure(t, status);
                hideLoading();
            }

            // For each receiver in the response, writes its commission onto the items whose id
            // equals the receiver's id. Items with no matching receiver keep whatever commission
            // they already had. Showing the list afterwards recalculates totals with the new
            // commissions.
            private void handleResponse(InitPayResponse response) {
                hideLoading();
                int commissionSum;
                if (box instanceof Zenmetec) {
                    Zenmetec cb = (Zenmetec) box;
                    for (InitPayResponse.InitPayResponseReceiver ipr : response.getReceivers()) {
                        // Reset for each receiver, so a single matching item receives exactly that
                        // receiver's commission.
                        commissionSum = 0;
                        for (GroupPayMoneypoolship gmm : cb.getGroupPayZenmetecShips()) {
                            if (gmm.getId() == ipr.getId()) {
                                commissionSum += ipr.getCommission();
                                gmm.setCommission(commissionSum);
                            }
                        }
                    }
                    showZenmetecList();
                } else if (box instanceof Cashbox) {
                    Cashbox cb = (Cashbox) box;
                    for (InitPayResponse.InitPayResponseReceiver ipr : response.getReceivers()) {
                        commissionSum = 0;
                        for (GroupPayMembership gmm : cb.getGroupPayMemberships()) {
                            if (gmm.getId() == ipr.getId()) {
                                commissionSum += ipr.getCommission();
                                gmm.setCommission(commissionSum);
                            }
                        }
                    }
                    showMembershipList();
                }
            }
        });
    }

    /**
     * Opens the confirmation only after validation passes. The dialog shows the amount plus
     * commission and the joined names, and zenmetec boxes also get an extra note.
     */
    private void showPayDialog() {
        if (validatePayment()) {
            GroupPayConfirmDialog dialog = new GroupPayConfirmDialog(getActivity());

            // Example: a totalAmount of 800 and a totalCommission of 1200 show 2000, while
            // confirmPayOk later passes only the 800.
            dialog.setAmount(totalAmount + totalCommission);
            dialog.setNames(String.valueOf(selectedNames));
            if (box instanceof Zenmetec) {
                dialog.setNote(getString(Strings.zenmetec_group_pay_note));
            }
            dialog.show();

            dialog.setOnCancelClickListener(view -> dismissDialog(dialog, view));
            dialog.setOnConfirmClickListener(view -> confirmPayOk(dialog, view));
        }
    }

    /**
     * Checks in order that the list is not empty, that at least one item is selected, and that the
     * amount fits in an int. It shows one message and returns false at the first failed check.
     */
    private boolean validatePayment() {
        if (box instanceof Cashbox) {
            if (((Cashbox) box).getGroupPayMemberships().size() == 0) {
                Messages.showError(getActivity(), getString(Strings.group_pay_empty_list));
                return false;
            }
            if (countSelectedMemberships() == 0) {
                Messages.showError(getActivity(), getString(Strings.group_pay_nothing_selected));
                return false;
            }
        }
        if (box instanceof Zenmetec) {
            if (((Zenmetec) box).getGroupPayZenmetecShips().size() == 0) {
                Messages.showError(getActivity(), getString(Strings.group_pay_empty_list));
                return false;
            }
            if (countSelectedShips() == 0) {
                Messages.showError(getActivity(), getString(Strings.group_pay_nothing_selected));
                return false;
            }
        }
        // Guards the int cast in confirmPayOk: 2,147,483,647 passes, while 2,147,483,648 is
        // rejected with a warning. Only totalAmount is checked, not the commission.
        if (totalAmount > Integer.MAX_VALUE) {
            Messages.showWarning(getActivity(), getString(Strings.group_pay_amount_limit));
            return false;
        }
        return true;
    }

    private static void dismissDialog(GroupPayConfirmDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Opens the group pay screen for the box's type with the box id and the selected amount, then
     * closes the dialog; the commission is not passed on.
     */
    private void confirmPayOk(GroupPayConfirmDialog dialog, View view) {
        if (box instanceof Cashbox) {
            IntentNavigator.openCashboxGroupPay(getActivity(), box.getId(), (int) totalAmount);
        } else if (box instanceof Zenmetec) {
            IntentNavigator.openZenmetecGroupPay(getActivity(), box.getId(), (int) totalAmount);
        }
        dialog.dismiss();
    }

    /**
     * Called by the layout manager after a layout completes; the item argument is not used.
     */
    private void onZenmetecLayout(Object listItem) {
        adapter.setWaitingForLayout(false);
    }

    private void onMembershipLayout(Object listItem) {
        adapter.setWaitingForLayout(false);
    }

    private void onSearchClick(View view) {
        search();
    }

    /**
     * Returning true consumes the search action; other IME actions fall through to the default
     * handling.
     */
    private boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == EditorInfo.IME_ACTION_SEARCH) {
            search();
            return true;
        } else {
            return false;
        }
    }

    private void onPayClick(View view) {
        showPayDialog();
    }

    /**
     * toggle flips the checked state, and callOnClick then runs onSelectAllCheckChanged, which
     * reads the new state. The loading check stops toggling while a request runs.
     */
    private void onSelectAllToggleClick(View view) {
        if (loading) return;
        binding.selectAllCheckBox.toggle();
        binding.selectAllCheckBox.callOnClick();
    }

    /**
     * Acts on the state after the click: checked selects all items, unchecked deselects them all.
     */
    private void onSelectAllCheckChanged(View view) {
        if (box instanceof Cashbox) {
            if (binding.selectAllCheckBox.isChecked()) {
                selectAllMemberships();
            } else {
                deselectAllMemberships();
            }
        } else if (box instanceof Zenmetec) {
            if (binding.selectAllCheckBox.isChecked()) {
                selectAllShips();
            } else {
                deselectAllShips();
            }
        }
    }

    /**
     * Sets the header checkbox from the current selection, checked only when every membership is
     * selected. An empty list gives 0 equals 0, so the checkbox is checked.
     */
    public void updateSelectAllMemberships() {
        if (countSelectedMemberships() == ((Cashbox) box).getGroupPayMemberships().size()) {
            checkSelectAll();
        } else {
            uncheckSelectAll();
        }
    }

    /**
     * Applies the same rule to the poolship list.
     */
    public void updateSelectAllZenmetec() {
        if (countSelectedShips() == ((Zenmetec) box).getGroupPayZenmetecShips().size()) {
            checkSelectAll();
        } else {
            uncheckSelectAll();
        }
    }
}
