/*
 * Holds fourteen string resource ids for formats, titles and error messages as int constants, each
 * set from the field of the same name in the app's generated string resources, so callers can pass
 * them to string lookups without naming that class.
 */
package N5;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class AppStrings {

    /**
     * Private so the class cannot be instantiated; it only holds constants.
     */
    private AppStrings() {
    }

    /**
     * Each value is a resource id, not the text itself; the string has to be looked up through a
     * Context or Resources.
     */
    public static final int BANK_ACCOUNT_FORMAT = ir.brireto.cashbox.R.string.BANK_ACCOUNT_FORMAT;
    public static final int CASHOUT_DESCRIPTION = ir.brireto.cashbox.R.string.CASHOUT_DESCRIPTION;
    public static final int DATE_FORMAT = ir.brireto.cashbox.R.string.DATE_FORMAT;
    public static final int DEPOSITS_SUMMARY_FORMAT = ir.brireto.cashbox.R.string.DEPOSITS_SUMMARY_FORMAT;
    public static final int DRAFT_FATAL_ERROR_MATCH = ir.brireto.cashbox.R.string.DRAFT_FATAL_ERROR_MATCH;
    public static final int DRAFT_FATAL_ERROR_MESSAGE = ir.brireto.cashbox.R.string.DRAFT_FATAL_ERROR_MESSAGE;
    public static final int DRAFT_INSTALLMENTS_TITLE = ir.brireto.cashbox.R.string.DRAFT_INSTALLMENTS_TITLE;
    public static final int EXIT_REQUEST_PAID = ir.brireto.cashbox.R.string.EXIT_REQUEST_PAID;
    public static final int FUND_NOT_AVAILABLE = ir.brireto.cashbox.R.string.FUND_NOT_AVAILABLE;
    public static final int INSTALLMENT_AMOUNT_ERROR = ir.brireto.cashbox.R.string.INSTALLMENT_AMOUNT_ERROR;
    public static final int INSTALLMENT_DUE_DATE_ERROR = ir.brireto.cashbox.R.string.INSTALLMENT_DUE_DATE_ERROR;
    public static final int MY_DEPOSITS_TITLE = ir.brireto.cashbox.R.string.MY_DEPOSITS_TITLE;
    public static final int TOTAL_CAPITAL_FORMAT = ir.brireto.cashbox.R.string.TOTAL_CAPITAL_FORMAT;
    public static final int TOTAL_HIBAH_FORMAT = ir.brireto.cashbox.R.string.TOTAL_HIBAH_FORMAT;
}
