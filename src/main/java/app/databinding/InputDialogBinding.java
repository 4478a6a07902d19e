/*
 * Keeps public final references to nine views of one layout: two buttons, an input field, three
 * text views and three plain views. They are stored once by the protected constructor, which a
 * subclass calls after finding the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InputDialogBinding extends ViewDataBinding {

    public final Button confirmButton;
    public final Button cancelButton;
    public final View divider;
    public final EditText inputField;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView hintText;
    public final View topDivider;
    public final View bottomDivider;

    /**
     * Stored by position. The two Buttons, the three TextViews and the three plain Views share
     * types, so a subclass must keep each argument in the slot of its field.
     */
    protected InputDialogBinding(Object bindingComponent, View root, int localFieldCount, Button confirmButton, Button cancelButton, View divider, EditText inputField, TextView titleText, TextView messageText, TextView hintText, View topDivider, View bottomDivider) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.divider = divider;
        this.inputField = inputField;
        this.titleText = titleText;
        this.messageText = messageText;
        this.hintText = hintText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
}
