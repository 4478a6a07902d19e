/*
 * Holds the views of an item layout (outer and inner ConstraintLayouts, an icon and a title) and
 * inflates that layout into a binding. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the item layout id, and the three-argument form passes a
 * null component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final ImageView itemIcon;
    public final TextView itemTitle;

    protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, ConstraintLayout contentLayout, ImageView itemIcon, TextView itemTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.itemIcon = itemIcon;
        this.itemTitle = itemTitle;
    }

    /**
     * The inflated view is added to root only when attachToRoot is true; a non-null root still
     * supplies layout parameters for the inflated root view when it is not attached.
     */
    public static ItemBinding inflate(LayoutInflater inflater,
                                      ViewGroup root,
                                      boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ItemBinding inflate(LayoutInflater inflater,
                                      ViewGroup root,
                                      boolean attachToRoot,
                                      Object component) {
        // The cast fails with a ClassCastException if the binding created for this layout id is
        // not an ItemBinding.
        return (ItemBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.itemLayout,
                root, attachToRoot, component);
    }
}
