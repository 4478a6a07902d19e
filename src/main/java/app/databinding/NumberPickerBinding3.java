/*
 * Typed holder for a number picker layout: three buttons, an input field, rows, panels, columns,
 * the picker view and four labels. A concrete subclass builds every reference and passes them all
 * at once to the protected constructor. That constructor hands root and localFieldCount to
 * ViewDataBinding first and then fills each final field. The fields are never reassigned, so the
 * references stay the same for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.CustomNumberPicker;

public abstract class NumberPickerBinding3 extends ViewDataBinding {
    // fields
    @NonNull public final Button cancelButton;
    @NonNull public final Button okButton;
    @NonNull public final Button nextButton;
    @NonNull public final View separatorView;
    @NonNull public final EditText inputText;
    @NonNull public final LinearLayout firstRow;
    @NonNull public final LinearLayout secondRow;
    /**
     * Three RelativeLayout panels, each a separate field. One of them can be the same object as
     * the binding's root, depending on what the subclass passes.
     */
    @NonNull public final RelativeLayout topPanel;
    @NonNull public final RelativeLayout middlePanel;
    @NonNull public final RelativeLayout bottomPanel;
    @NonNull public final LinearLayout leftColumn;
    @NonNull public final LinearLayout rightColumn;
    @NonNull public final CustomNumberPicker numberPicker;
    @NonNull public final TextView firstLabel;
    @NonNull public final TextView secondLabel;
    @NonNull public final TextView thirdLabel;
    @NonNull public final TextView fourthLabel;

    /**
     * Arguments of the same type are told apart only by position, so a subclass must pass them in
     * exactly this order.
     */
    protected NumberPickerBinding3(@Nullable Object bindingComponent, @NonNull View root,
                                   int localFieldCount,
                                   @NonNull Button cancelButton,
                                   @NonNull Button okButton,
                                   @NonNull Button nextButton,
                                   @NonNull View separatorView,
                                   @NonNull EditText inputText,
                                   @NonNull LinearLayout firstRow,
                                   @NonNull LinearLayout secondRow,
                                   @NonNull RelativeLayout topPanel,
                                   @NonNull RelativeLayout middlePanel,
                                   @NonNull RelativeLayout bottomPanel,
                                   @NonNull LinearLayout leftColumn,
                                   @NonNull LinearLayout rightColumn,
                                   @NonNull CustomNumberPicker numberPicker,
                                   @NonNull TextView firstLabel,
                                   @NonNull TextView secondLabel,
                                   @NonNull TextView thirdLabel,
                                   @NonNull TextView fourthLabel) {
        // Runs before any field assignment, so the base class is already set up when the fields
        // are written.
        super(bindingComponent, root, localFieldCount);
        // fields
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.nextButton = nextButton;
        this.separatorView = separatorView;
        this.inputText = inputText;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.topPanel = topPanel;
        this.middlePanel = middlePanel;
        this.bottomPanel = bottomPanel;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.numberPicker = numberPicker;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }
}
