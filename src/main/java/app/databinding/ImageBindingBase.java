/*
 * Declares the abstract binding for the image_item layout, exposing its single ImageView. The
 * static inflate overloads inflate image_item through the data binding runtime and cast the result
 * to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBindingBase extends ViewDataBinding
{
    //region Variables
    public final ImageView iconView;
    //endregion


    protected ImageBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView iconView)
    {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
    }

    public static ImageBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
    {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ImageBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component)
    {
        // The cast throws ClassCastException if the runtime's binding for image_item is not an
        // ImageBindingBase.
        return (ImageBindingBase) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.image_item, root, attachToRoot, component);
    }
}
