/*
 * Gives view and other id resources the names that code in package res uses. Each field reads the
 * generated id of exactly the same name, so the two classes are interchangeable wherever an id int
 * is expected. The class holds no state beyond these values.
 */
package res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class Ids {

    /**
     * Private so that no instance exists. Members are only reached statically.
     */
    private Ids() {
    }

    /**
     * Left and right names match for every field in this class. A search by either name finds the
     * other, unlike in the layout holders, where names differ.
     */
    public static final int back_background = ir.brireto.cashbox.R.id.back_background;
    public static final int button_back = ir.brireto.cashbox.R.id.button_back;
    public static final int button_settings = ir.brireto.cashbox.R.id.button_settings;
    public static final int button_settings_background = ir.brireto.cashbox.R.id.button_settings_background;
    public static final int card_package_text = ir.brireto.cashbox.R.id.card_package_text;
    public static final int cashbox_winners = ir.brireto.cashbox.R.id.cashbox_winners;
    public static final int cv_trust_state = ir.brireto.cashbox.R.id.cv_trust_state;
    public static final int emptyStatusLabel = ir.brireto.cashbox.R.id.emptyStatusLabel;
    public static final int factTitle = ir.brireto.cashbox.R.id.factTitle;
    public static final int factValue = ir.brireto.cashbox.R.id.factValue;
    public static final int fragment_poolmember_container = ir.brireto.cashbox.R.id.fragment_poolmember_container;
    public static final int fragment_poolmember_list = ir.brireto.cashbox.R.id.fragment_poolmember_list;
    public static final int hiddenLoansMessage = ir.brireto.cashbox.R.id.hiddenLoansMessage;
    public static final int loansRecyclerView = ir.brireto.cashbox.R.id.loansRecyclerView;
    public static final int text_members_empty = ir.brireto.cashbox.R.id.text_members_empty;
    public static final int text_package = ir.brireto.cashbox.R.id.text_package;
    public static final int text_value = ir.brireto.cashbox.R.id.text_value;
    /**
     * An id resource is not necessarily a view. Whatever this name refers to in the resources, the
     * field only carries its int value.
     */
    public static final int to_addMpShareValueAndInterval = ir.brireto.cashbox.R.id.to_addMpShareValueAndInterval;
    public static final int tool_bar_title_text = ir.brireto.cashbox.R.id.tool_bar_title_text;
    public static final int trust_state_text = ir.brireto.cashbox.R.id.trust_state_text;
    /**
     * Adding an id here needs the resource to exist first; otherwise the reference to the
     * generated field does not compile.
     */
    public static final int value_layout = ir.brireto.cashbox.R.id.value_layout;
}
