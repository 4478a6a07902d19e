package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of its layout as public final fields, set once from the subclass constructor.
 * The views after the first 0 are used by the screens only; the shorter constructor leaves them null.
 */
public abstract class ImageItemBinding2 extends ViewDataBinding {
    public final android.widget.ImageView iconView;

    protected ImageItemBinding2(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
    }

    public static ImageItemBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, ir.brireto.cashbox.R.layout.list_item_bulletin_sticker, root, attachToRoot);
    }
}
