package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of its layout as public final fields, set once from the subclass constructor.
 * The parameter order follows the super call of TextPairBinding.
 */
public abstract class TextPairBindingBase extends ViewDataBinding {
    public final TextView pairText3;
    public final TextView pairText2;
    public final View pairDivider;

    protected TextPairBindingBase(Object bindingComponent, View root, int localFieldCount, TextView pairText3, TextView pairText2, View pairDivider) {
        super(bindingComponent, root, localFieldCount);
        this.pairText3 = pairText3;
        this.pairText2 = pairText2;
        this.pairDivider = pairDivider;
    }
}
