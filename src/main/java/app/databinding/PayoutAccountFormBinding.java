/*
 * Holds typed references to the views of a payout account form. It has no inflate helpers and no
 * binding logic, only a constructor that a subclass calls with the located views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class PayoutAccountFormBinding extends ViewDataBinding {
    /**
     * All thirteen view fields are final and are set exactly once by the constructor.
     */
    public final RadioGroup accountTypeGroup;
    public final EditText amountInput;
    public final Button cancelButton;
    public final Button saveButton;
    public final LinearLayout footerLayout;
    public final LinearLayout formLayout;
    public final TextView hintText;
    public final ProgressBar loadingBar;
    public final TextView nameLabel;
    public final TextView numberLabel;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView statusText;

    /**
     * Parameters are positional and grouped by type: four Buttons, then an EditText, two
     * LinearLayouts, a ProgressBar, a RadioGroup and four TextViews. Callers must keep this order,
     * because neighbours of the same type can be swapped without a compile error.
     */
    protected PayoutAccountFormBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final Button primaryButton, final Button secondaryButton, final Button saveButton, final Button cancelButton, final EditText amountInput, final LinearLayout formLayout, final LinearLayout footerLayout, final ProgressBar loadingBar, final RadioGroup accountTypeGroup, final TextView nameLabel, final TextView numberLabel, final TextView statusText, final TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.amountInput = amountInput;
        this.formLayout = formLayout;
        this.footerLayout = footerLayout;
        this.loadingBar = loadingBar;
        this.accountTypeGroup = accountTypeGroup;
        this.nameLabel = nameLabel;
        this.numberLabel = numberLabel;
        this.statusText = statusText;
        this.hintText = hintText;
    }
}
