/*
 * Gives typed access to the views of a card layout (an image plus title, subtitle, price and date
 * texts) and inflates that layout into a new binding. Both inflate methods end in the data binding
 * library's inflateInternal with R.layout.cardItem, which builds the view tree and returns the
 * matching binding object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import res.R;

public abstract class CardItemBinding6 extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.cardview.widget.CardView card;
    @NonNull
    public final android.widget.ImageView thumbnail;
    @NonNull
    public final TextView  titleText;
    @NonNull
    public final TextView  subtitleText;
    @NonNull
    public final TextView  priceText;
    @NonNull
    public final TextView  dateText;

    protected CardItemBinding6(Object bindingComponent, View root, int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , androidx.cardview.widget.CardView card
            , android.widget.ImageView thumbnail
            , TextView titleText
            , TextView subtitleText
            , TextView priceText
            , TextView dateText
    ) {
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.card = card;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.dateText = dateText;
    }

    /**
     * Convenience form with no binding component: the getDefaultComponent result is not used, and
     * null is passed on as the component.
     */
    @NonNull
    public static CardItemBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
            , boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * When attachToRoot is false the parent only supplies layout parameters; the cast fails with
     * ClassCastException if the layout does not produce a CardItemBinding6.
     */
    @NonNull
    public static CardItemBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
            , boolean attachToRoot, Object bindingComponent) {
        return (CardItemBinding6) ViewDataBinding.inflateInternal(inflater, R.layout.cardItem
                , root, attachToRoot, bindingComponent);
    }
}
