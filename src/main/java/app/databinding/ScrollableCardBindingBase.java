/*
 * Stores 18 views of a scrollable card layout in public final fields of an abstract
 * ViewDataBinding that a subclass fills through one of two constructors. The longer constructor
 * hands bindingComponent, root and localFieldCount to ViewDataBinding, then assigns every view to
 * the field of the same name. The shorter one takes the first 17 views and forwards to it with
 * fundButton set to null.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of its layout as public final fields, set once from the subclass constructor.
 * The parameter order follows the super call of ScrollableCardBinding.
 * The views after the first 17 are used by the screens only; the shorter constructor leaves them null.
 */
public abstract class ScrollableCardBindingBase extends ViewDataBinding {
    /**
     * closeButton and fundButton are Buttons, while feeContainer and kindContainer are
     * FrameLayouts. Their types, not their names, decide which members callers can reach without a
     * cast.
     */
    public final Button closeButton;
    public final FrameLayout feeContainer;
    public final FrameLayout kindContainer;
    public final ImageView badgeIcon;
    public final ImageView kindIcon;
    public final ImageView cardImage3;
    public final LinearLayout factsContainer;
    public final LinearLayout badgeContainer;
    public final LinearLayout explainContainer;
    public final TextView amountText;
    public final TextView explainText;
    public final TextView feeText;
    public final TextView plainAmountText;
    public final TextView roadText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView totalText;
    public final Button fundButton;

    /**
     * Assigns fields in declaration order with no null checks, so a missing view passed here stays
     * null in its field for the life of the binding.
     */
    protected ScrollableCardBindingBase(Object bindingComponent, View root, int localFieldCount, Button closeButton, FrameLayout feeContainer, FrameLayout kindContainer, ImageView badgeIcon, ImageView kindIcon, ImageView cardImage3, LinearLayout factsContainer, LinearLayout badgeContainer, LinearLayout explainContainer, TextView amountText, TextView explainText, TextView feeText, TextView plainAmountText, TextView roadText, TextView subtitleText, TextView titleText, TextView totalText, Button fundButton) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.feeContainer = feeContainer;
        this.kindContainer = kindContainer;
        this.badgeIcon = badgeIcon;
        this.kindIcon = kindIcon;
        this.cardImage3 = cardImage3;
        this.factsContainer = factsContainer;
        this.badgeContainer = badgeContainer;
        this.explainContainer = explainContainer;
        this.amountText = amountText;
        this.explainText = explainText;
        this.feeText = feeText;
        this.plainAmountText = plainAmountText;
        this.roadText = roadText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.totalText = totalText;
        this.fundButton = fundButton;
    }

    protected ScrollableCardBindingBase(Object bindingComponent, View root, int localFieldCount, Button closeButton, FrameLayout feeContainer, FrameLayout kindContainer, ImageView badgeIcon, ImageView kindIcon, ImageView cardImage3, LinearLayout factsContainer, LinearLayout badgeContainer, LinearLayout explainContainer, TextView amountText, TextView explainText, TextView feeText, TextView plainAmountText, TextView roadText, TextView subtitleText, TextView titleText, TextView totalText) {
        // Delegating keeps every final field, fundButton included, set exactly once on this path.
        // Callers of this form get fundButton == null and must check it before adding listeners.
        this(bindingComponent, root, localFieldCount, closeButton, feeContainer, kindContainer, badgeIcon, kindIcon, cardImage3, factsContainer, badgeContainer, explainContainer, amountText, explainText, feeText, plainAmountText, roadText, subtitleText, titleText, totalText, (Button) null);
    }
}
