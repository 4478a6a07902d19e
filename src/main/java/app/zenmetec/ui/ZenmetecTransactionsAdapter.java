/*
 * Lists MpTransaction items in a RecyclerView and also serves as the callback target for
 * TransactionDetailSheet. Each row is coloured and given an icon by direction, and it shows the
 * amount, a name, the date with an optional time, a type label and a status line. Tapping a row
 * opens a detail sheet, and only one can be open at a time. The sheet then calls back into this
 * adapter to look up, refresh or remove rows, or to search by a hashtag. A removal also lowers the
 * zenmetec's transaction count and asks any open detail screens to refresh.
 */
package app.zenmetec.ui;

import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.StringIds;

import app.util.IntentNavigator;
import app.util.NumberFormatUtils;

import app.adapters.ObjectListAdapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DetailCardBinding;

import com.bumptech.glide.Glide;

import ir.brireto.cashbox.activities.zenmetec.ZenmetecDetailActivity;
import ir.brireto.cashbox.activities.zenmetec.ZenmetecMemberDetailActivity;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.MpTransaction;

import java.util.ArrayList;

import app.zenmetec.ui2.TransactionDetailSheet;

public class ZenmetecTransactionsAdapter extends ObjectListAdapter implements TransactionDetailSheet.TransactionActions {

    private Zenmetec zenmetec;
    private Activity activity;
    /**
     * The detail sheet that is open at the moment, or null; it keeps a second tap from opening
     * another sheet.
     */
    private TransactionDetailSheet dialog;

    public ZenmetecTransactionsAdapter(Activity activity, Zenmetec zenmetec, ArrayList items) {
        super(activity, items);
        this.activity = activity;
        this.zenmetec = zenmetec;
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        DetailCardBinding binding = DetailCardBinding.inflate(inflater, parent, false);
        return new TransactionViewHolder(binding);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        TransactionViewHolder transactionViewHolder = (TransactionViewHolder) holder;
        bindTransaction(transactionViewHolder, position);
    }

    public void bindTransaction(TransactionViewHolder holder, int position) {
        MpTransaction transaction = (MpTransaction) getItem(position);
        // The amount as a comma-grouped string; the %s format passes it through unchanged, and it
        // is later inserted into the amountFormat string.
        String txnAmount = String.format("%s", NumberFormatUtils.formatWithCommas(transaction.getAmount()));

        // Transactional and record rows are styled the same way: the cash-in colour and icon for
        // cash-ins, and the cash-out ones otherwise. A row that is neither leaves the title colour
        // and icon untouched.
        if (transaction.isTransactional()) {
            if (transaction.isCashin()) {
                holder.binding.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.cashin));
                Glide.with(getContext()).load(DrawableIds.cashinIcon).into(holder.binding.rightImage);
            } else {
                holder.binding.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.cashout));
                Glide.with(getContext()).load(DrawableIds.cashoutIcon).into(holder.binding.rightImage);
            }
        } else if (transaction.isRecord()) {
            if (transaction.isCashin()) {
                holder.binding.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.cashin));
                Glide.with(getContext()).load(DrawableIds.cashinIcon).into(holder.binding.rightImage);
            } else {
                holder.binding.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.cashout));
                Glide.with(getContext()).load(DrawableIds.cashoutIcon).into(holder.binding.rightImage);
            }
        }
        holder.binding.titleText.setText(getContext().getString(StringIds.amountFormat, txnAmount));
        holder.binding.priceText.setText(transaction.getPoolshipName(getContext()));
        // A time of exactly 00:00:00 counts as no time, so only the date is shown; any other time
        // is added after a " | " separator.
        if (!transaction.getTime().equals("00:00:00"))
            holder.binding.subtitleText.setText(transaction.getFullJalaliDate(getContext()) + " | " + transaction.getTime());
        else
            holder.binding.subtitleText.setText(transaction.getFullJalaliDate(getContext()));
        // The type checks run in this order, and the first match sets the label; if none match,
        // countText is left as it is.
        if (transaction.isCashinInstallment()) {
            holder.binding.countText.setText(getContext().getString(StringIds.typeCashinInstallment));
        } else if (transaction.isCashinPortion()) {
            holder.binding.countText.setText(getContext().getString(StringIds.typeCashinPortion));
        } else if (transaction.isCashinCustom()) {
            holder.binding.countText.setText(getContext().getString(StringIds.typeCashinCustom));
        } else if (transaction.isCashoutLoan()) {
            holder.binding.countText.setText(getContext().getString(StringIds.typeCashoutLoan));
        } else if (transaction.isCashoutCustom()) {
            holder.binding.countText.setText(getContext().getString(StringIds.typeCashoutCustom));
        }

        bindStatus(holder, transaction);

        holder.binding.topLayout.setOnClickListener(v -> showTransactionDialog(transaction));

        animateItemEntry(holder.itemView, holder.getAdapterPosition());
    }

    /**
     * In-progress takes priority. A successful cash-out shows transferred if it is transactional
     * and recorded otherwise. A successful cash-in shows recorded only when it is not
     * transactional. Every other case hides the status line, which also hides any status left over
     * on a recycled row.
     */
    private void bindStatus(TransactionViewHolder holder, MpTransaction transaction) {
        if (transaction.isInProgress()) {
            holder.binding.statusText.setVisibility(View.VISIBLE);
            holder.binding.statusText.setText(StringIds.transactionInProgress);
        } else if (transaction.isCashout() && transaction.isSuccess()) {
            holder.binding.statusText.setVisibility(View.VISIBLE);
            if (transaction.isTransactional()) holder.binding.statusText.setText(StringIds.transactionTransferred);
            else holder.binding.statusText.setText(StringIds.transactionRecorded);
        } else if (transaction.isCashin() && transaction.isSuccess() && !transaction.isTransactional()) {
            holder.binding.statusText.setVisibility(View.VISIBLE);
            holder.binding.statusText.setText(StringIds.transactionRecorded);
        } else {
            holder.binding.statusText.setVisibility(View.GONE);
        }
    }

    private void showTransactionDialog(MpTransaction transaction) {
        // Taps are ignored while a sheet is showing, so several quick taps open only one sheet.
        if (dialog != null && dialog.isShowing()) return;
        dialog = TransactionDetailSheet.open(activity, zenmetec, transaction, this);
        // Clearing the field on dismiss lets the next tap open a new sheet; the lambda parameter
        // hides the field, which is why this.dialog is written out.
        dialog.setOnDismissListener(dialog -> this.dialog = null);
    }

    @Override
    public MpTransaction getTransaction(String rowKey) {
        for (MpTransaction transaction : (ArrayList<MpTransaction>) getItems()) {
            if (transaction.rowKey().equals(rowKey)) return transaction;
        }
        return null;
    }

    @Override
    public void updateTransaction(MpTransaction transaction) {
        // indexOf depends on MpTransaction's equality, and a transaction that isn't in the list
        // causes no refresh.
        int index = getItems().indexOf(transaction);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    @Override
    public void removeTransaction(MpTransaction transaction) {
        int index = getItems().indexOf(transaction);
        if (index >= 0) {
            removeItem(index);
        }
        // Keeps the zenmetec's stored count in step with the removal, then has the detail screen
        // reload if one is open.
        zenmetec.setTransactionsCount(zenmetec.getTransactionsCount() - 1);
        if (ZenmetecDetailActivity.instance != null) ZenmetecDetailActivity.instance.reloadData();
        // Only cash-in removals refresh the member detail screen's membership, and only when that
        // screen is open.
        if (transaction.isCashin()) {
            if (ZenmetecMemberDetailActivity.instance != null)
                ZenmetecMemberDetailActivity.instance.refreshMemberShip();
        }
    }

    @Override
    public void searchHashtag(String hashtag) {
        // Opens the zenmetec detail screen filtered by the hashtag, using the current zenmetec's
        // id.
        IntentNavigator.openZenmetecDetailWithHashtag(activity, zenmetec.getId(), hashtag);
    }

    /**
     * Keeps the generated view binding so the bind code reaches every row view through it.
     */
    static class TransactionViewHolder extends RecyclerView.ViewHolder {

        DetailCardBinding binding;

        TransactionViewHolder(DetailCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
