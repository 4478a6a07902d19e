/*
 * Declares the eight view references of the form_row layout and inflates that layout through the
 * data binding library. inflate delegates to inflateWithComponent, which asks
 * ViewDataBinding.inflateInternal to build the view tree and its binding and casts the result to
 * this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class FormRowBinding extends ViewDataBinding {
    public final EditText searchEdit;

    public final ImageView searchIcon;

    public final LinearLayout formContainer;

    public final RelativeLayout rowOne;

    public final RelativeLayout rowTwo;

    public final RelativeLayout rowThree;

    public final RelativeLayout rowFour;

    public final TextView footnoteText;

    /**
     * Stores the views a subclass extracted, in parameter order; the fields are final and set only
     * here.
     */
    protected FormRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText searchEdit, ImageView searchIcon, LinearLayout formContainer,
            RelativeLayout rowOne, RelativeLayout rowTwo, RelativeLayout rowThree,
            RelativeLayout rowFour, TextView footnoteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchEdit = searchEdit;
        this.searchIcon = searchIcon;
        this.formContainer = formContainer;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.footnoteText = footnoteText;
    }

    /**
     * attachToRoot follows LayoutInflater: when true the new view is added to root, and when false
     * root, if not null, supplies only layout parameters.
     */
    public static FormRowBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, root, attachToRoot, null);
    }

    public static FormRowBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the binding the library creates for form_row is a FormRowBinding;
        // otherwise it throws ClassCastException.
        return (FormRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.form_row, root,
                attachToRoot, bindingComponent);
    }
}
