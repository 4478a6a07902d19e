/*
 * Typed view holder for a large form screen. Thirty-two views come in through the protected
 * constructor from a subclass. Twenty-one more are found by id on the root view inside the
 * constructor. Together they cover inputs, labels, error texts, sections, buttons, a toolbar and a
 * progress area. The class only stores these references; ViewDataBinding and the caller handle
 * everything else.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class MainFormBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Barrier sits at the outer edge of the views it references, so views
     * constrained to it move when those views grow or shrink.
     */
    public final Barrier barrier;
    public final Button saveButton;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout amountLayout;
    public final ConstraintLayout detailsLayout;
    public final ConstraintLayout optionsLayout;
    public final ConstraintLayout footerLayout;
    /**
     * Three inputs passed in by the subclass; four more inputs, for phone and names, are found by
     * id below.
     */
    public final EditText amountInput;
    public final EditText descriptionInput;
    public final EditText noteInput;
    public final Guideline guideline;
    public final ImageView iconImage;
    public final LinearLayout buttonsContainer;
    /**
     * A progress container with its own bar, so the whole loading area can be shown or hidden
     * through one view.
     */
    public final ConstraintLayout progressLayout;
    public final ProgressBar progressBar;
    public final MyToolbar toolbar;
    public final TextView amountText;
    public final TextView dateText;
    public final TextView errorText;
    public final TextView valueText;
    public final TextView feeText;
    public final TextView totalText;
    public final TextView priceText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final TextView noteText;
    public final TextView statusText;
    public final TextView labelText;
    public final TextView hintText;
    public final View divider;
    /**
     * From here to recommenderText, each field is filled by findViewById in the constructor rather
     * than by an argument. Each is null if the inflated layout has no view with that id.
     */
    public final EditText phoneInput;
    public final EditText firstNameInput;
    /**
     * Each name field comes as input, container, label and error text, so code can mark the
     * container, show the error and leave the input as it is.
     */
    public final ConstraintLayout firstNameLayout;
    public final TextView firstNameLabel;
    public final TextView firstNameError;
    public final EditText lastNameInput;
    public final ConstraintLayout lastNameLayout;
    public final TextView lastNameLabel;
    public final TextView lastNameError;
    /**
     * These buttons are looked up by id, so a layout variant that leaves one out yields null here,
     * and a click listener set on it throws NullPointerException.
     */
    public final Button contactPickerButton;
    public final Button guarantorButton;
    public final Button recommenderButton;
    public final Button shareCountButton;
    public final Button submitButton;
    public final TextView shareCountText;
    /**
     * Phone uses the same container, label and error layout as the name fields.
     */
    public final ConstraintLayout phoneLayout;
    public final TextView phoneLabel;
    public final TextView phoneError;
    /**
     * Found by id like the fields around it; findViewById also checks the root itself, so this can
     * be the root view if the root has that id.
     */
    public final LinearLayout rootLayout;
    public final TextView guarantorText;
    public final TextView recommenderText;
    /**
     * The constructor takes only the thirty-two positional views; the other twenty-one are
     * resolved from root after super returns.
     */
    protected MainFormBinding(Object dataBindingComponent, View root, int localFieldCount, Barrier barrier, Button saveButton, ConstraintLayout contentLayout, ConstraintLayout headerLayout, ConstraintLayout amountLayout, ConstraintLayout detailsLayout, ConstraintLayout optionsLayout, ConstraintLayout footerLayout, EditText amountInput, EditText descriptionInput, EditText noteInput, Guideline guideline, ImageView iconImage, LinearLayout buttonsContainer, ConstraintLayout progressLayout, ProgressBar progressBar, MyToolbar toolbar, TextView amountText, TextView dateText, TextView errorText, TextView valueText, TextView feeText, TextView totalText, TextView priceText, TextView titleText, TextView subtitleText, TextView descriptionText, TextView noteText, TextView statusText, TextView labelText, TextView hintText, View divider) {
        super(dataBindingComponent, root, localFieldCount);
        // Each lookup searches the whole subtree under root. The generic result is cast to the
        // field's type, so a view with a matching id but a different class throws
        // ClassCastException here.
        this.phoneInput = root.findViewById(ir.brireto.cashbox.R.id.phoneInput);
        this.firstNameInput = root.findViewById(ir.brireto.cashbox.R.id.firstNameInput);
        this.firstNameLayout = root.findViewById(ir.brireto.cashbox.R.id.firstNameLayout);
        this.firstNameLabel = root.findViewById(ir.brireto.cashbox.R.id.firstNameLabel);
        this.firstNameError = root.findViewById(ir.brireto.cashbox.R.id.firstNameError);
        this.lastNameInput = root.findViewById(ir.brireto.cashbox.R.id.lastNameInput);
        this.lastNameLayout = root.findViewById(ir.brireto.cashbox.R.id.lastNameLayout);
        this.lastNameLabel = root.findViewById(ir.brireto.cashbox.R.id.lastNameLabel);
        this.lastNameError = root.findViewById(ir.brireto.cashbox.R.id.lastNameError);
        this.contactPickerButton = root.findViewById(ir.brireto.cashbox.R.id.contactPickerButton);
        this.guarantorButton = root.findViewById(ir.brireto.cashbox.R.id.guarantorButton);
        this.recommenderButton = root.findViewById(ir.brireto.cashbox.R.id.recommenderButton);
        this.shareCountButton = root.findViewById(ir.brireto.cashbox.R.id.shareCountButton);
        this.submitButton = root.findViewById(ir.brireto.cashbox.R.id.submitButton);
        this.shareCountText = root.findViewById(ir.brireto.cashbox.R.id.shareCountText);
        this.phoneLayout = root.findViewById(ir.brireto.cashbox.R.id.phoneLayout);
        this.phoneLabel = root.findViewById(ir.brireto.cashbox.R.id.phoneLabel);
        this.phoneError = root.findViewById(ir.brireto.cashbox.R.id.phoneError);
        // This can match the root itself or a descendant, whichever findViewById reaches first
        // with this id.
        this.rootLayout = root.findViewById(ir.brireto.cashbox.R.id.rootLayout);
        this.guarantorText = root.findViewById(ir.brireto.cashbox.R.id.guarantorText);
        this.recommenderText = root.findViewById(ir.brireto.cashbox.R.id.recommenderText);
        // The positional arguments are stored after the lookups. The order does not matter, since
        // none of the lookups reads these fields.
        this.barrier = barrier;
        this.saveButton = saveButton;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.amountLayout = amountLayout;
        this.detailsLayout = detailsLayout;
        this.optionsLayout = optionsLayout;
        this.footerLayout = footerLayout;
        this.amountInput = amountInput;
        this.descriptionInput = descriptionInput;
        this.noteInput = noteInput;
        this.guideline = guideline;
        this.iconImage = iconImage;
        this.buttonsContainer = buttonsContainer;
        this.progressLayout = progressLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.amountText = amountText;
        this.dateText = dateText;
        this.errorText = errorText;
        this.valueText = valueText;
        this.feeText = feeText;
        this.totalText = totalText;
        this.priceText = priceText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.noteText = noteText;
        this.statusText = statusText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.divider = divider;
    }
}
