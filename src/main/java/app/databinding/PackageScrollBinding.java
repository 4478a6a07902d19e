/*
 * Abstract holder for a scrolling package screen, with buttons, a card, inputs, texts, dividers, a
 * progress view and a toolbar. Fifteen views come in through the constructor. Four more are looked
 * up by id on the root view inside the constructor itself. There is no inflate method, so a
 * concrete subclass must supply the fifteen passed views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.BuyPackageToolbar;
import ir.brireto.cashbox.customViews.CustomScrollView;
import android.widget.LinearLayout;

public abstract class PackageScrollBinding extends ViewDataBinding {
    public final Button submitButton;
    public final CardView cardView;
    public final Button cancelButton;
    public final EditText codeInput;
    public final RelativeLayout buttonLayout;
    public final CustomScrollView scrollView;
    public final RelativeLayout contentLayout;
    public final ImageView iconImage;
    public final ProgressBar progressBar;
    public final ConstraintLayout footerLayout;
    public final TextView priceText;
    public final TextView messageText;
    public final View bottomDivider;
    public final BuyPackageToolbar toolbar;
    public final View topDivider;
    public final TextView bankAccountText;
    public final EditText descriptionInput;
    public final LinearLayout progressView;
    public final TextView memberNameText;

    /**
     * The parameter order differs from the field order. In particular, the two Buttons and the two
     * Views share a type, so a subclass must pass them in exactly this order or they land in the
     * wrong fields.
     */
    protected PackageScrollBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton, CardView cardView, Button cancelButton, RelativeLayout buttonLayout, CustomScrollView scrollView, RelativeLayout contentLayout, TextView priceText, ImageView iconImage, ConstraintLayout footerLayout, ProgressBar progressBar, TextView messageText, EditText codeInput, BuyPackageToolbar toolbar, View topDivider, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        // These four fields take whatever findViewById returns for each id. When the root has no
        // view with an id, the field is null, so callers must check before use.
        this.bankAccountText = _root.findViewById(ir.brireto.cashbox.R.id.bankAccountText);
        this.descriptionInput = _root.findViewById(ir.brireto.cashbox.R.id.descriptionInput);
        this.progressView = _root.findViewById(ir.brireto.cashbox.R.id.progressView);
        this.memberNameText = _root.findViewById(ir.brireto.cashbox.R.id.memberNameText);
        // The remaining fields are set from the arguments in the order they were passed.
        this.submitButton = submitButton;
        this.cardView = cardView;
        this.cancelButton = cancelButton;
        this.buttonLayout = buttonLayout;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.priceText = priceText;
        this.iconImage = iconImage;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.codeInput = codeInput;
        this.toolbar = toolbar;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
}
