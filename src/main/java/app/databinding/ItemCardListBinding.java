/*
 * Abstract binding for a card list item that holds its card, title text, thumbnail image,
 * RecyclerView and content layout, plus static helpers that inflate the item layout. inflate
 * passes through inflateWithComponent, which asks ViewDataBinding.inflateInternal to inflate the
 * layout and create its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;

public abstract class ItemCardListBinding extends ViewDataBinding {

    /**
     * Views are stored by argument position into the public final fields below. The card and the
     * RecyclerView both land in fields a caller can use directly.
     */
    protected ItemCardListBinding(Object obj, View view, int i, CardView cardView2, TextView textView, ImageView imageView,
                                  RecyclerView recyclerView, RelativeLayout relativeLayout) {
        super(obj, view, i);
        cardView = cardView2;
        titleText = textView;
        thumbnailImage = imageView;
        listView = recyclerView;
        contentLayout = relativeLayout;
    }

    public final CardView cardView;
    public final TextView titleText;
    public final ImageView thumbnailImage;
    public final RecyclerView listView;
    public final RelativeLayout contentLayout;

    /**
     * Delegates with a null component after calling DataBindingUtil.getDefaultComponent().
     */
    public static ItemCardListBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {

        {
            DataBindingUtil.getDefaultComponent();
            return inflateWithComponent(inflater, viewGroup, z, (Object) null);
        }
    }

    /**
     * component is handed straight to inflateInternal; when called from inflate, it is null.
     */
    public static ItemCardListBinding inflateWithComponent(LayoutInflater inflater, ViewGroup viewGroup, boolean z, Object component) {

        // z is passed as attachToParent. The cast throws ClassCastException if the binding created
        // for this layout is not an ItemCardListBinding.
        return (ItemCardListBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.itemCardList, viewGroup, z, component);
    }
}
