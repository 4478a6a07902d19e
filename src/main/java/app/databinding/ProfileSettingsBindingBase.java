/*
 * Gives typed access to thirty-one views of a profile settings screen: five SwitchCompat toggles,
 * text views, constraint groups and guidelines, a toolbar, a progress bar and a submit button.
 * Thirty of them come from the subclass through the constructor. worriedBoxHint is the only field
 * looked up by id in the root view. The shorter constructor forwards twenty-nine views and sets
 * worriedBoxSwitch to null, so that switch and the looked-up hint can both be absent.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import ir.brireto.cashbox.customViews.MyToolbar;

/**
 * Holds the views of its layout as public final fields, set once from the subclass constructor.
 * The parameter order follows the super call of ProfileSettingsBinding.
 * The views after the first 29 are used by the screens only; the shorter constructor leaves them null.
 */
public abstract class ProfileSettingsBindingBase extends ViewDataBinding {
    public final View bankLinkSection;
    public final Button submitButton;
    /**
     * Like settingsGroup21, this is a constraint Group, so setting its visibility shows or hides
     * all the views it references at once.
     */
    public final Group nonHamyanSection;
    public final Group settingsGroup21;
    /**
     * Guidelines hold no content; they only give other views a fixed line to constrain to.
     */
    public final Guideline settingsGuideline28;
    public final Guideline settingsGuideline27;
    public final ImageView settingsImage;
    public final View hiddenFooterHeader;
    public final NestedScrollView settingsScroll;
    public final ProgressBar progressBar;
    /**
     * paymentGatewayCheckBox and smsAnnounceCheckBox are SwitchCompat like their Switch-named
     * neighbours, so CheckBox in a name here does not mean a CheckBox widget.
     */
    public final SwitchCompat paymentGatewayCheckBox;
    public final SwitchCompat paymentGatewaySwitch;
    public final SwitchCompat smsAnnounceCheckBox;
    public final SwitchCompat smsAnnouncementSwitch;
    public final TextView bankAccountField;
    public final TextView settingsText25;
    public final TextView settingsText6;
    public final TextView settingsText14;
    public final TextView settingsText16;
    public final TextView settingsText18;
    public final TextView settingsText20;
    public final TextView settingsText23;
    public final MyToolbar toolbar;
    public final TextView settingsText11;
    public final TextView settingsText10;
    public final View hiddenFooterView;
    public final View hiddenSectionHeader;
    public final View hiddenSectionView;
    public final View settingsView22;
    public final SwitchCompat worriedBoxSwitch;
    /**
     * Not a constructor parameter; it is filled by findViewById on root, which returns null when
     * the inflated layout has no view with that id.
     */
    public final TextView worriedBoxHint;

    /**
     * Takes thirty views after the three ViewDataBinding arguments and copies each into the field
     * of the same name. root must be non-null here, since it is dereferenced directly for the hint
     * lookup.
     */
    protected ProfileSettingsBindingBase(Object bindingComponent, View root, int localFieldCount, View bankLinkSection, Button submitButton, Group nonHamyanSection, Group settingsGroup21, Guideline settingsGuideline28, Guideline settingsGuideline27, ImageView settingsImage, View hiddenFooterHeader, NestedScrollView settingsScroll, ProgressBar progressBar, SwitchCompat paymentGatewayCheckBox, SwitchCompat paymentGatewaySwitch, SwitchCompat smsAnnounceCheckBox, SwitchCompat smsAnnouncementSwitch, TextView bankAccountField, TextView settingsText25, TextView settingsText6, TextView settingsText14, TextView settingsText16, TextView settingsText18, TextView settingsText20, TextView settingsText23, MyToolbar toolbar, TextView settingsText11, TextView settingsText10, View hiddenFooterView, View hiddenSectionHeader, View hiddenSectionView, View settingsView22, SwitchCompat worriedBoxSwitch) {
        super(bindingComponent, root, localFieldCount);
        // Runs right after super and before the parameter assignments. The lookup searches root
        // and its descendants, so it finds the hint only inside the inflated hierarchy.
        this.worriedBoxHint = root.findViewById(ir.brireto.cashbox.R.id.worriedBoxHint);
        this.bankLinkSection = bankLinkSection;
        this.submitButton = submitButton;
        this.nonHamyanSection = nonHamyanSection;
        this.settingsGroup21 = settingsGroup21;
        this.settingsGuideline28 = settingsGuideline28;
        this.settingsGuideline27 = settingsGuideline27;
        this.settingsImage = settingsImage;
        this.hiddenFooterHeader = hiddenFooterHeader;
        this.settingsScroll = settingsScroll;
        this.progressBar = progressBar;
        this.paymentGatewayCheckBox = paymentGatewayCheckBox;
        this.paymentGatewaySwitch = paymentGatewaySwitch;
        this.smsAnnounceCheckBox = smsAnnounceCheckBox;
        this.smsAnnouncementSwitch = smsAnnouncementSwitch;
        this.bankAccountField = bankAccountField;
        this.settingsText25 = settingsText25;
        this.settingsText6 = settingsText6;
        this.settingsText14 = settingsText14;
        this.settingsText16 = settingsText16;
        this.settingsText18 = settingsText18;
        this.settingsText20 = settingsText20;
        this.settingsText23 = settingsText23;
        this.toolbar = toolbar;
        this.settingsText11 = settingsText11;
        this.settingsText10 = settingsText10;
        this.hiddenFooterView = hiddenFooterView;
        this.hiddenSectionHeader = hiddenSectionHeader;
        this.hiddenSectionView = hiddenSectionView;
        this.settingsView22 = settingsView22;
        this.worriedBoxSwitch = worriedBoxSwitch;
    }

    protected ProfileSettingsBindingBase(Object bindingComponent, View root, int localFieldCount, View bankLinkSection, Button submitButton, Group nonHamyanSection, Group settingsGroup21, Guideline settingsGuideline28, Guideline settingsGuideline27, ImageView settingsImage, View hiddenFooterHeader, NestedScrollView settingsScroll, ProgressBar progressBar, SwitchCompat paymentGatewayCheckBox, SwitchCompat paymentGatewaySwitch, SwitchCompat smsAnnounceCheckBox, SwitchCompat smsAnnouncementSwitch, TextView bankAccountField, TextView settingsText25, TextView settingsText6, TextView settingsText14, TextView settingsText16, TextView settingsText18, TextView settingsText20, TextView settingsText23, MyToolbar toolbar, TextView settingsText11, TextView settingsText10, View hiddenFooterView, View hiddenSectionHeader, View hiddenSectionView, View settingsView22) {
        // Adds a SwitchCompat-cast null as the last argument, so worriedBoxSwitch is null under
        // this form. worriedBoxHint is still looked up, because the full constructor runs either
        // way.
        this(bindingComponent, root, localFieldCount, bankLinkSection, submitButton, nonHamyanSection, settingsGroup21, settingsGuideline28, settingsGuideline27, settingsImage, hiddenFooterHeader, settingsScroll, progressBar, paymentGatewayCheckBox, paymentGatewaySwitch, smsAnnounceCheckBox, smsAnnouncementSwitch, bankAccountField, settingsText25, settingsText6, settingsText14, settingsText16, settingsText18, settingsText20, settingsText23, toolbar, settingsText11, settingsText10, hiddenFooterView, hiddenSectionHeader, hiddenSectionView, settingsView22, (SwitchCompat) null);
    }
}
