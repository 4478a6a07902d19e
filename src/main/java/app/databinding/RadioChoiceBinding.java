/*
 * Declares the eight view references of a radio-choice layout, a confirm Button, a RadioGroup with
 * two RadioButtons, a message TextView and three plain Views, all set once by the protected
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RadioChoiceBinding extends ViewDataBinding {
    public final Button confirmButton;

    public final RadioGroup choiceGroup;

    public final RadioButton optionOne;

    public final RadioButton optionTwo;

    public final TextView messageText;

    public final View dividerTop;

    public final View dividerMiddle;

    public final View dividerBottom;

    /**
     * Subclasses pass views in this order; the three View parameters share a type, so swapping
     * them compiles and only changes which divider field gets which view.
     */
    protected RadioChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button confirmButton, RadioGroup choiceGroup, RadioButton optionOne,
            RadioButton optionTwo, TextView messageText, View dividerTop, View dividerMiddle,
            View dividerBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.choiceGroup = choiceGroup;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.messageText = messageText;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
    }
}
