/*
 * Holds typed references to the five views of a card item layout and inflates that layout through
 * the data binding library. inflate hands off to inflateInternal with no binding component, and
 * inflateInternal inflates the layout through ViewDataBinding and casts the result to this type.
 * The five final view fields are filled once, by a subclass constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding5 extends ViewDataBinding {
    public final ConstraintLayout leftLayout;
    public final ConstraintLayout rightLayout;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final TextView titleText;

    protected CardItemBinding5(Object bindingComponent, View root, int localFieldCount,
                               ConstraintLayout leftLayout,
                               ConstraintLayout rightLayout,
                               ImageView leftImage,
                               ImageView rightImage,
                               TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
    }

    /**
     * parent and attachToParent are passed on unchanged. With attachToParent false, the parent
     * only supplies layout parameters for the root view, and the caller must add the view itself.
     */
    public static CardItemBinding5 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The default component is looked up, but inflation uses none
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, parent, attachToParent, null);
    }

    public static CardItemBinding5 inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast throws ClassCastException if the cardItem layout id yields a binding of another
        // class.
        return (CardItemBinding5) ViewDataBinding.inflateInternal(
                inflater,
                AppResources.LayoutIds.cardItem,
                parent,
                attachToParent,
                bindingComponent
        );
    }
}
