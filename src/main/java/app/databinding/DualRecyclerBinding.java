package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the two-list layout. It holds two panels, two RecyclerViews, a progress bar and two
 * text views, all non-null and final.
 */
public abstract class DualRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout topPanel;
    @NonNull
    public final ConstraintLayout bottomPanel;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final RecyclerView primaryList;
    @NonNull
    public final RecyclerView secondaryList;
    @NonNull
    public final TextView  emptyText;
    @NonNull
    public final TextView  countText;

    protected DualRecyclerBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout topPanel
            , ConstraintLayout bottomPanel
            , ProgressBar loadingBar
            , RecyclerView primaryList
            , RecyclerView secondaryList
            , TextView emptyText
            , TextView countText
    ) {
        // localFieldCount passes unchanged to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);

        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.loadingBar = loadingBar;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.emptyText = emptyText;
        this.countText = countText;
    }
}
