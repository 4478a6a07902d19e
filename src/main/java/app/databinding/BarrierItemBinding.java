/*
 * Holds direct references to the eight views of one layout: a barrier, a constraint container,
 * three icons, two texts and a divider. It also offers static factories that inflate that layout
 * and return this typed binding. Both factories lead to inflateWithComponent, which hands
 * LayoutIds.barrierItem to the base class's inflateInternal and casts the result. The binding
 * built for that layout passes its views to the protected constructor, which registers root with
 * ViewDataBinding before storing each view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

public abstract class BarrierItemBinding extends ViewDataBinding{

    @NonNull
    public final Barrier labelBarrier;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View divider;

    /**
     * Callers pass every view already located under root. The fields are final, so each reference
     * is fixed for the binding's life. The base constructor runs first, so root and
     * localFieldCount are registered before any field is set.
     */
    protected BarrierItemBinding(
            @Nullable Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull Barrier labelBarrier,
            @NonNull ConstraintLayout container,
            @NonNull ImageView firstIcon,
            @NonNull ImageView secondIcon,
            @NonNull ImageView thirdIcon,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull View divider
    ) {
        super(bindingComponent, root, localFieldCount);

        this.labelBarrier = labelBarrier;
        this.container = container;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @NonNull
    public static BarrierItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // DataBindingUtil.getDefaultComponent() runs before inflation, and no binding component is supplied.
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, parent, attachToParent, null);
    }

    /**
     * The result is cast to BarrierItemBinding, so this works only when the binding created for
     * LayoutIds.barrierItem is of this class. With attachToParent true the new root is added to
     * parent; with false it stays detached.
     */
    @NonNull
    public static BarrierItemBinding inflateWithComponent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent,
            @Nullable Object bindingComponent
    ) {
        return (BarrierItemBinding) inflateInternal(
                inflater,
                LayoutIds.barrierItem,
                parent,
                attachToParent,
                bindingComponent
        );
    }
}
