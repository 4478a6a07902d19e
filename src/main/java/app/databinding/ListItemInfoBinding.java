/*
 * Keeps public final references to ten views of one list-item layout: three LinearLayouts and
 * seven TextViews. It also offers two static inflate methods that inflate the
 * LayoutIds.listItemInfo layout and return its binding already cast to this type. The views are
 * stored once by the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class ListItemInfoBinding extends ViewDataBinding {

    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final TextView headerText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final TextView countText;
    public final TextView dateText;
    public final TextView statusText;

    /**
     * Stored by position. The three LinearLayouts and seven TextViews share types, so swapped
     * arguments still compile.
     */
    protected ListItemInfoBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, TextView headerText, TextView titleText, TextView subtitleText, TextView priceText, TextView countText, TextView dateText, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.headerText = headerText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.countText = countText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    /**
     * Forwards to the four-argument overload with a null binding component.
     */
    public static ListItemInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    public static ListItemInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // inflateInternal inflates LayoutIds.listItemInfo and returns the binding that belongs to
        // it. The cast throws ClassCastException if that binding is of another type. With
        // attachToParent true the inflated root is added to parent, as with LayoutInflater.
        return (ListItemInfoBinding) inflateInternal(inflater, LayoutIds.listItemInfo, parent, attachToParent, bindingComponent);
    }
}
