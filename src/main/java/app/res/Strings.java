/*
 * Gives the code one place to read string resource ids. Each field copies the int id of the
 * same-named entry in ir.brireto.cashbox.R.string, and the class is never instantiated.
 */
package app.res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class Strings {

    /**
     * Private and empty so no instance can be made; every member is static and is read through the
     * class name.
     */
    private Strings() {
    }

    /**
     * Each value is a resource id, not the text itself; code turns it into a string through an
     * Android Resources or Context lookup such as getString.
     */
    public static final int account_data_amount_unit = ir.brireto.cashbox.R.string.account_data_amount_unit;
    public static final int amount_hint = ir.brireto.cashbox.R.string.amount_hint;
    /**
     * The right-hand name must match an entry in R.string exactly, so renaming or deleting that
     * resource makes this line fail to compile rather than fail at run time.
     */
    public static final int contact_already_member = ir.brireto.cashbox.R.string.contact_already_member;
    public static final int contact_invalid_phone = ir.brireto.cashbox.R.string.contact_invalid_phone;
    public static final int contact_message_prefix = ir.brireto.cashbox.R.string.contact_message_prefix;
    public static final int count_format = ir.brireto.cashbox.R.string.count_format;
    public static final int edit_info_back = ir.brireto.cashbox.R.string.edit_info_back;
    public static final int edit_info_confirm = ir.brireto.cashbox.R.string.edit_info_confirm;
    public static final int edit_info_message = ir.brireto.cashbox.R.string.edit_info_message;
    /**
     * The fields are plain ints with no resource-type annotation, so the compiler accepts one of
     * these string ids where a view or raw id is expected; such a mix-up only shows when the
     * lookup runs.
     */
    public static final int error_amount_too_high = ir.brireto.cashbox.R.string.error_amount_too_high;
    public static final int error_amount_too_low = ir.brireto.cashbox.R.string.error_amount_too_low;
    public static final int error_count_empty = ir.brireto.cashbox.R.string.error_count_empty;
    public static final int error_cycle_count_empty = ir.brireto.cashbox.R.string.error_cycle_count_empty;
    public static final int error_cycle_count_zero = ir.brireto.cashbox.R.string.error_cycle_count_zero;
    public static final int error_enter_amount_first = ir.brireto.cashbox.R.string.error_enter_amount_first;
    public static final int error_name_empty = ir.brireto.cashbox.R.string.error_name_empty;
    public static final int error_name_too_long = ir.brireto.cashbox.R.string.error_name_too_long;
    public static final int error_no_bank_account = ir.brireto.cashbox.R.string.error_no_bank_account;
    public static final int error_period_empty = ir.brireto.cashbox.R.string.error_period_empty;
    public static final int error_share_empty = ir.brireto.cashbox.R.string.error_share_empty;
    /**
     * The fields are in alphabetical order of name, which is why each guide_*_text entry sits
     * right before the guide_*_title entry with the same stem; a new id keeps that order when
     * added.
     */
    public static final int guide_add_member_text = ir.brireto.cashbox.R.string.guide_add_member_text;
    public static final int guide_add_member_title = ir.brireto.cashbox.R.string.guide_add_member_title;
    public static final int guide_amount_text = ir.brireto.cashbox.R.string.guide_amount_text;
    public static final int guide_amount_title = ir.brireto.cashbox.R.string.guide_amount_title;
    public static final int guide_avatar_text = ir.brireto.cashbox.R.string.guide_avatar_text;
    public static final int guide_avatar_title = ir.brireto.cashbox.R.string.guide_avatar_title;
    public static final int guide_count_text = ir.brireto.cashbox.R.string.guide_count_text;
    public static final int guide_count_title = ir.brireto.cashbox.R.string.guide_count_title;
    public static final int guide_cycle_count_text = ir.brireto.cashbox.R.string.guide_cycle_count_text;
    public static final int guide_cycle_count_title = ir.brireto.cashbox.R.string.guide_cycle_count_title;
    public static final int guide_name_text = ir.brireto.cashbox.R.string.guide_name_text;
    public static final int guide_name_title = ir.brireto.cashbox.R.string.guide_name_title;
    public static final int guide_period_text = ir.brireto.cashbox.R.string.guide_period_text;
    public static final int guide_period_title = ir.brireto.cashbox.R.string.guide_period_title;
    public static final int guide_share_text = ir.brireto.cashbox.R.string.guide_share_text;
    public static final int guide_share_title = ir.brireto.cashbox.R.string.guide_share_title;
    /**
     * Adding a string here needs the resource in the generated R class first; the field name and
     * the resource name are identical, so a search for either one finds both.
     */
    public static final int period_monthly_format = ir.brireto.cashbox.R.string.period_monthly_format;
    public static final int period_weekly_format = ir.brireto.cashbox.R.string.period_weekly_format;
    public static final int press_back_again = ir.brireto.cashbox.R.string.press_back_again;
    public static final int receipt_register_design = ir.brireto.cashbox.R.string.receipt_register_design;
    public static final int share_count_format = ir.brireto.cashbox.R.string.share_count_format;
    public static final int share_dialog_button = ir.brireto.cashbox.R.string.share_dialog_button;
    public static final int share_dialog_title = ir.brireto.cashbox.R.string.share_dialog_title;
    public static final int share_residue_unit = ir.brireto.cashbox.R.string.share_residue_unit;
    /**
     * Like every field here it is public, static and final, so callers can read it but never
     * reassign it.
     */
    public static final int step_two_title = ir.brireto.cashbox.R.string.step_two_title;
}
