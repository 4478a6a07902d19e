/*
 * Lets the user move part of one installment's amount onto another installment of the same
 * zenmetec. onCreate reads the zenmetec from ModelManager and the source installment from intent
 * JSON, fills the views, and then fetches the possible destination installments in the background.
 * Tapping the destination field opens a picker over that list and stores the chosen index in
 * destinationIndex. The submit button runs validateInput, and only when no check fails does
 * submitTransfer post the amount, source id and destination index. Success returns RESULT_OK and
 * closes the screen, while failure restores the button so the user can retry.
 */
package ir.brireto.cashbox.activities.zenmetec;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.activity.BaseActivity;

import app.databinding.AbstractFormBinding;

import app.zenmetec.ui2.OptionPickerSheet;

import app.network2.ModelManager;

import res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;

import app.util.AmountFormatWatcher;
import app.util.AppUtils;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import ir.brireto.cashbox.models.zenmetec.Installment;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.TransferInstallmentAmountRB;

import java.util.ArrayList;

/**
 * Screen that moves part of one installment's amount to another installment of the same zenmetec.
 * The intent carries the zenmetec as EMPID, the EMPLID value passed to both requests, and the
 * source installment as JSON.
 */
public class ZenmetecEditInstallmentActivity extends BaseActivity {

    AbstractFormBinding binding;
    private Zenmetec zenmetec;
    private Installment installment;
    /**
     * Read from the EMPLID extra with -1 as the default and passed unchanged to both requests.
     */
    private int emplId;
    /**
     * Stays null until the destination request succeeds; the picker click treats null as not
     * loaded yet and requests the list again.
     */
    private ArrayList installmentList;
    /**
     * -1 means no destination has been chosen. The picker listener stores only positive values, so
     * any other value is a real pick.
     */
    int destinationIndex = -1;

    /**
     * Returns true when a check fails, so callers abort on true. The amount and the destination
     * are both checked on every call, so both error styles can show at once.
     */
    private boolean validateInput() {
        // The text is parsed before the empty check, but when the field is empty the first branch
        // wins and this value is not used.
        long destinationAmount = PersianTextHelper.toDigitsLong(binding.inputField.getText().toString());
        boolean hasError = false;

        if (binding.inputField.getText().length() == 0) {
            setErrorStyle(binding.headerLayout, binding.labelOne, binding.labelThree, getString(StringIds.error_amount_required));
            binding.inputField.requestFocus();
            hasError = true;
        } else if (destinationAmount <= 0 || destinationAmount > installment.getAmount()) {
            setErrorStyle(binding.headerLayout, binding.labelOne, binding.labelThree, getString(StringIds.error_amount_invalid));
            binding.inputField.requestFocus();
            hasError = true;
        }

        if (destinationIndex == -1) {
            setErrorStyle(binding.footerLayout, binding.valueTwo, binding.valueOne, String.format(getString(StringIds.error_destination_required)));
            hasError = true;
        }

        return hasError;
    }

    /**
     * Undoes showSubmitLoading by hiding the progress bar, restoring the label and re-enabling the
     * button.
     */
    private void resetSubmitButton() {
        binding.progressBar.setVisibility(View.GONE);
        binding.actionButton.setText(getString(StringIds.action_submit));
        binding.actionButton.setEnabled(true);
    }

    private void updateTitle() {
        binding.toolbar.setTitle(getString(StringIds.title_edit_installment, installment.getIndex()));
        binding.toolbar.applyTitle();
    }

    /**
     * Asks the server which installments can receive amount from this source installment. A null
     * or empty answer closes the screen, since there is nowhere to move the amount. On failure
     * installmentList keeps its old value, so it may stay null and the next picker click retries.
     */
    private void loadInstallments() {
        ZenmetecApi.getDestinationInstallments(zenmetec.getId(), emplId, installment.getId(), new ApiClient.BaseCallback<ArrayList>() {
            @Override
            public void onSuccess(ArrayList response) {
                handleInstallments(response);
            }

            @Override
            public void onFailure(Throwable t, int errorCode) {
                super.onFailure(t, errorCode);
                AppUtils.showErrorToast(getActivityContext(), getString(StringIds.error_request_failed));
            }

            public void handleInstallments(ArrayList installments) {
                // A null response becomes an empty list, so the isEmpty check cannot throw and the
                // picker never receives null.
                installmentList = installments != null ? installments : new ArrayList<>();
                if (installmentList.isEmpty()) {
                    AppUtils.showErrorToast(getActivityContext(), getString(StringIds.error_no_installments));
                    finish();
                }
            }
        });
    }

    /**
     * Reverses setErrorStyle for one input block. It runs when the user types an amount or picks a
     * destination.
     */
    final void setValidStyle(ConstraintLayout headerLayout, TextView labelOne, TextView labelThree) {
        labelThree.setVisibility(View.GONE);
        headerLayout.setBackground(ContextCompat.getDrawable(getActivityContext(), DrawableIds.bg_input_normal));
        labelOne.setTextColor(ContextCompat.getColor(getActivityContext(), ColorIds.text_normal));
    }

    /**
     * Shared by the amount block (headerLayout) and the destination block (footerLayout).
     * labelThree carries the message and labelOne takes the error color.
     */
    private void setErrorStyle(ConstraintLayout layout, TextView labelOne, TextView labelThree, String errorMessage) {
        labelThree.setVisibility(View.VISIBLE);
        labelThree.setText(errorMessage);
        layout.setBackground(ContextCompat.getDrawable(getActivityContext(), DrawableIds.bg_input_error));
        labelOne.setTextColor(ContextCompat.getColor(getActivityContext(), ColorIds.text_error));
    }

    private void showSubmitLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.actionButton.setText("");
        // Disabling the button blocks a second submit while the request is in flight.
        binding.actionButton.setEnabled(false);
    }

    /**
     * Runs only after validateInput reported no error. The amount is parsed again from the field
     * at send time.
     */
    private void submitTransfer() {
        showSubmitLoading();

        TransferInstallmentAmountRB request = new TransferInstallmentAmountRB();
        request.setDestination_installment_index(destinationIndex);
        request.setSource_installment_id(installment.getId());
        request.setAmount(PersianTextHelper.toDigitsLong(binding.inputField.getText().toString()));

        ZenmetecApi.transferInstallmentAmount(zenmetec.getId(), emplId, request, new ApiClient.BaseCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response) {
                handleSuccess(response);
            }

            @Override
            public void onFailure(Throwable t, int errorCode) {
                super.onFailure(t, errorCode);
                resetSubmitButton();
                AppUtils.showErrorToast(getActivityContext(), getString(StringIds.error_request_failed));
            }

            public void handleSuccess(JsonObject response) {
                resetSubmitButton();
                AppUtils.showSuccessToast(getActivityContext(), getString(StringIds.transfer_success));
                // RESULT_OK tells the calling screen that the installments changed.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    private void setupViews() {
        binding.valueFour.setText(String.format(getString(StringIds.installment_amount_format), NumberFormatUtils.formatWithCommas(installment.getAmount())));
        binding.valueThree.setText(getString(StringIds.installment_index_format, installment.getIndex()));

        EditText input = binding.inputField;
        input.addTextChangedListener(new AmountFormatWatcher(input));
        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows the hint. Any text clears the hint and removes the amount
                // error style, so an error from validateInput disappears as soon as the user
                // types.
                if (binding.inputField.getText().toString().length() == 0) {
                    binding.inputField.setHint(StringIds.hint_amount);
                } else if (binding.inputField.getText().toString().length() >= 1) {
                    binding.inputField.setHint("");
                    setValidStyle(binding.headerLayout, binding.labelOne, binding.labelThree);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        ZenmetecEditInstallmentActivity activity = this;
        binding.labelFour.setOnClickListener(v -> {
            // The destination list is fetched again if the first request did not deliver it
            if (activity.installmentList == null) {
                activity.loadInstallments();
                return;
            }

            // The picker is built over the loaded list and shown with an empty tag.
            OptionPickerSheet installmentPicker = new OptionPickerSheet(activity.installmentList);
            installmentPicker.show(activity.getSupportFragmentManager(), "");

            installmentPicker.setOnOptionSelectedListener(new OptionPickerSheet.OnOptionSelectedListener() {
                @Override
                public void onOptionSelected(int value) {
                    // Values of 0 or below are ignored, so destinationIndex keeps -1 or the
                    // previous pick.
                    if (value > 0) {
                        activity.destinationIndex = value;
                        activity.binding.labelFour.setText(activity.getString(StringIds.destination_installment_format, value));
                        activity.setValidStyle(activity.binding.footerLayout, activity.binding.valueTwo, activity.binding.valueOne);
                    }
                }
            });
        });

        binding.actionButton.setOnClickListener(v -> {
            // A true result means a check failed and its error style is already shown.
            if (activity.validateInput()) {
                return;
            }
            activity.submitTransfer();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_zenmetec_edit_installment);
        setContentView(binding.getRoot());
        applyDarkStatusBar(this);

        int empId = getIntent().getIntExtra("EMPID", -1);
        String installmentJson = getIntent().getStringExtra("installment_json");
        // When the extra is missing, Gson returns null for a null string, and the check below
        // closes the screen.
        installment = new Gson().fromJson(installmentJson, Installment.class);
        emplId = getIntent().getIntExtra("EMPLID", -1);

        zenmetec = ModelManager.getInstance().getZenmetecById(empId);
        // Returning here keeps setupViews and updateTitle from reading a null installment or
        // zenmetec.
        if (zenmetec == null || installment == null) {
            finish();
            return;
        }

        setupViews();
        updateTitle();
        // The destination list is requested only after the views are ready, because its callback
        // may show a toast or finish the screen.
        loadInstallments();
    }
}
