/*
 * Holds final references to twenty-five views of a large screen, from input fields and nested
 * layouts to labels, a progress bar and a custom toolbar. A subclass supplies every view through
 * the protected constructor after the base ViewDataBinding is constructed, and callers read them
 * straight from the public fields. Nothing here inflates a layout or looks a view up by id, so
 * each field is exactly what the subclass passed.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MainLayoutBinding extends ViewDataBinding {
    public final Button primaryButton;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout emptyLayout;
    public final EditText searchField;
    public final EditText amountField;
    public final EditText codeField;
    public final androidx.constraintlayout.widget.Guideline guideline;
    public final android.widget.ImageView iconImage;
    public final LinearLayout buttonRow;
    public final androidx.constraintlayout.widget.ConstraintLayout progressLayout;
    public final android.widget.ProgressBar progressBar;
    public final ir.brireto.cashbox.customViews.MyToolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView labelText;
    public final TextView amountText;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView infoText;
    public final TextView hintText;
    public final TextView errorText;
    public final View divider;
    
    /**
     * Twenty-five view arguments map one to one, in order, onto the fields. Many share a type,
     * with ten TextViews, five ConstraintLayouts and three EditTexts, so swapping two of the same
     * type compiles yet binds the wrong view.
     */
    protected MainLayoutBinding(Object bindingComponent, View root, int index, Button primaryButton, androidx.constraintlayout.widget.ConstraintLayout contentLayout, androidx.constraintlayout.widget.ConstraintLayout headerLayout, androidx.constraintlayout.widget.ConstraintLayout footerLayout, androidx.constraintlayout.widget.ConstraintLayout emptyLayout, EditText searchField, EditText amountField, EditText codeField, androidx.constraintlayout.widget.Guideline guideline, android.widget.ImageView iconImage, LinearLayout buttonRow, androidx.constraintlayout.widget.ConstraintLayout progressLayout, android.widget.ProgressBar progressBar, ir.brireto.cashbox.customViews.MyToolbar toolbar, TextView titleText, TextView subtitleText, TextView valueText, TextView labelText, TextView amountText, TextView dateText, TextView statusText, TextView infoText, TextView hintText, TextView errorText, View divider)
    {
        // bindingComponent, root and index go to ViewDataBinding unchanged, and this call must
        // come before any field is assigned.
        super(bindingComponent, root, index);
        // The fields are final and unchecked, so a null argument leaves that field null for the
        // binding's whole life.
        this.primaryButton = primaryButton;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.emptyLayout = emptyLayout;
        // The three EditText fields are told apart only by argument position: search first, then
        // amount, then code.
        this.searchField = searchField;
        this.amountField = amountField;
        this.codeField = codeField;
        this.guideline = guideline;
        this.iconImage = iconImage;
        this.buttonRow = buttonRow;
        this.progressLayout = progressLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.infoText = infoText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.divider = divider;
    }
}
