/*
 * Turns the mean-burden ranking reply into RankEntry rows for the top-members card, each with a
 * balance subtitle from topMemberSubtitle, then settles "top-members". Failures go through
 * onLoadError, which hides summaryCard8.
 */
package ir.brireto.cashbox.activities.zenmetec;

import api2.ApiClient;

import android.view.View;

import ir.brireto.cashbox.models.zenmetec.dashboard.AdminTopMembers;

import java.util.ArrayList;
import java.util.List;

import ui.adapter.RankingAdapter;

class TopMembersLoadCallback extends ApiClient.BaseCallback {
    final AdminDashboardActivity outer;

    TopMembersLoadCallback(AdminDashboardActivity activity) {
        outer = activity;
    }

    @Override
    public void onSuccess(Object response) {
        onTopMembersLoaded((AdminTopMembers) response);
    }

    @Override
    public void onFailure(Throwable t, int code) {
        super.onFailure(t, code);
        outer.onLoadError("top-members", outer.binding.summaryCard8, t, code);
    }

    public void onTopMembersLoaded(AdminTopMembers response) {
        outer.runKeepingScroll(() -> {
            // The card is made visible again because an earlier failed load hides it.
            outer.binding.summaryCard8.setVisibility(View.VISIBLE);
            List<RankingAdapter.RankEntry> list = new ArrayList<>();
            for (AdminTopMembers.Row r : response.getResults()) {
                // The mean burden serves both as the entry's value and as its formatted amount.
                list.add(new RankingAdapter.RankEntry(r.getPoolshipId(), r.getMemberName(),
                        r.getMeanBurden(), outer.formatAmount(r.getMeanBurden()),
                        outer.topMemberSubtitle(r)));
            }
            outer.topMembersAdapter.setEntries(list);
            // detailText25 is the empty text, shown when the reply has no rows.
            outer.binding.detailText25.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        });
        outer.onRequestDone("top-members");
    }

}
