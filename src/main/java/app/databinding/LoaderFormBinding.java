/*
 * Abstract holder for a form layout with seven labels, three text inputs, three panels and a dots
 * loader view. A subclass passes each view to the constructor, which keeps it in a public final
 * field that callers read directly. The class holds no state beyond those view references.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.DotsLoader;

public abstract class LoaderFormBinding extends ViewDataBinding {

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public final DotsLoader loader;

    public final EditText firstInput;

    public final EditText secondInput;

    public final EditText thirdInput;

    public final LinearLayout firstPanel;

    public final LinearLayout secondPanel;

    public final LinearLayout thirdPanel;

    public final TextView fourthLabel;

    public final TextView fifthLabel;

    public final TextView sixthLabel;

    public final TextView seventhLabel;

    /**
     * Java requires the base constructor to run first. _localFieldCount goes through unchanged as
     * the number of observed fields the base class tracks. Each view is then stored exactly as
     * passed, so any view a subclass passes as null stays null.
     */
    protected LoaderFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstLabel
        , TextView secondLabel
        , TextView thirdLabel
        , DotsLoader loader
        , EditText firstInput
        , EditText secondInput
        , EditText thirdInput
        , LinearLayout firstPanel
        , LinearLayout secondPanel
        , LinearLayout thirdPanel
        , TextView fourthLabel
        , TextView fifthLabel
        , TextView sixthLabel
        , TextView seventhLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.loader = loader;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
    }

}
