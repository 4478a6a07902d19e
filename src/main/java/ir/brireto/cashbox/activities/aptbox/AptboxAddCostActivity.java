/*
 * Provides the screen for creating or editing one shared cost of an apartment box. The user enters
 * a title, an amount and a tag, and picks the calculation, payers and balancing types through
 * dialogs; specific units are chosen in a separate chooser screen. Submitting validates the form,
 * builds an AptboxCost from it and asks the server for a preview (new cost) or a share calculation
 * (edit). The result appears in a CostSaveDialog, whose confirm button either confirms the
 * previewed cost or sends an update. The cost and editMode fields decide which request each submit
 * makes, and a successful save records a BoxOperation, returns RESULT_OK and closes the screen.
 */
package ir.brireto.cashbox.activities.aptbox;

import app.network2.DataManager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.dialog.MessageDialog;

import pickers.BalancingTypeDialog;
import pickers.CalculationTypeDialog;
import pickers.CostSaveDialog;
import pickers.PayersTypeDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.network.JsonHelper;

import ek.ApiCallback;
import ek.AptboxApi;

import app.util.PersianTextHelper;
import fk.AptboxNavigator;
import app.util.TextStyler;
import app.util.KeyboardUtils;
import app.util.NumberFormatUtils;
import app.util.AmountFormatWatcher;
import app.util.AppUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.models.BoxOperation;

import java.util.ArrayList;

import app.activity.BaseActivity;

import xi.AppSession;

import zj.AptboxCost;
import zj.Aptship;
import zj.AptshipItem;

public class AptboxAddCostActivity extends BaseActivity {

    /**
     * Id of the apartment box that every request and every AppSession lookup uses; it comes from
     * the intent, and the activity closes at once without it.
     */
    private int aptboxId;
    private EditText titleEditText;
    private LinearLayout costValueLayout;
    private EditText costValueEditText;
    private TextView calculationMethodTextView, payersTextView, balancingTypeTextView, tagTextView;
    private Button calculateButton;
    private ProgressBar progressBar;
    /**
     * These three choices stay null until a dialog or bindCostToViews sets them, and validateForm
     * reports each null one as an error. readCostFromForm calls getValue() on calculationType and
     * balancingType, so it must only run after validation has passed.
     */
    private AptboxCost.AptboxCostCalculationType calculationType;
    private PayersTypeDialog.PayersType payersType;
    private AptboxCost.AptboxCostBalancingType balancingType;
    /**
     * Units chosen for SELECTED payers, filled by the chooser result or by a loaded cost. It is
     * kept when payers switch to ALL, but readCostFromForm then ignores it.
     */
    private ArrayList<Aptship> selectedAptships;
    /**
     * In create mode this is null until the server preview returns; once it is set, a further
     * submit goes to saveEditedCost instead of previewing again.
     */
    private AptboxCost cost;
    /**
     * True only when the intent carried a cost id; it sends submits to the share calculation and
     * the dialog's confirm to an update.
     */
    private boolean editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aptbox_add_cost);

        // -1 is the default for a missing extra, so an intent without a box id ends the activity
        // before any view is set up.
        aptboxId = getIntent().getIntExtra("EABID", -1);
        if (aptboxId == -1) {
            finish();
            return;
        }
        int costId = getIntent().getIntExtra("aptbox_cost_id", -1);

        setupToolbar();
        initViews();

        // loadCost only starts an asynchronous request, so editMode is already true by the time
        // its callback binds the server copy.
        if(costId != -1) {
            loadCost(costId);
            editMode = true;
        }
    }

    private void setupToolbar() {
        ((MyToolbar) findViewById(R.id.toolbar)).setTitle(getString(R.string.aptbox_add_cost_activity_title));
    }

    private void initViews() {
        titleEditText = findViewById(R.id.title_edit_text);
        costValueLayout = findViewById(R.id.lyt_cost_value);
        costValueEditText = findViewById(R.id.cost_value);
        calculationMethodTextView = findViewById(R.id.calculation_method_text_view);
        payersTextView = findViewById(R.id.payers_text_view);
        balancingTypeTextView = findViewById(R.id.balancing_type_text_view);
        tagTextView = findViewById(R.id.tag_edit_text);
        calculateButton = findViewById(R.id.calculate_btn);
        progressBar = findViewById(R.id.confirm_progress);

        // The three picker labels start in the hint colour; each set*Type method turns its label
        // black and clears its error once a value is chosen.
        TextStyler.getInstance().setTextColor(calculationMethodTextView,
                ContextCompat.getColor(getPayersContext(), R.color.hamyan_hint_text));
        TextStyler.getInstance().setTextColor(payersTextView,
                ContextCompat.getColor(getPayersContext(), R.color.hamyan_hint_text));
        TextStyler.getInstance().setTextColor(balancingTypeTextView,
                ContextCompat.getColor(getPayersContext(), R.color.hamyan_hint_text));

        // Two watchers are attached: AmountFormatWatcher handles the amount text, and the second
        // one only toggles the currency label and the hint.
        costValueEditText.addTextChangedListener(new AmountFormatWatcher(costValueEditText));
        costValueEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                View currency = findViewById(R.id.tv_currency);
                // Empty text hides the currency label and restores the hint. The first typed
                // character shows the label and clears the hint, and later characters change
                // nothing because the label is already visible.
                if (costValueEditText.getText().toString().length() == 0) {
                    currency.setVisibility(View.GONE);
                    costValueEditText.setHint(R.string.aptbox_add_cost_value_hint);
                } else if (costValueEditText.getText().toString().length() >= 1) {
                    if(currency.getVisibility() == View.GONE) {
                        currency.setVisibility(View.VISIBLE);
                        costValueEditText.setHint("");
                    }
                }
            }
        });

        // Tapping anywhere in the amount row focuses the field, puts the cursor after the last
        // character and opens the keyboard.
        costValueLayout.setOnClickListener(this::focusCostInput);
        costValueEditText.setOnClickListener(this::onCostValueClick);
        calculateButton.setOnClickListener(this::onCalculateButtonClick);
        calculationMethodTextView.setOnClickListener(this::onCalculationTypeClick);
        payersTextView.setOnClickListener(this::onPayersClick);
        balancingTypeTextView.setOnClickListener(this::onBalancingTypeClick);

        // The button shows and the spinner hides at start. The same pair is swapped while each
        // request is pending, so the gone button cannot send a second request.
        hideProgress();
    }

    private void onCostValueClick(View view) {
        // Moves the cursor to the end of the formatted amount whenever the field is tapped.
        costValueEditText.setSelection(costValueEditText.getText().length());
    }

    private void focusCostInput(View layout) {
        costValueEditText.requestFocus();
        costValueEditText.setSelection(costValueEditText.getText().length());
        KeyboardUtils.showKeyboard(costValueEditText);
    }

    private void onCalculateButtonClick(View view) {
        submitCost();
    }

    private void onCalculationTypeClick(View view) {
        showCalculationTypePicker();
    }

    private void loadCost(int costId) {
        // If the session already holds this cost, the cached copy fills the form immediately; the
        // server copy then replaces it when it arrives.
        cost = AppSession.getInstance().getAptbox(aptboxId).getCost(costId);

        if(cost != null) {
            bindCostToViews();
        }

        showProgress();
        AptboxApi.getCost(aptboxId, costId, new ApiCallback.ResponseCallback<AptboxCost>() {
            @Override
            public void onSuccess(AptboxCost response) {
                hideProgress();
                cost = response;
                bindCostToViews();
            }

            @Override
            public void onError(Throwable error, int statusCode) {
                super.onError(error, statusCode);
                hideProgress();
                // On failure only a toast with the error message appears; the form keeps the
                // cached values if there were any.
                AppUtils.showSuccessToast(getPayersContext(), error.getMessage());
            }
        });
    }

    private long getCostValue() {
        // Removes the currency name text and converts the rest with
        // PersianTextHelper.toDigitsLong. Text that is empty after removal, such as a field
        // holding only the currency name, yields 0, which validateForm reports as a missing
        // amount.
        String amount = costValueEditText.getText().toString()
                .replace(getString(R.string.currency_edit_text_name), "");
        if (amount.length() == 0) return 0;
        return PersianTextHelper.toDigitsLong(amount);
    }

    private void bindCostToViews() {
        // Fills every form field from cost and replaces selectedAptships with the cost's units.
        // Payers are set with false so that binding never opens the unit chooser.
        titleEditText.setText(cost.getTitle());
        costValueEditText.setText(String.valueOf(cost.getAmount()));
        tagTextView.setText(cost.getTag() != null ? String.valueOf(cost.getTag()) : "");
        setCalculationType(cost.getCalculationType());
        setPayersType(cost.isForAll() ? PayersTypeDialog.PayersType.ALL : PayersTypeDialog.PayersType.SELECTED, false);
        setBalancingType(cost.getBalancingType());
        selectedAptships = cost.getAptships();
    }

    public void setCalculationType(AptboxCost.AptboxCostCalculationType selectedType) {
        // Clears any validation error and turns the label black. RESIDENT_COUNT and AREA get the
        // first two labels, and any other value, including null, gets the third.
        calculationType = selectedType;
        calculationMethodTextView.setError(null);
        calculationMethodTextView.setTextColor(Color.BLACK);

        if (calculationType == AptboxCost.AptboxCostCalculationType.RESIDENT_COUNT) {
            calculationMethodTextView.setText(getString(R.string.aptbox_cost_calculation_type_picker_type1));
        } else if (calculationType == AptboxCost.AptboxCostCalculationType.AREA) {
            calculationMethodTextView.setText(getString(R.string.aptbox_cost_calculation_type_picker_type2));
        } else {
            calculationMethodTextView.setText(getString(R.string.aptbox_cost_calculation_type_picker_type3));
        }
    }

    private void onPayersClick(View view) {
        showPayersPicker();
    }

    public void setPayersType(PayersTypeDialog.PayersType selectedType, boolean selectApartments) {
        // selectApartments is true only when the payers picker confirms. For SELECTED it then
        // opens the unit chooser with the ids of the units already selected (an empty list if
        // none), and the choice comes back through onActivityResult.
        payersType = selectedType;
        payersTextView.setError(null);
        payersTextView.setTextColor(Color.BLACK);

        if (payersType == PayersTypeDialog.PayersType.ALL) {
            payersTextView.setText(getString(R.string.aptbox_cost_payers_type_picker_type1));
        } else {
            payersTextView.setText(getString(R.string.aptbox_cost_payers_type_picker_type2));
            if(selectApartments) {
                ArrayList<Integer> selectedIds = new ArrayList<>();
                if(selectedAptships != null)
                    for(Aptship selectedApt : selectedAptships) {
                        selectedIds.add(selectedApt.getId());
                    }
                AptboxNavigator.openAptshipChooser(getPayersContext(), aptboxId, selectedIds);
            }
        }
    }

    private void onBalancingTypeClick(View view) {
        showBalancingTypePicker();
    }

    public void setBalancingType(AptboxCost.AptboxCostBalancingType costType) {
        // CHARGING gets the first label; any other value, including null, gets the second.
        balancingType = costType;
        balancingTypeTextView.setError(null);
        balancingTypeTextView.setTextColor(Color.BLACK);

        if (balancingType == AptboxCost.AptboxCostBalancingType.CHARGING) {
            balancingTypeTextView.setText(getString(R.string.aptbox_cost_balancing_type_picker_type1));
        } else {
            balancingTypeTextView.setText(getString(R.string.aptbox_cost_balancing_type_picker_type2));
        }
    }

    private void submitCost() {
        if(validateForm()) {
            return;
        }

        // Edit mode always recalculates shares first. In create mode a null cost means no preview
        // yet; a set cost means a preview came back but its dialog was closed without confirming,
        // so the form is sent as an update of that cost's id.
        if(editMode) fetchCalculatedShares();
        else if(cost == null) {
            fetchNewCost();
        } else {
            saveEditedCost();
        }
    }

    // Returns true when the form has an error.
    private boolean validateForm() {
        // Every check runs instead of stopping at the first, so all faulty fields show their
        // errors together; the focus goes to the first faulty text field in form order.
        boolean hasError = false;

        if (titleEditText.getText().toString().length() == 0) {
            TextStyler.getInstance().setErrorText(titleEditText,
                    getString(R.string.aptbox_add_cost_error_no_title));
            titleEditText.requestFocus();
            hasError =  true;
        }

        // The amount must lie between 5000 and 5000000000000000000 inclusive. For example, 0 or
        // empty text gives the missing-value error, and 3000 gives the too-small error naming 5000
        // with commas.
        if(getCostValue() <= 0) {
            TextStyler.getInstance().setErrorText(costValueEditText,
                    getString(R.string.aptbox_add_cost_error_no_value));
            if (!hasError) costValueEditText.requestFocus();
            hasError =  true;
        } else if (getCostValue() < 5000) {
            costValueEditText.requestFocus();
            TextStyler.getInstance().setErrorText(costValueEditText,
                    String.format(getString(R.string.pay_activity_small_error), NumberFormatUtils.formatWithCommas(5000)));
            if (!hasError) costValueEditText.requestFocus();
            hasError =  true;
        } else if (getCostValue() > 5000000000000000000L) {
            TextStyler.getInstance().setErrorText(costValueEditText,
                    String.format(getString(R.string.pay_activity_big_error), NumberFormatUtils.formatWithCommas(5000000000000000000L)));
            if (!hasError) costValueEditText.requestFocus();
            hasError =  true;
        }

        if(calculationType == null) {
            TextStyler.getInstance().setErrorText(calculationMethodTextView, getString(R.string.aptbox_add_cost_error_no_type));
            hasError = true;
        }

        if(payersType == null) {
            TextStyler.getInstance().setErrorText(payersTextView, getString(R.string.aptbox_add_cost_error_no_payers));
            hasError = true;
        }

        // The unit selection has no field of its own to carry an error, so this case is reported
        // with a toast.
        if(payersType == PayersTypeDialog.PayersType.SELECTED && (selectedAptships == null ||
                selectedAptships.size() == 0)) {
            AppUtils.showSuccessToast(getPayersContext(), getString(R.string.aptbox_add_cost_error_no_selected_aptship));
            hasError = true;
        }

        if(balancingType == null) {
            TextStyler.getInstance().setErrorText(balancingTypeTextView, getString(R.string.aptbox_add_cost_error_no_how_to_add));
            hasError = true;
        }

        return hasError;
    }

    private void fetchNewCost() {
        // The server's preview response, not the form copy, is passed to the confirmation dialog
        // and becomes cost; confirming it later uses that response's id.
        AptboxCost aptboxCost = readCostFromForm();

        showProgress();

        AptboxApi.previewCost(aptboxId, aptboxCost, new ApiCallback.ResponseCallback<AptboxCost>() {
            @Override
            public void onSuccess(AptboxCost response) {
                hideProgress();
                showCostConfirmation(response);
            }

            @Override
            public void onError(Throwable error, int statusCode) {
                super.onError(error, statusCode);
                hideProgress();
                handleError(error, statusCode);
            }
        });
    }

    private void fetchCalculatedShares() {
        // The server returns only the share list, which is attached to the form-built cost. In
        // edit mode the id from the intent is added so that the later update targets the cost
        // being edited.
        AptboxCost aptboxCost = readCostFromForm();

        showProgress();

        AptboxApi.calculateShares(aptboxId, aptboxCost, new ApiCallback.ResponseCallback<ArrayList<AptshipItem>>() {
            @Override
            public void onSuccess(ArrayList<AptshipItem> response) {
                hideProgress();
                aptboxCost.setShares(response);
                if(editMode) aptboxCost.setId(getIntent().getIntExtra("aptbox_cost_id", -1));
                showCostConfirmation(aptboxCost);
            }

            @Override
            public void onError(Throwable error, int statusCode) {
                super.onError(error, statusCode);
                hideProgress();
                handleError(error, statusCode);
            }
        });
    }

    private void saveEditedCost() {
        AptboxCost aptboxCost = readCostFromForm();
        // Needs cost to be set: in edit mode showCostConfirmation has set it before the dialog can
        // call here. On success, edit mode closes the screen, while a create-mode resubmit shows
        // the returned cost in the dialog again.
        aptboxCost.setId(cost.getId());
        showProgress();
        AptboxApi.updateCost(aptboxId, aptboxCost, new ApiCallback.ResponseCallback<AptboxCost>() {
            @Override
            public void onSuccess(AptboxCost response) {
                hideProgress();
                if(editMode) finishWithBoxOperation();
                else showCostConfirmation(response);
            }

            @Override
            public void onError(Throwable error, int statusCode) {
                super.onError(error, statusCode);
                hideProgress();
                handleError(error, statusCode);
            }
        });
    }

    private void finishWithBoxOperation() {
        // Records a BoxOperation for this box in the preferences before returning RESULT_OK to the
        // caller.
        DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(AppSession.getInstance().getAptbox(aptboxId)));
        setResult(RESULT_OK);
        finish();
    }

    private void showCostConfirmation(AptboxCost aptboxCost) {
        // Replaces cost and rebinds the form, so later submits and the update read exactly what
        // the dialog shows; the confirm listener is attached after the dialog is shown.
        this.cost = aptboxCost;
        bindCostToViews();
        CostSaveDialog dialog =
                new CostSaveDialog(getPayersContext(), AppSession.getInstance().getAptbox(aptboxId), aptboxCost);

        dialog.show();
        dialog.setOnConfirmListener(v -> onCostSaveClicked(dialog, v));
    }

    private void onCostSaveClicked(CostSaveDialog dialog, View view) {
        // In create mode the previewed cost is confirmed through deleteCost; in edit mode an
        // update is sent. The dialog is dismissed as soon as the request starts, without waiting
        // for its answer.
        if(editMode) saveEditedCost();
        else deleteCost();
        dialog.dismiss();
    }

    private void deleteCost() {
        // Sends confirmCost with the id of the previewed cost. Only success closes the screen; a
        // failure leaves a toast and the form as it was.
        showProgress();

        AptboxApi.confirmCost(aptboxId, cost.getId(), new ApiCallback.ResponseCallback<AptboxCost>() {
            @Override
            public void onSuccess(AptboxCost response) {
                hideProgress();
                finishWithBoxOperation();
            }

            @Override
            public void onError(Throwable error, int statusCode) {
                super.onError(error, statusCode);
                hideProgress();
                AppUtils.showSuccessToast(getPayersContext(), error.getMessage());
            }
        });
    }

    private AptboxCost readCostFromForm() {
        AptboxCost aptboxCost;
        // For ALL the unit list is null. Otherwise selectedAptships must be non-null, or the loop
        // throws a NullPointerException, which is why this runs only after validateForm.
        boolean availableForAll = payersType == PayersTypeDialog.PayersType.ALL;
        ArrayList<Integer> ids = null;

        if(!availableForAll) {
            ids = new ArrayList<>();
            for(Aptship ship : selectedAptships) {
                ids.add(ship.getId());
            }
        }

        aptboxCost = new AptboxCost(
                titleEditText.getText().toString(),
                getCostValue(),
                balancingType.getValue(),
                tagTextView.getText().toString(),
                calculationType.getValue(),
                availableForAll,
                ids
        );

        return aptboxCost;
    }

    // The server reports the units whose data does not fit the chosen calculation type.
    private void handleError(Throwable error, int statusCode) {
        // This is a substring test, so an error whose message contains the marker must carry a
        // JSON object with an "aptships" array; each element is mapped to an Aptship through
        // JsonHelper.
        if(error.getMessage().contains("invalid aptships")) {
            JsonObject errorObject = JsonParser.parseString(error.getMessage())
                    .getAsJsonObject();
            JsonArray invalidAptships = errorObject.getAsJsonArray("aptships");
            ArrayList<Aptship> aptships = new ArrayList<>();
            for(JsonElement aptshipElement : invalidAptships) {
                aptships.add((Aptship) JsonHelper.getInstance().fromJson(aptshipElement, Aptship.class));
            }

            // The unit names are joined behind one prefix: with units A, B and C the text is the
            // multi-unit prefix, then A, B and C separated by the comma separator; a single unit
            // gets the other prefix and its name. Any other calculation type shows nothing.
            if(calculationType == AptboxCost.AptboxCostCalculationType.AREA) {
                StringBuilder aptohApts = new StringBuilder();
                for(Aptship aptship : aptships) {
                    if(aptohApts.length() == 0) {
                        if(aptships.size() > 1)
                            aptohApts.append("واحدهای ");
                        else
                            aptohApts.append("واحد ");
                    } else aptohApts.append("، ");

                    aptohApts.append(aptship.getName());
                }

                MessageDialog errorDialog = new MessageDialog(getPayersContext());
                errorDialog.show();
                errorDialog.setMessage(getString(R.string.aptbox_add_cost_error_following_have_wrong_unit_area)
                        + "\n" + aptohApts);
                errorDialog.setMessageColor(ContextCompat.getColor(getPayersContext(), R.color.hamyan_red));
                errorDialog.setButtonText(PersianTextHelper.createColorSpan(getString(R.string.add_dialog_back), Color.WHITE));
            } else if(calculationType == AptboxCost.AptboxCostCalculationType.RESIDENT_COUNT) {
                StringBuilder aptohApts = new StringBuilder();
                for(Aptship aptship : aptships) {
                    if(aptohApts.length() == 0) {
                        if(aptships.size() > 1)
                            aptohApts.append("واحدهای ");
                        else
                            aptohApts.append("واحد ");
                    } else aptohApts.append("، ");

                    aptohApts.append(aptship.getName());
                }

                MessageDialog errorDialog = new MessageDialog(getPayersContext());
                errorDialog.show();
                errorDialog.setMessage(getString(R.string.aptbox_add_cost_error_following_have_wrong_unit_resident_count)
                        + "\n" + aptohApts);
                errorDialog.setMessageColor(ContextCompat.getColor(getPayersContext(), R.color.hamyan_red));
                errorDialog.setButtonText(PersianTextHelper.createColorSpan(getString(R.string.add_dialog_back), Color.WHITE));
            }
        } else AppUtils.showSuccessToast(getPayersContext(), statusCode + "\n" + error.getMessage());
    }

    private void showCalculationTypePicker() {
        // Each picker follows the same pattern: show it, preselect the current choice if any, and
        // accept a confirm only when the dialog has a selection; otherwise the dialog stays open.
        CalculationTypeDialog dialog = new CalculationTypeDialog(getPayersContext());
        dialog.show();

        if(calculationType != null)
            dialog.setSelectedType(calculationType);

        dialog.setOnConfirmListener(view -> onCalculationTypeChosen(dialog, view));
    }

    private void onCalculationTypeChosen(CalculationTypeDialog dialog, View v) {
        if (dialog.getSelectedType() != null) {
            dialog.dismiss();
            setCalculationType(dialog.getSelectedType());
        }
    }

    private void showPayersPicker() {
        PayersTypeDialog dialog = new PayersTypeDialog(getPayersContext());
        dialog.show();

        if(payersType != null)
            dialog.setSelectedType(payersType);

        dialog.setOnConfirmListener(view -> onPayersTypeChosen(dialog, view));
    }

    private void onPayersTypeChosen(PayersTypeDialog dialog, View v) {
        if (dialog.getSelectedType() != null) {
            dialog.dismiss();
            // Passing true makes a SELECTED choice open the unit chooser at once.
            setPayersType(dialog.getSelectedType(), true);
        }
    }

    private void showBalancingTypePicker() {
        BalancingTypeDialog dialog = new BalancingTypeDialog(getPayersContext());
        dialog.show();

        if(balancingType != null)
            dialog.setSelectedType(balancingType);

        dialog.setOnConfirmListener(v -> onBalancingTypeChosen(dialog, v));
    }

    private void onBalancingTypeChosen(BalancingTypeDialog dialog, View v) {
        if (dialog.getSelectedType() != null) {
            dialog.dismiss();
            setBalancingType(dialog.getSelectedType());
        }
    }

    private void showProgress() {
        // The button and the spinner swap places, so the screen shows only one of them at a time.
        calculateButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        calculateButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a chooser result with request code 10047 and RESULT_OK is handled; a cancelled
        // chooser keeps the previous selection.
        if(requestCode == 10047 && resultCode == RESULT_OK) {
            selectedAptships = (ArrayList<Aptship>) data.getSerializableExtra("aptships");
            validateSelectedUnits();
        }
    }

    private void validateSelectedUnits() {
        // Runs only after the chooser returns. An empty selection gives a toast; otherwise, for
        // AREA or RESIDENT_COUNT, units with zero area or zero residents are listed in a dialog.
        // The same prefix is used whatever the count, and the selection is kept either way.
        if(payersType == PayersTypeDialog.PayersType.SELECTED && (selectedAptships == null ||
                selectedAptships.size() == 0)) {
            AppUtils.showSuccessToast(getPayersContext(), getString(R.string.aptbox_add_cost_error_no_selected_aptship));
            return;
        }

        if(calculationType == AptboxCost.AptboxCostCalculationType.AREA) {
            StringBuilder aptohApts = new StringBuilder();
            boolean error = false;

            // A unit is flagged here only when its area is exactly 0; with two such units X and Y
            // the message ends with the prefix, X, the separator and Y.
            for(Aptship aptship : selectedAptships) {
                if(aptship.getUnitArea() == 0) {
                    error = true;
                    if(aptohApts.length() == 0) {
                        aptohApts.append("واحد ");
                    } else aptohApts.append("، ");

                    aptohApts.append(aptship.getName());
                }
            }

            if(error) {
                MessageDialog errorDialog = new MessageDialog(getPayersContext());
                errorDialog.show();
                errorDialog.setMessage(getString(R.string.aptbox_add_cost_error_following_have_wrong_unit_area)
                        + "\n" + aptohApts);
                errorDialog.setMessageColor(ContextCompat.getColor(getPayersContext(), R.color.hamyan_red));
                errorDialog.setButtonText(PersianTextHelper.createColorSpan(getString(R.string.add_dialog_back), Color.WHITE));
            }
        } else if(calculationType == AptboxCost.AptboxCostCalculationType.RESIDENT_COUNT) {
            StringBuilder aptohApts = new StringBuilder();
            boolean error = false;

            for(Aptship aptship : selectedAptships) {
                // Same scan as the area case, but a unit is flagged when its resident count is 0.
                if(aptship.getResidentCount() == 0) {
                    error = true;
                    if(aptohApts.length() == 0) {
                        aptohApts.append("واحد ");
                    } else aptohApts.append("، ");

                    aptohApts.append(aptship.getName());
                }
            }

            if(error) {
                MessageDialog errorDialog = new MessageDialog(getPayersContext());
                errorDialog.show();
                errorDialog.setMessage(getString(R.string.aptbox_add_cost_error_following_have_wrong_unit_resident_count)
                        + "\n" + aptohApts);
                errorDialog.setMessageColor(ContextCompat.getColor(getPayersContext(), R.color.hamyan_red));
                errorDialog.setButtonText(PersianTextHelper.createColorSpan(getString(R.string.add_dialog_back), Color.WHITE));
            }
        }
    }
}
