/*
 * Gathers string resource ids from the app's generated R class into one set of int constants, so
 * callers can refer to them through this holder rather than through R directly. Every field reads
 * its R.string entry when the class is initialized and is never computed or changed afterward.
 * Each field names exactly one R entry, so a renamed or deleted string resource makes this class
 * fail to compile instead of failing at run time.
 */
package res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class ResourceIds2 {

    /**
     * The private constructor, together with the final class, keeps this a holder of static ids
     * that is never instantiated or subclassed.
     */
    private ResourceIds2() {
    }

    /**
     * Fields are listed in case-insensitive alphabetical order, so underscore names such as
     * cashbox_settings_saved sort before cashboxPlanTitle; new entries should be placed to keep
     * that order.
     */
    public static final int bank_account_linked = ir.brireto.cashbox.R.string.bank_account_linked;
    public static final int cancel = ir.brireto.cashbox.R.string.cancel;
    public static final int cashbox_management_title = ir.brireto.cashbox.R.string.cashbox_management_title;
    public static final int cashbox_settings_saved = ir.brireto.cashbox.R.string.cashbox_settings_saved;
    public static final int cashboxPlanTitle = ir.brireto.cashbox.R.string.cashboxPlanTitle;
    public static final int complete_profile = ir.brireto.cashbox.R.string.complete_profile;
    public static final int confirm = ir.brireto.cashbox.R.string.confirm;
    public static final int confirmActionText = ir.brireto.cashbox.R.string.confirmActionText;
    public static final int confirmPaymentMessage = ir.brireto.cashbox.R.string.confirmPaymentMessage;
    public static final int confirmTitle = ir.brireto.cashbox.R.string.confirmTitle;
    /**
     * Each discount field points to its own R.string entry, so changing the text for one outcome
     * leaves the others unchanged.
     */
    public static final int discountAlreadyUsed = ir.brireto.cashbox.R.string.discountAlreadyUsed;
    public static final int discountAmountFormat = ir.brireto.cashbox.R.string.discountAmountFormat;
    public static final int discountedPriceFormat = ir.brireto.cashbox.R.string.discountedPriceFormat;
    public static final int discountExpired = ir.brireto.cashbox.R.string.discountExpired;
    public static final int discountInactive = ir.brireto.cashbox.R.string.discountInactive;
    public static final int discountNotAllowed = ir.brireto.cashbox.R.string.discountNotAllowed;
    public static final int discountNotFound = ir.brireto.cashbox.R.string.discountNotFound;
    public static final int freeCheckoutButtonText = ir.brireto.cashbox.R.string.freeCheckoutButtonText;
    public static final int freeSubmittingText = ir.brireto.cashbox.R.string.freeSubmittingText;
    public static final int gatewaySubmittingText = ir.brireto.cashbox.R.string.gatewaySubmittingText;
    /**
     * Fields hold only ids, not text; turning one into a string still needs a Context or Resources
     * lookup by the caller.
     */
    public static final int link_account = ir.brireto.cashbox.R.string.link_account;
    public static final int link_account_description = ir.brireto.cashbox.R.string.link_account_description;
    public static final int link_bank_account_failed = ir.brireto.cashbox.R.string.link_bank_account_failed;
    public static final int link_blocked_has_payment = ir.brireto.cashbox.R.string.link_blocked_has_payment;
    public static final int link_blocked_plan = ir.brireto.cashbox.R.string.link_blocked_plan;
    public static final int link_blocked_profile = ir.brireto.cashbox.R.string.link_blocked_profile;
    public static final int link_to_manager = ir.brireto.cashbox.R.string.link_to_manager;
    public static final int linked_account_unknown = ir.brireto.cashbox.R.string.linked_account_unknown;
    public static final int linked_to_manager = ir.brireto.cashbox.R.string.linked_to_manager;
    public static final int linking = ir.brireto.cashbox.R.string.linking;
    public static final int paidCheckoutButtonText = ir.brireto.cashbox.R.string.paidCheckoutButtonText;
    public static final int payment_gateway_limited = ir.brireto.cashbox.R.string.payment_gateway_limited;
    public static final int paymentFailedMessage = ir.brireto.cashbox.R.string.paymentFailedMessage;
    /**
     * Callers decide whether names ending in Format are used as format patterns; this class does
     * not check their placeholders.
     */
    public static final int priceFormat = ir.brireto.cashbox.R.string.priceFormat;
    public static final int purchaseSuccessMessage = ir.brireto.cashbox.R.string.purchaseSuccessMessage;
    public static final int select_bank_account = ir.brireto.cashbox.R.string.select_bank_account;
    public static final int select_bank_account_error = ir.brireto.cashbox.R.string.select_bank_account_error;
    public static final int sms_announcement_limited = ir.brireto.cashbox.R.string.sms_announcement_limited;
    public static final int subscriptionPaymentDescription = ir.brireto.cashbox.R.string.subscriptionPaymentDescription;
    public static final int upgrade_plan = ir.brireto.cashbox.R.string.upgrade_plan;
    public static final int walletBalanceFormat = ir.brireto.cashbox.R.string.walletBalanceFormat;
    public static final int walletShortfallFormat = ir.brireto.cashbox.R.string.walletShortfallFormat;
    public static final int walletSubmittingText = ir.brireto.cashbox.R.string.walletSubmittingText;
    /**
     * Like every field above, this one is an R.string id; the holder has no drawable, layout or
     * other resource types.
     */
    public static final int zenmetecPlanTitle = ir.brireto.cashbox.R.string.zenmetecPlanTitle;
}
