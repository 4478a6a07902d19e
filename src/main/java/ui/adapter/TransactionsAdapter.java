/*
 * Lists a member's transactions as rows. Each row has a kind label, a cancelled marker, a
 * Persian-formatted date, a signed amount colored by direction, and a divider between rows.
 * setTransactions copies the given list into the adapter's own list, bind fills each holder from
 * it, and every row tap goes to a single listener that receives no arguments. getKindLabelRes and
 * buildAmountText are public static, so code outside the adapter can reuse the same label and
 * amount formatting.
 */
package ui.adapter;

import app.res.R;

import app.util.NumberFormatUtils;
import app.util.PersianDateUtils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.zenmetec.dashboard.MemberRecord;

import java.util.ArrayList;
import java.util.List;

public class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.TransactionHolder> {

    private final List<MemberRecord.Transaction> items = new ArrayList<>();
    private final Context context;
    /**
     * May be null; it is read each time a row is tapped, so a listener set later still receives
     * taps on rows that are already bound.
     */
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick();
    }

    public TransactionsAdapter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * A null argument clears the list. The list is copied, so later changes to the caller's list
     * do not affect it.
     */
    public void setTransactions(List<MemberRecord.Transaction> transactions) {
        items.clear();
        if (transactions != null) {
            items.addAll(transactions);
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public TransactionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context instead of the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.item_transaction, parent, false);
        return new TransactionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionHolder holder, int position) {
        bind(holder, position);
    }

    /**
     * Fills every view each time, including the visibility of the cancelled marker and the
     * divider, so recycled holders never show stale state.
     */
    public void bind(TransactionHolder holder, int position) {
        MemberRecord.Transaction item = items.get(position);
        holder.kindText.setText(getKindLabelRes(item));
        holder.cancelledView.setVisibility(item.isCancelled() ? View.VISIBLE : View.GONE);
        holder.dateText.setText(formatDate(item.getDate()));
        holder.amountText.setText(buildAmountText(context, item));
        // Incoming amounts use the green color and outgoing amounts use the tomato color.
        holder.amountText.setTextColor(ContextCompat.getColor(context,
                item.isIncoming() ? R.color.Up_green0 : R.color.tomato));
        // Only the last row hides its divider. In a list of 3, positions 0 and 1 show it and
        // position 2 does not.
        holder.divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        holder.rowView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick();
            }
        });
    }

    @StringRes
    public static int getKindLabelRes(MemberRecord.Transaction item) {
        String kind = item.getKind();
        if (kind == null) {
            return R.string.dashboard_record_cancel_label;
        }
        switch (kind) {
            case "ctc":
                return R.string.dashboard_record_infusion;
            case "ctl":
                return R.string.dashboard_record_loan_given;
            case "cnr":
                return R.string.dashboard_record_repayment;
            case "cnp":
            case "cnpr":
                return R.string.dashboard_record_deposit;
            case "cnhe":
            case "cnhc":
                return R.string.dashboard_record_consumer_spending;
            case "cnc":
                return R.string.dashboard_record_block;
            default:
                return R.string.dashboard_record_cancel_label;
        }
    }

    /**
     * Returns the full Persian date when the value parses as a slash date. Otherwise it returns
     * the raw string unchanged, or an empty string for null.
     */
    private static String formatDate(String gregorianDate) {
        PersianDateUtils.SimpleDate date = PersianDateUtils.parseSlashDate(gregorianDate);
        return date != null ? PersianDateUtils.formatFullDate(date) : gregorianDate == null ? "" : gregorianDate;
    }

    /**
     * The number is formatted from the absolute value, and the sign comes only from isIncoming.
     * For example, an outgoing amount of -1500 and an incoming amount of 1500 format the same
     * digits, but only the outgoing one gets the minus sign. The unit is appended after a space.
     */
    public static CharSequence buildAmountText(Context context, MemberRecord.Transaction item) {
        String amount = NumberFormatUtils.formatAmountArabic(Math.abs(item.getAmount()));
        // Outgoing amounts get a minus sign wrapped in a left-to-right isolate so it stays before the number
        String firstPart = item.isIncoming() ? amount : "\u2066\u2212" + amount + "\u2069";
        SpannableStringBuilder builder = new SpannableStringBuilder(firstPart);
        builder.append(' ');
        int start = builder.length();
        builder.append(context.getString(R.string.unit_toman));
        // Only the unit text, from start to the end of the builder, is greyed; the amount keeps
        // the text color that bind sets.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.sub_title_grey)),
                start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    static class TransactionHolder extends RecyclerView.ViewHolder {
        final View rowView;
        final TextView kindText;
        final TextView cancelledView;
        final TextView dateText;
        final TextView amountText;
        final View divider;

        TransactionHolder(@NonNull View itemView) {
            super(itemView);
            rowView = itemView.findViewById(R.id.transactionRow);
            kindText = itemView.findViewById(R.id.transactionKindText);
            cancelledView = itemView.findViewById(R.id.transactionCancelledText);
            dateText = itemView.findViewById(R.id.transactionDateText);
            amountText = itemView.findViewById(R.id.transactionAmountText);
            divider = itemView.findViewById(R.id.transactionDivider);
        }
    }
}
