/*
 * Confirms a transitional loan built on an earlier screen, then either saves it on the server or
 * returns it to the caller. onCreate reads every loan parameter from the intent extras and parses
 * the draft installments JSON. It then calls setupToolbar and setupListeners, which render the
 * summary through updateViews. With the loan_record flag, the second button copies the parameters
 * into the ApiLoan and returns it as the activity result. Otherwise requestLoan sends them through
 * ZenmetecApi.createLoan, and on success onLoanSaved records a BoxOperation, closes both loan
 * screens and opens the box detail.
 */
package ir.brireto.cashbox.activities.zenmetec.payment;

import res.R;

import app.activity.BaseActivity;

import app.util.IntentNavigator;
import app.util.NumberFormatUtils;
import app.util.ErrorMessageParser;
import app.util.ViewAnimations;

import app.adapters.GatewaySelectAdapter;

import app.databinding.BuyPackageBinding3;

import app.network2.DataManager;
import app.network2.ModelManager;

import app.network.JsonHelper;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.ui.TopNoticeHelper;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import ir.brireto.cashbox.activities.zenmetec.ZenmetecAddTransitionalLoanActivity;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.JalaliCalendar;
import ir.brireto.cashbox.models.zenmetec.ApiLoan;
import ir.brireto.cashbox.models.zenmetec.Cashout;
import ir.brireto.cashbox.models.zenmetec.Installment;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

public class MpAddTransitionalLoanPayActivity extends BaseActivity {
    /**
     * Looked up from ModelManager by the EMPID extra and may be null. updateViews handles that by
     * hiding the item group, and requestLoan by showing a general error.
     */
    private Zenmetec zenmetec;
    /**
     * Membership parsed from the EMPS JSON extra. updateViews and requestLoan read it without a
     * null check, so the extra must be present.
     */
    private ZenmetecShip ship;

    private BuyPackageBinding3 binding;


    /**
     * Set to an empty string in onCreate when the extra is missing, so both createLoan and the
     * recorded Cashout get a non-null tag.
     */
    private String tag;
    private long value;
    private int paidInstallments;
    private int repayCount;
    private long increaseAmount;
    private float interestRate;
    private String loanType;


    /**
     * Selects the charge model: true applies the fixed increaseAmount, false the percentage
     * interestRate. updateViews reads this flag to choose which value it shows.
     */
    private boolean notInterestRate;
    /**
     * When true, the second button returns the loan to the caller instead of calling the server.
     */
    private boolean loanRecord;
    private String repaymentType;


    /**
     * Raw list parsed from the draft_installments JSON, passed unchanged to createLoan.
     */
    private ArrayList installments;
    private ApiLoan loan;
    /**
     * This instance is replaced in onCreate by the selected_date extra, whose dates are used for
     * display and for the API.
     */
    private JalaliCalendar calendar = new JalaliCalendar();
    private String draftInstallments;
    private GatewaySelectAdapter gatewayAdapter;

    /**
     * Only dims the second button below 5000: a value of 4999 gives 0.4 alpha and 5000 gives full
     * alpha. The click handler in setupListeners is attached either way.
     */
    private void updateCashoutButton() {
        if (value < 5000) {
            binding.secondButton.setAlpha(0.4f);
        } else {
            binding.secondButton.setAlpha(1f);
        }
    }

    /**
     * Fills the summary from the fields loaded in onCreate, so it must run after they are read.
     */
    private void updateViews() {

        binding.oldPriceText.setText(ship.getName());

        if (zenmetec != null) {
            binding.itemGroup.setVisibility(View.VISIBLE);
            binding.titleText.setText(zenmetec.getName());
            binding.titleText.setSelected(true);
        } else {
            binding.itemGroup.setVisibility(View.GONE);
        }

        binding.statusText.setText(NumberFormatUtils.formatWithCommas(value));


        // Only the lip_ma and lip_pr codes set the repayment title; any other value leaves
        // emailText as laid out.
        if (repaymentType.equals("lip_ma")) {
            binding.emailText.setText(getString(R.string.new_str_zenmetec_repaytpye_1_title));
        } else if (repaymentType.equals("lip_pr")) {
            binding.emailText.setText(getString(R.string.new_str_zenmetec_repaytpye_2_title));
        }

        binding.quantityText.setText(getString(R.string.new_str_zenmetec_repaycount_title, repayCount));

        // The note shows either the fixed increase amount with thousands separators or the rate
        // times 100. For example, an interestRate of 0.5 is passed to the format string as 50.0.
        if (notInterestRate)
            binding.noteText.setText(getString(R.string.new_str_zenmetec_cashin_alert_fanni, NumberFormatUtils.formatWithCommas(increaseAmount)));
        else
            binding.noteText.setText(getString(R.string.new_str_zenmetec_cashin_alert_noghdi, interestRate * 100f));

        // Each hyphen in the Jalali date becomes a slash for display.
        binding.ratingText.setText(calendar.getJalaliDate().replace('-', '/'));
        binding.timeText.setText(getString(R.string.new_str_zenmetec_repaycount_title, paidInstallments));


        // Hides the two rows when the charge that applies is zero. Examples: notInterestRate false
        // with interestRate 0, or notInterestRate true with increaseAmount 0.
        if ((notInterestRate && increaseAmount == 0) || (!notInterestRate && interestRate == 0)) {
            binding.phoneText.setVisibility(View.GONE);
            binding.emailText.setVisibility(View.GONE);
        }

    }

    /**
     * Undoes showLoading by showing both buttons again; the failure callback of requestLoan uses
     * it.
     */
    private void showContent() {

        binding.progressBar.setVisibility(View.GONE);
        binding.secondButton.setVisibility(View.VISIBLE);
        binding.firstButton.setVisibility(View.VISIBLE);


    }

    private void setupToolbar() {
        binding.toolbar.setPureTitle(null);
        binding.toolbar.refreshTitle();
        binding.toolbar.setBackOnClickListener((view -> getOnBackPressedDispatcher().onBackPressed()));
    }


    /**
     * Stores a BoxOperation for the zenmetec and closes this screen and the add-loan screen if it
     * still exists, then opens the box detail.
     */
    private void onLoanSaved() {


        // finish() only schedules closing, so the lines below still run on this activity.
        DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(zenmetec));
        finish();
        // The add-loan screen is closed through its static instance when one still exists, so it
        // is removed from the back stack as well.
        if (ZenmetecAddTransitionalLoanActivity.getInstance() != null)
            ZenmetecAddTransitionalLoanActivity.getInstance().finish();

        IntentNavigator.openBoxDetailWithoutNotice(getActivityContext(), zenmetec.getId());

    }


    /**
     * The zenmetec check comes first because its id is the first argument of createLoan.
     */
    private void requestLoan() {

        if (zenmetec == null) {
            TopNoticeHelper.showNotice(getActivityContext(), getString(R.string.str_error_general));
            return;
        }

        showLoading();
        binding.secondButton.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);

        // The repayment interval is fixed to mnt, the same value the record branch in
        // setupListeners stores on the loan.
        ZenmetecApi.createLoan(zenmetec.getId(), repayCount, "mnt", paidInstallments, tag, value,
                calendar.getGregorianDate(), ship.getId(), null, notInterestRate,
                interestRate, increaseAmount, loanType, null, installments,
                new ApiClient.BaseCallback<ApiLoan>() {
                    @Override
                    public void onSuccess(ApiLoan loan) {
                        // Restores the button and progress bar before onLoanSaved closes the
                        // screen.
                        binding.secondButton.setVisibility(View.VISIBLE);
                        binding.progressBar.setVisibility(View.GONE);
                        onLoanSaved();
                    }

                    @Override
                    public void onFailure(Throwable t, int httpCode) {
                        super.onFailure(t, httpCode);
                        // showContent also brings back the first button, which showLoading had
                        // hidden, so the user can retry or go back.
                        binding.secondButton.setVisibility(View.VISIBLE);
                        binding.progressBar.setVisibility(View.GONE);
                        showContent();
                        TopNoticeHelper.showNotice(getActivityContext(), ErrorMessageParser.resolveErrorMessage(getActivityContext(), t, httpCode, R.string.new_query_general_error, R.string.str_error_general));
                    }
                }
        );
    }

    private void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.secondButton.setVisibility(View.GONE);
        binding.firstButton.setVisibility(View.GONE);
    }

    /**
     * Order matters: the list and the summary are built from fields onCreate has already read, and
     * only then do the buttons get their handlers.
     */
    private void setupListeners() {
        ViewAnimations.SlideAnimations.slideIn(binding.shadowLayout, 1000);
        setupInstallmentList();
        updateViews();
        updateCashoutButton();
        binding.firstButton.setOnClickListener((view -> getOnBackPressedDispatcher().onBackPressed()));
        binding.secondButton.setOnClickListener((view -> {
            // only record the loan locally and hand it back to the caller
            if (loanRecord) {
                // The cashout, pay date and charge settings are copied onto the loan passed in, or
                // onto the fresh ApiLoan. The loan is then put back under the loan_serialization
                // key it was read from, so the caller reads it from the result intent.
                Cashout cashout = new Cashout();
                cashout.setAmount(value);
                cashout.setTag(tag);
                loan.setCashout(cashout);
                loan.setPayDate(calendar.getGregorianDate());
                loan.setInterestPayMode(loanType);
                loan.setIncreaseAmount(increaseAmount);
                loan.setNotInterestRate(notInterestRate);
                loan.setInterestRate(interestRate);
                loan.setNumberOfRepayments(repayCount);
                loan.setNumberOfRepaidInstallments(paidInstallments);
                loan.setRepaymentInterval("mnt");
                getIntent().putExtra("loan_serialization", loan);
                setResult(RESULT_OK, getIntent());
                finish();
                return;
            }

            requestLoan();
        }));
    }

    /**
     * Sets up a horizontal, fixed-size list backed by a GatewaySelectAdapter.
     */
    protected void setupInstallmentList() {
        gatewayAdapter = new GatewaySelectAdapter(getActivityContext());
        binding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivityContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(gatewayAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.buy_package);
        applyDarkStatusBar(this);

        // Missing extras fall back to defaults: EMPID, repay_count and interest_rate become -1;
        // value, increase_amount and paid_installments become 0; the booleans become false.
        int empId = getIntent().getIntExtra("EMPID", -1);
        zenmetec = ModelManager.getInstance().getZenmetecById(empId);
        ship = (ZenmetecShip) JsonHelper.getInstance().fromJson(getIntent().getStringExtra("EMPS"), ZenmetecShip.class);
        value = getIntent().getLongExtra("value", 0);
        repayCount = getIntent().getIntExtra("repay_count", -1);
        interestRate = getIntent().getFloatExtra("interest_rate", -1);
        notInterestRate = getIntent().getBooleanExtra("is_not_interest_rate", false);
        increaseAmount = getIntent().getLongExtra("increase_amount", 0);
        loanType = getIntent().getStringExtra("loan_type");
        repaymentType = getIntent().getStringExtra("repayment_type");

        tag = getIntent().getStringExtra("tag");
        paidInstallments = getIntent().getIntExtra("paid_installments", 0);
        loanRecord = getIntent().getBooleanExtra("loan_record", false);
        calendar = (JalaliCalendar) getIntent().getSerializableExtra("selected_date");
        loan = (ApiLoan) getIntent().getSerializableExtra("loan_serialization");
        draftInstallments = getIntent().getStringExtra("draft_installments");

        // Gson returns null for a null string, so installments stays null when no draft is passed.
        Gson gson = new Gson();
        installments = gson.fromJson(draftInstallments, new TypeToken<List<Installment>>() {
        }.getType());

        // A fresh ApiLoan is used when the caller passed none, so the record branch always has an
        // object to fill.
        if (loan == null) {
            loan = new ApiLoan();
        }

        if (tag == null) {
            tag = "";
        }


        // Must come after the extras are read, since setupListeners renders the summary
        // immediately.
        setupToolbar();
        setupListeners();
    }
}
