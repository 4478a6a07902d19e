/*
 * Exposes the views of a form screen through two groups of final fields. One group arrives as
 * constructor arguments that a subclass has already resolved. The other group is fetched from the
 * root view by id inside the constructor. The base setup runs first, then the id lookups, then the
 * passed views are stored, so both groups are fixed once the constructor returns. Fields in the
 * second group carry no @NonNull marker because a lookup yields null when the hierarchy has no
 * view with that id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import ir.brireto.cashbox.customViews.MyToolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractFormBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnAccept;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clHeader;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layBody;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layFooter;
    @NonNull
    public final android.widget.EditText txtInput;

    @NonNull
    public final android.widget.ProgressBar pbLoading;

    @NonNull
    public final android.widget.TextView txtCustomerCode;
    @NonNull
    public final android.widget.TextView txtDates;
    @NonNull
    public final ir.brireto.cashbox.customViews.MyToolbar tlbToolbar;
    @NonNull
    public final android.widget.TextView txtMoeinName;
    @NonNull
    public final android.widget.TextView txtInvoiceFactor;
    @NonNull
    public final android.widget.TextView txtInvoiceSend;
    @NonNull
    public final android.widget.TextView txtRolesFactor;
    @NonNull
    public final android.widget.TextView txtCustomerCodeTitle;
    @NonNull
    public final android.widget.TextView txtDatesTitle;
    @NonNull
    public final android.widget.TextView txtInvoiceFactorTitle;
    @NonNull
    public final android.widget.TextView txtRolesFactorTitle;
    @NonNull
    public final View vDivider;
    /**
     * Filled by findViewById on the root rather than by the subclass. Each may be null when the
     * inflated layout has no matching id, so callers should check before using them.
     */
    public final EditText inputField;
    public final ConstraintLayout headerLayout;
    public final TextView labelOne;
    public final TextView labelThree;
    public final ConstraintLayout footerLayout;
    public final TextView valueTwo;
    public final TextView valueOne;
    public final ProgressBar progressBar;
    public final Button actionButton;
    public final MyToolbar toolbar;
    public final TextView valueFour;
    public final TextView valueThree;
    public final TextView labelFour;

    /**
     * Subclasses must pass the views in exactly this order. The ten TextView parameters are
     * matched by position only, so an exchange between any two of them compiles fine but mislabels
     * the fields.
     */
    protected AbstractFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button btnAccept
            , androidx.constraintlayout.widget.ConstraintLayout clHeader
            , androidx.constraintlayout.widget.ConstraintLayout layBody
            , androidx.constraintlayout.widget.ConstraintLayout layFooter
            , android.widget.EditText txtInput
            , android.widget.ProgressBar pbLoading
            , android.widget.TextView txtCustomerCode
            , android.widget.TextView txtDates
            , ir.brireto.cashbox.customViews.MyToolbar tlbToolbar
            , android.widget.TextView txtMoeinName
            , android.widget.TextView txtInvoiceFactor
            , android.widget.TextView txtInvoiceSend
            , android.widget.TextView txtRolesFactor
            , android.widget.TextView txtCustomerCodeTitle
            , android.widget.TextView txtDatesTitle
            , android.widget.TextView txtInvoiceFactorTitle
            , android.widget.TextView txtRolesFactorTitle
            , View vDivider
    ) {
        // The base constructor must run before anything else. The lookups below then search the
        // same _root view that was handed to it.
        super(_bindingComponent, _root, _localFieldCount);
        // Each lookup searches _root and its descendants for a view with that id. The result is
        // cast to the field's type on assignment, so a view of another class under that id throws
        // ClassCastException here, while a missing id leaves the field null.
        this.inputField = _root.findViewById(ir.brireto.cashbox.R.id.inputField);
        this.headerLayout = _root.findViewById(ir.brireto.cashbox.R.id.headerLayout);
        this.labelOne = _root.findViewById(ir.brireto.cashbox.R.id.labelOne);
        this.labelThree = _root.findViewById(ir.brireto.cashbox.R.id.labelThree);
        this.footerLayout = _root.findViewById(ir.brireto.cashbox.R.id.footerLayout);
        this.valueTwo = _root.findViewById(ir.brireto.cashbox.R.id.valueTwo);
        this.valueOne = _root.findViewById(ir.brireto.cashbox.R.id.valueOne);
        this.progressBar = _root.findViewById(ir.brireto.cashbox.R.id.progressBar);
        this.actionButton = _root.findViewById(ir.brireto.cashbox.R.id.actionButton);
        this.toolbar = _root.findViewById(ir.brireto.cashbox.R.id.toolbar);
        this.valueFour = _root.findViewById(ir.brireto.cashbox.R.id.valueFour);
        this.valueThree = _root.findViewById(ir.brireto.cashbox.R.id.valueThree);
        this.labelFour = _root.findViewById(ir.brireto.cashbox.R.id.labelFour);
        // The subclass-supplied views are stored exactly as received. The @NonNull markers on
        // these fields hold only if the subclass passes non-null views, since nothing here checks
        // them.
        this.btnAccept = btnAccept;
        this.clHeader = clHeader;
        this.layBody = layBody;
        this.layFooter = layFooter;
        this.txtInput = txtInput;
        this.pbLoading = pbLoading;
        this.txtCustomerCode = txtCustomerCode;
        this.txtDates = txtDates;
        this.tlbToolbar = tlbToolbar;
        this.txtMoeinName = txtMoeinName;
        this.txtInvoiceFactor = txtInvoiceFactor;
        this.txtInvoiceSend = txtInvoiceSend;
        this.txtRolesFactor = txtRolesFactor;
        this.txtCustomerCodeTitle = txtCustomerCodeTitle;
        this.txtDatesTitle = txtDatesTitle;
        this.txtInvoiceFactorTitle = txtInvoiceFactorTitle;
        this.txtRolesFactorTitle = txtRolesFactorTitle;
        this.vDivider = vDivider;
    }
}
