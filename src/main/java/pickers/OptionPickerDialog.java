/*
 * Base for the fixed-option pickers. onCreate adds one radio button per label, in order, and each
 * checked button writes its value into selected. showSelection maps selected back onto the
 * buttons, so a value set before the dialog is shown still appears checked. selected is a plain
 * field, so the choice outlives dismissal.
 */
package pickers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.dialog.BaseDialog;

import ir.brireto.cashbox.R;

/**
 * A dialog that offers a few options as radio buttons and a confirm button. The options are fixed
 * by the subclass; the selection may be set before or after the dialog is shown, and survives
 * dismissing it.
 */
public abstract class OptionPickerDialog<T> extends BaseDialog {

    private final String title;
    private final String[] labels;
    /**
     * values[i] pairs with labels[i]; values must be at least as long as labels, or onCreate goes
     * out of bounds.
     */
    private final T[] values;
    /**
     * Null means no choice yet.
     */
    private T selected;
    private View.OnClickListener onConfirmListener;
    private RadioGroup group;
    private Button confirmButton;

    protected OptionPickerDialog(Context context, String title, String[] labels, T[] values) {
        super(context);
        this.title = title;
        this.labels = labels;
        this.values = values;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_option_picker);
        ((TextView) findViewById(R.id.tv_picker_title)).setText(title);
        group = findViewById(R.id.rg_picker_options);
        confirmButton = findViewById(R.id.btn_picker_confirm);
        for (int i = 0; i < labels.length; i++) {
            RadioButton button = new RadioButton(getContext());
            // Each button needs its own id for the RadioGroup to keep only one checked.
            button.setId(View.generateViewId());
            button.setText(labels[i]);
            final T value = values[i];
            // Only a check writes selected; the unchecking of the previous button leaves it alone.
            button.setOnCheckedChangeListener((b, checked) -> {
                if (checked)
                    selected = value;
            });
            group.addView(button);
        }
        // Restores a selection set before the dialog was created.
        showSelection();
        confirmButton.setOnClickListener(onConfirmListener);
    }

    private void showSelection() {
        if (group == null)
            return;
        // Child i is the button for values[i] because buttons are added in order; equals is called
        // on values[i], so entries must not be null.
        for (int i = 0; i < values.length; i++)
            if (values[i].equals(selected))
                ((RadioButton) group.getChildAt(i)).setChecked(true);
    }

    /** null clears the selection. */
    public void setSelectedType(T type) {
        selected = type;
        if (group != null) {
            // showSelection only ever checks a button, so clearing needs clearCheck.
            if (type == null)
                group.clearCheck();
            showSelection();
        }
    }

    public T getSelectedType() {
        return selected;
    }

    /**
     * Works before or after onCreate, like the cost dialog's setter.
     */
    public void setOnConfirmListener(View.OnClickListener listener) {
        onConfirmListener = listener;
        if (confirmButton != null)
            confirmButton.setOnClickListener(listener);
    }
}
