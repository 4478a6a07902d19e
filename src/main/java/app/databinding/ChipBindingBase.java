/*
 * Declares an abstract binding type that holds final references to a form's text views, buttons,
 * chip groups, text inputs, radio groups and options, row layouts, list and scroll container. Most
 * references arrive as constructor arguments from a subclass. scheduleLayout, mismatchText and
 * outOfOrderText are instead looked up by id in the root view while the constructor runs. All
 * fields are final and set once, so they reflect the view tree as it stood at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

import ir.brireto.cashbox.customViews.DotsLoader;

public abstract class ChipBindingBase extends ViewDataBinding
{
    //region Variables
    public final TextView titleText;
    /**
     * The constructor's parameters follow this field order, so a subclass must pass views in
     * exactly this sequence. Swapping two arguments of the same type, such as two TextViews or two
     * RadioButtons, still compiles but wires the wrong view to each field.
     */
    public final Button submitButton;
    public final TextView hintText;
    public final TextView errorText;
    public final TextView captionText;
    public final TextView helperText;
    public final TextView amountText;
    public final TextView totalText;
    public final TextView feeText;
    public final TextView balanceText;
    public final ChipGroup tagGroup;
    public final ChipGroup categoryGroup;
    public final EditText nameInput;
    public final EditText phoneInput;
    public final EditText codeInput;
    public final View separatorView;
    public final DotsLoader loadingDots;
    public final LinearLayout rowOneLayout;
    public final LinearLayout rowTwoLayout;
    public final LinearLayout rowThreeLayout;
    public final LinearLayout rowFourLayout;
    public final LinearLayout rowFiveLayout;
    public final LinearLayout rowSixLayout;
    public final LinearLayout rowSevenLayout;
    public final LinearLayout rowEightLayout;
    public final RecyclerView itemsList;
    public final RadioGroup typeGroup;
    public final RadioGroup methodGroup;
    public final RadioButton firstOption;
    public final RadioButton secondOption;
    public final RadioButton thirdOption;
    public final RadioButton fourthOption;
    public final RadioButton fifthOption;
    public final RadioButton sixthOption;
    public final NestedScrollView scrollContainer;
    public final TextView headerText;
    public final TextView subheaderText;
    public final TextView infoText;
    public final TextView noticeText;
    public final TextView warningText;
    public final TextView footerText;
    public final TextView priceText;
    public final TextView discountText;
    public final TextView taxText;
    public final TextView totalAmountText;
    public final TextView payText;
    public final TextView cancelText;
    public final TextView confirmText;
    public final TextView detailText;
    /**
     * These three fields have no constructor parameter. They are filled by findViewById on the
     * root, so each holds null when the inflated layout has no view with the matching id.
     */
    public final LinearLayout scheduleLayout;
    public final TextView mismatchText;
    public final TextView outOfOrderText;
    //endregion

    protected ChipBindingBase(Object bindingComponent, View root, int localFieldCount, TextView titleText, Button submitButton, TextView hintText, TextView errorText, TextView captionText, TextView helperText, TextView amountText, TextView totalText, TextView feeText, TextView balanceText, ChipGroup tagGroup, ChipGroup categoryGroup, EditText nameInput, EditText phoneInput, EditText codeInput, View separatorView, DotsLoader loadingDots, LinearLayout rowOneLayout, LinearLayout rowTwoLayout, LinearLayout rowThreeLayout, LinearLayout rowFourLayout, LinearLayout rowFiveLayout, LinearLayout rowSixLayout, LinearLayout rowSevenLayout, LinearLayout rowEightLayout, RecyclerView itemsList, RadioGroup typeGroup, RadioGroup methodGroup, RadioButton firstOption, RadioButton secondOption, RadioButton thirdOption, RadioButton fourthOption, RadioButton fifthOption, RadioButton sixthOption, NestedScrollView scrollContainer, TextView headerText, TextView subheaderText, TextView infoText, TextView noticeText, TextView warningText, TextView footerText, TextView priceText, TextView discountText, TextView taxText, TextView totalAmountText, TextView payText, TextView cancelText, TextView confirmText, TextView detailText)
    {
        // The superclass call must come first. root is then used directly, so a null root throws
        // NullPointerException at the first lookup below.
        super(bindingComponent, root, localFieldCount);
        // findViewById checks root itself and then its descendants and returns the first match. If
        // an id appears more than once in the tree, only the earliest view in that traversal is
        // stored.
        this.scheduleLayout = root.findViewById(ir.brireto.cashbox.R.id.scheduleLayout);
        this.mismatchText = root.findViewById(ir.brireto.cashbox.R.id.mismatchText);
        this.outOfOrderText = root.findViewById(ir.brireto.cashbox.R.id.outOfOrderText);
        // The remaining assignments store each argument without checks. Their order has no effect,
        // because no field depends on another.
        this.titleText = titleText;
        this.submitButton = submitButton;
        this.hintText = hintText;
        this.errorText = errorText;
        this.captionText = captionText;
        this.helperText = helperText;
        this.amountText = amountText;
        this.totalText = totalText;
        this.feeText = feeText;
        this.balanceText = balanceText;
        this.tagGroup = tagGroup;
        this.categoryGroup = categoryGroup;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.separatorView = separatorView;
        this.loadingDots = loadingDots;
        this.rowOneLayout = rowOneLayout;
        this.rowTwoLayout = rowTwoLayout;
        this.rowThreeLayout = rowThreeLayout;
        this.rowFourLayout = rowFourLayout;
        this.rowFiveLayout = rowFiveLayout;
        this.rowSixLayout = rowSixLayout;
        this.rowSevenLayout = rowSevenLayout;
        this.rowEightLayout = rowEightLayout;
        this.itemsList = itemsList;
        this.typeGroup = typeGroup;
        this.methodGroup = methodGroup;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.fourthOption = fourthOption;
        this.fifthOption = fifthOption;
        this.sixthOption = sixthOption;
        this.scrollContainer = scrollContainer;
        this.headerText = headerText;
        this.subheaderText = subheaderText;
        this.infoText = infoText;
        this.noticeText = noticeText;
        this.warningText = warningText;
        this.footerText = footerText;
        this.priceText = priceText;
        this.discountText = discountText;
        this.taxText = taxText;
        this.totalAmountText = totalAmountText;
        this.payText = payText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.detailText = detailText;
    }
}
