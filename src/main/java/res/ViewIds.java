/*
 * Collects view ids from the generated R.id table under their resource names. An id says nothing
 * about which layout holds the view. Fields are fixed when the class loads and are sorted by name.
 */
package res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class ViewIds {

    /**
     * The constructor is private: the class only holds static ids.
     */
    private ViewIds() {
    }

    /**
     * The same R.id entry can appear in several layouts. findViewById returns null when no view in
     * the searched tree carries the id, so the layout in use decides whether each id finds a view.
     */
    public static final int call_icon = ir.brireto.cashbox.R.id.call_icon;
    public static final int cv = ir.brireto.cashbox.R.id.cv;
    public static final int detail_button = ir.brireto.cashbox.R.id.detail_button;
    public static final int iv_icon = ir.brireto.cashbox.R.id.iv_icon;
    public static final int memberAction = ir.brireto.cashbox.R.id.memberAction;
    public static final int memberAvatar = ir.brireto.cashbox.R.id.memberAvatar;
    public static final int memberBadge = ir.brireto.cashbox.R.id.memberBadge;
    public static final int memberBar = ir.brireto.cashbox.R.id.memberBar;
    public static final int memberLabel = ir.brireto.cashbox.R.id.memberLabel;
    public static final int memberName = ir.brireto.cashbox.R.id.memberName;
    public static final int memberValue = ir.brireto.cashbox.R.id.memberValue;
    public static final int progress_bar = ir.brireto.cashbox.R.id.progress_bar;
    public static final int rankingBar = ir.brireto.cashbox.R.id.rankingBar;
    public static final int rankingDetail = ir.brireto.cashbox.R.id.rankingDetail;
    public static final int rankingName = ir.brireto.cashbox.R.id.rankingName;
    public static final int rankingPosition = ir.brireto.cashbox.R.id.rankingPosition;
    public static final int rankingSubtitle = ir.brireto.cashbox.R.id.rankingSubtitle;
    public static final int rl_status = ir.brireto.cashbox.R.id.rl_status;
    public static final int role_layout = ir.brireto.cashbox.R.id.role_layout;
    public static final int rootLayout = ir.brireto.cashbox.R.id.rootLayout;
    public static final int status_text = ir.brireto.cashbox.R.id.status_text;
    public static final int tv_cycle = ir.brireto.cashbox.R.id.tv_cycle;
    public static final int tv_draw_date = ir.brireto.cashbox.R.id.tv_draw_date;
    public static final int tv_loan = ir.brireto.cashbox.R.id.tv_loan;
    public static final int tv_name = ir.brireto.cashbox.R.id.tv_name;
    public static final int tv_phone = ir.brireto.cashbox.R.id.tv_phone;
    public static final int tv_residue = ir.brireto.cashbox.R.id.tv_residue;
    public static final int tv_role = ir.brireto.cashbox.R.id.tv_role;
    public static final int tv_title = ir.brireto.cashbox.R.id.tv_title;
    /**
     * Once no resource declares an id any more, it drops out of R.id, and the line that reads it
     * stops compiling, which points straight to the stale field.
     */
    public static final int vote_button = ir.brireto.cashbox.R.id.vote_button;
}
