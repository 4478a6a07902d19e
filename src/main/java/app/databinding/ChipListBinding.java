/*
 * Declares the view fields of a layout built around a ChipGroup and leaves the binding logic to a
 * concrete subclass, since ViewDataBinding's abstract methods are not implemented here.
 * Thirty-three views arrive as constructor arguments, which a subclass takes from its mapped
 * bindings array. Thirty-two more are looked up by resource ID directly under the root view.
 * Callers get an instance through the inflate methods, which inflate the layout LayoutIds.k6 and
 * cast the binding that comes back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import app.res.LayoutIds;
import ir.brireto.cashbox.customViews.TypingDots;
import android.widget.Button;
import com.google.android.material.chip.Chip;

public abstract class ChipListBinding extends ViewDataBinding {

  /**
   * Fields from here to thirdDivider are set only from constructor arguments, so their declared
   * types must match the casts the subclass applies to its bindings array.
   */
  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView thirdLabel;

  public final TextView fourthLabel;

  public final ImageView iconView;

  public final TextView fifthLabel;

  public final TextView sixthLabel;

  public final TextView seventhLabel;

  public final TextView eighthLabel;

  public final TypingDots typingDots;

  public final ChipGroup chipGroup;

  public final LinearLayout firstContainer;

  public final LinearLayout secondContainer;

  public final LinearLayout thirdContainer;

  public final LinearLayout fourthContainer;

  public final LinearLayout fifthContainer;

  public final LinearLayout sixthContainer;

  public final LinearLayout seventhContainer;

  public final LinearLayout eighthContainer;

  public final TextView ninthLabel;

  public final TextView tenthLabel;

  public final TextView eleventhLabel;

  public final TextView twelfthLabel;

  public final TextView thirteenthLabel;

  public final TextView fourteenthLabel;

  public final TextView fifteenthLabel;

  public final TextView sixteenthLabel;

  public final TextView seventeenthLabel;

  public final TextView eighteenthLabel;

  public final TextView nineteenthLabel;

  /**
   * The divider fields are typed as plain View, so any view type with the matching ID can fill
   * them.
   */
  public final View firstDivider;

  public final View secondDivider;

  public final View thirdDivider;
    /**
     * Fields from here to interestText come from findViewById on the root, not from the bindings
     * array; findViewById returns null when the inflated tree has no view with that ID, so each of
     * these may be null and needs a check before use.
     */
    public final LinearLayout loanDemandCard;
    public final TextView loanDemandCommentsText;
    public final TextView loanDemandCreatedText;
    public final Button shareLinkButton;
    public final Button borrowerProfileButton;
    public final Button editGuarantorsButton;
    public final Button retryGuarantorsButton;
    public final Button gracePeriodButton;
    /**
     * The generic findViewById is assigned straight to a Chip field, so a view with this ID of
     * another type throws ClassCastException during construction rather than at first use.
     */
    public final Chip nextChip;
    public final Chip overdueChip;
    public final Chip settleChip;
    public final TextView nudgeBanner;
    public final LinearLayout summaryCard;
    public final LinearLayout installmentsHeader;
    public final LinearLayout emptyInstallmentsView;
    public final LinearLayout quickSelectRow;
    public final TextView outstandingText;
    public final LinearLayout paidSegment;
    public final LinearLayout chosenSegment;
    public final LinearLayout remainingSegment;
    public final TextView progressText;
    public final TextView overdueText;
    public final LinearLayout guarantorPanel;
    public final TextView guarantorNamesText;
    public final LinearLayout loanLoadingView;
    public final LinearLayout loanInfoLayout;
    public final LinearLayout loanDetailsLayout;
    public final TextView loanAmountText;
    public final LinearLayout payDateRow;
    public final TextView payDateText;
    public final LinearLayout interestRow;
    public final TextView interestText;


  /**
   * _root must be non-null because the lookups below call findViewById on it directly;
   * _bindingComponent and _localFieldCount are forwarded to ViewDataBinding unchanged.
   */
  protected ChipListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel,
      ImageView iconView, TextView fifthLabel, TextView sixthLabel, TextView seventhLabel,
      TextView eighthLabel, TypingDots typingDots, ChipGroup chipGroup,
      LinearLayout firstContainer, LinearLayout secondContainer, LinearLayout thirdContainer,
      LinearLayout fourthContainer, LinearLayout fifthContainer, LinearLayout sixthContainer,
      LinearLayout seventhContainer, LinearLayout eighthContainer, TextView ninthLabel,
      TextView tenthLabel, TextView eleventhLabel, TextView twelfthLabel, TextView thirteenthLabel,
      TextView fourteenthLabel, TextView fifteenthLabel, TextView sixteenthLabel,
      TextView seventeenthLabel, TextView eighteenthLabel, TextView nineteenthLabel, View firstDivider,
      View secondDivider, View thirdDivider) {
    // Java requires the super call first; after it, every final field must be assigned exactly
    // once, so adding a field means adding exactly one assignment in this constructor.
    super(_bindingComponent, _root, _localFieldCount);
        // Each lookup searches the whole tree under _root, so views nested inside containers are
        // found too; if several views share an ID, only one of them is returned.
        this.loanDemandCard = _root.findViewById(ir.brireto.cashbox.R.id.loanDemandCard);
        this.loanDemandCommentsText = _root.findViewById(ir.brireto.cashbox.R.id.loanDemandCommentsText);
        this.loanDemandCreatedText = _root.findViewById(ir.brireto.cashbox.R.id.loanDemandCreatedText);
        this.shareLinkButton = _root.findViewById(ir.brireto.cashbox.R.id.shareLinkButton);
        this.borrowerProfileButton = _root.findViewById(ir.brireto.cashbox.R.id.borrowerProfileButton);
        this.editGuarantorsButton = _root.findViewById(ir.brireto.cashbox.R.id.editGuarantorsButton);
        this.retryGuarantorsButton = _root.findViewById(ir.brireto.cashbox.R.id.retryGuarantorsButton);
        this.gracePeriodButton = _root.findViewById(ir.brireto.cashbox.R.id.gracePeriodButton);
        this.nextChip = _root.findViewById(ir.brireto.cashbox.R.id.nextChip);
        this.overdueChip = _root.findViewById(ir.brireto.cashbox.R.id.overdueChip);
        this.settleChip = _root.findViewById(ir.brireto.cashbox.R.id.settleChip);
        this.nudgeBanner = _root.findViewById(ir.brireto.cashbox.R.id.nudgeBanner);
        this.summaryCard = _root.findViewById(ir.brireto.cashbox.R.id.summaryCard);
        this.installmentsHeader = _root.findViewById(ir.brireto.cashbox.R.id.installmentsHeader);
        this.emptyInstallmentsView = _root.findViewById(ir.brireto.cashbox.R.id.emptyInstallmentsView);
        this.quickSelectRow = _root.findViewById(ir.brireto.cashbox.R.id.quickSelectRow);
        this.outstandingText = _root.findViewById(ir.brireto.cashbox.R.id.outstandingText);
        this.paidSegment = _root.findViewById(ir.brireto.cashbox.R.id.paidSegment);
        this.chosenSegment = _root.findViewById(ir.brireto.cashbox.R.id.chosenSegment);
        this.remainingSegment = _root.findViewById(ir.brireto.cashbox.R.id.remainingSegment);
        this.progressText = _root.findViewById(ir.brireto.cashbox.R.id.progressText);
        this.overdueText = _root.findViewById(ir.brireto.cashbox.R.id.overdueText);
        this.guarantorPanel = _root.findViewById(ir.brireto.cashbox.R.id.guarantorPanel);
        this.guarantorNamesText = _root.findViewById(ir.brireto.cashbox.R.id.guarantorNamesText);
        this.loanLoadingView = _root.findViewById(ir.brireto.cashbox.R.id.loanLoadingView);
        this.loanInfoLayout = _root.findViewById(ir.brireto.cashbox.R.id.loanInfoLayout);
        this.loanDetailsLayout = _root.findViewById(ir.brireto.cashbox.R.id.loanDetailsLayout);
        this.loanAmountText = _root.findViewById(ir.brireto.cashbox.R.id.loanAmountText);
        this.payDateRow = _root.findViewById(ir.brireto.cashbox.R.id.payDateRow);
        this.payDateText = _root.findViewById(ir.brireto.cashbox.R.id.payDateText);
        this.interestRow = _root.findViewById(ir.brireto.cashbox.R.id.interestRow);
        this.interestText = _root.findViewById(ir.brireto.cashbox.R.id.interestText);
    // Argument views are stored as given, with no lookup or null check, so a null argument leaves
    // the field null.
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.iconView = iconView;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.eighthLabel = eighthLabel;
    this.typingDots = typingDots;
    this.chipGroup = chipGroup;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.fourthContainer = fourthContainer;
    this.fifthContainer = fifthContainer;
    this.sixthContainer = sixthContainer;
    this.seventhContainer = seventhContainer;
    this.eighthContainer = eighthContainer;
    this.ninthLabel = ninthLabel;
    this.tenthLabel = tenthLabel;
    this.eleventhLabel = eleventhLabel;
    this.twelfthLabel = twelfthLabel;
    this.thirteenthLabel = thirteenthLabel;
    this.fourteenthLabel = fourteenthLabel;
    this.fifteenthLabel = fifteenthLabel;
    this.sixteenthLabel = sixteenthLabel;
    this.seventeenthLabel = seventeenthLabel;
    this.eighteenthLabel = eighteenthLabel;
    this.nineteenthLabel = nineteenthLabel;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
  }

  /**
   * The value from getDefaultComponent is not kept; this overload always forwards null as the
   * component.
   */
  public static ChipListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * inflateInternal inflates LayoutIds.k6, attaching it to root only when attachToRoot is true,
   * and returns the binding generated for that layout; the cast throws ClassCastException if that
   * binding is not a ChipListBinding.
   */
  public static ChipListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ChipListBinding)inflateInternal(inflater, LayoutIds.k6, root, attachToRoot, component);
  }
}
