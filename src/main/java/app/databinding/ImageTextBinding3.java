/*
 * Abstract holder for a layout with two ConstraintLayouts, one image and one label. Subclasses
 * resolve the views and pass them in, and this class only keeps them as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding3 extends ViewDataBinding{

    @NonNull
    public final ConstraintLayout container, content;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView label;

    protected ImageTextBinding3(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout container, ConstraintLayout content, ImageView image, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.content = content;
        this.image = image;
        this.label = label;
    }
}
