/*
 * Exposes the views of a profile form layout. Forty-eight @NonNull views are given by a subclass
 * through the constructor, and twenty-one more are found by id under the root view by the
 * constructor itself. The first group is fixed in type and order by the constructor's parameter
 * list. The second group comes from a fully qualified R class outside this package and holds null
 * for any id the inflated layout lacks. Every field is final, so no view is re-resolved after
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ProfileScreenBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final ChipGroup tagGroup;
    /**
     * Thirteen row containers held as separate fields; the subclass must pass them in numeric
     * order, with infoRow1 first.
     */
    @NonNull
    public final ConstraintLayout infoRow1;
    @NonNull
    public final ConstraintLayout infoRow2;
    @NonNull
    public final ConstraintLayout infoRow3;
    @NonNull
    public final ConstraintLayout infoRow4;
    @NonNull
    public final ConstraintLayout infoRow5;
    @NonNull
    public final ConstraintLayout infoRow6;
    @NonNull
    public final ConstraintLayout infoRow7;
    @NonNull
    public final ConstraintLayout infoRow8;
    @NonNull
    public final ConstraintLayout infoRow9;
    @NonNull
    public final ConstraintLayout infoRow10;
    @NonNull
    public final ConstraintLayout infoRow11;
    @NonNull
    public final ConstraintLayout infoRow12;
    @NonNull
    public final ConstraintLayout infoRow13;
    @NonNull
    public final EditText firstNameInput;
    @NonNull
    public final EditText lastNameInput;
    /**
     * Eight icons, passed in order from iconOne to iconEight directly after lastNameInput.
     */
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ImageView iconFour;
    @NonNull
    public final ImageView iconFive;
    @NonNull
    public final ImageView iconSix;
    @NonNull
    public final ImageView iconSeven;
    @NonNull
    public final ImageView iconEight;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final NestedScrollView contentScroll;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView emailText;
    /**
     * Seventeen text fields, passed in order from fieldText1 to fieldText17 between emailText and
     * dividerLine.
     */
    @NonNull
    public final TextView fieldText1;
    @NonNull
    public final TextView fieldText2;
    @NonNull
    public final TextView fieldText3;
    @NonNull
    public final TextView fieldText4;
    @NonNull
    public final TextView fieldText5;
    @NonNull
    public final TextView fieldText6;
    @NonNull
    public final TextView fieldText7;
    @NonNull
    public final TextView fieldText8;
    @NonNull
    public final TextView fieldText9;
    @NonNull
    public final TextView fieldText10;
    @NonNull
    public final TextView fieldText11;
    @NonNull
    public final TextView fieldText12;
    @NonNull
    public final TextView fieldText13;
    @NonNull
    public final TextView fieldText14;
    @NonNull
    public final TextView fieldText15;
    @NonNull
    public final TextView fieldText16;
    @NonNull
    public final TextView fieldText17;
    @NonNull
    public final View dividerLine;
    public final ImageView presetImage1;
    public final ImageView presetImage2;
    public final ImageView presetImage3;
    /**
     * nameInput is separate from firstNameInput and lastNameInput; it is resolved by id, not
     * passed in.
     */
    public final EditText nameInput;
    public final TextView goalError;
    /**
     * A second NestedScrollView field, resolved by id; contentScroll is the one passed in by the
     * subclass.
     */
    public final NestedScrollView scrollView;
    public final LinearLayout goalSection;
    public final TextView nameCounter;
    public final TextView supportLink;
    /**
     * Two button-and-panel pairs with matching close images; each of the six is resolved by its
     * own id.
     */
    public final Button firstInfoButton;
    public final LinearLayout firstInfoPanel;
    public final Button secondInfoButton;
    public final LinearLayout secondInfoPanel;
    public final ImageView firstInfoClose;
    public final ImageView secondInfoClose;
    public final Button removeImageButton;
    public final Button continueButton;
    /**
     * A second ChipGroup field beside tagGroup; unlike tagGroup, it may be null.
     */
    public final ChipGroup goalChips;
    public final EditText goalDescriptionInput;
    public final LinearLayout goalDescriptionSection;
    public final TextView goalDescriptionLabel;

    /**
     * The 48 view parameters must be non-null and in exactly this order. Swapping two parameters
     * of the same type, such as infoRow3 and infoRow4, compiles but stores each view under the
     * other's field.
     */
    protected ProfileScreenBinding(@NonNull Object component, @NonNull View rootView, int flag,
            @NonNull Button submitButton, @NonNull ChipGroup tagGroup, @NonNull ConstraintLayout infoRow1,
            @NonNull ConstraintLayout infoRow2, @NonNull ConstraintLayout infoRow3,
            @NonNull ConstraintLayout infoRow4, @NonNull ConstraintLayout infoRow5,
            @NonNull ConstraintLayout infoRow6, @NonNull ConstraintLayout infoRow7,
            @NonNull ConstraintLayout infoRow8, @NonNull ConstraintLayout infoRow9,
            @NonNull ConstraintLayout infoRow10, @NonNull ConstraintLayout infoRow11,
            @NonNull ConstraintLayout infoRow12, @NonNull ConstraintLayout infoRow13,
            @NonNull EditText firstNameInput, @NonNull EditText lastNameInput, @NonNull ImageView iconOne,
            @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull ImageView iconFour,
            @NonNull ImageView iconFive, @NonNull ImageView iconSix, @NonNull ImageView iconSeven,
            @NonNull ImageView iconEight, @NonNull ShapeableImageView avatarImage,
            @NonNull LinearLayout actionsLayout, @NonNull NestedScrollView contentScroll,
            @NonNull TextView nameText, @NonNull TextView emailText, @NonNull TextView fieldText1,
            @NonNull TextView fieldText2, @NonNull TextView fieldText3, @NonNull TextView fieldText4,
            @NonNull TextView fieldText5, @NonNull TextView fieldText6, @NonNull TextView fieldText7,
            @NonNull TextView fieldText8, @NonNull TextView fieldText9, @NonNull TextView fieldText10,
            @NonNull TextView fieldText11, @NonNull TextView fieldText12, @NonNull TextView fieldText13,
            @NonNull TextView fieldText14, @NonNull TextView fieldText15, @NonNull TextView fieldText16,
            @NonNull TextView fieldText17, @NonNull View dividerLine) {
        // Java requires super first; the id lookups that follow need only rootView, which is
        // available as a parameter.
        super(component, rootView, flag);
        // findViewById searches rootView and all its descendants and returns a match or null. The
        // result is typed by the field through findViewById's generic return, so a view of a
        // different class under the same id throws ClassCastException on this assignment.
        this.presetImage1 = rootView.findViewById(ir.brireto.cashbox.R.id.presetImage1);
        this.presetImage2 = rootView.findViewById(ir.brireto.cashbox.R.id.presetImage2);
        this.presetImage3 = rootView.findViewById(ir.brireto.cashbox.R.id.presetImage3);
        this.nameInput = rootView.findViewById(ir.brireto.cashbox.R.id.nameInput);
        this.goalError = rootView.findViewById(ir.brireto.cashbox.R.id.goalError);
        this.scrollView = rootView.findViewById(ir.brireto.cashbox.R.id.scrollView);
        this.goalSection = rootView.findViewById(ir.brireto.cashbox.R.id.goalSection);
        this.nameCounter = rootView.findViewById(ir.brireto.cashbox.R.id.nameCounter);
        this.supportLink = rootView.findViewById(ir.brireto.cashbox.R.id.supportLink);
        // Each info button and panel is resolved independently; nothing here links a button to its
        // panel or close image.
        this.firstInfoButton = rootView.findViewById(ir.brireto.cashbox.R.id.firstInfoButton);
        this.firstInfoPanel = rootView.findViewById(ir.brireto.cashbox.R.id.firstInfoPanel);
        this.secondInfoButton = rootView.findViewById(ir.brireto.cashbox.R.id.secondInfoButton);
        this.secondInfoPanel = rootView.findViewById(ir.brireto.cashbox.R.id.secondInfoPanel);
        this.firstInfoClose = rootView.findViewById(ir.brireto.cashbox.R.id.firstInfoClose);
        this.secondInfoClose = rootView.findViewById(ir.brireto.cashbox.R.id.secondInfoClose);
        this.removeImageButton = rootView.findViewById(ir.brireto.cashbox.R.id.removeImageButton);
        this.continueButton = rootView.findViewById(ir.brireto.cashbox.R.id.continueButton);
        this.goalChips = rootView.findViewById(ir.brireto.cashbox.R.id.goalChips);
        // goalDescriptionInput, goalDescriptionSection and goalDescriptionLabel are three separate
        // lookups, so any one may be null while the others are found.
        this.goalDescriptionInput = rootView.findViewById(ir.brireto.cashbox.R.id.goalDescriptionInput);
        this.goalDescriptionSection = rootView.findViewById(ir.brireto.cashbox.R.id.goalDescriptionSection);
        this.goalDescriptionLabel = rootView.findViewById(ir.brireto.cashbox.R.id.goalDescriptionLabel);
        // The constructor-supplied views are stored after the lookups. Neither block reads the
        // other, so their relative order has no effect.
        this.submitButton = submitButton;
        this.tagGroup = tagGroup;
        this.infoRow1 = infoRow1;
        this.infoRow2 = infoRow2;
        this.infoRow3 = infoRow3;
        this.infoRow4 = infoRow4;
        this.infoRow5 = infoRow5;
        this.infoRow6 = infoRow6;
        this.infoRow7 = infoRow7;
        this.infoRow8 = infoRow8;
        this.infoRow9 = infoRow9;
        this.infoRow10 = infoRow10;
        this.infoRow11 = infoRow11;
        this.infoRow12 = infoRow12;
        this.infoRow13 = infoRow13;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.iconEight = iconEight;
        // avatarImage is stored as a ShapeableImageView, a Material ImageView subclass, so callers
        // can use its shape features without casting.
        this.avatarImage = avatarImage;
        this.actionsLayout = actionsLayout;
        this.contentScroll = contentScroll;
        this.nameText = nameText;
        this.emailText = emailText;
        this.fieldText1 = fieldText1;
        this.fieldText2 = fieldText2;
        this.fieldText3 = fieldText3;
        this.fieldText4 = fieldText4;
        this.fieldText5 = fieldText5;
        this.fieldText6 = fieldText6;
        this.fieldText7 = fieldText7;
        this.fieldText8 = fieldText8;
        this.fieldText9 = fieldText9;
        this.fieldText10 = fieldText10;
        this.fieldText11 = fieldText11;
        this.fieldText12 = fieldText12;
        this.fieldText13 = fieldText13;
        this.fieldText14 = fieldText14;
        this.fieldText15 = fieldText15;
        this.fieldText16 = fieldText16;
        this.fieldText17 = fieldText17;
        this.dividerLine = dividerLine;
    }
}
