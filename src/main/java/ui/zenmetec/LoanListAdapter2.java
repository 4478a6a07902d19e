/*
 * Lists loans by day slot: each position holds an ApiLoan or null, and a null slot is drawn as a
 * placeholder naming its day while a filled slot shows the cashout amount. Items come from the
 * list given to ObjectListAdapter and are read back through getItem. Both the placeholder and the
 * loan's action text call the listener with the row position, so the listener receives a position
 * index, not a loan. LoanViewHolder looks up the row's views once, when the layout is inflated.
 */
package ui.zenmetec;

import app.adapters.ObjectListAdapter;

import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;
import app.util.TextStyler;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.zenmetec.ApiLoan;

import java.util.ArrayList;

public class LoanListAdapter2 extends ObjectListAdapter {

    /**
     * Must be non-null: both branches of bindLoan call it on a tap without checking.
     */
    private OnLoanClickListener listener;

    public LoanListAdapter2(Context context, ArrayList items, OnLoanClickListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindLoan((LoanViewHolder) holder, position);
    }

    public void bindLoan(LoanViewHolder holder, int position) {
        ApiLoan loan = (ApiLoan) getItem(position);
        // Each branch sets the visibility of both layouts because holders are recycled, and a
        // holder last used for a loan would otherwise keep its loan layout visible over the
        // placeholder.
        if (loan == null) {
            holder.emptyLayout.setVisibility(View.VISIBLE);
            holder.loanLayout.setVisibility(View.GONE);
            // Day names are one-based, so position 0 asks PersianTextHelper for day 1 and position
            // 6 for day 7.
            holder.emptyText.setText(
                String.format(getContext().getString(ResourceIds2.dayLabelFormat), PersianTextHelper.dayName(getContext(), position + 1))
            );
            holder.emptyLayout.setOnClickListener((v) -> {
                listener.onLoanClick(position);
            });
        } else {
            holder.emptyLayout.setVisibility(View.GONE);
            holder.loanLayout.setVisibility(View.VISIBLE);
            // Requires a non-null cashout and amount; longValue drops any fractional part before
            // the number is formatted into the string resource.
            holder.amountText.setText(
                String.format(getContext().getString(ResourceIds2.loanAmountFormat), NumberFormatUtils.formatWithCommas(loan.getCashout().getAmount().longValue()))
            );
            holder.actionText.setOnClickListener((v) -> {
                listener.onLoanClick(position);
            });
        }
        // Runs for both the placeholder and the loan branch, so every bind animates the row.
        animateItemEntry(holder.itemView, position);
    }

    @Override
    public LoanViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutIds.loanItemLayout, parent, false);
        return new LoanViewHolder(view);
    }

    static class LoanViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout loanLayout;
        RelativeLayout emptyLayout;
        TextView emptyText;
        TextView amountText;
        TextView actionText;

        LoanViewHolder(View itemView) {
            super(itemView);
            loanLayout = itemView.findViewById(ResourceIds.loanLayoutId);
            emptyLayout = itemView.findViewById(ResourceIds.emptyLayoutId);
            emptyText = itemView.findViewById(ResourceIds.emptyTextId);
            amountText = itemView.findViewById(ResourceIds.amountTextId);
            actionText = itemView.findViewById(ResourceIds.actionTextId);
            // Set once when the holder is created, so the placeholder text keeps this fixed colour
            // across rebinds.
            TextStyler.getInstance().setTextColor(emptyText, Color.parseColor("#D4D4D4"));
        }
    }

    public interface OnLoanClickListener {
        void onLoanClick(int day);
    }
}
