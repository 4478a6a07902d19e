/*
 * Receives the server reply to the loan request sent by MpAddLoanPayActivity.grantLoan and drives
 * the screen from it. Both outcomes first restore the activity's buttons through hideLoading. On
 * failure it logs an analytics event with the status code and shows an error dialog. On success it
 * logs the grant and opens a confirmation dialog built from the activity's package-visible loan
 * fields; its confirm button passes the returned loan to onLoanCompleted.
 */
package ir.brireto.cashbox.activities.zenmetec.payment;

import api.ApiCallbacks;

import app.util.AppUtils;

import ir.brireto.cashbox.models.zenmetec.ApiLoan;

import analytics.Analytics;

import popups.ConfirmDialog;

class GrantLoanCallback extends ApiCallbacks.ApiCallback {

	final MpAddLoanPayActivity activity;

	/**
	 * Chooses the flag given to the confirmation dialog and to analytics, and is forwarded
	 * unchanged to onLoanCompleted.
	 */
	final boolean recordOnly;

	GrantLoanCallback(MpAddLoanPayActivity activity, boolean recordOnly) {
		this.activity = activity;
		this.recordOnly = recordOnly;
	}

	@Override
	public void onSuccess(Object result) {
		handleLoan((ApiLoan) result);
	}

	@Override
	public void onFailure(Throwable e, int code) {
		super.onError(e, code);
		Analytics.logEvent("loan_grant_failed", Analytics.params().put("fund_id", activity.fund.getId()).put("status", code).put("record_only", recordOnly));
		activity.hideLoading();
		AppUtils.showErrorDialog(activity.getContext(), e, code);
	}

	public void handleLoan(ApiLoan loan) {
		activity.hideLoading();
		Analytics.logEvent("loan_granted", Analytics.params().put("fund_id", activity.fund.getId()).put("amount", activity.amount).put("repayment_count", activity.repayCount).put("record_only", recordOnly).put("from_demand", activity.loanDemandId != null).put("demand_id", activity.loanDemandId));
		var dialog = new ConfirmDialog(activity.getContext(), recordOnly, activity.amount, activity.ship.getName(), activity.loanType, activity.notInterestRate, activity.interestRate, activity.increaseAmount, activity.loanDemandId != null);
		dialog.show();
		dialog.setOnConfirmClickListener(v -> activity.onLoanCompleted(loan, recordOnly));
	}

}
