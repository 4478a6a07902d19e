/*
 * Reads the zenmetec built by earlier steps from the fragment arguments, collects the owner's
 * amounts and loans from a form, and on submit packs them into a ZenmetecShipRetroModel that it
 * hands to ZenmetecViewModel.createFund. Loans are edited on a separate screen started through
 * loanLauncher, and its result replaces the list entry at loanPosition. Text and checkbox
 * listeners re-check whether the non-cash cash-in field has text and the loan question is
 * answered, and enable or dim the submit button to match. The view model's loading and
 * createdFundId streams drive the progress view and, on success, close the creation screens and
 * open the new fund's detail.
 */
package ir.brireto.cashbox.fragments.createZenmetec;

import res.Layouts;
import res.Strings;

import app.util.AmountFormatWatcher;
import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.PersianTextHelper;
import app.util.TextStyler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import app.databinding.BaseFormBinding3;

import app.dialog.SupportDialog;

import app.ralratra.ZenmetecViewModel;

import app.network2.ModelManager;
import app.network2.NotifiableCache;

import com.google.gson.Gson;

import ir.brireto.cashbox.activities.AddBoxActivity;
import ir.brireto.cashbox.activities.zenmetec.addZenmetec.view.AddZenmetecActivity;
import ir.brireto.cashbox.models.LightboxMessage;
import ir.brireto.cashbox.models.zenmetec.ApiLoan;
import ir.brireto.cashbox.models.zenmetec.Cashin;
import ir.brireto.cashbox.models.zenmetec.Cashout;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShipRetroModel;
import ir.brireto.cashbox.models.zenmetec.MpMoneyFlow;

import java.util.ArrayList;

import ui.zenmetec.LoanListAdapter;

import verification.BaseVerificationFragment;

/**
 * Final step of creating a zenmetec. It collects the owner's own records (non-cash and cash
 * cash-ins, a cash cash-out, the portion still to be paid, and loans) and passes them to the
 * shared view model, which creates the fund.
 */
public class AddMpOwnerRecordsFragment extends BaseVerificationFragment {
    private BaseFormBinding3 binding;
    private AddZenmetecActivity activity;
    /**
     * Built fresh on each submit that passes validation; stays null until then.
     */
    private ZenmetecShipRetroModel shipRetroModel = null;
    private LoanListAdapter loanAdapter;
    /**
     * Backing list for loanAdapter, holding ApiLoan entries; an entry whose cashout is null is a
     * placeholder for a loan still being added.
     */
    private ArrayList loans = new ArrayList<>();
    /**
     * Slot the loan screen is editing; the launcher's result overwrites this index.
     */
    private int loanPosition;
    private Zenmetec zenmetec;
    private boolean transferBox;
    /**
     * Replaced by the box_type argument whenever arguments are present.
     */
    private String boxType = "";

    private ZenmetecViewModel viewModel;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to activity so that every step of the flow shares one view model. activity is
        // already set, because onCreateView runs before onViewCreated.
        viewModel = new ViewModelProvider(activity).get(ZenmetecViewModel.class);
        observeViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, Layouts.base_form, container, false);
        // The host must be an AddZenmetecActivity, or this cast throws.
        activity = (AddZenmetecActivity) getActivity();

        if (getArguments() != null) {
            // Bundle.getBoolean returns false when the key is absent, so a missing flag means not
            // a transfer box.
            transferBox = getArguments().getBoolean("is_transfer_box");
            boxType = getArguments().getString("box_type");
            // The zenmetec built by the earlier steps, passed in as JSON.
            zenmetec = new Gson().fromJson(getArguments().getString("zenmetec_json"), Zenmetec.class);
        }
        // Listeners need binding, so this runs only after inflation.
        setupViews();

        return binding.getRoot();
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is started.
     */
    private ActivityResultLauncher<Intent> loanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (result.getData() != null) {
                        Intent data = result.getData();
                        // The loan screen returns the edited loan under loan_serialization, and it
                        // replaces the placeholder or old entry at loanPosition.
                        ApiLoan loan = (ApiLoan) data.getSerializableExtra("loan_serialization");
                        loans.set(loanPosition, loan);
                        loanAdapter.setLoans(loans);
                        loanAdapter.notifyItemChanged(loanPosition);
                        // This check looks only at the loan count and the non-cash field, not at
                        // the loan option boxes.
                        if(loans.size() > 0 && binding.cashinNonCashInput.length() > 0)
                            enableSubmit();
                        else
                            disableSubmit();
                    }
                } else {
                    // Cancelled: drop the loan that was added but never filled in
                    ApiLoan loanToRemove = null;
                    // If several entries have a null cashout, the last one found is removed; if
                    // there are none, remove(null) finds no match and leaves the list as it is.
                    for (ApiLoan loan : (ArrayList<ApiLoan>) loans) {
                        if (loan.getCashout() == null) {
                            loanToRemove = loan;
                        }
                    }
                    loans.remove(loanToRemove);
                }
            });

    private void submitCreateBox() {

        // Logged before validation, so attempts that fail validation are counted too.
        Analytics.getInstance().logEvent("createbox_record_create_cashbox");

        // validateInputs returns true on failure and has already shown its errors, so a failed
        // check ends the submit here.
        if(validateInputs())
            return;

        shipRetroModel = new ZenmetecShipRetroModel();
        shipRetroModel.setRole("own");
        shipRetroModel.setToBePaidPortion(PersianTextHelper.toDigitsLong(binding.toBePaidPortionInput.getText().toString()));
        // Choosing no loans sends an empty list and drops any loans already entered; otherwise the
        // list is sent as it stands.
        shipRetroModel.setLoans(binding.noLoansOption.isChecked() ? new ArrayList<>() : loans);

        // Only positive amounts become cash-ins, typed cnp for non-cash and cnc for cash; for
        // example, non-cash 0 and cash 500000 give a single cnc entry.
        ArrayList cashins = new ArrayList<>();
        long cashinNonCash = PersianTextHelper.toDigitsLong(binding.cashinNonCashInput.getText().toString());
        if(cashinNonCash > 0) {
            MpMoneyFlow cashin = new Cashin();
            cashin.setAmount(cashinNonCash);
            cashin.setType("cnp");
            cashins.add(cashin);
        }
        long cashinCash = PersianTextHelper.toDigitsLong(binding.cashinCashInput.getText().toString());
        if(cashinCash > 0) {
            MpMoneyFlow cashin = new Cashin();
            cashin.setAmount(cashinCash);
            cashin.setType("cnc");
            cashins.add(cashin);
        }
        // With no positive cash-in, setCashins is not called at all rather than given an empty
        // list.
        if(cashins.size() > 0) {
            shipRetroModel.setCashins(cashins);
        }

        ArrayList cashouts = new ArrayList<>();
        // The single cash-out kind, ctc, follows the same rule: added only when positive, and set
        // on the model only when present.
        long cashoutCash = PersianTextHelper.toDigitsLong(binding.cashoutCashInput.getText().toString());
        if(cashoutCash > 0) {
            MpMoneyFlow cashout = new Cashout();
            cashout.setAmount(cashoutCash);
            cashout.setType("ctc");
            cashouts.add(cashout);
        }
        if(cashouts.size() > 0) {
            shipRetroModel.setCashouts(cashouts);
        }

        // The outcome arrives through the loading and createdFundId observers, not as a return
        // value.
        viewModel.createFund(transferBox,zenmetec,shipRetroModel,boxType);
    }

    /**
     * Runs every check instead of stopping at the first, so both errors can show together; returns
     * true when any check failed.
     */
    private boolean validateInputs() {

        boolean failed = false;

        if(binding.cashinNonCashInput.getText().length() == 0) {
            failed = true;
            TextStyler.getInstance().setErrorText(binding.cashinNonCashInput,getString(Strings.error_empty));
            binding.cashinNonCashInput.requestFocus();
        }

        // Answering the loan question is required: one of the two options must be checked.
        if(!binding.hasLoansOption.isChecked() && !binding.noLoansOption.isChecked()) {
            failed = true;
            AppUtils.showErrorToast(activity,getString(Strings.error_debt_unknown));
        }

        return failed;
    }

    private void showSubmitButton() {
        binding.progressView.setVisibility(View.GONE);
        binding.submitButton.setVisibility(View.VISIBLE);
    }


    private void setupViews() {

        // Adds the underline flag while keeping the existing paint flags.
        binding.supportLink.setPaintFlags(binding.supportLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        loanAdapter = new LoanListAdapter(requireContext());
        loanAdapter.setListener(new LoanListAdapter.LoanListListener() {
            @Override
            public void onLoanClick(int position) {
                // Opens the loan screen for the tapped entry; setting loanPosition after the
                // launch is enough because the result is delivered later.
                IntentNavigator.launchAddTransitionalLoan(activity,true,-1,(ApiLoan) loans.get(position),position, ModelManager.getInstance().getUser().getFullName(),loanLauncher);
                loanPosition = position;
            }

            @Override
            public void onMoreClick(int position) {
                // Appends an empty placeholder loan before opening the loan screen; if that screen
                // is cancelled, the launcher removes the placeholder again.
                ApiLoan loan = new ApiLoan();
                loan.setCashout(null);
                loans.add(loan);
                IntentNavigator.launchAddTransitionalLoan(activity,true,-1,(ApiLoan) loans.get(position),position, ModelManager.getInstance().getUser().getFullName(),loanLauncher);
                loanPosition = position;
            }
        });
        binding.loansList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        binding.loansList.setAdapter(loanAdapter);

        // Each amount field gets a formatting watcher; submit parses the formatted text back with
        // toDigitsLong.
        binding.toBePaidPortionInput.addTextChangedListener(new AmountFormatWatcher(binding.toBePaidPortionInput));
        binding.cashinNonCashInput.addTextChangedListener(new AmountFormatWatcher(binding.cashinNonCashInput));
        binding.cashinCashInput.addTextChangedListener(new AmountFormatWatcher(binding.cashinCashInput));
        binding.cashoutCashInput.addTextChangedListener(new AmountFormatWatcher(binding.cashoutCashInput));
        binding.cashinNonCashInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Submit is enabled when the non-cash field has text and either no loans is chosen
                // or has loans is chosen with at least one entry.
                if(binding.cashinNonCashInput.length() > 0 && (binding.noLoansOption.isChecked() || (binding.hasLoansOption.isChecked() && loans.size() > 0)))
                    enableSubmit();
                else
                    disableSubmit();
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        binding.supportLink.setOnClickListener(view -> {
            Analytics.getInstance().logEvent("support_yellow");
            SupportDialog.showDefault(activity);
        });

        binding.noLoansOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Any toggle of noLoansOption re-checks the same rule as the non-cash field watcher.
                if(binding.cashinNonCashInput.length() > 0 && (binding.noLoansOption.isChecked() || (binding.hasLoansOption.isChecked() && loans.size() > 0)))
                    enableSubmit();
                else
                    disableSubmit();
            }
        });

        binding.hasLoansOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only shows or hides the loan list; unchecking neither clears loans nor touches
                // the submit button.
                binding.loansLayout.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });

        binding.submitButton.setOnClickListener(view -> submitCreateBox());
    }

    private void observeViewModel() {
        // Swaps the submit button for the progress view while the request runs, and back when it
        // ends.
        viewModel.loading.observe(getViewLifecycleOwner(), loading -> {
            if(loading)
                showProgress();
            else
                showSubmitButton();
        });

        viewModel.createdFundId.observe(getViewLifecycleOwner(), createdFundId -> {
            // A non-null id means the fund was created; null is treated as a network failure.
            if(createdFundId != null) {
                // Queues the success message in NotifiableCache's lightbox list rather than
                // showing it on this screen.
                NotifiableCache.getInstance().getLightboxMessages().add(new LightboxMessage(getString(Strings.cashbox_created)));

                requireActivity().finish();
                // Finishes the AddBoxActivity instance too, if one is active, so neither creation
                // screen remains under the new fund's detail.
                Activity createActivity = AddBoxActivity.activeInstance;
                if(createActivity != null)
                    createActivity.finish();
                // The detail screen opens as a new task with the id cast to Integer.
                IntentNavigator.openZenmetecDetailNewTask(requireActivity(), (Integer) createdFundId);
            } else {
                AppUtils.showErrorToast(requireContext(), getString(Strings.error_network));
            }
        });
    }

    private void disableSubmit() {
        binding.submitButton.setEnabled(false);
        // A dimmed alpha of 0.6 marks the button as disabled.
        binding.submitButton.setAlpha(0.6f);
    }

    private void enableSubmit() {
        binding.submitButton.setEnabled(true);
        binding.submitButton.setAlpha(1.0f);
    }

    /**
     * The inverse of showSubmitButton; exactly one of the two views is visible at a time.
     */
    private void showProgress() {
        binding.progressView.setVisibility(View.VISIBLE);
        binding.submitButton.setVisibility(View.GONE);
    }
}
