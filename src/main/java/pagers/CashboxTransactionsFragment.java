/*
 * Shows one cashbox's transactions in a swipe-to-refresh list built in code. onCreateView, a swipe
 * and applyFilter all go through load, which shows the spinner, asks CashboxApi.searchTransactions
 * with the current search text and type, and on success puts in a new adapter. When both filters
 * are empty, the result also replaces the cached transaction list of the cashbox held by
 * ModelManager. That way a filtered result never overwrites the full list other screens read.
 */
package pagers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api2.ApiClient;
import api2.CashboxApi;

import app.cashbox.adapters.TransactionAdapter;
import app.network2.ModelManager;

import ir.brireto.cashbox.models.cashbox.Cashbox;

import java.util.ArrayList;
import java.util.List;

/**
 * Transactions tab of the cashbox detail pager: the box's transactions as the server lists them
 * for the current search text and transaction type.
 */
public class CashboxTransactionsFragment extends Fragment {
    private RecyclerView list;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Empty means no filter. load treats null the same way, since TextUtils.isEmpty accepts both.
     */
    private String query = "";
    private String transactionType = "";

    /**
     * The id is kept in the arguments bundle rather than a field, so it survives the system
     * recreating the fragment; load reads it back on every call.
     */
    public static CashboxTransactionsFragment newInstance(int cashboxId) {
        CashboxTransactionsFragment fragment = new CashboxTransactionsFragment();
        Bundle args = new Bundle();
        args.putInt("cashboxId", cashboxId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshLayout = new SwipeRefreshLayout(requireContext());
        list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        refreshLayout.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(this::load);
        load();
        return refreshLayout;
    }

    /**
     * May be called before the view exists; then the filter is only stored, and the first load
     * from onCreateView uses it.
     */
    public void applyFilter(String query, String transactionType) {
        this.query = query;
        this.transactionType = transactionType;
        load();
    }

    private void load() {
        // list is null until onCreateView has run, so an early applyFilter sends no request.
        if (list == null) return;
        int cashboxId = requireArguments().getInt("cashboxId");
        refreshLayout.setRefreshing(true);
        // Fixed before the request goes out, so a filter changed while it is in flight does not
        // decide whether this response is cached.
        final boolean unfiltered = TextUtils.isEmpty(query) && TextUtils.isEmpty(transactionType);
        CashboxApi.searchTransactions(cashboxId, query, transactionType, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                refreshLayout.setRefreshing(false);
                // The response is copied into a new list, which fills the cache (unfiltered case)
                // and backs the adapter.
                ArrayList transactions = new ArrayList((List) response);
                Cashbox cashbox = ModelManager.getInstance().getCashboxById(cashboxId);
                if (cashbox != null && unfiltered) {
                    cashbox.getCashboxTransactionList().clear();
                    cashbox.getCashboxTransactionList().addAll(transactions);
                }
                list.setAdapter(new TransactionAdapter(getContext(), transactions));
            }

            @Override
            public void onFailure(Throwable error, int code) {
                // The base callback handles the failure first; the previous adapter stays and only
                // the spinner stops.
                super.onFailure(error, code);
                refreshLayout.setRefreshing(false);
            }
        });
    }
}
