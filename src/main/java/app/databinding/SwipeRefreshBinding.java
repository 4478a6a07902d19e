/*
 * Holds final references to a list screen's views: a ConstraintLayout root, a LinearLayout, a
 * MyToolbar, title and subtitle texts, a HorizontalScrollView, a RadioGroup with two RadioButtons,
 * a RecyclerView and a SwipeRefreshLayout. The class is abstract and only stores the views a
 * subclass constructor passes in; the base class gets the component, the root view and the field
 * count.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class SwipeRefreshBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final LinearLayout linearLayout;
    public final RadioButton radioButtonFirst;
    public final RadioButton radioButtonSecond;
    public final RecyclerView recyclerView;
    public final RadioGroup radioGroup;
    public final HorizontalScrollView scrollView;
    /**
     * After a pull, SwipeRefreshLayout keeps showing its spinner until setRefreshing(false) is
     * called, so code that loads data must reset it when done.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final MyToolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Arguments are stored without checks; radioButtonFirst and radioButtonSecond share a type, so
     * swapping them still compiles.
     */
    protected SwipeRefreshBinding(Object obj, View view, int n, ConstraintLayout rootLayout, LinearLayout linearLayout, RadioButton radioButtonFirst, RadioButton radioButtonSecond, RecyclerView recyclerView, RadioGroup radioGroup, HorizontalScrollView scrollView, SwipeRefreshLayout refreshLayout, MyToolbar toolbar, TextView titleText, TextView subtitleText) {
        super(obj, view, n);
        this.rootLayout = rootLayout;
        this.linearLayout = linearLayout;
        this.radioButtonFirst = radioButtonFirst;
        this.radioButtonSecond = radioButtonSecond;
        this.recyclerView = recyclerView;
        this.radioGroup = radioGroup;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
