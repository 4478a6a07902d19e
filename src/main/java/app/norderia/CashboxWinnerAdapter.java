/*
 * Shows every draw slot of one cashbox, each either filled by a winner or empty. The row count is
 * the period's cycleIndex times numberOfLoans, read again from ModelManager on each call.
 * Positions past the cashbox's winner list get a placeholder Winner with membershipId -1, so they
 * render as empty. A long press on a filled row and a click on an empty row both pass the position
 * to DraftWinnerListView.
 */
package app.norderia;

import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.util.PersianDateUtils2;
import app.util.PersianTextHelper;
import app.util.TextStyler;

import app.adapters.PaginatedAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.cashbox.DraftWinnerListView;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.Winner;

import app.network2.ModelManager;

public class CashboxWinnerAdapter extends PaginatedAdapter {
    private final int cashboxId;
    private final DraftWinnerListView winnerListView;


    public CashboxWinnerAdapter(Context context, int cashboxId, DraftWinnerListView customListView) {
        super(context);
        this.cashboxId = cashboxId;
        this.winnerListView = customListView;
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindWinner((WinnerViewHolder) holder, position);
    }

    public void bindWinner(WinnerViewHolder holder, int position) {
        Cashbox cashbox = ModelManager.getInstance().getCashboxById(cashboxId);
        Winner winner;
        // Example: 3 winners in the list and 6 rows give placeholders for positions 3 to 5.
        if (position >= cashbox.getWinnerList().size()) {
            winner = new Winner(cashbox);
            winner.setMembershipId(-1);
        } else {
            winner = cashbox.getWinnerList().get(position);
        }

        // A row is filled only when both id and membershipId differ from -1; a placeholder always
        // fails on membershipId, and a listed winner whose id is -1 is also shown as empty.
        if (winner.getId() != -1 && winner.getMembershipId() != -1) {
            holder.emptyLayout.setVisibility(View.GONE);
            holder.winnerLayout.setVisibility(View.VISIBLE);

            holder.nameView.setText(winner.getName(getContext()));
            // An empty draw date shows blank text instead of being converted to a Jalali date.
            if(!winner.getDrawDate().equals("")) {
                holder.dateView.setText(PersianDateUtils2.toJalaliString(winner.getDrawDate()));
            } else {
                holder.dateView.setText("");
            }
            int cycleIndex = winner.getCycleIndex();
            // A cycle index of 0 is treated as unset and replaced by the 1-based position, so
            // position 2 shows cycle 3.
            if (cycleIndex == 0) {
                cycleIndex = position + 1;
            }
            holder.cycleView.setText(String.format(getContext().getString(ResourceIds2.winnerCycleFormat), PersianTextHelper.dayName(getContext(), cycleIndex)));
            holder.phoneView.setText(PersianTextHelper.toLocalPhone(winner.getDraftPhoneNumber()));

            holder.winnerLayout.setOnLongClickListener(view -> {
                winnerListView.confirmReleaseWinner(position);
                // Returning false reports the long click as not consumed.
                return false;
            });

        } else {
            holder.emptyLayout.setVisibility(View.VISIBLE);
            holder.winnerLayout.setVisibility(View.GONE);
            // Empty rows are always numbered from position + 1, never from a cycle index.
            holder.emptyText.setText(String.format(getContext().getString(ResourceIds2.emptyCycleFormat), PersianTextHelper.dayName(getContext(), position + 1)));
            holder.emptyLayout.setOnClickListener(view -> {
                winnerListView.openLoanDetail(position);
            });
        }

        animateItemEntry(holder.itemView, position);
    }

    @NonNull
    @Override
    public WinnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Create the layout
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.winnerRow, parent, false);
        return new WinnerViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Example: cycleIndex 2 and 5 loans give 10 rows; this count, not the winner list size,
        // decides how many placeholders appear.
        return (ModelManager.getInstance().getCashboxById(cashboxId).getPeriod().getCycleIndex() * ModelManager.getInstance().getCashboxById(cashboxId).getPeriod().getNumberOfLoans());
    }

    /**
     * Simple holder
     */
    static class WinnerViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, cycleView, dateView, phoneView, emptyText;
        RelativeLayout winnerLayout, emptyLayout;

        WinnerViewHolder(View itemView) {
            super(itemView);
            winnerLayout = itemView.findViewById(ResourceIds.winnerLayout);
            nameView = itemView.findViewById(ResourceIds.winnerName);
            cycleView = itemView.findViewById(ResourceIds.winnerCycle);
            dateView = itemView.findViewById(ResourceIds.winnerDate);
            phoneView = itemView.findViewById(ResourceIds.winnerPhone);
            emptyLayout = itemView.findViewById(ResourceIds.emptyLayout);
            emptyText = itemView.findViewById(ResourceIds.emptyText);
            // The gray color for the empty text is applied once, when the holder is created.
            TextStyler.getInstance().setTextColor(emptyText, Color.parseColor("#D4D4D4"));
        }
    }
}
