/*
 * Gives a detail screen one abstract binding whose public final fields reach its views by two
 * routes. Forty-nine views arrive from a subclass as constructor arguments. The other forty-six
 * are found by id under the root view once ViewDataBinding has been set up. After the constructor
 * returns every field is fixed, so callers read the views directly, and nothing here changes which
 * view a field points at or evaluates any binding expression.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;

import ir.brireto.cashbox.customViews.MyToolbar;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract, so an instance only exists through a subclass that calls the protected constructor
 * with views it has already resolved.
 */
public abstract class BaseDetailBinding2 extends ViewDataBinding {
    /**
     * text1 through text14 are the first fourteen view parameters and are stored in the same
     * order; text15 through text28 come much later in the parameter list, after toolbar.
     */
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final TextView text6;
    public final TextView text7;
    public final TextView text8;
    public final TextView text9;
    public final TextView text10;
    public final TextView text11;
    public final TextView text12;
    public final TextView text13;
    public final TextView text14;
    /**
     * The two EditText and two ChipGroup fields are likewise filled by position, so their
     * numbering follows the order in which the subclass passes them rather than anything checked
     * here.
     */
    public final EditText input1;
    public final EditText input2;
    public final ChipGroup chipGroup1;
    public final ChipGroup chipGroup2;
    public final View divider1;
    /**
     * layout1 to layout12 are twelve LinearLayout parameters of the same type, so a misplaced
     * argument among them compiles silently and only shows up as the wrong view behind a field.
     */
    public final LinearLayout layout1;
    public final LinearLayout layout2;
    public final LinearLayout layout3;
    public final LinearLayout layout4;
    public final LinearLayout layout5;
    public final LinearLayout layout6;
    public final LinearLayout layout7;
    public final LinearLayout layout8;
    public final LinearLayout layout9;
    public final LinearLayout layout10;
    public final LinearLayout layout11;
    public final LinearLayout layout12;
    /**
     * scrollView, swipeRefresh and toolbar sit between layout12 and text15 in the parameter list,
     * which is the only place their order is fixed.
     */
    public final NestedScrollView scrollView;
    public final SwipeRefreshLayout swipeRefresh;
    public final MyToolbar toolbar;
    public final TextView text15;
    public final TextView text16;
    public final TextView text17;
    public final TextView text18;
    public final TextView text19;
    public final TextView text20;
    public final TextView text21;
    public final TextView text22;
    public final TextView text23;
    public final TextView text24;
    public final TextView text25;
    public final TextView text26;
    public final TextView text27;
    public final TextView text28;
    public final View divider2;
    /**
     * From here to disagreeBox the fields are not constructor parameters. Each is filled by an id
     * lookup under the root and is null when the inflated layout has no view with that id, so code
     * using them must allow for absence.
     */
    public final LinearLayout shimmer;
    public final TextView emptyText;
    public final Button retryButton;
    public final LinearLayout content;
    public final EditText reasonInput;
    public final EditText commentInput;
    public final LinearLayout eventsContainer;
    public final Button grantButton;
    public final Button cancelDemandButton;
    public final TextView managerActionHint;
    public final Button allDemandsButton;
    public final LinearLayout commentSection;
    public final LinearLayout audienceSection;
    public final LinearLayout memberGlance;
    /**
     * amountText through descriptionText are plain lookups that this class never writes to after
     * construction, so their content comes entirely from whoever holds the binding.
     */
    public final TextView amountText;
    public final TextView stateText;
    public final TextView subtitleText;
    public final TextView priorityText;
    public final TextView guarantorsText;
    public final TextView registrarText;
    public final LinearLayout descriptionCard;
    public final TextView descriptionText;
    public final LinearLayout managersSection;
    public final TextView decisionsText;
    public final TextView decisionsStatusText;
    public final ChipGroup managerChips;
    public final LinearLayout loanCard;
    public final TextView loanText;
    /**
     * The audience, comment and mention views are resolved with one call each, so a layout without
     * one of these ids leaves only that field null while the others still resolve.
     */
    public final Button audienceManagersButton;
    public final Button audienceMemberButton;
    public final TextView audienceHintText;
    public final Button commentSendButton;
    public final LinearLayout mentionList;
    public final TextView mentionButton;
    public final LinearLayout mentionChips;
    public final ChipGroup mentionHint;
    /**
     * The vote buttons and their confirm and disagree boxes are looked up in the order declared,
     * but that order has no effect because each lookup is independent of the others.
     */
    public final Button agreeButton;
    public final Button disagreeButton;
    public final Button agreeConfirmButton;
    public final Button agreeCancelButton;
    public final Button disagreeSubmitButton;
    public final Button disagreeCancelButton;
    public final TextView viewerDecisionText;
    public final LinearLayout voteButtons;
    public final LinearLayout agreeConfirmBox;
    public final LinearLayout disagreeBox;
    /**
     * Takes forty-nine views, starting with text1 and ending with divider2, and matches them
     * purely by position. Many neighbours share a type, so a subclass that reorders two TextView
     * arguments still compiles and quietly swaps those fields.
     */
    protected BaseDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            TextView text1,
            TextView text2,
            TextView text3,
            TextView text4,
            TextView text5,
            TextView text6,
            TextView text7,
            TextView text8,
            TextView text9,
            TextView text10,
            TextView text11,
            TextView text12,
            TextView text13,
            TextView text14,
            EditText input1,
            EditText input2,
            ChipGroup chipGroup1,
            ChipGroup chipGroup2,
            View divider1,
            LinearLayout layout1,
            LinearLayout layout2,
            LinearLayout layout3,
            LinearLayout layout4,
            LinearLayout layout5,
            LinearLayout layout6,
            LinearLayout layout7,
            LinearLayout layout8,
            LinearLayout layout9,
            LinearLayout layout10,
            LinearLayout layout11,
            LinearLayout layout12,
            NestedScrollView scrollView,
            SwipeRefreshLayout swipeRefresh,
            MyToolbar toolbar,
            TextView text15,
            TextView text16,
            TextView text17,
            TextView text18,
            TextView text19,
            TextView text20,
            TextView text21,
            TextView text22,
            TextView text23,
            TextView text24,
            TextView text25,
            TextView text26,
            TextView text27,
            TextView text28,
            View divider2) {
        // Java requires this call first. ViewDataBinding receives the same _root that the lookups
        // below search, so every lookup runs against a root the base class already holds.
        super(_bindingComponent, _root, _localFieldCount);
        // findViewById searches _root and its descendants and returns the first match, or null.
        // Its generic return type lets each result be assigned without a cast, so a view of a
        // different class under one of these ids fails with ClassCastException here, during
        // construction. Each call walks the tree again, so the forty-six lookups mean forty-six
        // searches.
        this.shimmer = _root.findViewById(ir.brireto.cashbox.R.id.shimmer);
        this.emptyText = _root.findViewById(ir.brireto.cashbox.R.id.emptyText);
        this.retryButton = _root.findViewById(ir.brireto.cashbox.R.id.retryButton);
        this.content = _root.findViewById(ir.brireto.cashbox.R.id.content);
        this.reasonInput = _root.findViewById(ir.brireto.cashbox.R.id.reasonInput);
        this.commentInput = _root.findViewById(ir.brireto.cashbox.R.id.commentInput);
        this.eventsContainer = _root.findViewById(ir.brireto.cashbox.R.id.eventsContainer);
        this.grantButton = _root.findViewById(ir.brireto.cashbox.R.id.grantButton);
        this.cancelDemandButton = _root.findViewById(ir.brireto.cashbox.R.id.cancelDemandButton);
        this.managerActionHint = _root.findViewById(ir.brireto.cashbox.R.id.managerActionHint);
        this.allDemandsButton = _root.findViewById(ir.brireto.cashbox.R.id.allDemandsButton);
        this.commentSection = _root.findViewById(ir.brireto.cashbox.R.id.commentSection);
        this.audienceSection = _root.findViewById(ir.brireto.cashbox.R.id.audienceSection);
        this.memberGlance = _root.findViewById(ir.brireto.cashbox.R.id.memberGlance);
        this.amountText = _root.findViewById(ir.brireto.cashbox.R.id.amountText);
        this.stateText = _root.findViewById(ir.brireto.cashbox.R.id.stateText);
        this.subtitleText = _root.findViewById(ir.brireto.cashbox.R.id.subtitleText);
        this.priorityText = _root.findViewById(ir.brireto.cashbox.R.id.priorityText);
        this.guarantorsText = _root.findViewById(ir.brireto.cashbox.R.id.guarantorsText);
        this.registrarText = _root.findViewById(ir.brireto.cashbox.R.id.registrarText);
        this.descriptionCard = _root.findViewById(ir.brireto.cashbox.R.id.descriptionCard);
        this.descriptionText = _root.findViewById(ir.brireto.cashbox.R.id.descriptionText);
        this.managersSection = _root.findViewById(ir.brireto.cashbox.R.id.managersSection);
        this.decisionsText = _root.findViewById(ir.brireto.cashbox.R.id.decisionsText);
        this.decisionsStatusText = _root.findViewById(ir.brireto.cashbox.R.id.decisionsStatusText);
        this.managerChips = _root.findViewById(ir.brireto.cashbox.R.id.managerChips);
        this.loanCard = _root.findViewById(ir.brireto.cashbox.R.id.loanCard);
        this.loanText = _root.findViewById(ir.brireto.cashbox.R.id.loanText);
        this.audienceManagersButton = _root.findViewById(ir.brireto.cashbox.R.id.audienceManagersButton);
        this.audienceMemberButton = _root.findViewById(ir.brireto.cashbox.R.id.audienceMemberButton);
        this.audienceHintText = _root.findViewById(ir.brireto.cashbox.R.id.audienceHintText);
        this.commentSendButton = _root.findViewById(ir.brireto.cashbox.R.id.commentSendButton);
        this.mentionList = _root.findViewById(ir.brireto.cashbox.R.id.mentionList);
        this.mentionButton = _root.findViewById(ir.brireto.cashbox.R.id.mentionButton);
        this.mentionChips = _root.findViewById(ir.brireto.cashbox.R.id.mentionChips);
        this.mentionHint = _root.findViewById(ir.brireto.cashbox.R.id.mentionHint);
        this.agreeButton = _root.findViewById(ir.brireto.cashbox.R.id.agreeButton);
        this.disagreeButton = _root.findViewById(ir.brireto.cashbox.R.id.disagreeButton);
        this.agreeConfirmButton = _root.findViewById(ir.brireto.cashbox.R.id.agreeConfirmButton);
        this.agreeCancelButton = _root.findViewById(ir.brireto.cashbox.R.id.agreeCancelButton);
        this.disagreeSubmitButton = _root.findViewById(ir.brireto.cashbox.R.id.disagreeSubmitButton);
        this.disagreeCancelButton = _root.findViewById(ir.brireto.cashbox.R.id.disagreeCancelButton);
        this.viewerDecisionText = _root.findViewById(ir.brireto.cashbox.R.id.viewerDecisionText);
        this.voteButtons = _root.findViewById(ir.brireto.cashbox.R.id.voteButtons);
        this.agreeConfirmBox = _root.findViewById(ir.brireto.cashbox.R.id.agreeConfirmBox);
        this.disagreeBox = _root.findViewById(ir.brireto.cashbox.R.id.disagreeBox);
        // Parameter values are stored as given with no null check, so a null argument leaves that
        // field null. These assignments come after the lookups but touch different fields, so the
        // two blocks do not depend on each other's order.
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;
        this.text12 = text12;
        this.text13 = text13;
        this.text14 = text14;
        this.input1 = input1;
        this.input2 = input2;
        this.chipGroup1 = chipGroup1;
        this.chipGroup2 = chipGroup2;
        this.divider1 = divider1;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.layout7 = layout7;
        this.layout8 = layout8;
        this.layout9 = layout9;
        this.layout10 = layout10;
        this.layout11 = layout11;
        this.layout12 = layout12;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.text15 = text15;
        this.text16 = text16;
        this.text17 = text17;
        this.text18 = text18;
        this.text19 = text19;
        this.text20 = text20;
        this.text21 = text21;
        this.text22 = text22;
        this.text23 = text23;
        this.text24 = text24;
        this.text25 = text25;
        this.text26 = text26;
        this.text27 = text27;
        this.text28 = text28;
        // divider2 is assigned last; once the constructor finishes, Java guarantees that all
        // ninety-five final fields have been set exactly once.
        this.divider2 = divider2;
    }

}
