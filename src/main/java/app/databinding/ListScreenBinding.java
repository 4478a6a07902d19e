/*
 * Abstract data-binding holder for a list screen that stores ten views as final public fields,
 * each set once by a subclass constructor: toolbar, title and subtitle texts, two icons, a
 * DotsLoader, a RecyclerView, a SwipeRefreshLayout, and content and footer layouts.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.brireto.cashbox.customViews.DotsLoader;
import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class ListScreenBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final ImageView backIcon;
    public final ImageView menuIcon;
    public final DotsLoader loadingIndicator;
    public final RecyclerView itemList;
    public final SwipeRefreshLayout refreshLayout;
    public final MyToolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * icon1 becomes backIcon and icon2 becomes menuIcon. Both are ImageView, so passing them in
     * the other order would compile and swap the fields; the same goes for the two
     * ConstraintLayouts or the title and subtitle.
     */
    protected ListScreenBinding(Object component
            ,View root
            ,int immediate
            ,ConstraintLayout contentLayout
            ,ConstraintLayout footerLayout
            ,ImageView icon1
            ,ImageView icon2
            ,DotsLoader loading
            ,RecyclerView list
            ,SwipeRefreshLayout refresh
            ,MyToolbar toolbar
            ,TextView title
            ,TextView subtitle){
        super(component, root, immediate);
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.backIcon = icon1;
        this.menuIcon = icon2;
        this.loadingIndicator = loading;
        this.itemList = list;
        this.refreshLayout = refresh;
        this.toolbar = toolbar;
        this.titleText = title;
        this.subtitleText = subtitle;
    }


}
