/*
 * Declares typed references to the views of a layout with a toolbar, scroll area, switches, images
 * and text views, so code can reach each view as a final field instead of searching the view tree.
 * A concrete subclass finds the views and hands them to the protected constructor. That
 * constructor passes the root and observed-field count to ViewDataBinding and then stores each
 * view. One field, boxIncomeDivider, is instead looked up by id on the root view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;
import android.widget.LinearLayout;

public abstract class ChatRoomBinding extends ViewDataBinding {
    public final LinearLayout boxIncomeDivider;
    // fields
    @NonNull public final Button submitButton;
    @NonNull public final androidx.constraintlayout.widget.Guideline startGuideline;
    @NonNull public final androidx.constraintlayout.widget.Guideline endGuideline;
    @NonNull public final ImageView iconImage;
    @NonNull public final ImageView avatarImage;
    @NonNull public final ImageView badgeImage;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final SwitchCompat enableSwitch;
    @NonNull public final SwitchCompat notifySwitch;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView amountText;
    @NonNull public final TextView dateText;
    @NonNull public final MyToolbar toolbar;
    @NonNull public final TextView labelText;
    @NonNull public final TextView valueText;
    @NonNull public final TextView footerText;
    @NonNull public final View divider;
    @NonNull public final View overlayView;
    @NonNull public final View spacerView;
    @NonNull public final View bottomSpacerView;

    /**
     * Only a subclass can call this, once the views exist. Every view argument is stored as it is
     * in the field of the same name, so the order a subclass passes them in decides which view
     * each field refers to. Arguments of the same type, such as the many TextViews, are told apart
     * only by position.
     */
    protected ChatRoomBinding(@Nullable Object bindingComponent, @NonNull View root,
                              int localFieldCount,
                              @NonNull Button submitButton,
                              @NonNull androidx.constraintlayout.widget.Guideline startGuideline,
                              @NonNull androidx.constraintlayout.widget.Guideline endGuideline,
                              @NonNull ImageView iconImage,
                              @NonNull ImageView avatarImage,
                              @NonNull ImageView badgeImage,
                              @NonNull NestedScrollView scrollView,
                              @NonNull ProgressBar progressBar,
                              @NonNull SwitchCompat enableSwitch,
                              @NonNull SwitchCompat notifySwitch,
                              @NonNull TextView titleText,
                              @NonNull TextView subtitleText,
                              @NonNull TextView amountText,
                              @NonNull TextView dateText,
                              @NonNull MyToolbar toolbar,
                              @NonNull TextView labelText,
                              @NonNull TextView valueText,
                              @NonNull TextView footerText,
                              @NonNull View divider,
                              @NonNull View overlayView,
                              @NonNull View spacerView,
                              @NonNull View bottomSpacerView) {
        // Java requires this call first. ViewDataBinding keeps root and sizes its per-field
        // listener storage from localFieldCount.
        super(bindingComponent, root, localFieldCount);
        // Runs after super, so root is already set. findViewById searches root and its descendants
        // and returns the first match, or null if there is none.
        this.boxIncomeDivider = root.findViewById(ir.brireto.cashbox.R.id.boxIncomeDivider);
        // fields
        this.submitButton = submitButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.enableSwitch = enableSwitch;
        this.notifySwitch = notifySwitch;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.toolbar = toolbar;
        this.labelText = labelText;
        this.valueText = valueText;
        this.footerText = footerText;
        this.divider = divider;
        this.overlayView = overlayView;
        this.spacerView = spacerView;
        this.bottomSpacerView = bottomSpacerView;
    }
}
