/*
 * Abstract holder for a long scrolling form. 41 views arrive through the constructor and are
 * stored as public final fields. Twelve more are looked up by ID on the root view during
 * construction: due-day text, support link, two help toggles with their panels and close icons,
 * monthly and weekly options, an interval layout and a selection indicator. Callers read the views
 * straight from the fields, and nothing is recomputed after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public abstract class LongFormBinding extends ViewDataBinding {

    public final Button actionButton;

    public final View topDivider;

    public final ConstraintLayout rowLayout1;

    public final ConstraintLayout rowLayout2;

    public final ConstraintLayout rowLayout3;

    public final ConstraintLayout rowLayout4;

    public final ConstraintLayout rowLayout5;

    public final ConstraintLayout rowLayout6;

    public final ConstraintLayout rowLayout7;

    public final ConstraintLayout rowLayout8;

    public final ConstraintLayout rowLayout9;

    public final ConstraintLayout rowLayout10;

    public final ConstraintLayout rowLayout11;

    public final ConstraintLayout rowLayout12;

    public final ConstraintLayout rowLayout13;

    public final ConstraintLayout rowLayout14;

    public final EditText inputField;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final ImageView iconFour;

    public final ImageView iconFive;

    public final NestedScrollView scrollArea;

    public final TextView label1;

    public final TextView label2;

    public final TextView label3;

    public final TextView label4;

    public final TextView label5;

    public final TextView label6;

    public final TextView label7;

    public final TextView label8;

    public final TextView label9;

    public final TextView label10;

    public final TextView label11;

    public final TextView label12;

    public final TextView label13;

    public final TextView label14;

    public final TextView label15;

    public final TextView label16;

    public final TextView label17;

    /**
     * Last of the 41 views supplied by the subclass; the fields below are filled by ID lookup
     * instead.
     */
    public final View footerDivider;
    /**
     * Filled by findViewById rather than a constructor argument, so it is null when the root holds
     * no view with this ID. The same applies to every field through selectionIndicator.
     */
    public final TextView dueDayText;
    public final TextView supportLink;
    public final TextView firstHelpToggle;
    public final LinearLayout firstHelpPanel;
    public final TextView secondHelpToggle;
    public final LinearLayout secondHelpPanel;
    public final ImageView firstHelpClose;
    public final ImageView secondHelpClose;
    public final RadioButton monthlyOption;
    public final RadioButton weeklyOption;
    public final ConstraintLayout intervalLayout;
    public final LinearLayout selectionIndicator;

    /**
     * The parameter order must match the order in which subclasses pass their views, since every
     * parameter of the same type is interchangeable to the compiler.
     */
    protected LongFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , View topDivider
        , ConstraintLayout rowLayout1
        , ConstraintLayout rowLayout2
        , ConstraintLayout rowLayout3
        , ConstraintLayout rowLayout4
        , ConstraintLayout rowLayout5
        , ConstraintLayout rowLayout6
        , ConstraintLayout rowLayout7
        , ConstraintLayout rowLayout8
        , ConstraintLayout rowLayout9
        , ConstraintLayout rowLayout10
        , ConstraintLayout rowLayout11
        , ConstraintLayout rowLayout12
        , ConstraintLayout rowLayout13
        , ConstraintLayout rowLayout14
        , EditText inputField
        , ImageView iconOne
        , ImageView iconTwo
        , ImageView iconThree
        , ImageView iconFour
        , ImageView iconFive
        , NestedScrollView scrollArea
        , TextView label1
        , TextView label2
        , TextView label3
        , TextView label4
        , TextView label5
        , TextView label6
        , TextView label7
        , TextView label8
        , TextView label9
        , TextView label10
        , TextView label11
        , TextView label12
        , TextView label13
        , TextView label14
        , TextView label15
        , TextView label16
        , TextView label17
        , View footerDivider
    ) {
        // Must run first. Every lookup below calls _root directly, so a null root throws
        // NullPointerException at the first findViewById.
        super(_bindingComponent, _root, _localFieldCount);
        // findViewById searches _root and its descendants and returns a match or null. The generic
        // result is cast on assignment, so a view of another type with this ID throws
        // ClassCastException here.
        this.dueDayText = _root.findViewById(ir.brireto.cashbox.R.id.dueDayText);
        this.supportLink = _root.findViewById(ir.brireto.cashbox.R.id.supportLink);
        this.firstHelpToggle = _root.findViewById(ir.brireto.cashbox.R.id.firstHelpToggle);
        this.firstHelpPanel = _root.findViewById(ir.brireto.cashbox.R.id.firstHelpPanel);
        this.secondHelpToggle = _root.findViewById(ir.brireto.cashbox.R.id.secondHelpToggle);
        this.secondHelpPanel = _root.findViewById(ir.brireto.cashbox.R.id.secondHelpPanel);
        this.firstHelpClose = _root.findViewById(ir.brireto.cashbox.R.id.firstHelpClose);
        this.secondHelpClose = _root.findViewById(ir.brireto.cashbox.R.id.secondHelpClose);
        this.monthlyOption = _root.findViewById(ir.brireto.cashbox.R.id.monthlyOption);
        this.weeklyOption = _root.findViewById(ir.brireto.cashbox.R.id.weeklyOption);
        this.intervalLayout = _root.findViewById(ir.brireto.cashbox.R.id.intervalLayout);
        this.selectionIndicator = _root.findViewById(ir.brireto.cashbox.R.id.selectionIndicator);
        // Constructor arguments are stored as given, after the ID lookups. Neither group depends
        // on the other.
        this.actionButton = actionButton;
        this.topDivider = topDivider;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.rowLayout4 = rowLayout4;
        this.rowLayout5 = rowLayout5;
        this.rowLayout6 = rowLayout6;
        this.rowLayout7 = rowLayout7;
        this.rowLayout8 = rowLayout8;
        this.rowLayout9 = rowLayout9;
        this.rowLayout10 = rowLayout10;
        this.rowLayout11 = rowLayout11;
        this.rowLayout12 = rowLayout12;
        this.rowLayout13 = rowLayout13;
        this.rowLayout14 = rowLayout14;
        this.inputField = inputField;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.scrollArea = scrollArea;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
        this.label13 = label13;
        this.label14 = label14;
        this.label15 = label15;
        this.label16 = label16;
        this.label17 = label17;
        this.footerDivider = footerDivider;
    }

}
