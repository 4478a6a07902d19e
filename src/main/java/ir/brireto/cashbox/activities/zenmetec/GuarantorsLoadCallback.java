/*
 * Stores the guarantor graph reply on the dashboard, makes summaryCard4 visible and renders it,
 * then settles "guarantors". Failures go through onLoadError.
 */
package ir.brireto.cashbox.activities.zenmetec;

import api2.ApiClient;

import android.view.View;

import ir.brireto.cashbox.models.zenmetec.dashboard.AdminGuarantorGraph;

class GuarantorsLoadCallback extends ApiClient.BaseCallback {
    final AdminDashboardActivity outer;

    GuarantorsLoadCallback(AdminDashboardActivity activity) {
        outer = activity;
    }

    @Override
    public void onSuccess(Object response) {
        onGuarantorsLoaded((AdminGuarantorGraph) response);
    }

    @Override
    public void onFailure(Throwable t, int code) {
        super.onFailure(t, code);
        outer.onLoadError("guarantors", outer.binding.summaryCard4, t, code);
    }

    public void onGuarantorsLoaded(AdminGuarantorGraph response) {
        outer.runKeepingScroll(() -> {
            // Must be set before renderGuarantors, which reads the field; showGuarantorDialog and
            // borrowerName read it later too.
            outer.guarantorGraph = response;
            outer.binding.summaryCard4.setVisibility(View.VISIBLE);
            outer.renderGuarantors();
        });
        outer.onRequestDone("guarantors");
    }

}
