/*
 * Holds direct references to the buttons, text inputs, labels, image, progress bar, dividers and
 * containers of one inflated layout, so screen code can use them without looking views up by id. A
 * subclass supplies every view through the protected constructor. That constructor passes the
 * binding component, root view and observable-field count to ViewDataBinding, then stores each
 * view in a final field. Nothing here reads or changes the views; it only fixes which object each
 * field points at for the binding's lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.BuyPackageToolbar;
import ir.brireto.cashbox.customViews.CustomScrollView;

public abstract class BuyPackageBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final Button submitButton;
    /**
     * The four EditText fields are the only views here that accept typed input; their text is read
     * from the view itself, since this class keeps no copy of it.
     */
    public final EditText addressInput;
    public final EditText couponInput;
    public final EditText nameInput;
    public final EditText phoneInput;
    public final ImageView iconImage;
    public final LinearLayout couponLayout;
    public final ProgressBar progressBar;
    public final RelativeLayout packageLayout;
    public final TextView discountText;
    public final TextView priceText;
    public final TextView titleText;
    public final TextView totalText;
    public final ConstraintLayout footerLayout;
    /**
     * divider1 to divider7 are typed as plain View, so only View methods such as visibility
     * changes are available on them without a cast.
     */
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final View divider5;
    public final View divider6;
    public final View divider7;
    public final BuyPackageToolbar packageToolbar;
    public final CardView summaryCard;
    public final CustomScrollView scrollView;
    public final TextView hintText;

    /**
     * Arguments are matched by position, and the order differs from the field order: summaryCard
     * comes second and hintText sits just before the dividers. Several slots share a type, such as
     * the TextViews and the seven dividers, so swapping two of them still compiles but wires the
     * wrong view into a field.
     */
    protected BuyPackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button cancelButton, CardView summaryCard, Button submitButton,
            ProgressBar progressBar, RelativeLayout packageLayout, CustomScrollView scrollView,
            TextView discountText, ImageView iconImage, TextView priceText,
            TextView titleText, EditText addressInput, LinearLayout couponLayout,
            EditText couponInput, ConstraintLayout footerLayout, TextView totalText,
            EditText nameInput, EditText phoneInput, BuyPackageToolbar packageToolbar,
            TextView hintText, View divider1, View divider2, View divider3, View divider4,
            View divider5, View divider6, View divider7) {
        // Java requires the superclass to be initialized first, and the final fields below can
        // only be assigned here, once.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.submitButton = submitButton;
        this.addressInput = addressInput;
        this.couponInput = couponInput;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.iconImage = iconImage;
        this.couponLayout = couponLayout;
        this.progressBar = progressBar;
        this.packageLayout = packageLayout;
        this.discountText = discountText;
        this.priceText = priceText;
        this.titleText = titleText;
        this.totalText = totalText;
        this.footerLayout = footerLayout;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.divider7 = divider7;
        this.packageToolbar = packageToolbar;
        this.summaryCard = summaryCard;
        this.scrollView = scrollView;
        this.hintText = hintText;
    }
}
