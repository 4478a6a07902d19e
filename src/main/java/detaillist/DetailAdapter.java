/*
 * Feeds a RecyclerView with a header row at position 0 and one row per item after it, so position
 * p shows items[p - 1]. The header finds the action buttons and fills the user's status line. It
 * hides the manager-only buttons unless the user's membership has the owner or manager role, and
 * wires each button to an AptboxNavigator screen for the same aptbox id. Item rows show a title
 * and a comma-formatted amount, and an unpaid cost opens its payment. The header's action views
 * stay in fields after each bind, where the getters expose them.
 */
package detaillist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import aptboxitems.AptboxItem;

import app.util.NumberFormatUtils;

import fk.AptboxNavigator;

import ir.brireto.cashbox.R;

import java.util.List;

import userstatus.UserStatusViews;

import xi.AppSession;

import zj.Aptbox;
import zj.Aptship;

/**
 * The top of a building fund's detail screen: the actions (pay my share, new cost, bill, cash-in,
 * cashout, settings), the user's own unit, then the unit's items; a cost share still to pay opens
 * its payment.
 */
public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view type depends on position alone: 0 is the header, and every other position is an
     * item.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final Activity activity;
    private final int aptboxId;
    private final Aptbox aptbox;
    private final List<AptboxItem> items;
    /**
     * These four fields are set by bindHeader, so they stay null until the header row is first
     * bound and are replaced whenever it is bound again.
     */
    private View newCostView, cashoutView, activationView, activePayView;

    /**
     * items: the rows to show, or null for the items the session's aptbox holds.
     */
    public DetailAdapter(Activity activity, int aptboxId, List<AptboxItem> items) {
        this.activity = activity;
        this.aptboxId = aptboxId;
        this.aptbox = AppSession.getInstance().getAptbox(aptboxId);
        // The aptbox is looked up in the session once, here; when items is null its item list is
        // used instead.
        this.items = items != null ? items : aptbox.getItems();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One header row plus the items: with 3 items the count is 4, and positions 1 to 3 show
        // items 0 to 2.
        return 1 + items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER)
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_aptbox_detail_header, parent, false)) {
            };
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_aptbox_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is shifted by one to skip the header when indexing items.
        if (position == 0)
            bindHeader(holder.itemView);
        else
            bindItem(holder.itemView, items.get(position - 1));
    }

    private void bindHeader(View view) {
        activePayView = view.findViewById(R.id.btn_aptbox_pay);
        newCostView = view.findViewById(R.id.btn_aptbox_new_cost);
        cashoutView = view.findViewById(R.id.btn_aptbox_cashout);
        activationView = view.findViewById(R.id.btn_aptbox_activation);
        Button billButton = view.findViewById(R.id.btn_aptbox_add_bill);
        Button cashinButton = view.findViewById(R.id.btn_aptbox_cashin);
        TextView statusText = view.findViewById(R.id.tv_aptbox_user_status);
        UserStatusViews.setStatusView(statusText);

        Aptship mine = aptbox.getMyMembership();
        // Without a membership the status text is left as setStatusView or the layout set it.
        if (mine != null)
            statusText.setText(activity.getString(R.string.aptbox_user_status, mine.getName(),
                    NumberFormatUtils.formatWithCommas(mine.getRemainingAmount())));

        // A missing membership counts as not a manager, so the five manager-only views become
        // GONE; the pay button is not touched here and keeps its layout visibility.
        boolean manager = mine != null && mine.isRoleOwnerOrManager();
        int managerOnly = manager ? View.VISIBLE : View.GONE;
        newCostView.setVisibility(managerOnly);
        cashoutView.setVisibility(managerOnly);
        activationView.setVisibility(managerOnly);
        billButton.setVisibility(managerOnly);
        cashinButton.setVisibility(managerOnly);

        // Listeners are set on every bind, so a recycled header drops the handlers from its
        // earlier bind.
        activePayView.setOnClickListener(v -> AptboxNavigator.openPay(activity, aptboxId));
        newCostView.setOnClickListener(v -> AptboxNavigator.openAddCost(activity, aptboxId));
        cashoutView.setOnClickListener(v -> AptboxNavigator.openAddCashout(activity, aptboxId));
        activationView.setOnClickListener(v -> AptboxNavigator.openEditAptbox(activity, aptboxId));
        billButton.setOnClickListener(v -> AptboxNavigator.openAddBill(activity, aptboxId));
        cashinButton.setOnClickListener(v -> AptboxNavigator.openAddCashin(activity, aptboxId));
    }

    private void bindItem(View view, AptboxItem item) {
        ((TextView) view.findViewById(R.id.tv_row_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.tv_row_value)).setText(NumberFormatUtils.formatWithCommas(item.getAmount()));
        // Only an unpaid item with a cost id above 0 opens payment. A paid item or a cost id of 0
        // or less clears the listener, so a recycled row does not keep another item's click.
        if (!item.isPaid() && item.getCostId() > 0)
            view.setOnClickListener(v -> AptboxNavigator.openCostPay(activity, aptboxId, item.getCostId(), item.getAptshipId()));
        else
            view.setOnClickListener(null);
    }

    /**
     * This getter and the three after it return null before the header is bound.
     */
    public View getNewCostView() {
        return newCostView;
    }

    public View getCashoutView() {
        return cashoutView;
    }

    public View getActivationView() {
        return activationView;
    }

    public View getActivePayView() {
        return activePayView;
    }
}
