/*
 * Holds final references to the views of a checkout screen so callers reach them as typed fields
 * rather than looking them up. A concrete subclass resolves each view from the inflated hierarchy
 * and passes them to the protected constructor in a fixed parameter order. The constructor stores
 * each one once, so the fields never change afterwards. The views are accept and cancel buttons,
 * an agreement checkbox, header and list containers, a loading indicator, a recycler list, text
 * fields for amount, commodity, customer and date, a separator and two dividers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCheckoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnAccept;
    @NonNull
    public final android.widget.Button btnCancel;
    @NonNull
    public final android.widget.CheckBox chbAgree;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clHeader;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clList;
    @NonNull
    public final android.view.View ivSeparator;
    @NonNull
    public final android.widget.LinearLayout llWrapper;
    @NonNull
    public final android.widget.ProgressBar pbLoading;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCheckout;
    @NonNull
    public final android.widget.TextView txtAmount;
    @NonNull
    public final android.widget.TextView txtCommodity;
    @NonNull
    public final android.widget.TextView txtCustomer;
    @NonNull
    public final android.widget.TextView txtDate;
    @NonNull
    public final android.view.View vDivider1;
    @NonNull
    public final android.view.View vDivider2;

    /**
     * Arguments are matched to fields by position only. The two Buttons, the two
     * ConstraintLayouts, the four TextViews and the three plain Views can each be swapped at the
     * call site without a compile error, and would then land in the wrong fields.
     */
    protected AbstractCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button btnAccept
            , android.widget.Button btnCancel
            , android.widget.CheckBox chbAgree
            , androidx.constraintlayout.widget.ConstraintLayout clHeader
            , androidx.constraintlayout.widget.ConstraintLayout clList
            , android.view.View ivSeparator
            , android.widget.LinearLayout llWrapper
            , android.widget.ProgressBar pbLoading
            , androidx.recyclerview.widget.RecyclerView rvCheckout
            , android.widget.TextView txtAmount
            , android.widget.TextView txtCommodity
            , android.widget.TextView txtCustomer
            , android.widget.TextView txtDate
            , android.view.View vDivider1
            , android.view.View vDivider2
    ) {
        // Java requires the base setup to run first. The component, root and observed-field count
        // reach ViewDataBinding before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAccept = btnAccept;
        this.btnCancel = btnCancel;
        this.chbAgree = chbAgree;
        this.clHeader = clHeader;
        this.clList = clList;
        this.ivSeparator = ivSeparator;
        this.llWrapper = llWrapper;
        this.pbLoading = pbLoading;
        this.rvCheckout = rvCheckout;
        this.txtAmount = txtAmount;
        this.txtCommodity = txtCommodity;
        this.txtCustomer = txtCustomer;
        this.txtDate = txtDate;
        this.vDivider1 = vDivider1;
        this.vDivider2 = vDivider2;
    }
}
