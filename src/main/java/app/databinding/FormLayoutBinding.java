/*
 * Declares the view references a ConstraintLayout-based form exposes to callers, as public final
 * fields set once by the protected constructor. A concrete subclass collects the views and passes
 * them in the constructor's parameter order, which groups parameters by view type and does not
 * follow the field declaration order. No field is reassigned after construction, and the class
 * holds no other state.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract, so instances come only from a subclass that supplies the views.
 */
public abstract class FormLayoutBinding extends ViewDataBinding {
    /**
     * Each field holds whatever the subclass passed, including null, since this constructor does
     * not check its arguments.
     */
    public final Button endButton;

    public final Button startButton;

    /**
     * Set from the contentLayout parameter; there is no parameter named priceProgress.
     */
    public final ConstraintLayout priceProgress;

    public final ConstraintLayout detailLayout;

    /**
     * A ConstraintLayout Group is a helper that acts on the views it references rather than a
     * visible widget itself.
     */
    public final Group contentGroup;

    public final ConstraintLayout footerLayout;

    public final ConstraintLayout headerLayout;

    public final Guideline endGuideline;

    public final Guideline startGuideline;

    public final EditText inputField;

    public final ImageView iconFive;

    public final ImageView iconFour;

    public final ImageView iconOne;

    public final ProgressBar loadingSpinner;

    public final ProgressBar progressSpinner;

    public final ProgressBar thirdSpinner;

    public final ImageView iconThree;

    public final ImageView iconTwo;

    public final CardView bottomCard;

    public final ConstraintLayout panelLayout;

    public final RecyclerView itemList;

    public final TextView amountText;

    public final TextView balanceText;

    public final TextView bankText;

    public final TextView captionText;

    public final TextView codeText;

    public final TextView countText;

    public final TextView dateText;

    public final TextView feeText;

    public final TextView hintText;

    public final TextView labelText;

    public final TextView nameText;

    public final TextView noteText;

    public final TextView rateText;

    public final SwitchCompat enableSwitch;

    public final TextView statusText;

    public final TextView subtitleText;

    public final ConstraintLayout summaryLayout;

    public final TextView timeText;

    public final CardView topCard;

    public final TextView titleText;

    /**
     * Typed as the AppCompat Toolbar, not a TextView, although it is passed between feeText and
     * hintText in the constructor.
     */
    public final Toolbar toolbar;

    public final TextView totalText;

    public final TextView valueText;

    /**
     * Parameter order is the contract for subclasses: two Buttons, six ConstraintLayouts, two
     * CardViews, an EditText, a Group, two Guidelines, five ImageViews, three ProgressBars, a
     * RecyclerView, a SwitchCompat, then TextViews with the Toolbar among them. Two arguments of
     * the same type passed in swapped positions compile and silently land in each other's fields.
     */
    protected FormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button endButton, Button startButton, ConstraintLayout contentLayout,
            ConstraintLayout detailLayout, ConstraintLayout footerLayout,
            ConstraintLayout headerLayout, ConstraintLayout panelLayout,
            ConstraintLayout summaryLayout, CardView bottomCard, CardView topCard,
            EditText inputField, Group contentGroup, Guideline endGuideline,
            Guideline startGuideline, ImageView iconFive, ImageView iconFour, ImageView iconOne,
            ImageView iconThree, ImageView iconTwo, ProgressBar loadingSpinner,
            ProgressBar progressSpinner, ProgressBar thirdSpinner, RecyclerView itemList,
            SwitchCompat enableSwitch, TextView amountText, TextView balanceText,
            TextView bankText, TextView captionText, TextView codeText, TextView countText,
            TextView dateText, TextView feeText, Toolbar toolbar, TextView hintText,
            TextView labelText, TextView nameText, TextView noteText, TextView rateText,
            TextView statusText, TextView subtitleText, TextView timeText, TextView titleText,
            TextView totalText, TextView valueText) {
        // Java requires super(...) before any field assignment; _localFieldCount tells the base
        // class how many observable variables to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.endButton = endButton;
        this.startButton = startButton;
        // The only assignment where the parameter and field names differ.
        this.priceProgress = contentLayout;
        this.detailLayout = detailLayout;
        this.contentGroup = contentGroup;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.endGuideline = endGuideline;
        this.startGuideline = startGuideline;
        this.inputField = inputField;
        this.iconFive = iconFive;
        this.iconFour = iconFour;
        this.iconOne = iconOne;
        this.loadingSpinner = loadingSpinner;
        this.progressSpinner = progressSpinner;
        this.thirdSpinner = thirdSpinner;
        this.iconThree = iconThree;
        this.iconTwo = iconTwo;
        this.bottomCard = bottomCard;
        this.panelLayout = panelLayout;
        this.itemList = itemList;
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.bankText = bankText;
        this.captionText = captionText;
        this.codeText = codeText;
        this.countText = countText;
        this.dateText = dateText;
        this.feeText = feeText;
        this.hintText = hintText;
        this.labelText = labelText;
        this.nameText = nameText;
        this.noteText = noteText;
        this.rateText = rateText;
        this.enableSwitch = enableSwitch;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.summaryLayout = summaryLayout;
        this.timeText = timeText;
        this.topCard = topCard;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.totalText = totalText;
        this.valueText = valueText;
    }
}
