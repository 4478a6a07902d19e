/*
 * Abstract holder for the views of a layout with one button, five text labels and a divider. A
 * subclass passes each inflated view to the constructor, which stores it in a public final field.
 * The static inflate methods build an instance from the layout resource without attaching it to a
 * parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.AppResources;

public abstract class ButtonTextBinding extends ViewDataBinding {

    public final Button actionButton;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public final TextView fourthLabel;

    public final TextView fifthLabel;

    public final View divider;

    /**
     * _localFieldCount is passed to the base class unchanged, and each view argument is stored
     * exactly as given.
     */
    protected ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , TextView firstLabel
        , TextView secondLabel
        , TextView thirdLabel
        , TextView fourthLabel
        , TextView fifthLabel
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.divider = divider;
    }

    /**
     * Delegates to the two-argument overload with a null binding component.
     */
    public static ButtonTextBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static ButtonTextBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with a null parent and attachToParent false, so the caller must add the
        // returned root view to a container. The cast succeeds only if that layout inflates to a
        // binding of this type.
        return (ButtonTextBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.layout_button_text, null, false, bindingComponent);
    }

}
