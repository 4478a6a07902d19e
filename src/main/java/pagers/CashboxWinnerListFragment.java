/*
 * Shows the winners of one cashbox in a swipe-to-refresh list built in code. onCreateView, a swipe
 * and applyFilter each call load, which shows the spinner, asks CashboxApi.getWinners with the
 * current search text and condition, and on success puts in a new adapter. Unlike the transactions
 * tab, nothing is written to a shared cache.
 */
package pagers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api2.ApiClient;
import api2.CashboxApi;

import app.cashbox.adapters.WinnerListAdapter;

import ir.brireto.cashbox.models.cashbox.Winner;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;

/**
 * Winners tab of an active cashbox's detail pager: the winners of the box as the server reports
 * them for the current search text and condition.
 */
public class CashboxWinnerListFragment extends Fragment {
    private RecyclerView list;
    private SwipeRefreshLayout refreshLayout;
    private String query = "";
    /**
     * Both start empty and are passed to CashboxApi.getWinners unchanged.
     */
    private String condition = "";

    public static CashboxWinnerListFragment newInstance(int cashboxId) {
        CashboxWinnerListFragment fragment = new CashboxWinnerListFragment();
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
     * Before onCreateView the values are only stored; the first load uses them.
     */
    public void applyFilter(String query, String condition) {
        this.query = query;
        this.condition = condition;
        load();
    }

    private void load() {
        // list is null until onCreateView, so nothing is requested earlier.
        if (list == null) return;
        refreshLayout.setRefreshing(true);
        CashboxApi.getWinners(requireArguments().getInt("cashboxId"), query, condition, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                refreshLayout.setRefreshing(false);
                // The response is cast unchecked to a list of Winner and copied; each success
                // swaps in a fresh adapter rather than updating the old one.
                list.setAdapter(new WinnerListAdapter(getContext(), new ArrayList<Winner>((List<Winner>) response)));
            }

            @Override
            public void onFailure(Throwable error, int code) {
                // On failure the old rows stay shown; only the spinner is stopped after the base
                // handling.
                super.onFailure(error, code);
                refreshLayout.setRefreshing(false);
            }
        });
    }
}
