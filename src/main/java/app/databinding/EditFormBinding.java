/*
 * Abstract data-binding holder for an edit form with a toolbar, a card, two inputs, confirm and
 * cancel buttons, a progress bar, groups, icons, labels and dividers. It only stores the twenty
 * views a subclass constructor passes in, as final public fields. It has no inflate factory, so
 * instances come from a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class EditFormBinding extends ViewDataBinding {

    public final Button confirmButton;
    public final Button cancelButton;
    public final CardView cardView;
    public final ConstraintLayout formLayout;
    public final EditText firstInput;
    public final EditText secondInput;
    /**
     * ConstraintLayout Groups let a caller change the visibility of all the views they reference
     * at once.
     */
    public final Group firstGroup;
    public final Group secondGroup;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final MyToolbar toolbar;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final View firstDivider;
    public final View secondDivider;
    public final View thirdDivider;

    /**
     * Both ConstraintLayout arguments share a type, so swapping formLayout and rootLayout at a
     * call site compiles but binds the wrong views. The same holds for the paired inputs, groups,
     * icons, labels and dividers.
     */
    protected EditFormBinding(Object component
            ,View view
            ,int immediate
            ,Button confirm
            ,Button cancel
            ,CardView cardView
            ,ConstraintLayout formLayout
            ,EditText firstInput
            ,EditText secondInput
            ,Group firstGroup
            ,Group secondGroup
            ,ImageView firstIcon
            ,ImageView secondIcon
            ,ConstraintLayout rootLayout
            ,ProgressBar progress
            ,MyToolbar toolbar
            ,TextView firstLabel
            ,TextView secondLabel
            ,TextView thirdLabel
            ,TextView fourthLabel
            ,View firstDivider
            ,View secondDivider
            ,View thirdDivider){
        // super must come first; each later line sets one final field once.
        super(component, view, immediate);
        this.confirmButton = confirm;
        this.cancelButton = cancel;
        this.cardView = cardView;
        this.formLayout = formLayout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.rootLayout = rootLayout;
        this.progressBar = progress;
        this.toolbar = toolbar;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
    }
}
