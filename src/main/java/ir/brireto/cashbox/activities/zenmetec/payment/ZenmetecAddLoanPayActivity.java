/*
 * Confirms and submits a loan payout for one account. onCreate reads the loan details from intent
 * extras, then setupPage fills the header and may adjust the amount, refreshes the summary, and
 * fetches payment options. The fetched options are filtered against the account's payment methods
 * and stored in the shared DataManager singleton. onPayClick submits through LoanApi.payLoan, and
 * onBankPayClick submits through LoanApi.registerLoan, each after its own availability and balance
 * checks. If the server returns a pay URL, the gateway is opened, or a retry is offered when
 * offline; otherwise the screen returns RESULT_OK.
 */
package ir.brireto.cashbox.activities.zenmetec.payment;

import app.dialog.ChoiceDialog;
import af.LowBalanceDialog;
import app.dialog.BoxOptionsDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.activities.BaseLoanActivity;
import ir.brireto.cashbox.models.zenmetec.LoanInfo;
import ir.brireto.cashbox.models.zenmetec.LoanPayResponse;
import ir.brireto.cashbox.models.zenmetec.ZenmetecAccount;

import java.math.BigDecimal;
import java.util.ArrayList;

import tf.PaymentOption;
import tf.PaymentSummary;
import tf.PersianDate;

import uf.PaymentOptionsResponse;
import uf.PaymentRequest;

import we.DataManager;
import we.PaymentRepository;

import wf.JsonMapper;

import xf.LoanApi;
import xf.PaymentApi;
import xf.RequestCallbacks;

import yf.GatewayLauncher;
import yf.NetworkUtil;
import app.util.AppUtils;

import analytics.Analytics;

public class ZenmetecAddLoanPayActivity extends BaseLoanActivity {
    private ZenmetecAccount zenmetec;
    /**
     * Is -1 when the extra is absent; in that case onRequestFinished hides loading and calls
     * closeScreen.
     */
    private int ebaId;
    private String ebaOn;
    /**
     * Like selectedDate, this must hold three hyphen-separated integers, because submitPayment
     * splits and parses it.
     */
    private String timeString;
    private String loanType;
    private int repayCount;
    private float interestRate;
    private boolean notInterestRate;
    private long increaseAmount;
    private String selectedDate;
    private LoanInfo loan;
    private long loanValue;
    private String tag;
    /**
     * Holds null rather than -1 when no demand id was passed, so both loan API calls receive null.
     */
    private Integer loanDemandId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id = getIntent().getIntExtra("EMPID", -1);
        this.zenmetec = DataManager.getInstance().getZenmetec(id);
        // Every later step dereferences zenmetec, so an unknown id ends the screen here.
        if (this.zenmetec == null) {
            finish();
            return;
        }
        // The loan is rebuilt from a JSON extra; fetchPaymentOptions and submitPayment both read
        // its id.
        this.loan = JsonMapper.getInstance().fromJson(getIntent()
                .getStringExtra("EMPS"), LoanInfo.class);
        this.loanValue = getIntent().getLongExtra("value", 0L);
        this.ebaId = getIntent().getIntExtra("ebaid", -1);
        this.ebaOn = getIntent().getStringExtra("ebaon");
        this.repayCount = getIntent().getIntExtra("repay_count", -1);
        this.interestRate = getIntent().getFloatExtra("interest_rate", -1);
        this.notInterestRate = getIntent().getBooleanExtra("is_not_interest_rate", false);
        this.increaseAmount = getIntent().getLongExtra("increase_amount", 0);
        this.selectedDate = getIntent().getStringExtra("selected_date");
        this.timeString = getIntent().getStringExtra("time_string");
        this.loanType = getIntent().getStringExtra("loan_type");
        this.tag = getIntent().getStringExtra("tag");
        // Normalised to an empty string, so the loan APIs never receive a null tag.
        if (this.tag == null)
            this.tag = "";
        this.loanDemandId = getIntent().getIntExtra("loan_demand_id", -1);
        // The int extra is autoboxed here, and the -1 sentinel is turned into null.
        if (this.loanDemandId == -1)
            this.loanDemandId = null;

        // The amount must be set before setupPage, because setupHeader reads it back and may
        // reduce it.
        setLoanAmount(loanValue);
        setZenmetec(this.zenmetec);

        setupPage();

        // Without Hamyan, the loading indicator is hidden at once and both buttons get their
        // confirm labels.
        if (!this.zenmetec.isHamyanEnabled()) {
            hideLoading();
            setPayButtonText(getString(R.string.mp_add_loan_pay_confirm_btn));
            setRegisterButtonText(getString(R.string.mp_add_loan_reg_confirm_btn));
        }
        // With ebaId -1 this hides loading and calls closeScreen; in every case it refreshes the
        // summary.
        onRequestFinished();
    }

    /**
     * The gateway flag picks the API: true goes to registerLoan, false to payLoan. Both share one
     * callback.
     */
    private void submitPayment(boolean gateway) {
        showProgress();
        PersianDate firstDate = new PersianDate();
        // For example, "1402-05-10" becomes setDate(1402, 5, 10). Fewer than three parts or a
        // non-numeric part throws before any request is sent.
        String[] dateParts = selectedDate.split("-");
        firstDate.setDate(Integer.parseInt(dateParts[0]),
                Integer.parseInt(dateParts[1]),
                Integer.parseInt(dateParts[2]));
        String fd = firstDate.toDateString();
        PersianDate time = new PersianDate();
        String[] timeParts = timeString.split("-");
        time.setDate(Integer.parseInt(timeParts[0]),
                Integer.parseInt(timeParts[1]),
                Integer.parseInt(timeParts[2]));
        String timeDate = time.toDateString();
        // Both outcomes end the request state first; only a success goes on to handleLoanResult.
        RequestCallbacks.ResultCallback<LoanPayResponse> cb = new RequestCallbacks.ResultCallback<LoanPayResponse>() {
            @Override
            public void onSuccess(LoanPayResponse response) {
                onRequestFinished();
                handleLoanResult(response, gateway);
            }

            @Override
            public void onFailure(Throwable t, int errorCode) {
                super.onError(t, errorCode);
                onRequestFinished();
            }
        };
        // The user id is read every time, but it is sent, through payLoan only, when Hamyan is
        // enabled.
        Integer userId = getAccount().getId();
        if (!zenmetec.isHamyanEnabled()) {
            userId = null;
        }
        if (gateway) {
            LoanApi.registerLoan(zenmetec.getId(),
                    repayCount,
                    "mnt",
                    0,
                    tag,
                    loanValue,
                    fd,
                    loan.getId(),
                    timeDate,
                    notInterestRate,
                    interestRate,
                    increaseAmount,
                    loanType,
                    loanDemandId,
                    null,
                    cb);
        } else {
            LoanApi.payLoan(zenmetec,
                    repayCount,
                    notInterestRate,
                    interestRate,
                    increaseAmount,
                    loanType,
                    fd,
                    timeDate,
                    loan,
                    loanValue,
                    tag,
                    ebaId,
                    userId,
                    loanDemandId,
                    null,
                    cb);
        }
    }

    /**
     * The header runs before the summary refresh, so the summary shows the amount after any
     * "lip_pr" adjustment; the options fetch may later replace that amount again.
     */
    private void setupPage() {
        setupHeader();
        refreshSummary();
        setupViews();
        fetchPaymentOptions();
    }

    /**
     * Sends one request built from the loan id, the current amount, type "cns" and provider "psp".
     * Both outcomes call onRequestFinished, and a failure also shows the HTTP error.
     */
    private void fetchPaymentOptions() {
        showProgress();
        ArrayList<PaymentRequest> requests = new ArrayList<>();
        PaymentRequest request = new PaymentRequest();
        request.setLoanId(loan.getId());
        request.setAmount(getLoanAmount());
        request.setType("cns");
        request.setProvider("psp");
        requests.add(request);
        PaymentApi.getPaymentOptions(requests, new RequestCallbacks.ResultCallback<PaymentOptionsResponse>() {
            @Override
            public void onSuccess(PaymentOptionsResponse response) {

                applyPaymentOptions(response);
                onRequestFinished();
            }

            @Override
            public void onFailure(Throwable t, int errorCode) {
                super.onError(t, errorCode);
                AppUtils.showHttpError(getContext(), errorCode);
                onRequestFinished();
            }
        });
    }

    private void setupHeader() {
        setPageTitle(getString(R.string.payment_reason_zenmetec_loan));
        if (this.ebaOn != null) {
            setSubtitle(this.ebaOn);
        } else {
            setSubtitle(getString(R.string.box_bank_account));
        }
        setHeaderName(zenmetec.getName());
        // Worked example with amount 1,000,000: with notInterestRate and increaseAmount 50,000,
        // the result is 950,000. Otherwise, with rate 0.05, it is 1,000,000 - 50,000 = 950,000.
        // Float.toString turns 0.05f into exactly "0.05" for BigDecimal, and longValue drops any
        // fraction.
        if (loanType.equals("lip_pr")) {
            if (notInterestRate)
                setLoanAmount((long) (getLoanAmount() - this.increaseAmount));
            else
                setLoanAmount(BigDecimal.valueOf(getLoanAmount()).subtract(BigDecimal.valueOf(getLoanAmount()).multiply(new BigDecimal(Float.toString(interestRate)))).longValue());
        }
    }

    @Override
    protected void onPayClick() {
        // If the gateway is unavailable, a dialog replaces the payment. Its confirm and cancel
        // actions only record analytics. The dialog is shown before its text and actions are set.
        if (!zenmetec.getGatewayStatus().isAvailable()) {
            BoxOptionsDialog unavailableFeatureDialog = new BoxOptionsDialog(getContext(), zenmetec);
            unavailableFeatureDialog.show();
            unavailableFeatureDialog.setMessageText(getString(R.string.unavailable_feature_gateway));
            unavailableFeatureDialog.setConfirmAction(view -> onBuyGatewayClick(view));
            unavailableFeatureDialog.setCancelAction(view -> onLimitCancelClick(view));
            return;
        }

        // The balance check applies only when Hamyan is enabled, against the Hamyan balance.
        if (this.zenmetec.isHamyanEnabled() && this.getLoanAmount() > this.zenmetec.getHamyanBalance()) {
            LowBalanceDialog dialog = new LowBalanceDialog(getContext());
            dialog.show();
            dialog.setMessageText(getString(R.string.add_loan_low_hamyan_balance));
            return;
        }

        // Tracked only after both checks pass, just before the non-gateway submission.
        Analytics.getInstance().trackEvent("pay_gateway_mp", "zenmetec");
        submitPayment(false);
    }

    /**
     * Records the limited-gateway screen and the buy event; the view argument is not read.
     */
    private static void onBuyGatewayClick(View view) {
        Analytics.getInstance().getTracker().trackScreen("LimGateway");
        Analytics.getInstance().trackEvent("paylimgateway_zenmetec_buy", "zenmetec");
    }

    @Override
    protected void onSecondaryAction() {

    }

    @Override
    protected void onBankPayClick() {
        Analytics.getInstance().trackEvent("payrec_zenmetec", "zenmetec");
        // This check applies only without Hamyan and counts pending money as available. For
        // example, balance 800,000 plus pending 100,000 gives 900,000, so an amount of 950,000
        // opens the low-balance dialog and sends nothing.
        if (!this.zenmetec.isHamyanEnabled() && this.getLoanAmount() > this.zenmetec.getBalance() + this.zenmetec.getPendingAmount()) {
            LowBalanceDialog dialog = new LowBalanceDialog(getContext());
            dialog.show();
            dialog.setMessageText(getString(R.string.add_loan_low_bank_balance));
            return;
        }

        submitPayment(true);
    }

    /**
     * Runs after every request and once at the end of onCreate. The summary is refreshed each
     * time, so amount changes made by earlier steps show up.
     */
    @Override
    protected void onRequestFinished() {
        super.onRequestFinished();
        if (this.ebaId == -1) {
            hideLoading();
            closeScreen();
        }
        refreshSummary();
    }

    /**
     * The server's selected option id is stored before filtering, whatever the filter keeps.
     */
    private void applyPaymentOptions(PaymentOptionsResponse response) {
        DataManager.getInstance().setSelectedOptionId(response.getSelectedOptionId());
        ArrayList<PaymentOption> filteredOptions = new ArrayList<>();
        // Every method is checked against every option. A "mux_hamyan" method keeps only the
        // option with id "htrm", and other methods keep options whose methodId matches their id.
        // An option that matches more than one method is added more than once.
        for (PaymentSummary.PaymentMethod method : zenmetec.getPaymentMethods()) {
            for (PaymentOption option : response.getOptions()) {
                if (method.getId().equals("mux_hamyan")) {
                    if (option.getId().equals("htrm")) {
                        filteredOptions.add(option);
                    }
                } else if (option.getMethodId().equals(method.getId())) {
                    filteredOptions.add(option);
                }
            }
        }
        // An account with no payment methods stores every option unfiltered, instead of the empty
        // filtered list.
        if (zenmetec.getPaymentMethods().size() == 0)
            DataManager.getInstance().setPaymentOptions(response.getOptions());
        else
            DataManager.getInstance().setPaymentOptions(filteredOptions);
        // For "lip_pr" loans the server fee amount replaces the amount that setupHeader computed.
        if (loanType.equals("lip_pr")) {
            setLoanAmount(response.getFeeAmount());
        }
        onPaymentOptionsLoaded();
    }

    private void handleLoanResult(LoanPayResponse response, boolean gateway) {
        // Only a response whose gateway has a pay URL needs the gateway; any other success returns
        // RESULT_OK and closes.
        if (response.getResult().getGateway() != null && response.getResult().getGateway().getPayUrl() != null) {
            if (!NetworkUtil.isConnected()) {
                ChoiceDialog dialog = new ChoiceDialog(this);
                dialog.show();
                dialog.setBodyText(getString(R.string.connection_error_to_gateway));
                dialog.setFooterText(getString(R.string.connection_error_dialog_question2));
                // Retry resubmits with the same gateway flag, repeating the whole request rather
                // than reusing this response.
                dialog.setSecondaryClickListener(view -> onRetryGatewayClick(dialog, gateway, view));
                dialog.setPrimaryClickListener(view -> onCancelGatewayClick(dialog, view));
            } else {
                GatewayLauncher.launch(getContext(), response.getResult().getGateway().getPayUrl());
                // The gateway data is saved only after launch, and only on the online path.
                PaymentRepository.getInstance().getGateway().saveTransaction(response.getResult().getGateway());
            }
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Dismisses the dialog first, then runs a new submission with its own progress and callback.
     */
    private void onRetryGatewayClick(ChoiceDialog dialog, boolean gateway, View view) {
        dialog.dismiss();
        submitPayment(gateway);
    }

    /**
     * Only dismisses the dialog and shows the general error message; no request is sent again.
     */
    private void onCancelGatewayClick(ChoiceDialog dialog, View view) {
        dialog.dismiss();
        AppUtils.showSuccessToast(this, getString(R.string.error_general));
    }

    /**
     * Records the cancel event only; the view argument is not read.
     */
    private static void onLimitCancelClick(View view) {
        Analytics.getInstance().trackEvent("paylimgateway_zenmetec_cancel", "zenmetec");
    }
}
