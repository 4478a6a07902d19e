/*
 * Holds typed references to a card layout made of two ConstraintLayouts, an ImageView and eight
 * TextViews, and inflates that layout through ViewDataBinding.inflateInternal. The short inflate
 * overload delegates to the long one with a null component. The long overload returns the inflated
 * binding cast to this type.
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

public abstract class ItemCardBinding2 extends ViewDataBinding {
    public final ImageView iconImage;

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView priceText;
    public final TextView countText;
    public final TextView noteText;
    public final TextView footerText;

    public final ConstraintLayout rootLayout;
    public final ConstraintLayout detailLayout;


    /**
     * Eight TextView parameters in a row can be swapped without a compile error, so subclasses
     * must keep this order exactly.
     */
    protected ItemCardBinding2(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ConstraintLayout detailLayout, ImageView iconImage, TextView titleText, TextView subtitleText, TextView dateText, TextView statusText, TextView priceText, TextView countText, TextView noteText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.detailLayout = detailLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.priceText = priceText;
        this.countText = countText;
        this.noteText = noteText;
        this.footerText = footerText;
    }
    public static ItemCardBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the default component is queried, but the binding is inflated without one
        DataBindingUtil.getDefaultComponent();
        // The caller's parent and attach flag are passed through unchanged; only the component is
        // fixed to null.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ItemCardBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // AppResources.LayoutIds.f4 selects the layout; if the binding produced for it is not an
        // ItemCardBinding2, the cast throws ClassCastException.
        return (ItemCardBinding2) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.f4,
        root, attachToRoot, component);
    }
}
