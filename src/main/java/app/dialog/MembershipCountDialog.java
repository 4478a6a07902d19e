/*
 * Lets the user pick a count from a NumberPicker mirrored by a text field, then routes the choice
 * either to a ShareGroupDialog payment flow or, in two screens, to a NumberInputDialog. onCreate
 * inflates the binding and calls setupListeners, which wires a watcher that maps the typed
 * one-based count onto the picker's zero-based index, plus a picker listener that writes index + 1
 * back. Callers can swap this for other index schemes through bindTextWatcher and the setup*Values
 * methods, then read the result with getValue or getDisplayedValue. Methods that touch binding
 * need onCreate to have run first; setMaxCount, setNote and setContact do not.
 */
package app.dialog;

import app.res.R;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import ir.brireto.cashbox.activities.cashbox.AddCashboxActivity;
import ir.brireto.cashbox.activities.cashbox.AddTransitionalStepOneActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecAddTransitionalLoanActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecIncomeActivity;
import ir.brireto.cashbox.models.Contact;
import ir.brireto.cashbox.models.cashbox.Cashbox;

import app.databinding.NumberPickerBinding3;

import app.cashbox.dialogs2.NumberInputDialog;
import app.cashbox.dialogs2.ShareGroupDialog;

public class MembershipCountDialog extends BaseDialog {
    /**
     * Passed to ShareGroupDialog only for an unsaved cashbox; stays 0 when the two-argument
     * constructor is used.
     */
    private long membershipStart;
    /**
     * Replaced on each openPaymentDialog call; updateProgress forwards activity results to the
     * latest one.
     */
    private ShareGroupDialog paymentDialog;
    private NumberInputDialog confirmDialog;

    private NumberPickerBinding3 binding;
    private Activity activity;
    private Cashbox cashbox;

    private Contact contact;

    private String note;

    /**
     * Kept in a field so that bindTextWatcher can detach this one-based watcher.
     */
    private TextWatcher amountWatcher;

    /**
     * Only written by setNoteWithFlag and read back by isFlagSet; the dialog itself does not act
     * on it.
     */
    private boolean isFlagSet = false;
    private boolean isSecondaryMode = false;
    /**
     * Chooses between firstRow with okButton and secondRow with nextButton. It is set only by
     * switchToAlternateMode, so that call must come before setButtonText, setOkListener or
     * clickPositive for them to target nextButton.
     */
    private boolean isAlternateMode;

    /**
     * Number of picker entries; setMaxCount must run before onCreate for setupPicker to use the
     * new size.
     */
    private int maxCount = 999;

    public MembershipCountDialog(Activity activity, Cashbox cashbox) {
        super(activity);
        this.activity = activity;
        this.cashbox = cashbox;
    }

    public MembershipCountDialog(Activity activity, Cashbox cashbox, long membershipStart) {
        super(activity);
        this.activity = activity;
        this.cashbox = cashbox;
        this.membershipStart = membershipStart;
    }

    /**
     * An unsaved cashbox passes the Cashbox object, count 0 and the given start. A saved one
     * passes only its id and the period's valid membership count, with start 0. Both callbacks end
     * by dismissing this dialog.
     */
    private void openPaymentDialog(Contact contact, long membershipStart) {
        // An id of -1 marks a cashbox that has not been saved yet
        if (cashbox.getId() == -1)
            paymentDialog = new ShareGroupDialog(activity, isAlternateMode, cashbox, 0, contact, membershipStart);
        else
            paymentDialog = new ShareGroupDialog(activity, isAlternateMode, cashbox.getId(), cashbox.getPeriod().getTotalValidMembershipCount(), contact, 0);

        paymentDialog.show();

        MembershipCountDialog that = this;

        paymentDialog.setSuccessCallback(() -> {
            // The host activity decides what follows a success: AddTransitionalStepOneActivity
            // refreshes its residue text, AddCashboxActivity reloads its fragment, and any other
            // activity returns RESULT_OK and finishes.
            if (activity instanceof AddTransitionalStepOneActivity)
                ((AddTransitionalStepOneActivity) activity).resetShareResidueText();
            else if (activity instanceof AddCashboxActivity) ((AddCashboxActivity) activity).reloadCashboxFragment();
            else{
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

            that.dismiss();
        });

        paymentDialog.setCloseCallback(that::dismiss);
    }

    private void setupListeners() {
        applyTitleColor();

        // Without a cashbox, the first label keeps the text from the layout.
        if (cashbox != null) binding.firstLabel.setText(String.format(getContext().getString(R.string.cashbox_membership_format), cashbox.getName()));

        amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is detached while it runs and reattached at the end, so changes made
                // during this callback cannot re-enter it.
                binding.inputText.removeTextChangedListener(this);

                // The text shows a one-based count, the picker uses zero-based indices
                if (binding.inputText.getText().length() > 0) {
                    // More digits than an int holds count past the picker's last index.
                    Integer value;
                    try {
                        value = Integer.parseInt(binding.inputText.getText().toString());
                    } catch (NumberFormatException e) {
                        // A failed parse becomes max + 1, which the subtraction below turns into
                        // the last index; with 999 entries, "99999999999" selects index 998.
                        value = binding.numberPicker.getMaxValue() + 1;
                    }

                    // Zero has no entry of its own and lands on index 0, the same as "1"; "5"
                    // moves the picker to index 4.
                    if (value == 0) binding.numberPicker.setValue(0);
                    else binding.numberPicker.setValue(value - 1);
                } else binding.numberPicker.setValue(binding.numberPicker.getMinValue());

                binding.inputText.addTextChangedListener(this);
            }
        };

        binding.inputText.addTextChangedListener(amountWatcher);

        MembershipCountDialog that = this;

        binding.numberPicker.setOnValueChangedListener((numberPicker, oldValue, newValue) -> {
            // Index 4 becomes the text "5"; that setText fires amountWatcher, which sets the
            // picker back to 4, so the two stay in step.
            binding.inputText.setText(String.valueOf(newValue + 1));
            // Keeps the cursor after the last digit so further typing appends.
            binding.inputText.setSelection(binding.inputText.getText().length());
        });

        // In the two zenmetec screens, this hides the note panel and shows a NumberInputDialog,
        // created once and reused. Elsewhere it opens the payment dialog with the current contact
        // and start.
        binding.middlePanel.setOnClickListener(v -> {
            if ((activity instanceof ZenmetecAddTransitionalLoanActivity) || (activity instanceof ZenmetecIncomeActivity)) {
                binding.bottomPanel.setVisibility(View.INVISIBLE);

                if (confirmDialog == null)
                    confirmDialog = new NumberInputDialog(that.activity, that);

                confirmDialog.show();

                if (activity instanceof ZenmetecIncomeActivity)
                    confirmDialog.setInputHint(getContext().getString(R.string.zenmetec_income_input_hint));
            }else
                that.openPaymentDialog(that.contact, this.membershipStart);
        });

        // Default cancel action; setCancelListener replaces it.
        binding.cancelButton.setOnClickListener(v -> that.dismiss());

        // Runs after the setCancelable(false) in onCreate and overrides it, so a back press can
        // cancel the dialog.
        this.setCancelable(true);

        setupPicker();
        // Must follow setupPicker so the range and labels exist; this sets index 0 and the text
        // "1", the first entry.
        setCurrentValue(1);
    }

    /**
     * Builds maxCount labels for indices 0 to maxCount-1, each showing index + 1; with 999, the
     * labels run from 1 to 999.
     */
    private void setupPicker() {
        String values[] = new String[maxCount];

        for (int i = 1; i <= maxCount; i++)
            values[i - 1] = String.format(getContext().getString(R.string.picker_item_format), i);

        binding.numberPicker.setDisplayedValues(values);
        binding.numberPicker.setMinValue(0);
        binding.numberPicker.setMaxValue(maxCount - 1);
        binding.numberPicker.setDividerColor(0xFF20AE4D);
    }

    private void applyTitleColor() {
        if (this.activity instanceof ZenmetecAddTransitionalLoanActivity) binding.secondLabel.setTextColor(this.activity.getResources().getColor(R.color.colorPrimary));
    }

    public void setButtonText(String text) {
        if (isAlternateMode) binding.nextButton.setText(text);
        else binding.okButton.setText(text);
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void setTexts() {
        binding.fourthLabel.setText(getContext().getString(R.string.membership_count_title));

        if (isAlternateMode) binding.nextButton.setText(getContext().getString(R.string.membership_count_ok));
        else binding.okButton.setText(getContext().getString(R.string.membership_count_ok));

        binding.cancelButton.setText(getContext().getString(R.string.membership_count_cancel));
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNoteWithFlag(String note, boolean flag) {
        this.isFlagSet = flag;
        this.note = note;
    }

    public void setMaxCount(int value) {
        maxCount = value;
    }

    public void setCancelListener(View.OnClickListener listener) {
        binding.cancelButton.setOnClickListener(listener);
    }

    public void setOkListener(View.OnClickListener listener) {
        if (isAlternateMode) binding.nextButton.setOnClickListener(listener);
        else binding.okButton.setOnClickListener(listener);
    }

    /**
     * Index 0 clicks the top panel and 1 the middle panel, which starts the payment or
     * number-input flow; any other index does nothing.
     */
    public void clickButton(int index) {
        if (index == 0) binding.topPanel.callOnClick();
        else if (index == 1) binding.middlePanel.callOnClick();
    }

    /**
     * Takes a one-based count: 3 sets index 2 and the text "3". The setText also fires the active
     * watcher, which under amountWatcher sets the same index again.
     */
    public void setCurrentValue(int value) {
        binding.numberPicker.setValue(value - 1);
        binding.inputText.setText(String.valueOf(value));
    }

    /**
     * Uses value as both the text and the index, which matches bindTextWatcher's identity mapping:
     * 3 gives index 3 and the text "3". Under amountWatcher, the setText first moves the picker to
     * 2, and the next line then overrides it.
     */
    public void setValueAndText(int value) {
        binding.inputText.setText(String.valueOf(value));
        binding.numberPicker.setValue(value);
    }

    public void setLabels() {
        binding.secondLabel.setText(activity.getString(R.string.membership_count_second_label));
        binding.thirdLabel.setText(activity.getString(R.string.membership_count_third_label));
    }

    public void hideTitle() {
        binding.fourthLabel.setVisibility(View.GONE);
    }

    public void setTitle(String text) {
        binding.fourthLabel.setText(text);
    }

    public void showNote() {
        binding.bottomPanel.setVisibility(View.VISIBLE);
    }

    public void switchToAlternateMode() {
        isAlternateMode = true;

        binding.secondRow.setVisibility(View.VISIBLE);
        binding.firstRow.setVisibility(View.GONE);
    }

    /**
     * Switches the text-to-picker mapping from one-based to identity, so the text holds the index
     * itself. The picker listener is replaced outright.
     */
    public void bindTextWatcher() {
        binding.inputText.removeTextChangedListener(amountWatcher);

        binding.inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                binding.inputText.removeTextChangedListener(this);

                if (binding.inputText.getText().length() > 0) {
                    Integer value;
                    try {
                        value = Integer.parseInt(binding.inputText.getText().toString());
                    } catch (NumberFormatException e) {
                        // Here a failed parse maps straight to the last index, with no offset.
                        value = binding.numberPicker.getMaxValue();
                    }

                    binding.numberPicker.setValue(value);
                } else binding.numberPicker.setValue(binding.numberPicker.getMinValue());

                binding.inputText.addTextChangedListener(this);
            }
        });

        // Index 7 now shows the text "7" rather than "8".
        binding.numberPicker.setOnValueChangedListener((numberPicker, oldValue, newValue) -> {
            binding.inputText.setText(String.valueOf(newValue));
            binding.inputText.setSelection(binding.inputText.getText().length());
        });
    }

    public void clickPositive() {
        if (isAlternateMode) binding.nextButton.performClick();
        else binding.okButton.performClick();
    }

    public String getNote() {
        return note;
    }

    public boolean isFlagSet() {
        return isFlagSet;
    }

    public int getPickerValue() {
        return binding.numberPicker.getValue();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (isSecondaryMode) activity.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.membership_count, null, false);

        setContentView(binding.getRoot());

        setCancelable(false);
        setupListeners();
    }

    /**
     * Converts the zero-based index back into the one-based count that setupPicker labels;
     * getValue and getPickerValue return the raw index.
     */
    public int getDisplayedValue() {
        return binding.numberPicker.getValue() + 1;
    }

    public int getValue() {
        return binding.numberPicker.getValue();
    }

    public void hideBadge() {
        binding.leftColumn.setVisibility(View.GONE);
    }

    /**
     * Relabels the same maxCount indices so that each shows the index itself, from 0 to
     * maxCount-1, which matches bindTextWatcher's identity mapping.
     */
    public void setupZeroBasedValues() {
        String values[] = new String[maxCount];

        for (int i = 0; i < maxCount; i++) {
            values[i] = String.format(getContext().getString(R.string.picker_zero_based_item_format), i);
        }

        binding.numberPicker.setDisplayedValues(values);
        binding.numberPicker.setMinValue(0);
        binding.numberPicker.setMaxValue(maxCount - 1);
        binding.numberPicker.setDividerColor(0xFF20AE4D);
    }

    public void setupMixedValues(String evenFormat, String oddFormat) {
        String values[] = new String[maxCount];

        // Even indices show whole steps, odd indices show half steps
        for (int i = 0; i < maxCount; i++) {
            // For even i, i / 2 is integer division, and the odd branch divides as float. With
            // maxCount 5, indices 0 to 4 get 0, 0.5, 1, 1.5 and 2. evenFormat must accept an
            // integer and oddFormat a floating value, or String.format throws.
            if (i % 2 == 0) values[i] = String.format(evenFormat, i / 2);
            else values[i] = String.format(oddFormat, (float) i / 2);
        }

        binding.numberPicker.setDisplayedValues(values);
        binding.numberPicker.setMinValue(0);
        binding.numberPicker.setMaxValue(maxCount - 1);
        binding.numberPicker.setDividerColor(0xFF20AE4D);
    }

    public void setupInclusiveValues() {
        // One entry longer than the other schemes, so the range includes maxCount itself: with
        // maxCount 3, indices 0 to 3 show 0, 1, 2 and 3.
        String values[] = new String[maxCount + 1];

        for (int i = 0; i <= maxCount; i++)
            values[i] = String.format(getContext().getString(R.string.picker_item_format), i);

        binding.numberPicker.setDisplayedValues(values);
        binding.numberPicker.setMinValue(0);
        binding.numberPicker.setMaxValue(maxCount);
        binding.numberPicker.setDividerColor(0xFF20AE4D);
    }

    public void hideSecondary() {
        binding.rightColumn.setVisibility(View.GONE);
    }

    /**
     * Does nothing until openPaymentDialog has created a payment dialog.
     */
    public void updateProgress(int requestCode, int resultCode) {
        if (paymentDialog != null) {
            paymentDialog.onActivityResult(requestCode, resultCode);
        }
    }
}
