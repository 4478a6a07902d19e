/*
 * Holds the views of a settings layout and inflates that layout into a binding. The views are
 * header, content, footer and two section ConstraintLayouts, a save button, five icons, four
 * titles, two values and six dividers. Every field is public and final, set once by the protected
 * constructor after ViewDataBinding receives the root. inflate() and inflateWithBinding() both
 * reach ViewDataBinding.inflateInternal with the settings layout id, no parent and attachToRoot
 * false.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {
    public final ConstraintLayout headerLayout;
    public final Button saveButton;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout sectionOneLayout;
    public final ConstraintLayout sectionTwoLayout;
    public final View dividerTop;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final ImageView iconFive;
    public final TextView titleOne;
    public final TextView titleTwo;
    public final TextView titleThree;
    public final TextView titleFour;
    public final TextView valueOne;
    public final TextView valueTwo;
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    public final View dividerFive;

    /**
     * Twenty-three views follow the three ViewDataBinding arguments in a fixed order.
     * SettingsBindingImpl must cast its slots in exactly this order, since neighbouring parameters
     * share a type and a swap would still compile.
     */
    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout headerLayout, Button saveButton, ConstraintLayout contentLayout,
            ConstraintLayout footerLayout, ConstraintLayout sectionOneLayout,
            ConstraintLayout sectionTwoLayout, View dividerTop, ImageView iconOne, ImageView iconTwo,
            ImageView iconThree, ImageView iconFour, ImageView iconFive, TextView titleOne,
            TextView titleTwo, TextView titleThree, TextView titleFour, TextView valueOne,
            TextView valueTwo, View dividerOne, View dividerTwo, View dividerThree,
            View dividerFour, View dividerFive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.saveButton = saveButton;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.sectionOneLayout = sectionOneLayout;
        this.sectionTwoLayout = sectionTwoLayout;
        this.dividerTop = dividerTop;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.titleThree = titleThree;
        this.titleFour = titleFour;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
    }

    /**
     * Passes a null component through to inflateWithBinding.
     */
    public static SettingsBinding inflate(LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflateWithBinding(inflater, null);
    }

    /**
     * The cast fails if the binding created for the settings layout id is not a SettingsBinding,
     * and the returned view is not attached to any parent.
     */
    public static SettingsBinding inflateWithBinding(LayoutInflater inflater, Object component) {
        return (SettingsBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.settingsLayout, null, false, component);
    }
}
