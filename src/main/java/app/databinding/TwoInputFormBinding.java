/*
 * Holds the views of a two-input form: six passed in by a subclass constructor and five found by
 * id under the root. The inflate overloads create it detached from any parent, through
 * ViewDataBinding.inflateInternal with the two-input layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class TwoInputFormBinding extends ViewDataBinding {
    public final Button btnConfirm;

    public final Button btnSecondaryAction;

    public final EditText editPrimary;

    public final EditText editSecondary;

    public final TextView labelPrimary;

    public final TextView labelSecondary;
    public final EditText inputOne;
    public final EditText inputTwo;
    public final TextView labelOne;
    public final Button primaryButton;
    public final Button secondaryButton;

    /**
     * The lookups run after super and read _root. inputOne, inputTwo, labelOne, primaryButton and
     * secondaryButton stay null when the layout lacks those ids, and they are filled separately
     * from the argument-passed editPrimary, editSecondary and btnConfirm.
     */
    protected TwoInputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Button btnConfirm, Button btnSecondaryAction,
                                  EditText editPrimary, EditText editSecondary,
                                  TextView labelPrimary, TextView labelSecondary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputOne = _root.findViewById(ir.brireto.cashbox.R.id.inputOne);
        this.inputTwo = _root.findViewById(ir.brireto.cashbox.R.id.inputTwo);
        this.labelOne = _root.findViewById(ir.brireto.cashbox.R.id.labelOne);
        this.primaryButton = _root.findViewById(ir.brireto.cashbox.R.id.primaryButton);
        this.secondaryButton = _root.findViewById(ir.brireto.cashbox.R.id.secondaryButton);
        this.btnConfirm = btnConfirm;
        this.btnSecondaryAction = btnSecondaryAction;
        this.editPrimary = editPrimary;
        this.editSecondary = editSecondary;
        this.labelPrimary = labelPrimary;
        this.labelSecondary = labelSecondary;
    }

    /**
     * Delegates to the two-argument overload with a null binding component.
     */
    public static TwoInputFormBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static TwoInputFormBinding inflate(LayoutInflater inflater,
                                              Object component) {
        // The parent is null and attachToRoot is false, so the returned root is attached nowhere
        // and its own layout_ attributes have no parent to resolve against. It must be added to a
        // container before it can show.
        return (TwoInputFormBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.twoInputForm, null, false, component);
    }

}
