/*
 * Abstract holder for a form screen with a custom toolbar, a title, one input, two panels and an
 * action button. Each view is passed in by a subclass and kept in a public final field. It also
 * has one protected Boolean slot.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class ToolbarFormBinding3 extends ViewDataBinding {

    public final Button actionButton;

    public final EditText inputField;

    public final LinearLayout firstPanel;

    public final LinearLayout secondPanel;

    public final MyToolbar toolbar;

    public final TextView titleText;

    /**
     * A boxed Boolean whose default value is null, so code that reads it must handle null as well
     * as true and false.
     */
    protected Boolean flagValue;

    protected ToolbarFormBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , EditText inputField
        , LinearLayout firstPanel
        , LinearLayout secondPanel
        , MyToolbar toolbar
        , TextView titleText
    ) {
        // The six view arguments are stored exactly as given after the base constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

}
