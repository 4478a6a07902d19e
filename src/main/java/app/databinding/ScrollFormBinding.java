/*
 * Holds the views of a scrolling form layout (save button, left and right columns, a
 * NestedScrollView, and footer, label and text views) and inflates that layout. Seven views arrive
 * through the constructor; valueText alone is found by id under the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollFormBinding extends ViewDataBinding {
    public final Button saveButton;
    public final LinearLayout leftColumn;
    public final LinearLayout rightColumn;
    public final NestedScrollView scrollContent;
    public final TextView footerText;
    public final TextView labelText;
    public final TextView text;
    public final TextView valueText;

    protected ScrollFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                Button saveButton, LinearLayout leftColumn, LinearLayout rightColumn,
                                NestedScrollView scrollContent, TextView footerText, TextView labelText,
                                TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        // findViewById returns null when the root holds no view with this id, so valueText can be
        // null.
        this.valueText = _root.findViewById(ir.brireto.cashbox.R.id.valueText);
        this.saveButton = saveButton;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.scrollContent = scrollContent;
        this.footerText = footerText;
        this.labelText = labelText;
        this.text = text;
    }

    public static ScrollFormBinding inflate(LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflateWithBinding(inflater, null);
    }

    public static ScrollFormBinding inflateWithBinding(LayoutInflater inflater, Object component) {
        // With no parent and attachToRoot false, the inflated view is not attached to any
        // hierarchy and its XML root layout parameters are not applied; the caller must add it to
        // a parent.
        return (ScrollFormBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.scrollFormLayout, null, false, component);
    }
}
