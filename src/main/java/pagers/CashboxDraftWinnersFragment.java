/*
 * Shows a draft cashbox's winner list inside a pull-to-refresh layout. The cashbox id travels in
 * the fragment arguments, so a recreated fragment rebuilds the same list.
 */
package pagers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network2.ModelManager;

import ir.brireto.cashbox.customViews.cashbox.DraftWinnerListView;

/**
 * Winners tab of a draft cashbox: the winner slots of its recorded cycles.
 */
public class CashboxDraftWinnersFragment extends Fragment {
    private DraftWinnerListView winnerList;

    public static CashboxDraftWinnersFragment newInstance(int cashboxId) {
        CashboxDraftWinnersFragment fragment = new CashboxDraftWinnersFragment();
        Bundle args = new Bundle();
        args.putInt("cashboxId", cashboxId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws if the fragment was made without arguments, so create it through
        // newInstance.
        int cashboxId = requireArguments().getInt("cashboxId");
        SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(requireContext());
        winnerList = new DraftWinnerListView(requireContext(), null);
        refreshLayout.addView(winnerList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The viewer's role comes from the cashbox held by ModelManager, looked up by the same id.
        winnerList.setRole(ModelManager.getInstance().getCashboxById(cashboxId).getMembership().getRole());
        winnerList.setRefreshLayout(refreshLayout);
        winnerList.initialize(requireActivity(), cashboxId);
        refreshLayout.setOnRefreshListener(this::reload);
        // The list loads once when the view is created, and again on each pull to refresh.
        reload();
        return refreshLayout;
    }

    public void reload() {
        // Does nothing before onCreateView has built the list, so an earlier call has no effect.
        if (winnerList != null) winnerList.loadDraftWinners();
    }
}
