/*
 * Renders a read-only list of past winners, one row per Winner, showing the name, draw date, cycle
 * label and loan amount. bindItem forwards to bindWinner, which fills the four text views cached
 * in WinnerViewHolder. The date uses Locale.US so its digits stay ASCII whatever the device
 * locale; the month and day are zero-padded to two digits and the year to four.
 */
package app.norderia;

import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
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
import java.util.Locale;

public class WinnerListAdapter2 extends ObjectListAdapter{

    public WinnerListAdapter2(Context context, ArrayList<Winner> winners) {
        super(context, winners);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        bindWinner((WinnerViewHolder)viewHolder, position);
    }

    public void bindWinner(WinnerViewHolder holder, int position){
        Winner winner = (Winner)getItem(position);
        holder.nameText.setText(winner.getName(getContext()));
        // The stored draw date is already Jalali (year-month-day), shown as year/month/day.
        holder.dateText.setText(String.format(Locale.US, "%04d/%02d/%02d", winner.getDrawDateYear(), winner.getDrawDateMonth(), winner.getDrawDateDay()));
        // The cycle index is passed to dayName unchanged, while the manual-draw slots add one to a
        // zero-based position.
        holder.rankText.setText(String.format(getContext().getString(ResourceIds2.cycleFormat),
                PersianTextHelper.dayName(getContext(), winner.getCycleIndex())));
        // The loan amount goes through formatWithCommas before it is placed in the loan-amount
        // format string.
        holder.amountText.setText(String.format(getContext().getString(ResourceIds2.loanAmountFormat),
                NumberFormatUtils.formatWithCommas(winner.getLoanAmount())));
        animateItemEntry(holder.itemView, position);
    }

    @Override
    public WinnerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(LayoutIds.winnerItem, viewGroup, false);
        return new WinnerViewHolder(view);
    }

    /**
     * A static holder that looks up its four text views once at creation, so bindWinner does no
     * findViewById call on each bind.
     */
    static class WinnerViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, rankText, dateText;
        TextView amountText;

        WinnerViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(ResourceIds.nameText);
            rankText = itemView.findViewById(ResourceIds.detailText);
            dateText = itemView.findViewById(ResourceIds.dateText);
            amountText = itemView.findViewById(ResourceIds.amountText);
        }
    }


}
