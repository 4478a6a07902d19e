/*
 * Holds typed references to the views of a package-purchase screen: buttons, a ConstraintLayout
 * group and guidelines, images, a shadow container, a progress bar, a list, a custom toolbar, many
 * text views and dividers. It has no logic of its own. A subclass locates each view and passes it
 * to the protected constructor, which only stores it. The inherited ViewDataBinding machinery does
 * any later binding. Callers read the public final fields to fill or show the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.arefbhrn.usefulcustomviews.ShadowLayoutInScrollView;

import ir.brireto.cashbox.customViews.BuyPackageToolbar;

public abstract class BuyPackageBinding3 extends ViewDataBinding {
    /**
     * The three buttons are stored in the order the constructor receives them, so a subclass must
     * pass them as first, second, third.
     */
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    /**
     * A ConstraintLayout Group lets code change the visibility of all its referenced views through
     * this one reference.
     */
    public final Group itemGroup;
    /**
     * Guidelines are invisible ConstraintLayout anchors, so keeping references lets code move them
     * at runtime, for example with setGuidelinePercent, and every view constrained to them
     * follows.
     */
    public final Guideline startGuideline;
    public final Guideline middleGuideline;
    public final Guideline endGuideline;
    public final ImageView logoImage;
    public final ImageView bannerImage;
    /**
     * This field holds the library's shadow container type rather than a plain ViewGroup, so its
     * own API stays reachable without a cast.
     */
    public final ShadowLayoutInScrollView shadowLayout;
    public final ProgressBar progressBar;
    /**
     * A RecyclerView draws nothing until it has an adapter and a layout manager; nothing in this
     * class sets either one.
     */
    public final RecyclerView recyclerView;
    public final BuyPackageToolbar toolbar;
    /**
     * The seventeen text views that follow, from titleText to ratingText, all have the same type.
     * A subclass that swaps two of them still compiles, and the text then lands in the wrong view.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final TextView oldPriceText;
    public final TextView discountText;
    public final TextView quantityText;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView addressText;
    public final TextView phoneText;
    public final TextView emailText;
    public final TextView noteText;
    public final TextView codeText;
    public final TextView statusText;
    public final TextView countText;
    public final TextView rateText;
    public final TextView ratingText;
    /**
     * Three plain Views, typed only as View, so nothing beyond the base View API is reachable
     * through them.
     */
    public final View headerDivider;
    public final View footerDivider;
    public final View bottomDivider;
    /**
     * Every argument is assigned to its field by position and none is checked. A null from the
     * subclass stays null in the public field until a caller touches it.
     */
    protected BuyPackageBinding3(Object dataBindingComponent, View root, int localFieldCount, Button firstButton, Button secondButton, Button thirdButton, Group itemGroup, Guideline startGuideline, Guideline middleGuideline, Guideline endGuideline, ImageView logoImage, ImageView bannerImage, ShadowLayoutInScrollView shadowLayout, ProgressBar progressBar, RecyclerView recyclerView, BuyPackageToolbar toolbar, TextView titleText, TextView subtitleText, TextView priceText, TextView oldPriceText, TextView discountText, TextView quantityText, TextView dateText, TextView timeText, TextView addressText, TextView phoneText, TextView emailText, TextView noteText, TextView codeText, TextView statusText, TextView countText, TextView rateText, TextView ratingText, View headerDivider, View footerDivider, View bottomDivider) {
        super(dataBindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.itemGroup = itemGroup;
        this.startGuideline = startGuideline;
        this.middleGuideline = middleGuideline;
        this.endGuideline = endGuideline;
        this.logoImage = logoImage;
        this.bannerImage = bannerImage;
        this.shadowLayout = shadowLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.discountText = discountText;
        this.quantityText = quantityText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.emailText = emailText;
        this.noteText = noteText;
        this.codeText = codeText;
        this.statusText = statusText;
        this.countText = countText;
        this.rateText = rateText;
        this.ratingText = ratingText;
        this.headerDivider = headerDivider;
        this.footerDivider = footerDivider;
        this.bottomDivider = bottomDivider;
    }
}
