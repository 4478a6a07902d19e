/*
 * Shows a selectable list of easy-payment items, fetched for a payment target resolved from an
 * intent extra, or all items when no target is found. After onCreate starts the fetch, the success
 * callback builds the adapter and list, and an error leaves the adapter null. Every change to the
 * selection recomputes the value and commission totals from scratch. Select-all stays in sync with
 * the selection. Pay first validates the selection and then passes the target and the selected
 * items to PaymentUtils.
 */
package ir.brireto.cashbox.activities;

import adapters.EasyPaymentAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import api.ApiClient;
import api.ApiService;

import app.activity.BaseActivity;

import data.DataRepository;

import databinding.ActivityMoneypoolGroupPayBinding;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.customViews.CustomLayoutManager;

import java.util.ArrayList;

import model.EasyPaymentItem;
import model.PaymentTarget;

import utils.AmountFormatter;
import app.util.AppUtils;
import utils.PaymentUtils;

public class ZenmetecEasyPaymentActivity extends BaseActivity
{
    private ActivityMoneypoolGroupPayBinding binding;

    /**
     * Null until the first fetch succeeds, so handlers that touch it must check it first.
     */
    private EasyPaymentAdapter adapter;

    /**
     * Null means no target was resolved, and loadItems then fetches all items.
     */
    private PaymentTarget target;

    private int commissionTotal = 0;
    /**
     * Both totals are overwritten by recalculateTotals and cover only the selected items.
     */
    private long valueTotal     = 0;

    /**
     * True from showLoading until hideLoading, and while it is true, row clicks on select-all are
     * ignored.
     */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView((binding = DataBindingUtil.setContentView(this,
                R.layout.activity_zenmetec_group_pay)).getRoot());

        // EMPID takes precedence over EABID. If neither extra is present, target stays null.
        if (getIntent().hasExtra("EMPID")) {
            int entity_id = getIntent().getIntExtra("EMPID", -1);
            target = DataRepository.getInstance()
                    .findTargetForEmpId(entity_id);
        } else if (getIntent().hasExtra("EABID")) {
            int entity_id = getIntent().getIntExtra("EABID", -1);
            target = DataRepository.getInstance()
                              .findTargetForEabId(entity_id);
        }

        setupToolbar();
        setListeners();
        loadItems();
    }

    private void loadItems()
    {
        showLoading();

        ApiClient.Callback<ArrayList<EasyPaymentItem>> listener = new ApiClient.Callback<ArrayList<EasyPaymentItem>>()
        {
            @Override
            public void onError(Throwable throwable, int code)
            {
                // The adapter is not created here, so pay and select-all clicks keep returning
                // early.
                super.onError(throwable, code);
                hideLoading();
            }

            @Override
            public void onSuccess(ArrayList<EasyPaymentItem> response)
            {
                hideLoading();

                // The adapter is given this activity when it is built. That is why
                // recalculateTotals and refreshSelectAll are public.
                adapter = new EasyPaymentAdapter((ZenmetecEasyPaymentActivity) getActivity(), response);

                setupList();
            }
        };

        if (target == null) {
            ApiService.fetchAllEasyPaymentItems(listener);
        } else {
            ApiService.fetchEasyPaymentItems(target, listener);
        }
    }

    private void setListeners()
    {
        binding.optionalLayout.setVisibility(View.GONE);
        binding.payButton.setOnClickListener(view -> onPayClick(view));
        binding.cancelButton.setOnClickListener(view -> onCancelClick(view));
        binding.selectAllLayout.setOnClickListener(view -> onSelectAllClick(view));
        binding.selectAllCheckBox.setOnClickListener(view -> onSelectAllChanged(view));
    }

    private void setupToolbar()
    {
        binding.toolbar.setTitle(getString(R.string.easy_payment));
        binding.toolbar.refresh();
    }

    private void setupList()
    {
        binding.placeholderView.setVisibility(View.GONE);
        binding.selectAllLayout.setVisibility(View.VISIBLE);

        CustomLayoutManager manager = new CustomLayoutManager(getActivity());
        // After each layout pass, the manager's callback calls adapter.setSelectionActive(false).
        manager.setOnLayoutCompletedListener(this::clearAdapterSelection);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setVisibility(View.VISIBLE);

        // With zero items, the list and select-all row are hidden again, while the totals still
        // show zero.
        if (adapter.getItemCount() == 0) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.selectAllLayout.setVisibility(View.GONE);
        }
        recalculateTotals();
    }

    private void clearAdapterSelection(Object obj)
    {
        adapter.setSelectionActive(false);
    }

    /**
     * Totals are rebuilt from the current selection rather than adjusted. For example, selected
     * values 1000 and 2500 with commissions 10 and 20 give valueTotal 3500 and commissionTotal 30.
     */
    public void recalculateTotals()
    {
        valueTotal = 0;
        commissionTotal = 0;

        for (EasyPaymentItem item : adapter.getSelectedItems()) {
            valueTotal += item.getValue();
            commissionTotal += item.getCommission();
        }

        showTotals();
    }

    public void refreshSelectAll()
    {
        recalculateTotals();

        // The checkbox is checked only when every item is selected. With zero items, 0 equals 0,
        // so it ends up checked.
        if (adapter.getSelectedItems()
                .size() == adapter.getItemCount()) {
            checkSelectAll();
        } else {
            uncheckSelectAll();
        }
    }

    private void onPayClick(View view)
    {
        submitPayment();
    }

    private void onCancelClick(View view)
    {
        finish();
    }

    private void onSelectAllClick(View view)
    {
        if (loading || adapter == null) {
            return;
        }

        // Toggling and then firing the checkbox's click listener makes a click on the whole row
        // act like a click on the checkbox.
        binding.selectAllCheckBox.toggle();
        binding.selectAllCheckBox.callOnClick();
    }

    private void onSelectAllChanged(View view)
    {
        // By the time this runs, the checked state has already flipped, either by the widget
        // itself or by toggle() in onSelectAllClick.
        if (binding.selectAllCheckBox.isChecked()) {
            selectAllItems();
        } else {
            deselectAllItems();
        }
    }

    private void selectAllItems()
    {
        // Each index is set one by one, and the totals are recomputed once afterwards.
        for (int i = 0; i < adapter.getItemCount(); i++)
        {
            adapter.setItemSelected(i, true);
        }

        recalculateTotals();
        checkSelectAll();
    }

    private void deselectAllItems()
    {
        for (int i = 0; i < adapter.getItemCount(); i++)
        {
            adapter.setItemSelected(i, false);
        }

        recalculateTotals();
        uncheckSelectAll();
    }

    private void checkSelectAll()
    {
        binding.selectAllCheckBox.setChecked(true);
    }

    private void uncheckSelectAll()
    {
        binding.selectAllCheckBox.setChecked(false);
    }

    private void submitPayment()
    {
        if (adapter != null && validateSelection()) {
            PaymentUtils.startEasyPayment(getActivity(), target, adapter.getSelectedItems());
        }
    }

    private boolean validateSelection()
    {
        boolean result = true;

        // The empty selection is tested first, so only a non-empty selection reaches the value
        // ceiling check. Each failure shows its own error toast.
        if (adapter.getSelectedItems()
                .isEmpty()) {
            result = false;
            AppUtils.showErrorToast(getActivity(), getString(R.string.no_item_selected));
        }
        else if (valueTotal > 5000000000000000000L)
        {
            result = false;
            AppUtils.showErrorToast(getActivity(), getString(R.string.gpay_activity_max_value_error));
        }

        return result;
    }

    private void showTotals()
    {
        // Both amounts use the same format string, so only the label text tells value from
        // commission.
        binding.totalsLayout.setVisibility(View.VISIBLE);

        binding.totalLabel.setText(getString(R.string.gpay_activity_total_tv_without_value));
        binding.totalValue.setText(String.format(getString(R.string.gpay_activity_value_tv),
                        AmountFormatter.format(valueTotal)));

        binding.commissionLabel.setText(getString(R.string.gpay_activity_commission_tv_without_value));
        binding.commissionValue.setText(String.format(getString(R.string.gpay_activity_value_tv),
                        AmountFormatter.format(commissionTotal)));
    }

    private void showLoading()
    {
        binding.loadingView.setVisibility(View.VISIBLE);
        loading = true;

        // The row, the checkbox and pay are disabled during a fetch, and hideLoading re-enables
        // them on both success and error.
        binding.selectAllLayout.setEnabled(false);
        binding.selectAllCheckBox.setEnabled(false);
        binding.payButton.setEnabled(false);
    }

    private void hideLoading()
    {
        binding.loadingView.setVisibility(View.GONE);
        loading = false;

        binding.selectAllLayout.setEnabled(true);
        binding.selectAllCheckBox.setEnabled(true);
        binding.payButton.setEnabled(true);
    }
}
