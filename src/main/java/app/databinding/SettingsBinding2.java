/*
 * Holds typed references to a settings-style layout: one button, six SwitchCompats, seventeen
 * TextViews, a ConstraintLayout Group and two Guidelines, an ImageView, a RangeBar, MyToolbar and
 * seven plain Views. The protected constructor takes 37 views after the ViewDataBinding arguments
 * and stores each in exactly one public final field. The references are therefore fixed once a
 * subclass has found the views. Finding them and any binding logic are left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.appyvet.materialrangebar.RangeBar;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class SettingsBinding2 extends ViewDataBinding {
    public final Button applyButton;

    public final SwitchCompat notifySwitch;
    public final SwitchCompat soundSwitch;
    public final SwitchCompat vibrateSwitch;
    public final SwitchCompat autoSwitch;
    public final SwitchCompat nightSwitch;
    public final SwitchCompat syncSwitch;

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView amountText;
    public final TextView balanceText;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView nameText;
    public final TextView phoneText;
    public final TextView emailText;
    public final TextView cityText;
    public final TextView postalText;
    public final TextView countryText;
    public final TextView noteText;
    public final TextView referenceText;
    public final TextView infoText;
    public final TextView statusText;
    public final TextView errorText;

    /**
     * A ConstraintLayout Group applies its visibility to the views it references, so changing
     * detailGroup affects those views together.
     */
    public final Group detailGroup;
    /**
     * Guidelines are invisible positioning helpers in ConstraintLayout that other views are
     * constrained to.
     */
    public final Guideline startGuideline;
    public final Guideline endGuideline;

    public final ImageView previewImage;
    public final RangeBar volumeRange;

    public final MyToolbar toolbar;


    public final View firstDivider;
    public final View secondDivider;
    public final View thirdDivider;
    public final View fourthDivider;
    public final View fifthDivider;
    public final View sixthDivider;
    public final View seventhDivider;

    /**
     * Parameter order differs from field order: MyToolbar sits between infoText and statusText,
     * and the Group is named drawerLayout here. There are fifteen TextViews in a row, two more
     * after the toolbar and seven Views at the end, so a subclass that misplaces one still
     * compiles and binds the wrong view.
     */
    protected SettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount, Button applyButton, Group drawerLayout, Guideline startGuideline, Guideline endGuideline, ImageView previewImage, RangeBar volumeRange, SwitchCompat notifySwitch, SwitchCompat soundSwitch, SwitchCompat vibrateSwitch, SwitchCompat autoSwitch, SwitchCompat nightSwitch, SwitchCompat syncSwitch, TextView titleText, TextView subtitleText, TextView amountText, TextView balanceText, TextView dateText, TextView timeText, TextView nameText, TextView phoneText, TextView emailText, TextView cityText, TextView postalText, TextView countryText, TextView noteText, TextView referenceText, TextView infoText, MyToolbar toolbar, TextView statusText, TextView errorText, View firstDivider, View secondDivider, View thirdDivider, View fourthDivider, View fifthDivider, View sixthDivider, View seventhDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        // The Group received as drawerLayout is kept under the name detailGroup; callers reach it
        // only through that field.
        this.detailGroup = drawerLayout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.previewImage = previewImage;
        this.volumeRange = volumeRange;
        this.notifySwitch = notifySwitch;
        this.soundSwitch = soundSwitch;
        this.vibrateSwitch = vibrateSwitch;
        this.autoSwitch = autoSwitch;
        this.nightSwitch = nightSwitch;
        this.syncSwitch = syncSwitch;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.emailText = emailText;
        this.cityText = cityText;
        this.postalText = postalText;
        this.countryText = countryText;
        this.noteText = noteText;
        this.referenceText = referenceText;
        this.infoText = infoText;
        // toolbar is assigned between infoText and statusText to follow the parameter list; the
        // order of these assignments has no other effect.
        this.toolbar = toolbar;
        this.statusText = statusText;
        this.errorText = errorText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.fourthDivider = fourthDivider;
        this.fifthDivider = fifthDivider;
        this.sixthDivider = sixthDivider;
        this.seventhDivider = seventhDivider;
    }
}
