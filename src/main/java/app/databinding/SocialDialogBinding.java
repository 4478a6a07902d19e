/*
 * Keeps 21 views of a dialog layout in public final fields of an abstract ViewDataBinding. There
 * is a single constructor, so a subclass must supply every one of them. The constructor passes
 * bindingComponent, root and localFieldCount to ViewDataBinding and then stores each view argument
 * in the field of the same name, in declaration order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of its layout as public final fields, set once from the subclass constructor.
 * The parameter order follows the super call of ShapeableCardBinding.
 */
public abstract class SocialDialogBinding extends ViewDataBinding {
    public final Button baleButton;
    /**
     * Six ConstraintLayouts, six ShapeableImageViews and seven TextViews follow the single Button.
     * Numbered names such as socialIcon15 and socialText16 are used as they stand and are not in
     * ascending order.
     */
    public final ConstraintLayout firstButton;
    public final ConstraintLayout secondButton;
    public final ConstraintLayout thirdButton;
    public final ConstraintLayout secondGroup;
    public final ConstraintLayout thirdGroup;
    public final ConstraintLayout socialItem8;
    public final ShapeableImageView socialIcon15;
    public final ShapeableImageView socialIcon18;
    public final ShapeableImageView socialIcon3;
    public final ShapeableImageView socialIcon6;
    public final ShapeableImageView socialIcon12;
    public final ShapeableImageView socialIcon9;
    public final TextView socialText16;
    public final TextView socialText19;
    public final TextView socialText4;
    public final TextView socialText7;
    public final TextView socialText13;
    public final TextView socialText10;
    public final TextView titleText;
    /**
     * firstGroup is typed as a plain View, unlike secondGroup and thirdGroup, so only View members
     * are reachable on it without a cast.
     */
    public final View firstGroup;

    /**
     * No argument is checked; a null passed for any view leaves that field null for the life of
     * the binding.
     */
    protected SocialDialogBinding(Object bindingComponent, View root, int localFieldCount, Button baleButton, ConstraintLayout firstButton, ConstraintLayout secondButton, ConstraintLayout thirdButton, ConstraintLayout secondGroup, ConstraintLayout thirdGroup, ConstraintLayout socialItem8, ShapeableImageView socialIcon15, ShapeableImageView socialIcon18, ShapeableImageView socialIcon3, ShapeableImageView socialIcon6, ShapeableImageView socialIcon12, ShapeableImageView socialIcon9, TextView socialText16, TextView socialText19, TextView socialText4, TextView socialText7, TextView socialText13, TextView socialText10, TextView titleText, View firstGroup) {
        super(bindingComponent, root, localFieldCount);
        this.baleButton = baleButton;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.secondGroup = secondGroup;
        this.thirdGroup = thirdGroup;
        this.socialItem8 = socialItem8;
        this.socialIcon15 = socialIcon15;
        this.socialIcon18 = socialIcon18;
        this.socialIcon3 = socialIcon3;
        this.socialIcon6 = socialIcon6;
        this.socialIcon12 = socialIcon12;
        this.socialIcon9 = socialIcon9;
        this.socialText16 = socialText16;
        this.socialText19 = socialText19;
        this.socialText4 = socialText4;
        this.socialText7 = socialText7;
        this.socialText13 = socialText13;
        this.socialText10 = socialText10;
        this.titleText = titleText;
        this.firstGroup = firstGroup;
    }
}
