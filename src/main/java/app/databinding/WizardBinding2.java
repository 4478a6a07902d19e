/*
 * Abstract holder for a wizard screen made of a header view and three nested bindings for included
 * layouts. Each is passed in by a subclass and kept in a public final field, so callers reach the
 * included layouts' own views through these bindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.WizardHeader;

public abstract class WizardBinding2 extends ViewDataBinding {

    public final LoaderScreenBinding firstInclude;

    public final FormBinding5 secondInclude;

    public final ChipBindingBase thirdInclude;

    public final WizardHeader header;

    protected WizardBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , LoaderScreenBinding firstInclude
        , FormBinding5 secondInclude
        , ChipBindingBase thirdInclude
        , WizardHeader header
    ) {
        // Stores the nested bindings and the header exactly as given; no lookup or check is made
        // here.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstInclude = firstInclude;
        this.secondInclude = secondInclude;
        this.thirdInclude = thirdInclude;
        this.header = header;
    }

}
