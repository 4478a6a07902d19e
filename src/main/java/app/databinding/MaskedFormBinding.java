/*
 * Holds the typed views of a form: six ConstraintLayout sections, two MaskedEditText inputs, a
 * submit Button, two ImageViews, a NestedScrollView, a ProgressBar, a RecyclerView, thirteen
 * labels and three dividers. A subclass passes every view to the protected constructor, which
 * hands the binding component, root and local field count to ViewDataBinding and stores each view
 * in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.arefbhrn.usefulcustomviews.maskededittext.MaskedEditText;

public abstract class MaskedFormBinding extends ViewDataBinding {
    public final Button submitButton;
    /**
     * Six section layouts, numbered in constructor order.
     */
    public final ConstraintLayout formSection1;
    public final ConstraintLayout formSection2;
    public final ConstraintLayout formSection3;
    public final ConstraintLayout formSection4;
    public final ConstraintLayout formSection5;
    public final ConstraintLayout formSection6;
    /**
     * Typed as MaskedEditText rather than EditText, so callers reach that class's own methods
     * without a cast.
     */
    public final MaskedEditText phoneInput;
    public final MaskedEditText dateInput;
    public final ImageView logoImage;
    /**
     * Filled from the constructor's photoImage parameter. The names differ, but the value is the
     * eleventh view argument, the one after logoImage.
     */
    public final ImageView ibanHelpButton;
    public final NestedScrollView scrollContainer;
    public final ProgressBar loadingProgress;
    public final RecyclerView itemList;
    /**
     * Thirteen labels, numbered in the order the constructor receives them.
     */
    public final TextView fieldLabel1;
    public final TextView fieldLabel2;
    public final TextView fieldLabel3;
    public final TextView fieldLabel4;
    public final TextView fieldLabel5;
    public final TextView fieldLabel6;
    public final TextView fieldLabel7;
    public final TextView fieldLabel8;
    public final TextView fieldLabel9;
    public final TextView fieldLabel10;
    public final TextView fieldLabel11;
    public final TextView fieldLabel12;
    public final TextView fieldLabel13;
    public final View divider1;
    public final View divider2;
    public final View divider3;

    /**
     * Takes 30 views after the three ViewDataBinding arguments. The thirteen TextViews and three
     * Views in a row are matched by position alone, so a subclass that shifts one argument moves
     * every later label onto the wrong view without a compile error.
     */
    protected MaskedFormBinding(Object bindingComponent, View root, int localFieldCount,
                                Button submitButton,
                                ConstraintLayout formSection1,
                                ConstraintLayout formSection2,
                                ConstraintLayout formSection3,
                                ConstraintLayout formSection4,
                                ConstraintLayout formSection5,
                                ConstraintLayout formSection6,
                                MaskedEditText phoneInput,
                                MaskedEditText dateInput,
                                ImageView logoImage,
                                ImageView photoImage,
                                NestedScrollView scrollContainer,
                                ProgressBar loadingProgress,
                                RecyclerView itemList,
                                TextView fieldLabel1,
                                TextView fieldLabel2,
                                TextView fieldLabel3,
                                TextView fieldLabel4,
                                TextView fieldLabel5,
                                TextView fieldLabel6,
                                TextView fieldLabel7,
                                TextView fieldLabel8,
                                TextView fieldLabel9,
                                TextView fieldLabel10,
                                TextView fieldLabel11,
                                TextView fieldLabel12,
                                TextView fieldLabel13,
                                View divider1,
                                View divider2,
                                View divider3) {
        // Must run before any field assignment, as Java requires. The fields are final, so each is
        // written exactly once here.
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.formSection1 = formSection1;
        this.formSection2 = formSection2;
        this.formSection3 = formSection3;
        this.formSection4 = formSection4;
        this.formSection5 = formSection5;
        this.formSection6 = formSection6;
        this.phoneInput = phoneInput;
        this.dateInput = dateInput;
        this.logoImage = logoImage;
        this.ibanHelpButton = photoImage;
        this.scrollContainer = scrollContainer;
        this.loadingProgress = loadingProgress;
        this.itemList = itemList;
        this.fieldLabel1 = fieldLabel1;
        this.fieldLabel2 = fieldLabel2;
        this.fieldLabel3 = fieldLabel3;
        this.fieldLabel4 = fieldLabel4;
        this.fieldLabel5 = fieldLabel5;
        this.fieldLabel6 = fieldLabel6;
        this.fieldLabel7 = fieldLabel7;
        this.fieldLabel8 = fieldLabel8;
        this.fieldLabel9 = fieldLabel9;
        this.fieldLabel10 = fieldLabel10;
        this.fieldLabel11 = fieldLabel11;
        this.fieldLabel12 = fieldLabel12;
        this.fieldLabel13 = fieldLabel13;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
    }
}
