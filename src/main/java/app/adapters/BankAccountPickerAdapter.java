/*
 * Lists bank accounts as picker rows: card number, or the sheba number spaced in groups of four, a
 * bank icon, the owner name and a bank-specific background. A tap on the third icon reports that
 * row's account through the listener from setListener. enableOwnerPlaceholder and hideSelectButton
 * change flags read while binding and rebind all rows.
 */
package app.adapters;

import app.res.ResourceIds2;

import app.util.BankLookup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.brireto.cashbox.models.BankAccount;

import java.util.ArrayList;

import app.databinding.ListItemBinding2;

public class BankAccountPickerAdapter extends ObjectListAdapter {
    private OnAccountSelectedListener listener;
    /**
     * Read on each bind; the select icon shows until hideSelectButton turns this off.
     */
    private boolean showSelectButton = true;
    private boolean showEmptyOwner;

    public BankAccountPickerAdapter(Context context, ArrayList<BankAccount> bankAccounts) {
        super(context, bankAccounts);

        setAnimateEnabled(false);
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindPicker((PickerViewHolder) holder, position);
    }

    /** وقتی نامِ صاحبِ حساب خالی است، متنِ جایگزین را نشان می‌دهد. */
    public void enableOwnerPlaceholder() {
        showEmptyOwner = true;
        notifyDataSetChanged();
    }

    public void hideSelectButton() {
        showSelectButton = false;
        notifyDataSetChanged();
    }

    public void bindPicker(PickerViewHolder holder, int position) {
        // Reads the item at the position passed in.
        holder.bindAccount((BankAccount) getItem(position));
    }

    @NonNull
    @Override
    public PickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PickerViewHolder(ListItemBinding2.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    class PickerViewHolder extends RecyclerView.ViewHolder {
        ListItemBinding2 binding;

        PickerViewHolder(ListItemBinding2 b) {
            super(b.getRoot());
            this.binding = b;
        }

        private void bindAccount(BankAccount bankAccount) {
            // The default icon and the select icon are set on every bind so recycled rows match
            // their current account and flags.
            binding.iconTwo.setVisibility(bankAccount.isDefault() ? View.VISIBLE : View.GONE);
            binding.iconThree.setVisibility(showSelectButton ? View.VISIBLE : View.GONE);

            if (bankAccount.getCardNumber() != null) {
                binding.titleText.setText(bankAccount.getFormattedCardNumber());
            } else {
                StringBuilder sb = new StringBuilder();
                // A space follows the characters at indices 3, 7, 11, 15, 19 and 23, so a
                // 26-character number becomes six groups of four and a last group of two (indices
                // 24 and 25); a shorter number gets only the spaces its length reaches.
                for (int i = 0; i < bankAccount.getShebaNumber().length(); i++) {
                    sb.append(bankAccount.getShebaNumber().charAt(i));
                    if (i == 3 || i == 7 || i == 11 || i == 15 || i == 19 || i == 23) {
                        sb.append(" ");
                    }
                }
                binding.titleText.setText(sb.toString());
            }
            Glide.with(getContext())
                    .load(BankLookup.getIconIdByName(bankAccount.getBankSlug()))
                    .into(binding.iconOne);
            // The placeholder replaces the owner only when the name is empty and the placeholder
            // is enabled; a non-empty owner is shown as it is.
            String owner = bankAccount.getOwnerName();
            binding.bodyText.setText(owner.isEmpty() && showEmptyOwner
                    ? getContext().getString(ResourceIds2.noOwner) : owner);
            binding.bodyText.setSelected(true);
            try {
                binding.rootLayout.setBackground(ContextCompat.getDrawable(getContext(), BankLookup.getColorIdByName(bankAccount.getBankSlug())));
            } catch (Exception e) {
            }

            // The listener field is read at click time, so one set after binding still gets the
            // tap; with none set the tap does nothing.
            binding.iconThree.setOnClickListener(v -> {
                if (listener != null) listener.onAccountSelected(bankAccount);
            });
        }
    }

    public interface OnAccountSelectedListener {
        void onAccountSelected(BankAccount bankAccount);
    }

    public void setListener(OnAccountSelectedListener l) {
        this.listener = l;
    }
}
