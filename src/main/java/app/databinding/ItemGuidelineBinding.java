/*
 * Abstract binding for a list item made of two guidelines, a label text and a divider view. Its
 * static helpers inflate the item layout and return its binding through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class ItemGuidelineBinding extends ViewDataBinding {

    /**
     * Arguments map by position. The two Guideline parameters share a type, so swapping them in a
     * subclass compiles but exchanges start and end.
     */
    protected ItemGuidelineBinding(Object object, View view, int i, Guideline startGuideline, Guideline endGuideline, TextView labelText, View dividerView) {
        super(object, view, i);
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.labelText = labelText;
        this.dividerView = dividerView;
    }

    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final TextView labelText;
    public final View dividerView;

    /**
     * Follows the same path as inflateWithComponent with a null component, after a call to
     * DataBindingUtil.getDefaultComponent().
     */
    public static ItemGuidelineBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {

        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, viewGroup, z, (Object) null);
    }

    public static ItemGuidelineBinding inflateWithComponent(LayoutInflater inflater, ViewGroup viewGroup, boolean b, Object component) {

        // b is forwarded as attachToParent. The cast fails with ClassCastException if the binding
        // made for the layout is not an ItemGuidelineBinding.
        return (ItemGuidelineBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.itemGuideline, viewGroup, b, component);
    }
}
