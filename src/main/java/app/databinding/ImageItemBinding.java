/*
 * Wraps a layout holding one ImageView and inflates it. inflate() delegates to
 * inflateWithComponent() with a null component, and that call asks the data-binding library to
 * inflate the layout and return its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import res.LayoutIds;

public abstract class ImageItemBinding extends ViewDataBinding {

    public final ImageView imageView;

    protected ImageItemBinding(Object obj, View view, int n, ImageView imageView) {
        super(obj, view, n);
        this.imageView = imageView;
    }

    public static ImageItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean b) {
        DataBindingUtil.getDefaultComponent();
        // The default component fetched above is not used; null is passed on instead.
        return inflateWithComponent(layoutInflater, viewGroup, b, null);
    }

    public static ImageItemBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean b, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.imageItem, viewGroup, b, bindingComponent);
    }
}
