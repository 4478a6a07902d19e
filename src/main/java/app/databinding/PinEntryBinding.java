/*
 * Abstract binding holding six views of a PIN entry layout: a submit button, two dividers, two
 * EditTexts and an error TextView. Its constructor only stores them, and PinEntryBindingImpl
 * supplies the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PinEntryBinding extends ViewDataBinding {
    public final Button submitButton;
    public final View dividerTop;
    public final EditText pinInput;
    public final EditText confirmPinInput;
    public final TextView errorText;
    public final View dividerBottom;

    /**
     * The two View parameters are positional: view2 becomes dividerTop, and view3, the last
     * argument, becomes dividerBottom. Likewise, editText is pinInput and editText2 is
     * confirmPinInput.
     */
    protected PinEntryBinding(
            Object obj,
            View view,
            int localFieldCount,
            Button button,
            View view2,
            EditText editText,
            EditText editText2,
            TextView textView,
            View view3
    ) {
        super(obj, view, localFieldCount);
        this.submitButton = button;
        this.dividerTop = view2;
        this.pinInput = editText;
        this.confirmPinInput = editText2;
        this.errorText = textView;
        this.dividerBottom = view3;
    }
}
