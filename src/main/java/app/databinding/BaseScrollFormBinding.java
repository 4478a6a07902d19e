/*
 * Keeps final references to the views of a scrolling form: ConstraintLayout containers, two
 * EditText inputs, a Guideline, several images, a NestedScrollView, a ProgressBar, a MyToolbar,
 * eight TextViews and three plain Views. A subclass passes them all through the protected
 * constructor, which first gives the component, root and local field count to ViewDataBinding and
 * then assigns each field once.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ir.brireto.cashbox.customViews.MyToolbar;

/**
 * The class is abstract, so a concrete binding has to supply every view. The public final fields
 * are the read-only way callers reach them after construction.
 */
public abstract class BaseScrollFormBinding extends ViewDataBinding {

    public final ConstraintLayout containerLayout;
    public final ConstraintLayout bodyLayout;
    public final EditText nameInput;
    public final EditText codeInput;
    /**
     * Guideline is a ConstraintLayout helper that positions other views and is not drawn itself.
     */
    public final Guideline splitGuideline;
    public final ImageView iconImage;
    public final ImageView logoImage;
    public final ImageView bannerImage;
    /**
     * This field is typed as the Material ShapeableImageView rather than ImageView, so callers can
     * use its shape API without a cast.
     */
    public final ShapeableImageView avatarImage;
    public final ImageView closeImage;
    public final NestedScrollView scrollView;
    public final ProgressBar progressBar;
    public final MyToolbar toolbar;

    /**
     * The eight TextView parameters share one type, so the compiler cannot catch two of them
     * swapped in a subclass call.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView captionText;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView hintText;
    public final TextView errorText;
    public final TextView actionText;

    /**
     * These three are typed only as View, so any view class in the layout fits them.
     */
    public final View dividerView;
    public final View overlayView;
    public final View spacerView;

    protected BaseScrollFormBinding(
        Object component,
        View root,
        int localFieldCount,
        ConstraintLayout containerLayout,
        ConstraintLayout bodyLayout,
        EditText nameInput,
        EditText codeInput,
        Guideline splitGuideline,
        ImageView iconImage,
        ImageView logoImage,
        ImageView bannerImage,
        ShapeableImageView avatarImage,
        ImageView closeImage,
        NestedScrollView scrollView,
        ProgressBar progressBar,
        TextView titleText,
        TextView subtitleText,
        TextView captionText,
        MyToolbar toolbar,
        TextView labelText,
        TextView valueText,
        TextView hintText,
        TextView errorText,
        TextView actionText,
        View dividerView,
        View overlayView,
        View spacerView
    ) {
        // localFieldCount sizes the set of observable fields ViewDataBinding tracks. It must be
        // passed before any field here is assigned.
        super(component, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.bodyLayout = bodyLayout;
        this.nameInput = nameInput;
        this.codeInput = codeInput;
        this.splitGuideline = splitGuideline;
        this.iconImage = iconImage;
        this.logoImage = logoImage;
        this.bannerImage = bannerImage;
        this.avatarImage = avatarImage;
        this.closeImage = closeImage;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        // Assignments follow the parameter list, where toolbar sits between captionText and
        // labelText, not the field declaration order. A subclass must pass its arguments in this
        // parameter order.
        this.toolbar = toolbar;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.actionText = actionText;
        this.dividerView = dividerView;
        this.overlayView = overlayView;
        this.spacerView = spacerView;
    }
}
