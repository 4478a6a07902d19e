/*
 * Lists loan winners taken from the base adapter's items and lets the user choose a payout bank
 * account for each row. The choice for each row is kept in selectedAccounts, indexed by adapter
 * position. bindWinner shows the title and the current choice, and when a row has no choice it
 * preselects the winner's default account. Clicking the account view opens a PayoutAccountDialog
 * through showAccountPicker. Both paths set pendingHolder before calling setSelectedAccount, which
 * writes the row's text and array slot and then clears pendingHolder.
 */
package app.norderia;

import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.util.NumberFormatUtils;

import app.adapters.ObjectListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.cashbox.Winner;

import java.util.ArrayList;

import app.network2.ModelManager;

import app.dialog.PayoutAccountDialog;

public class BankAccountAdapter extends ObjectListAdapter {
    /**
     * Row that receives the next setSelectedAccount call; while it is null, that call does
     * nothing.
     */
    private AccountViewHolder pendingHolder = null;
    private ArrayList accounts;
    /**
     * One slot per item, sized once in the constructor; a null slot means no account has been
     * chosen for that position.
     */
    private BankAccount[] selectedAccounts;
    private int cashboxId;

    public BankAccountAdapter(Context context, int cashboxId, ArrayList list, ArrayList items) {
        super(context, items);
        this.cashboxId = cashboxId;
        accounts = list;
        selectedAccounts = new BankAccount[getItemCount()];
    }

    private void showAccountPicker(AccountViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        pendingHolder = viewHolder;

        ArrayList list = new ArrayList();
        for (BankAccount account : (ArrayList<BankAccount>) accounts) {
            // Offers only accounts owned by this row's winner or by the current user's membership
            // in this cashbox.
            if (account.getMemberId() == ((Winner) getItem(position)).getMemberId() || account.getMemberId() == ModelManager.getInstance().getCashboxById(cashboxId).getMembership().getMemberId()) {
                list.add(account);
            }
        }


        final PayoutAccountDialog dialog = new PayoutAccountDialog(getContext(), list, ((Winner) getItem(position)).getMemberId(), ((Winner) getItem(position)).getName(getContext()));
        dialog.show();
        dialog.setHelperText(getContext().getString(ResourceIds2.payoutAccountHelper));
        // Marks any account chosen earlier for this row as selected in the dialog.
        BankAccount acc = selectedAccounts[position];
        if (acc != null) {
            dialog.setSelectedId(acc.getId());
        }
        dialog.setAddClickListener(view -> {
            // Confirming with nothing selected only dismisses the dialog, so the earlier choice
            // stays.
            if (dialog.getSelectedAccount() != null)
                setSelectedAccount(dialog.getSelectedAccount());
            dialog.dismiss();
        });
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindWinner((AccountViewHolder) holder, position);
    }

    public ArrayList getAccounts() {
        return accounts;
    }

    public BankAccount[] getSelectedAccounts() {
        return selectedAccounts;
    }

    public void bindWinner(AccountViewHolder accountViewHolder, int position) {
        Winner winner = (Winner) this.getItem(position);
        // The leading U+200F right-to-left mark sets the text direction; the loan amount is
        // formatted by NumberFormatUtils.formatWithCommas.
        accountViewHolder.titleView.setText(String.format("\u200f%s (%s \u062a\u0648\u0645\u0627\u0646)", winner.getName(getContext()), NumberFormatUtils.formatWithCommas(winner.getLoanAmount())));

        accountViewHolder.accountView.setOnClickListener(view -> {
            showAccountPicker(accountViewHolder);
        });

        animateItemEntry(accountViewHolder.itemView, accountViewHolder.getAdapterPosition());

        // Check if this position has a selected account
        BankAccount selected = selectedAccounts[position];
        // An unchosen row falls back to emptyText, the layout's original text saved in the holder,
        // so a recycled holder does not keep another row's account.
        accountViewHolder.accountView.setText(selected != null ? selected.holderAndBank(getContext()) : accountViewHolder.emptyText);
        if (selected == null) {
            // Load the default account
            for (BankAccount account : (ArrayList<BankAccount>) accounts) {
                // Only the first default account of the winner is used, because return stops the
                // loop; pendingHolder is set first so that setSelectedAccount targets this row.
                if (account.getMemberId() == winner.getMemberId() && account.isDefault()) {
                    pendingHolder = accountViewHolder;
                    setSelectedAccount(account);
                    return;
                }
            }
        }
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.winnerAccountRow, parent, false);
        return new AccountViewHolder(v);
    }


    public void setSelectedAccount(BankAccount account) {
        if (pendingHolder != null) {
            pendingHolder.accountView.setText(account.holderAndBank(getContext()));
            // The slot comes from the holder's current adapter position, not from the position the
            // row was bound with.
            selectedAccounts[pendingHolder.getAdapterPosition()] = account;
            pendingHolder = null;
        }
    }

    /**
     * Simple holder
     */
    static class AccountViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, accountView;
        CharSequence emptyText;

        AccountViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ResourceIds.winnerTitle);
            accountView = itemView.findViewById(ResourceIds.winnerAccount);
            // Saves the inflated text before anything overwrites it, so rows without a choice can
            // show it again on rebind.
            emptyText = accountView.getText();
        }
    }
}
