/*
 * Holds final references to a screen's views. They include cancel and submit buttons, a header
 * card, two ConstraintLayouts, a Group and two Guidelines. The rest are three images, a progress
 * bar, an androidx Toolbar, six text views and a divider. A subclass passes them once to the
 * protected constructor, and callers then use the public fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class MainScreenBinding extends ViewDataBinding {

    public final Button cancelButton;

    public final Button submitButton;

    public final CardView headerCard;

    public final ConstraintLayout topLayout;

    public final ConstraintLayout contentLayout;

    /**
     * As a ConstraintLayout Group, a visibility change on it applies to each view it references.
     */
    public final Group infoGroup;

    /**
     * Guidelines are invisible anchors for constraints; they are exposed here but draw nothing.
     */
    public final Guideline guidelineStart;

    public final Guideline guidelineEnd;

    public final ImageView logoImage;

    public final ImageView iconImage;

    public final ImageView arrowImage;

    public final ProgressBar progressBar;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView descriptionText;

    public final Toolbar toolbar;

    public final TextView labelText;

    public final TextView hintText;

    public final TextView valueText;

    public final View dividerView;

    /**
     * Parameters map one-to-one onto the fields. Several share a type (six TextViews, three
     * ImageViews, two Guidelines), so swapping two still compiles but wires the wrong view. Root
     * and the third argument go unchanged to ViewDataBinding.
     */
    protected MainScreenBinding(Object object, View root, int viewCount, Button cancel, Button submit, CardView header,
                                ConstraintLayout topLayout, ConstraintLayout content, Group infoGroup, Guideline startGuide,
                                Guideline endGuide, ImageView logo, ImageView icon, ImageView arrow, ProgressBar progress,
                                TextView title, TextView subtitle, TextView description, Toolbar toolbar, TextView label,
                                TextView hint, TextView value, View divider) {
        super(object, root, viewCount);
        this.cancelButton = cancel;
        this.submitButton = submit;
        this.headerCard = header;
        this.topLayout = topLayout;
        this.contentLayout = content;
        this.infoGroup = infoGroup;
        this.guidelineStart = startGuide;
        this.guidelineEnd = endGuide;
        this.logoImage = logo;
        this.iconImage = icon;
        this.arrowImage = arrow;
        this.progressBar = progress;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.descriptionText = description;
        this.toolbar = toolbar;
        this.labelText = label;
        this.hintText = hint;
        this.valueText = value;
        this.dividerView = divider;
    }
}
