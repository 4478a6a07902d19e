package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the list screen views: a swipe-to-refresh list plus an empty state made of a Group, an
 * icon and a text.
 */
public abstract class ListScreenBinding9 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final Group emptyGroup;
    public final ImageView emptyIcon;
    public final ImageView loadingIcon;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView emptyText;
    public final TextView titleText;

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
            TextView textView2
    ) {
        // The two ImageViews arrive as emptyIcon then loadingIcon, and the two TextViews as
        // emptyText then titleText. Swapping either pair changes which view each field holds,
        // without any error.
        super(obj, view, localFieldCount);
        this.rootLayout = constraintLayout;
        this.emptyGroup = group;
        this.emptyIcon = imageView;
        this.loadingIcon = imageView2;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.emptyText = textView;
        this.titleText = textView2;
    }
}
