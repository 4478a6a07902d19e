/*
 * Stores the monthly charts reply, shows summaryCard2 and rebuilds the charts and totals, then
 * settles "monthly-charts". Failures go through onLoadError.
 */
package ir.brireto.cashbox.activities.zenmetec;

import api2.ApiClient;

import android.view.View;

import ir.brireto.cashbox.models.zenmetec.dashboard.AdminMonthlyCharts;

class MonthlyChartsLoadCallback extends ApiClient.BaseCallback {
    final AdminDashboardActivity outer;

    MonthlyChartsLoadCallback(AdminDashboardActivity activity) {
        outer = activity;
    }

    @Override
    public void onSuccess(Object response) {
        onChartsLoaded((AdminMonthlyCharts) response);
    }

    @Override
    public void onFailure(Throwable t, int code) {
        super.onFailure(t, code);
        outer.onLoadError("monthly-charts", outer.binding.summaryCard2, t, code);
    }

    public void onChartsLoaded(AdminMonthlyCharts charts) {
        outer.runKeepingScroll(() -> {
            // Set first because updateMonthlyTotals reads the field; chart taps also index into it
            // later.
            outer.monthlyCharts = charts;
            outer.binding.summaryCard2.setVisibility(View.VISIBLE);
            outer.updateMonthlyTotals();
        });
        outer.onRequestDone("monthly-charts");
    }

}
