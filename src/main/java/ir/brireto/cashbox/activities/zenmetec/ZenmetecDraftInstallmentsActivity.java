/*
 * Builds a draft installment schedule for a loan on a zenmetec, lists it for review, and checks it
 * on the server before moving on to confirmation. onCreate looks up the zenmetec in ZenmetecStore
 * and reads the loan terms from intent extras. loadDraftInstallments then asks the server for a
 * draft, using today's date and the chosen first due date converted to Gregorian. The returned due
 * dates are converted back to Jalali and copied into temp fields for the adapter. The confirm
 * button sends the adapter's items to validateInstallments: a valid result opens the confirmation
 * screen with every term and the items as JSON, and an invalid one shows a toast for each error
 * group.
 */
package ir.brireto.cashbox.activities.zenmetec;

import N5.AppLayouts;
import N5.AppStrings;

import app.activity.BaseActivity;

import N6.JsonParser;

import O6.ApiCallbacks;
import O6.ApiService;

import P6.CalendarProvider;
import app.util.AppUtils;
import app.ui.TopNoticeHelper;
import P6.Navigator;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import b6.DraftInstallmentsAdapter;

import calendar.JalaliDateFields;
import calendar.DateKey;
import calendar.CalendarDate;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.JalaliDateTime;
import ir.brireto.cashbox.models.zenmetec.DraftInstallment;
import ir.brireto.cashbox.models.zenmetec.Installment;
import ir.brireto.cashbox.models.zenmetec.LoanDemandLink;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

import java.util.ArrayList;

import q6.ZenmetecStore;

import r6.DraftInstallmentsBinding;

public class ZenmetecDraftInstallmentsActivity extends BaseActivity {
    /**
     * Set in onCreate only after the pool is found and the extras are read. Cleared in onDestroy
     * while it still points to this screen.
     */
    private static ZenmetecDraftInstallmentsActivity instance;

    private DraftInstallmentsBinding binding;
    private DraftInstallmentsAdapter adapter;

    private Zenmetec zenmetec;
    private ZenmetecShip ship;
    /**
     * The loan value from the "value" extra. It is sent both when creating the draft and when
     * validating it.
     */
    private long value;
    /**
     * The eba fields are not used on this screen; they are only passed on to the confirmation
     * screen.
     */
    private int ebaId;
    private String ebaOwnerName;
    private String ebaBankName;

    private int repayCount;
    private float interestRate;
    /**
     * Selects the interest mode sent in both API calls: true sends "fixed" and false sends
     * "percentage".
     */
    private boolean isNotInterestRate;
    private long increaseAmount;
    private String selectedDate;
    /**
     * The chosen first due date as a Jalali "year-month-day" string, which loadDraftInstallments
     * splits on "-".
     */
    private String timeString;
    private String loanType;
    private String tag;

    /**
     * Boxed so that null can stand for the absent case, which onCreate maps from the -1 default.
     */
    private Integer loanDemandId;
    private LoanDemandLink loanDemandLink;

    /**
     * A null or empty list leaves the adapter's previous items in place instead of clearing them.
     */
    private void updateInstallments(ArrayList<Installment> installments) {
        if (installments != null && installments.size() > 0) {
            adapter.setItems(installments);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the adapter's current items, including any edits made in the list, for server
     * validation. The buttons stay hidden until one of the callbacks calls showContent.
     */
    private void submitInstallments() {
        showLoading();
        ApiService.validateInstallments(value, loanType, interestRate, isNotInterestRate ? "fixed" : "percentage", increaseAmount, adapter.getItems(), new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                handleValidation((JsonObject) data);
            }

            @Override
            public void onFailure(Throwable error, int code) {
                super.onFailure(error, code);
                showContent();
            }

            public void handleValidation(JsonObject response) {
                // Only a true is_valid moves on; any other value takes the error branch.
                boolean isValid = response.get("is_valid").b();
                if (isValid == true) {
                    Navigator.openDraftConfirmation(getActivityContext(), zenmetec.getId(), repayCount,
                            isNotInterestRate, interestRate, increaseAmount, loanType,
                            selectedDate, timeString, ship, value, tag,
                            ebaId, ebaOwnerName, ebaBankName, loanDemandId, loanDemandLink, new Gson().toJson(adapter.getItems()));
                } else {
                    // The two error arrays are checked independently. A schedule with both amount
                    // and due-date errors shows two toasts, and an invalid one with neither shows
                    // none.
                    if (response.get("amount_errors").g().size() > 0) {
                        AppUtils.showErrorToast(getActivityContext(), getString(AppStrings.INSTALLMENT_AMOUNT_ERROR));
                    }

                    if (response.get("due_date_errors").g().size() > 0) {
                        AppUtils.showErrorToast(getActivityContext(), getString(AppStrings.INSTALLMENT_DUE_DATE_ERROR));
                    }
                }

                // Runs on both branches, so the progress view is hidden even after the
                // confirmation screen has been opened.
                showContent();
            }
        });
    }

    /**
     * The buttons stay hidden while the draft loads and reappear only if a non-empty schedule
     * comes back.
     */
    private void loadDraftInstallments() {
        binding.swipeRefresh.setRefreshing(true);
        binding.buttonsLayout.setVisibility(View.GONE);

        // Today's date, converted from the Jalali calendar to Gregorian parts
        CalendarDate jalaliDate = CalendarProvider.getCurrentJalaliDate();
        JalaliDateFields parts = new DateKey(jalaliDate.toEpochDays());
        String issueDate = getString(AppStrings.DATE_FORMAT, parts.getYear(), parts.getMonth(), parts.getDay());

        JalaliDateTime jalaliDateTime = new JalaliDateTime();
        // timeString must hold three dash-separated integers. For example, a year, month and day
        // give the Jalali date that getGregorianDate then turns into the Gregorian due date that
        // is sent.
        jalaliDateTime.setJalaliDate(Integer.parseInt(timeString.split("-")[0]), Integer.parseInt(timeString.split("-")[1]), Integer.parseInt(timeString.split("-")[2]));

        String backDueDate = jalaliDateTime.getGregorianDate();
        // The repayment method is fixed to "mnt" and is sent together with a literal 0 argument.
        String repayMethod = "mnt";

        ApiService.createDraftInstallments(zenmetec.getId(), value, loanType, interestRate,
                isNotInterestRate ? "fixed" : "percentage",
                increaseAmount, repayCount, issueDate, backDueDate, 0,
                repayMethod, new ApiCallbacks.ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleDraft((DraftInstallment) data);
                    }

                    @Override
                    public void onFailure(Throwable error, int code) {
                        super.onFailure(error, code);

                        // Only a 400 whose message contains DRAFT_FATAL_ERROR_MATCH shows a notice
                        // and closes the screen. Any other failure stays on the screen with the
                        // spinner stopped and the buttons hidden.
                        if (code == 400 && error.getMessage().contains(getString(AppStrings.DRAFT_FATAL_ERROR_MATCH))) {
                            TopNoticeHelper.showNotice(getActivityContext(), getString(AppStrings.DRAFT_FATAL_ERROR_MESSAGE));
                            finish();
                        }

                        // Runs even after finish() above, so the spinner is stopped either way.
                        binding.swipeRefresh.setRefreshing(false);
                        binding.buttonsLayout.setVisibility(View.GONE);
                    }

                    public void handleDraft(DraftInstallment draftInstallment) {
                        ArrayList<Installment> installments = draftInstallment.getInstallments();

                        for (Installment item : installments) {
                            // The temp amount starts equal to the server amount, so edits in the
                            // list begin from the drafted value.
                            item.setTempAmount(item.getAmount());

                            // Due dates arrive as Gregorian "y-m-d" and are shown in the Jalali calendar
                            String gregorianDate = item.getDueDate();
                            DateKey gregorianDateObj = new DateKey(Integer.parseInt(gregorianDate.split("-")[0]), Integer.parseInt(gregorianDate.split("-")[1]), Integer.parseInt(gregorianDate.split("-")[2]));
                            JalaliDateFields jalaliDateObj = new CalendarDate(gregorianDateObj.toEpochDays());
                            item.setJalaliDueDate(jalaliDateObj.getYear() + "-" + jalaliDateObj.getMonth() + "-" + jalaliDateObj.getDay());
                            // The temp Jalali date starts equal to the converted one, in the same
                            // way as the amount.
                            item.setTempJalaliDueDate(item.getJalaliDueDate());
                        }

                        updateInstallments(installments);

                        binding.swipeRefresh.setRefreshing(false);
                        // The buttons appear only for a non-empty schedule, since there is nothing
                        // to confirm otherwise.
                        binding.buttonsLayout.setVisibility(installments.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                });
    }

    private void showLoading() {
        binding.progressView.setVisibility(View.VISIBLE);
        binding.buttonsLayout.setVisibility(View.GONE);
    }

    private void showContent() {
        binding.progressView.setVisibility(View.GONE);
        binding.buttonsLayout.setVisibility(View.VISIBLE);
    }

    private void setupToolbar() {
        binding.toolbar.setPureTitle(getString(AppStrings.DRAFT_INSTALLMENTS_TITLE));
        binding.toolbar.enableBackButton();
        binding.toolbar.setBackOnClickListener(v -> {
            getOnBackPressedDispatcher().onBackPressed();
        });
    }

    private void setupViews() {
        // The adapter owns the installment list that both submitInstallments and the confirmation
        // JSON read through getItems.
        adapter = new DraftInstallmentsAdapter(this, false, null);

        binding.installmentsList.setLayoutManager(new CustomLayoutManager(getApplicationContext()));
        binding.installmentsList.setNestedScrollingEnabled(false);
        binding.installmentsList.setAdapter(adapter);

        binding.swipeRefresh.setOnRefreshListener(() -> {
            loadDraftInstallments();
        });

        // Confirming only validates; moving to the next screen depends on the server's answer.
        binding.confirmButton.setOnClickListener(v -> submitInstallments());

        binding.cancelButton.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, AppLayouts.LAYOUT_DRAFT_INSTALLMENTS);
        setContentView(binding.getRoot());
        initDraftComponent(this);

        // "EMPID" defaults to -1 when absent, and the store lookup may then yield null.
        int empId = getIntent().getIntExtra("EMPID", -1);
        zenmetec = ZenmetecStore.getStore().find(empId);
        // Every later step reads zenmetec, so a pool missing from the store ends the screen here.
        if (zenmetec == null) {
            finish();
            return;
        }

        String strEmps = getIntent().getStringExtra("EMPS");
        // The ship arrives as JSON in the "EMPS" extra and is parsed with the shared Gson from
        // JsonParser.
        ship = JsonParser.getGson().fromJson(strEmps, ZenmetecShip.class);

        value = getIntent().getLongExtra("value", 0);
        ebaId = getIntent().getIntExtra("ebaid", -1);
        ebaOwnerName = getIntent().getStringExtra("ebaon");
        ebaBankName = getIntent().getStringExtra("ebabn");

        repayCount = getIntent().getIntExtra("repay_count", -1);
        // A missing interest rate becomes -1 and is sent to the server as it stands.
        interestRate = getIntent().getFloatExtra("interest_rate", -1);
        isNotInterestRate = getIntent().getBooleanExtra("is_not_interest_rate", false);
        increaseAmount = getIntent().getLongExtra("increase_amount", 0);
        selectedDate = getIntent().getStringExtra("selected_date");
        timeString = getIntent().getStringExtra("time_string");
        loanType = getIntent().getStringExtra("loan_type");

        tag = getIntent().getStringExtra("tag");
        // A missing tag becomes the empty string, so the confirmation screen never receives null
        // for it.
        if (tag == null) tag = "";

        loanDemandId = getIntent().getIntExtra("loan_demand_id", -1);
        // -1 marks a missing "loan_demand_id" extra and is turned into null before being passed
        // on.
        if (loanDemandId == -1) {
            loanDemandId = null;
        }

        String loanDemandLinkStr = getIntent().getStringExtra("loan_demand_link");
        // The loan demand link is parsed from its JSON extra and passed on to the confirmation
        // screen.
        loanDemandLink = JsonParser.getGson().fromJson(loanDemandLinkStr, LoanDemandLink.class);

        // Assigned only after every extra has been read, so getInstance never returns a screen
        // that is still half set up.
        instance = this;

        setupToolbar();
        setupViews();
        // The first load starts from onCreate. Later loads come only from pull-to-refresh.
        loadDraftInstallments();
    }

    @Override
    protected void onDestroy() {
        // Clears the reference only if it still points to this screen, so a newer instance stays
        // reachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Returns null before any screen finishes onCreate and after the current one is destroyed.
     */
    public static ZenmetecDraftInstallmentsActivity getInstance() {
        return instance;
    }
}
