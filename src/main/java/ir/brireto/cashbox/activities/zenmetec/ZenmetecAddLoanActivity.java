/*
 * Collects the fields for granting a loan from one fund and passes them to
 * Navigator.openLoanConfirm. These are the borrower, amount, interest (fixed amount or percent),
 * repayment type and count, first repayment date and payout account. The borrower can come from
 * the candidates dialog, from an intent ship id, or from a loan-demand JSON extra. Each path ends
 * in applyShip, which fires an init-pay request whose response fills the account list and the
 * store's gateways. The interest state (interestPercent, isFixedInterest, interestText) decides
 * whether the repayment-type field is shown and whether validateForm requires it. onCreate must
 * load the fund from ZenmetecStore before setupViews, because setupViews sets startDate and
 * endDate and later handlers and validation read them.
 */
package ir.brireto.cashbox.activities.zenmetec;

import res.AppLayouts;
import res.AppIds;
import res.AppStrings;

import app.activity.BaseActivity;

import utils.CalendarProvider;
import app.util.AppUtils;
import app.util.KeyboardUtils;
import utils.MoneyFormatter;
import utils.Navigator;
import utils.NumberUtils;
import app.util.AmountFormatWatcher;
import utils.Validator;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.GateWay;
import ir.brireto.cashbox.models.JalaliCalendar;
import ir.brireto.cashbox.models.zenmetec.DefaultSettings;
import ir.brireto.cashbox.models.zenmetec.Loan;
import ir.brireto.cashbox.models.zenmetec.LoanDemand;
import ir.brireto.cashbox.models.zenmetec.LoanDemandLink;
import ir.brireto.cashbox.models.zenmetec.MemberScore;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecSettings;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;
import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import analytics.Analytics;

import java.util.ArrayList;
import java.util.Calendar;

import datepicker.DatePickerDialog;

import bindings.MoneypoolAddLoanBinding;

import dialogs.AccountPickerDialog;
import dialogs.InterestDialog;
import app.dialog.LoadingDialog;

import loandialogs.CandidatesDialog;
import loandialogs.RepaymentDialog;

import json.JsonParser;
import api.ApiCallbacks;
import api.ApiService;
import api.PaymentService;
import store.ZenmetecStore;

/**
 * Keeps one static reference to the live instance so that code outside the activity can reach it
 * through getInstance().
 */
public class ZenmetecAddLoanActivity extends BaseActivity {

    //<editor-fold desc="private Fields">
    private MoneypoolAddLoanBinding binding = null;

    /**
     * First repayment date as built by formatDate. showDatePicker splits it on "-" and parses
     * three integers, and validateForm strips the dashes, so the value must keep that three-part
     * numeric shape.
     */
    private String endDate;
    /**
     * Today's Jalali date, set once in setupViews. It is the lower bound that validateForm checks
     * endDate against.
     */
    private String startDate;
    private Zenmetec zenmetec;
    /**
     * Interest as a percent, so 2.5 means 2.5 percent. It is divided by 100 only when passed to
     * the confirm screen, and it keeps its last value while fixed mode is active.
     */
    private float interestPercent;
    /**
     * Index chosen in the InterestDialog percent list, or -1 when none has been chosen. Index i
     * stands for (i - 1) / 2 percent.
     */
    private int interestSelection = -1;
    /**
     * Fixed interest amount as typed. It is empty in percent mode, so parseAmount on it gives the
     * fixed amount sent on submit.
     */
    private String interestText = "";
    /**
     * Current borrower, or null until one is applied. applyShip compares ids against it to skip
     * re-applying the same borrower.
     */
    private ZenmetecShip selectedShip = null;
    /**
     * Raw list that holds BankAccount objects from the init-pay receivers and from
     * onActivityResult. The code casts it to ArrayList<BankAccount> when iterating.
     */
    private ArrayList accounts = new ArrayList<>();
    private CandidatesDialog candidatesDialog;
    private BankAccount selectedAccount = null;
    /**
     * Stays TYPE_INVALID until the repayment dialog is confirmed. getRepaymentTypeCode turns
     * TYPE_INVALID into "lip_ma".
     */
    private Loan.RepaymentType repaymentType = Loan.RepaymentType.TYPE_INVALID;
    private RepaymentDialog repaymentDialog;
    /**
     * Repayment count taken from a demand and written into repaymentCountInput. Submission reads
     * the count back from the input field, not from this field.
     */
    private int repaymentCount;
    /**
     * True while the init-pay call is in flight. During that time the account list is incomplete,
     * so showAccountPicker refuses to open.
     */
    private boolean isRequestingPay = false;
    /**
     * Account id taken from a loan demand, or -1 for none. After init pay it takes priority over
     * the borrower's default account.
     */
    private int preselectedAccountId = -1;
    /**
     * Dialog shown by loadSettings and dismissed by hideProgress. fetchShipForScore uses its own
     * local dialog instead.
     */
    private LoadingDialog progressDialog;
    private boolean isFixedInterest;
    private Integer demandId;//=null: it's not form demands
    /**
     * Demand details passed through unchanged to the confirm screen. updateDemandDate reads the
     * requested date from it.
     */
    private LoanDemandLink demandLink;

    //</editor-fold>

    //<editor-fold desc="private Methods">


    private long getLoanAmount() {
        // Re-reads the amount field on every call, removing the currency suffix that the formatted
        // input may carry before parsing. validateForm calls this several times, and every call
        // sees the current text.
        return NumberUtils.parseLong(binding.amountInput.getText().toString()
                .replace(getString(AppStrings.amount_suffix), ""));
    }

    private String formatDate(int year, int month, int day) {
        // Builds the date with the date_format resource. startDate and endDate both come from
        // here, so they share one layout.
        return String.format(getString(AppStrings.date_format), year, month, day);
    }


    private long parseAmount(String amountText) {
        return NumberUtils.parseLong(amountText);
    }

    private void hideProgress() {
        // Dismisses only the dialog created in loadSettings, so it must not run before
        // loadSettings has assigned progressDialog.
        progressDialog.dismiss();
    }

    private void setupTitle()
    {
        binding.toolbar.setPureTitle(getString(AppStrings.add_loan_title));
        binding.toolbar.applyTitle();
    }

    //</editor-fold>

    //<editor-fold desc="Account Picker">
    private void showAccountPicker() {
        // While init pay is pending the accounts list may be empty or still belong to the previous
        // borrower, so a message is shown instead of the picker.
        if (isRequestingPay) {
            AppUtils.showSuccessToast(getHostActivity(), getString(AppStrings.loading_accounts_wait));
        }
        else {
            if (selectedShip != null) {
                // The picker gets the whole accounts list along with the borrower's member id and
                // name.
                AccountPickerDialog accountPickerDialog = new AccountPickerDialog(getHostActivity(),accounts,selectedShip.getMemberId(),selectedShip.getName());
                accountPickerDialog.show();
                // Preselects the account already chosen, so reopening the picker keeps the current
                // choice highlighted.
                if (selectedAccount != null) {
                    accountPickerDialog.setSelectedAccountId(selectedAccount.getId());
                }

                accountPickerDialog.setOnConfirmClickListener(view -> {
                    // Confirming with nothing selected leaves the previous account in place.
                    if(accountPickerDialog.getSelectedAccount() != null)
                        setSelectedAccount(accountPickerDialog.getSelectedAccount());
                    accountPickerDialog.dismiss();
                });
            }
            else
                AppUtils.showSuccessToast(getHostActivity(), getString(AppStrings.select_borrower_first));
        }
    }

    /**
     * Filters the response gateways against the fund's mux types. A "mux_hamyan" entry keeps
     * gateways whose terminal type is "htrm", and any other entry keeps gateways whose unique code
     * equals that type. The loop runs over every pair, so a gateway that matches several mux
     * entries is added once per match. An empty mux list stores every gateway unfiltered.
     */
    private void handleInitPayResponse(InitPayResponse response) {
        ArrayList<GateWay> hamyanList = new ArrayList<>();
        for (Box.MuxType muxtype : zenmetec.getMuxList()) {
            for (GateWay gateWay : response.getGateWays()) {
                if (muxtype.getType().equals("mux_hamyan")) {
                    if (gateWay.getTerminalType().equals("htrm"))
                        hamyanList.add(gateWay);
                } else if (gateWay.getUniqueCode().equals(muxtype.getType()))
                    hamyanList.add(gateWay);
            }
        }
        if (zenmetec.getMuxList().size() == 0) {
            ZenmetecStore.getInstance().setGateWays(response.getGateWays());
        } else {
            ZenmetecStore.getInstance().setGateWays(hamyanList);
        }

        // Replaces the account list with the bank accounts of every receiver in the response,
        // which drops the accounts of the previous borrower.
        accounts = new ArrayList<>();
        for (int i = 0; i < response.getReceivers().size(); i++) {
            accounts.addAll(((InitPayResponse.InitPayResponseReceiver) response.getReceivers().get(i)).getBankAccounts());
        }

        // A demand's account id wins. If no account with that id is in the response,
        // findAccountById returns null and the selection stays empty.
        if (preselectedAccountId != -1) {
            setSelectedAccount(findAccountById(preselectedAccountId));
        } else {
            //select default account
            for (BankAccount bankAccount : (ArrayList<BankAccount>) accounts) {
                if (bankAccount.getMemberId() == selectedShip.getMemberId())
                    if (bankAccount.isDefault()) {
                        setSelectedAccount(bankAccount);
                        break;
                    }
            }
        }
    }

    /**
     * Linear search by id that returns null when no account matches.
     */
    private BankAccount findAccountById(int accountId) {
        for (BankAccount account : (ArrayList<BankAccount>) accounts)
            if (account.getId() == accountId)
                return account;
        return null;
    }

    /**
     * Passing null clears both the field text and selectedAccount. Either branch removes the error
     * marker that validateForm sets when no account is chosen.
     */
    public void setSelectedAccount(BankAccount selectedAccount) {
        if (selectedAccount != null) {
            this.selectedAccount = selectedAccount;

            binding.accountField.setError(null);
            binding.accountField.setTextColor(Color.BLACK);
            binding.accountField.setText(String.format(getString(AppStrings.account_owner_bank_format),
                    this.selectedAccount.getOwnerName(),
                    this.selectedAccount.getBankName()));
        } else {
            this.selectedAccount = null;

            binding.accountField.setError(null);
            binding.accountField.setText("");
        }
    }
    //</editor-fold>


    //<editor-fold desc="InterestDialog">
    private void showInterestDialog() {
        // The fixed-amount input accepts at most nine digits.
        InterestDialog interestDialog = new InterestDialog(getHostActivity(), null);
        interestDialog.setMaxDigits(9);

        interestDialog.show();
        interestDialog.setupPercentList();
        interestDialog.setupFixedInput();
        interestDialog.setupModeSwitch();
        interestDialog.refreshViews();
        interestDialog.setHeader(getString(AppStrings.interest_dialog_title));
        interestDialog.setPercentFormats(getString(AppStrings.interest_percent_integer_format),
                getString(AppStrings.interest_percent_decimal_format));
        interestDialog.refreshViews();
        interestDialog.setOnCancelClickListener(view -> interestDialog.dismiss());
        interestDialog.setOnConfirmClickListener(view -> {
            // If fixed mode is confirmed with an empty amount, a toast appears and the dialog
            // still closes. isFixedInterest and interestText then keep their previous values.
            if (interestDialog.isFixedMode()) {
                if (!interestDialog.getFixedAmount().equals("")) {
                    isFixedInterest = true;
                    interestText = interestDialog.getFixedAmount();
                    binding.interestField.setText(
                            interestDialog.getFixedAmount() + " " +
                                    getResources().getString(AppStrings.currency_name)
                    );
                    // Writes the accepted amount back into the dialog so it stays in sync with
                    // interestText.
                    interestDialog.updateFixedAmount(interestText, false);
                } else
                    AppUtils.showSuccessToast(getInstance(), "مبلغی را به عنوان کارمزد وارد کنید");
                interestDialog.dismiss();
            } else {
                isFixedInterest = false;
                // Switching to percent mode zeroes the dialog's fixed amount and clears
                // interestText, so no fixed amount is submitted later.
                interestDialog.updateFixedAmount("0", false);
                interestSelection = interestDialog.getSelectedIndex();
                interestText = "";
                // Maps the list index to a percent. For example, index 5 gives (5 - 1) / 2f = 2.0,
                // and its even offset uses the integer format with 2. Index 4 gives 1.5, and its
                // odd offset uses the decimal format.
                interestPercent = (interestSelection - 1) / 2f;
                if ((interestSelection - 1) % 2 == 0) {
                    binding.interestField.setText(String.format(getString(AppStrings.interest_percent_integer_format),
                            (interestSelection - 1) / 2));
                } else {
                    binding.interestField.setText(String.format(getString(AppStrings.interest_percent_decimal_format),
                            interestPercent));
                }
                binding.interestField.setTextColor(Color.BLACK);
                binding.interestField.setError(null);
                interestDialog.dismiss();
            }
            // With zero interest the repayment type is hidden and its text set to a single space,
            // so the empty-text check in validateForm passes. Otherwise the field is shown and
            // emptied, which forces a new choice after each interest change.
            if ((interestPercent == 0 && !(isFixedInterest)) ||
                    ((isFixedInterest) && parseAmount(interestText) <= 0)) {
                binding.repaymentTypeField.setVisibility(View.GONE);
                binding.repaymentTypeLayout.setVisibility(View.GONE);
                binding.repaymentTypeField.setText(" ");
            } else {
                binding.repaymentTypeField.setVisibility(View.VISIBLE);
                binding.repaymentTypeLayout.setVisibility(View.VISIBLE);
                binding.repaymentTypeField.setText("");
            }
        });
        interestDialog.setConfirmText(getString(AppStrings.confirm));
        // Reopening the dialog restores the earlier percent choice and any stored fixed amount.
        if (interestSelection != -1) {
            interestDialog.setSelectedIndex(interestSelection);
        }
        if (!(interestText == "") && !(interestText == null)) {
            interestDialog.setFixedAmount(interestText);
        }
    }

    //</editor-fold>

    //<editor-fold desc="Candidate Dialog">

    private void showCandidates() {
        // Clears the error that validateForm puts on the borrower field.
        binding.borrowerField.setError(null);
        candidatesDialog = new CandidatesDialog(getHostActivity(), zenmetec);
        candidatesDialog.show();
        Analytics.logEvent("loan_candidates_viewed", Analytics.params()
                .put("fund_id", zenmetec.getId()));
        candidatesDialog.setOnConfirmClickListener(v -> {
            MemberScore selectedItem = candidatesDialog.getSelectedMember();
            // Confirming with no member selected just closes the dialog and leaves the current
            // borrower.
            if (selectedItem == null) {
                candidatesDialog.dismiss();
                return;
            }

            // Records the chosen member's rank, whether the member had a demand, and which list
            // scope was showing.
            Analytics.logEvent("loan_grant_step_completed", Analytics.params()
                    .put("fund_id", zenmetec.getId())
                    .put("flow", "legacy_form")
                    .put("step", "borrower")
                    .put("rank", selectedItem.getRank())
                    .put("had_demand", selectedItem.getDemand() != null)
                    .put("list_scope",
                            candidatesDialog.isRequestsScope() ? "requests" : "all"));
            candidatesDialog.dismiss();
            // The score entry holds only a poolship id, so the full ship is fetched before it is
            // applied.
            fetchShipForScore(selectedItem);
        });
    }

    /**
     * Applies a borrower without a MemberScore, so applyShip leaves the amount, count and demand
     * fields as they are.
     */
    private void selectShip(ZenmetecShip zenmetecShip) {
        applyShip(zenmetecShip, null);
    }
    //</editor-fold>

    //<editor-fold desc="RepayType Dialog">
    private void showRepaymentTypeDialog() {
        repaymentDialog = new RepaymentDialog(getHostActivity());
        repaymentDialog.show();
        // The dialog opens on the current type, which is TYPE_INVALID until a type is first
        // confirmed.
        repaymentDialog.setRepaymentType(repaymentType);
        repaymentDialog.setOnConfirmClickListener(view -> {

            binding.repaymentTypeField.setError(null);
            repaymentType = repaymentDialog.getRepaymentType();
            // Any type other than TYPE_LIP_MA, including TYPE_INVALID, shows the lip_pr label.
            if (repaymentType == Loan.RepaymentType.TYPE_LIP_MA)
                binding.repaymentTypeField.setText(getString(AppStrings.repayment_type_lip_ma));
            else
                binding.repaymentTypeField.setText(getString(AppStrings.repayment_type_lip_pr));
            binding.repaymentTypeField.setTextColor(Color.BLACK);
            repaymentDialog.dismiss();
        });
    }
    //</editor-fold>

    //<editor-fold desc="Validation">
    private boolean validateForm(boolean hasPayment) {

        // Runs every check so that all failing fields get marked, instead of stopping at the first
        // failure. Toasts for the count and date checks appear only when no earlier check has
        // failed, and a failing date check returns at once.
        boolean isInputValid = true;

        if (selectedShip == null) {
            binding.borrowerField.setError("");
            isInputValid = false;
        }

        // First compares the amount to the total balance. For a fund that is not worried, it also
        // fails when the amount exceeds the hamyan balance and also exceeds bank plus in-progress.
        // For example, with hamyan 3,000,000, bank 1,000,000, in-progress 500,000 and total
        // 5,000,000, an amount of 2,000,000 passes and 4,000,000 fails.
        if (getLoanAmount() >
                zenmetec.getTotalBalance()) {
            Validator.getInstance().showError(binding.amountInput,
                    getString(AppStrings.loan_amount_exceeds_balance));
            binding.amountInput.requestFocus();
            isInputValid = false;
        }
        else if (!zenmetec.isWorried() && getLoanAmount() >
                (zenmetec.getHamyanBalance()) &&
                getLoanAmount() >
                        (zenmetec.getBankBalance() + zenmetec.getInprogressBalance())) {
            Validator.getInstance().showError(binding.amountInput,
                    getString(AppStrings.loan_amount_exceeds_available_balance));
            binding.amountInput.requestFocus();
            isInputValid = false;
        }

        // hasPayment true means no payout account is required.
        if (!hasPayment && selectedAccount == null) {
            binding.accountField.setError("");
            isInputValid = false;
        }

        // Any amount below 5000 is rejected, whatever the balances.
        if (getLoanAmount() < 5000) {
            Validator.getInstance().showError(binding.amountInput,
                    getString(AppStrings.loan_amount_too_low));
            isInputValid = false;
        }

        // An empty interest field means interest was never set through the dialog or the default
        // settings.
        if (binding.interestField.getText().toString().equals("")) {
            binding.interestField.setError("");
            isInputValid = false;
        }

        // The repayment type is required only for nonzero interest, the same rule that shows the
        // field. Hidden fields hold " ", which is not empty.
        if (binding.repaymentTypeField.getText().toString().equals("")
                && ((interestPercent != 0 && !(isFixedInterest)) ||
                ((isFixedInterest) && parseAmount(interestText) > 0))) {
            binding.repaymentTypeField.setError("");
            isInputValid = false;
        }

        // Accepts a count from 1 to 60, and each installment must be at least 5000. For example,
        // 100,000 over 25 months gives 4000 in integer division and fails.
        String months = binding.repaymentCountInput.getText().toString();
        if (months.length() == 0) {
            Validator.getInstance().showError(
                    binding.repaymentCountInput, getString(AppStrings.repayment_count_required));
            isInputValid = false;
        } else if (Integer.parseInt(months) == 0) {
            Validator.getInstance().showError(
                    binding.repaymentCountInput, getString(AppStrings.repayment_count_zero));
            isInputValid = false;
        } else if (getLoanAmount() /
                Integer.parseInt(months) < 5000) {
            if (isInputValid)
                AppUtils.showSuccessToast(getHostActivity(), getString(AppStrings.installment_amount_too_low));
            isInputValid = false;
        } else if (Integer.parseInt(months) > 60) {
            if (isInputValid)
                AppUtils.showSuccessToast(getHostActivity(), getString(AppStrings.repayment_count_too_high));
            isInputValid = false;
        }

        // Compares the dash-stripped dates one digit at a time. The first position where endDate's
        // digit is larger makes it valid, and the first smaller digit fails it. Reaching the last
        // digit with every digit equal also fails it, so the first repayment must fall after
        // today. For example, start 14020520 and end 14020620 first differ at index 5 (6 > 5),
        // which is valid.
        if (!endDate.equals("")) {
            String endDateString = endDate.replace("-", "");
            String startDateString = startDate.replace("-", "");

            for (int i = 0; i < endDateString.length(); i++) {
                if (Character.getNumericValue(endDateString.charAt(i))
                        > Character.getNumericValue(startDateString.charAt(i))) {
                    binding.endDateField.setError(null);
                    break;
                }

                if (Character.getNumericValue(endDateString.charAt(i))
                        < Character.getNumericValue(startDateString.charAt(i))
                        || i == endDateString.length() - 1) {
                    if (isInputValid)
                        AppUtils.showSuccessToast(getHostActivity(), getString(AppStrings.invalid_first_repayment_date));
                    binding.endDateField.setError("");
                    return false;
                }
            }
        }

        return isInputValid;
    }
    //</editor-fold>

    //<editor-fold desc="Api Calls">

    private void fetchShipForScore(MemberScore member) {
        // A local dialog, so this request does not replace the progressDialog field used by
        // loadSettings.
        LoadingDialog progressDialog = new LoadingDialog(getHostActivity());
        progressDialog.show();
        ApiService.getPoolship(zenmetec.getId(), member.getPoolshipId(),
                new ApiCallbacks.ApiCallback<ZenmetecShip>() {
                    @Override
                    public void onSuccess(ZenmetecShip zenmetecShip) {
                        progressDialog.dismiss();
                        // Passes the member along so that demand values in the score entry fill
                        // the form.
                        applyShip(zenmetecShip, member);
                    }

                    @Override
                    public void onFailure(Throwable throwable, int statusCode) {
                        super.onFailure(throwable, statusCode);
                        progressDialog.dismiss();

                        AppUtils.showErrorDialog(getHostActivity(), throwable, statusCode);
                    }
                });
    }

    /**
     * Sends one init-pay entry for the borrower's ship. A second entry for the fund's own
     * membership is sent only when its member differs from the borrower's. Both entries use amount
     * 0 and the same cashin and type codes. The response rebuilds accounts and gateways, and a
     * failure only clears the in-flight flag.
     */
    private void requestInitPay() {
        isRequestingPay = true;
        ArrayList<InitPay> initPays = new ArrayList<>();
        InitPay payshipInitPay = new InitPay();
        payshipInitPay.setId(selectedShip.getId());
        payshipInitPay.setAmount(0);
        payshipInitPay.setCashinType("cnp");
        payshipInitPay.setType("psp");
        initPays.add(payshipInitPay);

        InitPay memberInitPay = new InitPay();
        if (selectedShip.getMemberId() !=
                zenmetec.getMembership().getMemberId()) {
            memberInitPay.setId(zenmetec.getMembership().getId());
            memberInitPay.setAmount(0);
            memberInitPay.setCashinType("cnp");
            memberInitPay.setType("psp");
            initPays.add(memberInitPay);
        }

        PaymentService.initPay(initPays, new ApiCallbacks.ApiCallback<InitPayResponse>() {
            @Override
            public void onSuccess(InitPayResponse initPayResponse) {
                handleInitPayResponse(initPayResponse);
                isRequestingPay = false;
            }

            @Override
            public void onFailure(Throwable throwable, int statusCode) {
                super.onFailure(throwable, statusCode);
                isRequestingPay = false;
            }
        });
    }

    //</editor-fold>

    //<editor-fold desc="DatePicker">
    private void showDatePicker() {
        // Opens the picker on the current first repayment date by parsing the year, month and day
        // parts of endDate.
        final int[] selectedDate = new int[]{
                Integer.parseInt(endDate.split("-")[0]),
                Integer.parseInt(endDate.split("-")[1]),
                Integer.parseInt(endDate.split("-")[2])
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(getHostActivity(),
                selectedDate);
        datePickerDialog.setCalendarProvider(CalendarProvider.getInstance());
        datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int[] date) {
                datePickerDialog.dismiss();

                // Stores the picked date in the same layout as startDate so that validateForm can
                // compare them, and shows it with slashes.
                endDate = formatDate(
                        date[0],
                        date[1],
                        date[2]);

                binding.endDateField.setText(String.format(getString(AppStrings.first_repayment_date_format), endDate.replace("-", "/")));
            }
        });
        datePickerDialog.show();
    }

    //</editor-fold>

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 10012 finishes with RESULT_OK whatever the result. 10007 on success merges
        // accounts from the store, and 10029 finishes only when the result is OK.
        if (requestCode == 10012) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 10007) {
            if (resultCode == RESULT_OK) {
                // Adds the store's member-owned and box-members accounts that are not yet listed,
                // using equals through contains. It then selects the last list entry, which is the
                // newest added account or, when none was new, the existing last one.
                ArrayList<BankAccount> bankAccounts = ZenmetecStore.getInstance().getBox().getBankAccounts(BankAccount.OwnershipType.MEMBER_OWNED, BankAccount.OwnershipType.BOX_MEMBERS);
                for (BankAccount bankAccount : bankAccounts)
                    if (!accounts.contains(bankAccount))
                        accounts.add(bankAccount);
                setSelectedAccount((BankAccount) accounts.get(accounts.size()-1));
            }
        }
        else if (requestCode == 10029) {

            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    //<editor-fold desc="OnCreate & Events">


    private void applyShip(ZenmetecShip ship, MemberScore member) {
        // Ignores null and the borrower already selected, so confirming the same member again
        // neither resets the form nor starts a new init-pay request.
        if (ship == null || (selectedShip != null && ship.getId() == selectedShip.getId())) {
            return;
        }

        selectedShip = ship;
        // A MemberScore with a demand fills the amount and count and records the demand. A
        // MemberScore without one clears them and sets demandId to null. With no MemberScore, all
        // these fields stay as they were.
        if (member != null) {
            MemberScore.Demand demand = member.getDemand();
            demandId = demand == null ? null : demand.getId();
            demandLink = LoanDemandLink.from(demand);
            if (demand != null) {
                binding.amountInput.setText(MoneyFormatter.format(demand.getAmount()));
                binding.amountInput.setTextColor(Color.BLACK);
                repaymentCount = demand.getNumberOfRepayments();
                binding.repaymentCountInput.setText(String.valueOf(repaymentCount));
                binding.repaymentCountInput.setTextColor(Color.BLACK);
                AppUtils.showSuccessToast(getHostActivity(), getString(AppStrings.loan_demand_applied));
            } else {
                binding.amountInput.setText(null);
                binding.repaymentCountInput.setText(null);
                repaymentCount = 0;
            }
        }
        updateDemandDate();
        // The borrower label includes the member's rank only when a MemberScore was given.
        binding.borrowerField.setText(member == null
                ? selectedShip.getName()
                : getString(AppStrings.borrower_with_rank,
                selectedShip.getName(),
                member.getRank()));
        // The old account belonged to the previous borrower. Clearing it before init pay lets
        // handleInitPayResponse choose the new borrower's preselected or default account.
        setSelectedAccount(null);
        requestInitPay();
    }

    private void updateDemandDate() {
        // The demand label is shown only while a demand id is set. With no requested date in
        // demandLink, the no-date text is used.
        if (demandId == null) {
            binding.demandDateText.setVisibility(View.GONE);
            return;
        }
        String requestedDate = demandLink == null ? "" : demandLink.longRequestedDate();
        String dateText = TextUtils.isEmpty(requestedDate)
                ? getString(AppStrings.loan_demand_no_date)
                : getString(AppStrings.loan_demand_date, requestedDate);
        binding.demandDateText.setText(getString(AppStrings.loan_demand_label, dateText));
        binding.demandDateText.setVisibility(View.VISIBLE);
    }

    private void applyDefaultSettings(DefaultSettings defaultSetting) {

        // Does nothing unless default interest is enabled. This runs whenever the settings
        // response arrives and overwrites any interest already in the form.
        if (defaultSetting.isDefaultLoanInterestEnabled()) {
            // A "fixed" value is rounded to a whole amount, so 1500.6 becomes "1501". A
            // "percentage" value is kept as is and shown with the decimal format. Any other type
            // changes no interest field but still runs the visibility rule below.
            if (defaultSetting.getDefaultLoanInterestType().equals("fixed")) {
                isFixedInterest = true;
                interestText = String.valueOf(
                        Math.round(defaultSetting.
                                getDefaultLoanInterestValue()));
                binding.interestField.setText(
                        Math.round(defaultSetting.
                                getDefaultLoanInterestValue()) + " " +
                                getResources().getString(AppStrings.currency_name));
            } else if (defaultSetting.getDefaultLoanInterestType().equals("percentage")) {
                isFixedInterest = false;
                interestPercent =
                        defaultSetting.getDefaultLoanInterestValue();
                binding.interestField.setText(String.format(getString(AppStrings.interest_percent_decimal_format), interestPercent));
            }

            // Same visibility rule as in the interest dialog, so defaults with zero interest hide
            // the repayment type and fill it with " ".
            if ((interestPercent == 0 && !(isFixedInterest)) ||
                    ((isFixedInterest) && parseAmount(interestText) <= 0)) {
                binding.repaymentTypeField.setVisibility(View.GONE);
                binding.repaymentTypeLayout.setVisibility(View.GONE);
                binding.repaymentTypeField.setText(" ");
            } else {
                binding.repaymentTypeField.setVisibility(View.VISIBLE);
                binding.repaymentTypeLayout.setVisibility(View.VISIBLE);
                binding.repaymentTypeField.setText("");
            }
        }
    }

    public void loadSettings() {
        // Shows the shared progress dialog, which is hidden on both success and failure. After a
        // failure the form keeps no defaults.
        progressDialog = new LoadingDialog(getHostActivity());
        progressDialog.show();
        ApiService.getSettings(zenmetec.getId(),
                new ApiCallbacks.ApiCallback<ZenmetecSettings>() {

                    @Override
                    public void onSuccess(ZenmetecSettings zenmetecSettings) {
                        hideProgress();
                        applyDefaultSettings(zenmetecSettings.getDefaultSetting());
                    }

                    @Override
                    public void onFailure(Throwable throwable, int statusCode) {
                        super.onFailure(throwable, statusCode);
                        hideProgress();
                    }
                });
    }

    private void setupViews() {

        Validator.getInstance().styleText(binding.balanceText,
                Color.BLACK, 1);

        // Without payment permission the account row is hidden. submitButton then validates with
        // hasPayment true, so no account is required.
        if (!zenmetec.getServicePackage().hasPermissionPayment()) {
            binding.accountField.setVisibility(View.GONE);
            binding.accountLayout.setVisibility(View.GONE);
        }

        // Worried funds always validate without requiring an account. Other funds require one only
        // when the package allows payment. Both branches send the same values: the percent divided
        // by 100 (2.5 becomes 0.025), the fixed amount parsed from interestText, and account id -1
        // with null names when no account is chosen.
        binding.submitButton.setOnClickListener(v -> {
            Analytics.track("cpezm");
            Analytics.getInstance().logEvent("pay_loan_mp", "zenmetec");
            if (zenmetec.isWorried()) {
                if (validateForm(true)) {
                    int accountId = -1;
                    String ownerName = null;
                    String bankName = null;
                    if (selectedAccount != null) {
                        accountId = selectedAccount.getId();
                        ownerName = selectedAccount.getOwnerName();
                        bankName = selectedAccount.getBankName();
                    }
                    // The repayment count is read from the input field, which validateForm has
                    // just checked is a number from 1 to 60.
                    Navigator.openLoanConfirm(getHostActivity(),
                            zenmetec.getId(),
                            Integer.parseInt(
                                    binding.repaymentCountInput.getText()
                                            .toString())
                            , isFixedInterest,
                            (interestPercent / 100), parseAmount(interestText),
                            getRepaymentTypeCode(),
                            startDate, endDate,
                            selectedShip,
                            getLoanAmount(),
                            binding.descriptionInput.getText().toString(),
                            accountId,
                            ownerName,
                            bankName,
                            demandId,
                            demandLink);
                }
            } else {
                if (validateForm(!zenmetec.getServicePackage()
                        .hasPermissionPayment())) {
                    Analytics.getInstance().logEvent("cpnf_loan_mp", "zenmetec");
                    int accountId = -1;
                    String ownerName = null;
                    String bankName = null;
                    if (selectedAccount != null) {
                        accountId = selectedAccount.getId();
                        ownerName = selectedAccount.getOwnerName();
                        bankName = selectedAccount.getBankName();
                    }
                    Navigator.openLoanConfirm(getHostActivity(),
                            zenmetec.getId(),
                            Integer.parseInt(binding.repaymentCountInput.getText()
                                    .toString())
                            , isFixedInterest,
                            (interestPercent / 100), parseAmount(interestText),
                            getRepaymentTypeCode(),
                            startDate, endDate,
                            selectedShip,
                            getLoanAmount(),
                            binding.descriptionInput.getText().toString(),
                            accountId,
                            ownerName,
                            bankName,
                            demandId,
                            demandLink);
                }
            }
        });

        binding.borrowerField.setOnClickListener(v ->
                showCandidates());

        binding.repaymentTypeField.setOnClickListener(v ->
                showRepaymentTypeDialog());

        binding.accountField.setOnClickListener(v ->
                showAccountPicker());

        binding.interestField.setOnClickListener(v ->
                showInterestDialog());

        binding.endDateField.setOnClickListener(v ->
                showDatePicker());

        binding.backButton.setOnClickListener(v -> finish());

        // startDate is today. endDate adds 31 days in months 1 to 6 and 30 days otherwise, keeps
        // the year and month of the resulting date, and takes the day from CalendarProvider.
        final JalaliCalendar today = new JalaliCalendar();

        startDate = formatDate(
                today.getJalaliYear(),
                today.getJalaliMonth(),
                today.getJalaliDay());
        if (today.getJalaliMonth() <=
                6) {
            today.addPersianDate(Calendar.DAY_OF_MONTH, 31);
        } else {
            today.addPersianDate(Calendar.DAY_OF_MONTH, 30);
        }
        endDate = formatDate(today.getJalaliYear(),
                today.getJalaliMonth(),
                CalendarProvider.getInstance().getDay());

        // Button and balance texts are set here, and the balance shows the fund's total balance.
        binding.submitButton.setText(getString(AppStrings.submit));
        binding.balanceTitle.setText(getString(AppStrings.zenmetec_balance_title));
        binding.balanceTitle.setText(getString(AppStrings.zenmetec_balance_title));
        binding.balanceText.setText(String.format(getString(AppStrings.zenmetec_balance_format),
                MoneyFormatter.format(zenmetec.getTotalBalance())));

        // Worried funds hide every balance view, which matches validateForm skipping the
        // available-balance check for them.
        if (zenmetec.isWorried()) {
            binding.balanceTitle.setVisibility(View.GONE);
            binding.balanceText.setVisibility(View.GONE);
            binding.balanceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Set in onCreate and read through getInstance(). The interest dialog uses it as the context
     * for its toast.
     */
    private static ZenmetecAddLoanActivity currentInstance;
    public static ZenmetecAddLoanActivity getInstance() {
        return currentInstance;
    };

    @Override
    protected void onDestroy() {
        // Clears the reference only if it still points to this activity, so destroying an older
        // instance does not erase a newer one.
        if (currentInstance == this) {
            currentInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, AppLayouts.activity_zenmetec_add_loan);

        Intent intent = getIntent();
        // The fund comes from the store by the "EMPID" extra. When it is not found, the activity
        // finishes before any view or field is set up.
        int zenmetecId = intent.getIntExtra("EMPID", -1);
        zenmetec = ZenmetecStore.getInstance().getZenmetec(zenmetecId);
        if (zenmetec == null) {
            finish();
            return;
        }

        setCurrentActivity(this);
        currentInstance = this;

        setupTitle();
        setupViews();

        // Runs after setupViews so that asynchronous defaults land on views that already exist.
        loadSettings();

        // AmountFormatWatcher formats the amount as it is typed. The second watcher hides the
        // currency layout and shows the hint while the field is empty, and shows the layout again
        // once text appears.
        binding.amountInput.addTextChangedListener(
                new AmountFormatWatcher(binding.amountInput));

        binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                View antLayout = (View) findViewById(AppIds.amount_currency_layout);
                if (binding.amountInput.getText().toString().length() == 0)
                    {
                    antLayout.setVisibility(View.GONE);
                    binding.amountInput.setHint(AppStrings.loan_amount_hint);
                }
                    else if (binding.amountInput.getText().toString().length() >= 1 && antLayout.getVisibility() == View.GONE)
                    {
                    antLayout.setVisibility(View.VISIBLE);
                    binding.amountInput.setHint("");
                }
            }
        });

        // A View keeps only its last click listener. The assignment below replaces this one, so a
        // click only moves the cursor to the end.
        binding.amountInput.setOnClickListener(v -> {

            binding.amountInput.requestFocus();
            binding.amountInput.setSelection(binding.amountInput.getText().length());

            KeyboardUtils.showKeyboard(binding.amountInput);
        });

        binding.amountInput.setOnClickListener(v -> binding.amountInput.setSelection(binding.amountInput.getText().length()));

        // Without a loan-demand extra, a positive "EMPSID" fetches that ship and applies it with
        // the optional member score. Only success is overridden, so a failed fetch leaves the
        // borrower unset.
        String membershipJsonString = getIntent().getStringExtra("loan_demand");
        int shipId = getIntent().getIntExtra("EMPSID", -1);
        final MemberScore member = (MemberScore) JsonParser.getInstance()
                .fromJson(getIntent().getStringExtra("member_score"), MemberScore.class);
        if (TextUtils.isEmpty(membershipJsonString) && shipId > 0) {
            ApiService.getPoolship(zenmetec.getId(), shipId,
                    new ApiCallbacks.ApiCallback<ZenmetecShip>() {
                        @Override
                        public void onSuccess(ZenmetecShip zenmetecShip) {
                            applyShip(zenmetecShip, member);
                        }
                    });
        }

        if (!TextUtils.isEmpty(membershipJsonString)) {

            LoanDemand loanDemand =
                    (LoanDemand) JsonParser.getInstance().fromJson(membershipJsonString, LoanDemand.class);
            // The demand's selected card number is kept as the account id to select once init pay
            // returns.
            preselectedAccountId = loanDemand.getSelectedCardNumber() != null ?
                    loanDemand.getSelectedCardNumber() : -1;
            binding.amountInput.setText(MoneyFormatter.format(loanDemand.getAmount()));
            ZenmetecShip localShip = loanDemand.getPoolship();
            repaymentCount = loanDemand.getNumberOfRepayments();
            demandId = loanDemand.getId();
            // The demand id, link and preselected account are set before selectShip, so
            // applyShip's updateDemandDate and the later init-pay response use them.
            demandLink = LoanDemandLink.from(loanDemand);
            binding.amountInput.setTextColor(Color.BLACK);
            // Resetting the borrower ensures applyShip's same-id check never skips this ship.
            selectedShip = null;
            selectShip(localShip);
            // The borrower is fixed by the demand, so the candidate picker is disabled.
            binding.borrowerField.setEnabled(false);
            binding.borrowerField.setTextColor(Color.BLACK);
            binding.repaymentCountInput.setText(String.valueOf(repaymentCount));
            binding.repaymentCountInput.setTextColor(Color.BLACK);
        }
    }

    /**
     * Converts the repayment type to the code sent for confirmation. TYPE_INVALID, which remains
     * when the repayment-type field was hidden for zero interest, is sent as "lip_ma".
     */
    private String getRepaymentTypeCode() {
        switch (repaymentType) {
            case TYPE_LIP_PR:
                return "lip_pr";
            case TYPE_LIP_MA:
            case TYPE_INVALID:
            default:
                return "lip_ma";
        }
    }

}
