/*
 * Holds typed references to the views of an action-button layout: four buttons, two separator
 * views and a title text, all handed in by a subclass and kept in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonsBinding extends ViewDataBinding {
    public final Button okButton;
    public final Button cancelButton;
    public final Button retryButton;
    public final Button closeButton;
    public final View topSeparator;
    public final View bottomSeparator;
    public final TextView titleText;
    /**
     * Hands the component, root and local field count to ViewDataBinding unchanged, then stores
     * each view argument in the field of the same name, with no null checks.
     */
    protected ActionButtonsBinding(Object dataBindingComponent, View root, int localFieldCount, Button okButton, Button cancelButton, Button retryButton, Button closeButton, View topSeparator, View bottomSeparator, TextView titleText) {
        super(dataBindingComponent, root, localFieldCount);
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.retryButton = retryButton;
        this.closeButton = closeButton;
        this.topSeparator = topSeparator;
        this.bottomSeparator = bottomSeparator;
        this.titleText = titleText;
    }
}
