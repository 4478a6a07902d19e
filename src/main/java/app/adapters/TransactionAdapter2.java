/*
 * Binds ApiTransaction items from the list held by ObjectListAdapter into transaction rows, with
 * onBindViewHolder going straight to bindTransaction. Each row shows the amount with thousands
 * separators and a unit, and a Jalali date rebuilt from its parts. The name and description depend
 * on the attached data: zenmetec data, cycle data from a cashbox, or neither. Within the zenmetec
 * case they also depend on the source and destination codes and the cashout-loan flag.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.util.NumberFormatUtils;
import app.util.PersianDateUtils2;
import app.util.PersianTextHelper;

import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

import java.util.ArrayList;

public class TransactionAdapter2 extends ObjectListAdapter {

    public TransactionAdapter2(Context context, ArrayList transactions) {
        super(context, transactions);
        setAnimateEnabled(false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTransaction((TransactionAdapter2.TransactionHolder) holder, position);
    }

    public void bindTransaction(TransactionHolder holder, int position) {
        ApiTransaction transaction = (ApiTransaction) getItem(position);
        String formattedAmount = NumberFormatUtils.formatWithCommas(transaction.getAmount());
        // The unit text is appended straight after the comma-formatted amount.
        holder.amountView.setText(formattedAmount + getContext().getString(ResourceIds2.amount_unit));

        String date = PersianDateUtils2.toJalaliString(transaction.getStateTime());

        // The Jalali string has to split into at least three slash-separated numeric parts. They
        // are parsed and passed to formatDate in split order, and a part that is not a number
        // makes parseInt throw.
        String[] splitData = date.split("/");

        holder.dateView.setText(String.format(getContext().getString(ResourceIds2.transaction_date_format), PersianTextHelper.formatDate(getContext(), Integer.parseInt(splitData[0]), Integer.parseInt(splitData[1]), Integer.parseInt(splitData[2]))));


        if(transaction.getZenmetecData() != null || transaction.getCycleData() != null ) { // if transaction belongs to an entity of zenmetec type or cashbox
            // isTransactionZenmetec picks the branch, so the matching data object must be
            // non-null: zenmetec data here and cycle data in the else.
            if(transaction.isTransactionZenmetec()){ // check wither transaction belongs to an entity of zenmetec type or not
                holder.nameView.setText(String.format(getContext().getString(ResourceIds2.transaction_box_name_format), transaction.getZenmetecData().getZenmetecName()));
                // The transfer text takes priority over the cashout-loan check.
                if ("hbb".equals(transaction.getSource()) && "bba".equals(transaction.getDestination())) {
                    holder.descriptionView.setText(ResourceIds2.transaction_transfer_description);
                } else if (transaction.getZenmetecData().isCashoutLoan()) {
                    holder.descriptionView.setText(getContext().getString(ResourceIds2.transaction_cashout_loan_description));
                } else {
                    holder.descriptionView.setText(getContext().getString(ResourceIds2.transaction_zenmetec_description));
                }
            }
            else {
                // The cashbox description format is filled with an empty string.
                holder.descriptionView.setText(String.format(getContext().getString(ResourceIds2.transaction_cashbox_description_format), ""));
                holder.nameView.setText(String.format(getContext().getString(ResourceIds2.transaction_box_name_format), transaction.getCycleData().getCashboxName()));
            }
        }
        else { // in case transaction does not belong to an entity of zenmetec type or cashbox
            // These setText calls take resource ids, so the TextView resolves the text itself.
            holder.nameView.setText(ResourceIds2.transaction_other_title);
            holder.descriptionView.setText(ResourceIds2.transaction_other_description);
        }

        // Animate
        animateItemEntry(holder.itemView, position);
    }


    @Override
    public TransactionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rootView = inflater.inflate(LayoutIds.item_transaction, parent, false);
        return new TransactionHolder(rootView);
    }

    static class TransactionHolder extends RecyclerView.ViewHolder {
        TextView nameView, amountView, descriptionView, dateView;

        TransactionHolder(View itemView) {
            super(itemView);
            descriptionView = (TextView) itemView.findViewById(ResourceIds.transaction_description);
            amountView = (TextView) itemView.findViewById(ResourceIds.transaction_amount);
            nameView = (TextView) itemView.findViewById(ResourceIds.transaction_name);
            dateView = (TextView) itemView.findViewById(ResourceIds.transaction_date);
        }
    }
}
