/*
 * Holds typed references to the views of a layout with five buttons, four constraint groups, a
 * title text and five divider views, for subclasses that bind that layout. The constructor hands
 * obj, view and i to ViewDataBinding and stores each view argument in the public final field in
 * the same position, so subclasses must pass the views in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class BaseButtonGroupBinding extends ViewDataBinding {
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final Button fifthButton;
    public final ConstraintLayout rootLayout;
    public final Group firstGroup;
    public final Group secondGroup;
    public final Group thirdGroup;
    public final Group fourthGroup;
    public final TextView titleText;
    public final View dividerA;
    public final View dividerB;
    public final View dividerC;
    public final View dividerD;
    public final View dividerE;
    /**
     * Arguments after i are stored one to one in order. Swapping two same-typed arguments, such as
     * two buttons or two dividers, still compiles but silently exchanges the two fields.
     */
    protected BaseButtonGroupBinding(Object obj, View view, int i, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, Button fifthButton, ConstraintLayout rootLayout, Group firstGroup, Group secondGroup, Group thirdGroup, Group fourthGroup, TextView titleText, View dividerA, View dividerB, View dividerC, View dividerD, View dividerE) {
        super(obj, view, i);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.rootLayout = rootLayout;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.thirdGroup = thirdGroup;
        this.fourthGroup = fourthGroup;
        this.titleText = titleText;
        this.dividerA = dividerA;
        this.dividerB = dividerB;
        this.dividerC = dividerC;
        this.dividerD = dividerD;
        this.dividerE = dividerE;
    }

}
