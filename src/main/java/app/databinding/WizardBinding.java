/*
 * Holds final references to the views of a large layout: labels, two input fields, nine rows, two
 * progress bars, four nested scroll views, ten value labels and a custom header. Thirty-seven
 * views come from a subclass through the protected constructor, while a loading indicator and an
 * empty-state text are looked up by id under the root once the base binding is constructed. The
 * class neither inflates a layout nor updates any view itself.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.WizardHeader;

public abstract class WizardBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView headerText;
    public final Button actionButton;
    public final TextView helperText;
    public final TextView errorText;
    public final TextView counterText;
    public final EditText firstField;
    public final EditText secondField;
    public final LinearLayout row1;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final LinearLayout row4;
    public final LinearLayout row5;
    public final LinearLayout row6;
    public final LinearLayout row7;
    public final LinearLayout row8;
    public final LinearLayout row9;
    public final TextView leftLabel;
    public final TextView rightLabel;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.ProgressBar progressBarTwo;
    public final androidx.core.widget.NestedScrollView scrollPageOne;
    public final androidx.core.widget.NestedScrollView scrollPageTwo;
    public final androidx.core.widget.NestedScrollView scrollPageThree;
    public final androidx.core.widget.NestedScrollView scrollPageFour;
    public final TextView valueOne;
    public final TextView valueTwo;
    public final TextView valueThree;
    public final TextView valueFour;
    public final TextView valueFive;
    public final TextView valueSix;
    public final TextView valueSeven;
    public final TextView valueEight;
    public final TextView valueNine;
    public final TextView valueTen;
    public final WizardHeader wizardHeader;
    public final LinearLayout loadingIndicator;
    public final TextView emptyText;
    
    /**
     * The thirty-seven arguments map positionally onto fields; with eighteen TextViews and nine
     * LinearLayouts among them, swapping two of a kind compiles but binds the wrong view.
     */
    protected WizardBinding(Object bindingComponent, View root, int index, TextView titleText, TextView subtitleText, TextView headerText, Button actionButton, TextView helperText, TextView errorText, TextView counterText, EditText firstField, EditText secondField, LinearLayout row1, LinearLayout row2, LinearLayout row3, LinearLayout row4, LinearLayout row5, LinearLayout row6, LinearLayout row7, LinearLayout row8, LinearLayout row9, TextView leftLabel, TextView rightLabel, android.widget.ProgressBar progressBar, android.widget.ProgressBar progressBarTwo, androidx.core.widget.NestedScrollView scrollPageOne, androidx.core.widget.NestedScrollView scrollPageTwo, androidx.core.widget.NestedScrollView scrollPageThree, androidx.core.widget.NestedScrollView scrollPageFour, TextView valueOne, TextView valueTwo, TextView valueThree, TextView valueFour, TextView valueFive, TextView valueSix, TextView valueSeven, TextView valueEight, TextView valueNine, TextView valueTen, WizardHeader wizardHeader)
    {
        super(bindingComponent, root, index);
        // findViewById returns null when no view under root has the id, so loadingIndicator and
        // emptyText may be null; a view with the id but another type throws ClassCastException on
        // assignment.
        this.loadingIndicator = root.findViewById(ir.brireto.cashbox.R.id.loadingIndicator);
        this.emptyText = root.findViewById(ir.brireto.cashbox.R.id.emptyText);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerText = headerText;
        this.actionButton = actionButton;
        this.helperText = helperText;
        this.errorText = errorText;
        this.counterText = counterText;
        this.firstField = firstField;
        this.secondField = secondField;
        // row1 to row9 take the arguments in numbered order, so a subclass must pass the rows in
        // that same sequence.
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.row7 = row7;
        this.row8 = row8;
        this.row9 = row9;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.progressBar = progressBar;
        this.progressBarTwo = progressBarTwo;
        this.scrollPageOne = scrollPageOne;
        this.scrollPageTwo = scrollPageTwo;
        this.scrollPageThree = scrollPageThree;
        this.scrollPageFour = scrollPageFour;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
        this.valueEight = valueEight;
        this.valueNine = valueNine;
        this.valueTen = valueTen;
        // wizardHeader is the last parameter and the only field typed as the app's own
        // WizardHeader view.
        this.wizardHeader = wizardHeader;
    }
}
