package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

/**
 * Binding for one list row: a label and a separator view.
 */
public abstract class SimpleItemBinding extends ViewDataBinding {
    public final TextView labelText;
    public final View separator;

    protected SimpleItemBinding(Object obj, View view, int localFieldCount, TextView textView, View view2) {
        super(obj, view, localFieldCount);
        this.labelText = textView;
        this.separator = view2;
    }

    public static SimpleItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Only this three-argument overload calls f_2.d() before delegating with a null component.
        // The four-argument overload goes straight to ViewDataBinding.r.
        f_2.d();
        return inflate(layoutInflater, viewGroup, attachToParent, (Object) null);
    }

    public static SimpleItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // The cast throws ClassCastException if the inflated binding is not a SimpleItemBinding.
        return (SimpleItemBinding) ViewDataBinding.r(layoutInflater, AppResources.LayoutIds.simple_item, viewGroup, attachToParent, obj);
    }
}
