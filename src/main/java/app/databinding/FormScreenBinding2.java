/*
 * Holds public final references to fourteen views of one layout: a button, two sub-layouts, an
 * input field, an image, a progress bar, two lists, three labels and three plain views. A subclass
 * finds the views and passes them to the protected constructor. Nothing here reads or changes the
 * views after they are stored.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FormScreenBinding2 extends ViewDataBinding {

    public final Button submitButton;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    public final View separator;
    public final EditText inputField;
    public final ImageView iconImage;
    public final ProgressBar progressBar;
    public final RecyclerView listOne;
    public final RecyclerView listTwo;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final View dividerOne;
    public final View dividerTwo;

    /**
     * Parameters are stored by position. The three TextViews, the two RecyclerViews, the two
     * ConstraintLayouts and the three plain Views (separator, dividerOne, dividerTwo) share types,
     * so a caller that swaps any two of them still compiles but fills the wrong field.
     */
    protected FormScreenBinding2(Object bindingComponent, View root, int localFieldCount, Button submitButton, ConstraintLayout topLayout, ConstraintLayout bottomLayout, View separator, EditText inputField, ImageView iconImage, ProgressBar progressBar, RecyclerView listOne, RecyclerView listTwo, TextView labelOne, TextView labelTwo, TextView labelThree, View dividerOne, View dividerTwo) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.separator = separator;
        this.inputField = inputField;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
    }
}
