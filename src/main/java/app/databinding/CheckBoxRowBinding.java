/*
 * Holds typed references to the views of a check-box row layout and inflates that layout through
 * the data binding library. Subclasses receive the located views through the protected
 * constructor. inflate and inflateWithComponent build the layout and return the binding the
 * library creates for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

@SuppressWarnings("unchecked")
public abstract class CheckBoxRowBinding extends ViewDataBinding {
    /**
     * Each view field is final and is set once in the constructor, so callers read views directly
     * from these fields.
     */
    public final CheckBox checkBox;
    public final ConstraintLayout contentLayout;
    public final Guideline endGuideline;
    public final TextView subtitleText;
    public final View divider;
    public final Guideline startGuideline;
    public final TextView titleText;

    /**
     * Views arrive by position. Two Guidelines and two TextViews sit next to each other, so
     * swapping either pair compiles without error.
     */
    protected CheckBoxRowBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final CheckBox checkBox, final ConstraintLayout contentLayout, final Guideline startGuideline, final Guideline endGuideline, final TextView titleText, final TextView subtitleText, final View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.contentLayout = contentLayout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    public static CheckBoxRowBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null component, so no custom DataBindingComponent is supplied for this
        // inflation.
        return inflateWithComponent(inflater, root, attachToRoot, (Object) null);
    }

    public static CheckBoxRowBinding inflateWithComponent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // If attachToRoot is true, the new row is added to root. The cast throws
        // ClassCastException if the layout's binding is not a CheckBoxRowBinding.
        return (CheckBoxRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.check_box_row, root, attachToRoot, component);
    }
}
