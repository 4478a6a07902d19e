/*
 * Declares the single TextView reference of the text_item layout and inflates that layout through
 * ViewDataBinding.inflateInternal, casting the created binding to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class TextItemBinding extends ViewDataBinding {
    public final TextView label;

    /**
     * Stores the view a subclass extracted; the field is final.
     */
    protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    /**
     * attachToRoot has LayoutInflater's meaning: true adds the new view to root, false uses root
     * only for layout parameters.
     */
    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, root, attachToRoot, null);
    }

    public static TextItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        return (TextItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.text_item, root,
                attachToRoot, bindingComponent);
    }
}
