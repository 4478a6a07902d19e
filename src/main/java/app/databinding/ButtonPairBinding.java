/*
 * Keeps final references to a layout's button, its top and bottom ConstraintLayout sections, and
 * two icon and text pairs. A subclass constructor fills them once, with views it has already
 * found.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPairBinding extends ViewDataBinding {

    public final Button button;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final TextView textFirst;
    public final TextView textSecond;

    /**
     * Stores each argument unchanged; several parameters share a type, so a swapped argument still
     * compiles and lands in the wrong field.
     */
    protected ButtonPairBinding(Object obj, View view, int n, Button button, ConstraintLayout topLayout, ConstraintLayout bottomLayout, ImageView iconFirst, ImageView iconSecond, TextView textFirst, TextView textSecond) {
        super(obj, view, n);
        this.button = button;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }
}
