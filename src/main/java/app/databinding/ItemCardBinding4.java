/*
 * Typed view holder for an item-card layout, built from five ConstraintLayout sections, five icons
 * and five text views. A subclass supplies the views through the protected constructor. The static
 * inflate methods create the layout without a parent and cast the binding that ViewDataBinding
 * returns to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class ItemCardBinding4 extends ViewDataBinding {
    /**
     * The five section containers; holding them lets code show, hide or re-constrain a whole
     * section in one call.
     */
    public final ConstraintLayout topLayout;
    public final ConstraintLayout middleLayout;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout contentLayout;
    /**
     * Five image views stored in slot order, iconOne to iconFive; their meaning comes only from
     * the layout.
     */
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final ImageView iconFive;
    /**
     * Five text views of the same type. Because the constructor assigns by position, swapping two
     * arguments compiles and silently puts text in the wrong view.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView statusText;
    public final TextView dateText;
    /**
     * Each argument is stored in its field unchecked, in the order the fields are declared.
     */
    protected ItemCardBinding4(Object dataBindingComponent, View root, int localFieldCount, ConstraintLayout topLayout, ConstraintLayout middleLayout, ConstraintLayout bottomLayout, ConstraintLayout footerLayout, ConstraintLayout contentLayout, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive, TextView titleText, TextView subtitleText, TextView valueText, TextView statusText, TextView dateText) {
        super(dataBindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.dateText = dateText;
    }

    /**
     * Delegates with a null component. The root is inflated with no parent, so any layout params
     * declared on the XML root are not applied until the caller adds the view to a parent.
     */
    public static ItemCardBinding4 inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, null);
    }

    public static ItemCardBinding4 inflateWithComponent(LayoutInflater inflater, Object dataBindingComponent) {
        // The cast succeeds only if LayoutIds.itemCard is the layout bound to this class;
        // otherwise it throws ClassCastException.
        return (ItemCardBinding4) ViewDataBinding.inflateInternal(inflater, LayoutIds.itemCard, null, false, dataBindingComponent);
    }
}
