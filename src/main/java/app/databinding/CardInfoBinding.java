/*
 * Declares the views of the card_info layout as public final fields and inflates that layout into
 * a concrete subclass. A subclass such as CardSummaryBinding maps the views and passes them to the
 * constructor, which stores each one once; callers then read the fields directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class CardInfoBinding extends ViewDataBinding {
    public final CardView card;
    public final LinearLayout container;
    public final TextView titleText, subtitleText, amountText, dateText, statusText, feeText;
    public final View divider;

    /**
     * Parameter order differs from field order: container comes before card, and a subclass must
     * cast its slots to match this order.
     */
    protected CardInfoBinding(
        Object obj,
        View view,
        int i,
        LinearLayout container,
        CardView card,
        TextView titleText,
        TextView subtitleText,
        TextView amountText,
        TextView dateText,
        TextView statusText,
        TextView feeText,
        View divider) {
        super(obj, view, i);
        this.container = container;
        this.card = card;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.feeText = feeText;
        this.divider = divider;
    }

    public static CardInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z2) {
        // Fetches the default component but drops it; the overload below then receives null as the
        // component object.
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z2, null);
    }

    public static CardInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z2, Object obj) {
        // inflateInternal inflates card_info and returns its binding; the cast assumes that
        // layout's binding is a subclass of this class.
        return (CardInfoBinding) inflateInternal(layoutInflater, LayoutIds.card_info, viewGroup, z2, obj);
    }
}
