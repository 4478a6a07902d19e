/*
 * Holds final references to thirty-one views of a profile-style screen, among them a barrier, two
 * input fields, several images including a shapeable avatar, a nested scroll view, labels, a
 * custom toolbar and plain divider views. A subclass passes every view to the protected
 * constructor, which stores each one in its matching public field after the base ViewDataBinding
 * is built. The class neither inflates a layout nor looks up any view, so the fields hold exactly
 * what the subclass supplied.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileLayoutBinding extends ViewDataBinding {
    public final Barrier barrier;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    public final EditText nameField;
    public final EditText phoneField;
    public final androidx.constraintlayout.widget.Guideline guideline;
    public final android.widget.ImageView logoImage;
    public final android.widget.ImageView iconImage;
    public final android.widget.ImageView photoImage;
    public final android.widget.ImageView badgeImage;
    public final com.google.android.material.imageview.ShapeableImageView avatarImage;
    public final android.widget.ImageView closeImage;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final android.widget.ProgressBar progressBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView labelText;
    public final ir.brireto.cashbox.customViews.MyToolbar toolbar;
    public final TextView dateText;
    public final TextView amountText;
    public final TextView statusText;
    public final TextView descriptionText;
    public final TextView hintText;
    public final TextView errorText;
    public final TextView footerText;
    public final View dividerTop;
    public final View dividerBottom;
    public final View separator;
    public final View spacer;
    
    /**
     * Argument order is the only link between a view and its field. Eleven TextViews, five
     * ImageViews and four plain Views share types, so swapping two of a kind compiles but binds
     * the wrong view. The toolbar sits between labelText and dateText, splitting the run of
     * TextViews in two, so counting positions must allow for it.
     */
    protected ProfileLayoutBinding(Object bindingComponent, View root, int index, Barrier barrier, androidx.constraintlayout.widget.ConstraintLayout contentLayout, androidx.constraintlayout.widget.ConstraintLayout headerLayout, androidx.constraintlayout.widget.ConstraintLayout footerLayout, EditText nameField, EditText phoneField, androidx.constraintlayout.widget.Guideline guideline, android.widget.ImageView logoImage, android.widget.ImageView iconImage, android.widget.ImageView photoImage, android.widget.ImageView badgeImage, com.google.android.material.imageview.ShapeableImageView avatarImage, android.widget.ImageView closeImage, androidx.core.widget.NestedScrollView scrollView, android.widget.ProgressBar progressBar, TextView titleText, TextView subtitleText, TextView valueText, TextView labelText, ir.brireto.cashbox.customViews.MyToolbar toolbar, TextView dateText, TextView amountText, TextView statusText, TextView descriptionText, TextView hintText, TextView errorText, TextView footerText, View dividerTop, View dividerBottom, View separator, View spacer)
    {
        // Runs before any assignment; because the fields are final and unchecked, a null argument
        // stays null.
        super(bindingComponent, root, index);
        this.barrier = barrier;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.nameField = nameField;
        this.phoneField = phoneField;
        this.guideline = guideline;
        this.logoImage = logoImage;
        this.iconImage = iconImage;
        this.photoImage = photoImage;
        this.badgeImage = badgeImage;
        // avatarImage is typed as ShapeableImageView, not plain ImageView, so this argument must
        // be that type or a subclass of it or the call will not compile.
        this.avatarImage = avatarImage;
        this.closeImage = closeImage;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.toolbar = toolbar;
        this.dateText = dateText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.descriptionText = descriptionText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.footerText = footerText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.separator = separator;
        this.spacer = spacer;
    }
}
