/*
 * Holds the ten views of a member options dialog in public final fields: three buttons, a remove
 * container, two constraint groups, a title and three divider views. A single constructor, called
 * by a subclass, fills them once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of its layout as public final fields, set once from the subclass constructor.
 * The parameter order follows the super call of ButtonGroupBinding2.
 */
public abstract class MemberOptionsDialogBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final Button removeButton;
    public final Button sharesButton;
    public final ConstraintLayout removeContainer;
    /**
     * A constraint Group applies a visibility change to every view it references, so hiding
     * optionsGroup9 or optionsGroup6 hides its whole set of views together.
     */
    public final Group optionsGroup9;
    public final Group optionsGroup6;
    public final TextView titleText;
    public final View divider;
    public final View optionsDivider5;
    public final View optionsDivider8;

    /**
     * Has no shorter form, so every view must be passed. A null argument stays null because the
     * fields are final.
     */
    protected MemberOptionsDialogBinding(Object bindingComponent, View root, int localFieldCount, Button cancelButton, Button removeButton, Button sharesButton, ConstraintLayout removeContainer, Group optionsGroup9, Group optionsGroup6, TextView titleText, View divider, View optionsDivider5, View optionsDivider8) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.removeButton = removeButton;
        this.sharesButton = sharesButton;
        this.removeContainer = removeContainer;
        this.optionsGroup9 = optionsGroup9;
        this.optionsGroup6 = optionsGroup6;
        this.titleText = titleText;
        this.divider = divider;
        this.optionsDivider5 = optionsDivider5;
        this.optionsDivider8 = optionsDivider8;
    }
}
