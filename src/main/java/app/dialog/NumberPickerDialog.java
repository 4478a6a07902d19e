/*
 * Lets the user pick an index either from a NumberPicker or by typing, keeping the two in step.
 * The text field shows the picker value plus one, and a typed number moves the picker to that
 * number minus one. Callers load labels with setValues, attach the confirm action and read the
 * chosen index with getValue. Everything uses the binding created in onCreate, so these setters
 * need the dialog to have been created.
 */
package app.dialog;

import app.res.LayoutIds;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding.NumberPickerBinding;

public abstract class NumberPickerDialog extends BaseDialog {

    private NumberPickerBinding binding;

    public NumberPickerDialog(Context context) {
        super(context);
    }

    private void setUp() {
        binding.valueInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher detaches itself while it moves the picker and reattaches afterwards,
                // so this handler's own updates cannot retrigger it.
                binding.valueInput.removeTextChangedListener(this);
                if (binding.valueInput.getText().length() > 0) {
                    // parseInt throws for text that is not a valid int, such as a number with more
                    // than ten digits.
                    int newValue = Integer.parseInt(binding.valueInput.getText().toString());
                    // Typed numbers are one-based: 3 selects index 2, while 0 is mapped to index 0
                    // instead of -1.
                    if (newValue == 0) {
                        binding.numberPicker.setValue(0);
                    } else {
                        binding.numberPicker.setValue(newValue - 1);
                    }
                } else {
                    // Clearing the field moves the picker back to its minimum.
                    binding.numberPicker.setValue(binding.numberPicker.getMinValue());
                }
                binding.valueInput.addTextChangedListener(this);
            }
        });
        binding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Index 2 shows "3"; the cursor is moved to the end of the new text.
            binding.valueInput.setText(String.valueOf(newVal + 1));
            binding.valueInput.setSelection(binding.valueInput.getText().length());
        });
        this.setCancelable(true);
        // Starts at index 0, so the field initially shows "1".
        this.setValue(0);
    }

    public int getValue() {
        return binding.numberPicker.getValue();
    }

    public void hideExtraView() {
        binding.pickerLayout.setVisibility(View.GONE);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        binding.confirmButton.setOnClickListener(listener);
    }

    /**
     * The field text is taken from the picker after the set, so it shows whatever value the picker
     * actually holds.
     */
    public void setValue(int value) {
        binding.numberPicker.setValue(value);
        binding.valueInput.setText(String.valueOf(binding.numberPicker.getValue() + 1));
    }

    public void setSpannableMessage(Spannable spannable) {
        binding.labelText.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    public void setMessage(String message) {
        binding.labelText.setText(message);
    }

    /**
     * Indices run from 0 to values.length - 1, one per label, which is the range getValue returns.
     */
    public void setValues(String[] values) {
        binding.numberPicker.setDisplayedValues(values);
        binding.numberPicker.setMinValue(0);
        binding.numberPicker.setMaxValue(values.length - 1);
        binding.numberPicker.setDividerColor(0xff20ae4d);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), LayoutIds.m2, null, false);
        setContentView(binding.getRoot());
        setUp();
    }
}
