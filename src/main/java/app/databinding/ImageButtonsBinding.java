/*
 * Keeps final references to a layout of two buttons, three icons and two dividers, set once by a
 * subclass through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonsBinding extends ViewDataBinding {
    @NonNull
    public final Button  leftButton;
    @NonNull
    public final Button  rightButton;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView    rightIcon;
    @NonNull
    public final ImageView   centerIcon;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;

    /**
     * Each argument lands in the field of the same name, so callers must keep this order; swapping
     * the two Buttons, the three ImageViews or the two Views would compile yet point fields at the
     * wrong views.
     */
    protected ImageButtonsBinding(Object bindingComponent, View root, int localFieldCount
            , Button leftButton
            , Button rightButton
            , ImageView leftIcon
            , ImageView rightIcon
            , ImageView centerIcon
            , View topDivider
            , View bottomDivider
    ) {
        super(bindingComponent, root, localFieldCount);

        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.centerIcon = centerIcon;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
}
