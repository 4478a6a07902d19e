/*
 * Gathers string resource ids into one class so code can refer to them under one type. Each value
 * is fixed when the class is initialized and never changes afterwards. If a resource is removed or
 * renamed, this class stops compiling at the matching field, which shows the entry to update along
 * with every caller. The fields are kept in name order, so related strings with a shared prefix
 * sit next to each other.
 */
package res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class AppStrings {

    /**
     * Final class with a private constructor: it only holds constants and is never instantiated.
     */
    private AppStrings() {
    }

    /**
     * Each value is an int id, not the text. getString or setText(int) turn it into words, while
     * string concatenation would insert the number itself.
     */
    public static final int account_owner_bank_format = ir.brireto.cashbox.R.string.account_owner_bank_format;
    public static final int add_loan_title = ir.brireto.cashbox.R.string.add_loan_title;
    public static final int amount_suffix = ir.brireto.cashbox.R.string.amount_suffix;
    public static final int borrower_with_rank = ir.brireto.cashbox.R.string.borrower_with_rank;
    public static final int cashbox_txt = ir.brireto.cashbox.R.string.cashbox_txt;
    public static final int confirm = ir.brireto.cashbox.R.string.confirm;
    public static final int currency_name = ir.brireto.cashbox.R.string.currency_name;
    public static final int date_format = ir.brireto.cashbox.R.string.date_format;
    public static final int first_repayment_date_format = ir.brireto.cashbox.R.string.first_repayment_date_format;
    public static final int gateway_payment_later = ir.brireto.cashbox.R.string.gateway_payment_later;
    public static final int grant_loan_pay_with_hamyan_or_gateway = ir.brireto.cashbox.R.string.grant_loan_pay_with_hamyan_or_gateway;
    public static final int grant_loan_record_only = ir.brireto.cashbox.R.string.grant_loan_record_only;
    public static final int grant_loan_summary_title = ir.brireto.cashbox.R.string.grant_loan_summary_title;
    /**
     * high, low and mid are separate entries, and sorting by name places high apart from the other
     * two.
     */
    public static final int high = ir.brireto.cashbox.R.string.high;
    public static final int immediately_nullable = ir.brireto.cashbox.R.string.immediately_nullable;
    public static final int installment_amount_too_low = ir.brireto.cashbox.R.string.installment_amount_too_low;
    public static final int interest_dialog_title = ir.brireto.cashbox.R.string.interest_dialog_title;
    /**
     * The decimal and integer variants are separate ids; each caller chooses which one to use.
     */
    public static final int interest_percent_decimal_format = ir.brireto.cashbox.R.string.interest_percent_decimal_format;
    public static final int interest_percent_integer_format = ir.brireto.cashbox.R.string.interest_percent_integer_format;
    public static final int invalid_first_repayment_date = ir.brireto.cashbox.R.string.invalid_first_repayment_date;
    public static final int just_send_payment_here = ir.brireto.cashbox.R.string.just_send_payment_here;
    public static final int limaccount_message = ir.brireto.cashbox.R.string.limaccount_message;
    public static final int loading_accounts_wait = ir.brireto.cashbox.R.string.loading_accounts_wait;
    /**
     * Four loan_amount_ entries follow in a row, each a separate resource id.
     */
    public static final int loan_amount_exceeds_available_balance = ir.brireto.cashbox.R.string.loan_amount_exceeds_available_balance;
    public static final int loan_amount_exceeds_balance = ir.brireto.cashbox.R.string.loan_amount_exceeds_balance;
    public static final int loan_amount_hint = ir.brireto.cashbox.R.string.loan_amount_hint;
    public static final int loan_amount_too_low = ir.brireto.cashbox.R.string.loan_amount_too_low;
    /**
     * Seven loan_demand_ entries follow in a row; the two time_added ones are separate resources.
     */
    public static final int loan_demand_amount_and_repayments = ir.brireto.cashbox.R.string.loan_demand_amount_and_repayments;
    public static final int loan_demand_applied = ir.brireto.cashbox.R.string.loan_demand_applied;
    public static final int loan_demand_date = ir.brireto.cashbox.R.string.loan_demand_date;
    public static final int loan_demand_label = ir.brireto.cashbox.R.string.loan_demand_label;
    public static final int loan_demand_no_date = ir.brireto.cashbox.R.string.loan_demand_no_date;
    public static final int loan_demand_time_added = ir.brireto.cashbox.R.string.loan_demand_time_added;
    public static final int loan_demand_time_added_not_available = ir.brireto.cashbox.R.string.loan_demand_time_added_not_available;
    public static final int loan_demand_waiting_days = ir.brireto.cashbox.R.string.loan_demand_waiting_days;
    public static final int low = ir.brireto.cashbox.R.string.low;
    public static final int mid = ir.brireto.cashbox.R.string.mid;
    public static final int n_sign = ir.brireto.cashbox.R.string.n_sign;
    public static final int no_selected_borrower = ir.brireto.cashbox.R.string.no_selected_borrower;
    public static final int operator_ship_name_blank_detail = ir.brireto.cashbox.R.string.operator_ship_name_blank_detail;
    public static final int payment_custom_amount = ir.brireto.cashbox.R.string.payment_custom_amount;
    public static final int payment_interest_rate_percent = ir.brireto.cashbox.R.string.payment_interest_rate_percent;
    /**
     * Three repayment_count_ entries in a row, each its own id.
     */
    public static final int repayment_count_required = ir.brireto.cashbox.R.string.repayment_count_required;
    public static final int repayment_count_too_high = ir.brireto.cashbox.R.string.repayment_count_too_high;
    public static final int repayment_count_zero = ir.brireto.cashbox.R.string.repayment_count_zero;
    /**
     * These two repayment_type_ names are kept as they stand in the resources.
     */
    public static final int repayment_type_lip_ma = ir.brireto.cashbox.R.string.repayment_type_lip_ma;
    public static final int repayment_type_lip_pr = ir.brireto.cashbox.R.string.repayment_type_lip_pr;
    public static final int select_borrower_first = ir.brireto.cashbox.R.string.select_borrower_first;
    public static final int start_gateway = ir.brireto.cashbox.R.string.start_gateway;
    public static final int start_gateway_status_dialog = ir.brireto.cashbox.R.string.start_gateway_status_dialog;
    public static final int submit = ir.brireto.cashbox.R.string.submit;
    /**
     * The zenmetec_ entries close the list; any new one goes in by name order.
     */
    public static final int zenmetec_balance_format = ir.brireto.cashbox.R.string.zenmetec_balance_format;
    public static final int zenmetec_balance_title = ir.brireto.cashbox.R.string.zenmetec_balance_title;
    public static final int zenmetec_bank_account_required = ir.brireto.cashbox.R.string.zenmetec_bank_account_required;
    public static final int zenmetec_gateway_balance_not_enough = ir.brireto.cashbox.R.string.zenmetec_gateway_balance_not_enough;
    public static final int zenmetec_iravan_balance_not_enough = ir.brireto.cashbox.R.string.zenmetec_iravan_balance_not_enough;
}
