/*
 * Holds the views of the switch settings screen as public final fields. A subclass supplies a
 * submit button, two guidelines, an icon, seven switches, sixteen text views, a toolbar and seven
 * separators through the protected constructor. Eight more fields, seven switches and a save
 * button, are not passed in. They are found by findViewById on the root using R.id values once the
 * superclass constructor has run. Those eight carry no @NonNull and stay null when the inflated
 * hierarchy lacks the id, while the passed-in fields are stored as given.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class SwitchSettingsBinding extends ViewDataBinding{

    @NonNull
    public final Button submitButton;

    @NonNull
    public final Guideline guidelineTop, guidelineBottom;

    @NonNull
    public final ImageView icon;

    /**
     * Arrive as arguments, unlike the id-looked-up switches declared below.
     */
    @NonNull
    public final SwitchCompat switch1, switch2, switch3, switch4, switch5, switch6, switch7;

    @NonNull
    public final TextView text1, text2, text3, text4, text5, text6,
            text7, text8, text9, text10, text11, text12, text13, text14,
            text15, text16;

    @NonNull
    public final MyToolbar toolbar;
    /**
     * This field and the next seven are filled by id lookup in the constructor rather than by
     * argument. Each is null when no view under the root has the matching id.
     */
    public final SwitchCompat showOthersLoansSwitch;
    public final SwitchCompat showOthersLoanDemandsSwitch;
    public final SwitchCompat showOthersTransactionsSwitch;
    public final SwitchCompat showOtherMembersSwitch;
    public final SwitchCompat showOthersToBePaidSwitch;
    public final SwitchCompat showBoxBalanceSwitch;
    public final SwitchCompat showOthersInstallmentsSwitch;
    public final Button saveButton;

    @NonNull
    public final View separator1, separator2, separator3, separator4, separator5, separator6, separator7;

    /**
     * Parameters are grouped by type, so same-typed arguments such as switch1 to switch7 or text1
     * to text16 can be swapped without a compile error. The subclass's slot choices alone decide
     * which view each field holds.
     */
    protected SwitchSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button submitButton,
            Guideline guidelineTop, Guideline guidelineBottom,
            ImageView icon,
            SwitchCompat switch1, SwitchCompat switch2, SwitchCompat switch3,
            SwitchCompat switch4, SwitchCompat switch5, SwitchCompat switch6, SwitchCompat switch7,
            TextView text1, TextView text2, TextView text3, TextView text4, TextView text5, TextView text6,
            TextView text7, TextView text8, TextView text9, TextView text10,
            TextView text11, TextView text12, TextView text13, TextView text14,
            TextView text15, TextView text16,
            MyToolbar toolbar,
            View separator1, View separator2, View separator3, View separator4,
            View separator5, View separator6, View separator7) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each lookup searches _root and its descendants and returns the first view it meets with
        // that id. If a layout repeats an id, later views with that id are never returned.
        this.showOthersLoansSwitch = _root.findViewById(ir.brireto.cashbox.R.id.showOthersLoansSwitch);
        this.showOthersLoanDemandsSwitch = _root.findViewById(ir.brireto.cashbox.R.id.showOthersLoanDemandsSwitch);
        this.showOthersTransactionsSwitch = _root.findViewById(ir.brireto.cashbox.R.id.showOthersTransactionsSwitch);
        this.showOtherMembersSwitch = _root.findViewById(ir.brireto.cashbox.R.id.showOtherMembersSwitch);
        this.showOthersToBePaidSwitch = _root.findViewById(ir.brireto.cashbox.R.id.showOthersToBePaidSwitch);
        this.showBoxBalanceSwitch = _root.findViewById(ir.brireto.cashbox.R.id.showBoxBalanceSwitch);
        this.showOthersInstallmentsSwitch = _root.findViewById(ir.brireto.cashbox.R.id.showOthersInstallmentsSwitch);
        this.saveButton = _root.findViewById(ir.brireto.cashbox.R.id.saveButton);
        this.submitButton = submitButton;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.icon = icon;
        this.switch1 = switch1;
        this.switch2 = switch2;
        this.switch3 = switch3;
        this.switch4 = switch4;
        this.switch5 = switch5;
        this.switch6 = switch6;
        this.switch7 = switch7;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;
        this.text12 = text12;
        this.text13 = text13;
        this.text14 = text14;
        this.text15 = text15;
        this.text16 = text16;
        this.toolbar = toolbar;
        this.separator1 = separator1;
        this.separator2 = separator2;
        this.separator3 = separator3;
        this.separator4 = separator4;
        this.separator5 = separator5;
        this.separator6 = separator6;
        this.separator7 = separator7;
    }
}
