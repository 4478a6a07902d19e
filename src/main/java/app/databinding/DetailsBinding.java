/*
 * Bundles references to one details screen's views. Thirty-nine of them are passed in by the
 * caller: a submit button, nine section layouts, three icons, a scroll container, a progress bar,
 * three switches, a title, a description, sixteen value texts and three dividers. The constructor
 * looks up fifteen more by id under root. It first hands root and localFieldCount to
 * ViewDataBinding, then runs findViewById for the looked-up group, then stores the passed-in
 * views. No factory methods exist here; instances come from a subclass calling the protected
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;

public abstract class DetailsBinding extends ViewDataBinding {

    @NonNull
    public final Button submitButton;

    @NonNull
    public final ConstraintLayout sectionOneLayout;

    @NonNull
    public final ConstraintLayout sectionTwoLayout;

    @NonNull
    public final ConstraintLayout sectionThreeLayout;

    @NonNull
    public final ConstraintLayout sectionFourLayout;

    @NonNull
    public final ConstraintLayout sectionFiveLayout;

    @NonNull
    public final ConstraintLayout sectionSixLayout;

    @NonNull
    public final ConstraintLayout sectionSevenLayout;

    @NonNull
    public final ConstraintLayout sectionEightLayout;

    @NonNull
    public final ConstraintLayout sectionNineLayout;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SwitchCompat switchOne;

    @NonNull
    public final SwitchCompat switchTwo;

    @NonNull
    public final SwitchCompat switchThree;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    /**
     * Sixteen TextViews named only by position. Which value each one shows depends entirely on
     * which view the subclass passes in that slot.
     */
    @NonNull
    public final TextView valueOne;

    @NonNull
    public final TextView valueTwo;

    @NonNull
    public final TextView valueThree;

    @NonNull
    public final TextView valueFour;

    @NonNull
    public final TextView valueFive;

    @NonNull
    public final TextView valueSix;

    @NonNull
    public final TextView valueSeven;

    @NonNull
    public final TextView valueEight;

    @NonNull
    public final TextView valueNine;

    @NonNull
    public final TextView valueTen;

    @NonNull
    public final TextView valueEleven;

    @NonNull
    public final TextView valueTwelve;

    @NonNull
    public final TextView valueThirteen;

    @NonNull
    public final TextView valueFourteen;

    @NonNull
    public final TextView valueFifteen;

    @NonNull
    public final TextView valueSixteen;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final View dividerThree;
    public final LinearLayout loadingView;
    public final Button createButton;
    public final SwitchCompat coachingSwitch;
    public final TextView supportLink;
    public final SwitchCompat directPaymentSwitch;
    public final LinearLayout bankAccountCard;
    public final SwitchCompat gatewaySwitch;
    public final Button transparencyButton;
    public final Button announcementButton;
    public final TextView accountState;
    public final LinearLayout accountStateBadge;
    public final TextView bankName;
    public final TextView ownerName;
    public final ImageView bankLogo;
    public final TextView accountNumber;

    /**
     * localFieldCount is forwarded unchanged to ViewDataBinding. The remaining parameters are
     * views the subclass has already resolved, listed in the same order as the fields they fill.
     */
    protected DetailsBinding(
            @Nullable Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull Button submitButton,
            @NonNull ConstraintLayout sectionOneLayout,
            @NonNull ConstraintLayout sectionTwoLayout,
            @NonNull ConstraintLayout sectionThreeLayout,
            @NonNull ConstraintLayout sectionFourLayout,
            @NonNull ConstraintLayout sectionFiveLayout,
            @NonNull ConstraintLayout sectionSixLayout,
            @NonNull ConstraintLayout sectionSevenLayout,
            @NonNull ConstraintLayout sectionEightLayout,
            @NonNull ConstraintLayout sectionNineLayout,
            @NonNull ImageView leadingIcon,
            @NonNull ImageView secondIcon,
            @NonNull ImageView thirdIcon,
            @NonNull NestedScrollView scrollContainer,
            @NonNull ProgressBar progressBar,
            @NonNull SwitchCompat switchOne,
            @NonNull SwitchCompat switchTwo,
            @NonNull SwitchCompat switchThree,
            @NonNull TextView titleText,
            @NonNull TextView descriptionText,
            @NonNull TextView valueOne,
            @NonNull TextView valueTwo,
            @NonNull TextView valueThree,
            @NonNull TextView valueFour,
            @NonNull TextView valueFive,
            @NonNull TextView valueSix,
            @NonNull TextView valueSeven,
            @NonNull TextView valueEight,
            @NonNull TextView valueNine,
            @NonNull TextView valueTen,
            @NonNull TextView valueEleven,
            @NonNull TextView valueTwelve,
            @NonNull TextView valueThirteen,
            @NonNull TextView valueFourteen,
            @NonNull TextView valueFifteen,
            @NonNull TextView valueSixteen,
            @NonNull View dividerOne,
            @NonNull View dividerTwo,
            @NonNull View dividerThree
    ) {
        // The base constructor runs before anything else. The lookups below search the root
        // parameter directly, so they do not depend on anything the base class stored.
        super(bindingComponent, root, localFieldCount);
        // findViewById checks root and then its descendants, returning the first view with a
        // matching id. If an id repeats inside the layout, for instance through an included
        // layout, only the first match is bound.
        this.loadingView = root.findViewById(ir.brireto.cashbox.R.id.loadingView);
        this.createButton = root.findViewById(ir.brireto.cashbox.R.id.createButton);
        this.coachingSwitch = root.findViewById(ir.brireto.cashbox.R.id.coachingSwitch);
        this.supportLink = root.findViewById(ir.brireto.cashbox.R.id.supportLink);
        this.directPaymentSwitch = root.findViewById(ir.brireto.cashbox.R.id.directPaymentSwitch);
        this.bankAccountCard = root.findViewById(ir.brireto.cashbox.R.id.bankAccountCard);
        this.gatewaySwitch = root.findViewById(ir.brireto.cashbox.R.id.gatewaySwitch);
        this.transparencyButton = root.findViewById(ir.brireto.cashbox.R.id.transparencyButton);
        this.announcementButton = root.findViewById(ir.brireto.cashbox.R.id.announcementButton);
        this.accountState = root.findViewById(ir.brireto.cashbox.R.id.accountState);
        this.accountStateBadge = root.findViewById(ir.brireto.cashbox.R.id.accountStateBadge);
        this.bankName = root.findViewById(ir.brireto.cashbox.R.id.bankName);
        this.ownerName = root.findViewById(ir.brireto.cashbox.R.id.ownerName);
        this.bankLogo = root.findViewById(ir.brireto.cashbox.R.id.bankLogo);
        this.accountNumber = root.findViewById(ir.brireto.cashbox.R.id.accountNumber);

        // The passed-in views are stored after the lookups. The two groups write to separate
        // fields, so this order does not change any value.
        this.submitButton = submitButton;
        this.sectionOneLayout = sectionOneLayout;
        this.sectionTwoLayout = sectionTwoLayout;
        this.sectionThreeLayout = sectionThreeLayout;
        this.sectionFourLayout = sectionFourLayout;
        this.sectionFiveLayout = sectionFiveLayout;
        this.sectionSixLayout = sectionSixLayout;
        this.sectionSevenLayout = sectionSevenLayout;
        this.sectionEightLayout = sectionEightLayout;
        this.sectionNineLayout = sectionNineLayout;
        this.leadingIcon = leadingIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.scrollContainer = scrollContainer;
        this.progressBar = progressBar;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
        this.valueEight = valueEight;
        this.valueNine = valueNine;
        this.valueTen = valueTen;
        this.valueEleven = valueEleven;
        this.valueTwelve = valueTwelve;
        this.valueThirteen = valueThirteen;
        this.valueFourteen = valueFourteen;
        this.valueFifteen = valueFifteen;
        this.valueSixteen = valueSixteen;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
    }
}
