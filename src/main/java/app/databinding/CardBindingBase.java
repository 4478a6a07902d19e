/*
 * Declares the abstract binding type for the card_item layout. It holds final references to the
 * card's constraint layouts, guidelines, images, text views and plain views, which a subclass
 * passes in once it has mapped them from the inflated tree. Callers get an instance through the
 * static inflate overloads, which inflate card_item through the data binding runtime and cast the
 * result to this type. Every field is final and set once in the constructor, so the fields
 * describe the view tree as it was at inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class CardBindingBase extends ViewDataBinding
{
    //region Variables
    public final CardView cardView;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout middleLayout;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout contentLayout;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ImageView iconImage;
    public final ShapeableImageView avatarImage;
    public final ImageView badgeImage;
    public final ImageView arrowImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView amountText;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView descriptionText;
    public final TextView referenceText;
    public final TextView feeText;
    public final TextView balanceText;
    public final TextView typeText;
    public final TextView infoText;
    public final TextView timeText;
    public final TextView noteText;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView countText;
    public final TextView extraText;
    public final View dividerView;
    public final View spacerView;
    public final View footerView;
    //endregion

    protected CardBindingBase(Object bindingComponent, View root, int localFieldCount, CardView cardView, ConstraintLayout topLayout, ConstraintLayout middleLayout, ConstraintLayout bottomLayout, ConstraintLayout contentLayout, Guideline startGuideline, Guideline endGuideline, ImageView iconImage, ShapeableImageView avatarImage, ImageView badgeImage, ImageView arrowImage, TextView titleText, TextView subtitleText, TextView amountText, TextView dateText, TextView statusText, TextView descriptionText, TextView referenceText, TextView feeText, TextView balanceText, TextView typeText, TextView infoText, TextView timeText, TextView noteText, TextView labelText, TextView valueText, TextView countText, TextView extraText, View dividerView, View spacerView, View footerView)
    {
        // localFieldCount goes to the data binding base class, which uses it to size its tracking
        // of observable fields. No view argument is checked, so a null view is stored as it is and
        // fails only when a caller uses that field.
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.arrowImage = arrowImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.descriptionText = descriptionText;
        this.referenceText = referenceText;
        this.feeText = feeText;
        this.balanceText = balanceText;
        this.typeText = typeText;
        this.infoText = infoText;
        this.timeText = timeText;
        this.noteText = noteText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.countText = countText;
        this.extraText = extraText;
        this.dividerView = dividerView;
        this.spacerView = spacerView;
        this.footerView = footerView;
    }

    /**
     * Takes the default-component path by delegating to the four-argument overload with a null
     * component, so the runtime creates the binding without a custom DataBindingComponent.
     */
    public static CardBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
    {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static CardBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component)
    {
        // inflateInternal inflates card_item under root, attaching it only when attachToRoot is
        // true, and returns the binding the runtime made for that layout. The cast throws
        // ClassCastException if that binding is not a CardBindingBase.
        return (CardBindingBase) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.card_item, root, attachToRoot, component);
    }
}
