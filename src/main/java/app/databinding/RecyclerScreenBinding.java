/*
 * Abstract binding holder for a list screen with a toolbar, two recycler lists, progress
 * indicators and an empty-state group. Ten views arrive as constructor arguments in a fixed order.
 * Five others are resolved by resource ID under the root view and are null when those IDs are
 * absent. No inflate method is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.MyToolbar;
import android.widget.LinearLayout;

public abstract class RecyclerScreenBinding extends ViewDataBinding {

    public final Group emptyGroup;
    public final AppCompatImageView emptyImage;
    public final View headerView;
    public final ProgressBar progressBar;
    public final ProgressBar listProgress;
    public final RecyclerView secondRecycler;
    public final RecyclerView firstRecycler;
    public final TextView listTitle;
    public final TextView emptyText;
    public final MyToolbar toolbar;
    public final ProgressBar pagingBar;
    public final RecyclerView recyclerView;
    public final LinearLayout divider;
    public final RecyclerView contentList;
    public final ProgressBar loadingBar;

    /**
     * The first ProgressBar argument becomes progressBar and the second becomes listProgress. The
     * first RecyclerView becomes secondRecycler and the second becomes firstRecycler, so
     * subclasses must pass them in that crossed order.
     */
    protected RecyclerScreenBinding(Object obj, View view, int i, Group group, AppCompatImageView appCompatImageView, View view2, ProgressBar progressBar, ProgressBar progressBar2, RecyclerView recyclerView, RecyclerView recyclerView2, TextView textView, TextView textView2, MyToolbar myToolbar) {
        super(obj, view, i);
        this.pagingBar = view.findViewById(ir.brireto.cashbox.R.id.pagingBar);
        this.recyclerView = view.findViewById(ir.brireto.cashbox.R.id.recyclerView);
        this.divider = view.findViewById(ir.brireto.cashbox.R.id.divider);
        this.contentList = view.findViewById(ir.brireto.cashbox.R.id.contentList);
        this.loadingBar = view.findViewById(ir.brireto.cashbox.R.id.loadingBar);
        this.emptyGroup = group;
        this.emptyImage = appCompatImageView;
        this.headerView = view2;
        this.progressBar = progressBar;
        this.listProgress = progressBar2;
        this.secondRecycler = recyclerView;
        this.firstRecycler = recyclerView2;
        this.listTitle = textView;
        this.emptyText = textView2;
        this.toolbar = myToolbar;
    }
}
