/*
 * Holds final references to six views of a list screen with retry and refresh indicators, all
 * passed in by a subclass constructor and stored under their argument names.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RefreshListBinding extends ViewDataBinding {
    public final Button btnRetry;

    public final ConstraintLayout contentContainer;

    public final ProgressBar loading;

    public final ProgressBar progressBarRefresh;

    public final RecyclerView recyclerView;

    public final TextView txtStatus;

    /**
     * The first three arguments go to ViewDataBinding. Views are matched by position, so swapping
     * the two ProgressBar arguments in a subclass call would store loading and progressBarRefresh
     * in each other's field without any error.
     */
    protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 Button btnRetry, ConstraintLayout contentContainer,
                                 ProgressBar loading, ProgressBar progressBarRefresh,
                                 RecyclerView recyclerView, TextView txtStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRetry = btnRetry;
        this.contentContainer = contentContainer;
        this.loading = loading;
        this.progressBarRefresh = progressBarRefresh;
        this.recyclerView = recyclerView;
        this.txtStatus = txtStatus;
    }
}
