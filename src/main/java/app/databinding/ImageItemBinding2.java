package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of its layout as public final fields, set once from the subclass constructor.
 * The views after the first 0 are used by the screens only; the shorter constructor leaves them null.
 */
public abstract class ImageItemBinding2 extends ViewDataBinding {
    public final View iconView;

    protected ImageItemBinding2(Object bindingComponent, View root, int localFieldCount, View iconView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
    }
}
