/*
 * Shows each unit that shares a cost, with the amount of its share, found by matching the unit's
 * id among the cost's items. The units are handed whole to the constructor, and their count is the
 * row count. When payable is set, a row that has a share opens, through AptboxNavigator, the
 * payment for that aptbox, cost and unit.
 */
package yh;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PaginatedAdapter;
import app.util.NumberFormatUtils;

import fk.AptboxNavigator;

import ir.brireto.cashbox.R;

import java.util.ArrayList;

import zj.Aptbox;
import zj.AptboxCost;
import zj.AptshipItem;
import zj.Aptship;

/**
 * The units that share a cost, each with its share. Where payable, a tap opens the payment of
 * that unit's share.
 */
public class CostAptshipsAdapter extends PaginatedAdapter {

    private final Activity activity;
    private final Aptbox aptbox;
    private final AptboxCost cost;
    private final ArrayList<Aptship> aptships;
    private final boolean payable;

    public CostAptshipsAdapter(Activity activity, Aptbox aptbox, AptboxCost cost, ArrayList<Aptship> aptships, boolean payable) {
        super(activity);
        this.activity = activity;
        this.aptbox = aptbox;
        this.cost = cost;
        this.aptships = aptships;
        this.payable = payable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_aptbox_row, parent, false)) {
        };
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        Aptship aptship = aptships.get(position);
        // Null when the cost holds no item for this unit. The row still shows, with 0 as its
        // value, as it also does when the share has no amount.
        AptshipItem share = cost.findItem(aptship.getId());
        ((TextView) holder.itemView.findViewById(R.id.tv_row_title)).setText(aptship.getName());
        ((TextView) holder.itemView.findViewById(R.id.tv_row_value)).setText(
                NumberFormatUtils.formatWithCommas(share == null || share.getAmount() == null ? 0 : share.getAmount()));
        animateItemEntry(holder.itemView, position);
        // In the other case the listener is cleared, because a recycled row would otherwise keep a
        // click bound to the unit it showed before.
        if (payable && share != null)
            holder.itemView.setOnClickListener(v -> AptboxNavigator.openCostPay(activity, aptbox.getId(), cost.getId(), aptship.getId()));
        else
            holder.itemView.setOnClickListener(null);
    }

    @Override
    public int getItemCount() {
        return aptships.size();
    }
}
