/*
 * Fills a paginated list in which the cashbox's non-zero-share members come first and its share
 * groups follow. Each group row holds a nested, non-scrolling list driven by MemberListAdapter.
 * getItemCount and getItemViewType look the cashbox up in ModelManager on every call, and bindItem
 * turns a group's adapter position into a group index by subtracting the member count. A member
 * row shows name, shares, phone (outside "nrm" mode), payment status and a progress bar scaled to
 * the paid fraction, and may offer a pay action that calls back into CashboxMemberListView. Group
 * rows ask the list view to check for more pages as they bind.
 */
package app.cashbox.adapters;

import app.res.R;

import app.util.IntentNavigator;
import app.util.TextStyler;
import app.util.PersianTextHelper;

import app.adapters.PaginatedAdapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.customViews.cashbox.CashboxMemberListView;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.Member;
import ir.brireto.cashbox.models.cashbox.ShareGroup;

import app.network2.ModelManager;

public class CashboxMemberAdapter extends PaginatedAdapter {
    /**
     * "nrm" hides the call button and clears the phone text; any other value shows the phone and
     * wires the call button.
     */
    private String mode;
    private Context context;
    private Cashbox cashbox;
    private CashboxMemberListView listView;
    /**
     * Key used to look the cashbox up in ModelManager again on each bind, count and view-type
     * call.
     */
    private int cashboxId;
    /**
     * Action row of whichever holder was last bound at position 0; null until that position binds.
     */
    private RelativeLayout firstRow;


    public CashboxMemberAdapter(Activity activity, int cashboxId, String mode, CashboxMemberListView listView) {
        super(activity);
        this.context = activity;
        this.cashboxId = cashboxId;
        this.mode = mode;
        this.listView = listView;

        // The member list is refreshed only here; every other method in this class reads it
        // through getNonZeroShareMembersExceptOwner.
        cashbox = ModelManager.getInstance().getCashboxById(cashboxId);
        cashbox.updateNonZeroShareMembersExceptOwner();
    }

    private void bindMemberViewHolder(MemberViewHolder holder, int position) {

        // position is a member index, because bindItem passes type-0 positions through unchanged.
        Cashbox cashbox = ModelManager.getInstance().getCashboxById(cashboxId);
        Member member = cashbox.getNonZeroShareMembersExceptOwner().get(position);

        holder.card.setBackgroundResource(R.drawable.member_row);
        holder.nameText.setText(member.getName(context));

        // A recycled holder rebound at position 0 replaces this reference with its own action row.
        if(position == 0) {
            firstRow = holder.actionRow;
        }

        String shareCount = String.format(context.getString(R.string.shares_val_member), member.getNumberOfShares());
        holder.shareText.setText(shareCount);

        // A null mode throws a NullPointerException here.
        if (mode.equals("nrm")) {
            holder.callButton.setVisibility(View.GONE);
            holder.phoneText.setText("");
        } else {

            holder.callButton.setOnClickListener(v -> {
                Analytics.getInstance().logEvent("DETAIL_CALL_BUTTON");

                IntentNavigator.dialNumber(context, member.getPhoneNumber());
            });
            holder.phoneText.setText(PersianTextHelper.toLocalPhone(member.getPhoneNumber()));
        }


        if (member.isRoleOwner()) {
            holder.ownerRow.setVisibility(View.VISIBLE);
            holder.ownerText.setText(R.string.vdr_str);

        } else {
            holder.ownerRow.setVisibility(View.GONE);
        }

        bindMemberStatus(holder, cashbox, position);

        TextStyler.getInstance().setTextStyle(holder.nameText, Color.parseColor("#222222"), Typeface.BOLD);
        TextStyler.getInstance().setTextStyle(holder.shareText, Color.parseColor("#222222"), Typeface.BOLD);
        TextStyler.getInstance().setTextColor(holder.phoneText, Color.parseColor("#000000"));
        // Posted so the width is read after the row is laid out; before layout getWidth can return
        // 0.
        holder.progressBar.post(() -> {

            int contentWidth = holder.contentRow.getWidth();
            RelativeLayout.LayoutParams pp = (RelativeLayout.LayoutParams) holder.progressBar.getLayoutParams();


            // Float division of the paid amount by the full due (shares × share value). Example: 2
            // shares at 200 with 300 paid gives 0.75, so a 400-pixel row gets a 300-pixel bar.
            float wrate = member.getCurrentPayAmountWithoutResidue()
                    / (float) (member.getNumberOfShares() * cashbox.getPeriod().getShareValue());

            int w = (int) (wrate * contentWidth);
            pp.width = w;
            holder.progressBar.setLayoutParams(pp);
            holder.progressBar.setBackgroundColor(Color.parseColor("#7720AE4D"));
        });

        // The pay action is offered only for an active cashbox. In a hybrid single-payer cashbox
        // it is offered only when the current membership is the owner.
        if (cashbox.isActiveState() && (!cashbox.isTypeHybridSinglePayer() || cashbox.getMembership().isRoleOwner())) {

            long remainValue = (member.getNumberOfShares() * cashbox.getPeriod().getShareValue())
                    - member.getCurrentPayAmountWithoutResidue();

            // A zero or negative remainder means fully paid or overpaid. For example, 2 shares ×
            // 200 with 400 paid leaves 0 and hides the row.
            if (remainValue <= 0) {
                holder.actionRow.setVisibility(View.GONE);
            } else {
                holder.actionRow.setVisibility(View.VISIBLE);
                holder.actionRow.setOnClickListener(v -> {
                    // The flag tells payForAnother whether the tapped member is the current user's
                    // own membership.
                    if (member.getId() == cashbox.getMembership().getId()) {
                        this.listView.payForAnother(member, true);
                    } else {
                        this.listView.payForAnother(member,false);
                    }
                });
            }
        } else {
            holder.actionRow.setVisibility(View.GONE);
        }


    }

    /**
     * position is already a group index, offset by bindItem.
     */
    private void bindGroupViewHolder(GroupViewHolder vh, int position) {
        ShareGroup group = ModelManager.getInstance().getCashboxById(cashboxId).getShareGroups().get(position);

        // The header starts hidden for every group after the first, and is shown again below for
        // any group that has members.
        if (position != 0)
            vh.headerRow.setVisibility(View.GONE);

        // A new nested adapter and layout manager are built on each bind. Scrolling is disabled so
        // the inner list does not scroll inside the outer one.
        MemberListAdapter adapter = new MemberListAdapter(context, cashboxId, mode, listView, group, false);
        CustomLayoutManager manager = new CustomLayoutManager(context);
        manager.setScrollEnabled(false);
        vh.membersList.setAdapter(adapter);
        vh.membersList.setLayoutManager(manager);
        vh.titleText.setText(group.getName());
        // Passes the holder's adapter position in the outer list, not the group index.
        this.listView.checkLoadMore(vh.getAdapterPosition());
        if (group.getMembers().size() != 0) {
            vh.headerRow.setVisibility(View.VISIBLE);
        }
    }

    private void bindMemberStatus(MemberViewHolder vh, Cashbox cashbox, int position) {
        Member member = cashbox.getNonZeroShareMembersExceptOwner().get(position);

        // A member the owner accepted who has not yet accepted gets the cbx_raha label, and
        // payment status is skipped. An inactive cashbox hides the status row instead.
        if (!member.isMemberAccept() && member.isOwnerAccept()) {

            vh.statusRow.setVisibility(View.VISIBLE);
            vh.statusRow.setBackgroundResource(R.drawable.member_seen_button_back);
            vh.statusText.setText(context.getString(R.string.cbx_raha));
            TextStyler.getInstance().setTextColor(vh.statusText, Color.parseColor("#222222"));
            return;
        } else if (!cashbox.isActiveState()) {
            vh.statusRow.setVisibility(View.GONE);
            return;
        }

        // Complete means paid ≥ shares × share value, so overpayment also counts as complete.
        if (member.getCurrentPayAmountWithoutResidue() >= member.getNumberOfShares() * cashbox.getPeriod().getShareValue()) {
            vh.statusRow.setBackgroundResource(R.drawable.member_success_button_back);
            vh.statusText.setText(context.getString(R.string.cbx_completePayment));
            TextStyler.getInstance().setTextColor(vh.statusText, Color.WHITE);
        } else {
            vh.statusText.setText(context.getString(R.string.cbx_partlyPayment));
            TextStyler.getInstance().setTextColor(vh.statusText, Color.WHITE);
        }

        // Uses the same ratio as the progress bar; its background choice overrides the one set
        // above. Below 0.5 gives neutral, 0.5 up to under 1 gives success, and exactly 1 gives
        // stroke. Example: 400 of 400 paid first gets member_success_button_back, then
        // member_stroke_back.
        float wratioTotalFloat = member.getCurrentPayAmountWithoutResidue()
                / (float) (member.getNumberOfShares() * cashbox.getPeriod().getShareValue());

        if (wratioTotalFloat < 0.5f) {
            vh.statusRow.setBackgroundResource(R.drawable.member_neut_button_back);
        } else if (wratioTotalFloat >= 0.5f && wratioTotalFloat < 1) {
            vh.statusRow.setBackgroundResource(R.drawable.member_success_back);
        } else if (wratioTotalFloat == 1f) {
            vh.statusRow.setBackgroundResource(R.drawable.member_stroke_back);
        }

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Type 0 is a member row and any other type a group row, matching getItemViewType.
        if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cashbox_member, parent, false);
            return new MemberViewHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cashbox_group, parent, false);
            return new GroupViewHolder(v);
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder vh, int position) {

        if (vh.getItemViewType() == 0) {
            bindMemberViewHolder((MemberViewHolder) vh, position);
        } else if (vh.getItemViewType() == 1) {
            // Example: 3 members and 2 groups give 5 items, and positions 3 and 4 become group
            // indices 0 and 1.
            bindGroupViewHolder((GroupViewHolder) vh, position - cashbox.getNonZeroShareMembersExceptOwner().size());
        }
    }

    public RelativeLayout getFirstRow() {
        return firstRow;
    }

    @Override
    public int getItemCount() {
        return ModelManager.getInstance().getCashboxById(cashboxId).getShareGroups().size()
                + ModelManager.getInstance().getCashboxById(cashboxId).getNonZeroShareMembersExceptOwner().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Members occupy the first positions; any position at or past the member count is a group.
        if (position < ModelManager.getInstance().getCashboxById(cashboxId).getNonZeroShareMembersExceptOwner().size())
            return 0;
        else
            return 1;
    }

    static class MemberViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        RelativeLayout contentRow;
        TextView nameText;
        TextView shareText;
        TextView ownerText;
        RelativeLayout ownerRow;
        ImageView callButton;
        TextView phoneText;

        RelativeLayout statusRow;
        TextView statusText;

        View progressBar;
        RelativeLayout actionRow;
        TextView titleText;

        MemberViewHolder(View rootView) {
            super(rootView);
            card = rootView.findViewById(R.id.card);
            contentRow = rootView.findViewById(R.id.contentRow);
            nameText = rootView.findViewById(R.id.nameText);
            shareText = rootView.findViewById(R.id.shareText);
            ownerText = rootView.findViewById(R.id.ownerText);
            ownerRow = rootView.findViewById(R.id.ownerRow);
            callButton = rootView.findViewById(R.id.callBtn);
            phoneText = rootView.findViewById(R.id.phoneText);
            statusRow = rootView.findViewById(R.id.statusRow);
            statusText = rootView.findViewById(R.id.statusText);
            progressBar = rootView.findViewById(R.id.progressBar);
            actionRow = rootView.findViewById(R.id.actionRow);
            titleText = rootView.findViewById(R.id.tv_title);
            // Styling is applied once when the holder is created, not on each bind.
            TextStyler.getInstance().setTextStyle(titleText, Color.WHITE, Typeface.BOLD);
        }
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        RelativeLayout headerRow;
        TextView titleText;
        RecyclerView membersList;


        private GroupViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card);
            // headerRow is looked up by the contentRow id of the group layout.
            headerRow = itemView.findViewById(R.id.contentRow);
            titleText = itemView.findViewById(R.id.titleText);
            membersList = itemView.findViewById(R.id.membersList);
            TextStyler.getInstance().setTextStyle(titleText, Color.BLACK, Typeface.BOLD);
        }
    }


}
