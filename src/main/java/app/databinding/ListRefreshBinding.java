/*
 * Holds typed references to a list screen: four ConstraintLayouts, a search EditText, two
 * ImageViews, a RecyclerView and a SwipeRefreshLayout. The protected constructor stores each view
 * once in a public final field after ViewDataBinding is set up. Finding the views is left to a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ListRefreshBinding extends ViewDataBinding {

    public final RecyclerView itemList;
    public final SwipeRefreshLayout refreshLayout;

    public final EditText searchInput;
    public final ImageView filterIcon;
    public final ImageView clearIcon;

    public final ConstraintLayout headerLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout emptyLayout;


    /**
     * The four ConstraintLayout parameters come first and share a type, so a subclass that passes
     * them in another order compiles and fills the wrong layout fields.
     */
    protected ListRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout headerLayout, ConstraintLayout contentLayout, ConstraintLayout footerLayout, ConstraintLayout emptyLayout, EditText searchInput, ImageView filterIcon, ImageView clearIcon, RecyclerView itemList, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.emptyLayout = emptyLayout;
        this.searchInput = searchInput;
        this.filterIcon = filterIcon;
        this.clearIcon = clearIcon;
        this.itemList = itemList;
        this.refreshLayout = refreshLayout;
    }

}
