/*
 * Maps string resource names onto int constants, so callers write Strings.x instead of reaching
 * into the generated ir.brireto.cashbox.R.string table. Each field is set once, when the class is
 * first loaded, and is final after that. A field holds an id, not text: the caller still passes it
 * to the Android resource lookup to get the words for the current locale. Fields keep the case and
 * spelling of their resource names, snake_case and camelCase alike, and are listed in alphabetical
 * order.
 */
package res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class Strings {

    /**
     * The private constructor stops anyone from making an instance; the class only carries static
     * ids, so no caller needs an object of it.
     */
    private Strings() {
    }

    public static final int action_dismiss = ir.brireto.cashbox.R.string.action_dismiss;
    public static final int alert_trust_in_progress = ir.brireto.cashbox.R.string.alert_trust_in_progress;
    public static final int alert_trusted_zenmetec = ir.brireto.cashbox.R.string.alert_trusted_zenmetec;
    /**
     * alert_trusted_zenmetec and alert_untrusted_zenmetec are two separate resources with ids of
     * their own; the caller chooses between them, and editing the text of one leaves the other as
     * it was.
     */
    public static final int alert_untrusted_zenmetec = ir.brireto.cashbox.R.string.alert_untrusted_zenmetec;
    public static final int allBoxes = ir.brireto.cashbox.R.string.allBoxes;
    public static final int allKinds = ir.brireto.cashbox.R.string.allKinds;
    public static final int amountFormat = ir.brireto.cashbox.R.string.amountFormat;
    public static final int anyDate = ir.brireto.cashbox.R.string.anyDate;
    public static final int boxesSuccessTitle = ir.brireto.cashbox.R.string.boxesSuccessTitle;
    public static final int cashbox_created = ir.brireto.cashbox.R.string.cashbox_created;
    public static final int changeDates = ir.brireto.cashbox.R.string.changeDates;
    public static final int close = ir.brireto.cashbox.R.string.close;
    public static final int codeCopied = ir.brireto.cashbox.R.string.codeCopied;
    public static final int completeProfileTitle = ir.brireto.cashbox.R.string.completeProfileTitle;
    public static final int confirmAction = ir.brireto.cashbox.R.string.confirmAction;
    public static final int confirmInfoMessage = ir.brireto.cashbox.R.string.confirmInfoMessage;
    public static final int copyCode = ir.brireto.cashbox.R.string.copyCode;
    public static final int copyFailed = ir.brireto.cashbox.R.string.copyFailed;
    /**
     * currency_toman here and symbol_toman further down are distinct entries; a screen that shows
     * one does not pick up edits made to the other.
     */
    public static final int currency_toman = ir.brireto.cashbox.R.string.currency_toman;
    public static final int day_of_month_format = ir.brireto.cashbox.R.string.day_of_month_format;
    public static final int day_of_week_format = ir.brireto.cashbox.R.string.day_of_week_format;
    public static final int dialog_hamyan_package_title = ir.brireto.cashbox.R.string.dialog_hamyan_package_title;
    public static final int dialog_zenmetec_hamyan_package_message = ir.brireto.cashbox.R.string.dialog_zenmetec_hamyan_package_message;
    public static final int dialog_zenmetec_untrusted_message = ir.brireto.cashbox.R.string.dialog_zenmetec_untrusted_message;
    public static final int editAction = ir.brireto.cashbox.R.string.editAction;
    /**
     * The error_* ids sit together only because of the alphabetical order; nothing in this class
     * ties a message to the check that raises it, so that pairing lives at the call sites.
     */
    public static final int error_debt_unknown = ir.brireto.cashbox.R.string.error_debt_unknown;
    public static final int error_empty = ir.brireto.cashbox.R.string.error_empty;
    public static final int error_max_share_value = ir.brireto.cashbox.R.string.error_max_share_value;
    public static final int error_min_share_value = ir.brireto.cashbox.R.string.error_min_share_value;
    public static final int error_network = ir.brireto.cashbox.R.string.error_network;
    /**
     * firstNameLengthError and firstNameNotPersian have matching lastName ids below; the two pairs
     * are separate resources, so changing the wording of one pair does not change the other.
     */
    public static final int firstNameLengthError = ir.brireto.cashbox.R.string.firstNameLengthError;
    public static final int firstNameNotPersian = ir.brireto.cashbox.R.string.firstNameNotPersian;
    public static final int fix_it = ir.brireto.cashbox.R.string.fix_it;
    public static final int group_pay_amount_limit = ir.brireto.cashbox.R.string.group_pay_amount_limit;
    public static final int group_pay_commission = ir.brireto.cashbox.R.string.group_pay_commission;
    public static final int group_pay_empty_list = ir.brireto.cashbox.R.string.group_pay_empty_list;
    public static final int group_pay_nothing_selected = ir.brireto.cashbox.R.string.group_pay_nothing_selected;
    public static final int group_pay_title = ir.brireto.cashbox.R.string.group_pay_title;
    public static final int group_pay_total_amount = ir.brireto.cashbox.R.string.group_pay_total_amount;
    /**
     * The five heading_zenmetec_* ids are separate headings, not one string with a parameter; a
     * new case means a new resource and a new field here.
     */
    public static final int heading_zenmetec_amount = ir.brireto.cashbox.R.string.heading_zenmetec_amount;
    public static final int heading_zenmetec_amount_limited_access = ir.brireto.cashbox.R.string.heading_zenmetec_amount_limited_access;
    public static final int heading_zenmetec_bank_amount = ir.brireto.cashbox.R.string.heading_zenmetec_bank_amount;
    public static final int heading_zenmetec_hamyan_amount = ir.brireto.cashbox.R.string.heading_zenmetec_hamyan_amount;
    public static final int heading_zenmetec_inprogress_amount = ir.brireto.cashbox.R.string.heading_zenmetec_inprogress_amount;
    public static final int hideCalendar = ir.brireto.cashbox.R.string.hideCalendar;
    public static final int hideCalendarDescription = ir.brireto.cashbox.R.string.hideCalendarDescription;
    public static final int introducedBy = ir.brireto.cashbox.R.string.introducedBy;
    public static final int introducerNotFound = ir.brireto.cashbox.R.string.introducerNotFound;
    public static final int introducerRegistered = ir.brireto.cashbox.R.string.introducerRegistered;
    public static final int kindsDescription = ir.brireto.cashbox.R.string.kindsDescription;
    public static final int label_call_to_support = ir.brireto.cashbox.R.string.label_call_to_support;
    public static final int label_loading = ir.brireto.cashbox.R.string.label_loading;
    public static final int lastNameLengthError = ir.brireto.cashbox.R.string.lastNameLengthError;
    public static final int lastNameNotPersian = ir.brireto.cashbox.R.string.lastNameNotPersian;
    public static final int mp_error_due_date_attention = ir.brireto.cashbox.R.string.mp_error_due_date_attention;
    public static final int msg_add_member_limited = ir.brireto.cashbox.R.string.msg_add_member_limited;
    public static final int msg_add_zenmetec_member_limit_alert = ir.brireto.cashbox.R.string.msg_add_zenmetec_member_limit_alert;
    public static final int noActiveLoans = ir.brireto.cashbox.R.string.noActiveLoans;
    public static final int noBoxes = ir.brireto.cashbox.R.string.noBoxes;
    public static final int noBoxesWithAction = ir.brireto.cashbox.R.string.noBoxesWithAction;
    public static final int noOverdueLoans = ir.brireto.cashbox.R.string.noOverdueLoans;
    public static final int noSettledLoans = ir.brireto.cashbox.R.string.noSettledLoans;
    public static final int openCashbox = ir.brireto.cashbox.R.string.openCashbox;
    public static final int openZenmetec = ir.brireto.cashbox.R.string.openZenmetec;
    public static final int pickDates = ir.brireto.cashbox.R.string.pickDates;
    public static final int pressBackAgainToExit = ir.brireto.cashbox.R.string.pressBackAgainToExit;
    public static final int profileLoadFailed = ir.brireto.cashbox.R.string.profileLoadFailed;
    /**
     * The field name copies the resource name exactly, spelling and all. A rename in the XML
     * breaks compilation here until this R reference is renamed too, and renaming the field as
     * well keeps the one-to-one naming.
     */
    public static final int recive_more_infoo = ir.brireto.cashbox.R.string.recive_more_infoo;
    public static final int release_winner_confirmation_text = ir.brireto.cashbox.R.string.release_winner_confirmation_text;
    public static final int supportEscalationHint = ir.brireto.cashbox.R.string.supportEscalationHint;
    public static final int supportGreeting = ir.brireto.cashbox.R.string.supportGreeting;
    /**
     * These are three separate ids rather than an array, so adding a fourth suggestion means a new
     * resource, a new field here and a change wherever the three are read.
     */
    public static final int supportSuggestionFirst = ir.brireto.cashbox.R.string.supportSuggestionFirst;
    public static final int supportSuggestionSecond = ir.brireto.cashbox.R.string.supportSuggestionSecond;
    public static final int supportSuggestionThird = ir.brireto.cashbox.R.string.supportSuggestionThird;
    public static final int symbol_toman = ir.brireto.cashbox.R.string.symbol_toman;
    public static final int title_warning = ir.brireto.cashbox.R.string.title_warning;
    public static final int transactionCode = ir.brireto.cashbox.R.string.transactionCode;
    public static final int warn_small_share_value = ir.brireto.cashbox.R.string.warn_small_share_value;
    public static final int welcomeMessage = ir.brireto.cashbox.R.string.welcomeMessage;
    public static final int zenmetec_group_pay_note = ir.brireto.cashbox.R.string.zenmetec_group_pay_note;
}
