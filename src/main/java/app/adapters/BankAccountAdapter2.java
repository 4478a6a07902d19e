/*
 * Lists bank accounts with one selected position, in one of two card layouts chosen by the compact
 * flag at construction: false uses the compact binding, true the image card binding.
 * onCreateViewHolder builds a holder from one binding, bindItem forwards to bindAccount, and the
 * holder fills that same binding. Tapping a card, or the select button in the compact layout,
 * rebinds the old and new selected rows so only one shows the selected look. getSelectedAccount
 * and selectById read and set that same selectedPosition.
 */
package app.adapters;

import app.res.DrawableIds;
import app.res.StringIds;

import app.util.BankLookup;
import app.util.ViewDimens;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.brireto.cashbox.models.BankAccount;

import java.util.ArrayList;

import app.databinding.CompactBankAccountBinding;
import app.databinding.ImageCardBinding2;
import app.network2.ModelManager;

public class BankAccountAdapter2 extends ObjectListAdapter {
    /**
     * Index of the selected account, starting at the first row; shared by both holder kinds and
     * compared with each holder's layout position when binding.
     */
    private int selectedPosition = 0;
    private final boolean compact;

    public BankAccountAdapter2(Context context, ArrayList<BankAccount> bankAccounts, boolean compact) {
        super(context, bankAccounts);

        setAnimateEnabled(false);
        this.compact = compact;
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindAccount((BankAccountViewHolder) holder, position);
    }

    public BankAccount getSelectedAccount() {
        return (BankAccount) getItem(selectedPosition);
    }

    /**
     * Reads the account at the holder's layout position rather than the position argument; the
     * flag test must match onCreateViewHolder, since showCompact uses only the compact binding and
     * showFull only the image card binding.
     */
    public void bindAccount(BankAccountViewHolder holder, int position) {
        BankAccount account = (BankAccount) getItem(holder.getLayoutPosition());

        if (!compact) {
            holder.showCompact(account);
        } else {
            holder.showFull(account);
        }
    }


    @NonNull
    @Override
    public BankAccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same flag test as bindAccount, so each holder is built with the binding its show method
        // fills.
        if (!compact) {
            return new BankAccountViewHolder(CompactBankAccountBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        } else {
            return new BankAccountViewHolder(ImageCardBinding2.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        }
    }

    /**
     * Only one of the two binding fields is set, depending on which constructor built the holder;
     * the other stays null.
     */
    class BankAccountViewHolder extends RecyclerView.ViewHolder {
        private CompactBankAccountBinding compactBinding;
        private ImageCardBinding2 fullBinding;

        BankAccountViewHolder(CompactBankAccountBinding b) {
            super(b.getRoot());
            this.compactBinding = b;
            compactBinding.hiddenLabel.setVisibility(View.GONE);
            compactBinding.hiddenIcon.setVisibility(View.GONE);
            // Rebinds the previously selected row, moves the selection to this row, then rebinds
            // it; the first notify must run before the index changes or the old row would keep its
            // selected look.
            compactBinding.selectButton.setOnClickListener(view -> {
                notifyItemChanged(selectedPosition);
                selectedPosition = getLayoutPosition();
                notifyItemChanged(selectedPosition);
            });
        }

        private void showCompact(BankAccount bankAccount) {
            // Shows the formatted card number when the account has one, otherwise its sheba
            // number.
            if (bankAccount.getCardNumber() != null) {
                compactBinding.numberText.setText(bankAccount.getFormattedCardNumber());
            } else {
                compactBinding.numberText.setText(bankAccount.getShebaNumber());
            }
            compactBinding.holderText.setText(bankAccount.holderOrBank(getContext()));
            Glide.with(getContext())
                    .load(BankLookup.getLogoIdByName(bankAccount.getBankSlug()))
                    .into(compactBinding.bankLogo);

            // The default badge appears only when the account belongs to the current user and is
            // marked default.
            if (bankAccount.getMemberId() == ModelManager.getInstance().getUser().getId() && bankAccount.isDefault()) {
                compactBinding.defaultBadge.setVisibility(View.VISIBLE);
            } else {
                compactBinding.defaultBadge.setVisibility(View.GONE);
            }

            // Every color and elevation is set in both branches so a recycled view keeps nothing
            // from its previous selection state.
            if (selectedPosition == getLayoutPosition()) {
                compactBinding.cardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), StringIds.selectedCard));
                compactBinding.cardView.setCardElevation(ViewDimens.dpToPx(4));
                compactBinding.numberText.setTextColor(Color.WHITE);
                compactBinding.holderText.setTextColor(Color.WHITE);
                compactBinding.leftIcon.setColorFilter(Color.WHITE);
                compactBinding.rightIcon.setColorFilter(Color.WHITE);
            } else {
                compactBinding.cardView.setCardBackgroundColor(Color.parseColor("#EFEFEF"));
                compactBinding.cardView.setCardElevation(ViewDimens.dpToPx(0));
                compactBinding.numberText.setTextColor(Color.BLACK);
                compactBinding.holderText.setTextColor(Color.BLACK);
                compactBinding.leftIcon.setColorFilter(Color.BLACK);
                compactBinding.rightIcon.setColorFilter(Color.BLACK);
            }

            animateItemEntry(compactBinding.getRoot(), getLayoutPosition());
        }

        private void showFull(BankAccount bankAccount) {
            if (bankAccount.getCardNumber() != null) {
                fullBinding.primaryText.setText(bankAccount.getFormattedCardNumber());
            } else {
                fullBinding.primaryText.setText(bankAccount.getShebaNumber());
            }
            fullBinding.secondaryText.setText(bankAccount.holderOrBank(getContext()));
            Glide.with(getContext())
                    .load(BankLookup.getLogoIdByName(bankAccount.getBankSlug()))
                    .into(fullBinding.leftIcon);

            if (bankAccount.getMemberId() == ModelManager.getInstance().getUser().getId() && bankAccount.isDefault()) {
                fullBinding.rightIcon.setVisibility(View.VISIBLE);
            } else {
                fullBinding.rightIcon.setVisibility(View.GONE);
            }

            // Both branches set a background so a recycled card does not keep the selected one.
            if (selectedPosition == getLayoutPosition()) {
                fullBinding.cardLayout.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.selectedBackground));
            } else {
                fullBinding.cardLayout.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.unselectedBackground));
            }

            animateItemEntry(fullBinding.getRoot(), getLayoutPosition());
        }
        BankAccountViewHolder(ImageCardBinding2 b) {
            super(b.getRoot());
            this.fullBinding = b;

            b.cardLayout.setOnClickListener(view -> {
                notifyItemChanged(selectedPosition);
                selectedPosition = getLayoutPosition();
                notifyItemChanged(selectedPosition);
            });
        }
    }

    /**
     * Stops at the first matching id; when no account matches, selectedPosition keeps its value.
     * No notify is sent, so rows already on screen keep their look until rebound.
     */
    public void selectById(int bankAccountId) {
        for (int i = 0; i < getItemCount(); i++) {
            if (((BankAccount) getItem(i)).getId() == bankAccountId) {
                selectedPosition = i;
                break;
            }
        }
    }
}
