/*
 * Bundles references to a screen with two lists, a loading indicator, an empty message and a total
 * text, split between a content area and a bottom panel.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DualRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout bottomPanel;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final RecyclerView accountList;
    @NonNull
    public final RecyclerView transactionList;
    @NonNull
    public final TextView  emptyText;
    @NonNull
    public final TextView totalAmountText;

    /**
     * Parameter names do not match the fields they fill: topPanel goes to contentLayout,
     * loadingBar to loadingView, primaryList to accountList, secondaryList to transactionList and
     * countText to totalAmountText, so a subclass must follow the parameter order, not the field
     * names.
     */
    protected DualRecyclerBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout topPanel
            , ConstraintLayout bottomPanel
            , ProgressBar loadingBar
            , RecyclerView primaryList
            , RecyclerView secondaryList
            , TextView emptyText
            , TextView countText
    ) {
        super(bindingComponent, root, localFieldCount);

        this.contentLayout = topPanel;
        this.bottomPanel = bottomPanel;
        this.loadingView = loadingBar;
        this.accountList = primaryList;
        this.transactionList = secondaryList;
        this.emptyText = emptyText;
        this.totalAmountText = countText;
    }
}
