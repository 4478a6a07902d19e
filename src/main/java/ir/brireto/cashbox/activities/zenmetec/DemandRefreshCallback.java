/*
 * Applies the result of one detail reload to LoanDemandDetailActivity, tagged with the refreshSeq
 * value taken when that request was sent. Both outcomes act only while the tag is still current
 * and the activity is neither finishing nor destroyed. Success stores and binds the detail;
 * failure stops the spinner and shows an error.
 */
package ir.brireto.cashbox.activities.zenmetec;

import api2.ApiClient;

import androidx.core.view.OneShotPreDrawListener;

import ir.brireto.cashbox.models.zenmetec.LoanDemandDetail;

class DemandRefreshCallback extends ApiClient.BaseCallback {

    // Responses of superseded refreshes are ignored
    final int requestId;
    final LoanDemandDetailActivity activity;

    DemandRefreshCallback(LoanDemandDetailActivity activity, int seq) {
        this.requestId = seq;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        onDetailLoaded((LoanDemandDetail) response);
    }

    @Override
    public void onFailure(Throwable err, int code) {
        super.onFailure(err, code);
        if (requestId != activity.refreshSeq || activity.isGone()) {
            return;
        }
        activity.binding.swipeRefresh.setRefreshing(false);
        activity.showError(code);
    }

    public void onDetailLoaded(LoanDemandDetail res) {
        if (requestId != activity.refreshSeq || activity.isGone()) {
            return;
        }
        activity.binding.swipeRefresh.setRefreshing(false);
        // A null body is treated like a failure with no status code, so showError picks its
        // generic message.
        if (res == null) {
            activity.showError(0);
            return;
        }
        // Computed before demand is replaced: true only when the previous copy was open and the
        // new one is not, so a first load never counts.
        boolean closedNow = activity.demand != null && activity.demand.isOpen() && !res.isOpen();
        activity.demand = res;
        activity.bindDetail(res);
        // The demand list is refreshed once a demand has just been decided
        if (closedNow) {
            MpLoanDemandsActivity.refreshIfZenmetec(activity.fundId);
        }
        if (activity.eventId == 0) {
            return;
        }
        // Waits for the next pre-draw so the rebuilt event rows are laid out and
        // scrollToFocusedEvent can measure their offsets.
        OneShotPreDrawListener.add(activity.binding.scrollView, () -> activity.scrollToFocusedEvent());
    }
}
