/*
 * Stores the stats reply and redraws everything that depends on it, namely the stats cards, the
 * work plan and the member count, then settles "stats".
 */
package ir.brireto.cashbox.activities.zenmetec;

import api2.ApiClient;

import android.view.View;

import ir.brireto.cashbox.models.zenmetec.dashboard.AdminStats;

class StatsLoadCallback extends ApiClient.BaseCallback {
    final AdminDashboardActivity outer;

    StatsLoadCallback(AdminDashboardActivity activity) {
        outer = activity;
    }

    @Override
    public void onSuccess(Object response) {
        onStatsLoaded((AdminStats) response);
    }

    @Override
    public void onFailure(Throwable t, int code) {
        super.onFailure(t, code);
        // summaryCard3 is hidden here, before onLoadError, so it disappears even on a 403, which
        // onLoadError returns from early. summaryCard1 is handled by onLoadError.
        outer.runKeepingScroll(() -> outer.binding.summaryCard3.setVisibility(View.GONE));
        outer.onLoadError("stats", outer.binding.summaryCard1, t, code);
    }

    public void onStatsLoaded(AdminStats stats) {
        outer.runKeepingScroll(() -> {
            outer.stats = stats;
            outer.binding.summaryCard1.setVisibility(View.VISIBLE);
            outer.binding.summaryCard3.setVisibility(View.VISIBLE);
            outer.renderStats();
            // The work plan is also rebuilt when the followups reply arrives, so whichever of the
            // two replies comes second sees both.
            outer.renderWorkPlan();
            // The member count may arrive here before the members list does.
            outer.renderMembersCount();
        });
        outer.onRequestDone("stats");
    }

}
