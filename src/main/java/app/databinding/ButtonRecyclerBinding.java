/*
 * Holds direct references to the views of a screen with a toolbar, a list, a loading bar and a
 * retry button, so callers reach them without lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class ButtonRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final Button       retryButton;
    @NonNull
    public final ProgressBar  loadingBar;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final MyToolbar            toolbar;

    /**
     * Subclasses locate the four views in the inflated layout and pass them here; the fields are
     * final, so these references stay fixed for the binding's lifetime.
     */
    protected ButtonRecyclerBinding(Object bindingComponent, View root, int localFieldCount
            , Button retryButton
            , ProgressBar loadingBar
            , RecyclerView itemList
            , MyToolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);

        this.retryButton = retryButton;
        this.loadingBar = loadingBar;
        this.itemList = itemList;
        this.toolbar = toolbar;
    }
}
