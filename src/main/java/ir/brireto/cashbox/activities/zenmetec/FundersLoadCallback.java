/*
 * Turns the net-contribution ranking reply into RankEntry rows for the funders card, then settles
 * "recent-funders". Failures go through onLoadError, which hides summaryCard6 and shows an error
 * toast.
 */
package ir.brireto.cashbox.activities.zenmetec;

import api2.ApiClient;

import android.view.View;

import ir.brireto.cashbox.models.zenmetec.dashboard.AdminTopMembers;

import java.util.ArrayList;
import java.util.List;

import ui.adapter.RankingAdapter;

class FundersLoadCallback extends ApiClient.BaseCallback {
    final AdminDashboardActivity outer;

    FundersLoadCallback(AdminDashboardActivity activity) {
        outer = activity;
    }

    @Override
    public void onSuccess(Object response) {
        onFundersLoaded((AdminTopMembers) response);
    }

    @Override
    public void onFailure(Throwable t, int code) {
        super.onFailure(t, code);
        outer.onLoadError("recent-funders", outer.binding.summaryCard6, t, code);
    }

    public void onFundersLoaded(AdminTopMembers response) {
        outer.runKeepingScroll(() -> {
            // The card is made visible again here because an earlier failed load hides it.
            outer.binding.summaryCard6.setVisibility(View.VISIBLE);
            List<RankingAdapter.RankEntry> list = new ArrayList<>();
            for (AdminTopMembers.Row r : response.getResults()) {
                // The net contribution serves both as the entry's value and as its formatted
                // amount, and there is no subtitle.
                list.add(new RankingAdapter.RankEntry(r.getPoolshipId(), r.getMemberName(),
                        r.getNetContribution(), outer.formatAmount(r.getNetContribution()), null));
            }
            outer.fundersAdapter.setEntries(list);
            // detailText20 is the empty text, shown when the reply has no rows.
            outer.binding.detailText20.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        });
        outer.onRequestDone("recent-funders");
    }

}
