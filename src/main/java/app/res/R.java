package app.res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class R {

    private R() {
    }

    public static final class anim {

        private anim() {
        }

        public static final int animate_in = ir.brireto.cashbox.R.anim.animate_in;
        public static final int animate_out = ir.brireto.cashbox.R.anim.animate_out;
        public static final int avatar_tap = ir.brireto.cashbox.R.anim.avatar_tap;
        public static final int slide_in = ir.brireto.cashbox.R.anim.slide_in;
        public static final int slide_out = ir.brireto.cashbox.R.anim.slide_out;
    }

    public static final class bool {

        private bool() {
        }

        public static final int use_section_inset = ir.brireto.cashbox.R.bool.use_section_inset;
    }

    public static final class color {

        private color() {
        }

        public static final int action_text = ir.brireto.cashbox.R.color.action_text;
        public static final int brand = ir.brireto.cashbox.R.color.brand;
        public static final int c_A330 = ir.brireto.cashbox.R.color.c_A330;
        public static final int c_A8D9 = ir.brireto.cashbox.R.color.c_A8D9;
        public static final int c_C7E0 = ir.brireto.cashbox.R.color.c_C7E0;
        public static final int c_CFF3 = ir.brireto.cashbox.R.color.c_CFF3;
        public static final int c_EFE7 = ir.brireto.cashbox.R.color.c_EFE7;
        public static final int c_EFEB = ir.brireto.cashbox.R.color.c_EFEB;
        public static final int c_EFEC = ir.brireto.cashbox.R.color.c_EFEC;
        public static final int colorAccent = ir.brireto.cashbox.R.color.colorAccent;
        public static final int colorPrimary = ir.brireto.cashbox.R.color.colorPrimary;
        public static final int colorPrimaryDark = ir.brireto.cashbox.R.color.colorPrimaryDark;
        public static final int deactivate_text = ir.brireto.cashbox.R.color.deactivate_text;
        public static final int exit_amount_text = ir.brireto.cashbox.R.color.exit_amount_text;
        public static final int filter_highlight = ir.brireto.cashbox.R.color.filter_highlight;
        public static final int green = ir.brireto.cashbox.R.color.green;
        public static final int green_78 = ir.brireto.cashbox.R.color.green_78;
        public static final int green_c8 = ir.brireto.cashbox.R.color.green_c8;
        public static final int grey_d9 = ir.brireto.cashbox.R.color.grey_d9;
        public static final int ink_5e = ir.brireto.cashbox.R.color.ink_5e;
        public static final int label_text = ir.brireto.cashbox.R.color.label_text;
        public static final int negativeButtonText = ir.brireto.cashbox.R.color.negativeButtonText;
        public static final int orange_8f = ir.brireto.cashbox.R.color.orange_8f;
        public static final int orange_text = ir.brireto.cashbox.R.color.orange_text;
        public static final int red0 = ir.brireto.cashbox.R.color.red0;
        public static final int red1 = ir.brireto.cashbox.R.color.red1;
        public static final int red2 = ir.brireto.cashbox.R.color.red2;
        public static final int red5 = ir.brireto.cashbox.R.color.red5;
        public static final int red_55 = ir.brireto.cashbox.R.color.red_55;
        public static final int red_b1 = ir.brireto.cashbox.R.color.red_b1;
        public static final int str_state_amber = ir.brireto.cashbox.R.color.str_state_amber;
        public static final int str_state_amber_bg = ir.brireto.cashbox.R.color.str_state_amber_bg;
        public static final int str_state_green = ir.brireto.cashbox.R.color.str_state_green;
        public static final int str_state_green_bg = ir.brireto.cashbox.R.color.str_state_green_bg;
        public static final int str_state_red = ir.brireto.cashbox.R.color.str_state_red;
        public static final int str_state_red_bg = ir.brireto.cashbox.R.color.str_state_red_bg;
        public static final int str_tab_unselected = ir.brireto.cashbox.R.color.str_tab_unselected;
        public static final int str_text_on_action = ir.brireto.cashbox.R.color.str_text_on_action;
        public static final int str_zenmetec_accent = ir.brireto.cashbox.R.color.str_zenmetec_accent;
        public static final int str_zenmetec_accent_faint = ir.brireto.cashbox.R.color.str_zenmetec_accent_faint;
        public static final int str_zenmetec_neutral = ir.brireto.cashbox.R.color.str_zenmetec_neutral;
        public static final int str_zenmetec_primary = ir.brireto.cashbox.R.color.str_zenmetec_primary;
        public static final int str_zenmetec_surface_raised = ir.brireto.cashbox.R.color.str_zenmetec_surface_raised;
        public static final int str_zenmetec_text_secondary = ir.brireto.cashbox.R.color.str_zenmetec_text_secondary;
        public static final int sub_title_grey = ir.brireto.cashbox.R.color.sub_title_grey;
        public static final int tomato = ir.brireto.cashbox.R.color.tomato;
        public static final int Up_green0 = ir.brireto.cashbox.R.color.Up_green0;
        public static final int warning_text = ir.brireto.cashbox.R.color.warning_text;
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int bottom_inset = ir.brireto.cashbox.R.dimen.bottom_inset;
        public static final int section_inset = ir.brireto.cashbox.R.dimen.section_inset;
        public static final int status_bar_style = ir.brireto.cashbox.R.dimen.status_bar_style;
        public static final int text_small = ir.brireto.cashbox.R.dimen.text_small;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int bg_hollow_dark = ir.brireto.cashbox.R.drawable.bg_hollow_dark;
        public static final int bg_main_button = ir.brireto.cashbox.R.drawable.bg_main_button;
        public static final int bg_pay = ir.brireto.cashbox.R.drawable.bg_pay;
        public static final int bg_pay_main = ir.brireto.cashbox.R.drawable.bg_pay_main;
        public static final int bg_pay_red = ir.brireto.cashbox.R.drawable.bg_pay_red;
        public static final int bg_pay_yellow = ir.brireto.cashbox.R.drawable.bg_pay_yellow;
        public static final int circle = ir.brireto.cashbox.R.drawable.circle;
        public static final int ic_inbox = ir.brireto.cashbox.R.drawable.ic_inbox;
        public static final int ic_loan_thread = ir.brireto.cashbox.R.drawable.ic_loan_thread;
        public static final int ic_member_tier_gold = ir.brireto.cashbox.R.drawable.ic_member_tier_gold;
        public static final int ic_wallet = ir.brireto.cashbox.R.drawable.ic_wallet;
        public static final int member_neut_button_back = ir.brireto.cashbox.R.drawable.member_neut_button_back;
        public static final int member_row = ir.brireto.cashbox.R.drawable.member_row;
        public static final int member_seen_button_back = ir.brireto.cashbox.R.drawable.member_seen_button_back;
        public static final int member_stroke_back = ir.brireto.cashbox.R.drawable.member_stroke_back;
        public static final int member_success_back = ir.brireto.cashbox.R.drawable.member_success_back;
        public static final int member_success_button_back = ir.brireto.cashbox.R.drawable.member_success_button_back;
        public static final int rounded_3dp_blue = ir.brireto.cashbox.R.drawable.rounded_3dp_blue;
        public static final int rounded_3dp_gold = ir.brireto.cashbox.R.drawable.rounded_3dp_gold;
        public static final int rounded_3dp_green = ir.brireto.cashbox.R.drawable.rounded_3dp_green;
        public static final int sh_ld_approved_bg = ir.brireto.cashbox.R.drawable.sh_ld_approved_bg;
        public static final int sh_ld_audience_off = ir.brireto.cashbox.R.drawable.sh_ld_audience_off;
        public static final int sh_ld_audience_on = ir.brireto.cashbox.R.drawable.sh_ld_audience_on;
        public static final int sh_ld_comment_bg = ir.brireto.cashbox.R.drawable.sh_ld_comment_bg;
        public static final int sh_ld_disagree_bg = ir.brireto.cashbox.R.drawable.sh_ld_disagree_bg;
        public static final int sh_ld_note_bg = ir.brireto.cashbox.R.drawable.sh_ld_note_bg;
        public static final int sh_ld_reject_note_bg = ir.brireto.cashbox.R.drawable.sh_ld_reject_note_bg;
        public static final int sh_pill_inactive = ir.brireto.cashbox.R.drawable.sh_pill_inactive;
    }

    public static final class font {

        private font() {
        }

        public static final int bold = ir.brireto.cashbox.R.font.bold;
        public static final int pinar_bold = ir.brireto.cashbox.R.font.pinar_bold;
        public static final int pinar_medium = ir.brireto.cashbox.R.font.pinar_medium;
        public static final int pinar_regular = ir.brireto.cashbox.R.font.pinar_regular;
    }

    public static final class id {

        private id() {
        }

        public static final int accept = ir.brireto.cashbox.R.id.accept;
        public static final int actionRow = ir.brireto.cashbox.R.id.actionRow;
        public static final int amountText = ir.brireto.cashbox.R.id.amountText;
        public static final int aspectLayout = ir.brireto.cashbox.R.id.aspectLayout;
        public static final int badge = ir.brireto.cashbox.R.id.badge;
        public static final int bank_summary = ir.brireto.cashbox.R.id.bank_summary;
        public static final int bulletin_dots = ir.brireto.cashbox.R.id.bulletin_dots;
        public static final int bulletins = ir.brireto.cashbox.R.id.bulletins;
        public static final int button = ir.brireto.cashbox.R.id.button;
        public static final int callBtn = ir.brireto.cashbox.R.id.callBtn;
        public static final int card = ir.brireto.cashbox.R.id.card;
        public static final int card_title = ir.brireto.cashbox.R.id.card_title;
        public static final int category_chips = ir.brireto.cashbox.R.id.category_chips;
        public static final int chipGroupLoans = ir.brireto.cashbox.R.id.chipGroupLoans;
        public static final int clear_container = ir.brireto.cashbox.R.id.clear_container;
        public static final int clear_filters = ir.brireto.cashbox.R.id.clear_filters;
        public static final int clear_selection = ir.brireto.cashbox.R.id.clear_selection;
        public static final int confirmButton = ir.brireto.cashbox.R.id.confirmButton;
        public static final int contentRow = ir.brireto.cashbox.R.id.contentRow;
        public static final int custom_avatar = ir.brireto.cashbox.R.id.custom_avatar;
        public static final int cycle_area = ir.brireto.cashbox.R.id.cycle_area;
        public static final int cycle_label = ir.brireto.cashbox.R.id.cycle_label;
        public static final int cycle_passed = ir.brireto.cashbox.R.id.cycle_passed;
        public static final int cycle_remaining = ir.brireto.cashbox.R.id.cycle_remaining;
        public static final int cycle_text = ir.brireto.cashbox.R.id.cycle_text;
        public static final int cycle_value = ir.brireto.cashbox.R.id.cycle_value;
        public static final int cycleText = ir.brireto.cashbox.R.id.cycleText;
        public static final int dashboardListTitleText = ir.brireto.cashbox.R.id.dashboardListTitleText;
        public static final int date_draw = ir.brireto.cashbox.R.id.date_draw;
        public static final int date_draw_label = ir.brireto.cashbox.R.id.date_draw_label;
        public static final int dateText = ir.brireto.cashbox.R.id.dateText;
        public static final int default_avatar = ir.brireto.cashbox.R.id.default_avatar;
        public static final int delete_selected_button = ir.brireto.cashbox.R.id.delete_selected_button;
        public static final int demandActionRow = ir.brireto.cashbox.R.id.demandActionRow;
        public static final int demandAmount = ir.brireto.cashbox.R.id.demandAmount;
        public static final int demandCard = ir.brireto.cashbox.R.id.demandCard;
        public static final int demandCardTitle = ir.brireto.cashbox.R.id.demandCardTitle;
        public static final int demandConfirmButton = ir.brireto.cashbox.R.id.demandConfirmButton;
        public static final int demandDescription = ir.brireto.cashbox.R.id.demandDescription;
        public static final int demandDetails = ir.brireto.cashbox.R.id.demandDetails;
        public static final int demandDetailsContainer = ir.brireto.cashbox.R.id.demandDetailsContainer;
        public static final int demandExpandArrow = ir.brireto.cashbox.R.id.demandExpandArrow;
        public static final int demandExpandedPanel = ir.brireto.cashbox.R.id.demandExpandedPanel;
        public static final int demandExpandToggle = ir.brireto.cashbox.R.id.demandExpandToggle;
        public static final int demandInstallment = ir.brireto.cashbox.R.id.demandInstallment;
        public static final int demandLikesLabel = ir.brireto.cashbox.R.id.demandLikesLabel;
        public static final int demandLikesRow = ir.brireto.cashbox.R.id.demandLikesRow;
        public static final int demandLikesText = ir.brireto.cashbox.R.id.demandLikesText;
        public static final int demandName = ir.brireto.cashbox.R.id.demandName;
        public static final int demandNeed = ir.brireto.cashbox.R.id.demandNeed;
        public static final int demandPriority = ir.brireto.cashbox.R.id.demandPriority;
        public static final int demandRankButton = ir.brireto.cashbox.R.id.demandRankButton;
        public static final int demandRegistrar = ir.brireto.cashbox.R.id.demandRegistrar;
        public static final int demandSubtitle = ir.brireto.cashbox.R.id.demandSubtitle;
        public static final int details_area = ir.brireto.cashbox.R.id.details_area;
        public static final int divider = ir.brireto.cashbox.R.id.divider;
        public static final int draw_notice_area = ir.brireto.cashbox.R.id.draw_notice_area;
        public static final int draw_notice_text = ir.brireto.cashbox.R.id.draw_notice_text;
        public static final int editText = ir.brireto.cashbox.R.id.editText;
        public static final int empty_text = ir.brireto.cashbox.R.id.empty_text;
        public static final int empty_view = ir.brireto.cashbox.R.id.empty_view;
        public static final int errorText = ir.brireto.cashbox.R.id.errorText;
        public static final int etSearch = ir.brireto.cashbox.R.id.etSearch;
        public static final int exit_select_mode = ir.brireto.cashbox.R.id.exit_select_mode;
        public static final int filter_bar = ir.brireto.cashbox.R.id.filter_bar;
        public static final int filter_label = ir.brireto.cashbox.R.id.filter_label;
        public static final int flow_event_badge = ir.brireto.cashbox.R.id.flow_event_badge;
        public static final int flow_event_date = ir.brireto.cashbox.R.id.flow_event_date;
        public static final int flow_event_dot = ir.brireto.cashbox.R.id.flow_event_dot;
        public static final int flow_event_mentions = ir.brireto.cashbox.R.id.flow_event_mentions;
        public static final int flow_event_note = ir.brireto.cashbox.R.id.flow_event_note;
        public static final int flow_event_text = ir.brireto.cashbox.R.id.flow_event_text;
        public static final int flow_event_transfer = ir.brireto.cashbox.R.id.flow_event_transfer;
        public static final int followUpCountText = ir.brireto.cashbox.R.id.followUpCountText;
        public static final int followUpMaxDaysText = ir.brireto.cashbox.R.id.followUpMaxDaysText;
        public static final int followUpMemberNameText = ir.brireto.cashbox.R.id.followUpMemberNameText;
        public static final int followUpMissedMonthsText = ir.brireto.cashbox.R.id.followUpMissedMonthsText;
        public static final int followUpMoneyDaysText = ir.brireto.cashbox.R.id.followUpMoneyDaysText;
        public static final int followUpOverdueAmountText = ir.brireto.cashbox.R.id.followUpOverdueAmountText;
        public static final int followUpOverdueCard = ir.brireto.cashbox.R.id.followUpOverdueCard;
        public static final int followUpOwedAmountText = ir.brireto.cashbox.R.id.followUpOwedAmountText;
        public static final int followUpPhoneContainer = ir.brireto.cashbox.R.id.followUpPhoneContainer;
        public static final int followUpPhoneText = ir.brireto.cashbox.R.id.followUpPhoneText;
        public static final int followUpSignalsContainer = ir.brireto.cashbox.R.id.followUpSignalsContainer;
        public static final int fromLabel = ir.brireto.cashbox.R.id.fromLabel;
        public static final int historyAmount = ir.brireto.cashbox.R.id.historyAmount;
        public static final int historyDate = ir.brireto.cashbox.R.id.historyDate;
        public static final int historyName = ir.brireto.cashbox.R.id.historyName;
        public static final int historyRepayments = ir.brireto.cashbox.R.id.historyRepayments;
        public static final int historyStatus = ir.brireto.cashbox.R.id.historyStatus;
        public static final int historySubtitle = ir.brireto.cashbox.R.id.historySubtitle;
        public static final int historyTag = ir.brireto.cashbox.R.id.historyTag;
        public static final int image = ir.brireto.cashbox.R.id.image;
        public static final int imageView = ir.brireto.cashbox.R.id.imageView;
        public static final int imageView75 = ir.brireto.cashbox.R.id.imageView75;
        public static final int imageView76 = ir.brireto.cashbox.R.id.imageView76;
        public static final int imageView77 = ir.brireto.cashbox.R.id.imageView77;
        public static final int inbox_panel = ir.brireto.cashbox.R.id.inbox_panel;
        public static final int inbox_title = ir.brireto.cashbox.R.id.inbox_title;
        public static final int invites_banner = ir.brireto.cashbox.R.id.invites_banner;
        public static final int invites_count = ir.brireto.cashbox.R.id.invites_count;
        public static final int items_sum = ir.brireto.cashbox.R.id.items_sum;
        public static final int ivActiveFilterIndicator = ir.brireto.cashbox.R.id.ivActiveFilterIndicator;
        public static final int ivClearHashtag = ir.brireto.cashbox.R.id.ivClearHashtag;
        public static final int ivClearMember = ir.brireto.cashbox.R.id.ivClearMember;
        public static final int ivToggleFilter = ir.brireto.cashbox.R.id.ivToggleFilter;
        public static final int label = ir.brireto.cashbox.R.id.label;
        public static final int llAllFilter = ir.brireto.cashbox.R.id.llAllFilter;
        public static final int llFilterSummary = ir.brireto.cashbox.R.id.llFilterSummary;
        public static final int llHashtagFilter = ir.brireto.cashbox.R.id.llHashtagFilter;
        public static final int llMemberFilter = ir.brireto.cashbox.R.id.llMemberFilter;
        public static final int loading_view = ir.brireto.cashbox.R.id.loading_view;
        public static final int loanCard = ir.brireto.cashbox.R.id.loanCard;
        public static final int member_count = ir.brireto.cashbox.R.id.member_count;
        public static final int member_count_label = ir.brireto.cashbox.R.id.member_count_label;
        public static final int membersList = ir.brireto.cashbox.R.id.membersList;
        public static final int message = ir.brireto.cashbox.R.id.message;
        public static final int my_invite_action_container = ir.brireto.cashbox.R.id.my_invite_action_container;
        public static final int name = ir.brireto.cashbox.R.id.name;
        public static final int nameText = ir.brireto.cashbox.R.id.nameText;
        public static final int no_loan_layout = ir.brireto.cashbox.R.id.no_loan_layout;
        public static final int ownerRow = ir.brireto.cashbox.R.id.ownerRow;
        public static final int ownerText = ir.brireto.cashbox.R.id.ownerText;
        public static final int pay_area = ir.brireto.cashbox.R.id.pay_area;
        public static final int pay_button = ir.brireto.cashbox.R.id.pay_button;
        public static final int pay_chosen = ir.brireto.cashbox.R.id.pay_chosen;
        public static final int pay_text = ir.brireto.cashbox.R.id.pay_text;
        public static final int payerText = ir.brireto.cashbox.R.id.payerText;
        public static final int percentileHint = ir.brireto.cashbox.R.id.percentileHint;
        public static final int period_group = ir.brireto.cashbox.R.id.period_group;
        public static final int phoneText = ir.brireto.cashbox.R.id.phoneText;
        public static final int premium_label = ir.brireto.cashbox.R.id.premium_label;
        public static final int premium_value = ir.brireto.cashbox.R.id.premium_value;
        public static final int progressBar = ir.brireto.cashbox.R.id.progressBar;
        public static final int radioButton1 = ir.brireto.cashbox.R.id.radioButton1;
        public static final int radioButton10 = ir.brireto.cashbox.R.id.radioButton10;
        public static final int radioButton11 = ir.brireto.cashbox.R.id.radioButton11;
        public static final int radioButton12 = ir.brireto.cashbox.R.id.radioButton12;
        public static final int radioButton13 = ir.brireto.cashbox.R.id.radioButton13;
        public static final int radioButton3 = ir.brireto.cashbox.R.id.radioButton3;
        public static final int radioButton4 = ir.brireto.cashbox.R.id.radioButton4;
        public static final int radioButton5 = ir.brireto.cashbox.R.id.radioButton5;
        public static final int radioButton7 = ir.brireto.cashbox.R.id.radioButton7;
        public static final int radioButton8 = ir.brireto.cashbox.R.id.radioButton8;
        public static final int radioButton9 = ir.brireto.cashbox.R.id.radioButton9;
        public static final int rankInfoButton = ir.brireto.cashbox.R.id.rankInfoButton;
        public static final int rankProgress = ir.brireto.cashbox.R.id.rankProgress;
        public static final int receiverText = ir.brireto.cashbox.R.id.receiverText;
        public static final int recycler_view = ir.brireto.cashbox.R.id.recycler_view;
        public static final int reject = ir.brireto.cashbox.R.id.reject;
        public static final int retry = ir.brireto.cashbox.R.id.retry;
        public static final int retry_button = ir.brireto.cashbox.R.id.retry_button;
        public static final int root = ir.brireto.cashbox.R.id.root;
        public static final int rowLabel = ir.brireto.cashbox.R.id.rowLabel;
        public static final int rowValue = ir.brireto.cashbox.R.id.rowValue;
        public static final int rvTransactions = ir.brireto.cashbox.R.id.rvTransactions;
        public static final int select_all = ir.brireto.cashbox.R.id.select_all;
        public static final int select_bar = ir.brireto.cashbox.R.id.select_bar;
        public static final int select_icon = ir.brireto.cashbox.R.id.select_icon;
        public static final int select_mode_button = ir.brireto.cashbox.R.id.select_mode_button;
        public static final int select_whole_list = ir.brireto.cashbox.R.id.select_whole_list;
        public static final int selected_count = ir.brireto.cashbox.R.id.selected_count;
        public static final int selection_bar = ir.brireto.cashbox.R.id.selection_bar;
        public static final int selection_title = ir.brireto.cashbox.R.id.selection_title;
        public static final int share_label = ir.brireto.cashbox.R.id.share_label;
        public static final int share_value = ir.brireto.cashbox.R.id.share_value;
        public static final int shareInput = ir.brireto.cashbox.R.id.shareInput;
        public static final int shares_label = ir.brireto.cashbox.R.id.shares_label;
        public static final int shares_value = ir.brireto.cashbox.R.id.shares_value;
        public static final int shareText = ir.brireto.cashbox.R.id.shareText;
        public static final int sheet_body = ir.brireto.cashbox.R.id.sheet_body;
        public static final int sheet_cancel = ir.brireto.cashbox.R.id.sheet_cancel;
        public static final int sheet_primary = ir.brireto.cashbox.R.id.sheet_primary;
        public static final int sheet_primary_label = ir.brireto.cashbox.R.id.sheet_primary_label;
        public static final int sheet_select = ir.brireto.cashbox.R.id.sheet_select;
        public static final int sheet_title = ir.brireto.cashbox.R.id.sheet_title;
        public static final int slug = ir.brireto.cashbox.R.id.slug;
        public static final int started_badge = ir.brireto.cashbox.R.id.started_badge;
        public static final int started_text = ir.brireto.cashbox.R.id.started_text;
        public static final int status_label = ir.brireto.cashbox.R.id.status_label;
        public static final int status_value = ir.brireto.cashbox.R.id.status_value;
        public static final int statusBadge = ir.brireto.cashbox.R.id.statusBadge;
        public static final int statusBadgeText = ir.brireto.cashbox.R.id.statusBadgeText;
        public static final int statusRow = ir.brireto.cashbox.R.id.statusRow;
        public static final int statusText = ir.brireto.cashbox.R.id.statusText;
        public static final int swipe_refresh = ir.brireto.cashbox.R.id.swipe_refresh;
        public static final int swipeRefresh = ir.brireto.cashbox.R.id.swipeRefresh;
        public static final int tab_badge = ir.brireto.cashbox.R.id.tab_badge;
        public static final int tab_icon = ir.brireto.cashbox.R.id.tab_icon;
        public static final int tab_label = ir.brireto.cashbox.R.id.tab_label;
        public static final int tabs = ir.brireto.cashbox.R.id.tabs;
        public static final int tag_section_slot = ir.brireto.cashbox.R.id.tag_section_slot;
        public static final int timeText = ir.brireto.cashbox.R.id.timeText;
        public static final int title = ir.brireto.cashbox.R.id.title;
        public static final int titleText = ir.brireto.cashbox.R.id.titleText;
        public static final int toolbar = ir.brireto.cashbox.R.id.toolbar;
        public static final int transactionAmountText = ir.brireto.cashbox.R.id.transactionAmountText;
        public static final int transactionCancelledText = ir.brireto.cashbox.R.id.transactionCancelledText;
        public static final int transactionDateText = ir.brireto.cashbox.R.id.transactionDateText;
        public static final int transactionDivider = ir.brireto.cashbox.R.id.transactionDivider;
        public static final int transactionKindText = ir.brireto.cashbox.R.id.transactionKindText;
        public static final int transactionRow = ir.brireto.cashbox.R.id.transactionRow;
        public static final int transfer_tracking = ir.brireto.cashbox.R.id.transfer_tracking;
        public static final int tv_title = ir.brireto.cashbox.R.id.tv_title;
        public static final int tvEmpty = ir.brireto.cashbox.R.id.tvEmpty;
        public static final int tvFilterSummary = ir.brireto.cashbox.R.id.tvFilterSummary;
        public static final int tvHashtagFilter = ir.brireto.cashbox.R.id.tvHashtagFilter;
        public static final int tvMemberFilter = ir.brireto.cashbox.R.id.tvMemberFilter;
        public static final int value = ir.brireto.cashbox.R.id.value;
        public static final int winners_area = ir.brireto.cashbox.R.id.winners_area;
        public static final int winners_label = ir.brireto.cashbox.R.id.winners_label;
        public static final int winners_text = ir.brireto.cashbox.R.id.winners_text;
    }

    public static final class layout {

        private layout() {
        }

        public static final int _row_ld_event = ir.brireto.cashbox.R.layout._row_ld_event;
        public static final int activity_loan_demand_detail = ir.brireto.cashbox.R.layout.activity_loan_demand_detail;
        public static final int activity_loan_grant = ir.brireto.cashbox.R.layout.activity_loan_grant;
        public static final int activity_zenmetec_loan_detail_2 = ir.brireto.cashbox.R.layout.activity_zenmetec_loan_detail_2;
        public static final int card_message = ir.brireto.cashbox.R.layout.card_message;
        public static final int demand_item_layout = ir.brireto.cashbox.R.layout.demand_item_layout;
        public static final int fragment_inbox = ir.brireto.cashbox.R.layout.fragment_inbox;
        public static final int fragment_zenmetec_ledger = ir.brireto.cashbox.R.layout.fragment_zenmetec_ledger;
        public static final int history_item_layout = ir.brireto.cashbox.R.layout.history_item_layout;
        public static final int i_cashbox_detail = ir.brireto.cashbox.R.layout.i_cashbox_detail;
        public static final int i_invite = ir.brireto.cashbox.R.layout.i_invite;
        public static final int imageview_card_full = ir.brireto.cashbox.R.layout.imageview_card_full;
        public static final int item_admin_followup_overdue = ir.brireto.cashbox.R.layout.item_admin_followup_overdue;
        public static final int item_admin_followup_signal = ir.brireto.cashbox.R.layout.item_admin_followup_signal;
        public static final int item_admin_followup_stopped = ir.brireto.cashbox.R.layout.item_admin_followup_stopped;
        public static final int item_dashboard_list_title = ir.brireto.cashbox.R.layout.item_dashboard_list_title;
        public static final int item_loan = ir.brireto.cashbox.R.layout.item_loan;
        public static final int item_loan_grant_summary = ir.brireto.cashbox.R.layout.item_loan_grant_summary;
        public static final int item_sticky_header2 = ir.brireto.cashbox.R.layout.item_sticky_header2;
        public static final int item_tab_with_icon = ir.brireto.cashbox.R.layout.item_tab_with_icon;
        public static final int item_transaction = ir.brireto.cashbox.R.layout.item_transaction;
        public static final int m_pickshares = ir.brireto.cashbox.R.layout.m_pickshares;
        public static final int membership_count = ir.brireto.cashbox.R.layout.dialog_record_installments;
        public static final int partial_chip_group_header = ir.brireto.cashbox.R.layout.partial_chip_group_header;
        public static final int partial_ledger_recycler_header = ir.brireto.cashbox.R.layout.partial_ledger_recycler_header;
        public static final int poolship_picker_dialog = ir.brireto.cashbox.R.layout.dialog_select_guarantor_and_introducer;
        public static final int report = ir.brireto.cashbox.R.layout.activity_admin_dashboard;
        public static final int row_cashbox_edit_member = ir.brireto.cashbox.R.layout.row_cashbox_edit_member;
        public static final int row_cashbox_group = ir.brireto.cashbox.R.layout.row_cashbox_group;
        public static final int row_cashbox_member = ir.brireto.cashbox.R.layout.row_cashbox_member;
        public static final int row_cashbox_transaction = ir.brireto.cashbox.R.layout.row_cashbox_transaction;
        public static final int row_layout = ir.brireto.cashbox.R.layout.row_layout;
        public static final int row_loan_group = ir.brireto.cashbox.R.layout.row_loan_group;
        public static final int sheet_action = ir.brireto.cashbox.R.layout.sheet_action;
        public static final int simple_message = ir.brireto.cashbox.R.layout.dialog_notice_without_border;
        public static final int support_options = ir.brireto.cashbox.R.layout.dialog_support;
        public static final int two_button_dialog = ir.brireto.cashbox.R.layout.dialog_ok_cancel_vertical;
        public static final int zenmetec_member_dialog = ir.brireto.cashbox.R.layout.dialog_edit_zenmetec_member;
    }

    public static final class raw {

        private raw() {
        }

        public static final int dahan = ir.brireto.cashbox.R.raw.dahan;
    }

    public static final class string {

        private string() {
        }

        public static final int acceptedByFormat = ir.brireto.cashbox.R.string.acceptedByFormat;
        public static final int acceptedStatusText = ir.brireto.cashbox.R.string.acceptedStatusText;
        public static final int admin_dashboard = ir.brireto.cashbox.R.string.admin_dashboard;
        public static final int ads_start_monitor = ir.brireto.cashbox.R.string.ads_start_monitor;
        public static final int all_types_chip_description = ir.brireto.cashbox.R.string.all_types_chip_description;
        public static final int amount = ir.brireto.cashbox.R.string.amount;
        public static final int amount_shares_arabic = ir.brireto.cashbox.R.string.amount_shares_arabic;
        public static final int amount_status_label = ir.brireto.cashbox.R.string.amount_status_label;
        public static final int amount_toman_arabic = ir.brireto.cashbox.R.string.amount_toman_arabic;
        public static final int caj_report_unlinked = ir.brireto.cashbox.R.string.caj_report_unlinked;
        public static final int canceledStatusText = ir.brireto.cashbox.R.string.canceledStatusText;
        public static final int cancelRequestText = ir.brireto.cashbox.R.string.cancelRequestText;
        public static final int cannot_resolve_item = ir.brireto.cashbox.R.string.cannot_resolve_item;
        public static final int capitalLabel = ir.brireto.cashbox.R.string.capitalLabel;
        public static final int cashbox_membership_format = ir.brireto.cashbox.R.string.cashbox_membership_format;
        public static final int cbx_completePayment = ir.brireto.cashbox.R.string.cbx_completePayment;
        public static final int cbx_partlyPayment = ir.brireto.cashbox.R.string.cbx_partlyPayment;
        public static final int cbx_raha = ir.brireto.cashbox.R.string.cbx_raha;
        public static final int chip_group_first_header = ir.brireto.cashbox.R.string.chip_group_first_header;
        public static final int chip_group_second_header = ir.brireto.cashbox.R.string.chip_group_second_header;
        public static final int cmt_not_started = ir.brireto.cashbox.R.string.cmt_not_started;
        public static final int comma = ir.brireto.cashbox.R.string.comma;
        public static final int comman_rial = ir.brireto.cashbox.R.string.comman_rial;
        public static final int confirmRequestText = ir.brireto.cashbox.R.string.confirmRequestText;
        public static final int createdFormat = ir.brireto.cashbox.R.string.createdFormat;
        public static final int createdLabel = ir.brireto.cashbox.R.string.createdLabel;
        public static final int current_round = ir.brireto.cashbox.R.string.current_round;
        public static final int cycle_s = ir.brireto.cashbox.R.string.cycle_s;
        public static final int cycles_completed_no_open_items = ir.brireto.cashbox.R.string.cycles_completed_no_open_items;
        public static final int d__member = ir.brireto.cashbox.R.string.d__member;
        public static final int d_s = ir.brireto.cashbox.R.string.d_s;
        public static final int dashboard_followups_amount = ir.brireto.cashbox.R.string.dashboard_followups_amount;
        public static final int dashboard_followups_max_days = ir.brireto.cashbox.R.string.dashboard_followups_max_days;
        public static final int dashboard_followups_missed_count = ir.brireto.cashbox.R.string.dashboard_followups_missed_count;
        public static final int dashboard_followups_money_days = ir.brireto.cashbox.R.string.dashboard_followups_money_days;
        public static final int dashboard_followups_overdue_count = ir.brireto.cashbox.R.string.dashboard_followups_overdue_count;
        public static final int dashboard_followups_overdue_title = ir.brireto.cashbox.R.string.dashboard_followups_overdue_title;
        public static final int dashboard_followups_owed_amount = ir.brireto.cashbox.R.string.dashboard_followups_owed_amount;
        public static final int dashboard_followups_phone_more = ir.brireto.cashbox.R.string.dashboard_followups_phone_more;
        public static final int dashboard_followups_signal = ir.brireto.cashbox.R.string.dashboard_followups_signal;
        public static final int dashboard_followups_signal_single = ir.brireto.cashbox.R.string.dashboard_followups_signal_single;
        public static final int dashboard_followups_stopped_title = ir.brireto.cashbox.R.string.dashboard_followups_stopped_title;
        public static final int dashboard_record_block = ir.brireto.cashbox.R.string.dashboard_record_block;
        public static final int dashboard_record_cancel_label = ir.brireto.cashbox.R.string.dashboard_record_cancel_label;
        public static final int dashboard_record_consumer_spending = ir.brireto.cashbox.R.string.dashboard_record_consumer_spending;
        public static final int dashboard_record_deposit = ir.brireto.cashbox.R.string.dashboard_record_deposit;
        public static final int dashboard_record_infusion = ir.brireto.cashbox.R.string.dashboard_record_infusion;
        public static final int dashboard_record_loan_given = ir.brireto.cashbox.R.string.dashboard_record_loan_given;
        public static final int dashboard_record_repayment = ir.brireto.cashbox.R.string.dashboard_record_repayment;
        public static final int date_label = ir.brireto.cashbox.R.string.date_label;
        public static final int date_label_prefix = ir.brireto.cashbox.R.string.date_label_prefix;
        public static final int date_label_suffix = ir.brireto.cashbox.R.string.date_label_suffix;
        public static final int day_of_month_draw_arabic = ir.brireto.cashbox.R.string.day_of_month_draw_arabic;
        public static final int day_of_week_draw_arabic = ir.brireto.cashbox.R.string.day_of_week_draw_arabic;
        public static final int daysAgoFormat = ir.brireto.cashbox.R.string.daysAgoFormat;
        public static final int daysAgoToday = ir.brireto.cashbox.R.string.daysAgoToday;
        public static final int daysAgoYesterday = ir.brireto.cashbox.R.string.daysAgoYesterday;
        public static final int debitLabel = ir.brireto.cashbox.R.string.debitLabel;
        public static final int delete = ir.brireto.cashbox.R.string.delete;
        public static final int delete_error = ir.brireto.cashbox.R.string.delete_error;
        public static final int delete_message = ir.brireto.cashbox.R.string.delete_message;
        public static final int descriptionFormat = ir.brireto.cashbox.R.string.descriptionFormat;
        public static final int detail_cycle_remaining = ir.brireto.cashbox.R.string.detail_cycle_remaining;
        public static final int dislikedByYouLabel = ir.brireto.cashbox.R.string.dislikedByYouLabel;
        public static final int dislikesCountFormat = ir.brireto.cashbox.R.string.dislikesCountFormat;
        public static final int divider_text = ir.brireto.cashbox.R.string.divider_text;
        public static final int dlc_cashin = ir.brireto.cashbox.R.string.dlc_cashin;
        public static final int dlc_cashout = ir.brireto.cashbox.R.string.dlc_cashout;
        public static final int dlc_cashoutCycle = ir.brireto.cashbox.R.string.dlc_cashoutCycle;
        public static final int dlc_cashoutTo = ir.brireto.cashbox.R.string.dlc_cashoutTo;
        public static final int dlc_cycle = ir.brireto.cashbox.R.string.dlc_cycle;
        public static final int dlc_from = ir.brireto.cashbox.R.string.dlc_from;
        public static final int dlc_to = ir.brireto.cashbox.R.string.dlc_to;
        public static final int draw_tracking_current_cycle = ir.brireto.cashbox.R.string.draw_tracking_current_cycle;
        public static final int draw_tracking_first_cycle = ir.brireto.cashbox.R.string.draw_tracking_first_cycle;
        public static final int err_ld_detail = ir.brireto.cashbox.R.string.err_ld_detail;
        public static final int err_ld_detail_gone = ir.brireto.cashbox.R.string.err_ld_detail_gone;
        public static final int err_ld_send = ir.brireto.cashbox.R.string.err_ld_send;
        public static final int err_ld_summary_invalid = ir.brireto.cashbox.R.string.err_ld_summary_invalid;
        public static final int err_ld_vote = ir.brireto.cashbox.R.string.err_ld_vote;
        public static final int err_mentions = ir.brireto.cashbox.R.string.err_mentions;
        public static final int error_load_data = ir.brireto.cashbox.R.string.error_load_data;
        public static final int eshterak_kala_in_modalbank_haykomat_qrd_2 = ir.brireto.cashbox.R.string.eshterak_kala_in_modalbank_haykomat_qrd_2;
        public static final int exit_requests_detail = ir.brireto.cashbox.R.string.exit_requests_detail;
        public static final int exit_requests_item = ir.brireto.cashbox.R.string.exit_requests_item;
        public static final int filter_transactions = ir.brireto.cashbox.R.string.filter_transactions;
        public static final int filtered_summary = ir.brireto.cashbox.R.string.filtered_summary;
        public static final int filtered_summary_empty = ir.brireto.cashbox.R.string.filtered_summary_empty;
        public static final int financing_guarantorbug_id = ir.brireto.cashbox.R.string.financing_guarantorbug_id;
        public static final int financinge_loan_grant_people_subtitle = ir.brireto.cashbox.R.string.financinge_loan_grant_people_subtitle;
        public static final int financinge_loan_grant_step_1 = ir.brireto.cashbox.R.string.financinge_loan_grant_step_1;
        public static final int financinge_loan_grant_step_2 = ir.brireto.cashbox.R.string.financinge_loan_grant_step_2;
        public static final int financinge_loan_grant_step_3 = ir.brireto.cashbox.R.string.financinge_loan_grant_step_3;
        public static final int financinge_loan_grant_success_devh = ir.brireto.cashbox.R.string.financinge_loan_grant_success_devh;
        public static final int financinge_loan_grant_success_record = ir.brireto.cashbox.R.string.financinge_loan_grant_success_record;
        public static final int financinge_pattern_ascending = ir.brireto.cashbox.R.string.financinge_pattern_ascending;
        public static final int financinge_pattern_descending = ir.brireto.cashbox.R.string.financinge_pattern_descending;
        public static final int financinge_pattern_round = ir.brireto.cashbox.R.string.financinge_pattern_round;
        public static final int financinge_summary_invite_edit = ir.brireto.cashbox.R.string.financinge_summary_invite_edit;
        public static final int financingti_swipe_installments = ir.brireto.cashbox.R.string.financingti_swipe_installments;
        public static final int focused_transaction_unavailable = ir.brireto.cashbox.R.string.focused_transaction_unavailable;
        public static final int grant_group_custom = ir.brireto.cashbox.R.string.grant_group_custom;
        public static final int grant_group_debt = ir.brireto.cashbox.R.string.grant_group_debt;
        public static final int grant_group_hibah = ir.brireto.cashbox.R.string.grant_group_hibah;
        public static final int grant_group_portion = ir.brireto.cashbox.R.string.grant_group_portion;
        public static final int grant_group_repayment = ir.brireto.cashbox.R.string.grant_group_repayment;
        public static final int guarantor_concentration_detail = ir.brireto.cashbox.R.string.guarantor_concentration_detail;
        public static final int guarantorLabel = ir.brireto.cashbox.R.string.guarantorLabel;
        public static final int hashtag_not_found = ir.brireto.cashbox.R.string.hashtag_not_found;
        public static final int invite_confirm = ir.brireto.cashbox.R.string.invite_confirm;
        public static final int invite_confirm_phone = ir.brireto.cashbox.R.string.invite_confirm_phone;
        public static final int invite_reject = ir.brireto.cashbox.R.string.invite_reject;
        public static final int item_selected_fmt = ir.brireto.cashbox.R.string.item_selected_fmt;
        public static final int joinDateLabel = ir.brireto.cashbox.R.string.joinDateLabel;
        public static final int label_cashbox = ir.brireto.cashbox.R.string.label_cashbox;
        public static final int lbl_loans = ir.brireto.cashbox.R.string.lbl_loans;
        public static final int lbl_payments = ir.brireto.cashbox.R.string.lbl_payments;
        public static final int lbl_unguaranteed_loans = ir.brireto.cashbox.R.string.lbl_unguaranteed_loans;
        public static final int lbl_unpaid = ir.brireto.cashbox.R.string.lbl_unpaid;
        public static final int ledger_member_self = ir.brireto.cashbox.R.string.ledger_member_self;
        public static final int ledger_member_unnamed = ir.brireto.cashbox.R.string.ledger_member_unnamed;
        public static final int likedByYouLabel = ir.brireto.cashbox.R.string.likedByYouLabel;
        public static final int likesCountFormat = ir.brireto.cashbox.R.string.likesCountFormat;
        public static final int list_separator = ir.brireto.cashbox.R.string.list_separator;
        public static final int ln_paid = ir.brireto.cashbox.R.string.ln_paid;
        public static final int loan_action_change_guarantors = ir.brireto.cashbox.R.string.loan_action_change_guarantors;
        public static final int loan_action_next = ir.brireto.cashbox.R.string.loan_action_next;
        public static final int loan_action_overdue = ir.brireto.cashbox.R.string.loan_action_overdue;
        public static final int loan_action_set_guarantors = ir.brireto.cashbox.R.string.loan_action_set_guarantors;
        public static final int loan_action_settle = ir.brireto.cashbox.R.string.loan_action_settle;
        public static final int loan_borrower = ir.brireto.cashbox.R.string.loan_borrower;
        public static final int loan_demand = ir.brireto.cashbox.R.string.loan_demand;
        public static final int loan_demand_created = ir.brireto.cashbox.R.string.loan_demand_created;
        public static final int loan_demand_thread_label = ir.brireto.cashbox.R.string.loan_demand_thread_label;
        public static final int loan_demand_thread_label_empty = ir.brireto.cashbox.R.string.loan_demand_thread_label_empty;
        public static final int loan_dur_installment = ir.brireto.cashbox.R.string.loan_dur_installment;
        public static final int loan_dur_installments = ir.brireto.cashbox.R.string.loan_dur_installments;
        public static final int loan_grant_demand_not_found = ir.brireto.cashbox.R.string.loan_grant_demand_not_found;
        public static final int loan_grant_failed_message = ir.brireto.cashbox.R.string.loan_grant_failed_message;
        public static final int loan_grant_member_has_no_demand = ir.brireto.cashbox.R.string.loan_grant_member_has_no_demand;
        public static final int loan_grant_member_not_found = ir.brireto.cashbox.R.string.loan_grant_member_not_found;
        public static final int loan_grant_title = ir.brireto.cashbox.R.string.loan_grant_title;
        public static final int loan_guarantor_dialog_hint_ver = ir.brireto.cashbox.R.string.loan_guarantor_dialog_hint_ver;
        public static final int loan_guarantors_save_failed = ir.brireto.cashbox.R.string.loan_guarantors_save_failed;
        public static final int loan_guarantors_saved = ir.brireto.cashbox.R.string.loan_guarantors_saved;
        public static final int loan_header_label = ir.brireto.cashbox.R.string.loan_header_label;
        public static final int loan_interest_none = ir.brireto.cashbox.R.string.loan_interest_none;
        public static final int loan_interest_paid_to_borrower = ir.brireto.cashbox.R.string.loan_interest_paid_to_borrower;
        public static final int loan_interest_paid_to_fund = ir.brireto.cashbox.R.string.loan_interest_paid_to_fund;
        public static final int loan_interest_with_increase = ir.brireto.cashbox.R.string.loan_interest_with_increase;
        public static final int loan_interest_without_increase = ir.brireto.cashbox.R.string.loan_interest_without_increase;
        public static final int loan_link_copied = ir.brireto.cashbox.R.string.loan_link_copied;
        public static final int loan_money_value = ir.brireto.cashbox.R.string.loan_money_value;
        public static final int loan_next_label_overdue = ir.brireto.cashbox.R.string.loan_next_label_overdue;
        public static final int loan_no_guarantor = ir.brireto.cashbox.R.string.loan_no_guarantor;
        public static final int loan_pattern_edited = ir.brireto.cashbox.R.string.loan_pattern_edited;
        public static final int loan_progress_label = ir.brireto.cashbox.R.string.loan_progress_label;
        public static final int loan_request_on_date = ir.brireto.cashbox.R.string.loan_request_on_date;
        public static final int loan_selection_pay_action = ir.brireto.cashbox.R.string.loan_selection_pay_action;
        public static final int loan_selection_title = ir.brireto.cashbox.R.string.loan_selection_title;
        public static final int loan_selection_title_one = ir.brireto.cashbox.R.string.loan_selection_title_one;
        public static final int loan_threads_empty = ir.brireto.cashbox.R.string.loan_threads_empty;
        public static final int loan_threads_no_demands = ir.brireto.cashbox.R.string.loan_threads_no_demands;
        public static final int loans_count_arabic = ir.brireto.cashbox.R.string.loans_count_arabic;
        public static final int loans_label = ir.brireto.cashbox.R.string.loans_label;
        public static final int loansCountFormat = ir.brireto.cashbox.R.string.loansCountFormat;
        public static final int loansCountLabel = ir.brireto.cashbox.R.string.loansCountLabel;
        public static final int m_shareCount = ir.brireto.cashbox.R.string.m_shareCount;
        public static final int matched_summary = ir.brireto.cashbox.R.string.matched_summary;
        public static final int member_confirm_invite = ir.brireto.cashbox.R.string.member_confirm_invite;
        public static final int member_count = ir.brireto.cashbox.R.string.member_count;
        public static final int member_detail_section_active_count = ir.brireto.cashbox.R.string.member_detail_section_active_count;
        public static final int member_detail_section_settled_count = ir.brireto.cashbox.R.string.member_detail_section_settled_count;
        public static final int member_share_count_arabic = ir.brireto.cashbox.R.string.member_share_count_arabic;
        public static final int member_waiting_invite = ir.brireto.cashbox.R.string.member_waiting_invite;
        public static final int membership_count_cancel = ir.brireto.cashbox.R.string.membership_count_cancel;
        public static final int membership_count_ok = ir.brireto.cashbox.R.string.membership_count_ok;
        public static final int membership_count_second_label = ir.brireto.cashbox.R.string.membership_count_second_label;
        public static final int membership_count_third_label = ir.brireto.cashbox.R.string.membership_count_third_label;
        public static final int membership_count_title = ir.brireto.cashbox.R.string.membership_count_title;
        public static final int messages_delete_all_body = ir.brireto.cashbox.R.string.messages_delete_all_body;
        public static final int messages_delete_all_done_fmt = ir.brireto.cashbox.R.string.messages_delete_all_done_fmt;
        public static final int messages_delete_all_title = ir.brireto.cashbox.R.string.messages_delete_all_title;
        public static final int messages_delete_failed = ir.brireto.cashbox.R.string.messages_delete_failed;
        public static final int messages_delete_selected_fmt = ir.brireto.cashbox.R.string.messages_delete_selected_fmt;
        public static final int messages_delete_working = ir.brireto.cashbox.R.string.messages_delete_working;
        public static final int messages_empty = ir.brireto.cashbox.R.string.messages_empty;
        public static final int messages_empty_filtered = ir.brireto.cashbox.R.string.messages_empty_filtered;
        public static final int messages_filter_both = ir.brireto.cashbox.R.string.messages_filter_both;
        public static final int messages_filter_by_category = ir.brireto.cashbox.R.string.messages_filter_by_category;
        public static final int messages_filter_by_period = ir.brireto.cashbox.R.string.messages_filter_by_period;
        public static final int messages_filter_generic = ir.brireto.cashbox.R.string.messages_filter_generic;
        public static final int messages_filter_summary_both = ir.brireto.cashbox.R.string.messages_filter_summary_both;
        public static final int messages_filter_summary_by_category = ir.brireto.cashbox.R.string.messages_filter_summary_by_category;
        public static final int messages_filter_summary_by_period = ir.brireto.cashbox.R.string.messages_filter_summary_by_period;
        public static final int messages_menu_title = ir.brireto.cashbox.R.string.messages_menu_title;
        public static final int messages_none_selected = ir.brireto.cashbox.R.string.messages_none_selected;
        public static final int messages_select_hint = ir.brireto.cashbox.R.string.messages_select_hint;
        public static final int messages_selected_count_fmt = ir.brireto.cashbox.R.string.messages_selected_count_fmt;
        public static final int messages_selected_whole_list = ir.brireto.cashbox.R.string.messages_selected_whole_list;
        public static final int messages_whole_list_selected = ir.brireto.cashbox.R.string.messages_whole_list_selected;
        public static final int metadata_err = ir.brireto.cashbox.R.string.metadata_err;
        public static final int month_detail_title = ir.brireto.cashbox.R.string.month_detail_title;
        public static final int month_detail_total = ir.brireto.cashbox.R.string.month_detail_total;
        public static final int month_detail_truncated = ir.brireto.cashbox.R.string.month_detail_truncated;
        public static final int monthly_loan_limit_warning = ir.brireto.cashbox.R.string.monthly_loan_limit_warning;
        public static final int neutralLabel = ir.brireto.cashbox.R.string.neutralLabel;
        public static final int no_connection = ir.brireto.cashbox.R.string.no_connection;
        public static final int no_date_label = ir.brireto.cashbox.R.string.no_date_label;
        public static final int no_loans_match_search_and_filter = ir.brireto.cashbox.R.string.no_loans_match_search_and_filter;
        public static final int no_loans_match_the_filter = ir.brireto.cashbox.R.string.no_loans_match_the_filter;
        public static final int no_loans_match_your_search = ir.brireto.cashbox.R.string.no_loans_match_your_search;
        public static final int no_transactions_for_member = ir.brireto.cashbox.R.string.no_transactions_for_member;
        public static final int noLikesText = ir.brireto.cashbox.R.string.noLikesText;
        public static final int noRepaymentsText = ir.brireto.cashbox.R.string.noRepaymentsText;
        public static final int opt_none = ir.brireto.cashbox.R.string.opt_none;
        public static final int overdue_followups_detail = ir.brireto.cashbox.R.string.overdue_followups_detail;
        public static final int overdue_followups_item = ir.brireto.cashbox.R.string.overdue_followups_item;
        public static final int pageNumberFormat = ir.brireto.cashbox.R.string.pageNumberFormat;
        public static final int pay_draw_passed_arabic = ir.brireto.cashbox.R.string.pay_draw_passed_arabic;
        public static final int pay_draw_remain_arabic = ir.brireto.cashbox.R.string.pay_draw_remain_arabic;
        public static final int pay_draw_today = ir.brireto.cashbox.R.string.pay_draw_today;
        public static final int pay_more = ir.brireto.cashbox.R.string.pay_more;
        public static final int pay_not_started_button = ir.brireto.cashbox.R.string.pay_not_started_button;
        public static final int pay_start_button = ir.brireto.cashbox.R.string.pay_start_button;
        public static final int pay_waiting_amount_complete = ir.brireto.cashbox.R.string.pay_waiting_amount_complete;
        public static final int pay_waiting_cycle_arabic = ir.brireto.cashbox.R.string.pay_waiting_cycle_arabic;
        public static final int pay_waiting_winner_incomplete = ir.brireto.cashbox.R.string.pay_waiting_winner_incomplete;
        public static final int picker_item_format = ir.brireto.cashbox.R.string.picker_item_format;
        public static final int picker_zero_based_item_format = ir.brireto.cashbox.R.string.picker_zero_based_item_format;
        public static final int pool = ir.brireto.cashbox.R.string.pool;
        public static final int previous_round = ir.brireto.cashbox.R.string.previous_round;
        public static final int profile_get_extra_error = ir.brireto.cashbox.R.string.profile_get_extra_error;
        public static final int rankFormat = ir.brireto.cashbox.R.string.rankFormat;
        public static final int rankLabel = ir.brireto.cashbox.R.string.rankLabel;
        public static final int rankSuffixFormat = ir.brireto.cashbox.R.string.rankSuffixFormat;
        public static final int recommenderLabel = ir.brireto.cashbox.R.string.recommenderLabel;
        public static final int registrarFormat = ir.brireto.cashbox.R.string.registrarFormat;
        public static final int rejectedStatusText = ir.brireto.cashbox.R.string.rejectedStatusText;
        public static final int repaymentsAmountFormat = ir.brireto.cashbox.R.string.repaymentsAmountFormat;
        public static final int repaymentsDateFormat = ir.brireto.cashbox.R.string.repaymentsDateFormat;
        public static final int requestedAgoFormat = ir.brireto.cashbox.R.string.requestedAgoFormat;
        public static final int requestIndexFormat = ir.brireto.cashbox.R.string.requestIndexFormat;
        public static final int round_deadline_detail = ir.brireto.cashbox.R.string.round_deadline_detail;
        public static final int round_deadline_item = ir.brireto.cashbox.R.string.round_deadline_item;
        public static final int round_members_title = ir.brireto.cashbox.R.string.round_members_title;
        public static final int round_prev = ir.brireto.cashbox.R.string.round_prev;
        public static final int search_transactions_hint = ir.brireto.cashbox.R.string.search_transactions_hint;
        public static final int service_pack_label = ir.brireto.cashbox.R.string.service_pack_label;
        public static final int service_pack_remain = ir.brireto.cashbox.R.string.service_pack_remain;
        public static final int share_value = ir.brireto.cashbox.R.string.share_value;
        public static final int share_value_label = ir.brireto.cashbox.R.string.share_value_label;
        public static final int shares_val_member = ir.brireto.cashbox.R.string.shares_val_member;
        public static final int simple_message_text = ir.brireto.cashbox.R.string.simple_message_text;
        public static final int stopped_followups_detail = ir.brireto.cashbox.R.string.stopped_followups_detail;
        public static final int stopped_followups_item = ir.brireto.cashbox.R.string.stopped_followups_item;
        public static final int str_and = ir.brireto.cashbox.R.string.str_and;
        public static final int str_and_last = ir.brireto.cashbox.R.string.str_and_last;
        public static final int str_comment_sent = ir.brireto.cashbox.R.string.str_comment_sent;
        public static final int str_event_accept = ir.brireto.cashbox.R.string.str_event_accept;
        public static final int str_event_actor = ir.brireto.cashbox.R.string.str_event_actor;
        public static final int str_event_cancel = ir.brireto.cashbox.R.string.str_event_cancel;
        public static final int str_event_cancel_you = ir.brireto.cashbox.R.string.str_event_cancel_you;
        public static final int str_event_comment_asks = ir.brireto.cashbox.R.string.str_event_comment_asks;
        public static final int str_event_comment_says = ir.brireto.cashbox.R.string.str_event_comment_says;
        public static final int str_event_comment_says_you = ir.brireto.cashbox.R.string.str_event_comment_says_you;
        public static final int str_event_create = ir.brireto.cashbox.R.string.str_event_create;
        public static final int str_event_disagree = ir.brireto.cashbox.R.string.str_event_disagree;
        public static final int str_event_edit = ir.brireto.cashbox.R.string.str_event_edit;
        public static final int str_event_lik = ir.brireto.cashbox.R.string.str_event_lik;
        public static final int str_event_mention_self = ir.brireto.cashbox.R.string.str_event_mention_self;
        public static final int str_event_mentions_others = ir.brireto.cashbox.R.string.str_event_mentions_others;
        public static final int str_event_mentions_you = ir.brireto.cashbox.R.string.str_event_mentions_you;
        public static final int str_event_mnt = ir.brireto.cashbox.R.string.str_event_mnt;
        public static final int str_event_note = ir.brireto.cashbox.R.string.str_event_note;
        public static final int str_event_pay = ir.brireto.cashbox.R.string.str_event_pay;
        public static final int str_event_reject = ir.brireto.cashbox.R.string.str_event_reject;
        public static final int str_event_unknown = ir.brireto.cashbox.R.string.str_event_unknown;
        public static final int str_ld_amount_value = ir.brireto.cashbox.R.string.str_ld_amount_value;
        public static final int str_ld_approve = ir.brireto.cashbox.R.string.str_ld_approve;
        public static final int str_ld_badge_managers = ir.brireto.cashbox.R.string.str_ld_badge_managers;
        public static final int str_ld_badge_rejected = ir.brireto.cashbox.R.string.str_ld_badge_rejected;
        public static final int str_ld_cancel = ir.brireto.cashbox.R.string.str_ld_cancel;
        public static final int str_ld_chip_agreed = ir.brireto.cashbox.R.string.str_ld_chip_agreed;
        public static final int str_ld_chip_objected = ir.brireto.cashbox.R.string.str_ld_chip_objected;
        public static final int str_ld_chip_waiting = ir.brireto.cashbox.R.string.str_ld_chip_waiting;
        public static final int str_ld_comment = ir.brireto.cashbox.R.string.str_ld_comment;
        public static final int str_ld_comment_hint = ir.brireto.cashbox.R.string.str_ld_comment_hint;
        public static final int str_ld_comment_hint_asks = ir.brireto.cashbox.R.string.str_ld_comment_hint_asks;
        public static final int str_ld_comment_hint_decided = ir.brireto.cashbox.R.string.str_ld_comment_hint_decided;
        public static final int str_ld_comment_hint_you = ir.brireto.cashbox.R.string.str_ld_comment_hint_you;
        public static final int str_ld_comment_prompt = ir.brireto.cashbox.R.string.str_ld_comment_prompt;
        public static final int str_ld_comment_prompt_requester = ir.brireto.cashbox.R.string.str_ld_comment_prompt_requester;
        public static final int str_ld_comment_send = ir.brireto.cashbox.R.string.str_ld_comment_send;
        public static final int str_ld_comment_sending = ir.brireto.cashbox.R.string.str_ld_comment_sending;
        public static final int str_ld_decided = ir.brireto.cashbox.R.string.str_ld_decided;
        public static final int str_ld_decisions_line = ir.brireto.cashbox.R.string.str_ld_decisions_line;
        public static final int str_ld_description_of_member = ir.brireto.cashbox.R.string.str_ld_description_of_member;
        public static final int str_ld_description_you = ir.brireto.cashbox.R.string.str_ld_description_you;
        public static final int str_ld_detail_title = ir.brireto.cashbox.R.string.str_ld_detail_title;
        public static final int str_ld_disapprove = ir.brireto.cashbox.R.string.str_ld_disapprove;
        public static final int str_ld_event_by = ir.brireto.cashbox.R.string.str_ld_event_by;
        public static final int str_ld_guarantors_line = ir.brireto.cashbox.R.string.str_ld_guarantors_line;
        public static final int str_ld_header_subtitle = ir.brireto.cashbox.R.string.str_ld_header_subtitle;
        public static final int str_ld_loading = ir.brireto.cashbox.R.string.str_ld_loading;
        public static final int str_ld_loan_recorded = ir.brireto.cashbox.R.string.str_ld_loan_recorded;
        public static final int str_ld_loan_recorded_with_amount = ir.brireto.cashbox.R.string.str_ld_loan_recorded_with_amount;
        public static final int str_ld_no_events = ir.brireto.cashbox.R.string.str_ld_no_events;
        public static final int str_ld_note = ir.brireto.cashbox.R.string.str_ld_note;
        public static final int str_ld_note_hint = ir.brireto.cashbox.R.string.str_ld_note_hint;
        public static final int str_ld_note_prompt = ir.brireto.cashbox.R.string.str_ld_note_prompt;
        public static final int str_ld_note_saved = ir.brireto.cashbox.R.string.str_ld_note_saved;
        public static final int str_ld_priority_line = ir.brireto.cashbox.R.string.str_ld_priority_line;
        public static final int str_ld_registered_by_manager = ir.brireto.cashbox.R.string.str_ld_registered_by_manager;
        public static final int str_ld_registered_by_manager_you = ir.brireto.cashbox.R.string.str_ld_registered_by_manager_you;
        public static final int str_ld_reject = ir.brireto.cashbox.R.string.str_ld_reject;
        public static final int str_ld_reject_no_reason = ir.brireto.cashbox.R.string.str_ld_reject_no_reason;
        public static final int str_ld_reject_reason = ir.brireto.cashbox.R.string.str_ld_reject_reason;
        public static final int str_ld_since = ir.brireto.cashbox.R.string.str_ld_since;
        public static final int str_ld_split_line = ir.brireto.cashbox.R.string.str_ld_split_line;
        public static final int str_ld_state_assess = ir.brireto.cashbox.R.string.str_ld_state_assess;
        public static final int str_ld_state_pending = ir.brireto.cashbox.R.string.str_ld_state_pending;
        public static final int str_ld_tracking = ir.brireto.cashbox.R.string.str_ld_tracking;
        public static final int str_ld_vote_agreed = ir.brireto.cashbox.R.string.str_ld_vote_agreed;
        public static final int str_ld_vote_disagreed = ir.brireto.cashbox.R.string.str_ld_vote_disagreed;
        public static final int str_ld_your_decision_agreed = ir.brireto.cashbox.R.string.str_ld_your_decision_agreed;
        public static final int str_ld_your_decision_objected = ir.brireto.cashbox.R.string.str_ld_your_decision_objected;
        public static final int str_list_separator = ir.brireto.cashbox.R.string.str_list_separator;
        public static final int str_mentions_joiner = ir.brireto.cashbox.R.string.str_mentions_joiner;
        public static final int str_name_member = ir.brireto.cashbox.R.string.str_name_member;
        public static final int str_profile_saving = ir.brireto.cashbox.R.string.str_profile_saving;
        public static final int str_state_accepted = ir.brireto.cashbox.R.string.str_state_accepted;
        public static final int str_state_canceled = ir.brireto.cashbox.R.string.str_state_canceled;
        public static final int str_state_rejected = ir.brireto.cashbox.R.string.str_state_rejected;
        public static final int str_state_retry = ir.brireto.cashbox.R.string.str_state_retry;
        public static final int str_zenmetec_installments_count = ir.brireto.cashbox.R.string.str_zenmetec_installments_count;
        public static final int tagFormat = ir.brireto.cashbox.R.string.tagFormat;
        public static final int this_pool_has_no_loans = ir.brireto.cashbox.R.string.this_pool_has_no_loans;
        public static final int title_inbox = ir.brireto.cashbox.R.string.title_inbox;
        public static final int title_loan_threads = ir.brireto.cashbox.R.string.title_loan_threads;
        public static final int top_member_balance = ir.brireto.cashbox.R.string.top_member_balance;
        public static final int top_member_balance_withdrawn = ir.brireto.cashbox.R.string.top_member_balance_withdrawn;
        public static final int total_value_label = ir.brireto.cashbox.R.string.total_value_label;
        public static final int trs_cashoutToBank = ir.brireto.cashbox.R.string.trs_cashoutToBank;
        public static final int trs_cashoutToWallet = ir.brireto.cashbox.R.string.trs_cashoutToWallet;
        public static final int trs_from = ir.brireto.cashbox.R.string.trs_from;
        public static final int trs_stateInProgress = ir.brireto.cashbox.R.string.trs_stateInProgress;
        public static final int trs_transferredFromBank = ir.brireto.cashbox.R.string.trs_transferredFromBank;
        public static final int unit_toman = ir.brireto.cashbox.R.string.unit_toman;
        public static final int unknown_date = ir.brireto.cashbox.R.string.unknown_date;
        public static final int unknownDateText = ir.brireto.cashbox.R.string.unknownDateText;
        public static final int unknownPerson = ir.brireto.cashbox.R.string.unknownPerson;
        public static final int unreviewed_loan_demands_detail = ir.brireto.cashbox.R.string.unreviewed_loan_demands_detail;
        public static final int unreviewed_loan_demands_item = ir.brireto.cashbox.R.string.unreviewed_loan_demands_item;
        public static final int vdr_str = ir.brireto.cashbox.R.string.vdr_str;
        public static final int veiw_late_settlements = ir.brireto.cashbox.R.string.veiw_late_settlements;
        public static final int visible_hashtag_filter = ir.brireto.cashbox.R.string.visible_hashtag_filter;
        public static final int visible_member_filter = ir.brireto.cashbox.R.string.visible_member_filter;
        public static final int withdrawal_requests_detail = ir.brireto.cashbox.R.string.withdrawal_requests_detail;
        public static final int withdrawal_requests_item = ir.brireto.cashbox.R.string.withdrawal_requests_item;
        public static final int wrong_character_typed = ir.brireto.cashbox.R.string.wrong_character_typed;
        public static final int x_installments_overdue = ir.brireto.cashbox.R.string.x_installments_overdue;
        public static final int x_members_committed_to_exit = ir.brireto.cashbox.R.string.x_members_committed_to_exit;
        public static final int x_open_items = ir.brireto.cashbox.R.string.x_open_items;
        public static final int x_paid_of_y_members = ir.brireto.cashbox.R.string.x_paid_of_y_members;
        public static final int x_repayment_linked = ir.brireto.cashbox.R.string.x_repayment_linked;
        public static final int x_toman = ir.brireto.cashbox.R.string.x_toman;
        public static final int x_toman_iran = ir.brireto.cashbox.R.string.x_toman_iran;
        public static final int x_unguaranteed_open_loans = ir.brireto.cashbox.R.string.x_unguaranteed_open_loans;
        public static final int xs_not_translatable = ir.brireto.cashbox.R.string.xs_not_translatable;
        public static final int zenmetec_action_confirm_question = ir.brireto.cashbox.R.string.zenmetec_action_confirm_question;
        public static final int zenmetec_activate = ir.brireto.cashbox.R.string.zenmetec_activate;
        public static final int zenmetec_banker_name = ir.brireto.cashbox.R.string.zenmetec_banker_name;
        public static final int zenmetec_deactivate = ir.brireto.cashbox.R.string.zenmetec_deactivate;
        public static final int zenmetec_income_input_hint = ir.brireto.cashbox.R.string.zenmetec_income_input_hint;
        public static final int zenmetec_member_action_failed = ir.brireto.cashbox.R.string.zenmetec_member_action_failed;
        public static final int zenmetec_member_activate_confirm = ir.brireto.cashbox.R.string.zenmetec_member_activate_confirm;
        public static final int zenmetec_member_activate_failed = ir.brireto.cashbox.R.string.zenmetec_member_activate_failed;
        public static final int zenmetec_member_activated = ir.brireto.cashbox.R.string.zenmetec_member_activated;
        public static final int zenmetec_member_deactivate_confirm = ir.brireto.cashbox.R.string.zenmetec_member_deactivate_confirm;
        public static final int zenmetec_member_deactivate_failed = ir.brireto.cashbox.R.string.zenmetec_member_deactivate_failed;
        public static final int zenmetec_member_deactivated = ir.brireto.cashbox.R.string.zenmetec_member_deactivated;
        public static final int zenmetec_member_guarantor_changed = ir.brireto.cashbox.R.string.zenmetec_member_guarantor_changed;
        public static final int zenmetec_member_set_bnk = ir.brireto.cashbox.R.string.zenmetec_member_set_bnk;
        public static final int zenmetec_member_set_bnk_confirm = ir.brireto.cashbox.R.string.zenmetec_member_set_bnk_confirm;
        public static final int zenmetec_member_set_custom = ir.brireto.cashbox.R.string.zenmetec_member_set_custom;
        public static final int zenmetec_member_set_mgr = ir.brireto.cashbox.R.string.zenmetec_member_set_mgr;
        public static final int zenmetec_member_set_mgr_confirm = ir.brireto.cashbox.R.string.zenmetec_member_set_mgr_confirm;
        public static final int zenmetec_member_set_nrm = ir.brireto.cashbox.R.string.zenmetec_member_set_nrm;
        public static final int zenmetec_member_set_nrm_confirm = ir.brireto.cashbox.R.string.zenmetec_member_set_nrm_confirm;
        public static final int zenmetec_member_share_edit_dd = ir.brireto.cashbox.R.string.zenmetec_member_share_edit_dd;
        public static final int zenmetec_member_share_edit_dd_action = ir.brireto.cashbox.R.string.zenmetec_member_share_edit_dd_action;
        public static final int zenmetec_member_share_edit_p = ir.brireto.cashbox.R.string.zenmetec_member_share_edit_p;
        public static final int zenmetec_member_share_err1 = ir.brireto.cashbox.R.string.zenmetec_member_share_err1;
        public static final int zenmetec_member_share_err2 = ir.brireto.cashbox.R.string.zenmetec_member_share_err2;
        public static final int zenmetec_member_shares_changed = ir.brireto.cashbox.R.string.zenmetec_member_shares_changed;
        public static final int zenmetec_member_title = ir.brireto.cashbox.R.string.zenmetec_member_title;
        public static final int zenmetec_pending_action = ir.brireto.cashbox.R.string.zenmetec_pending_action;
        public static final int zenmetec_pending_message = ir.brireto.cashbox.R.string.zenmetec_pending_message;
        public static final int zenmetec_role_set_bnk_warn = ir.brireto.cashbox.R.string.zenmetec_role_set_bnk_warn;
        public static final int zenmetec_set_banker = ir.brireto.cashbox.R.string.zenmetec_set_banker;
        public static final int zenmetec_set_manager = ir.brireto.cashbox.R.string.zenmetec_set_manager;
        public static final int zenmetec_unset_manager = ir.brireto.cashbox.R.string.zenmetec_unset_manager;
    }

    public static final class style {

        private style() {
        }

        public static final int BottomSheetDialogTheme = ir.brireto.cashbox.R.style.BottomSheetDialogTheme;
    }
}
