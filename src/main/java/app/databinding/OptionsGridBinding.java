/*
 * Abstract data-binding holder for a grid of options: four buttons, four row layouts, two Groups,
 * two guidelines, three icons and ten labels, twenty-five views in all. Each view is kept as a
 * final public field. It has no factory; a subclass constructor passes the views by position, and
 * this constructor stores them after the ViewDataBinding super call.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class OptionsGridBinding extends ViewDataBinding {

    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    /**
     * The row layouts share one type, as do the buttons, icons and labels, so argument order at
     * the call site is all that keeps each field on the intended view.
     */
    public final ConstraintLayout firstRow;
    public final ConstraintLayout secondRow;
    public final ConstraintLayout thirdRow;
    public final ConstraintLayout fourthRow;
    /**
     * Groups let a caller toggle the visibility of the views they reference together.
     */
    public final Group firstGroup;
    public final Group secondGroup;
    /**
     * Start and end guidelines share a type, so swapping them at the call site still compiles.
     */
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final TextView seventhLabel;
    public final TextView eighthLabel;
    public final TextView ninthLabel;
    public final TextView tenthLabel;


    /**
     * Parameters map one-to-one to fields in declaration order, and fouthButton fills
     * fourthButton.
     */
    protected OptionsGridBinding(Object component
            ,View view
            ,int immediate
            ,Button firstButton
            ,Button secondButton
            ,Button thirdButton
            ,Button fouthButton
            ,ConstraintLayout firstRow
            ,ConstraintLayout secondRow
            ,ConstraintLayout thirdRow
            ,ConstraintLayout fourthRow
            ,Group firstGroup
            ,Group secondGroup
            ,Guideline startGuideline
            ,Guideline endGuideline
            ,ImageView firstIcon
            ,ImageView secondIcon
            ,ImageView thirdIcon
            ,TextView firstLabel
            ,TextView secondLabel
            ,TextView thirdLabel
            ,TextView fourthLabel
            ,TextView fifthLabel
            ,TextView sixthLabel
            ,TextView seventhLabel
            ,TextView eighthLabel
            ,TextView ninthLabel
            ,TextView tenthLabel){
        // ViewDataBinding's constructor must run before any field is set; the int is passed to it
        // unchanged.
        super(component, view, immediate);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fouthButton;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.tenthLabel = tenthLabel;
    }
}
