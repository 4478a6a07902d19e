/*
 * Edits the owner's earlier records (to-be-paid portion, loans, cash-ins and a cash-out) and hands
 * them back to the calling screen as JSON rather than sending them to a server. onCreate wires the
 * same form as the member screen, then tries to prefill it through fillForm from the JSON in the
 * owner_history extra. The loan count picker and the loan editor results keep the loans list in
 * step with the RecyclerView. submitOwner validates the form, builds a ZenmetecShipRetroModel with
 * role "own" and returns it under the same owner_history key with RESULT_OK.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.activity.BaseActivity;

import res.R;

import app.util.IntentNavigator;
import app.util.PersianTextHelper;
import app.util.TextStyler;
import app.util.ViewDimens;
import app.util.AmountFormatWatcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.network2.ModelManager;

import app.dialog.MembershipCountDialog;

import ui.zenmetec.LoanListAdapter2;

import com.google.gson.Gson;
import com.skydoves.balloon.Balloon;

import ir.brireto.cashbox.customViews.CustomEditText;
import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.customViews.CustomTextView;
import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.models.zenmetec.ApiLoan;
import ir.brireto.cashbox.models.zenmetec.Cashin;
import ir.brireto.cashbox.models.zenmetec.Cashout;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShipRetroModel;
import ir.brireto.cashbox.models.zenmetec.MpMoneyFlow;

import java.util.ArrayList;

public class AddZenmetecOwnerRecordsActivity extends BaseActivity {

    /**
     * Slot of the loan row last tapped. onActivityResult stores the returned loan at this index.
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
     * Replaced by the history's own list in fillForm; otherwise the count dialog fills it with
     * null placeholders. validateForm rejects null entries and a size that differs from
     * expectedLoanCount.
     */
    private ArrayList<ApiLoan> loans = new ArrayList<>();
    private LoanListAdapter2 loansAdapter;
    /**
     * Stays -1 until a count is picked or a history is loaded. While it is not above zero,
     * validateForm skips its loan check.
     */
    private int expectedLoanCount = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // A successful loan editor result replaces the entry at selectedLoanIndex. Removing
            // and re-inserting that position redraws just that row.
            if (requestCode == 10029) {
                ApiLoan loan = (ApiLoan) data.getSerializableExtra("loan_serialization");
                loans.set(selectedLoanIndex, loan);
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

        setupToolbar();
        bindViews();
        attachPortionFormatter();
        attachCashinPersonalFormatter();
        attachCashinCompanyFormatter();
        attachCashoutFormatter();

        // No initial text is set on the count view here, so validateForm flags it as empty until a
        // count is picked or fillForm sets one.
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

        submitButton.setOnClickListener(view -> {
            this.clearFocusAndRequest(view);
            submitOwner();
        });

        // The history is parsed after the views and watchers exist, so fillForm's setText calls go
        // through the amount formatters.
        try {
            ZenmetecShipRetroModel retroOwner = new Gson().fromJson(
                    getIntent().getStringExtra("owner_history"),
                    ZenmetecShipRetroModel.class
            );
            // A missing extra yields a null model, and fillForm then throws. That case, bad JSON,
            // and a history without loan, cash-in or cash-out lists are all caught, which may
            // leave the form partly filled, for example with the portion set but no loans.
            fillForm(retroOwner);
        } catch (Exception ex) {
            // no usable owner history: start with an empty form
        }
    }

    private void setupToolbar() {
        MyToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.add_zenmetec_owner));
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
        // Each count change or history load creates a new adapter over the current loans list.
        loansAdapter = new LoanListAdapter2(this.getActivityContext(), loans,
                position -> {
                    // Passes -1 in place of a zenmetec id, and uses the signed-in user's full
                    // name as the display name.
                    IntentNavigator.openAddTransitionalLoan(
                            this.getActivityContext(),
                            true,
                            -1,
                            loans.get(position),
                            position,
                            ModelManager.getInstance().getUser().getFullName()
                    );

                    // Set after launching the editor, because the result reaches onActivityResult
                    // only later.
                    selectedLoanIndex = position;
                });

        CustomLayoutManager layoutManager = new CustomLayoutManager(this.getActivityContext());
        // After the first completed layout, item animations are turned off.
        layoutManager.setOnLayoutCompletedListener(state -> loansAdapter.setAnimateEnabled(false));

        loansRecycler.setHasFixedSize(true);
        loansRecycler.setLayoutManager(layoutManager);
        loansRecycler.setAdapter(loansAdapter);
    }

    private void fillForm(ZenmetecShipRetroModel retroOwner) {
        // The portion is written as a plain number, and its watcher reformats it.
        portionEdit.setText(String.valueOf(retroOwner.getToBePaidPortion()));
        // The field now refers to the history's list, so later edits and the submitted model use
        // that same list. The count view shows its size.
        loans = retroOwner.getLoans();
        expectedLoanCount = loans.size();
        sharesCountView.setText(String.valueOf(loans.size()));
        this.setupLoansList();

        // Only "cnp" and "cnc" cash-ins and "ctc" cash-outs fill fields, and other types are
        // ignored. If a type repeats, the last entry wins.
        for (Cashin cashin : retroOwner.getCashins()) {
            if ("cnp".equals(cashin.getType()))
                cashinPersonalEdit.setText(String.valueOf(cashin.getAmount()));
            else if ("cnc".equals(cashin.getType()))
                cashinCompanyEdit.setText(String.valueOf(cashin.getAmount()));
        }

        for (Cashout cashout : retroOwner.getCashouts())
            if ("ctc".equals(cashout.getType()))
                cashoutEdit.setText(String.valueOf(cashout.getAmount()));
    }

    private void submitOwner() {
        // validateForm returns true on error, so a true result stops the submission with the
        // fields flagged.
        if (this.validateForm())
            return;

        ZenmetecShipRetroModel retroOwner = new ZenmetecShipRetroModel();
        // No identity, phone or date is set here. Only role, portion, loans and the cash lists are
        // set.
        retroOwner.setRole("own");
        retroOwner.setToBePaidPortion(PersianTextHelper.toDigitsLong(portionEdit.getText()));
        retroOwner.setLoans(loans);

        // setup cashin if it exists
        ArrayList<Cashin> cashins = new ArrayList<>();

        // A zero or empty amount creates no entry. For example, a cash-out of 0 leaves cashouts
        // empty, so it is not set on the model.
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

        if (cashins.size() > 0)
            retroOwner.setCashins(cashins);

        ArrayList<Cashout> cashouts = new ArrayList<>();
        long cashout = PersianTextHelper.toDigitsLong(cashoutEdit.getText());
        if (cashout > 0) {
            Cashout cashoutObj = new Cashout();
            cashoutObj.setAmount(cashout);
            cashoutObj.setType("ctc");
            cashouts.add(cashoutObj);
        }

        if (cashouts.size() > 0)
            retroOwner.setCashouts(cashouts);

        this.showLoading();

        // The model goes back as JSON under owner_history, the key onCreate parses, so reopening
        // the screen with this extra restores the form.
        Intent intent = new Intent();
        intent.putExtra("owner_history", new Gson().toJson(retroOwner));
        this.setResult(RESULT_OK, intent);
        this.finish();

        this.hideLoading();
    }

    private void showHint(View anchor, String text) {
        // The tooltip is anchored below the label icon with an upward arrow. Its text size is the
        // dimension resource converted from pixels to dp.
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

        // Also compares the list size with expectedLoanCount, because fillForm and the count
        // dialog each set both values. For example, a count of 2 with [loanA, null] fails while
        // [loanA, loanB] passes, and any failure returns immediately.
        if (expectedLoanCount > 0 && (loans.size() != expectedLoanCount || loans.contains(null))) {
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
        MembershipCountDialog dialog = new MembershipCountDialog(this.getActivityContext(), null);
        // The picker is capped at 10 and is configured after show.
        dialog.setMaxCount(10);
        dialog.show();
        dialog.switchToAlternateMode();
        dialog.hideSecondary();
        dialog.hideBadge();
        dialog.setupZeroBasedValues();
        dialog.setCancelListener(view -> dialog.dismiss());
        // Confirming discards every loan, including ones loaded from the history, and refills the
        // list with that many nulls before rebuilding the adapter.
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
        // Once a count exists, the picker opens at one more than it. The stored count is whatever
        // getPickerValue returns.
        if (expectedLoanCount != -1)
            dialog.setCurrentValue(expectedLoanCount + 1);
    }

    /**
     * Clears focus from the three cash fields, leaving portionEdit as it is, then focuses the
     * tapped view.
     */
    private void clearFocusAndRequest(View view) {
        cashinPersonalEdit.clearFocus();
        cashinCompanyEdit.clearFocus();
        cashoutEdit.clearFocus();
        view.requestFocus();
    }

    /**
     * Each formatter binds to the field's inner EditText. submitOwner reads the values back
     * through PersianTextHelper.toDigitsLong.
     */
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
}
