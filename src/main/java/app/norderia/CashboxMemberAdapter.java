/*
 * Feeds a paged RecyclerView on the member-editing screen with two sections of one cashbox. The
 * first section holds the members with a nonzero share other than the owner, and the second holds
 * the cashbox's share groups. Counts and view types are recomputed from the cashbox that
 * ModelManager returns for cashboxId, and bindItem shifts adapter positions by the member count to
 * index the share groups. Member rows open an options dialog. Share-group rows nest their own
 * member list and open an edit dialog whose success makes the activity call loadMembers.
 */
package app.norderia;

import app.adapters.PaginatedAdapter;

import app.cashbox.adapters.MemberListAdapter;
import app.cashbox.dialogs2.MemberOptionsDialog;
import app.cashbox.dialogs2.ShareGroupDialog;
import app.databinding.AbstractGuidelineBinding;
import app.databinding.ItemCardListBinding;
import app.network2.ModelManager;
import app.res.AppResources.ResourceIds2;
import app.util.PersianTextHelper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.activities.cashbox.EditCashboxMembersActivity;
import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.customViews.cashbox.CashboxMemberListView;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.Member;
import ir.brireto.cashbox.models.cashbox.ShareGroup;

public class CashboxMemberAdapter extends PaginatedAdapter {

    private EditCashboxMembersActivity activity;
    private int cashboxId;
    private Cashbox cashbox;
    private String memberType;
    private CashboxMemberListView memberListView;

    /**
     * The activity must be an EditCashboxMembersActivity, or the cast throws ClassCastException.
     * The two update calls run before any binding, so the nonzero-share lists read by the counts
     * and binders are filled.
     */
    public CashboxMemberAdapter(Activity activity, int cashboxId, String memberType, CashboxMemberListView memberListView) {
        super(activity);
        this.activity = (EditCashboxMembersActivity) activity;
        this.cashboxId = cashboxId;
        this.memberType = memberType;
        this.memberListView = memberListView;
        cashbox = ModelManager.getInstance().getCashboxById(cashboxId);
        cashbox.updateNonZeroShareMembers();
        cashbox.updateNonZeroShareMembersExceptOwner();
    }

    /**
     * View type 0 is a member row and any other type is a share-group card, matching the values
     * getItemViewType returns.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new MemberViewHolder(AbstractGuidelineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else return new ShareGroupViewHolder(ItemCardListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // With 3 members in the first section, position 4 has type 1 and binds share group 4 - 3 =
        // 1.
        if (holder.getItemViewType() == 0) {
            ((MemberViewHolder) holder).bindMember(position);
        } else if (holder.getItemViewType() == 1) {
            ((ShareGroupViewHolder) holder).bindShareGroup(position - cashbox.getNonZeroShareMembersExceptOwner().size());
        }
    }

    @Override
    public int getItemCount() {
        // Total rows are the share groups plus the members with a nonzero share other than the
        // owner, both read from a fresh lookup of the cashbox.
        return ModelManager.getInstance().getCashboxById(cashboxId).getShareGroups().size() +
                ModelManager.getInstance().getCashboxById(cashboxId).getNonZeroShareMembersExceptOwner().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the member count are members; every later position is a share group.
        if (position < ModelManager.getInstance().getCashboxById(cashboxId).getNonZeroShareMembersExceptOwner().size())
            return 0;
        return 1;
    }

    private void showShareGroupDialog(int position) {
        // position here is the share-group index, not the adapter position. On success the
        // activity runs loadMembers(1, false).
        ShareGroupDialog shareGroupDialog = new ShareGroupDialog(activity, true, cashbox.getShareGroups().get(position), cashboxId, cashbox.getPeriod().getTotalValidMembershipCount(), position);

        shareGroupDialog.show();
        shareGroupDialog.setSuccessCallback(() -> activity.loadMembers(1, false));
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {

        AbstractGuidelineBinding binding;

        MemberViewHolder(AbstractGuidelineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void bindMember(int position) {
            Cashbox cashbox = ModelManager.getInstance().getCashboxById(cashboxId);
            // position is already a member index, because members fill the first adapter positions
            // without any offset.
            Member member = cashbox.getNonZeroShareMembersExceptOwner().get(position);

            binding.logoImage.setOnClickListener(view -> {
                new MemberOptionsDialog(activity, cashbox, member).show();
            });

            binding.titleText.setText(member.getName(getContext()));
            String shares = String.format(getContext().getString(ResourceIds2.member_shares_format), member.getNumberOfShares());
            binding.bodyText.setText(shares);

            StringBuilder stringBuilder = new StringBuilder();
            // For memberType "nrm" the phone number is left out; otherwise it is shown after
            // conversion by toLocalPhone. Owners then get " - " and the owner role label appended.
            if (memberType.equals("nrm")) {
                stringBuilder.append("");
            } else {
                stringBuilder.append(PersianTextHelper.toLocalPhone(member.getPhoneNumber()));
            }

            if (member.isRoleOwner()) {
                stringBuilder.append(" - ").append(getContext().getString(ResourceIds2.role_owner));
            } else stringBuilder.append("");

            binding.subtitleText.setText(stringBuilder.toString());

            animateItemEntry(itemView, position);
        }
    }

    class ShareGroupViewHolder extends RecyclerView.ViewHolder {

        ItemCardListBinding binding;

        ShareGroupViewHolder(ItemCardListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void bindShareGroup(int position) {
            Cashbox cashbox = ModelManager.getInstance().getCashboxById(cashboxId);

            ShareGroup shareGroup = cashbox.getShareGroups().get(position);
            binding.thumbnailImage.setVisibility(View.VISIBLE);

            // A new nested adapter for this group's members is built on every bind.
            MemberListAdapter memberListAdapter = new MemberListAdapter(getContext(), cashboxId, memberType, memberListView, shareGroup, true);
            // The nested list area is hidden when the group has no members.
            if (shareGroup.getMembers().size() != 0) binding.contentLayout.setVisibility(View.VISIBLE);
            else binding.contentLayout.setVisibility(View.GONE);

            CustomLayoutManager layoutManager = new CustomLayoutManager(getContext());
            // Once the nested list lays out, its adapter's animation is switched off, and the
            // nested list cannot scroll by itself.
            layoutManager.setLayoutListener(item -> memberListAdapter.setAnimateEnabled(false));
            layoutManager.setScrollEnabled(false);
            memberListAdapter.setDetailListener(() -> {
            });

            binding.listView.setAdapter(memberListAdapter);
            binding.listView.setLayoutManager(layoutManager);


            binding.titleText.setText(shareGroup.getName());
            binding.thumbnailImage.setOnClickListener(view -> showShareGroupDialog(position));

            // The animation gets the absolute row position, which is the group index plus the
            // member count.
            animateItemEntry(itemView, position + cashbox.getNonZeroShareMembersExceptOwner().size());

            // Each bound share-group row passes its adapter position to the activity, which
            // decides whether the next page should be loaded.
            activity.loadMoreIfNeeded(getAdapterPosition());
        }
    }
}
