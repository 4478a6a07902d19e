/*
 * Abstract data-binding holder for a title item layout that keeps the root ConstraintLayout, a
 * title text and a LinearLayout container. Its static factories inflate the layout under an
 * optional parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import databinding.R.LayoutIds;
import android.widget.LinearLayout;

public abstract class ItemTitleBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final LinearLayout container;

    protected ItemTitleBinding(Object component, View root, int immediate, ConstraintLayout layout, TextView title){
        super(component, root, immediate);
        // The container is not passed in but looked up under the root by ID, so it is null if the
        // inflated layout has no view with that ID.
        this.container = root.findViewById(ir.brireto.cashbox.R.id.container);
        this.rootLayout = layout;
        this.titleText =title;
    }

    public static ItemTitleBinding inflate(LayoutInflater inflater,
                                           ViewGroup root
            ,boolean attachToRoot){DataBindingUtil.getDefaultComponent();
        // Passes a null component, with the parent and attach flag unchanged.
        return inflateInternal(inflater,root,attachToRoot, null);}

    public static ItemTitleBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent)
            {return (ItemTitleBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.itemTitleLayout , root , attachToRoot ,bindingComponent);}

}
