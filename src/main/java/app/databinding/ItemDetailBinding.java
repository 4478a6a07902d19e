/*
 * Holds typed references to a layout of five TextViews and one EditText, and inflates that layout
 * without a parent. The one-argument inflate passes a null component to the two-argument form.
 * That form inflates AppResources.LayoutIds.o2 and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final EditText inputField;
    public final TextView hintText;
    public final TextView valueText;
    public final TextView unitText;

    protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText, EditText inputField, TextView hintText, TextView valueText, TextView unitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.inputField = inputField;
        this.hintText = hintText;
        this.valueText = valueText;
        this.unitText = unitText;
    }
    public static ItemDetailBinding inflate(LayoutInflater inflater) {
        // the default component is queried, but the binding is inflated without one
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    public static ItemDetailBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and attachToRoot false, the caller must attach the returned root
        // itself, and LayoutInflater creates no layout parameters for it from the layout root's
        // attributes.
        return (ItemDetailBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.o2,
        null, false, component);
    }
}
