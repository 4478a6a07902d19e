/*
 * Holds direct references to thirteen views of one layout, so callers reach each widget through a
 * field instead of looking it up by id. The fields are public and final and are set once by the
 * protected constructor, which a concrete subclass calls after it has found the views. This class
 * does no lookup or binding of its own. Each field keeps whatever object the subclass passes,
 * including null.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.brireto.cashbox.customViews.BuyPackageToolbar;

public abstract class BuyPackageLayoutBinding extends ViewDataBinding {

    public final Button firstButton;
    public final Button secondButton;
    public final CardView cardView;
    public final Group group;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ImageView iconImage;
    public final ImageView logoImage;
    public final ProgressBar progressBar;
    public final RecyclerView packageList;
    public final SwipeRefreshLayout refreshLayout;
    public final BuyPackageToolbar toolbar;
    public final TextView titleText;

    /**
     * Java requires the super call first, so ViewDataBinding gets the component, root and
     * observed-field count before any view field is assigned. Arguments are stored by position. A
     * subclass must pass each view in the slot of its matching field, because the two Buttons, the
     * two Guidelines or the two ImageViews could be swapped without a compile error.
     */
    protected BuyPackageLayoutBinding(Object bindingComponent, View root, int localFieldCount, Button firstButton, Button secondButton, CardView cardView, Group group, Guideline startGuideline, Guideline endGuideline, ImageView iconImage, ImageView logoImage, ProgressBar progressBar, RecyclerView packageList, SwipeRefreshLayout refreshLayout, BuyPackageToolbar toolbar, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.cardView = cardView;
        this.group = group;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.iconImage = iconImage;
        this.logoImage = logoImage;
        this.progressBar = progressBar;
        this.packageList = packageList;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
