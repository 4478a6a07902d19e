/*
 * Holds the two views of a list screen, a RecyclerView and a MyToolbar, in public final fields
 * that the protected constructor sets once after ViewDataBinding receives the root.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class ListToolbarBinding extends ViewDataBinding {
    public final RecyclerView itemList;
    public final MyToolbar toolbar;

    protected ListToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView itemList, MyToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemList = itemList;
        this.toolbar = toolbar;
    }
}
