/*
 * Exposes the forty-seven views of a payment form as public final fields. They include text views
 * for amounts, totals, fees and messages, three text inputs, six option checkboxes, a list, a
 * submit button and several row layouts. A subclass passes each view once to the single
 * constructor. That constructor hands bindingComponent, root and localFieldCount to
 * ViewDataBinding, then stores each view under its own name. No view is optional here; a missing
 * one has to be passed as null by the caller.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of its layout as public final fields, set once from the subclass constructor.
 * The views after the first 0 are used by the screens only; the shorter constructor leaves them null.
 */
public abstract class PaymentFormBinding2 extends ViewDataBinding {
    /**
     * Fields run alphabetically from amountText to warningText, then again from categoryGroup to
     * tagGroup. The constructor's parameters follow the same two runs, which is why, for example,
     * fifthOption comes before firstOption.
     */
    public final TextView amountText;
    public final TextView balanceText;
    public final TextView cancelText;
    public final TextView captionText;
    /**
     * One of the three EditText inputs, with nameInput and phoneInput; every other text field is a
     * plain TextView.
     */
    public final EditText codeInput;
    public final TextView confirmText;
    public final TextView detailText;
    public final TextView discountText;
    public final TextView errorText;
    public final TextView feeText;
    public final CheckBox fifthOption;
    public final CheckBox firstOption;
    public final TextView footerText;
    public final CheckBox fourthOption;
    public final TextView headerText;
    public final TextView infoText;
    public final RecyclerView itemsList;
    /**
     * Declared as a plain View, as are categoryGroup, tagGroup and loadingDots, so callers cast it
     * before using any subtype methods.
     */
    public final View methodGroup;
    public final TextView mismatchText;
    public final EditText nameInput;
    public final TextView noticeText;
    public final TextView outOfOrderText;
    public final TextView payText;
    public final EditText phoneInput;
    public final TextView priceText;
    /**
     * rowOneLayout sits in the first alphabetical run while rowTwoLayout to rowEightLayout sit in
     * the second, so the rows are not contiguous in the parameter list.
     */
    public final LinearLayout rowOneLayout;
    public final LinearLayout scheduleLayout;
    public final CheckBox secondOption;
    public final CheckBox sixthOption;
    public final TextView subheaderText;
    public final Button submitButton;
    public final TextView taxText;
    public final CheckBox thirdOption;
    public final TextView titleText;
    public final TextView totalAmountText;
    public final TextView totalText;
    public final TextView warningText;
    /**
     * Starts the second alphabetical run; every parameter from here on also comes after
     * warningText in the constructor.
     */
    public final View categoryGroup;
    public final View loadingDots;
    public final LinearLayout rowEightLayout;
    public final LinearLayout rowFiveLayout;
    public final LinearLayout rowFourLayout;
    public final LinearLayout rowSevenLayout;
    public final LinearLayout rowSixLayout;
    public final LinearLayout rowThreeLayout;
    public final LinearLayout rowTwoLayout;
    public final View tagGroup;

    /**
     * A single positional constructor of forty-seven views. Many neighbours share a type
     * (TextView, CheckBox, LinearLayout), so arguments swapped between them still compile and
     * would bind the wrong view to a field.
     */
    protected PaymentFormBinding2(Object bindingComponent, View root, int localFieldCount, TextView amountText, TextView balanceText, TextView cancelText, TextView captionText, EditText codeInput, TextView confirmText, TextView detailText, TextView discountText, TextView errorText, TextView feeText, CheckBox fifthOption, CheckBox firstOption, TextView footerText, CheckBox fourthOption, TextView headerText, TextView infoText, RecyclerView itemsList, View methodGroup, TextView mismatchText, EditText nameInput, TextView noticeText, TextView outOfOrderText, TextView payText, EditText phoneInput, TextView priceText, LinearLayout rowOneLayout, LinearLayout scheduleLayout, CheckBox secondOption, CheckBox sixthOption, TextView subheaderText, Button submitButton, TextView taxText, CheckBox thirdOption, TextView titleText, TextView totalAmountText, TextView totalText, TextView warningText, View categoryGroup, View loadingDots, LinearLayout rowEightLayout, LinearLayout rowFiveLayout, LinearLayout rowFourLayout, LinearLayout rowSevenLayout, LinearLayout rowSixLayout, LinearLayout rowThreeLayout, LinearLayout rowTwoLayout, View tagGroup) {
        super(bindingComponent, root, localFieldCount);
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.cancelText = cancelText;
        this.captionText = captionText;
        this.codeInput = codeInput;
        this.confirmText = confirmText;
        this.detailText = detailText;
        this.discountText = discountText;
        this.errorText = errorText;
        this.feeText = feeText;
        this.fifthOption = fifthOption;
        this.firstOption = firstOption;
        this.footerText = footerText;
        this.fourthOption = fourthOption;
        this.headerText = headerText;
        this.infoText = infoText;
        this.itemsList = itemsList;
        this.methodGroup = methodGroup;
        this.mismatchText = mismatchText;
        this.nameInput = nameInput;
        this.noticeText = noticeText;
        this.outOfOrderText = outOfOrderText;
        this.payText = payText;
        this.phoneInput = phoneInput;
        this.priceText = priceText;
        this.rowOneLayout = rowOneLayout;
        this.scheduleLayout = scheduleLayout;
        this.secondOption = secondOption;
        this.sixthOption = sixthOption;
        this.subheaderText = subheaderText;
        this.submitButton = submitButton;
        this.taxText = taxText;
        this.thirdOption = thirdOption;
        this.titleText = titleText;
        this.totalAmountText = totalAmountText;
        this.totalText = totalText;
        this.warningText = warningText;
        this.categoryGroup = categoryGroup;
        this.loadingDots = loadingDots;
        this.rowEightLayout = rowEightLayout;
        this.rowFiveLayout = rowFiveLayout;
        this.rowFourLayout = rowFourLayout;
        this.rowSevenLayout = rowSevenLayout;
        this.rowSixLayout = rowSixLayout;
        this.rowThreeLayout = rowThreeLayout;
        this.rowTwoLayout = rowTwoLayout;
        this.tagGroup = tagGroup;
    }
}
