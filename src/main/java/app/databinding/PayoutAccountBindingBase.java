/*
 * Exposes the sixteen views of a payout-account screen as public final fields, including
 * accountForm, which is typed as PayoutAccountFormBinding rather than a widget. A subclass calls
 * one of two constructors. The longer stores every argument under the same name. The shorter
 * forwards fourteen views and sets accountsRecycler and pickerContainer to null.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of its layout as public final fields, set once from the subclass constructor.
 * The parameter order follows the super call of PayoutAccountBinding.
 * The views after the first 14 are used by the screens only; the shorter constructor leaves them null.
 */
public abstract class PayoutAccountBindingBase extends ViewDataBinding {
    public final Button addAccountButton;
    public final ImageView addButton;
    public final ImageView confirmButton;
    /**
     * Typed as PayoutAccountFormBinding instead of a view class; it is stored like the other
     * fields and is not validated.
     */
    public final PayoutAccountFormBinding accountForm;
    public final View accountRow;
    public final ConstraintLayout searchContainer;
    public final ProgressBar payoutProgress;
    /**
     * accountList and accountsRecycler are both RecyclerView fields, but only accountList is
     * passed by both constructors; accountsRecycler is null when the shorter one is used.
     */
    public final RecyclerView accountList;
    public final TextView fundNameText;
    public final TextView helperText;
    public final TextView titleText;
    public final TextView payoutText4;
    public final View emptyView;
    public final View loadingView;
    public final RecyclerView accountsRecycler;
    public final LinearLayout pickerContainer;

    /**
     * Assigns the sixteen views one to one. With no checks, a null argument leaves that field null
     * for the life of the binding.
     */
    protected PayoutAccountBindingBase(Object bindingComponent, View root, int localFieldCount, Button addAccountButton, ImageView addButton, ImageView confirmButton, PayoutAccountFormBinding accountForm, View accountRow, ConstraintLayout searchContainer, ProgressBar payoutProgress, RecyclerView accountList, TextView fundNameText, TextView helperText, TextView titleText, TextView payoutText4, View emptyView, View loadingView, RecyclerView accountsRecycler, LinearLayout pickerContainer) {
        super(bindingComponent, root, localFieldCount);
        this.addAccountButton = addAccountButton;
        this.addButton = addButton;
        this.confirmButton = confirmButton;
        this.accountForm = accountForm;
        this.accountRow = accountRow;
        this.searchContainer = searchContainer;
        this.payoutProgress = payoutProgress;
        this.accountList = accountList;
        this.fundNameText = fundNameText;
        this.helperText = helperText;
        this.titleText = titleText;
        this.payoutText4 = payoutText4;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.accountsRecycler = accountsRecycler;
        this.pickerContainer = pickerContainer;
    }

    protected PayoutAccountBindingBase(Object bindingComponent, View root, int localFieldCount, Button addAccountButton, ImageView addButton, ImageView confirmButton, PayoutAccountFormBinding accountForm, View accountRow, ConstraintLayout searchContainer, ProgressBar payoutProgress, RecyclerView accountList, TextView fundNameText, TextView helperText, TextView titleText, TextView payoutText4, View emptyView, View loadingView) {
        // Casts the two nulls to RecyclerView and LinearLayout so the call resolves to the
        // sixteen-view constructor. Callers using this form must treat accountsRecycler and
        // pickerContainer as absent.
        this(bindingComponent, root, localFieldCount, addAccountButton, addButton, confirmButton, accountForm, accountRow, searchContainer, payoutProgress, accountList, fundNameText, helperText, titleText, payoutText4, emptyView, loadingView, (RecyclerView) null, (LinearLayout) null);
    }
}
