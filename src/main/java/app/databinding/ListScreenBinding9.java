/*
 * Abstract binding that exposes nine views of a list screen as public final fields: a RecyclerView
 * inside a SwipeRefreshLayout, title and button texts, two icons, an empty-state Group and two
 * ConstraintLayouts. The constructor only stores what it receives. Subclasses decide which view
 * fills each slot, and they may pass null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ListScreenBinding9 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final Group emptyLayout;
    public final ImageView addButtonIcon;
    public final ImageView loadingIcon;
    public final RecyclerView accountList;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView addButtonText;
    public final TextView titleText;
    /**
     * ListScreenBindingImpl3 passes null for this argument, so code reading it through that class
     * needs a null check.
     */
    public final ConstraintLayout addButton;

    protected ListScreenBinding9(
            Object obj,
            View view,
            int localFieldCount,
            ConstraintLayout constraintLayout,
            Group group,
            ImageView imageView,
            ImageView imageView2,
            RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefreshLayout,
            TextView textView,
            TextView textView2,
            ConstraintLayout addButton
    ) {
        // The two ImageViews arrive as addButtonIcon then loadingIcon, and the two TextViews as
        // addButtonText then titleText. Swapping either pair changes which view each field holds,
        // without any error.
        super(obj, view, localFieldCount);
        this.rootLayout = constraintLayout;
        this.emptyLayout = group;
        this.addButtonIcon = imageView;
        this.loadingIcon = imageView2;
        this.accountList = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
        this.addButtonText = textView;
        this.titleText = textView2;
        this.addButton = addButton;
    }
}
