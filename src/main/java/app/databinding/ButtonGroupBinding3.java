/*
 * Holds final references to the views of a layout with seven buttons, six ConstraintLayout Group
 * widgets, a title text and seven plain views, so code can reach them without looking each one up
 * by id. The class is abstract and only stores what its constructor receives. A subclass maps the
 * inflated layout and passes each view in, and the data-binding base class takes the component,
 * the root view and the field count.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonGroupBinding3 extends ViewDataBinding {

    public final Button buttonOne;
    public final Button buttonTwo;
    public final Button buttonThree;
    public final Button buttonFour;
    public final Button buttonFive;
    public final Button buttonSix;
    public final Button buttonSeven;
    public final ConstraintLayout rootLayout;
    /**
     * A Group sets the visibility of all the views it references at once, so changing the
     * visibility of one of these groups changes its whole set.
     */
    public final Group groupOne;
    public final Group groupTwo;
    public final Group groupThree;
    public final Group groupFour;
    public final Group groupFive;
    public final Group groupSix;
    public final TextView titleText;
    public final View viewOne;
    public final View viewTwo;
    public final View viewThree;
    public final View viewFour;
    public final View viewFive;
    public final View viewSix;
    public final View viewSeven;

    protected ButtonGroupBinding3(Object obj, View view, int n, Button buttonOne, Button buttonTwo, Button buttonThree, Button buttonFour, Button buttonFive, Button buttonSix, Button buttonSeven, ConstraintLayout rootLayout, Group groupOne, Group groupTwo, Group groupThree, Group groupFour, Group groupFive, Group groupSix, TextView titleText, View viewOne, View viewTwo, View viewThree, View viewFour, View viewFive, View viewSix, View viewSeven) {
        // Java requires super to run first; n reaches ViewDataBinding as its count of observed
        // local fields.
        super(obj, view, n);
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.buttonFive = buttonFive;
        this.buttonSix = buttonSix;
        this.buttonSeven = buttonSeven;
        this.rootLayout = rootLayout;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.groupThree = groupThree;
        this.groupFour = groupFour;
        this.groupFive = groupFive;
        this.groupSix = groupSix;
        this.titleText = titleText;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.viewThree = viewThree;
        this.viewFour = viewFour;
        this.viewFive = viewFive;
        this.viewSix = viewSix;
        this.viewSeven = viewSeven;
    }
}
