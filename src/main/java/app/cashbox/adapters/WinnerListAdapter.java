/*
 * Shows each Winner as a row with the name, the draw date, the cycle day name and the loan amount,
 * and animates each row as it is bound. The list passes straight to ObjectListAdapter. bindItem
 * casts to WinnerViewHolder, the only type onCreateViewHolder creates, and delegates to
 * bindWinner, which fills the four text views and starts the entry animation.
 */
package app.cashbox.adapters;

import app.res.LayoutIds;
import res.StringIds;
import res.ViewIds;

import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;

import app.adapters.ObjectListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.cashbox.Winner;

import java.util.ArrayList;

public class WinnerListAdapter extends ObjectListAdapter<Winner> {

    public WinnerListAdapter(Context context, ArrayList<Winner> objectList) {
        super(context, objectList);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindWinner((WinnerViewHolder) holder, position);
    }

    public void bindWinner(WinnerViewHolder holder, int position) {
        Winner winner = getItem(position);
        holder.nameText.setText(winner.getName(getContext()));
        // The date is built from separate year, month and day fields through PersianTextHelper.
        holder.drawDateText.setText(PersianTextHelper.formatDate(getContext(), winner.getDrawDateYear(), winner.getDrawDateMonth(), winner.getDrawDateDay()));
        // The cycle index is turned into a day name, which fills the placeholder of the cycle
        // format string.
        holder.cycleText.setText(String.format(getContext().getString(StringIds.winner_cycle_format), PersianTextHelper.dayName(getContext(), winner.getCycleIndex())));
        // The loan amount is formatted by NumberFormatUtils before being inserted into the loan
        // format string.
        holder.loanText.setText(String.format(getContext().getString(StringIds.winner_loan_format), NumberFormatUtils.formatWithCommas(winner.getLoanAmount())));

        // The animation runs on every bind, including rebinds of recycled rows, and receives the
        // position.
        animateItemEntry(holder.itemView, position);
    }

    @Override
    public WinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.vh_winner, parent, false);
        return new WinnerViewHolder(view);
    }


    /**
     * Holds the four text views looked up once per inflated row.
     */
    static class WinnerViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, drawDateText, cycleText, loanText;

        WinnerViewHolder(View view) {
            super(view);
            nameText = view.findViewById(ViewIds.tv_name);
            cycleText = view.findViewById(ViewIds.tv_cycle);
            drawDateText = view.findViewById(ViewIds.tv_draw_date);
            loanText = view.findViewById(ViewIds.tv_loan);
        }
    }
}
