/*
 * Holds final references to a payment form's views. They include back and next buttons, five
 * ConstraintLayouts, two cards and two EditTexts for amount and code. The rest are a Group, three
 * images, a progress bar, a MyToolbar, seven labels and four dividers. A subclass passes them once
 * through the protected constructor, and callers then read and edit the inputs through the public
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class PaymentFormBinding extends ViewDataBinding {

    public final Button backButton;

    public final Button nextButton;

    public final ConstraintLayout topPanel;

    public final ConstraintLayout bottomPanel;

    public final CardView amountCard;

    public final CardView codeCard;

    /**
     * The EditText fields give direct access to user input; reading and checking their text is
     * left to callers.
     */
    public final EditText amountEdit;

    public final EditText codeEdit;

    /**
     * A ConstraintLayout Group, so a visibility change on it applies to every view it references.
     */
    public final Group optionsGroup;

    public final ImageView iconImageA;

    public final ImageView iconImageB;

    public final ImageView iconImageC;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout bodyLayout;

    public final ConstraintLayout footerLayout;

    public final ProgressBar progressBar;

    public final MyToolbar toolbar;

    public final TextView amountLabel;

    public final TextView codeLabel;

    public final TextView titleLabel;

    public final TextView hintLabel;

    public final TextView valueLabel;

    public final TextView totalLabel;

    public final TextView footerLabel;

    public final View topDivider;

    public final View middleDivider;

    public final View bottomDivider;

    public final View extraDivider;

    /**
     * Arguments are assigned in declaration order. Many share a type (five ConstraintLayouts,
     * seven TextViews, four Views), so a caller that swaps two still compiles but points a field
     * at the wrong view.
     */
    protected PaymentFormBinding(Object object, View root, int viewCount, Button back, Button next, ConstraintLayout topPanel,
                                 ConstraintLayout bottomPanel, CardView amountCard, CardView codeCard, EditText amount,
                                 EditText code, Group options, ImageView iconA, ImageView iconB, ImageView iconC,
                                 ConstraintLayout header, ConstraintLayout body, ConstraintLayout footer,
                                 ProgressBar progress, MyToolbar toolbar, TextView amountLabel, TextView codeLabel,
                                 TextView titleLabel, TextView hintLabel, TextView valueLabel, TextView totalLabel,
                                 TextView footerLabel, View topDivider, View middleDivider, View bottomDivider, View extraDivider) {
        super(object, root, viewCount);
        this.backButton = back;
        this.nextButton = next;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.amountCard = amountCard;
        this.codeCard = codeCard;
        this.amountEdit = amount;
        this.codeEdit = code;
        this.optionsGroup = options;
        this.iconImageA = iconA;
        this.iconImageB = iconB;
        this.iconImageC = iconC;
        this.headerLayout = header;
        this.bodyLayout = body;
        this.footerLayout = footer;
        this.progressBar = progress;
        this.toolbar = toolbar;
        this.amountLabel = amountLabel;
        this.codeLabel = codeLabel;
        this.titleLabel = titleLabel;
        this.hintLabel = hintLabel;
        this.valueLabel = valueLabel;
        this.totalLabel = totalLabel;
        this.footerLabel = footerLabel;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        this.extraDivider = extraDivider;
    }
}
