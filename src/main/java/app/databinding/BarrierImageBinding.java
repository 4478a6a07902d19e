/*
 * Abstract holder for the barrier_image layout. Seven views are exposed as final fields that the
 * constructor sets once: two constraint layouts, a barrier, an icon, two texts and a divider. The
 * static inflate methods build a concrete binding from the layout. The three-argument form passes
 * a null binding component to the four-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BarrierImageBinding extends ViewDataBinding {
    public final Barrier contentBarrier;
    public final View dividerView;
    public final ImageView iconImage;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout headerLayout;
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * Subclasses must supply views in this parameter order, barrier first and divider last.
     * Swapping two arguments of the same type, such as the two layouts or the two texts, would
     * still compile but would bind the wrong view.
     */
    protected BarrierImageBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier contentBarrier, ConstraintLayout headerLayout, ConstraintLayout contentLayout, ImageView iconImage, TextView primaryText, TextView secondaryText, View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentBarrier = contentBarrier;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.dividerView = dividerView;
    }

    public static BarrierImageBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Returns the binding the data binding library builds for this layout id, cast to this type,
     * and fails with a cast error if that binding does not extend this class.
     */
    public static BarrierImageBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object bindingComponent) {
        return (BarrierImageBinding) inflateInternal(inflater, AppResources.LayoutIds.barrier_image, root, attachToRoot, bindingComponent);
    }
}
