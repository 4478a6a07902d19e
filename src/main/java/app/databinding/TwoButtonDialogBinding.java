/*
 * Abstract binding holder for a dialog with a text, three buttons, a Group around the center
 * button and three dividers, all taken from constructor arguments in a fixed order. The first
 * Button argument becomes lowerButton, the second centerButton and the third upperButton.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonDialogBinding extends ViewDataBinding {

    public final Button lowerButton;
    public final Button centerButton;
    public final Button upperButton;
    public final Group centerButtonGroup;
    public final TextView dialogText;
    public final View buttonDivider;
    public final View upperDivider;
    public final View lowerDivider;

    protected TwoButtonDialogBinding(Object obj, View view, int i, Button button, Button button2, Button button3, Group group, TextView textView, View view2, View view3, View view4) {
        super(obj, view, i);
        this.lowerButton = button;
        this.centerButton = button2;
        this.upperButton = button3;
        this.centerButtonGroup = group;
        this.dialogText = textView;
        this.buttonDivider = view2;
        this.upperDivider = view3;
        this.lowerDivider = view4;
    }
}
