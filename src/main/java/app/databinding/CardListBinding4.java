/*
 * Holds typed references to the card list layout's views: one card, two images, two recycler views
 * and three text views. It also inflates that layout through the data binding runtime. The
 * protected constructor only stores views that a subclass has already resolved. Callers use the
 * static inflate overloads, which cast whatever binding the runtime creates for the layout id to
 * this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardListBinding4 extends ViewDataBinding{

    @NonNull
    public final CardView card;
    @NonNull
    public final ImageView image1, image2;
    @NonNull
    public final RecyclerView recyclerView1, recyclerView2;
    @NonNull
    public final TextView text1, text2, text3;

    /**
     * Only stores the views. A subclass must pass each one in the slot of its own type, because
     * two same-typed arguments, such as text1 and text2, can be swapped without a compile error.
     */
    protected CardListBinding4(Object _bindingComponent, View _root, int _localFieldCount,
            CardView card, ImageView image1, ImageView image2, RecyclerView recyclerView1, RecyclerView recyclerView2,
            TextView text1, TextView text2, TextView text3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.image1 = image1;
        this.image2 = image2;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

    /**
     * Delegates to the four-argument overload with a null component.
     */
    public static CardListBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static CardListBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CardListBinding4)inflateInternal(inflater, AppResources.LayoutIds.cardList, root, attachToRoot, component);
    }
}
