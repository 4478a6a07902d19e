/*
 * Exposes the button and two text views of the action_texts layout as public final fields and
 * turns that layout into a binding. The three-argument inflate hands off to the four-argument one
 * with a null binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActionTextsBinding extends ViewDataBinding {
    public final Button actionButton;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Views arrive in the order button, title, subtitle, which differs from the field declaration
     * order, so a subclass must pass them in exactly this order.
     */
    protected ActionTextsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ActionTextsBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * inflateInternal inflates the layout through the data binding library and returns the binding
     * class tied to that layout id; the cast succeeds only when that class extends this one.
     */
    public static ActionTextsBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object bindingComponent) {
        return (ActionTextsBinding) inflateInternal(inflater, AppResources.LayoutIds.action_texts, root, attachToRoot, bindingComponent);
    }
}
