/*
 * Wraps the image_card layout. Five final fields give a card's constraint layout, two icons and
 * two text views. Two static inflate overloads create an instance from a LayoutInflater, and the
 * shorter one forwards to the longer with a null component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding2 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    protected ImageCardBinding2(@NonNull Object component, @NonNull View rootView, int flag,
            @NonNull ConstraintLayout cardLayout, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
            @NonNull TextView primaryText, @NonNull TextView secondaryText) {
        super(component, rootView, flag);
        this.cardLayout = cardLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * When attachToParent is true, the inflated root is added to parent. Parent may be null, in
     * which case nothing is attached.
     */
    @NonNull
    public static ImageCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    @NonNull
    public static ImageCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal returns a general ViewDataBinding for R.layout.image_card; the cast
        // holds only if that layout is bound by an ImageCardBinding2 subclass.
        return (ImageCardBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.image_card, parent, attachToParent, component);
    }
}
