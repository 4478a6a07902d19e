/*
 * Holds final references to a package selection screen's views. They include an add button, four
 * cards, a Group, two Guidelines, seven images and a divider. There is also a NestedScrollView, a
 * RecyclerView for the package list, a BuyPackageToolbar and five text labels. A subclass supplies
 * them once through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.BuyPackageToolbar;

public abstract class PackageSelectionBinding extends ViewDataBinding {

    public final Button addButton;

    public final CardView firstCard;

    public final CardView secondCard;

    public final CardView thirdCard;

    public final CardView fourthCard;

    /**
     * A visibility change on this ConstraintLayout Group applies to each view it references.
     */
    public final Group packagesGroup;

    public final Guideline guidelineStart;

    public final Guideline guidelineEnd;

    public final ImageView badgeImage;

    public final ImageView logoImage;

    public final ImageView starImage;

    public final ImageView checkImage;

    public final ImageView arrowImage;

    public final ImageView closeImage;

    public final ImageView infoImage;

    public final View dividerView;

    public final NestedScrollView scrollContent;

    public final RecyclerView packageList;

    public final BuyPackageToolbar toolbar;

    public final TextView nameLabel;

    public final TextView priceLabel;

    /**
     * Set from the constructor's originalPrice argument, the third of the five TextView
     * parameters.
     */
    public final TextView descriptionLabel;

    public final TextView discountLabel;

    public final TextView totalLabel;

    /**
     * Arguments are stored in declaration order. The seven ImageViews share one type, as do the
     * five trailing TextViews, so argument order alone decides which view each field holds.
     */
    protected PackageSelectionBinding(Object object, View root, int viewCount, Button add, CardView firstCard, CardView secondCard,
                                      CardView thirdCard, CardView fourthCard, Group packagesGroup, Guideline startGuide,
                                      Guideline endGuide, ImageView badge, ImageView logo, ImageView star, ImageView check,
                                      ImageView arrow, ImageView close, ImageView info, View divider, NestedScrollView scrollContent,
                                      RecyclerView packageList, BuyPackageToolbar toolbar, TextView name, TextView price,
                                      TextView originalPrice, TextView discount, TextView total) {
        super(object, root, viewCount);
        this.addButton = add;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.packagesGroup = packagesGroup;
        this.guidelineStart = startGuide;
        this.guidelineEnd = endGuide;
        this.badgeImage = badge;
        this.logoImage = logo;
        this.starImage = star;
        this.checkImage = check;
        this.arrowImage = arrow;
        this.closeImage = close;
        this.infoImage = info;
        this.dividerView = divider;
        this.scrollContent = scrollContent;
        this.packageList = packageList;
        this.toolbar = toolbar;
        this.nameLabel = name;
        this.priceLabel = price;
        this.descriptionLabel = originalPrice;
        this.discountLabel = discount;
        this.totalLabel = total;
    }
}
