/*
 * Holds the custom toolbar and the custom view pager of a paged screen as final fields. A subclass
 * sets them once by passing the resolved views in toolbar-then-pager order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractPagerBinding extends ViewDataBinding {
    @NonNull
    public final ir.brireto.cashbox.customViews.MyToolbar tlbToolbar;

    @NonNull
    public final com.arefbhrn.usefulcustomviews.CustomViewPager vpPager;

    protected AbstractPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ir.brireto.cashbox.customViews.MyToolbar tlbToolbar
            , com.arefbhrn.usefulcustomviews.CustomViewPager vpPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tlbToolbar = tlbToolbar;
        this.vpPager = vpPager;
    }
}
