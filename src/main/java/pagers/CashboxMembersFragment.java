package pagers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network2.ModelManager;

import ir.brireto.cashbox.customViews.cashbox.CashboxMemberListView;
import ir.brireto.cashbox.customViews.cashbox.DraftMemberListView;
import ir.brireto.cashbox.models.cashbox.Cashbox;

/**
 * Members tab of the cashbox detail pager: the member list view of one cashbox (the draft variant
 * for draft boxes) inside a pull-to-refresh layout. The list view is the tab's header, which
 * holds the add-member and pay-for-another entries.
 */
public class CashboxMembersFragment extends Fragment {
    private CashboxMemberListView header;
    private SwipeRefreshLayout refreshLayout;

    public static CashboxMembersFragment newInstance(int cashboxId, boolean draft) {
        CashboxMembersFragment fragment = new CashboxMembersFragment();
        Bundle args = new Bundle();
        args.putInt("cashboxId", cashboxId);
        args.putBoolean("draft", draft);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int cashboxId = requireArguments().getInt("cashboxId");
        Cashbox cashbox = ModelManager.getInstance().getCashboxById(cashboxId);
        refreshLayout = new SwipeRefreshLayout(requireContext());
        header = requireArguments().getBoolean("draft")
                ? new DraftMemberListView(requireContext(), null)
                : new CashboxMemberListView(requireContext(), null);
        refreshLayout.addView(header, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        header.setRole(cashbox.getMembership().getRole());
        header.setRefreshLayout(refreshLayout);
        header.initialize(requireActivity(), cashboxId);
        refreshLayout.setOnRefreshListener(this::refreshHeader);
        header.loadMembers(1, false);
        return refreshLayout;
    }

    public CashboxMemberListView getHeader() {
        return header;
    }

    /**
     * Loads the first page of members again.
     */
    public void refreshHeader() {
        if (header != null) header.loadMembers(1, false);
    }

    public void resetFilters() {
        refreshHeader();
    }

    /**
     * The member list has one search field of its own, so both filter values only ask for a fresh
     * first page.
     */
    public void applyFilter(String query, String condition) {
        refreshHeader();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) refreshHeader();
    }

    /**
     * True when back is not used up by the member list (its open search).
     */
    public boolean handleBackPress() {
        return header == null || header.handleBackPressed();
    }
}
