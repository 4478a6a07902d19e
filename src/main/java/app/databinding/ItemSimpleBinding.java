/*
 * Abstract binding for a simple list item with a root layout, icon, title text, and top and bottom
 * dividers. Its static inflate helpers go through inflateWithComponent to
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class ItemSimpleBinding extends ViewDataBinding {

    /**
     * dividerTop and dividerBottom share the View type, so only their argument order decides which
     * field each view lands in.
     */
    protected ItemSimpleBinding(Object object, View view, int i, ConstraintLayout rootLayout, ImageView iconImage, TextView titleText, View dividerTop, View dividerBottom) {
        super(object, view, i);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    public final ConstraintLayout rootLayout;
    public final ImageView iconImage;
    public final TextView titleText;
    public final View dividerTop;
    public final View dividerBottom;

    /**
     * Calls DataBindingUtil.getDefaultComponent() first, ignores its result, and then inflates with a null component.
     */
    public static ItemSimpleBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {

        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, viewGroup, z, (Object) null);
    }

    public static ItemSimpleBinding inflateWithComponent(LayoutInflater inflater, ViewGroup viewGroup, boolean b, Object component) {

        // b becomes attachToParent and component becomes the binding component, which is null when
        // reached from inflate. If this layout yields a binding of another class, the cast throws
        // ClassCastException.
        return (ItemSimpleBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.itemSimple, viewGroup, b, component);
    }
}
