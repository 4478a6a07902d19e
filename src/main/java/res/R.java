package res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class R {

    private R() {
    }

    public static final class color {

        private color() {
        }

        public static final int action_text = ir.brireto.cashbox.R.color.action_text;
        public static final int chart_line = ir.brireto.cashbox.R.color.chart_line;
        public static final int text_danger = ir.brireto.cashbox.R.color.text_danger;
        public static final int text_primary = ir.brireto.cashbox.R.color.text_primary;
        public static final int text_secondary = ir.brireto.cashbox.R.color.text_secondary;
        public static final int title_text = ir.brireto.cashbox.R.color.title_text;
        public static final int tooltip_color = ir.brireto.cashbox.R.color.tooltip_color;
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int cell_text_size = ir.brireto.cashbox.R.dimen.cell_text_size;
        public static final int tooltip_text_size = ir.brireto.cashbox.R.dimen.tooltip_text_size;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int circle_light_gray = ir.brireto.cashbox.R.drawable.circle_light_gray;
    }

    public static final class id {

        private id() {
        }

        public static final int amount_field = ir.brireto.cashbox.R.id.amount_field;
        public static final int amount_layout = ir.brireto.cashbox.R.id.amount_layout;
        public static final int bank_account_picker = ir.brireto.cashbox.R.id.bank_account_picker;
        public static final int cashin_company_edit = ir.brireto.cashbox.R.id.cashin_company_edit;
        public static final int cashin_personal_edit = ir.brireto.cashbox.R.id.cashin_personal_edit;
        public static final int cashout_edit = ir.brireto.cashbox.R.id.cashout_edit;
        public static final int chipGroup = ir.brireto.cashbox.R.id.chipGroup;
        public static final int chipsLayout = ir.brireto.cashbox.R.id.chipsLayout;
        public static final int contentLayout = ir.brireto.cashbox.R.id.contentLayout;
        public static final int firstText = ir.brireto.cashbox.R.id.firstText;
        public static final int fragmentContainer = ir.brireto.cashbox.R.id.fragmentContainer;
        public static final int headerText = ir.brireto.cashbox.R.id.headerText;
        public static final int invalid_amount_icon = ir.brireto.cashbox.R.id.invalid_amount_icon;
        public static final int loading_bar = ir.brireto.cashbox.R.id.loading_bar;
        public static final int loans_count_view = ir.brireto.cashbox.R.id.loans_count_view;
        public static final int loans_recycler = ir.brireto.cashbox.R.id.loans_recycler;
        public static final int member_select_text = ir.brireto.cashbox.R.id.member_select_text;
        public static final int portion_edit = ir.brireto.cashbox.R.id.portion_edit;
        public static final int progressBar = ir.brireto.cashbox.R.id.progressBar;
        public static final int secondText = ir.brireto.cashbox.R.id.secondText;
        public static final int sectionA = ir.brireto.cashbox.R.id.sectionA;
        public static final int sectionB = ir.brireto.cashbox.R.id.sectionB;
        public static final int sectionC = ir.brireto.cashbox.R.id.sectionC;
        public static final int sectionD = ir.brireto.cashbox.R.id.sectionD;
        public static final int shareChangeText = ir.brireto.cashbox.R.id.shareChangeText;
        public static final int shareMetaText = ir.brireto.cashbox.R.id.shareMetaText;
        public static final int submit_button = ir.brireto.cashbox.R.id.submit_button;
        public static final int submitButton = ir.brireto.cashbox.R.id.submitButton;
        public static final int subtitleText = ir.brireto.cashbox.R.id.subtitleText;
        public static final int thirdText = ir.brireto.cashbox.R.id.thirdText;
        public static final int titleText = ir.brireto.cashbox.R.id.titleText;
        public static final int toolbar = ir.brireto.cashbox.R.id.toolbar;
        public static final int totalText = ir.brireto.cashbox.R.id.totalText;
        public static final int valueText1 = ir.brireto.cashbox.R.id.valueText1;
        public static final int valueText2 = ir.brireto.cashbox.R.id.valueText2;
        public static final int valueText3 = ir.brireto.cashbox.R.id.valueText3;
        public static final int valueText4 = ir.brireto.cashbox.R.id.valueText4;
        public static final int valueText5 = ir.brireto.cashbox.R.id.valueText5;
        public static final int valueText6 = ir.brireto.cashbox.R.id.valueText6;
        public static final int valueText7 = ir.brireto.cashbox.R.id.valueText7;
        public static final int valueText8 = ir.brireto.cashbox.R.id.valueText8;
        public static final int valueText9 = ir.brireto.cashbox.R.id.valueText9;
    }

    public static final class layout {

        private layout() {
        }

        public static final int abstract_profile = ir.brireto.cashbox.R.layout.dialog_share_group_edit;
        public static final int acrivity_cashbox_cashout = ir.brireto.cashbox.R.layout.acrivity_cashbox_cashout;
        public static final int activity_manual_draw = ir.brireto.cashbox.R.layout.activity_manual_draw;
        public static final int add_zenmetec_owner_records = ir.brireto.cashbox.R.layout.add_zenmetec_owner_records;
        public static final int buy_package = ir.brireto.cashbox.R.layout.activity_mp_add_transitional_loan_pay;
        public static final int cardItem = ir.brireto.cashbox.R.layout.item_hamyan_in_social;
        public static final int dialog_buttons = ir.brireto.cashbox.R.layout.dialog_cashbox_logo_picker;
        public static final int editForm = ir.brireto.cashbox.R.layout.list_item_draft_installment;
        public static final int loginForm = ir.brireto.cashbox.R.layout.bottom_sheet_my_transaction;
        public static final int member_options_dialog = ir.brireto.cashbox.R.layout.dialog_cashbox_member_edit;
        public static final int member_record_activity = ir.brireto.cashbox.R.layout.activity_member_record;
        public static final int share_entry = ir.brireto.cashbox.R.layout.share_entry;
    }

    public static final class string {

        private string() {
        }

        public static final int accept_2 = ir.brireto.cashbox.R.string.accept_2;
        public static final int account_not_accepting_cashout = ir.brireto.cashbox.R.string.account_not_accepting_cashout;
        public static final int add_zenmetec_member = ir.brireto.cashbox.R.string.add_zenmetec_member;
        public static final int add_zenmetec_owner = ir.brireto.cashbox.R.string.add_zenmetec_owner;
        public static final int are_you_sure = ir.brireto.cashbox.R.string.are_you_sure;
        public static final int back = ir.brireto.cashbox.R.string.back;
        public static final int back_4 = ir.brireto.cashbox.R.string.back_4;
        public static final int capital_credit_other = ir.brireto.cashbox.R.string.capital_credit_other;
        public static final int capital_credit_self = ir.brireto.cashbox.R.string.capital_credit_self;
        public static final int capital_debt_other = ir.brireto.cashbox.R.string.capital_debt_other;
        public static final int capital_debt_self = ir.brireto.cashbox.R.string.capital_debt_self;
        public static final int capital_format = ir.brireto.cashbox.R.string.capital_format;
        public static final int cashout_full_amount_desc = ir.brireto.cashbox.R.string.cashout_full_amount_desc;
        public static final int cashout_full_amount_select = ir.brireto.cashbox.R.string.cashout_full_amount_select;
        public static final int cashout_full_request = ir.brireto.cashbox.R.string.cashout_full_request;
        public static final int cashout_manual_desc = ir.brireto.cashbox.R.string.cashout_manual_desc;
        public static final int cashout_manual_title = ir.brireto.cashbox.R.string.cashout_manual_title;
        public static final int cashout_min_amount_error = ir.brireto.cashbox.R.string.cashout_min_amount_error;
        public static final int cashout_not_enough_error = ir.brireto.cashbox.R.string.cashout_not_enough_error;
        public static final int continue_button = ir.brireto.cashbox.R.string.continue_button;
        public static final int delete = ir.brireto.cashbox.R.string.delete;
        public static final int delete_df = ir.brireto.cashbox.R.string.delete_df;
        public static final int delete_lot = ir.brireto.cashbox.R.string.delete_lot;
        public static final int delete_lot_2 = ir.brireto.cashbox.R.string.delete_lot_2;
        public static final int details_other = ir.brireto.cashbox.R.string.details_other;
        public static final int details_self = ir.brireto.cashbox.R.string.details_self;
        public static final int dialog_ok = ir.brireto.cashbox.R.string.dialog_ok;
        public static final int enter_amount_error = ir.brireto.cashbox.R.string.enter_amount_error;
        public static final int error_action_denied = ir.brireto.cashbox.R.string.error_action_denied;
        public static final int error_action_generic = ir.brireto.cashbox.R.string.error_action_generic;
        public static final int error_message_denied = ir.brireto.cashbox.R.string.error_message_denied;
        public static final int error_message_generic = ir.brireto.cashbox.R.string.error_message_generic;
        public static final int error_title_denied = ir.brireto.cashbox.R.string.error_title_denied;
        public static final int error_title_generic = ir.brireto.cashbox.R.string.error_title_generic;
        public static final int first_label_other = ir.brireto.cashbox.R.string.first_label_other;
        public static final int first_label_self = ir.brireto.cashbox.R.string.first_label_self;
        public static final int guarantee_row_format = ir.brireto.cashbox.R.string.guarantee_row_format;
        public static final int guarantor_format = ir.brireto.cashbox.R.string.guarantor_format;
        public static final int hidden_history_format = ir.brireto.cashbox.R.string.hidden_history_format;
        public static final int joined_date_format = ir.brireto.cashbox.R.string.joined_date_format;
        public static final int label_status_future = ir.brireto.cashbox.R.string.label_status_future;
        public static final int label_status_late = ir.brireto.cashbox.R.string.label_status_late;
        public static final int label_status_none = ir.brireto.cashbox.R.string.label_status_none;
        public static final int label_status_ontime = ir.brireto.cashbox.R.string.label_status_ontime;
        public static final int label_status_partial = ir.brireto.cashbox.R.string.label_status_partial;
        public static final int label_status_unpaid = ir.brireto.cashbox.R.string.label_status_unpaid;
        public static final int late_days_format = ir.brireto.cashbox.R.string.late_days_format;
        public static final int late_format = ir.brireto.cashbox.R.string.late_format;
        public static final int list_separator = ir.brireto.cashbox.R.string.list_separator;
        public static final int loan_count_hint = ir.brireto.cashbox.R.string.loan_count_hint;
        public static final int loan_portion_hint = ir.brireto.cashbox.R.string.loan_portion_hint;
        public static final int manage_x_2 = ir.brireto.cashbox.R.string.manage_x_2;
        public static final int manual_draw_confirm = ir.brireto.cashbox.R.string.manual_draw_confirm;
        public static final int manual_draw_x = ir.brireto.cashbox.R.string.manual_draw_x;
        public static final int mean_days_late_format = ir.brireto.cashbox.R.string.mean_days_late_format;
        public static final int member_existed_error = ir.brireto.cashbox.R.string.member_existed_error;
        public static final int member_person_exists_error = ir.brireto.cashbox.R.string.member_person_exists_error;
        public static final int membership_guarantees_format = ir.brireto.cashbox.R.string.membership_guarantees_format;
        public static final int membership_loans_count = ir.brireto.cashbox.R.string.membership_loans_count;
        public static final int membership_not_ok_format = ir.brireto.cashbox.R.string.membership_not_ok_format;
        public static final int million_suffix = ir.brireto.cashbox.R.string.million_suffix;
        public static final int misc_network_error_message = ir.brireto.cashbox.R.string.misc_network_error_message;
        public static final int msg_ok = ir.brireto.cashbox.R.string.msg_ok;
        public static final int new_query_general_error = ir.brireto.cashbox.R.string.new_query_general_error;
        public static final int new_str_gatway_is_closed_title = ir.brireto.cashbox.R.string.new_str_gatway_is_closed_title;
        public static final int new_str_general_pay_save_label = ir.brireto.cashbox.R.string.new_str_general_pay_save_label;
        public static final int new_str_vpn_description = ir.brireto.cashbox.R.string.new_str_vpn_description;
        public static final int new_str_zenmetec_card_number_one_dialog = ir.brireto.cashbox.R.string.new_str_zenmetec_card_number_one_dialog;
        public static final int new_str_zenmetec_card_number_shba_dialog = ir.brireto.cashbox.R.string.new_str_zenmetec_card_number_shba_dialog;
        public static final int new_str_zenmetec_cashin_alert_fanni = ir.brireto.cashbox.R.string.new_str_zenmetec_cashin_alert_fanni;
        public static final int new_str_zenmetec_cashin_alert_noghdi = ir.brireto.cashbox.R.string.new_str_zenmetec_cashin_alert_noghdi;
        public static final int new_str_zenmetec_pay_buy_string = ir.brireto.cashbox.R.string.new_str_zenmetec_pay_buy_string;
        public static final int new_str_zenmetec_repaycount_title = ir.brireto.cashbox.R.string.new_str_zenmetec_repaycount_title;
        public static final int new_str_zenmetec_repaytpye_1_title = ir.brireto.cashbox.R.string.new_str_zenmetec_repaytpye_1_title;
        public static final int new_str_zenmetec_repaytpye_2_title = ir.brireto.cashbox.R.string.new_str_zenmetec_repaytpye_2_title;
        public static final int new_str_zenmetec_sezman_edare_dialog = ir.brireto.cashbox.R.string.new_str_zenmetec_sezman_edare_dialog;
        public static final int new_str_zenmetec_sezman_edare_shba_dialog = ir.brireto.cashbox.R.string.new_str_zenmetec_sezman_edare_shba_dialog;
        public static final int on_time_rate_format = ir.brireto.cashbox.R.string.on_time_rate_format;
        public static final int one_time_whole = ir.brireto.cashbox.R.string.one_time_whole;
        public static final int operation_done_message = ir.brireto.cashbox.R.string.operation_done_message;
        public static final int page_title_other = ir.brireto.cashbox.R.string.page_title_other;
        public static final int page_title_self = ir.brireto.cashbox.R.string.page_title_self;
        public static final int partial_format = ir.brireto.cashbox.R.string.partial_format;
        public static final int periodic_partial = ir.brireto.cashbox.R.string.periodic_partial;
        public static final int portion_summary_format = ir.brireto.cashbox.R.string.portion_summary_format;
        public static final int rank_format = ir.brireto.cashbox.R.string.rank_format;
        public static final int recommender_format = ir.brireto.cashbox.R.string.recommender_format;
        public static final int record_cashin_company_hint = ir.brireto.cashbox.R.string.record_cashin_company_hint;
        public static final int record_cashin_error = ir.brireto.cashbox.R.string.record_cashin_error;
        public static final int record_cashin_personal = ir.brireto.cashbox.R.string.record_cashin_personal;
        public static final int record_cashin_personal_hint = ir.brireto.cashbox.R.string.record_cashin_personal_hint;
        public static final int record_cashout_hint = ir.brireto.cashbox.R.string.record_cashout_hint;
        public static final int remove_seriously_question = ir.brireto.cashbox.R.string.remove_seriously_question;
        public static final int result_21_mess = ir.brireto.cashbox.R.string.result_21_mess;
        public static final int result_84_2 = ir.brireto.cashbox.R.string.result_84_2;
        public static final int result_93_mess = ir.brireto.cashbox.R.string.result_93_mess;
        public static final int result_94_mess = ir.brireto.cashbox.R.string.result_94_mess;
        public static final int result_95_mess = ir.brireto.cashbox.R.string.result_95_mess;
        public static final int result_96_mess = ir.brireto.cashbox.R.string.result_96_mess;
        public static final int result_98_mess = ir.brireto.cashbox.R.string.result_98_mess;
        public static final int rial = ir.brireto.cashbox.R.string.rial;
        public static final int save_4 = ir.brireto.cashbox.R.string.save_4;
        public static final int second_label_other = ir.brireto.cashbox.R.string.second_label_other;
        public static final int second_label_self = ir.brireto.cashbox.R.string.second_label_self;
        public static final int select_all_winners_before_submit_error = ir.brireto.cashbox.R.string.select_all_winners_before_submit_error;
        public static final int select_member_error = ir.brireto.cashbox.R.string.select_member_error;
        public static final int select_share_calculation_type = ir.brireto.cashbox.R.string.select_share_calculation_type;
        public static final int set_x_value = ir.brireto.cashbox.R.string.set_x_value;
        public static final int share_change_format = ir.brireto.cashbox.R.string.share_change_format;
        public static final int share_changed_by_format = ir.brireto.cashbox.R.string.share_changed_by_format;
        public static final int share_count_format = ir.brireto.cashbox.R.string.share_count_format;
        public static final int share_more_format = ir.brireto.cashbox.R.string.share_more_format;
        public static final int status_default = ir.brireto.cashbox.R.string.status_default;
        public static final int status_due_soon = ir.brireto.cashbox.R.string.status_due_soon;
        public static final int status_overdue = ir.brireto.cashbox.R.string.status_overdue;
        public static final int status_settled = ir.brireto.cashbox.R.string.status_settled;
        public static final int str_error_cashin_ongoing_payment = ir.brireto.cashbox.R.string.str_error_cashin_ongoing_payment;
        public static final int str_error_general = ir.brireto.cashbox.R.string.str_error_general;
        public static final int str_error_not_allowed = ir.brireto.cashbox.R.string.str_error_not_allowed;
        public static final int str_no_gateway_notice = ir.brireto.cashbox.R.string.str_no_gateway_notice;
        public static final int str_reaserch_alert = ir.brireto.cashbox.R.string.str_reaserch_alert;
        public static final int str_vpn_disable_request = ir.brireto.cashbox.R.string.str_vpn_disable_request;
        public static final int support = ir.brireto.cashbox.R.string.support;
        public static final int third_label_other = ir.brireto.cashbox.R.string.third_label_other;
        public static final int third_label_self = ir.brireto.cashbox.R.string.third_label_self;
        public static final int toolbar_title_other = ir.brireto.cashbox.R.string.toolbar_title_other;
        public static final int toolbar_title_self = ir.brireto.cashbox.R.string.toolbar_title_self;
        public static final int transactions_link_other = ir.brireto.cashbox.R.string.transactions_link_other;
        public static final int transactions_link_self = ir.brireto.cashbox.R.string.transactions_link_self;
        public static final int two_input = ir.brireto.cashbox.R.string.two_input;
        public static final int unpaid_amount_format = ir.brireto.cashbox.R.string.unpaid_amount_format;
        public static final int unpaid_format = ir.brireto.cashbox.R.string.unpaid_format;
        public static final int upcoming_due_format = ir.brireto.cashbox.R.string.upcoming_due_format;
        public static final int upcoming_full_format = ir.brireto.cashbox.R.string.upcoming_full_format;
        public static final int upcoming_no_date_format = ir.brireto.cashbox.R.string.upcoming_no_date_format;
        public static final int upcoming_none_format = ir.brireto.cashbox.R.string.upcoming_none_format;
    }
}
