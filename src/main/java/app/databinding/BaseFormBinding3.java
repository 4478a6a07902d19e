/*
 * Backs a form layout with an abstract binding whose public final fields point at its views.
 * Fifty-one views come in through the constructor in a fixed positional order. Ten more are found
 * by id under the root after ViewDataBinding is initialised: the cash inputs, the to-be-paid
 * portion input, the two loan options, the progress view, the support link, and the loans list and
 * layout. Nothing here reads or writes the views; the class only gathers references for subclasses
 * and callers.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;

/**
 * Only subclasses can construct it, and they must resolve the fifty-one positional views
 * themselves before calling the protected constructor.
 */
public abstract class BaseFormBinding3 extends ViewDataBinding {
    public final Button submitButton;
    /**
     * container1 to container12 are twelve ConstraintLayout parameters in a row, so the compiler
     * cannot catch two of them passed in swapped positions.
     */
    public final ConstraintLayout container1;
    public final ConstraintLayout container2;
    public final ConstraintLayout container3;
    public final ConstraintLayout container4;
    public final ConstraintLayout container5;
    public final ConstraintLayout container6;
    public final ConstraintLayout container7;
    public final ConstraintLayout container8;
    public final ConstraintLayout container9;
    public final ConstraintLayout container10;
    public final ConstraintLayout container11;
    public final ConstraintLayout container12;
    public final EditText input1;
    public final EditText input2;
    public final EditText input3;
    public final EditText input4;
    /**
     * optionsGroup is a ConstraintLayout Group, whose visibility setting applies to every view it
     * references, so hiding it hides those views without touching each one.
     */
    public final Group optionsGroup;
    public final NestedScrollView scrollView;
    public final ProgressBar progressBar;
    public final RadioGroup radioGroup;
    /**
     * recyclerView is a constructor argument while loansList is a separate lookup by id, so the
     * two fields are set independently and this class does not tie them to the same view.
     */
    public final RecyclerView recyclerView;
    public final RadioButton radioOne;
    public final RadioButton radioTwo;
    /**
     * text1 through text22 are stored in parameter order, so the numbering is defined only by the
     * order in which a subclass passes its TextViews.
     */
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final TextView text6;
    public final TextView text7;
    public final TextView text8;
    public final TextView text9;
    public final TextView text10;
    public final TextView text11;
    public final TextView text12;
    public final TextView text13;
    public final TextView text14;
    public final TextView text15;
    public final TextView text16;
    public final TextView text17;
    public final TextView text18;
    public final TextView text19;
    public final TextView text20;
    public final TextView text21;
    public final TextView text22;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final View divider5;
    /**
     * These ten fields are not parameters; each is null when the layout has no view with its id.
     */
    public final EditText cashinNonCashInput;
    public final EditText toBePaidPortionInput;
    public final EditText cashinCashInput;
    public final EditText cashoutCashInput;
    /**
     * hasLoansOption and noLoansOption are found by id on their own and are not taken from
     * radioOne, radioTwo or radioGroup, so any link between those fields comes from the layout,
     * not this class.
     */
    public final RadioButton hasLoansOption;
    public final RadioButton noLoansOption;
    public final LinearLayout progressView;
    public final TextView supportLink;
    public final RecyclerView loansList;
    public final LinearLayout loansLayout;
    /**
     * Parameter order is the contract with subclasses: submitButton first, then the containers,
     * inputs, options group, scroll view, progress bar, radio group, recycler view, the two radio
     * buttons, the texts and the dividers. A mismatch among neighbours of the same type compiles
     * but binds the wrong view.
     */
    protected BaseFormBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            Button submitButton,
            ConstraintLayout container1,
            ConstraintLayout container2,
            ConstraintLayout container3,
            ConstraintLayout container4,
            ConstraintLayout container5,
            ConstraintLayout container6,
            ConstraintLayout container7,
            ConstraintLayout container8,
            ConstraintLayout container9,
            ConstraintLayout container10,
            ConstraintLayout container11,
            ConstraintLayout container12,
            EditText input1,
            EditText input2,
            EditText input3,
            EditText input4,
            Group optionsGroup,
            NestedScrollView scrollView,
            ProgressBar progressBar,
            RadioGroup radioGroup,
            RecyclerView recyclerView,
            RadioButton radioOne,
            RadioButton radioTwo,
            TextView text1,
            TextView text2,
            TextView text3,
            TextView text4,
            TextView text5,
            TextView text6,
            TextView text7,
            TextView text8,
            TextView text9,
            TextView text10,
            TextView text11,
            TextView text12,
            TextView text13,
            TextView text14,
            TextView text15,
            TextView text16,
            TextView text17,
            TextView text18,
            TextView text19,
            TextView text20,
            TextView text21,
            TextView text22,
            View divider1,
            View divider2,
            View divider3,
            View divider4,
            View divider5) {
        // super() must run before the lookups, and it receives the same _root that they search.
        super(_bindingComponent, _root, _localFieldCount);
        // Each lookup searches _root and its descendants and returns the first match, or null. The
        // generic result is assigned without a cast, so a view of another class under one of these
        // ids throws ClassCastException while the binding is being built.
        this.cashinNonCashInput = _root.findViewById(ir.brireto.cashbox.R.id.cashinNonCashInput);
        this.toBePaidPortionInput = _root.findViewById(ir.brireto.cashbox.R.id.toBePaidPortionInput);
        this.cashinCashInput = _root.findViewById(ir.brireto.cashbox.R.id.cashinCashInput);
        this.cashoutCashInput = _root.findViewById(ir.brireto.cashbox.R.id.cashoutCashInput);
        this.hasLoansOption = _root.findViewById(ir.brireto.cashbox.R.id.hasLoansOption);
        this.noLoansOption = _root.findViewById(ir.brireto.cashbox.R.id.noLoansOption);
        this.progressView = _root.findViewById(ir.brireto.cashbox.R.id.progressView);
        this.supportLink = _root.findViewById(ir.brireto.cashbox.R.id.supportLink);
        this.loansList = _root.findViewById(ir.brireto.cashbox.R.id.loansList);
        this.loansLayout = _root.findViewById(ir.brireto.cashbox.R.id.loansLayout);
        // Positional arguments are copied without null checks, so a null argument leaves its field
        // null for the life of the binding.
        this.submitButton = submitButton;
        this.container1 = container1;
        this.container2 = container2;
        this.container3 = container3;
        this.container4 = container4;
        this.container5 = container5;
        this.container6 = container6;
        this.container7 = container7;
        this.container8 = container8;
        this.container9 = container9;
        this.container10 = container10;
        this.container11 = container11;
        this.container12 = container12;
        this.input1 = input1;
        this.input2 = input2;
        this.input3 = input3;
        this.input4 = input4;
        this.optionsGroup = optionsGroup;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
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
        this.text17 = text17;
        this.text18 = text18;
        this.text19 = text19;
        this.text20 = text20;
        this.text21 = text21;
        this.text22 = text22;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
    }

}
