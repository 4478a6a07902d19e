/*
 * Gathers a new member's earlier financial records on one form and submits them, together with
 * identity data from the launching Intent, to the server for one zenmetec. onCreate reads the
 * extras, binds the views and wires the listeners. The loan count picker fills the loans list with
 * null placeholders and rebuilds the RecyclerView, and each row opens a loan editor whose result
 * replaces its slot in onActivityResult. submitMember validates the form, builds a
 * ZenmetecShipRetroModel and calls ZenmetecApi.createPoolship. MemberCreateCallback then routes to
 * onSuccess or onCancelled, and both close the screen.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.activity.BaseActivity;

import res.R;

import app.util.AmountFormatWatcher;
import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.PersianTextHelper;
import app.util.TextStyler;
import app.util.ViewDimens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.network2.DataManager;
import app.network2.ModelManager;

import app.dialog.MembershipCountDialog;
import app.dialog.MessageDialog2;

import api2.ApiClient;
import api2.ZenmetecApi;

import ui.zenmetec.LoanListAdapter2;

import com.skydoves.balloon.Balloon;

import ir.brireto.cashbox.customViews.CustomEditText;
import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.customViews.CustomTextView;
import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.JalaliDateTime;
import ir.brireto.cashbox.models.zenmetec.ApiLoan;
import ir.brireto.cashbox.models.zenmetec.Cashin;
import ir.brireto.cashbox.models.zenmetec.Cashout;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShipRetroModel;
import ir.brireto.cashbox.models.zenmetec.MpMoneyFlow;

import java.util.ArrayList;

/**
 * Collects a member's earlier records (to-be-paid portion, loans, cash-ins and a cash-out) and
 * sends them for the zenmetec given in the "EMPID" extra. The screen finishes with RESULT_OK once
 * the server accepts them, and with RESULT_CANCELED on any failure.
 */
public class AddZenmetecMemberRecordsActivity extends BaseActivity {

    /**
     * Slot of the loan row last tapped. onActivityResult writes the returned loan into this index,
     * so it must still match the row that opened the editor.
     */
    private int selectedLoanIndex;

    private CustomEditText portionEdit;
    private CustomEditText cashinPersonalEdit;
    private CustomTextView sharesCountView;

    private RecyclerView loansRecycler;
    private CustomEditText cashinCompanyEdit;
    private CustomEditText cashoutEdit;
    private ProgressBar progressBar;
    private Button submitButton;

    /**
     * Zenmetec id from the EMPID extra, or -1 if the extra is absent. It is sent to createPoolship
     * and the loan editor, and MemberCreateCallback reads it to open the members editor.
     */
    int employeeId;
    private String phoneNumber, firstName, lastName, registrationDate;
    private int shareCount;
    /**
     * Null when the launching Intent carried no id, so the model receives null rather than -1.
     */
    private Integer recommenderId, guarantorId;
    /**
     * Holds one entry per expected loan. An entry stays null until its editor returns, and
     * validateForm blocks submission while any null remains.
     */
    private ArrayList<ApiLoan> loans = new ArrayList<>();
    private LoanListAdapter2 loansAdapter;
    /**
     * Number of loans picked in the count dialog. -1 means none has been picked yet, which also
     * makes validateForm skip its loan check.
     */
    private int expectedLoanCount = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Only a successful result for this request code is handled. The returned ApiLoan
            // replaces the entry at selectedLoanIndex.
            if (requestCode == 10029) {
                ApiLoan loan = (ApiLoan) data.getSerializableExtra("loan_serialization");
                loans.set(selectedLoanIndex, loan);
                // Removing and then re-inserting the same position makes the adapter rebind just
                // that row with the new loan.
                loansAdapter.notifyItemRemoved(selectedLoanIndex);
                loansAdapter.notifyItemInserted(selectedLoanIndex);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_zenmetec_owner_records);
        applyLightStatusBar(this);

        Intent intent = getIntent();

        // -1 is the fallback for a missing extra here and for share_count. share_count is sent as
        // given.
        employeeId = intent.getIntExtra("EMPID", -1);
        phoneNumber = intent.getStringExtra("contact_number");
        firstName = intent.getStringExtra("contact_name");
        lastName = intent.getStringExtra("contact_family");
        registrationDate = intent.getStringExtra("registration_date");
        shareCount = intent.getIntExtra("share_count", -1);

        // getIntExtra returns a primitive, so -1 stands for "not supplied" and is turned into null
        // below. The comparison unboxes the Integer.
        recommenderId = intent.getIntExtra("recommender", -1);
        if (recommenderId == -1)
            recommenderId = null;

        guarantorId = intent.getIntExtra("guarantor", -1);
        if (guarantorId == -1)
            guarantorId = null;

        setupToolbar();
        bindViews();
        // Each amount field gets a formatter on its inner EditText. submitMember reads the values
        // back through PersianTextHelper.toDigitsLong.
        attachPortionFormatter();
        attachCashinPersonalFormatter();
        attachCashinCompanyFormatter();
        attachCashoutFormatter();

        // Starts at zero so the empty-text check in validateForm does not fire before a count is
        // picked.
        sharesCountView.setText(String.valueOf(0));
        sharesCountView.setOnClickListener(view -> {
            this.clearFocusAndRequest(view);
            showLoanCountDialog();
        });

        portionEdit.setOnLabelIconClickListener(view -> showHint(view, getString(R.string.loan_portion_hint)));

        cashinPersonalEdit.setOnLabelIconClickListener(
                view -> showHint(view, getString(R.string.record_cashin_personal_hint)));

        sharesCountView.setOnLabelIconClickListener(view -> showHint(view, getString(R.string.loan_count_hint)));

        cashinCompanyEdit.setOnLabelIconClickListener(
                view -> showHint(view, getString(R.string.record_cashin_company_hint)));

        cashoutEdit.setOnLabelIconClickListener(view -> showHint(view, getString(R.string.record_cashout_hint)));

        // Focus is moved off the amount fields first, and then the form is validated and sent.
        submitButton.setOnClickListener(view -> {
            this.clearFocusAndRequest(view);
            submitMember();
        });
    }

    private void setupToolbar() {
        MyToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.add_zenmetec_member));
    }

    private void bindViews() {
        portionEdit = findViewById(R.id.portion_edit);
        cashinPersonalEdit = findViewById(R.id.cashin_personal_edit);
        sharesCountView = findViewById(R.id.loans_count_view);
        loansRecycler = findViewById(R.id.loans_recycler);
        cashinCompanyEdit = findViewById(R.id.cashin_company_edit);
        cashoutEdit = findViewById(R.id.cashout_edit);
        progressBar = findViewById(R.id.progressBar);
        submitButton = findViewById(R.id.submit_button);
    }

    private void setupLoansList() {
        // A fresh adapter is built each time the count changes, bound to the same loans list.
        // Tapping a row opens the loan editor for that slot, labelled with the member's full name.
        loansAdapter = new LoanListAdapter2(this.getActivityContext(), loans,
                position -> {
                    IntentNavigator.openAddTransitionalLoan(
                            this.getActivityContext(),
                            true,
                            employeeId,
                            loans.get(position),
                            position,
                            this.firstName + " " + this.lastName
                    );

                    // Recorded right after the editor is launched. The result arrives later in
                    // onActivityResult, so the index is already set when it is needed.
                    selectedLoanIndex = position;
                });

        CustomLayoutManager layoutManager = new CustomLayoutManager(this.getActivityContext());
        // Once the first layout completes, the adapter's item animation is turned off.
        layoutManager.setOnLayoutCompletedListener(state -> loansAdapter.setAnimateEnabled(false));

        loansRecycler.setHasFixedSize(true);
        loansRecycler.setLayoutManager(layoutManager);
        loansRecycler.setAdapter(loansAdapter);
    }

    private void submitMember() {
        // validateForm returns true when something is wrong, so a true result stops here with the
        // errors shown.
        if (this.validateForm())
            return;

        JalaliDateTime jalaliDate = new JalaliDateTime();
        // registration_date must hold three dash-separated integers, which are passed in order to
        // setJalaliDate. Fewer parts or non-numeric text throw before anything is sent.
        String[] dateSegments = registrationDate.split("-");
        jalaliDate.setJalaliDate(
                Integer.parseInt(dateSegments[0]),
                Integer.parseInt(dateSegments[1]),
                Integer.parseInt(dateSegments[2])
        );

        ZenmetecShipRetroModel retroShip = new ZenmetecShipRetroModel();
        // The phone number is converted to international form, and the join date is converted
        // below from the Jalali value to Gregorian.
        retroShip.setMemberPhoneNumber(PersianTextHelper.toInternationalPhone(phoneNumber));
        retroShip.setMemberFirstName(firstName);
        retroShip.setMemberLastName(lastName);
        retroShip.setRecommender(recommenderId);
        retroShip.setGuarantor(guarantorId);
        retroShip.setNumberOfShares(shareCount);
        // Role is fixed to "nrm" here, whereas the owner screen sends "own".
        retroShip.setRole("nrm");
        retroShip.setToBePaidPortion(PersianTextHelper.toDigitsLong(portionEdit.getText()));
        retroShip.setJoinDate(jalaliDate.getGregorianDate());
        // The model gets the same list object the adapter shows, so it carries whatever loans have
        // been filled in by now.
        retroShip.setLoans(loans);

        // setup cashin if it exists
        ArrayList<Cashin> cashins = new ArrayList<>();

        // Each amount becomes an entry only when it parses to more than zero. For example,
        // personal 500000 and company 0 give one "cnp" entry and no "cnc" entry.
        long cashinPersonal = PersianTextHelper.toDigitsLong(cashinPersonalEdit.getText());
        if (cashinPersonal > 0) {
            Cashin cashin = new Cashin();
            cashin.setAmount(cashinPersonal);
            cashin.setType("cnp");
            cashins.add(cashin);
        }
        long cashinCompany = PersianTextHelper.toDigitsLong(cashinCompanyEdit.getText());
        if (cashinCompany > 0) {
            Cashin cashin = new Cashin();
            cashin.setAmount(cashinCompany);
            cashin.setType("cnc");
            cashins.add(cashin);
        }

        // Each list is set only when it is non-empty; otherwise the model's cash-in or cash-out
        // field is left as constructed.
        if (cashins.size() > 0)
            retroShip.setCashins(cashins);

        ArrayList<Cashout> cashouts = new ArrayList<>();
        long cashout = PersianTextHelper.toDigitsLong(cashoutEdit.getText());
        if (cashout > 0) {
            Cashout cashoutObj = new Cashout();
            cashoutObj.setAmount(cashout);
            cashoutObj.setType("ctc");
            cashouts.add(cashoutObj);
        }

        if (cashouts.size() > 0)
            retroShip.setCashouts(cashouts);

        // Loading hides the submit button, so it cannot be pressed again while the request runs.
        // hideLoading runs only from onSuccess or onCancelled.
        this.showLoading();

        MemberCreateCallback callback = new MemberCreateCallback(this);
        ZenmetecApi.createPoolship(employeeId, retroShip, callback);
    }

    private void showHint(View anchor, String text) {
        // Builds a tooltip that points up at the label icon and is dismissed by tapping it or
        // touching outside. Its text size comes from a dimension resource converted from pixels to
        // dp.
        Balloon balloon = new Balloon.Builder(this.getActivityContext())
                .setArrowPositionRules(com.skydoves.balloon.ArrowPositionRules.ALIGN_ANCHOR)
                .setWidth(Integer.MIN_VALUE)
                .setArrowOrientation(com.skydoves.balloon.ArrowOrientation.TOP)
                .setBackgroundColorResource(R.color.tooltip_color)
                .setText(text)
                .setTextSize(ViewDimens.pxToDp(this.getResources().getDimension(R.dimen.tooltip_text_size)))
                .setPadding(6)
                .setMarginLeft(12)
                .setMarginRight(34)
                .setDismissWhenClicked(true)
                .setDismissWhenTouchOutside(true)
                .build();

        balloon.showAlignBottom(anchor);
    }

    /**
     * Returns true when the form has an error. The first two checks flag their field and continue,
     * so both errors can show at once, while the loan check returns immediately. For example, a
     * count of 3 with two loans entered leaves one null slot, so the count view is flagged and
     * true is returned.
     */
    private boolean validateForm() {
        boolean hasError = false;

        if (cashinPersonalEdit.getText().length() == 0) {
            TextStyler.getInstance().setErrorText(cashinPersonalEdit.getEditText(),
                    this.getString(R.string.record_cashin_error));
            cashinPersonalEdit.requestFocus();
            hasError = true;
        }

        if (sharesCountView.getText().length() == 0) {
            TextStyler.getInstance().setErrorText(sharesCountView.getTextView(),
                    "");
            sharesCountView.requestFocus();
            hasError = true;
        }

        if (expectedLoanCount > 0 && loans.contains(null)) {
            TextStyler.getInstance().setErrorText(sharesCountView.getTextView(), "");
            sharesCountView.requestFocus();
            return true;
        }

        return hasError;
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.GONE);
    }

    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
        submitButton.setVisibility(View.VISIBLE);
    }

    private void showLoanCountDialog() {
        // The picker is capped at 10 loans and is configured after show.
        MembershipCountDialog dialog = new MembershipCountDialog(this.getActivityContext(), null);
        dialog.setMaxCount(10);
        dialog.show();
        dialog.switchToAlternateMode();
        dialog.hideSecondary();
        dialog.hideBadge();
        dialog.setupZeroBasedValues();
        dialog.setCancelListener(view -> dialog.dismiss());
        // Confirming replaces all loans with fresh null placeholders, so loans entered earlier are
        // dropped even if the count is unchanged. For example, picking 2 gives [null, null] and
        // two empty rows.
        dialog.setOkListener(view -> {
            sharesCountView.getTextView().setError(null);
            loans.clear();
            expectedLoanCount = dialog.getPickerValue();
            for (int i = 0; i < expectedLoanCount; i++)
                loans.add(null);

            sharesCountView.setText(String.valueOf(expectedLoanCount));

            this.setupLoansList();
            dialog.dismiss();
        });
        dialog.setButtonText(getString(R.string.dialog_ok));
        dialog.setTitle(getString(R.string.membership_loans_count));
        // After a first pick, the dialog opens at one more than the stored count. The OK handler
        // stores getPickerValue as it is.
        if (expectedLoanCount != -1)
            dialog.setCurrentValue(expectedLoanCount + 1);
    }

    /**
     * Clears focus from the three cash fields but not portionEdit, then gives focus to the tapped
     * view.
     */
    private void clearFocusAndRequest(View view) {
        cashinPersonalEdit.clearFocus();
        cashinCompanyEdit.clearFocus();
        cashoutEdit.clearFocus();
        view.requestFocus();
    }

    private void attachCashinPersonalFormatter() {
        cashinPersonalEdit.addTextWatcher(new AmountFormatWatcher(cashinPersonalEdit.getEditText()));
    }

    private void attachCashinCompanyFormatter() {
        cashinCompanyEdit.addTextWatcher(new AmountFormatWatcher(cashinCompanyEdit.getEditText()));
    }

    private void attachCashoutFormatter() {
        cashoutEdit.addTextWatcher(new AmountFormatWatcher(cashoutEdit.getEditText()));
    }

    private void attachPortionFormatter() {
        portionEdit.addTextWatcher(new AmountFormatWatcher(portionEdit.getEditText()));
    }

    /**
     * Holds a reference to the activity and turns the createPoolship reply into onSuccess or
     * onCancelled. On failure, the base class's own handling runs first.
     */
    private static class MemberCreateCallback extends ApiClient.BaseCallback<ZenmetecShip> {

        final AddZenmetecMemberRecordsActivity activity;

        MemberCreateCallback(AddZenmetecMemberRecordsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(ZenmetecShip data) {
            onShipAdded(data);
        }

        @Override
        public void onFailure(Throwable error, int statusCode) {
            super.onFailure(error, statusCode);

            // Failures are classified by the error message text. For an "Activate existed member."
            // reply, a dialog offers to open the members editor for this zenmetec. The screen
            // stays open with loading shown until the dialog's action is tapped, which then
            // cancels.
            if (error.getMessage() != null && error.getMessage().contains("Activate existed member.")) {
                MessageDialog2 dialog = new MessageDialog2(this.activity.getActivityContext());
                dialog.show();
                dialog.hideFirstLabel();
                dialog.setMessageText(activity.getString(R.string.member_existed_error));
                dialog.setActionText(activity.getString(R.string.record_cashin_personal));
                dialog.setActionClickListener(view -> {
                    IntentNavigator.openEditZenmetecMembers(activity.getActivityContext(), activity.employeeId);
                    activity.onCancelled();
                    dialog.dismiss();
                });
            } else if (error.getMessage() != null && error.getMessage().contains("already exists")) {
                AppUtils.showErrorToast(activity.getActivityContext(),
                        activity.getString(R.string.member_person_exists_error));
                activity.onCancelled();
            }
            else {
                AppUtils.showErrorToast(activity.getActivityContext(), activity.getString(R.string.misc_network_error_message));
                activity.onCancelled();
            }
        }

        public void onShipAdded(ZenmetecShip ship){
            this.activity.onSuccess();
        };
    }

    /**
     * Shared ending for the failure paths: restores the submit button, then reports
     * RESULT_CANCELED and finishes.
     */
    final void onCancelled() {
        this.hideLoading();
        this.setResult(RESULT_CANCELED);
        this.finish();
    }

    /**
     * Records a BoxOperation for this zenmetec in preferences before reporting RESULT_OK.
     */
    final void onSuccess(){
        DataManager.getInstance().getPreferences()
                .insertOperation(new BoxOperation(ModelManager.getInstance().getZenmetecById(employeeId)));

        // Runs after insertOperation has been called, so the caller gets RESULT_OK only after that
        // call.
        this.hideLoading();
        AppUtils.showSuccessToast(this.getActivityContext(), this.getString(R.string.operation_done_message));
        this.setResult(RESULT_OK);
        this.finish();
    }
}
