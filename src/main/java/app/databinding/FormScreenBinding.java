/*
 * Exposes the views of a multi-section form as public final fields, each set once while the
 * binding is built. A subclass constructor resolves 37 views and passes them as arguments in a
 * fixed order, and 35 more are found by id under the root view inside this constructor. Both sets
 * are plain references: nothing here sets text, listeners or visibility, so callers drive every
 * view directly. No inflate helper is declared, so instances come only from a subclass
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import ir.brireto.cashbox.customViews.NonFadableScrollbarsRecyclerView;
import ir.brireto.cashbox.customViews.TypingDots;
import ir.brireto.cashbox.customViews.WizardHeader;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FormScreenBinding extends ViewDataBinding {
    /**
     * The fields from captionText to wizardHeader take the views the subclass passes in, and each
     * keeps its argument's name.
     */
    public final TextView captionText;

    public final TextView captionTextTwo;

    public final TextView captionTextThree;

    public final Button actionButton;

    public final CheckBox checkTerms;

    public final TypingDots dotsPrimary;

    public final TypingDots dotsSecondary;

    public final EditText editFirst;

    public final EditText editSecond;

    public final EditText editThird;

    public final FrameLayout flButton;

    public final ChipGroup optionChips;

    public final ImageView brandImage;

    public final LinearLayout layoutCardOne;

    public final LinearLayout layoutCardThree;

    public final LinearLayout layoutCardTwo;

    public final LinearLayout layoutSectionFive;

    public final LinearLayout layoutSectionFour;

    public final LinearLayout layoutSectionOne;

    public final LinearLayout layoutSectionSix;

    /**
     * listItems and the recyclerView field below are filled through separate id lookups, one
     * through the subclass slot table and one through findViewById.
     */
    public final NonFadableScrollbarsRecyclerView listItems;

    public final NestedScrollView nestedScroll;

    public final NestedScrollView nestedScrollFive;

    public final NestedScrollView nestedScrollSix;

    public final TextView txtCardOneLabel;

    public final TextView txtCardThreeLabel;

    public final TextView txtCardTwoLabel;

    public final TextView txtLabelEight;

    public final TextView txtLabelFive;

    public final TextView txtLabelFour;

    public final TextView txtLabelNine;

    public final TextView txtLabelSeven;

    public final TextView txtLabelSix;

    public final TextView txtLabelTen;

    public final TextView txtLabelThree;

    public final TextView txtLabelTwelve;

    /**
     * wizardHeader is the last argument-passed view; the subclass reads it from binding slot 1.
     */
    public final WizardHeader wizardHeader;
    /**
     * The fields from submitButton on are found by id under the root view and stay null when the
     * layout lacks that id. Several sit beside argument-filled fields of the same kind, such as
     * submitButton and actionButton, firstInput and editFirst, chipGroup and optionChips, or
     * agreeCheckBox and checkTerms. Each field in such a pair comes from a different id lookup.
     */
    public final Button submitButton;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollOne;
    public final NestedScrollView scrollThree;
    public final NestedScrollView scrollTwo;
    public final EditText firstInput;
    public final EditText thirdInput;
    public final TextView labelNine;
    public final TextView labelTen;
    public final TextView labelEleven;
    public final TextView labelSeven;
    public final EditText secondInput;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final TextView labelFive;
    public final TextView labelEight;
    public final LinearLayout rowFive;
    public final LinearLayout rowThree;
    public final LinearLayout frameLayout;
    public final TextView labelFour;
    public final TypingDots typingDotsTwo;
    public final LinearLayout rowFour;
    public final TextView labelSix;
    public final ChipGroup chipGroup;
    public final LinearLayout rowSix;
    public final TypingDots typingDotsOne;
    public final LinearLayout rowTwo;
    public final TextView labelOne;
    public final TextView subtitleText;
    public final LinearLayout rowOne;
    public final TextView titleText;
    public final LinearLayout rowSeven;
    public final ImageView iconImage;
    public final TextView labelTwelve;
    public final CheckBox agreeCheckBox;

    /**
     * A subclass calls this with the parent's three arguments followed by 37 views in the order
     * declared here. Arguments are matched only by position, so swapping two views of the same
     * type, such as two TextViews, compiles but stores each in the other's field.
     */
    protected FormScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView captionText, TextView captionTextTwo,
                                TextView captionTextThree, Button actionButton,
                                CheckBox checkTerms, TypingDots dotsPrimary,
                                TypingDots dotsSecondary, EditText editFirst, EditText editSecond,
                                EditText editThird, FrameLayout flButton, ChipGroup optionChips,
                                ImageView brandImage, LinearLayout layoutCardOne,
                                LinearLayout layoutCardThree, LinearLayout layoutCardTwo,
                                LinearLayout layoutSectionFive, LinearLayout layoutSectionFour,
                                LinearLayout layoutSectionOne, LinearLayout layoutSectionSix,
                                NonFadableScrollbarsRecyclerView listItems,
                                NestedScrollView nestedScroll, NestedScrollView nestedScrollFive,
                                NestedScrollView nestedScrollSix, TextView txtCardOneLabel,
                                TextView txtCardThreeLabel, TextView txtCardTwoLabel,
                                TextView txtLabelEight, TextView txtLabelFive,
                                TextView txtLabelFour, TextView txtLabelNine,
                                TextView txtLabelSeven, TextView txtLabelSix,
                                TextView txtLabelTen, TextView txtLabelThree,
                                TextView txtLabelTwelve,
                                WizardHeader wizardHeader) {
        // super must run first. The lookups below then search _root, which must not be null.
        super(_bindingComponent, _root, _localFieldCount);
        // Each lookup is the generic findViewById cast to the field's type at assignment. A view
        // of the wrong class under an id throws a ClassCastException during construction, while a
        // missing id leaves the field null.
        this.submitButton = _root.findViewById(ir.brireto.cashbox.R.id.submitButton);
        this.recyclerView = _root.findViewById(ir.brireto.cashbox.R.id.recyclerView);
        this.scrollOne = _root.findViewById(ir.brireto.cashbox.R.id.scrollOne);
        this.scrollThree = _root.findViewById(ir.brireto.cashbox.R.id.scrollThree);
        this.scrollTwo = _root.findViewById(ir.brireto.cashbox.R.id.scrollTwo);
        this.firstInput = _root.findViewById(ir.brireto.cashbox.R.id.firstInput);
        this.thirdInput = _root.findViewById(ir.brireto.cashbox.R.id.thirdInput);
        this.labelNine = _root.findViewById(ir.brireto.cashbox.R.id.labelNine);
        this.labelTen = _root.findViewById(ir.brireto.cashbox.R.id.labelTen);
        this.labelEleven = _root.findViewById(ir.brireto.cashbox.R.id.labelEleven);
        this.labelSeven = _root.findViewById(ir.brireto.cashbox.R.id.labelSeven);
        this.secondInput = _root.findViewById(ir.brireto.cashbox.R.id.secondInput);
        this.labelThree = _root.findViewById(ir.brireto.cashbox.R.id.labelThree);
        this.labelTwo = _root.findViewById(ir.brireto.cashbox.R.id.labelTwo);
        this.labelFive = _root.findViewById(ir.brireto.cashbox.R.id.labelFive);
        this.labelEight = _root.findViewById(ir.brireto.cashbox.R.id.labelEight);
        this.rowFive = _root.findViewById(ir.brireto.cashbox.R.id.rowFive);
        this.rowThree = _root.findViewById(ir.brireto.cashbox.R.id.rowThree);
        // frameLayout is declared as a LinearLayout, so the view under that id must be a
        // LinearLayout or a subclass of it.
        this.frameLayout = _root.findViewById(ir.brireto.cashbox.R.id.frameLayout);
        this.labelFour = _root.findViewById(ir.brireto.cashbox.R.id.labelFour);
        this.typingDotsTwo = _root.findViewById(ir.brireto.cashbox.R.id.typingDotsTwo);
        this.rowFour = _root.findViewById(ir.brireto.cashbox.R.id.rowFour);
        this.labelSix = _root.findViewById(ir.brireto.cashbox.R.id.labelSix);
        this.chipGroup = _root.findViewById(ir.brireto.cashbox.R.id.chipGroup);
        this.rowSix = _root.findViewById(ir.brireto.cashbox.R.id.rowSix);
        this.typingDotsOne = _root.findViewById(ir.brireto.cashbox.R.id.typingDotsOne);
        this.rowTwo = _root.findViewById(ir.brireto.cashbox.R.id.rowTwo);
        this.labelOne = _root.findViewById(ir.brireto.cashbox.R.id.labelOne);
        this.subtitleText = _root.findViewById(ir.brireto.cashbox.R.id.subtitleText);
        this.rowOne = _root.findViewById(ir.brireto.cashbox.R.id.rowOne);
        this.titleText = _root.findViewById(ir.brireto.cashbox.R.id.titleText);
        this.rowSeven = _root.findViewById(ir.brireto.cashbox.R.id.rowSeven);
        this.iconImage = _root.findViewById(ir.brireto.cashbox.R.id.iconImage);
        this.labelTwelve = _root.findViewById(ir.brireto.cashbox.R.id.labelTwelve);
        this.agreeCheckBox = _root.findViewById(ir.brireto.cashbox.R.id.agreeCheckBox);
        // The argument-passed views are stored after the lookups. The order does not matter,
        // because the two sets of fields do not overlap and none reads another.
        this.captionText = captionText;
        this.captionTextTwo = captionTextTwo;
        this.captionTextThree = captionTextThree;
        this.actionButton = actionButton;
        this.checkTerms = checkTerms;
        this.dotsPrimary = dotsPrimary;
        this.dotsSecondary = dotsSecondary;
        this.editFirst = editFirst;
        this.editSecond = editSecond;
        this.editThird = editThird;
        this.flButton = flButton;
        this.optionChips = optionChips;
        this.brandImage = brandImage;
        this.layoutCardOne = layoutCardOne;
        this.layoutCardThree = layoutCardThree;
        this.layoutCardTwo = layoutCardTwo;
        this.layoutSectionFive = layoutSectionFive;
        this.layoutSectionFour = layoutSectionFour;
        this.layoutSectionOne = layoutSectionOne;
        this.layoutSectionSix = layoutSectionSix;
        this.listItems = listItems;
        this.nestedScroll = nestedScroll;
        this.nestedScrollFive = nestedScrollFive;
        this.nestedScrollSix = nestedScrollSix;
        this.txtCardOneLabel = txtCardOneLabel;
        this.txtCardThreeLabel = txtCardThreeLabel;
        this.txtCardTwoLabel = txtCardTwoLabel;
        this.txtLabelEight = txtLabelEight;
        this.txtLabelFive = txtLabelFive;
        this.txtLabelFour = txtLabelFour;
        this.txtLabelNine = txtLabelNine;
        this.txtLabelSeven = txtLabelSeven;
        this.txtLabelSix = txtLabelSix;
        this.txtLabelTen = txtLabelTen;
        this.txtLabelThree = txtLabelThree;
        this.txtLabelTwelve = txtLabelTwelve;
        this.wizardHeader = wizardHeader;
    }
}
