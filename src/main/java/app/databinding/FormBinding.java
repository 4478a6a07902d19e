package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;

/**
 * Base binding for a form layout with four text inputs, a card, an avatar, a progress bar and four
 * dividers. All 15 views are fixed at construction.
 */
public abstract class FormBinding extends ViewDataBinding {
    public final Button submitButton;

    public final CardView cardView;

    public final EditText nameInput;
    public final EditText emailInput;
    public final EditText phoneInput;
    public final EditText addressInput;

    public final TextView titleText;
    public final TextView subtitleText;

    public final ImageView avatarImage;
    public final ProgressBar loadingBar;
    public final MyToolbar toolbar;


    public final View topDivider;
    public final View middleDivider;
    public final View lowerDivider;
    public final View footerDivider;


    /**
     * avatarImage, loadingBar and toolbar come before titleText and subtitleText here, unlike the
     * field order. The four EditText and two TextView arguments share types, so a wrong order
     * still compiles.
     */
    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton, CardView cardView, EditText nameInput, EditText emailInput, EditText phoneInput, EditText addressInput, ImageView avatarImage, ProgressBar loadingBar, MyToolbar toolbar, TextView titleText, TextView subtitleText, View topDivider, View middleDivider, View lowerDivider, View footerDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.cardView = cardView;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.avatarImage = avatarImage;
        this.loadingBar = loadingBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.lowerDivider = lowerDivider;
        this.footerDivider = footerDivider;
    }
}
