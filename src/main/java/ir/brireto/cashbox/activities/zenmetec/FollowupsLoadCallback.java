/*
 * Hands the followups reply to the dashboard: it stores the reply and rebuilds the work plan
 * inside runKeepingScroll, then settles "followups" through onRequestDone.
 */
package ir.brireto.cashbox.activities.zenmetec;

import api2.ApiClient;

import ir.brireto.cashbox.models.zenmetec.dashboard.AdminFollowups;

class FollowupsLoadCallback extends ApiClient.BaseCallback {
    final AdminDashboardActivity outer;

    FollowupsLoadCallback(AdminDashboardActivity activity) {
        outer = activity;
    }

    @Override
    public void onSuccess(Object response) {
        onFollowupsLoaded((AdminFollowups) response);
    }

    @Override
    public void onFailure(Throwable t, int code) {
        super.onFailure(t, code);
        // Failures bypass onLoadError, so no card is hidden and no toast is shown; the plan is
        // rebuilt without followups, and the endpoint still settles.
        outer.runKeepingScroll(() -> {
            outer.followups = null;
            outer.renderWorkPlan();
        });
        outer.logLoadFailure("followups", code);
        outer.onRequestDone("followups");
    }

    public void onFollowupsLoaded(AdminFollowups response) {
        outer.runKeepingScroll(() -> {
            outer.followups = response;
            outer.renderWorkPlan();
        });
        outer.onRequestDone("followups");
    }

}
