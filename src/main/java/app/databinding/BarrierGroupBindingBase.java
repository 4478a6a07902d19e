package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of its layout as public final fields, set once from the subclass constructor.
 * The parameter order follows the super call of BarrierGroupBinding.
 */
public abstract class BarrierGroupBindingBase extends ViewDataBinding {
    public final Barrier container;
    public final ConstraintLayout constraintLayout1;
    public final ImageView rowImage;
    public final TextView labelText;
    public final View rowDivider;

    protected BarrierGroupBindingBase(Object bindingComponent, View root, int localFieldCount, Barrier container, ConstraintLayout constraintLayout1, ImageView rowImage, TextView labelText, View rowDivider) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.constraintLayout1 = constraintLayout1;
        this.rowImage = rowImage;
        this.labelText = labelText;
        this.rowDivider = rowDivider;
    }
}
