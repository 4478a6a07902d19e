/*
 * Shows the summary of a loan about to be granted from a fund to a member and sends it to the
 * server. onCreate copies the loan terms from the intent extras into fields. setupViews then binds
 * the summary and calls loadGateways, whose initPay reply refreshes the stored gateway list and,
 * for lip_pr loans, the amount. Two buttons lead to grantLoan or grantLoanRecordOnly depending on
 * fund.isWorried(). Each shows loading and passes this activity to a callback class that reads its
 * package-visible fields, restores the buttons and, on confirmation, calls onLoanCompleted or
 * onLoanRecorded.
 */
package ir.brireto.cashbox.activities.zenmetec.payment;

import res.AppLayouts;
import res.AppStrings;

import app.activity.BaseActivity;

import app.util.AppUtils;
import utils.Effects;
import utils.MoneyFormatter;
import utils.Navigator;
import utils.Network;
import utils.Progress;

import adapters.InstallmentsAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import reflection.TypeCapture;

import ir.brireto.cashbox.activities.zenmetec.ZenmetecAddLoanActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecDraftInstallmentsActivity;
import ir.brireto.cashbox.activities.zenmetec.MpLoanDemandsActivity;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.GateWay;
import ir.brireto.cashbox.models.JalaliDateTime;
import ir.brireto.cashbox.models.zenmetec.ApiLoan;
import ir.brireto.cashbox.models.zenmetec.Installment;
import ir.brireto.cashbox.models.zenmetec.LoanDemandLink;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;
import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import analytics.Analytics;

import java.util.ArrayList;
import java.util.List;

import bindings.MpAddLoanPayBinding;

import app.dialog.MessageDialog;
import app.dialog.ChoiceDialog;

import app.dialog.BoxOptionsDialog;

import api.ApiCallbacks;
import api.ApiService;
import api.PaymentApi;

import json.JsonConverter;

import store.AppState;
import store.Queues;


public class MpAddLoanPayActivity extends BaseActivity {
	private MpAddLoanPayBinding binding;
	/**
	 * fund, ship, repayCount, the interest fields, loanType, loanDemandId and amount are
	 * package-visible because GrantLoanCallback and RecordOnlyLoanCallback read them directly from
	 * the activity.
	 */
	Zenmetec fund;
	ZenmetecShip ship;
	private int ebaId;
	private String ebaOn, ebaBn;
	int repayCount;
	float interestRate;
	boolean notInterestRate;
	long increaseAmount;
	private String selectedDate;
	private String timeString;
	private InstallmentsAdapter adapter;
	String loanType;
	private String tag;
	/**
	 * Draft installments parsed from the draft_installments JSON and passed unchanged to both API
	 * calls; null when the extra is missing, since Gson returns null for null input.
	 */
	private ArrayList installments;
	/**
	 * Null when the loan is not made from a demand; the analytics events, the dialogs' last flag
	 * and navigateAfterGrant all branch on that.
	 */
	Integer loanDemandId;
	private LoanDemandLink loanDemandLink;
	/**
	 * Starts as the value extra; handleInitPayResponse replaces it with the server amount for
	 * lip_pr loans.
	 */
	long amount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, AppLayouts.PayWithGatewayLayout);
		attachActivity(this);

		final Intent intent = getIntent();
		final int id = intent.getIntExtra("EMPID", -1);

		fund = AppState.getInstance().getZenmetec(id);
		// With no fund for the EMPID extra the screen closes at once, before any view setup reads
		// fund.
		if (fund == null) {
			finish();
			return;
		}

		ship = JsonConverter.getInstance().fromJson(intent.getStringExtra("EMPS"), ZenmetecShip.class);

		amount = intent.getLongExtra("value", 0L);
		ebaId = intent.getIntExtra("ebaid", -1);
		ebaOn = intent.getStringExtra("ebaon");
		ebaBn = intent.getStringExtra("ebabn");
		repayCount = intent.getIntExtra("repay_count", -1);
		interestRate = intent.getFloatExtra("interest_rate", -1);
		notInterestRate = intent.getBooleanExtra("is_not_interest_rate", false);
		increaseAmount = intent.getLongExtra("increase_amount", 0);
		selectedDate = intent.getStringExtra("selected_date");
		timeString = intent.getStringExtra("time_string");
		loanType = intent.getStringExtra("loan_type");
		tag = intent.getStringExtra("tag");
		var jsonArrayOfInstallments = intent.getStringExtra("draft_installments");
		installments = (ArrayList<Installment>) new Gson().fromJson(jsonArrayOfInstallments, new TypeCapture<List<Installment>>() {}.getType());
		if (tag == null) tag = "";

		// A missing extra gives -1, which becomes null, so loanDemandId is either a real id or
		// null.
		loanDemandId = intent.getIntExtra("loan_demand_id", -1);
		if (loanDemandId == -1) loanDemandId = null;
		loanDemandLink = JsonConverter.getInstance().fromJson(intent.getStringExtra("loan_demand_link"), LoanDemandLink.class);

		setupToolbar();
		setupViews();

		// Non-worried funds get both buttons with gateway wording. Worried funds get a single
		// record-only button, and hideLoading keeps btnHamyan hidden for them.
		if (!fund.isWorried()) {
			binding.btnPayWithGateway.setText(getString(AppStrings.grant_loan_pay_with_hamyan_or_gateway));
			binding.btnHamyan.setText(getString(AppStrings.just_send_payment_here));
			binding.btnHamyan.setVisibility(View.VISIBLE);
		}
		else {
			binding.btnPayWithGateway.setText(getString(AppStrings.grant_loan_record_only));
			binding.btnHamyan.setVisibility(View.GONE);
		}
		binding.recyclerView.setVisibility(View.GONE);
	}

	private void setupToolbar() {
		binding.toolbar.setPureTitle(null);
		binding.toolbar.setupBackButton();
		binding.toolbar.setBackOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
	}


	/**
	 * Stores the wallet balance and the gateways the fund allows. For each mux list entry,
	 * mux_hamyan admits every gateway with terminal type htrm, and any other entry admits gateways
	 * whose unique code equals its type. For example, entries mux_hamyan and X with gateways A
	 * (terminal htrm) and B (code X) keep both. A gateway matched by two entries is added twice.
	 * An empty mux list stores the full list, and a null server list becomes empty.
	 */
	private void handleInitPayResponse(InitPayResponse response) {
		AppState.getInstance().setWalletBalance(response.getWalletBalance());

		ArrayList<GateWay> gateWays = new ArrayList<>();

		if (response.getGateWays() != null) {
			gateWays = response.getGateWays();
		}

		// Keep only the gateways enabled by the fund's mux list
		ArrayList<GateWay> finalGateWays = new ArrayList<>();

		for (Box.MuxType gatewayType : fund.getMuxList()) {
			for (GateWay gateway : gateWays) {
				if (gatewayType.getType().equals("mux_hamyan")) {
					if (gateway.getTerminalType().equals("htrm")) finalGateWays.add(gateway);
					continue;
				}
				if (gateway.getUniqueCode().equals(gatewayType.getType())) finalGateWays.add(gateway);
			}
		}

		if (fund.getMuxList().size() == 0) {
			AppState.getInstance().setGateWays(gateWays);
		} else AppState.getInstance().setGateWays(finalGateWays);

		// From here on grantLoan, grantLoanRecordOnly and the callbacks use the server amount
		// instead of the value extra.
		if (loanType.equals("lip_pr")) amount = response.getAmount();
	}

	/**
	 * The adapter is built even though the list stays hidden, because grantLoan reads its selected
	 * borrower for worried funds.
	 */
	protected void setupRecycler() {
		adapter = new InstallmentsAdapter(getContext());

		binding.recyclerView.setHasFixedSize(true);
		LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		binding.recyclerView.setLayoutManager(llm);
		binding.recyclerView.setAdapter(adapter);
	}

	/**
	 * Called by RecordOnlyLoanCallback on confirmation. finish() only schedules closing, so
	 * navigateAfterGrant still runs with this activity as its context.
	 */
	final void onLoanRecorded() {
		Queues.getInstance().getBoxOperationQueue().post(new BoxOperation(fund));
		finish();
		navigateAfterGrant();
	}

	/**
	 * Without a transaction or pay URL the flow ends here. Online, Yes opens the pay URL and queues
	 * the transaction and No only shows a message, leaving the screen open. Offline, the pay URL is
	 * opened and the transaction is queued.
	 */
	final void onLoanCompleted(ApiLoan loan, boolean recordOnly) {
		// Only the transaction and its pay URL are null-checked, so the loan must carry a cashout.
		// With no payment to start, the screen closes and navigation runs as after a record.
		if (loan.getCashout().getTransaction() == null || loan.getCashout().getTransaction().getPayUrl() == null) {
			finish();

			navigateAfterGrant();
			return;
		}
		if (Network.isOnline()) {
			var dialog = new ChoiceDialog(this);
			dialog.show();
			dialog.setBodyText(getString(AppStrings.start_gateway));
			dialog.setFooterText(getString(AppStrings.start_gateway_status_dialog));

			dialog.setSecondaryClickListener(v -> {
				dialog.dismiss();
				Navigator.openPaymentUrl(getContext(), loan.getCashout().getTransaction().getPayUrl());
				Queues.getInstance().getTransactionQueue().post(loan.getCashout().getTransaction());
			});
			dialog.setPrimaryClickListener(v -> {
				dialog.dismiss();
				AppUtils.showSuccessToast(this, getString(AppStrings.gateway_payment_later));
			});
			return;
		}
		// Neither transaction path finishes this screen or calls navigateAfterGrant.
		Navigator.openPaymentUrl(getContext(), loan.getCashout().getTransaction().getPayUrl());
		Queues.getInstance().getTransactionQueue().post(loan.getCashout().getTransaction());
	}

	/**
	 * Maps a demand priority to a string resource id, case-sensitively; 0 means none, and
	 * bindLoanDemand hides the priority row for it. For example, MID gives AppStrings.mid, while
	 * mid, null or an empty string give 0.
	 */
	private static int priorityToStringRes(String priority) {
		if (TextUtils.isEmpty(priority)) return 0;
		switch (priority) {
			case "HIGH":
				return AppStrings.high;
			case "MID":
				return AppStrings.mid;
			case "LOW":
				return AppStrings.low;
			case "IMMEDIATE":
				return AppStrings.immediately_nullable;
		}
		return 0;
	}

	private void grantLoan(boolean recordOnly) {
		// Returns at once unless Progress reports idle, before any loading state or event is
		// produced.
		if (!Progress.isIdle()) return;

		showLoading();

		Analytics.logEvent("loan_grant_started", Analytics.params().put("fund_id", fund.getId()).put("amount", amount).put("repayment_count", repayCount).put("record_only", recordOnly).put("interest_mode", loanType));

		// Both date strings are split on '-' into Jalali year, month and day and converted to
		// Gregorian. A string with fewer than three parts, or a non-numeric part, throws, since
		// nothing here catches it.
		var repaymentsCalendar = new JalaliDateTime();
		var ss = selectedDate.split("-");
		repaymentsCalendar.setJalaliDate(Integer.parseInt(ss[0]), Integer.parseInt(ss[1]), Integer.parseInt(ss[2]));

		final var repaymentsCalendarTime = repaymentsCalendar.getGregorianDate();
		var calendar = new JalaliDateTime();
		var ss_ = timeString.split("-");
		calendar.setJalaliDate(Integer.parseInt(ss_[0]), Integer.parseInt(ss_[1]), Integer.parseInt(ss_[2]));

		final var calendarTime = calendar.getGregorianDate();

		final var callback = new GrantLoanCallback(this, recordOnly);
		Integer borrowerId = null;
		// Worried funds need a borrower picked in the adapter; without one the loading state is
		// undone, a toast is shown and no request is sent.
		if (fund.isWorried()) {
			var borrower = adapter.getSelected();
			if (borrower == null) {
				hideLoading();
				AppUtils.showSuccessToast(getContext(), getString(AppStrings.no_selected_borrower));
				return;
			}
			borrowerId = borrower.getId();
		}

		// Record-only sends the fund and ship ids with the fixed mnt and 0 arguments and no ebaId
		// or borrowerId. Otherwise grantLoan gets the whole fund and ship objects. Both report to
		// the same GrantLoanCallback.
		if (recordOnly) ApiService.recordLoan(fund.getId(), repayCount, "mnt", 0, tag, amount, repaymentsCalendarTime, ship.getId(), calendarTime, notInterestRate, interestRate, increaseAmount, loanType, loanDemandId, installments, callback);
		else ApiService.grantLoan(fund, repayCount, notInterestRate, interestRate, increaseAmount, loanType, repaymentsCalendarTime, calendarTime, ship, amount, tag, ebaId, borrowerId, loanDemandId, installments, callback);
	}

	/**
	 * Requests payment options for a single InitPay entry, made of the ship id and current amount
	 * with the fixed cns and psp types. The reply is applied before hideLoading, so amount and the
	 * gateway list are updated before the buttons reappear. On failure an error dialog is shown.
	 */
	private void loadGateways() {

		showLoading();

		ArrayList<InitPay> initPays = new ArrayList<>();
		InitPay initPay = new InitPay();
		initPay.setId(ship.getId());
		initPay.setAmount(amount);
		initPay.setCashinType("cns");
		initPay.setType("psp");
		initPays.add(initPay);

		PaymentApi.initPay(initPays, new ApiCallbacks.ApiCallback() {
			@Override
			public void onSuccess(Object result) {
				handleResponse((InitPayResponse) result);
			}

			@Override
			public void onFailure(Throwable e, int code) {
				super.onFailure(e, code);
				AppUtils.showErrorDialog(getContext(), e, code);
				hideLoading();
			}

			public void handleResponse(InitPayResponse response) {
				handleInitPayResponse(response);
				hideLoading();
			}
		});
	}

	/**
	 * Worried funds without a bank account get a toast and no request. The dates are parsed as in
	 * grantLoan, but here before the idle check.
	 */
	private void grantLoanRecordOnly() {
		if (fund.isWorried() && fund.getBankAccount() == null) {
			AppUtils.showSuccessToast(getContext(), getString(AppStrings.zenmetec_bank_account_required));
			return;
		}
		var repaymentsCalendar = new JalaliDateTime();
		var ss1 = selectedDate.split("-");
		repaymentsCalendar.setJalaliDate(Integer.parseInt(ss1[0]), Integer.parseInt(ss1[1]), Integer.parseInt(ss1[2]));
		final var repaymentsCalendarTime = repaymentsCalendar.getGregorianDate();
		var calendar = new JalaliDateTime();
		var ss2 = timeString.split("-");
		calendar.setJalaliDate(Integer.parseInt(ss2[0]), Integer.parseInt(ss2[1]), Integer.parseInt(ss2[2]));
		final var calendarTime = calendar.getGregorianDate();

		if (!Progress.isIdle()) return;

		showLoading();

		Analytics.logEvent("loan_grant_started", Analytics.params().put("fund_id", fund.getId()).put("amount", amount).put("repayment_count", repayCount).put("record_only", Boolean.TRUE).put("interest_mode", loanType));
		final var callback = new RecordOnlyLoanCallback(this);
		ApiService.recordLoan(fund.getId(), repayCount, "mnt", 0, tag, amount, repaymentsCalendarTime, ship.getId(), calendarTime, notInterestRate, interestRate, increaseAmount, loanType, loanDemandId, installments, callback);
	}

	/**
	 * Hides every action button while a request runs, so none can be pressed; hideLoading is its
	 * counterpart.
	 */
	private void showLoading() {
		binding.progressBar.setVisibility(View.VISIBLE);
		binding.btnPayWithGateway.setVisibility(View.GONE);
		binding.btnHamyan.setVisibility(View.GONE);
		binding.btnBack.setVisibility(View.GONE);
	}

	/**
	 * Finishes the earlier loan-flow screens whose static instances are still set, then opens the
	 * fund: tab 1 when the loan came from a demand, otherwise the default fund screen.
	 */
	private void navigateAfterGrant() {
		if (ZenmetecDraftInstallmentsActivity.getInstance() != null) ZenmetecDraftInstallmentsActivity.getInstance().finish();
		if (ZenmetecAddLoanActivity.getInstance() != null) ZenmetecAddLoanActivity.getInstance().finish();
		if (MpLoanDemandsActivity.getInstance() != null) MpLoanDemandsActivity.getInstance().finish();
		if (loanDemandId != null) Navigator.openZenmetecTab(this, fund.getId(), 1);
		else Navigator.openZenmetec(getContext(), fund.getId());
	}

	private void setupViews() {
		Effects.Shaker.shake(binding.amountTxt, 1000);
		setupRecycler();
		bindSummary();
		updateGrantButtonAlpha();
		loadGateways();

		binding.btnBack.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
		binding.btnHamyan.setOnClickListener(v -> {
			Analytics.getInstance().track("payrec_zenmetec", "zenmetec");

			// The amount must fit within the bank balance plus the in-progress balance. With
			// 60,000 and 30,000 available, 90,000 passes, while 100,000 shows a message and sends
			// nothing.
			if (!fund.isWorried() && amount > fund.getBankBalance() + fund.getInprogressBalance()) {
				var dialog = new MessageDialog(getContext());
				dialog.show();
				dialog.setMessage(getString(AppStrings.zenmetec_iravan_balance_not_enough));
				return;
			}
			// Goes through ApiService.recordLoan, with GrantLoanCallback handling the reply.
			grantLoan(true);
		});
		binding.btnPayWithGateway.setOnClickListener(v -> {
			if (fund.isWorried()) {
				grantLoanRecordOnly();
			} else {
				// Without the payment permission only an options dialog with analytics hooks is
				// shown, and nothing is sent.
				if (!fund.getServicePackage().hasPermissionPayment()) {
					var dialog1 = new BoxOptionsDialog(getContext(), fund);
					dialog1.show();
					dialog1.setMessageText(getString(AppStrings.limaccount_message));

					dialog1.setConfirmAction(v1 -> {
						Analytics.getInstance().getRequestedFeatures().add("LimGateway");
						Analytics.getInstance().track("paylimgateway_zenmetec_buy", "zenmetec");
					});

					dialog1.setCancelAction(v1 -> {
						Analytics.getInstance().track("paylimgateway_zenmetec_cancel", "zenmetec");
					});
					return;
				}

				// For gateway payment the amount is checked against the hamyan balance alone; an
				// equal amount passes.
				if (!fund.isWorried() && amount > fund.getHamyanBalance()) {
					var dialog = new MessageDialog(getContext());
					dialog.show();
					dialog.setMessage(getString(AppStrings.zenmetec_gateway_balance_not_enough));
					return;
				}
				Analytics.getInstance().track("pay_gateway_mp", "zenmetec");
				grantLoan(false);
			}
		});
	}

	private void updateGrantButtonAlpha() {
		// Only dims the button; its click listener stays active. For example, 4,999 gives 0.4 and
		// 5,000 gives full opacity.
		if (amount < 5_000L) {
			binding.btnPayWithGateway.setAlpha(0.4f);
		}
		else {
			binding.btnPayWithGateway.setAlpha(1f);
		}
	}

	/**
	 * Has three states. No demand hides the label, date and card. A demand without link data shows
	 * the date line with the not-available text and hides the card. A link fills the card, showing
	 * each optional row only when it has data, such as waiting days above 0.
	 */
	private void bindLoanDemand() {
		if (loanDemandId == null) {
			binding.tvLoanDemandLabel.setVisibility(View.GONE);
			binding.tvLoanDemandDate.setVisibility(View.GONE);
			binding.loanDemandLinkCard.getRoot().setVisibility(View.GONE);
			return;
		}
		var requestedDate = loanDemandLink == null ? "" : loanDemandLink.longRequestedDate();
		binding.tvLoanDemandDate.setText(TextUtils.isEmpty(requestedDate) ? getString(AppStrings.loan_demand_time_added_not_available) : getString(AppStrings.loan_demand_time_added, requestedDate));
		binding.tvLoanDemandLabel.setVisibility(View.VISIBLE);
		binding.tvLoanDemandDate.setVisibility(View.VISIBLE);
		if (loanDemandLink == null) {
			binding.loanDemandLinkCard.getRoot().setVisibility(View.GONE);
			return;
		}
		binding.loanDemandLinkCard.getRoot().setVisibility(View.VISIBLE);
		binding.loanDemandLinkCard.tvAmountAndRepayments.setText(getString(AppStrings.loan_demand_amount_and_repayments, MoneyFormatter.format(loanDemandLink.getAmount()), loanDemandLink.getNumberOfRepayments()));
		var priorityRes = priorityToStringRes(loanDemandLink.getPriority());
		binding.loanDemandLinkCard.priorityRow.setVisibility(priorityRes == 0 ? View.GONE : View.VISIBLE);
		if (priorityRes != 0) binding.loanDemandLinkCard.tvPriority.setText(priorityRes);
		binding.loanDemandLinkCard.requestedDateRow.setVisibility(TextUtils.isEmpty(requestedDate) ? View.GONE : View.VISIBLE);
		if (!TextUtils.isEmpty(requestedDate)) binding.loanDemandLinkCard.tvRequestedDate.setText(requestedDate);
		boolean hasWaitingDays = loanDemandLink.getWaitingDays() > 0;
		binding.loanDemandLinkCard.waitingDaysRow.setVisibility(hasWaitingDays ? View.VISIBLE : View.GONE);
		if (hasWaitingDays)
			binding.loanDemandLinkCard.tvWaitingDays.setText(getString(AppStrings.loan_demand_waiting_days, loanDemandLink.getWaitingDays()));
		boolean hasDescription = !TextUtils.isEmpty(loanDemandLink.getDescription());
		binding.loanDemandLinkCard.descriptionRow.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
		if (hasDescription) binding.loanDemandLinkCard.tvDescription.setText(loanDemandLink.getDescription());
	}

	private void bindSummary() {
		binding.boxName.setText(ship.getName());
		binding.dayTime.setText(MoneyFormatter.format(amount));
		// The cashbox label is used only when both ebaBn and ebaOn are null; otherwise both go
		// into the formatted string.
		binding.deliveryAccountName.setText((ebaBn == null && ebaOn == null) ? getString(AppStrings.cashbox_txt) : getString(AppStrings.operator_ship_name_blank_detail, ebaBn, ebaOn));
		binding.deliveryAccountName.setSelected(true);
		binding.cashBoxName.setText(fund.getName());
		binding.cashBoxName.setSelected(true);
		binding.installmentCount.setText(getString(AppStrings.n_sign, repayCount));
		if (notInterestRate) {
			binding.receiptMobile.setText(getString(AppStrings.payment_custom_amount, MoneyFormatter.format(increaseAmount)));
		}
		else {
			// interestRate is a fraction multiplied by 100 for display, so 0.25 is passed as 25.
			binding.receiptMobile.setText(getString(AppStrings.payment_interest_rate_percent, interestRate * 100));
		}
		binding.head.setText(getString(AppStrings.grant_loan_summary_title));
		bindLoanDemand();
	}

	/**
	 * Package-visible because both callbacks call it on success and on failure.
	 */
	final void hideLoading() {
		Progress.hide();

		binding.progressBar.setVisibility(View.GONE);
		if (!fund.isWorried()) binding.btnHamyan.setVisibility(View.VISIBLE);

		binding.btnPayWithGateway.setVisibility(View.VISIBLE);
		binding.btnBack.setVisibility(View.VISIBLE);
	}
}
