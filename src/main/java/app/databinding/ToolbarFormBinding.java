/*
 * Holds the fifteen views of a form that has a toolbar as public final fields, all passed in by a
 * subclass constructor. Several are stored under new names, so the field a caller reads can differ
 * from the argument name used for the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class ToolbarFormBinding extends ViewDataBinding {
    public final Button submitButton;

    public final CardView cardForm;

    public final EditText firstInput;

    public final EditText secondInput;

    public final EditText thirdInput;

    public final ImageView imgBrand;

    public final ProgressBar loading;

    public final MyToolbar toolbar;

    public final TextView txtFooter;

    public final TextView subtitleText;

    public final TextView titleText;

    public final View viewLineOne;

    public final View viewLineThree;

    public final View viewLineTwo;

    public final View viewPlaceholder;

    /**
     * These arguments are stored under a different field name: btnConfirm in submitButton,
     * editPrimary in firstInput, editSecondary in secondInput, editTertiary in thirdInput,
     * txtSubtitle in subtitleText and txtTitle in titleText; the rest keep their names. Views are
     * taken by position, so passing the three EditText arguments in another order would swap the
     * input fields without any error.
     */
    protected ToolbarFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 Button btnConfirm, CardView cardForm, EditText editPrimary,
                                 EditText editSecondary, EditText editTertiary, ImageView imgBrand,
                                 ProgressBar loading, MyToolbar toolbar, TextView txtFooter,
                                 TextView txtSubtitle, TextView txtTitle, View viewLineOne,
                                 View viewLineThree, View viewLineTwo, View viewPlaceholder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = btnConfirm;
        this.cardForm = cardForm;
        this.firstInput = editPrimary;
        this.secondInput = editSecondary;
        this.thirdInput = editTertiary;
        this.imgBrand = imgBrand;
        this.loading = loading;
        this.toolbar = toolbar;
        this.txtFooter = txtFooter;
        this.subtitleText = txtSubtitle;
        this.titleText = txtTitle;
        this.viewLineOne = viewLineOne;
        this.viewLineThree = viewLineThree;
        this.viewLineTwo = viewLineTwo;
        this.viewPlaceholder = viewPlaceholder;
    }
}
