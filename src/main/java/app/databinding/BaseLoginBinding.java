/*
 * Binds a login-style layout. Thirteen views are passed to the protected constructor, and nine
 * more are found by id under the root: the amount views, progress, submit, the delayed check box,
 * and the cancel and close buttons. The static inflate methods create an instance by inflating the
 * layout registered as AppResources.LayoutIds.layout_login through ViewDataBinding and casting the
 * binding it returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import android.widget.CheckBox;
import android.widget.LinearLayout;

public abstract class BaseLoginBinding extends ViewDataBinding {
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ConstraintLayout formLayout;
    public final EditText inputField;
    public final ImageView logoView;
    public final ProgressBar progressBar;
    public final SwitchCompat toggleSwitch;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView helperText;
    public final TextView footerText;
    public final View dividerTop;
    public final View dividerBottom;
    public final EditText amountInput;
    public final ConstraintLayout amountLayout;
    public final TextView amountLabel;
    public final TextView amountError;
    public final ProgressBar progress;
    /**
     * submitButton and progress are lookups separate from the primaryButton and progressBar
     * parameters, and nothing here makes them the same views.
     */
    public final Button submitButton;
    public final CheckBox delayedCheckBox;
    public final Button cancelButton;
    public final Button closeButton;
    /**
     * Views are matched by position. titleText, subtitleText, helperText and footerText are four
     * TextViews in a row, and dividerTop and dividerBottom are two Views, so swaps among them
     * compile.
     */
    protected BaseLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button primaryButton,
            Button secondaryButton,
            ConstraintLayout formLayout,
            EditText inputField,
            ImageView logoView,
            ProgressBar progressBar,
            SwitchCompat toggleSwitch,
            TextView titleText,
            TextView subtitleText,
            TextView helperText,
            TextView footerText,
            View dividerTop,
            View dividerBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each lookup runs after super() and yields null when the layout lacks that id. A view of
        // another class under the id throws ClassCastException during construction.
        this.amountInput = _root.findViewById(ir.brireto.cashbox.R.id.amountInput);
        this.amountLayout = _root.findViewById(ir.brireto.cashbox.R.id.amountLayout);
        this.amountLabel = _root.findViewById(ir.brireto.cashbox.R.id.amountLabel);
        this.amountError = _root.findViewById(ir.brireto.cashbox.R.id.amountError);
        this.progress = _root.findViewById(ir.brireto.cashbox.R.id.progress);
        this.submitButton = _root.findViewById(ir.brireto.cashbox.R.id.submitButton);
        this.delayedCheckBox = _root.findViewById(ir.brireto.cashbox.R.id.delayedCheckBox);
        this.cancelButton = _root.findViewById(ir.brireto.cashbox.R.id.cancelButton);
        this.closeButton = _root.findViewById(ir.brireto.cashbox.R.id.closeButton);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.formLayout = formLayout;
        this.inputField = inputField;
        this.logoView = logoView;
        this.progressBar = progressBar;
        this.toggleSwitch = toggleSwitch;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.helperText = helperText;
        this.footerText = footerText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    /**
     * Calls DataBindingUtil.getDefaultComponent() first, then inflates with no component.
     */
    public static BaseLoginBinding inflate(LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * Inflates with no parent and attachToParent false, so the root is returned detached, and the
     * layout_ attributes on its root element have no parent from which to produce layout params.
     * The cast throws ClassCastException if the binding inflateInternal returns for that layout is
     * not a BaseLoginBinding.
     */
    public static BaseLoginBinding inflate(LayoutInflater inflater, Object component) {
        return ((BaseLoginBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.layout_login, null, false, component));
    }


}
