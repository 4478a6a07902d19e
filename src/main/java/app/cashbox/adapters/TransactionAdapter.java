/*
 * Shows cashbox transactions with amount, date, time and cycle, plus the payer for cash-ins or the
 * receiver otherwise. Tapping a row opens a RichMessageDialog built from the same fields. A status
 * badge marks in-progress, successful cash-out and non-transactional cash-in entries. Items come
 * from the list given to ObjectListAdapter and are cast to CashboxTransaction when bound.
 */
package app.cashbox.adapters;

import app.res.R;

import app.util.NumberFormatUtils;
import app.util.TextStyler;
import app.util.PersianTextHelper;

import app.adapters.ObjectListAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.CashboxTransaction;

import java.util.ArrayList;

import app.dialog.RichMessageDialog;

public class TransactionAdapter extends ObjectListAdapter {

    public TransactionAdapter(Context context, ArrayList list) {
        super(context, list);
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cashbox_transaction, parent, false);
        return new TransactionViewHolder(v);
    }

    /**
     * Checks run in order and the first match wins. An in-progress transaction gets the gold badge
     * even if it is also a cash-out or cash-in. Successful cash-outs are green, worded by
     * isTransactional as wallet or bank. Non-transactional cash-ins are blue, and anything else
     * hides the badge.
     */
    private void bindStatus(TransactionViewHolder vh, CashboxTransaction transaction) {

        if (transaction.isInProgress()) {
            vh.statusBadge.setVisibility(View.VISIBLE);
            vh.statusText.setText(R.string.trs_stateInProgress);
            vh.statusBadge.setBackgroundResource(R.drawable.rounded_3dp_gold);
            TextStyler.getInstance().setTextColor(vh.statusText, Color.BLACK);
        } else if (transaction.isCashout() && transaction.isSuccess()) {
            vh.statusBadge.setVisibility(View.VISIBLE);
            if (transaction.isTransactional()) {
                vh.statusText.setText(R.string.trs_cashoutToWallet);
            } else {
                vh.statusText.setText(R.string.trs_cashoutToBank);
            }
            vh.statusBadge.setBackgroundResource(R.drawable.rounded_3dp_green);
            TextStyler.getInstance().setTextColor(vh.statusText, Color.WHITE);
        } else if (transaction.isCashin() && !transaction.isTransactional()) {
            vh.statusBadge.setVisibility(View.VISIBLE);
            vh.statusText.setText(R.string.trs_transferredFromBank);
            vh.statusBadge.setBackgroundResource(R.drawable.rounded_3dp_blue);
            TextStyler.getInstance().setTextColor(vh.statusText, Color.WHITE);
        } else {
            vh.statusBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder vh, int position) {
        bindTransaction((TransactionViewHolder) vh, position);
    }

    public void bindTransaction(TransactionViewHolder vh, int position) {
        CashboxTransaction transaction = (CashboxTransaction) getItem(position);

        // The amount text is the comma-formatted amount with the rial string appended directly,
        // with no separator added here.
        String amountString = String.format("%s", NumberFormatUtils.formatWithCommas(transaction.getAmount()));
        vh.amountText.setText(amountString + getContext().getString(R.string.comman_rial));

        vh.dateText.setText(PersianTextHelper.formatDate(getContext(), transaction.getDateYear(),
            transaction.getDateMonth(), transaction.getDateDay()));

        // The row's cycle label goes through dayName, while both dialogs below print the raw cycle
        // index.
        vh.cycleText.setText(String.format(getContext().getString(R.string.cycle_s), PersianTextHelper.dayName(getContext(), transaction.getCycleIndex())));

        vh.timeText.setText(transaction.getTime());

        // Cash-ins show only the payer; every other transaction hides the payer and shows the from
        // label with the receiver. Both branches set all three visibilities, so a recycled row
        // never keeps the other layout.
        if (transaction.isCashin()) {

            vh.fromLabel.setVisibility(View.GONE);
            vh.receiverText.setVisibility(View.GONE);

            vh.payerText.setVisibility(View.VISIBLE);
            vh.payerText.setText(transaction.getPayerName());
            // The message is built on tap from the captured transaction; the dialog is shown first
            // and its message set afterwards.
            vh.row.setOnClickListener(view -> {
                RichMessageDialog dialog = new RichMessageDialog(getContext());
                dialog.show();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(String.format(getContext().getString(R.string.dlc_cashin),
                    NumberFormatUtils.formatWithCommas(transaction.getAmount()))).append("\n");

                builder.append(String.format(getContext().getString(R.string.dlc_from),
                    transaction.getPayerName())).append("\n");

                // The receiver line is skipped when the receiver name is the literal string "null"
                // or equals the payer name. A null receiver name throws here.
                if (!transaction.getReceiverName().equals("null") && !transaction.getReceiverName().equals(transaction.getPayerName()))
                    builder.append(String.format(getContext().getString(R.string.dlc_to),
                        transaction.getReceiverName())).append("\n");

                builder.append(String.format(getContext().getString(R.string.dlc_cycle),
                    transaction.getCycleIndex()));
                dialog.setSpannableMessage(builder);
            });
        } else {

            vh.fromLabel.setVisibility(View.VISIBLE);
            vh.receiverText.setVisibility(View.VISIBLE);
            vh.payerText.setVisibility(View.GONE);

            vh.fromLabel.setText(getContext().getString(R.string.trs_from));
            vh.receiverText.setText(transaction.getReceiverName());
            // The cash-out dialog lists amount, receiver and cycle, with no payer line.
            vh.row.setOnClickListener(view -> {
                RichMessageDialog dialog = new RichMessageDialog(getContext());
                dialog.show();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(String.format(getContext().getString(R.string.dlc_cashout),
                    NumberFormatUtils.formatWithCommas(transaction.getAmount()))).append("\n");

                builder.append(String.format(getContext().getString(R.string.dlc_cashoutTo),
                    transaction.getReceiverName())).append("\n");

                builder.append(String.format(getContext().getString(R.string.dlc_cashoutCycle),
                    transaction.getCycleIndex()));
                dialog.setSpannableMessage(builder);
            });
        }

        bindStatus(vh, transaction);

        animateItemEntry(vh.itemView, position);
    }

    static class TransactionViewHolder extends RecyclerView.ViewHolder {

        LinearLayout row;
        TextView amountText;
        TextView dateText;
        TextView timeText;
        TextView cycleText;
        TextView payerText;
        TextView fromLabel;
        TextView receiverText;
        TextView statusText;
        RelativeLayout statusBadge;

        TransactionViewHolder(View rootView) {
            super(rootView);
            row = rootView.findViewById(R.id.contentRow);
            amountText = rootView.findViewById(R.id.amountText);
            dateText = rootView.findViewById(R.id.dateText);
            timeText = rootView.findViewById(R.id.timeText);
            cycleText = rootView.findViewById(R.id.cycleText);
            payerText = rootView.findViewById(R.id.payerText);
            fromLabel = rootView.findViewById(R.id.fromLabel);
            receiverText = rootView.findViewById(R.id.receiverText);
            statusText = rootView.findViewById(R.id.statusBadgeText);
            statusBadge = rootView.findViewById(R.id.statusBadge);
            // Fonts and colors are set once per holder here rather than on each bind.
            TextStyler.getInstance().setTextStyle(amountText, Color.BLACK, Typeface.BOLD);
            TextStyler.getInstance().setTextStyle(payerText, Color.BLACK, Typeface.BOLD);
            TextStyler.getInstance().setTextStyle(receiverText, Color.BLACK, Typeface.BOLD);
        }
    }

}
