/*
 * Holds more int ids from the same generated R.string table that Strings draws on. The two classes
 * share no field name, so check both before adding an id, or one resource can end up with two
 * names. Each field is fixed when the class loads and carries only the id; the text is looked up
 * where the id is used. Fields are sorted by plain character comparison.
 */
package res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class TextIds {

    /**
     * The constructor is private, so the class stays a holder of static ids with no instances.
     */
    private TextIds() {
    }

    public static final int addPendingGuarantor = ir.brireto.cashbox.R.string.addPendingGuarantor;
    public static final int amountInWords = ir.brireto.cashbox.R.string.amountInWords;
    public static final int borrowerMissing = ir.brireto.cashbox.R.string.borrowerMissing;
    public static final int borrowerName = ir.brireto.cashbox.R.string.borrowerName;
    public static final int capacityAtHamyan = ir.brireto.cashbox.R.string.capacityAtHamyan;
    public static final int capacityAtManager = ir.brireto.cashbox.R.string.capacityAtManager;
    public static final int capacityInProgress = ir.brireto.cashbox.R.string.capacityInProgress;
    public static final int editInstallmentDescription = ir.brireto.cashbox.R.string.editInstallmentDescription;
    public static final int editInstallmentTitle = ir.brireto.cashbox.R.string.editInstallmentTitle;
    /**
     * These are five error ids in a row. errorScheduleSumMismatch here and scheduleSumMismatch
     * further down are two distinct resources, so changing the wording of one leaves the other
     * unchanged.
     */
    public static final int errorAmountBelowMin = ir.brireto.cashbox.R.string.errorAmountBelowMin;
    public static final int errorInstallmentsMissing = ir.brireto.cashbox.R.string.errorInstallmentsMissing;
    public static final int errorScheduleDates = ir.brireto.cashbox.R.string.errorScheduleDates;
    public static final int errorSchedulePending = ir.brireto.cashbox.R.string.errorSchedulePending;
    public static final int errorScheduleSumMismatch = ir.brireto.cashbox.R.string.errorScheduleSumMismatch;
    public static final int exitCommitment = ir.brireto.cashbox.R.string.exitCommitment;
    /**
     * feeAmountHint and feePercentHint are separate ids, as are feeTypeFixed and
     * feeTypePercentage; each choice has its own text rather than sharing one string with a
     * placeholder.
     */
    public static final int feeAmountHint = ir.brireto.cashbox.R.string.feeAmountHint;
    public static final int feeModeAddSubtitle = ir.brireto.cashbox.R.string.feeModeAddSubtitle;
    public static final int feeModeAddTitle = ir.brireto.cashbox.R.string.feeModeAddTitle;
    public static final int feeModeDeductSubtitle = ir.brireto.cashbox.R.string.feeModeDeductSubtitle;
    public static final int feeModeDeductTitle = ir.brireto.cashbox.R.string.feeModeDeductTitle;
    public static final int feePercentHint = ir.brireto.cashbox.R.string.feePercentHint;
    public static final int feeTypeFixed = ir.brireto.cashbox.R.string.feeTypeFixed;
    public static final int feeTypePercentage = ir.brireto.cashbox.R.string.feeTypePercentage;
    public static final int installmentAmountTitle = ir.brireto.cashbox.R.string.installmentAmountTitle;
    /**
     * The order compares characters, not numbers: installmentOption6 comes after
     * installmentOption24 because '6' sorts after '2'. Each option is its own field, so a fifth
     * option needs its own resource and field.
     */
    public static final int installmentOption12 = ir.brireto.cashbox.R.string.installmentOption12;
    public static final int installmentOption18 = ir.brireto.cashbox.R.string.installmentOption18;
    public static final int installmentOption24 = ir.brireto.cashbox.R.string.installmentOption24;
    public static final int installmentOption6 = ir.brireto.cashbox.R.string.installmentOption6;
    public static final int installmentRange = ir.brireto.cashbox.R.string.installmentRange;
    public static final int memberCapitalFormat = ir.brireto.cashbox.R.string.memberCapitalFormat;
    public static final int memberGuaranteedFormat = ir.brireto.cashbox.R.string.memberGuaranteedFormat;
    public static final int memberLateFormat = ir.brireto.cashbox.R.string.memberLateFormat;
    public static final int memberOverdueFormat = ir.brireto.cashbox.R.string.memberOverdueFormat;
    public static final int mismatchNegative = ir.brireto.cashbox.R.string.mismatchNegative;
    public static final int mismatchPositive = ir.brireto.cashbox.R.string.mismatchPositive;
    /**
     * patternAscending, patternDescending, patternEqual and patternRound each have a Title id and
     * a Subtitle id; patternCustom has a single id and no subtitle.
     */
    public static final int patternAscendingSubtitle = ir.brireto.cashbox.R.string.patternAscendingSubtitle;
    public static final int patternAscendingTitle = ir.brireto.cashbox.R.string.patternAscendingTitle;
    public static final int patternCustom = ir.brireto.cashbox.R.string.patternCustom;
    public static final int patternDescendingSubtitle = ir.brireto.cashbox.R.string.patternDescendingSubtitle;
    public static final int patternDescendingTitle = ir.brireto.cashbox.R.string.patternDescendingTitle;
    public static final int patternEqualSubtitle = ir.brireto.cashbox.R.string.patternEqualSubtitle;
    public static final int patternEqualTitle = ir.brireto.cashbox.R.string.patternEqualTitle;
    public static final int patternRoundSubtitle = ir.brireto.cashbox.R.string.patternRoundSubtitle;
    public static final int patternRoundTitle = ir.brireto.cashbox.R.string.patternRoundTitle;
    public static final int payableNow = ir.brireto.cashbox.R.string.payableNow;
    public static final int previewLoading = ir.brireto.cashbox.R.string.previewLoading;
    public static final int previewUnavailable = ir.brireto.cashbox.R.string.previewUnavailable;
    /**
     * repaymentSummary and repaymentSummaryWithFee are separate resources, so a wording change in
     * one has to be made in the other by hand to keep them in step.
     */
    public static final int repaymentSummary = ir.brireto.cashbox.R.string.repaymentSummary;
    public static final int repaymentSummaryWithFee = ir.brireto.cashbox.R.string.repaymentSummaryWithFee;
    public static final int scheduleDatesOutOfOrder = ir.brireto.cashbox.R.string.scheduleDatesOutOfOrder;
    public static final int schedulePatternLabel = ir.brireto.cashbox.R.string.schedulePatternLabel;
    public static final int scheduleRowFormat = ir.brireto.cashbox.R.string.scheduleRowFormat;
    public static final int scheduleSumMismatch = ir.brireto.cashbox.R.string.scheduleSumMismatch;
    public static final int searchMembersHint = ir.brireto.cashbox.R.string.searchMembersHint;
    public static final int showAllInstallments = ir.brireto.cashbox.R.string.showAllInstallments;
    public static final int unevenInstallmentsTitle = ir.brireto.cashbox.R.string.unevenInstallmentsTitle;
    /**
     * An id can only be added here once its resource exists; until then ir.brireto.cashbox.R has
     * no such field and the class fails to compile.
     */
    public static final int useDemandedAmount = ir.brireto.cashbox.R.string.useDemandedAmount;
}
