/*
 * Previews the installment schedule of a transitional loan and submits it as a draft. onCreate
 * reads the loan terms from intent extras, then loadInstallments asks the server to compute
 * installments between the selected start date and a date about a month later. Each returned due
 * date is converted into a second calendar form before the list goes to InstallmentAdapter, and
 * pull-to-refresh repeats the request. The submit button sends the adapter's current items through
 * createZenmetecDraft. When the response is valid, it forwards every term plus those items as JSON
 * to the add-transitional-loan-pay screen.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.activity.BaseActivity;

import app.res.LayoutIds;
import app.res.ResourceIds2;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.util.AppUtils;
import app.util.ErrorMessageParser;
import app.util.IntentNavigator;

import app.network2.ModelManager;
import app.databinding.BuyPackageLayoutBinding;
import app.network.JsonHelper;
import app.ui.TopNoticeHelper;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import calendar.CalendarDate;
import calendar.DateKey;
import calendar.JalaliDateFields;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.JalaliCalendar;
import ir.brireto.cashbox.models.JalaliDateTime;
import ir.brireto.cashbox.models.zenmetec.DraftInstallment;
import ir.brireto.cashbox.models.zenmetec.Installment;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

import ui.zenmetec.InstallmentAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class ZenmetecTransitionalDraftInstallmentsActivity extends BaseActivity {

    private ZenmetecShip ship;
    private JalaliCalendar selectedDate;
    private long value;
    private int repayCount;
    private float basedRate;
    private boolean isNotInterestRate;
    private long fixedGap;
    private String timeString;
    private InstallmentAdapter installmentsAdapter;
    private Zenmetec zenmetec;
    private Integer loanDemandId;
    private String loanType;
    private String tag;
    private int paidInstallments;
    private BuyPackageLayoutBinding binding;
    /**
     * Set in onCreate, so it holds the most recently created instance. Cleared in onDestroy while
     * it still points to this screen.
     */
    private static ZenmetecTransitionalDraftInstallmentsActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityTransitionalDraftInstallments);
        setContentView(binding.getRoot());
        applyAccentStatusBar(this);

        // If the pool is not cached the screen closes at once. Later code uses zenmetec without
        // null checks.
        int empId = getIntent().getIntExtra("EMPID", -1);
        zenmetec = ModelManager.getInstance().getZenmetecById(empId);
        if (zenmetec == null) {
            finish();
            return;
        }

        ship = JsonHelper.getInstance().fromJson(getIntent().getStringExtra("EMPS"),
                ZenmetecShip.class);

        // Missing extras fall back to 0 for value and increase_amount, and to -1 for repay_count
        // and interest_rate. These values are sent to the server as they are.
        value = getIntent().getLongExtra("value", 0);
        repayCount = getIntent().getIntExtra("repay_count", -1);
        basedRate = getIntent().getFloatExtra("interest_rate", -1);
        isNotInterestRate = getIntent().getBooleanExtra("is_not_interest_rate", false);
        fixedGap = getIntent().getLongExtra("increase_amount", 0);

        // Must be present, because loadInstallments and the adapter read it without null checks.
        selectedDate = (JalaliCalendar) getIntent().getSerializableExtra("selected_date");
        timeString = getIntent().getStringExtra("time_string");
        loanType = getIntent().getStringExtra("loan_type");
        paidInstallments = getIntent().getIntExtra("paid_installments", 0);
        tag = getIntent().getStringExtra("tag");
        // A missing tag becomes an empty string before it is forwarded to the next screen.
        if (tag == null)
            tag = "";
        // -1 marks an absent loan demand and is turned into null.
        loanDemandId = getIntent().getIntExtra("loan_demand_id", -1);
        if (loanDemandId == -1)
            loanDemandId = null;
        // Set only after the pool lookup succeeds, so a screen that finished early never becomes
        // instance.
        instance = this;


        setupToolbar();
        setupRecycler();
        loadInstallments();
    }

    /**
     * The adapter is built once here and reused by every reload and by submitDraft.
     */
    private void setupRecycler() {
        installmentsAdapter = new InstallmentAdapter(this, true, selectedDate);
        binding.packageList.setLayoutManager(new CustomLayoutManager(getApplicationContext()));
        binding.packageList.setNestedScrollingEnabled(false);
        binding.packageList.setAdapter(installmentsAdapter);

        binding.refreshLayout.setOnRefreshListener(this::loadInstallments);

        binding.secondButton.setText(getString(ResourceIds2.draftInstallmentsTitle));
        binding.secondButton.setOnClickListener(v -> submitDraft());
        // The first button and the toolbar back button both go through the back dispatcher, so any
        // registered callback applies to both.
        binding.firstButton.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
    }

    private void loadInstallments() {

        // Shows the refresh spinner and hides the list until the request ends, whether it succeeds
        // or fails.
        binding.refreshLayout.setRefreshing(true);
        binding.group.setVisibility(View.GONE);

        JalaliDateTime persianDate = new JalaliDateTime();
        persianDate.setJalaliDate(selectedDate.getJalaliYear(), selectedDate.getJalaliMonth(), selectedDate.getJalaliDay());
        // The +1 shifts getPersianMonth's month into the numbering CalendarDate expects. The day
        // number then yields the DateKey fields used in startDate.
        CalendarDate calendarDate = new CalendarDate(selectedDate.getPersianYear(), selectedDate.getPersianMonth() + 1, selectedDate.getPersianDay());
        JalaliDateFields startFields = new DateKey(calendarDate.toDayNumber());
        // startDate is the selected day, rendered with apiDateFormat from the DateKey year, month
        // and day.
        String startDate = getString(ResourceIds2.apiDateFormat, Integer.valueOf(startFields.getYear()), Integer.valueOf(startFields.getMonth()), Integer.valueOf(startFields.getDay()));

        JalaliCalendar persianParseDate = new JalaliCalendar();
        persianParseDate.setJalaliDate(selectedDate.getJalaliYear(), selectedDate.getJalaliMonth(), selectedDate.getJalaliDay());
        // The end date is the selected date plus 31 days when getJalaliMonth is at most 6, and
        // plus 30 otherwise. For example, a month of 4 adds 31 days and a month of 9 adds 30.
        if (persianParseDate.getJalaliMonth() <= 6)
            persianParseDate.addPersianDate(Calendar.DATE, 31);
        else
            persianParseDate.addPersianDate(Calendar.DATE, 30);

        calendarDate = new CalendarDate(persianParseDate.getPersianYear(), persianParseDate.getPersianMonth() + 1, persianParseDate.getPersianDay());
        JalaliDateFields endFields = new DateKey(calendarDate.toDayNumber());
        String endDate = getString(ResourceIds2.apiDateFormat, Integer.valueOf(endFields.getYear()), Integer.valueOf(endFields.getMonth()), Integer.valueOf(endFields.getDay()));

        // isNotInterestRate chooses a fixed increase (fixedGap) over a percentage rate
        // (basedRate); both values are sent either way.
        String interestType = isNotInterestRate ? "fixed" : "percentage";


        ZenmetecApi.createLoanRequest(zenmetec.getId(), value, loanType, basedRate, interestType, fixedGap, repayCount, startDate, endDate, 0, "mnt", new ApiClient.BaseCallback<DraftInstallment>() {
            @Override
            public void onSuccess(DraftInstallment response) {
                ArrayList<Installment> installments = response.getInstallments();
                // Each due date from the server is split on "-" into year, month and day, turned
                // into a day number through DateKey and read back as CalendarDate fields. The
                // result is written unpadded, so month 3 appears as "3". It is also copied into
                // the temporary due date so both start out equal.
                for (Installment installment : installments) {
                    String[] installment_due_date_split = installment.getDueDate().split("-");
                    DateKey calendarAlternative = new DateKey(Integer.parseInt(installment_due_date_split[0])
                            , Integer.parseInt(installment_due_date_split[1])
                            , Integer.parseInt(installment_due_date_split[2]));
                    JalaliDateFields jalaliDatesAlternative = new CalendarDate(calendarAlternative.toDayNumber());
                    installment.setJalaliDueDate(jalaliDatesAlternative.getYear() + "-" + jalaliDatesAlternative.getMonth() + "-" + jalaliDatesAlternative.getDay());
                    installment.setTempJalaliDueDate(installment.getJalaliDueDate());
                }

                showInstallments(installments);
                binding.refreshLayout.setRefreshing(false);
                // An empty list keeps the group hidden. showInstallments ignores an empty list, so
                // the adapter still holds any earlier rows.
                binding.group.setVisibility(installments.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Throwable error, int errorCode) {
                super.onFailure(error, errorCode);

                binding.refreshLayout.setRefreshing(false);
                binding.group.setVisibility(View.GONE);

                // An interest-over-limit error shows a toast and closes the screen. Other failures
                // show a top notice and leave the screen open, so a refresh can retry.
                if (DraftInstallment.isInterestOverLimit(error, errorCode)) {
                    AppUtils.showErrorToast(getActivityContext(), getString(ResourceIds2.interestOverLimitMessage));
                    finish();
                } else
                    TopNoticeHelper.showNotice(getActivityContext(), DraftInstallment.failureOf(getActivityContext(), error, errorCode));

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if no newer screen has replaced it.
        if (instance == this)
            instance = null;
    }

    /**
     * Undoes showLoading once a submit finishes.
     */
    private void showInstallmentsList() {
        binding.progressBar.setVisibility(View.GONE);
        binding.group.setVisibility(View.VISIBLE);
    }

    private void setupToolbar() {
        binding.toolbar.setPureTitle(getString(ResourceIds2.draftInstallmentsTitle));
        binding.toolbar.showBackButton();
        binding.toolbar.setBackOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
    }

    private void showInstallments(ArrayList<Installment> installments) {
        // Null or empty input leaves the adapter unchanged.
        if (installments != null && installments.size() > 0) {
            installmentsAdapter.setItems(installments);
            installmentsAdapter.notifyDataSetChanged();
        }
    }

    private void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.group.setVisibility(View.GONE);
    }


    /**
     * Sends the adapter's current items as they stand. The list is shown again in both callbacks.
     * Only a response passing DraftInstallment.isValid moves on; otherwise the refusal text from
     * the response appears as a notice.
     */
    private void submitDraft() {
        showLoading();
        String interestType = isNotInterestRate ?  "fixed" : "percentage";
        ZenmetecApi.createZenmetecDraft(value, loanType, basedRate, interestType, fixedGap, installmentsAdapter.getItems()
                , new ApiClient.BaseCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (DraftInstallment.isValid(response))
                            IntentNavigator.openMpAddTransitionalLoanPay(getActivityContext(),
                                    zenmetec.getId(),
                                    repayCount,
                                    isNotInterestRate,
                                    basedRate,
                                    fixedGap,
                                    loanType,
                                    selectedDate,
                                    timeString,
                                    ship, value, tag, loanType, paidInstallments, new Gson().toJson(installmentsAdapter.getItems()), false);
                        else
                            TopNoticeHelper.showNotice(getActivityContext(), getString(DraftInstallment.refusalOf(response)));
                        showInstallmentsList();

                    }

                    @Override
                    public void onFailure(Throwable error, int errorCode) {
                        super.onFailure(error, errorCode);
                        showInstallmentsList();
                        TopNoticeHelper.showNotice(getActivityContext(), ErrorMessageParser.getErrorMessage(getActivityContext(), error, errorCode, ResourceIds2.submitDraftError));
                    }
                });
    }


}
