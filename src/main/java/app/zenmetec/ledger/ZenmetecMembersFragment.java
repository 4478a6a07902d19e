/*
 * Hosts a ZenmetecMemberListView and forwards pull-to-refresh, reloads and activity results to it.
 * After each load the list view calls back, and the fragment then posts scheduleTips on the
 * activity's footer view.
 */
package app.zenmetec.ledger;

import app.res.LayoutIds;
import app.res.ResourceIds;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.brireto.cashbox.activities.zenmetec.ZenmetecDetailActivity;
import ir.brireto.cashbox.customViews.zenmetec.ZenmetecMemberListView;

import verification.BaseVerificationFragment;

/**
 * Thin host for ZenmetecMemberListView; loading and result handling are delegated to it.
 */
public class ZenmetecMembersFragment extends BaseVerificationFragment {
    private ZenmetecDetailActivity activity;
    private ZenmetecMemberListView memberListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.c3, parent, false);
        activity = (ZenmetecDetailActivity) getActivity();
        bindViews(view);

        return view;
    }

    private void bindViews(View view) {
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) view.findViewById(ResourceIds.qu);
        // Pull-to-refresh reloads members with a null argument, the same call that reloadMembers
        // makes.
        swipeRefresh.setOnRefreshListener(() -> memberListView.loadMembers(null));

        memberListView = (ZenmetecMemberListView) view.findViewById(ResourceIds.yo);
        memberListView.setRefreshLayout(swipeRefresh);
        memberListView.init(activity, activity.zenmetecId);

        // Runs after the list finishes loading. refreshMembers only posts scheduleTips and does
        // not reload anything.
        memberListView.onLoadedListener = () -> refreshMembers();
    }

    public void refreshMembers() {
        activity.getFooterView().post(() -> activity.scheduleTips());
    }

    public ZenmetecMemberListView getMemberListView() {
        return memberListView;
    }

    /**
     * Returns whatever handleBack(0) on the list view reports.
     */
    public boolean canScrollUp() {
        return memberListView.handleBack(0);
    }

    public void reloadMembers() {
        memberListView.loadMembers(null);
    }

    /**
     * Only the request and result codes reach the list view; the Intent data is not passed on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        memberListView.onActivityResult(requestCode, resultCode);
    }
}
