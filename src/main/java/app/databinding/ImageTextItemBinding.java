/*
 * Binds a two-view item layout, an ImageView and a TextView. It inflates that layout through
 * inflateInternal, which passes parent and attachToParent on and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextItemBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final TextView titleText;


    protected ImageTextItemBinding(Object bindingComponent, View root, int localFieldCount,
                                   ImageView iconImage,
                                   TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    /**
     * With attachToParent false, the parent only supplies layout parameters. With true, the root
     * is added to the parent at once.
     */
    public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The default component is looked up, but inflation uses none
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, parent, attachToParent, null);
    }

    public static ImageTextItemBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // Throws ClassCastException if the imageTextItem layout maps to a binding of another
        // class.
        return (ImageTextItemBinding) ViewDataBinding.inflateInternal(
                inflater,
                AppResources.LayoutIds.imageTextItem,
                parent,
                attachToParent,
                bindingComponent
        );
    }
}
