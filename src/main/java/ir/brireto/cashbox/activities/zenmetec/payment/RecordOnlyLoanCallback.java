/*
 * Receives the reply to the record request sent by grantLoanRecordOnly and follows the same
 * failure path as GrantLoanCallback, with record_only logged as true. On success it restores the
 * buttons, logs the grant and shows the confirmation dialog. Confirming calls onLoanRecorded
 * instead of onLoanCompleted, which posts a box operation for the fund and leaves the screen
 * without opening a pay URL.
 */
package ir.brireto.cashbox.activities.zenmetec.payment;

import api.ApiCallbacks;

import app.util.AppUtils;

import ir.brireto.cashbox.models.zenmetec.ApiLoan;

import analytics.Analytics;

import popups.ConfirmDialog;

class RecordOnlyLoanCallback extends ApiCallbacks.ApiCallback {

	final MpAddLoanPayActivity activity;

	RecordOnlyLoanCallback(MpAddLoanPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		handleLoan((ApiLoan) result);
	}

	@Override
	public void onFailure(Throwable e, int code) {
		super.onError(e, code);
		Analytics.logEvent("loan_grant_failed", Analytics.params().put("fund_id", activity.fund.getId()).put("status", code).put("record_only", Boolean.TRUE));
		activity.hideLoading();
		AppUtils.showErrorDialog(activity.getContext(), e, code);
	}

	public void handleLoan(ApiLoan loan) {
		activity.hideLoading();
		Analytics.logEvent("loan_granted", Analytics.params().put("fund_id", activity.fund.getId()).put("amount", activity.amount).put("repayment_count", activity.repayCount).put("record_only", Boolean.TRUE).put("from_demand", activity.loanDemandId != null).put("demand_id", activity.loanDemandId));
		var dialog = new ConfirmDialog(activity.getContext(), false, activity.amount, activity.ship.getName(), activity.loanType, activity.notInterestRate, activity.interestRate, activity.increaseAmount, activity.loanDemandId != null);
		dialog.show();
		// The returned loan is not used after logging; confirmation only triggers the
		// recorded-loan navigation.
		dialog.setOnConfirmClickListener(v -> activity.onLoanRecorded());
	}

}
