/*
 * A data-binding base that keeps references to the views of one inflated layout. A subclass passes
 * the binding component, the root view, a local field count and each view to a constructor. That
 * constructor hands the first three to ViewDataBinding and stores the views in final fields. The
 * second constructor forwards to the first with a null last button. Nothing assigns the fields
 * after construction, so each one keeps the same view for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import ir.brireto.cashbox.customViews.MyToolbar;

/**
 * Holds the views of its layout as public final fields, set once from the subclass constructor.
 * The parameter order follows the super call of ExpandableListBinding.
 * The views after the first 23 are used by the screens only; the shorter constructor leaves them null.
 */
public abstract class WithdrawalRequestDetailBinding extends ViewDataBinding {
    public final TextView amountText;
    public final TextView descriptionText;
    public final TextView errorText;
    public final TextView fundButton;
    public final Button closeButton;
    public final LinearLayout eventsLayout;
    public final LinearLayout payButton;
    public final LinearLayout requestsListButton;
    public final ProgressBar progressBar;
    public final ProgressBar contentLayout;
    public final NestedScrollView errorLayout;
    /**
     * MyToolbar is a custom view type, so a subclass must pass that exact type here rather than a
     * platform Toolbar.
     */
    public final MyToolbar toolbar;
    public final TextView memberNameText;
    public final TextView paidText;
    public final TextView remainingNoteText;
    public final TextView remainingText;
    public final TextView stateText;
    public final TextView managerOpenHint;
    public final TextView memberNameDivider;
    public final TextView memberOpenHint;
    public final TextView progressLayout;
    public final TextView detailText15;
    /**
     * Typed as a plain View, so any kind of view from the layout can be passed here.
     */
    public final View loadingView;
    public final Button errorActionButton;

    /**
     * The views are matched by position only. Many neighbours share the TextView type, so two
     * swapped arguments of the same type still compile and quietly bind the wrong views.
     */
    protected WithdrawalRequestDetailBinding(Object bindingComponent, View root, int localFieldCount, TextView amountText, TextView descriptionText, TextView errorText, TextView fundButton, Button closeButton, LinearLayout eventsLayout, LinearLayout payButton, LinearLayout requestsListButton, ProgressBar progressBar, ProgressBar contentLayout, NestedScrollView errorLayout, MyToolbar toolbar, TextView memberNameText, TextView paidText, TextView remainingNoteText, TextView remainingText, TextView stateText, TextView managerOpenHint, TextView memberNameDivider, TextView memberOpenHint, TextView progressLayout, TextView detailText15, View loadingView, Button errorActionButton) {
        // The superclass call must come first in Java. ViewDataBinding takes the root view and
        // localFieldCount there, and the views are stored only after it returns.
        super(bindingComponent, root, localFieldCount);
        this.amountText = amountText;
        this.descriptionText = descriptionText;
        this.errorText = errorText;
        this.fundButton = fundButton;
        this.closeButton = closeButton;
        this.eventsLayout = eventsLayout;
        this.payButton = payButton;
        this.requestsListButton = requestsListButton;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.errorLayout = errorLayout;
        this.toolbar = toolbar;
        this.memberNameText = memberNameText;
        this.paidText = paidText;
        this.remainingNoteText = remainingNoteText;
        this.remainingText = remainingText;
        this.stateText = stateText;
        this.managerOpenHint = managerOpenHint;
        this.memberNameDivider = memberNameDivider;
        this.memberOpenHint = memberOpenHint;
        this.progressLayout = progressLayout;
        this.detailText15 = detailText15;
        this.loadingView = loadingView;
        // errorActionButton is null when the shorter constructor was used, so code that reads it
        // must check for null before calling it.
        this.errorActionButton = errorActionButton;
    }

    /**
     * Takes one view fewer than the constructor above, ending at loadingView. Every field except
     * errorActionButton is set exactly as the longer constructor sets it.
     */
    protected WithdrawalRequestDetailBinding(Object bindingComponent, View root, int localFieldCount, TextView amountText, TextView descriptionText, TextView errorText, TextView fundButton, Button closeButton, LinearLayout eventsLayout, LinearLayout payButton, LinearLayout requestsListButton, ProgressBar progressBar, ProgressBar contentLayout, NestedScrollView errorLayout, MyToolbar toolbar, TextView memberNameText, TextView paidText, TextView remainingNoteText, TextView remainingText, TextView stateText, TextView managerOpenHint, TextView memberNameDivider, TextView memberOpenHint, TextView progressLayout, TextView detailText15, View loadingView) {
        // The explicit null fills the last parameter, so the fields are assigned in one place
        // rather than duplicated across both constructors.
        this(bindingComponent, root, localFieldCount, amountText, descriptionText, errorText, fundButton, closeButton, eventsLayout, payButton, requestsListButton, progressBar, contentLayout, errorLayout, toolbar, memberNameText, paidText, remainingNoteText, remainingText, stateText, managerOpenHint, memberNameDivider, memberOpenHint, progressLayout, detailText15, loadingView, (Button) null);
    }
}
