/*
 * Holds typed references to a list screen's views: a button, root layout, card, RecyclerView,
 * swipe refresh layout, toolbar and three text views. Subclasses resolve the views and pass them
 * in constructor order. The constructor forwards obj, view and i to ViewDataBinding and stores
 * each view in its public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class BaseListBinding extends ViewDataBinding {

    /**
     * The mapping is by position: textView, textView2 and textView3 become emptyText, countText
     * and errorText. Any subclass must keep their order.
     */
    protected BaseListBinding(Object obj, View view, int i, Button submitButtonView, ConstraintLayout constraintLayout, CardView cardView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, MyToolbar myToolbar, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        submitButton = submitButtonView;
        rootLayout = constraintLayout;
        this.cardView = cardView;
        listView = recyclerView;
        refreshLayout = swipeRefreshLayout;
        toolbar = myToolbar;
        emptyText = textView;
        countText = textView2;
        errorText = textView3;
    }

    public final Button submitButton;
    public final TextView emptyText;
    public final TextView countText;
    public final TextView errorText;
    public final ConstraintLayout rootLayout;
    public final CardView cardView;
    public final RecyclerView listView;
    public final SwipeRefreshLayout refreshLayout;
    public final MyToolbar toolbar;
}
