/*
 * Collects the view ids that the code passes to lookups such as findViewById. Each field holds the
 * int of the same-named ir.brireto.cashbox.R.id entry, and the class holds nothing but these
 * constants.
 */
package app.res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class ViewIds {

    /**
     * Kept private so the class cannot be instantiated; its fields are used statically.
     */
    private ViewIds() {
    }

    /**
     * A view id only names a view; findViewById with it returns a view only if the hierarchy it
     * searches holds a view with this id, and null otherwise.
     */
    public static final int bank_off_view = ir.brireto.cashbox.R.id.bank_off_view;
    public static final int button_create = ir.brireto.cashbox.R.id.button_create;
    public static final int button_next_logo = ir.brireto.cashbox.R.id.button_next_logo;
    public static final int button_previous_logo = ir.brireto.cashbox.R.id.button_previous_logo;
    public static final int channel_icon = ir.brireto.cashbox.R.id.channel_icon;
    public static final int channel_status = ir.brireto.cashbox.R.id.channel_status;
    public static final int channel_switch = ir.brireto.cashbox.R.id.channel_switch;
    public static final int channel_title = ir.brireto.cashbox.R.id.channel_title;
    public static final int channels_container = ir.brireto.cashbox.R.id.channels_container;
    public static final int channels_summary = ir.brireto.cashbox.R.id.channels_summary;
    public static final int channels_warning = ir.brireto.cashbox.R.id.channels_warning;
    public static final int chip_group_goal = ir.brireto.cashbox.R.id.chip_group_goal;
    public static final int container = ir.brireto.cashbox.R.id.container;
    /**
     * Names here are copied exactly, so camelCase ids such as this one sit beside snake_case ones;
     * changing the case on either side breaks the compile.
     */
    public static final int fundNameEdit = ir.brireto.cashbox.R.id.fundNameEdit;
    public static final int fundNameStatusText = ir.brireto.cashbox.R.id.fundNameStatusText;
    public static final int fundNameSuggestionText = ir.brireto.cashbox.R.id.fundNameSuggestionText;
    public static final int fundNameText = ir.brireto.cashbox.R.id.fundNameText;
    public static final int image_logo = ir.brireto.cashbox.R.id.image_logo;
    public static final int input_goal_description = ir.brireto.cashbox.R.id.input_goal_description;
    public static final int input_name = ir.brireto.cashbox.R.id.input_name;
    public static final int input_share = ir.brireto.cashbox.R.id.input_share;
    /**
     * Android gives one R.id value per id name across all layouts, so generic ids like key and
     * value can match views in several layouts; which view a lookup finds depends on the root it
     * searches from.
     */
    public static final int key = ir.brireto.cashbox.R.id.key;
    public static final int layout_goal_description = ir.brireto.cashbox.R.id.layout_goal_description;
    public static final int layout_members = ir.brireto.cashbox.R.id.layout_members;
    public static final int layout_share = ir.brireto.cashbox.R.id.layout_share;
    public static final int loanCard = ir.brireto.cashbox.R.id.loanCard;
    public static final int loanCardContainer = ir.brireto.cashbox.R.id.loanCardContainer;
    public static final int member_list = ir.brireto.cashbox.R.id.member_list;
    public static final int next_button = ir.brireto.cashbox.R.id.next_button;
    public static final int notifications_section = ir.brireto.cashbox.R.id.notifications_section;
    public static final int progress_create = ir.brireto.cashbox.R.id.progress_create;
    public static final int swipe_refresh = ir.brireto.cashbox.R.id.swipe_refresh;
    /**
     * The right-hand reference must exist in R.id; if no resource declares this id any more, this
     * line stops compiling.
     */
    public static final int switch_tashim = ir.brireto.cashbox.R.id.switch_tashim;
    public static final int text_bank_account = ir.brireto.cashbox.R.id.text_bank_account;
    public static final int text_goal_description_label = ir.brireto.cashbox.R.id.text_goal_description_label;
    public static final int text_goal_error = ir.brireto.cashbox.R.id.text_goal_error;
    public static final int text_interval = ir.brireto.cashbox.R.id.text_interval;
    public static final int text_loans = ir.brireto.cashbox.R.id.text_loans;
    public static final int text_owner_share = ir.brireto.cashbox.R.id.text_owner_share;
    public static final int text_share_unit = ir.brireto.cashbox.R.id.text_share_unit;
    public static final int text_tashim_info = ir.brireto.cashbox.R.id.text_tashim_info;
    public static final int toolbar = ir.brireto.cashbox.R.id.toolbar;
    /**
     * As with every field here, the value is a plain int with no annotation, so nothing stops a
     * string or style id from being passed where one of these view ids is expected.
     */
    public static final int value = ir.brireto.cashbox.R.id.value;
}
