/*
 * Collects a transitional loan's amount, installment count, repaid-installment count, interest
 * rate or fixed fee, repayment type, date, ship and address-input text, validates them and hands
 * them to one of two follow-up screens through IntentNavigator. onCreate reads the EMPID and
 * loan_record extras, resolves the zenmetec and wires the listeners. In loan-record mode it also
 * prefills the form from a serialized ApiLoan through fillFromLoan. The dialogs write their
 * choices into shared fields that validateInputs and submitLoan read later. onActivityResult
 * closes the screen when a follow-up screen reports back, and in loan-record mode it passes the
 * updated loan on to the caller.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import app.util.AmountFormatWatcher;
import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.PersianDateUtils2;
import app.util.PersianTextHelper;
import app.util.NumberFormatUtils;
import app.util.TextStyler;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import analytics.Analytics;

import ir.brireto.cashbox.models.JalaliCalendar;
import ir.brireto.cashbox.models.zenmetec.ApiLoan;
import ir.brireto.cashbox.models.zenmetec.Loan;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

import app.databinding.BuyPackageBinding;

import app.dialog.MembershipCountDialog;

import app.zenmetec.dialogs.RepaymentTypeDialog;
import app.zenmetec.dialogs.ZenmetecShipListDialog;

import app.cashbox.dialogs.JalaliDateSheet;

import app.network2.ModelManager;

public class ZenmetecAddTransitionalLoanActivity extends BaseActivity {

    /**
     * Set in onCreate to the most recently created activity and cleared when it is destroyed.
     */
    private static ZenmetecAddTransitionalLoanActivity instance;
    private BuyPackageBinding binding;
    private RepaymentTypeDialog repaymentTypeDialog;
    private Zenmetec zenmetec;
    /**
     * Holds -1 when the EMPID extra is absent; in that case zenmetec is never looked up.
     */
    private int empId;
    private ZenmetecShipListDialog contactDialog;
    /**
     * Null until a ship is confirmed in the ship dialog. In loan-record mode onCreate sets a
     * placeholder ship that carries only the contact name.
     */
    private ZenmetecShip selectedShip = null;
    /**
     * Starts as a fresh calendar and is changed only by the date picker or fillFromLoan. It is
     * handed to the next screen unchanged.
     */
    private JalaliCalendar jalaliDate = new JalaliCalendar();
    /**
     * Holds a percentage, e.g. 2.5 for 2.5%. submitLoan divides it by 100, so the next screen
     * receives 0.025.
     */
    private float interestRate;
    /**
     * -1 means no rate has been confirmed or loaded, so the interest dialog opens at its own
     * default value.
     */
    private int pickerValue = -1;
    /**
     * Holds the fee text from the interest dialog. submitLoan overwrites it with "0" whenever fee
     * mode is off.
     */
    private String increaseAmountText = "";
    /**
     * True when a fixed fee is used in place of an interest rate.
     */
    private boolean isIncrease = false;
    private String contactName;
    private ApiLoan loan;
    private boolean isLoanRecord;
    /**
     * Stays TYPE_INVALID until the repayment dialog is confirmed or a loan is loaded.
     */
    private Loan.RepaymentType repaymentType = Loan.RepaymentType.TYPE_INVALID;

    /**
     * Returns null before any activity of this class is created and after the current one is
     * destroyed.
     */
    public static ZenmetecAddTransitionalLoanActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        // The reference is cleared only when it points at this activity. Destroying an older
        // activity after a newer one was created therefore keeps the newer reference.
        if (instance == this)
            instance = null;
        super.onDestroy();
    }

    /**
     * Returns -1 for empty text, non-digit text or values beyond int range. Callers treat any
     * negative result as invalid input.
     */
    private static int parseOrMinusOne(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void setClickListeners() {
        binding.cancelButton.setOnClickListener(v -> {
            // submitLoan runs before the analytics calls, so both events are logged even when
            // validation fails and no screen opens.
            submitLoan();
            Analytics.track("lmfau");
            Analytics.getInstance().logEvent("trn_trnloan_mp", "zenmetec");
        });

        binding.totalText.setOnClickListener(v -> showContactDialog());
        binding.priceText.setOnClickListener(v -> showInterestRateDialog());
        binding.discountText.setOnClickListener(v -> showRepaymentTypeDialog());
        binding.titleText.setOnClickListener(v -> showDatePicker());

        // The button bound as submitButton only closes the screen without saving.
        binding.submitButton.setOnClickListener(v -> finish());
    }

    /**
     * TYPE_INVALID falls through to "lip_ma", so a loan with no repayment type chosen, such as a
     * zero-interest loan, still sends a known key.
     */
    private String getInterestPayModeKey(){
        switch (repaymentType) {
            case TYPE_LIP_MA: return "lip_ma";
            case TYPE_LIP_PR: return "lip_pr";
            default: return "lip_ma";
        }
    }
    private long getAmount() {
        // The amount_suffix string is stripped and PersianTextHelper turns the rest into a long.
        // The result drives the 5000 minimum and the per-installment check.
        String amount = binding.couponInput.getText().toString().replace(getString(ResourceIds2.amount_suffix), "");
        return PersianTextHelper.toDigitsLong(amount);
    }

    private void setupToolbar() {
        binding.packageToolbar.setPureTitle(getString(ResourceIds2.add_transitional_loan_title));
        binding.packageToolbar.applyPureTitle();
    }

    /**
     * Does nothing when validateInputs fails. The Integer.parseInt calls below only run after
     * validation has already accepted both count fields as ints.
     */
    private void submitLoan() {
        if (validateInputs()) {
            // Outside fee mode the fee is forced to "0", so a fee typed earlier and then replaced
            // by a rate is not sent.
            if(!isIncrease){
                increaseAmountText = "0";
            }
            // In loan-record mode a missing zenmetec is sent as id -1.
            if (isLoanRecord) {
                // The loan-record branch takes the pay-mode key a second time after the address
                // text, followed by the repaid count, null and the loan-record flag.
                IntentNavigator.openMpAddTransitionalLoanPay(getActivityContext(), zenmetec == null ? -1 : zenmetec.getId(),
                        Integer.parseInt(binding.nameInput.getText().toString()),
                        isIncrease, interestRate / 100, PersianTextHelper.toDigitsLong(increaseAmountText),getInterestPayModeKey(), jalaliDate, "", selectedShip,
                        getAmount(), binding.addressInput.getText().toString(), getInterestPayModeKey(),
                        Integer.parseInt(binding.phoneInput.getText().toString()), null, isLoanRecord);
            } else {
                // This path reads zenmetec directly, so it expects the EMPID extra to have
                // resolved to a zenmetec.
                IntentNavigator.openTransitionalDraftInstallments(getActivityContext(), zenmetec.getId(),
                        Integer.parseInt(binding.nameInput.getText().toString()),
                        isIncrease, interestRate / 100, PersianTextHelper.toDigitsLong(increaseAmountText),getInterestPayModeKey(), jalaliDate, "", selectedShip,
                        getAmount(), binding.addressInput.getText().toString(),
                        Integer.parseInt(binding.phoneInput.getText().toString()));
            }
        }
    }



    /**
     * Reuses MembershipCountDialog in alternate mode as an interest picker with nine values. Its
     * flag chooses fee mode (a typed amount) or rate mode (a picked value). Confirming writes the
     * result into the shared fields and shows or hides the repayment-type row.
     */
    private void showInterestRateDialog() {
        final MembershipCountDialog membershipCountDialog = new MembershipCountDialog(getActivityContext(), null);
        membershipCountDialog.setMaxCount(9);
        membershipCountDialog.show();
        membershipCountDialog.switchToAlternateMode();
        membershipCountDialog.setLabels();
        membershipCountDialog.hideTitle();
        membershipCountDialog.hideBadge();
        membershipCountDialog.setTitle(getString(ResourceIds2.interest_dialog_title));
        membershipCountDialog.setupMixedValues(getString(ResourceIds2.interest_percent_int_format), getString(ResourceIds2.interest_percent_float_format));
        membershipCountDialog.setCancelListener(v -> membershipCountDialog.dismiss());
        membershipCountDialog.setOkListener(v -> {
            // In fee mode an empty note only shows a toast and leaves isIncrease as it was. The
            // dialog still closes.
            if (membershipCountDialog.isFlagSet()) {
                if (!membershipCountDialog.getNote().equals("")) {
                    isIncrease = true;
                    increaseAmountText = membershipCountDialog.getNote();
                    binding.priceText.setText(membershipCountDialog.getNote() + " " + getResources().getString(ResourceIds2.fee_amount_unit));
                    membershipCountDialog.setNoteWithFlag(increaseAmountText, false);
                } else
                    AppUtils.showSuccessToast(getBaseContext(), "مبلغی را به عنوان کارمزد وارد کنید");
                membershipCountDialog.dismiss();
            }else {
                isIncrease = false;
                membershipCountDialog.setNoteWithFlag("0", false);
                // In rate mode the note is reset to "0". increaseAmountText keeps its old text,
                // but with isIncrease false submitLoan sends "0" anyway.
                pickerValue = membershipCountDialog.getDisplayedValue();
                // each picker step adds half a percent, starting at zero
                interestRate = (pickerValue - 1) / 2.0f;
                // A rate with a fraction such as 2.5 uses the float format. A whole rate such as
                // 3.0 is cast and uses the int format.
                if (interestRate > (int) interestRate)
                    binding.priceText.setText(String.format(getString(ResourceIds2.interest_percent_float_format), interestRate));
                else
                    binding.priceText.setText(String.format(getString(ResourceIds2.interest_percent_int_format), (int)interestRate));
                binding.priceText.setTextColor(Color.BLACK);
                // Clears the error mark that validateInputs may have set on this label.
                binding.priceText.setError(null);
                membershipCountDialog.dismiss();
            }

            // A repayment type is needed only when the loan has a cost: a nonzero rate outside fee
            // mode, or a positive fee (&& binds tighter than ||). Emptying the text forces a fresh
            // choice. A hidden row gets a single space so validateInputs' empty-text check passes.
            if (interestRate != 0 && !isIncrease || (isIncrease && PersianTextHelper.toDigitsLong(increaseAmountText) > 0)) {
                binding.discountText.setVisibility(View.VISIBLE);
                binding.divider6.setVisibility(View.VISIBLE);
                binding.discountText.setText("");
            } else {
                binding.discountText.setVisibility(View.GONE);
                binding.divider6.setVisibility(View.GONE);
                binding.discountText.setText(" ");
            }
        });
        membershipCountDialog.setButtonText(getString(ResourceIds2.confirm));
        // On reopening, the last confirmed picker value and fee text are restored.
        if (pickerValue != -1)
            membershipCountDialog.setCurrentValue(pickerValue);
        if (increaseAmountText != "" && increaseAmountText != null)
            membershipCountDialog.setNote(increaseAmountText);

    }

    /**
     * The ship dialog is created once and reused, so its state carries over between openings.
     * Confirming with nothing selected keeps the previous ship.
     */
    private void showContactDialog() {

        binding.totalText.setError(null);
        if (contactDialog == null)
            contactDialog = new ZenmetecShipListDialog(getActivityContext(), zenmetec );
        contactDialog.show();
        contactDialog.setActionClickListener(v -> {
            if (contactDialog.getSelectedShip() != null) {
                selectedShip = contactDialog.getSelectedShip();
                binding.totalText.setTextColor(Color.BLACK);
                binding.totalText.setText(selectedShip.getName());
            }
            contactDialog.dismiss();
        });
    }
    private void showRepaymentTypeDialog() {
        // A new dialog is built on each open and preset with the current type. Any confirmed type
        // other than TYPE_LIP_MA is labelled as lip_pr.
        repaymentTypeDialog = new RepaymentTypeDialog(getActivityContext());
        repaymentTypeDialog.show();
        repaymentTypeDialog.setRepaymentType(repaymentType);
        repaymentTypeDialog.setOnConfirmListener(v -> {
            binding.discountText.setError(null);
            repaymentType = repaymentTypeDialog.getRepaymentType();
            if (repaymentType == Loan.RepaymentType.TYPE_LIP_MA)
                binding.discountText.setText(getString(ResourceIds2.repayment_type_lip_ma));
            else
                binding.discountText.setText(getString(ResourceIds2.repayment_type_lip_pr));
            binding.discountText.setTextColor(Color.BLACK);
            repaymentTypeDialog.dismiss();
        });
    }

    /**
     * Runs every check instead of stopping at the first failure, so all bad fields are marked at
     * once, and returns true only when none failed. The rules are: a ship outside loan-record
     * mode, an amount of at least 5000, a non-empty interest label, a repayment type when the loan
     * has a cost, a non-negative repaid count, and an installment count from 1 to 60 with at least
     * 5000 per installment and at least as many installments as repaid.
     */
    private boolean validateInputs() {

        boolean valid = true;

        if (selectedShip == null && !isLoanRecord) {
            binding.totalText.setError("");
            valid = false;
        }
        if (getAmount() < 5000) {
            TextStyler.getInstance().setErrorText(binding.couponInput, getString(ResourceIds2.error_min_loan_amount));
            valid = false;
        }
        if (binding.priceText.getText().toString().equals("")) {
            binding.priceText.setError("");
            valid = false;
        }
        // Uses the same cost test as the interest dialog. The single space written into a hidden
        // row is not "", so that row passes.
        if (binding.discountText.getText().toString().equals("") && (interestRate != 0 && !isIncrease || (isIncrease && PersianTextHelper.toDigitsLong(increaseAmountText) > 0))) {
            TextStyler.getInstance().setErrorText(binding.discountText, getString(ResourceIds2.error_select_repayment_type));
            valid = false;
        }
        String phone = binding.phoneInput.getText().toString();
        // Text too long for an int is treated as invalid.
        if (phone.length() == 0 || parseOrMinusOne(phone) < 0) {
            TextStyler.getInstance().setErrorText(binding.phoneInput, getString(ResourceIds2.error_repaid_installments));
            valid = false;
        }

        String count = binding.nameInput.getText().toString();
        if (count.length() == 0 || parseOrMinusOne(count) <= 0) {
            TextStyler.getInstance().setErrorText(binding.nameInput, getString(ResourceIds2.error_repayment_count));
            valid = false;
        } else if(getAmount() / Integer.parseInt(count) < 5000)
        {
            AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds2.error_min_installment_amount));
            valid = false;

        }else if(Integer.parseInt(count) > 60) {
            AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds2.error_max_repayment_count));
            valid = false;
        }
        // This check sits outside the chain above, so a count over 60 is still rejected when the
        // per-installment check fired first.
        int countInt = count.equals("") ? 0 : parseOrMinusOne(count);
        if(countInt > 60) {
            AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds2.error_max_repayment_count));
            valid = false;
        }

        // The repaid count may not exceed the installment count. For example, a count of 12 with
        // 13 repaid marks phoneInput.
        if (!phone.equals("") && !count.equals("")&&((phone.length() > 0 || count.length() > 0)) && parseOrMinusOne(count) < parseOrMinusOne(phone)) {
            TextStyler.getInstance().setErrorText(binding.phoneInput, getString(ResourceIds2.error_repaid_exceeds_count));
            valid = false;
        }
        return valid;
    }

    /**
     * Expects loan and its cashout to be non-null; onCreate calls this only in that case. The date
     * comes from the leading ten characters of the cashout time, or of the pay date when the
     * cashout time is empty.
     */
    private void fillFromLoan() {
        binding.couponInput.setText(String.valueOf(loan.getCashout().getAmount()));
        binding.couponInput.setSelection(binding.couponInput.getText().length());
        binding.phoneInput.setText(String.valueOf(loan.getNumberOfRepaidInstallments()));
        binding.nameInput.setText(String.valueOf(loan.getNumberOfRepayments()));
        if(TextUtils.isEmpty(loan.getCashout().getTime()))
            jalaliDate.setGregorianDate(loan.getPayDate().substring(0,10));
        else
            jalaliDate.setGregorianDate(loan.getCashout().getTime().substring(0,10));
        binding.titleText.setText(String.format(getString(ResourceIds2.loan_record_date_format), jalaliDate.getJalaliDate().replace("-", "/")));
        // A fixed-fee loan with a zero fee leaves fee mode off and the repayment row as laid out.
        if (loan.getNotInterestRate()) {
            long amount = loan.getIncreaseAmount();
            if (amount!=0) {
                isIncrease = true;
                increaseAmountText = String.valueOf(amount);
                binding.priceText.setText(amount + " " + getResources().getString(ResourceIds2.fee_amount_unit));
                binding.discountText.setVisibility(View.VISIBLE);
                binding.divider6.setVisibility(View.VISIBLE);
                if (loan.getInterestPayMode().equals("lip_ma")){
                    binding.discountText.setText(getString(ResourceIds2.repayment_type_lip_ma));
                    repaymentType = Loan.RepaymentType.TYPE_LIP_MA;
                }
                else {
                    binding.discountText.setText(getString(ResourceIds2.repayment_type_lip_pr));
                    repaymentType = Loan.RepaymentType.TYPE_LIP_PR;
                }
                binding.discountText.setTextColor(Color.BLACK);
            }
        } else {
            // The stored rate is a fraction. For example, 0.025 becomes 2.5, which is shown with
            // the float format and gives pickerValue 2.5 * 2 + 1 = 6.
            interestRate = loan.getInterestRate() * 100;
            if (interestRate > (int) interestRate) {
                binding.priceText.setText(String.format(getString(ResourceIds2.interest_percent_float_format), interestRate));
            }
            else{
                binding.priceText.setText(String.format(getString(ResourceIds2.interest_percent_int_format), (int)interestRate));
            }
            pickerValue = (int) (interestRate * 2) + 1;
            if (interestRate != 0) {
                binding.discountText.setVisibility(View.VISIBLE);
                binding.divider6.setVisibility(View.VISIBLE);
                if (loan.getInterestPayMode().equals("lip_ma")){
                    binding.discountText.setText(getString(ResourceIds2.repayment_type_lip_ma));
                    repaymentType = Loan.RepaymentType.TYPE_LIP_MA;
                }
                else {
                    binding.discountText.setText(getString(ResourceIds2.repayment_type_lip_pr));
                    repaymentType = Loan.RepaymentType.TYPE_LIP_PR;
                }
                binding.discountText.setTextColor(Color.BLACK);
            }
        }
        binding.addressInput.setText(loan.getCashout() != null ? loan.getCashout().getTag() : "");

        // Rewrites the date label with the format for the current mode, replacing the one set
        // above.
        if(!isLoanRecord)
            binding.titleText.setText(String.format(getString(ResourceIds2.loan_date_format), jalaliDate.getJalaliDate().replace("-", "/")));
        else
            binding.titleText.setText(String.format(getString(ResourceIds2.loan_record_date_format), jalaliDate.getJalaliDate().replace("-", "/")));

    }

    private void showDatePicker(){
        // The picker opens at the saved year and month but at today's day.
        int[] date = {jalaliDate.getJalaliYear(),jalaliDate.getJalaliMonth() ,PersianDateUtils2.currentDateObject().getDay()};
        final JalaliDateSheet sheet = new JalaliDateSheet(getActivityContext(), date);
        // The selectable range ends at today's date.
        sheet.setEndRange(PersianDateUtils2.currentDateObject());
        sheet.setResultListener(new JalaliDateSheet.DateResultListener() {
            @Override
            public void onResult(int[] date) {
                sheet.dismiss();
                // The result array is in year, month, day order.
                jalaliDate.setJalaliDate(date[0], date[1], date[2]);
                if (!isLoanRecord)
                    binding.titleText.setText(String.format(getString(ResourceIds2.loan_date_format), jalaliDate.getJalaliDate().replace("-", "/")));
                else
                    binding.titleText.setText(String.format(getString(ResourceIds2.loan_record_date_format), jalaliDate.getJalaliDate().replace("-", "/")));
            }
        });
        sheet.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Request 10012 closes the screen with RESULT_OK whatever result code came back.
        if (requestCode == 10012) {
            setResult(RESULT_OK);
            finish();
        }
        if(resultCode == RESULT_OK && requestCode == 10029){
            // The returned loan is put into this screen's own intent under the same key, so the
            // caller receives it as its result.
            ApiLoan result = (ApiLoan) data.getSerializableExtra("loan_serialization");
            getIntent().putExtra("loan_serialization", result);
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_zenmetec_add_transitional_loan);
        // The instance is set only after the binding exists, so getInstance never exposes an
        // activity without its views.
        instance = this;
        empId = getIntent().getIntExtra("EMPID", -1);
        isLoanRecord = getIntent().getBooleanExtra("loan_record", false);
        // Without an EMPID extra, zenmetec stays null.
        if (empId != -1)
            zenmetec = ModelManager.getInstance().getZenmetecById(empId);
        applyAccentStatusBar(this);
        setupToolbar();
        setClickListeners();
        // The formatting watcher is added before the visibility watcher below, which toggles the
        // suffix view and hint.
        binding.couponInput.addTextChangedListener(new AmountFormatWatcher(binding.couponInput));
        binding.couponInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The view stored as clearButton is hidden and the hint restored while the input
                // is empty. It is shown, and the hint cleared, once text appears.
                View clearButton = findViewById(ResourceIds.amount_suffix_view);

                if (binding.couponInput.getText().toString().length() == 0 ) {
                    clearButton.setVisibility(View.GONE);
                    binding.couponInput.setHint(ResourceIds2.amount_hint);
                } else if (binding.couponInput.getText().toString().length() > 0 && clearButton.getVisibility() == View.GONE) {
                    clearButton.setVisibility(View.VISIBLE);
                    binding.couponInput.setHint("");
                }
            }
        });

        // Tapping the layout or the input moves the cursor to the end of the text.
        binding.couponLayout.setOnClickListener(v -> {
            binding.couponInput.setSelection(binding.couponInput.getText().length());
        });
        binding.couponInput.setOnClickListener(v -> {
            binding.couponInput.setSelection(binding.couponInput.getText().length());
        });

        // In loan-record mode the ship row is hidden and a placeholder ship is used, so validation
        // and submit still have one. There are three cases. With no loan extra, a fresh ApiLoan is
        // used with "new loan" titles, e.g. loan_number 2 shows 3. A loan without a cashout is set
        // to null and the default title stays. A loan with a cashout is prefilled and given "edit"
        // titles.
        if (isLoanRecord) {
            binding.divider3.setVisibility(View.GONE);
            binding.totalText.setVisibility(View.GONE);
            loan = (ApiLoan) getIntent().getSerializableExtra("loan_serialization");
            contactName = getIntent().getStringExtra("contact_name");
            selectedShip = new ZenmetecShip();
            selectedShip.setName(contactName);
            int loanNumber = getIntent().getIntExtra("loan_number", 0);
            if (loan == null) {
                loan = new ApiLoan();
                binding.packageToolbar.setPureTitle(getString(ResourceIds2.new_loan_title) + " " + NumberFormatUtils.formatWithCommas(loanNumber + 1));
                binding.cancelButton.setText(getString(ResourceIds2.add_loan_button) + " " + NumberFormatUtils.formatWithCommas(loanNumber + 1));
            }
            else if (loan.getCashout() == null){
                loan = null;
            } else {
                fillFromLoan();
                binding.packageToolbar.setPureTitle(getString(ResourceIds2.edit_loan_title) + " " + NumberFormatUtils.formatWithCommas(loanNumber + 1));
                binding.cancelButton.setText(getString(ResourceIds2.edit_loan_title) + " " + NumberFormatUtils.formatWithCommas(loanNumber + 1));
            }
        }
    }
}
