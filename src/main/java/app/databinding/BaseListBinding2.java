/*
 * Describes a list screen as an abstract binding. Seventeen views, from titleText to labelSix, are
 * passed in by a subclass. Twelve more are found by id under the root: the retry and empty-action
 * buttons, the error, loading, empty and summary containers, and six summary texts. Every field is
 * final and public, so the class is a fixed map from names to views with no behaviour of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.customViews.TypingDots;
import android.widget.Button;

public abstract class BaseListBinding2 extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout rootLayout;
    public final LinearLayout headerLayout;
    public final TypingDots typingDots;
    public final LinearLayout bottomLayout;
    public final LinearLayout progressLayout;
    public final LinearLayout errorLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final MyToolbar toolbar;
    /**
     * labelOne to labelSix are six TextView parameters in a row, stored in the order passed, so
     * swapping two of them compiles and silently exchanges the labels.
     */
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    /**
     * From retryButton on, the fields are id lookups rather than parameters, and each is null when
     * the layout lacks that id.
     */
    public final Button retryButton;
    public final Button emptyActionButton;
    /**
     * errorView and loadingView are looked up independently of the errorLayout and progressLayout
     * parameters, so this class does not make either pair refer to the same view.
     */
    public final LinearLayout errorView;
    public final LinearLayout loadingView;
    public final LinearLayout emptyView;
    public final LinearLayout summaryLayout;
    public final TextView outstandingAmountText;
    public final TextView countsText;
    public final TextView lifetimeAmountText;
    public final TextView overdueText;
    public final TextView meanDelayText;
    public final TextView onTimeRateText;
    /**
     * Parameter order is the contract with subclasses. A misplaced argument of a type that appears
     * only once, such as RecyclerView or the toolbar, fails to compile, while swapped TextView or
     * LinearLayout arguments compile and bind the wrong view.
     */
    protected BaseListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText,
            TextView subtitleText,
            ConstraintLayout rootLayout,
            LinearLayout headerLayout,
            TypingDots typingDots,
            LinearLayout bottomLayout,
            LinearLayout progressLayout,
            LinearLayout errorLayout,
            RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh,
            MyToolbar toolbar,
            TextView labelOne,
            TextView labelTwo,
            TextView labelThree,
            TextView labelFour,
            TextView labelFive,
            TextView labelSix) {
        super(_bindingComponent, _root, _localFieldCount);
        // Lookups run after super() and search _root and its descendants. A view of a different
        // class under one of these ids throws ClassCastException here, because the generic result
        // is assigned without a cast.
        this.retryButton = _root.findViewById(ir.brireto.cashbox.R.id.retryButton);
        this.emptyActionButton = _root.findViewById(ir.brireto.cashbox.R.id.emptyActionButton);
        this.errorView = _root.findViewById(ir.brireto.cashbox.R.id.errorView);
        this.loadingView = _root.findViewById(ir.brireto.cashbox.R.id.loadingView);
        this.emptyView = _root.findViewById(ir.brireto.cashbox.R.id.emptyView);
        this.summaryLayout = _root.findViewById(ir.brireto.cashbox.R.id.summaryLayout);
        this.outstandingAmountText = _root.findViewById(ir.brireto.cashbox.R.id.outstandingAmountText);
        this.countsText = _root.findViewById(ir.brireto.cashbox.R.id.countsText);
        this.lifetimeAmountText = _root.findViewById(ir.brireto.cashbox.R.id.lifetimeAmountText);
        this.overdueText = _root.findViewById(ir.brireto.cashbox.R.id.overdueText);
        this.meanDelayText = _root.findViewById(ir.brireto.cashbox.R.id.meanDelayText);
        this.onTimeRateText = _root.findViewById(ir.brireto.cashbox.R.id.onTimeRateText);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.typingDots = typingDots;
        this.bottomLayout = bottomLayout;
        this.progressLayout = progressLayout;
        this.errorLayout = errorLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
    }

}
