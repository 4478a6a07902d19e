package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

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
        // Only this three-argument overload calls DataBindingUtil.getDefaultComponent() before delegating with a null component.
        // The four-argument overload goes straight to ViewDataBinding.r.
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, (Object) null);
    }

    public static SimpleItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // The cast throws ClassCastException if the inflated binding is not a SimpleItemBinding.
        // simple_item has no data-binding mapper entry: its views are looked up by id (id = field).
        View root = layoutInflater.inflate(AppResources.LayoutIds.simple_item, viewGroup, false);
        if (attachToParent && viewGroup != null) viewGroup.addView(root);
        return new SimpleItemBinding(obj, root, 0, root.findViewById(ir.brireto.cashbox.R.id.labelText),
                root.findViewById(ir.brireto.cashbox.R.id.separator)) {
        };
    }
}
