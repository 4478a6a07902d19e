/*
 * Abstract binding holder for a dialog with a message, three buttons, a Group for each button and
 * three divider views, all stored from constructor arguments in a fixed order. The second button
 * comes first in that order: argument button becomes secondButton and button2 becomes firstButton.
 * The groups follow the same pattern.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeButtonDialogBinding extends ViewDataBinding {

    public final Button secondButton;
    public final Button firstButton;
    public final Button thirdButton;
    public final Group secondButtonGroup;
    public final Group firstButtonGroup;
    public final Group thirdButtonGroup;
    public final TextView dialogMessage;
    public final View middleDivider;
    public final View topDivider;
    public final View buttonDivider;

    protected ThreeButtonDialogBinding(Object obj, View view, int i, Button button, Button button2, Button button3, Group group, Group group2, Group group3, TextView textView, View view2, View view3, View view4) {
        super(obj, view, i);
        this.secondButton = button;
        this.firstButton = button2;
        this.thirdButton = button3;
        this.secondButtonGroup = group;
        this.firstButtonGroup = group2;
        this.thirdButtonGroup = group3;
        this.dialogMessage = textView;
        this.middleDivider = view2;
        this.topDivider = view3;
        this.buttonDivider = view4;
    }
}
