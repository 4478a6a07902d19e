/*
 * Shows a member's bank accounts as a selectable list in two titled sections: accounts belonging
 * to the given member first, then all other accounts. setAccounts stores a reordered copy in
 * allAccounts, and every change to the accounts or the filter runs rebuildItems, which flattens
 * the matching accounts and AccountSection headers into items, the list the recycler reads by
 * position. Selection is held as an account id, not a position, so it survives refiltering. It is
 * set only for usable accounts, by selectAccount or a card tap, and is cleared when new accounts
 * drop or disable it.
 */
package app.adapters;

import app.res.DrawableIds;
import app.res.StringIds;

import app.util.AccountSearchUtils;
import app.util.BankLookup;

import app.databinding.ImageCardBinding2;
import app.databinding.SectionHeaderBinding;

import app.network2.ModelManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.BankAccount;

import java.util.ArrayList;
import java.util.List;

public class BankAccountAdapter extends PaginatedAdapter {
    private final int memberId;
    private final String ownerName;
    /**
     * Every account passed in, with the owner's accounts first; filtering never removes accounts
     * from this list, only from items.
     */
    private final List allAccounts = new ArrayList<>();
    /**
     * AccountSection and BankAccount objects in display order; every recycler position indexes
     * into this list.
     */
    private final List items = new ArrayList<>();
    private String filterText = "";
    /**
     * Id of the chosen account, or null for none; the account itself is looked up in allAccounts
     * when needed.
     */
    private Integer selectedAccountId;

    public BankAccountAdapter(Context context, List accounts, int memberId, String ownerName) {
        super(context);
        this.memberId = memberId;
        // A null name becomes empty so the section title and no-cards texts never receive a null
        // name.
        this.ownerName = ownerName == null ? "" : ownerName;
        setAnimateEnabled(false);
        setAccounts(accounts);
    }

    public int getAccountCount() {
        return allAccounts.size();
    }

    public BankAccount getSelectedAccount() {
        return selectedAccountId == null ? null : BankAccount.withId(allAccounts, selectedAccountId);
    }

    /**
     * Two passes keep input order within each group: with accounts for members 5, 7, 5 and
     * memberId 5, the result is both member-5 accounts in their original order, then the member-7
     * one.
     */
    public void setAccounts(List accounts) {
        allAccounts.clear();
        for (Object account : accounts) {
            if (((BankAccount) account).getMemberId() == memberId) {
                allAccounts.add(account);
            }
        }
        for (Object account : accounts) {
            if (((BankAccount) account).getMemberId() != memberId) {
                allAccounts.add(account);
            }
        }

        // A kept selection must still exist and be usable after the swap; otherwise it is dropped
        // so getSelectedAccount cannot return a stale or disabled account.
        BankAccount selected = selectedAccountId == null ? null : BankAccount.withId(allAccounts, selectedAccountId);
        if (selected == null || !selected.isUsable()) {
            selectedAccountId = null;
        }
        rebuildItems();
    }

    public void setFilter(String filter) {
        filterText = filter == null ? "" : filter;
        rebuildItems();
    }

    /**
     * True only when accounts exist but the current filter hides all of them; with no filter the
     * owner header is always present, so items is empty only when there are no accounts.
     */
    public boolean filterMatchesNone() {
        return items.isEmpty() && !allAccounts.isEmpty();
    }

    /**
     * Ids that are unknown or belong to an unusable account are ignored and leave the previous
     * selection as it was.
     */
    public void selectAccount(int accountId) {
        BankAccount account = BankAccount.withId(allAccounts, accountId);
        if (account != null && account.isUsable()) {
            selectedAccountId = accountId;
            notifyDataSetChanged();
        }
    }

    /**
     * Searches the displayed rows, so it returns -1 for accounts hidden by the filter; the index
     * counts section headers too.
     */
    public int indexOfAccount(int accountId) {
        for (int index = 0; index < items.size(); index++) {
            if (items.get(index) instanceof BankAccount && ((BankAccount) items.get(index)).getId() == accountId) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 for section headers and 1 for accounts; onCreateViewHolder relies on the same numbers.
        return items.get(position) instanceof AccountSection ? 0 : 1;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (holder instanceof SectionHeaderViewHolder) {
            ((SectionHeaderViewHolder) holder).bindHeader((AccountSection) item);
        } else {
            ((AccountViewHolder) holder).bindAccount((BankAccount) item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new SectionHeaderViewHolder(SectionHeaderBinding.inflate(inflater, parent, false));
        }
        return new AccountViewHolder(ImageCardBinding2.inflate(inflater, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void rebuildItems() {
        items.clear();
        // The normalized text is used only to decide whether the filter is blank; matchesSearch
        // receives the raw text.
        boolean noFilter = AccountSearchUtils.normalizeSearchText(filterText).isEmpty();
        List ownAccounts = new ArrayList<>();
        List otherAccounts = new ArrayList<>();
        boolean ownerHasAccounts = false;

        for (Object accountObject : allAccounts) {
            BankAccount account = (BankAccount) accountObject;
            boolean owned = account.getMemberId() == memberId;
            // Set from all accounts before filtering, so the no-cards subtitle means the owner has
            // no accounts at all, not that none match.
            ownerHasAccounts |= owned;
            if (!AccountSearchUtils.matchesSearch(account, filterText)) {
                continue;
            }
            (owned ? ownAccounts : otherAccounts).add(account);
        }

        // With no filter active, the owner section keeps its title even with no accounts, so the
        // no-cards subtitle can show; under a filter it appears only when owner accounts match.
        if (!ownAccounts.isEmpty() || noFilter) {
            items.add(new AccountSection(
                    getContext().getString(StringIds.deposit_to_title, ownerName),
                    ownerHasAccounts ? null : getContext().getString(StringIds.deposit_owner_no_cards, ownerName),
                    false
            ));
        }
        items.addAll(ownAccounts);

        if (!otherAccounts.isEmpty()) {
            items.add(new AccountSection(
                    getContext().getString(StringIds.my_accounts_title),
                    null,
                    !items.isEmpty()
            ));
            items.addAll(otherAccounts);
        }
        notifyDataSetChanged();
    }

    private static final class AccountSection {
        final String title;
        final String subtitle;
        final boolean showHeader;

        AccountSection(String title, String subtitle, boolean showHeader) {
            this.title = title;
            this.subtitle = subtitle;
            this.showHeader = showHeader;
        }
    }

    private class AccountViewHolder extends RecyclerView.ViewHolder {
        private final ImageCardBinding2 binding;

        AccountViewHolder(ImageCardBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Taps are resolved by current adapter position; -1 means the holder is not bound to a
            // position, and taps on unusable accounts are ignored, as in selectAccount.
            binding.cardLayout.setOnClickListener(view -> {
                int position = getBindingAdapterPosition();
                if (position == -1
                        || !(items.get(position) instanceof BankAccount)
                        || !((BankAccount) items.get(position)).isUsable()) {
                    return;
                }
                selectedAccountId = ((BankAccount) items.get(position)).getId();
                // A full refresh redraws the backgrounds of both the previously selected card and
                // the newly selected one.
                notifyDataSetChanged();
            });
        }

        void bindAccount(BankAccount account) {
            boolean usable = account.isUsable();
            if (usable) {
                // The formatted card number is preferred; the Sheba number is the fallback when
                // the card number is null.
                binding.primaryText.setText(account.getCardNumber() != null ? account.getFormattedCardNumber() : account.getShebaNumber());
            } else {
                binding.primaryText.setText(StringIds.account_unavailable);
            }
            // Unusable accounts are drawn at half opacity and disabled.
            binding.cardLayout.setAlpha(usable ? 1.0F : 0.5F);
            binding.cardLayout.setEnabled(usable);
            binding.secondaryText.setText(account.holderOrBank(getContext()));
            com.bumptech.glide.Glide.with(getContext())
                    .load(BankLookup.getLogoIdByName(account.getBankSlug()))
                    .into(binding.leftIcon);

            // The right icon shows only for a default account owned by ModelManager's current
            // user.
            boolean canUse = account.getMemberId() == ModelManager.getInstance().getUser().getId()
                    && account.isDefault();
            binding.rightIcon.setVisibility(canUse ? View.VISIBLE : View.GONE);

            // The null check comes first so the Integer is unboxed safely; after unboxing, ==
            // compares values, not object identity.
            boolean selected = selectedAccountId != null && selectedAccountId == account.getId();
            binding.cardLayout.setBackground(
                    androidx.core.content.ContextCompat.getDrawable(
                            getContext(),
                            selected ? DrawableIds.card_selected_background : DrawableIds.card_background
                    )
            );
        }
    }

    private static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        private final SectionHeaderBinding binding;

        SectionHeaderViewHolder(SectionHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindHeader(AccountSection section) {
            binding.divider.setVisibility(section.showHeader ? View.VISIBLE : View.GONE);
            binding.titleText.setText(section.title);
            binding.subtitleText.setVisibility(section.subtitle == null ? View.GONE : View.VISIBLE);
            binding.subtitleText.setText(section.subtitle);
        }
    }
}
