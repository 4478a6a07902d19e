package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.CustomNumberPicker;

/**
 * Base binding for the number picker layout. It holds the views only.
 */
public abstract class NumberPickerBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final EditText valueInput;
    public final ConstraintLayout pickerLayout;
    public final CustomNumberPicker numberPicker;
    public final TextView labelText;
    public final View bottomDivider;
    public final View topDivider;

    /**
     * topDivider is the second parameter but bottomDivider is the last. Both are plain Views, so
     * passing them in the wrong order compiles and swaps the two dividers.
     */
    protected NumberPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Button confirmButton,View topDivider,EditText valueInput,
                                  ConstraintLayout pickerLayout, CustomNumberPicker numberPicker,
                                  TextView labelText,View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.valueInput = valueInput;
        this.pickerLayout = pickerLayout;
        this.numberPicker = numberPicker;
        this.labelText = labelText;
        this.bottomDivider = bottomDivider;
        this.topDivider = topDivider;
    }
}
