/*
 * Holds typed references to a progress bar, a RecyclerView and a custom toolbar for one list
 * layout. ProgressListBindingImpl casts them out of its bindings array and passes them through the
 * protected constructor, which registers root with ViewDataBinding first.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class ProgressListBinding3 extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final MyToolbar toolbar;

    protected ProgressListBinding3(
            @Nullable Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull ProgressBar progressBar,
            @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
            @NonNull MyToolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);

        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
