/*
 * Holds typed references to a list screen's views: an outer and an inner ConstraintLayout, a
 * search field and icon, a RecyclerView, a SwipeRefreshLayout, a custom toolbar and an empty-state
 * text. ListScreenBindingImpl2 resolves these from its bindings array and passes them to the
 * protected constructor. The constructor registers root with ViewDataBinding before storing each
 * one.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class ListScreenBinding7 extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    @NonNull
    public final MyToolbar toolbar;

    @NonNull
    public final TextView emptyText;

    /**
     * ListScreenBindingImpl2 passes bindings[0], the root view itself, as containerLayout. In that
     * class, containerLayout and getRoot() therefore refer to the same view.
     */
    protected ListScreenBinding7(@Nullable Object bindingComponent,
                                 @NonNull View root,
                                 int localFieldCount,
                                 @NonNull androidx.constraintlayout.widget.ConstraintLayout containerLayout,
                                 @NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout,
                                 @NonNull EditText searchInput,
                                 @NonNull ImageView searchIcon,
                                 @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
                                 @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
                                 @NonNull MyToolbar toolbar,
                                 @NonNull TextView emptyText) {
        super(bindingComponent, root, localFieldCount);

        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }
}
