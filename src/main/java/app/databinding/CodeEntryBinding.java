/*
 * Keeps final references to one layout's submit button, two entry fields, a container and three
 * labels, set once by a subclass through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CodeEntryBinding extends ViewDataBinding {

    public final Button submitButton;
    public final EditText firstDigit;
    public final EditText secondDigit;
    public final ConstraintLayout codeLayout;
    public final TextView messageText;
    public final TextView titleText;
    public final TextView timerText;

    /**
     * Parameter order is not field order: codeLayout comes second. The three TextView slots are
     * positional, so swapping titleText, messageText or timerText still compiles but points a
     * field at the wrong label.
     */
    protected CodeEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               Button submitButton, ConstraintLayout codeLayout, EditText firstDigit,
                               EditText secondDigit, TextView titleText, TextView messageText,
                               TextView timerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.firstDigit = firstDigit;
        this.secondDigit = secondDigit;
        this.codeLayout = codeLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.timerText = timerText;
    }

}
