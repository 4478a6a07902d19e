/*
 * Names layout resource ids for code in package res. Fields either copy the resource name in
 * another case style or give a different name altogether. The int value always comes from the
 * generated class.
 */
package res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class Layouts {

    /**
     * Empty and private, so the class cannot be instantiated.
     */
    private Layouts() {
    }

    public static final int activity_group_pay = ir.brireto.cashbox.R.layout.activity_group_pay;
    public static final int activityStartProfile = ir.brireto.cashbox.R.layout.activity_start_profile;
    public static final int activitySuccessOfBoxes = ir.brireto.cashbox.R.layout.activity_success_of_boxes;
    public static final int activitySupportChat = ir.brireto.cashbox.R.layout.activity_support_chat;
    /**
     * base_form and long_form (below) alias layouts named after fragments. Follow the right-hand
     * side to find the file they inflate.
     */
    public static final int base_form = ir.brireto.cashbox.R.layout.fragment_add_mp_owner_records_fragment;
    public static final int factRow = ir.brireto.cashbox.R.layout.fact_row;
    public static final int fragment_winner_list = ir.brireto.cashbox.R.layout.fragment_winner_list;
    public static final int fragment_zenmetec_members = ir.brireto.cashbox.R.layout.fragment_zenmetec_members;
    public static final int long_form = ir.brireto.cashbox.R.layout.fragment_add_mp_share_value_and_interval;
    public static final int toolbar_zenmetec_detail = ir.brireto.cashbox.R.layout.toolbar_zenmetec_detail;
    /**
     * The field is camelCase while the resource is snake_case, but both name the same layout.
     */
    public static final int zenmetecLoanListView = ir.brireto.cashbox.R.layout.zenmetec_loan_list_view;
}
