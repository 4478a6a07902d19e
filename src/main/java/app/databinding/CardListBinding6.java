/*
 * Abstract data-binding holder for a card layout. The constructor stores ten views that were
 * already located: two buttons, two constraint layouts, an image, a recycler list and four text
 * views, each as a public final field. The two static inflate methods build an instance from a
 * layout resource. The shorter one passes a null binding component to the longer one, which hands
 * the layout ID, parent and attach flag to ViewDataBinding.inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardListBinding6 extends ViewDataBinding {

    public final Button leftButton;
    public final Button rightButton;
    public final ConstraintLayout buttonsLayout;
    public final ConstraintLayout footerLayout;
    public final ImageView cardImage;
    public final RecyclerView itemList;
    public final TextView priceText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView actionText;

    /**
     * Subclasses must pass arguments in this fixed order. The first Button becomes leftButton and
     * the first ConstraintLayout becomes buttonsLayout. The four TextViews become priceText,
     * subtitleText, titleText and actionText, in that order.
     */
    protected CardListBinding6(Object obj, View view, int i, Button button, Button button2, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.leftButton = button;
        this.rightButton = button2;
        this.buttonsLayout = constraintLayout;
        this.footerLayout = constraintLayout2;
        this.cardImage = imageView;
        this.itemList = recyclerView;
        this.priceText = textView;
        this.subtitleText = textView2;
        this.titleText = textView3;
        this.actionText = textView4;
    }

    public static CardListBinding6 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, (Object) null);
    }

    public static CardListBinding6 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (CardListBinding6) ViewDataBinding.inflateInternal(layoutInflater, ir.brireto.cashbox.R.layout.item_box_coach, viewGroup, z, obj);
    }
}
