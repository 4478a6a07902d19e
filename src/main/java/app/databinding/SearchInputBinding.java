/*
 * Declares the six view references of the search_input layout and inflates it detached from any
 * parent. inflate forwards to inflateWithComponent, which has ViewDataBinding.inflateInternal
 * build the views and the binding and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class SearchInputBinding extends ViewDataBinding {
    public final EditText inputEdit;

    public final LinearLayout inputContainer;

    public final TextView errorText;

    public final TextView helperText;

    public final TextView labelHint;

    public final TextView labelTitle;

    protected SearchInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView labelTitle, TextView labelHint, EditText inputEdit,
            LinearLayout inputContainer, TextView errorText, TextView helperText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelTitle = labelTitle;
        this.labelHint = labelHint;
        this.inputEdit = inputEdit;
        this.inputContainer = inputContainer;
        this.errorText = errorText;
        this.helperText = helperText;
    }

    /**
     * No parent is given, so the root's layout_ attributes are not resolved against one and the
     * caller must attach the returned view itself.
     */
    public static SearchInputBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, null);
    }

    public static SearchInputBinding inflateWithComponent(LayoutInflater inflater,
            Object bindingComponent) {
        // Throws ClassCastException if the binding created for search_input is not a
        // SearchInputBinding.
        return (SearchInputBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.search_input,
                null, false, bindingComponent);
    }
}
