/*
 * Maps code-facing names onto layout resource ids. Many field names differ from the resource they
 * point to, so the right-hand side, not the field name, tells which layout file is inflated. For
 * example, cardPair resolves to item_statute, and userRow resolves to item_winner_member.
 */
package res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class LayoutIds {

    /**
     * Private constructor, so the class is only a namespace for constants.
     */
    private LayoutIds() {
    }

    /**
     * This field and the next both read activity_box_management, so they hold equal values. Code
     * comparing layout ids cannot distinguish them, and changing that one layout affects both
     * names.
     */
    public static final int activity_cashbox_management = ir.brireto.cashbox.R.layout.activity_box_management;
    public static final int activityZenmetecManagement = ir.brireto.cashbox.R.layout.activity_box_management;
    /**
     * Names from here to the end often describe a role rather than the file. When editing a
     * screen, open the layout named after "R.layout.", not one guessed from the field.
     */
    public static final int cardPair = ir.brireto.cashbox.R.layout.item_statute;
    public static final int cardText = ir.brireto.cashbox.R.layout.list_item_withdrawal_request;
    public static final int check_box_row = ir.brireto.cashbox.R.layout.list_item_general_group_pay;
    public static final int checkBoxItem = ir.brireto.cashbox.R.layout.item_auto_draw_member;
    public static final int confirmDialog = ir.brireto.cashbox.R.layout.dialog_submit_successful_loan;
    public static final int formLayout = ir.brireto.cashbox.R.layout.activity_subscription_package_pay;
    /**
     * Some fields, such as gridCard, keypad and item_guarantor, do match their resource names, but
     * the rest of the class does not follow that pattern.
     */
    public static final int gridCard = ir.brireto.cashbox.R.layout.grid_card;
    public static final int imageItem = ir.brireto.cashbox.R.layout.item_supported_bank;
    public static final int imageText = ir.brireto.cashbox.R.layout.item_loan_record;
    public static final int item_guarantor = ir.brireto.cashbox.R.layout.item_guarantor;
    public static final int item_payment_type = ir.brireto.cashbox.R.layout.item_payment_type;
    public static final int item_score_row = ir.brireto.cashbox.R.layout.item_score_row;
    public static final int itemCard = ir.brireto.cashbox.R.layout.menu_cashbox_detail_options;
    public static final int keypad = ir.brireto.cashbox.R.layout.keypad;
    public static final int listItem = ir.brireto.cashbox.R.layout.item_account_picker;
    public static final int listItemCard = ir.brireto.cashbox.R.layout.item_zenmetec;
    public static final int listItemInfo = ir.brireto.cashbox.R.layout.item_mp_announce_receiver;
    public static final int loadingList = ir.brireto.cashbox.R.layout.list_item_my_guarantee;
    public static final int notificationSettings = ir.brireto.cashbox.R.layout.activity_notification_settings;
    public static final int sheet_guarantor_nudge = ir.brireto.cashbox.R.layout.sheet_guarantor_nudge;
    public static final int spinner_item = ir.brireto.cashbox.R.layout.spinner_item;
    public static final int topicRow = ir.brireto.cashbox.R.layout.topic_row;
    public static final int userRow = ir.brireto.cashbox.R.layout.item_winner_member;
    public static final int view_page_header = ir.brireto.cashbox.R.layout.view_page_header;
    public static final int view_payout_account_form = ir.brireto.cashbox.R.layout.view_payout_account_form;
}
