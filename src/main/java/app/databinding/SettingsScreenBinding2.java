/*
 * Exposes the views of a settings-style layout as 50 final @NonNull fields that a subclass
 * supplies through the constructor. Most parameters are stored in the field of the same name, but
 * seven are stored under different names. headerLayout, sectionOneLayout, sectionTwoLayout and
 * sectionThreeLayout go to detailsLayout, hamyanLayout, hintLayout and inputSuffix. iconOne goes
 * to optionsLayout, titleText to infoText and captionText to amountLayout. Callers must use the
 * field names, while a subclass must pass views by parameter position.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.arefbhrn.usefulcustomviews.ShadowLayoutInScrollView;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class SettingsScreenBinding2 extends ViewDataBinding {
    /**
     * Three buttons, passed first in the parameter list in this order.
     */
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final Button tertiaryButton;
    @NonNull
    public final ConstraintLayout detailsLayout;
    @NonNull
    public final ConstraintLayout hamyanLayout;
    @NonNull
    public final ConstraintLayout hintLayout;
    @NonNull
    public final ConstraintLayout inputSuffix;
    @NonNull
    public final ConstraintLayout sectionFourLayout;
    @NonNull
    public final ConstraintLayout sectionFiveLayout;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText emailInput;
    /**
     * Five Group fields. A ConstraintLayout Group applies its visibility to the views it
     * references, so changing one of these affects several views at once.
     */
    @NonNull
    public final Group optionGroupOne;
    @NonNull
    public final Group optionGroupTwo;
    @NonNull
    public final Group optionGroupThree;
    @NonNull
    public final Group optionGroupFour;
    @NonNull
    public final Group optionGroupFive;
    /**
     * Two Guideline fields; these are invisible ConstraintLayout anchors whose position can be
     * changed at runtime through their own setters.
     */
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineEnd;
    /**
     * Holds the ImageView passed as iconOne.
     */
    @NonNull
    public final ImageView optionsLayout;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    /**
     * Declared as a plain View, so it accepts any view type and needs a cast before ImageView
     * methods can be called.
     */
    @NonNull
    public final View iconFour;
    @NonNull
    public final LinearLayout topRowLayout;
    @NonNull
    public final LinearLayout bottomRowLayout;
    @NonNull
    public final ConstraintLayout panelLayout;
    @NonNull
    public final ShadowLayoutInScrollView shadowContainer;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final RecyclerView itemsList;
    /**
     * Its checked state is not touched here, so the layout's default holds until a caller changes
     * it.
     */
    @NonNull
    public final SwitchCompat notificationSwitch;
    @NonNull
    public final MyToolbar toolbar;
    /**
     * Filled from the titleText parameter.
     */
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView subtitleText;
    /**
     * A TextView filled from the captionText parameter.
     */
    @NonNull
    public final TextView amountLayout;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView buttonLabel;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView counterText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final View dividerThree;

    /**
     * Parameter names differ from field names for seven views, so a subclass must match positions,
     * not field names. For example, the fourth ConstraintLayout argument, sectionThreeLayout, ends
     * up in inputSuffix.
     */
    protected SettingsScreenBinding2(@NonNull Object component, @NonNull View rootView, int flag,
            @NonNull Button primaryButton, @NonNull Button secondaryButton, @NonNull Button tertiaryButton,
            @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout sectionOneLayout, @NonNull ConstraintLayout sectionTwoLayout,
            @NonNull ConstraintLayout sectionThreeLayout, @NonNull ConstraintLayout sectionFourLayout, @NonNull ConstraintLayout sectionFiveLayout,
            @NonNull EditText nameInput, @NonNull EditText emailInput, @NonNull Group optionGroupOne,
            @NonNull Group optionGroupTwo, @NonNull Group optionGroupThree, @NonNull Group optionGroupFour,
            @NonNull Group optionGroupFive, @NonNull Guideline guidelineStart, @NonNull Guideline guidelineEnd,
            @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
            @NonNull View iconFour, @NonNull LinearLayout topRowLayout, @NonNull LinearLayout bottomRowLayout,
            @NonNull ConstraintLayout panelLayout, @NonNull ShadowLayoutInScrollView shadowContainer, @NonNull ProgressBar loadingBar,
            @NonNull RecyclerView itemsList, @NonNull SwitchCompat notificationSwitch, @NonNull MyToolbar toolbar,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView captionText,
            @NonNull TextView descriptionText, @NonNull TextView valueText, @NonNull TextView hintText,
            @NonNull TextView errorText, @NonNull TextView summaryText, @NonNull TextView footerText,
            @NonNull TextView buttonLabel, @NonNull TextView badgeText, @NonNull TextView amountText,
            @NonNull TextView dateText, @NonNull TextView statusText, @NonNull TextView counterText,
            @NonNull TextView nameText, @NonNull TextView codeText, @NonNull View dividerOne,
            @NonNull View dividerTwo, @NonNull View dividerThree) {
        // Java requires the base constructor first; it receives component, rootView and flag
        // unchanged.
        super(component, rootView, flag);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        // The four leading ConstraintLayout parameters are renamed here; sectionFourLayout and
        // sectionFiveLayout below keep their names.
        this.detailsLayout = headerLayout;
        this.hamyanLayout = sectionOneLayout;
        this.hintLayout = sectionTwoLayout;
        this.inputSuffix = sectionThreeLayout;
        this.sectionFourLayout = sectionFourLayout;
        this.sectionFiveLayout = sectionFiveLayout;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.optionGroupOne = optionGroupOne;
        this.optionGroupTwo = optionGroupTwo;
        this.optionGroupThree = optionGroupThree;
        this.optionGroupFour = optionGroupFour;
        this.optionGroupFive = optionGroupFive;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        // iconOne is stored as optionsLayout, while iconTwo to iconFour keep their names.
        this.optionsLayout = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.topRowLayout = topRowLayout;
        this.bottomRowLayout = bottomRowLayout;
        // panelLayout is passed separately from the six section layouts, after the two row
        // layouts.
        this.panelLayout = panelLayout;
        this.shadowContainer = shadowContainer;
        this.loadingBar = loadingBar;
        this.itemsList = itemsList;
        this.notificationSwitch = notificationSwitch;
        this.toolbar = toolbar;
        // titleText becomes infoText and, two lines down, captionText becomes amountLayout; the
        // other text views keep their names.
        this.infoText = titleText;
        this.subtitleText = subtitleText;
        this.amountLayout = captionText;
        this.descriptionText = descriptionText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.summaryText = summaryText;
        this.footerText = footerText;
        this.buttonLabel = buttonLabel;
        this.badgeText = badgeText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.counterText = counterText;
        this.nameText = nameText;
        this.codeText = codeText;
        // The three divider views are the last parameters and are stored in order.
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
    }
}
