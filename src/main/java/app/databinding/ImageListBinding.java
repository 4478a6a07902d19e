/*
 * Binds a list layout holding an ImageView, a RecyclerView, a TextView and a plain divider View.
 * It inflates that layout without a parent through inflateInternal and casts the result to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageListBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final RecyclerView itemList;
    public final TextView emptyText;
    public final View divider;

    /**
     * The four views are stored by position, each under the parameter of the same name. Each field
     * is final and set only here.
     */
    protected ImageListBinding(Object bindingComponent, View root, int localFieldCount,
                               ImageView iconImage,
                               RecyclerView itemList,
                               TextView emptyText,
                               View divider) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.itemList = itemList;
        this.emptyText = emptyText;
        this.divider = divider;
    }

    public static ImageListBinding inflate(LayoutInflater inflater) {
        // The default component is looked up, but inflation uses none
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, null);
    }

    public static ImageListBinding inflateInternal(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attachToParent false, the root stays detached for the caller to
        // attach. The cast fails if the imageList layout maps to a different binding class.
        return (ImageListBinding) ViewDataBinding.inflateInternal(
                inflater,
                AppResources.LayoutIds.imageList,
                null,
                false,
                bindingComponent
        );
    }
}
