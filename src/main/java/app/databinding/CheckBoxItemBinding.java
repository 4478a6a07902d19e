/*
 * Exposes a check box row's views (check box, root layout, three texts and a divider) as final
 * fields, and inflates that layout through two static factories. inflate() passes no binding
 * component and delegates to inflateWithComponent(), which has the data-binding library inflate
 * the layout and build the binding for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import res.LayoutIds;

public abstract class CheckBoxItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final View divider;

    protected CheckBoxItemBinding(Object obj, View view, int n, CheckBox checkBox, ConstraintLayout rootLayout, TextView titleText, TextView subtitleText, TextView detailText, View divider) {
        super(obj, view, n);
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.divider = divider;
    }

    public static CheckBoxItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean b) {
        // The returned default component is discarded; null is what reaches the inflater below.
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(layoutInflater, viewGroup, b, null);
    }

    public static CheckBoxItemBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean b, Object bindingComponent) {
        // The boolean says whether to attach the inflated root to viewGroup; with false the parent
        // only supplies layout parameters.
        return ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.checkBoxItem, viewGroup, b, bindingComponent);
    }
}
