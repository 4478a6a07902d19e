/*
 * Lists the cashboxes a user is invited to, one card per Cashbox from the list handed to
 * ObjectListAdapter. bindItem fills the summary fields from the cashbox, its period and its member
 * record, then bindActions sets up the buttons. Which buttons appear depends on
 * member.isOwnerAccept(): confirm and remove when true, edit and change-status otherwise. Each
 * button only forwards the cashbox id, plus the member id in the second case, to the activity,
 * which performs the action.
 */
package app.norderia;

import app.res.R;

import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;
import app.util.TextStyler;

import app.adapters.ObjectListAdapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.data.constants.CategoryIdTables;

import com.bumptech.glide.Glide;

import ir.brireto.cashbox.activities.InviteListActivity;
import ir.brireto.cashbox.models.cashbox.Cashbox;

import java.util.ArrayList;

public class InviteListAdapter extends ObjectListAdapter {

    /**
     * Receives every accept and reject action from the cards.
     */
    private InviteListActivity activity;

    /**
     * Static nested holder: it only caches views and needs no adapter state.
     */
    static class InviteViewHolder extends RecyclerView.ViewHolder {

        TextView cardTitle;
        TextView cashboxName;
        ImageView customAvatarView;
        TextView slug;
        TextView memberCountLabel;
        TextView memberCount;
        TextView shareLabel;
        TextView shareValue;
        TextView statusLabel;
        TextView statusValue;
        TextView drawDateLabel;
        TextView drawDateValue;
        RelativeLayout detailsArea;
        RelativeLayout actionArea;
        Button acceptButton;
        Button rejectButton;
        CardView card;

        InviteViewHolder(View view) {
            super(view);
            card = (CardView) view.findViewById(R.id.card);
            cardTitle = (TextView) view.findViewById(R.id.card_title);
            cashboxName = (TextView) view.findViewById(R.id.name);
            customAvatarView = (ImageView) view.findViewById(R.id.custom_avatar);
            slug = (TextView) view.findViewById(R.id.slug);

            memberCountLabel = (TextView) view.findViewById(R.id.member_count_label);
            memberCount = (TextView) view.findViewById(R.id.member_count);

            shareLabel = (TextView) view.findViewById(R.id.share_label);
            shareValue = (TextView) view.findViewById(R.id.share_value);

            statusLabel = (TextView) view.findViewById(R.id.status_label);
            statusValue = (TextView) view.findViewById(R.id.status_value);

            drawDateLabel = (TextView) view.findViewById(R.id.date_draw_label);
            drawDateValue = (TextView) view.findViewById(R.id.date_draw);

            detailsArea = (RelativeLayout) view.findViewById(R.id.details_area);
            // Container for the accept and reject buttons; bindActions always makes it visible.
            actionArea = (RelativeLayout) view.findViewById(R.id.my_invite_action_container);
            acceptButton = (Button) view.findViewById(R.id.accept);
            rejectButton = (Button) view.findViewById(R.id.reject);
        }
    }

    public InviteListAdapter(InviteListActivity activity, ArrayList<Cashbox> invites) {
        super(activity, invites);
        this.activity = activity;
    }

    /**
     * Sets text, background and listeners on both buttons at every bind, so a recycled holder
     * never keeps an earlier cashbox's ids in its callbacks.
     */
    private void bindActions(InviteViewHolder holder, Cashbox cashbox) {
        holder.actionArea.setVisibility(View.VISIBLE);

        holder.acceptButton.setBackgroundResource(R.drawable.bg_main_button);
        holder.rejectButton.setBackgroundResource(R.drawable.bg_hollow_dark);

        TextStyler.getInstance().setButtonColor(holder.acceptButton, Color.WHITE);

        holder.rejectButton.setText(getContext().getString(R.string.invite_reject));

        // Once the owner has accepted, the member confirms the invite or removes it. Otherwise the
        // title shows the waiting message with the member's name. In that case accept edits the
        // invite and reject changes its status, both keyed by cashbox and member id.
        if (cashbox.getMember().isOwnerAccept()) {
            holder.cardTitle.setText(getContext().getString(R.string.member_confirm_invite));
            holder.acceptButton.setText(getContext().getString(R.string.invite_confirm));

            holder.acceptButton.setOnClickListener(view -> {
                activity.confirmInvite(cashbox.getId());
            });

            holder.rejectButton.setOnClickListener(view -> {
                activity.removeInvite(cashbox.getId());
            });

        } else {
            holder.cardTitle.setText(String.format(getContext().getString(R.string.member_waiting_invite),
                    cashbox.getMember().getName(getContext())));

            holder.acceptButton.setText(getContext().getString(R.string.invite_confirm_phone));

            holder.acceptButton.setOnClickListener(view -> {
                activity.editInvite(cashbox.getId(), cashbox.getMember().getId());
            });

            holder.rejectButton.setOnClickListener(view -> {
                activity.changeInviteStatus(cashbox.getId(), cashbox.getMember().getId());
            });
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((InviteViewHolder) viewHolder, position);
    }

    public void bindItem(InviteViewHolder holder, int position) {
        // Items come from the base adapter's list, and each must be a Cashbox for this cast to
        // succeed.
        Cashbox cashbox = (Cashbox) getItem(position);

        holder.cashboxName.setText(String.format(getContext().getString(R.string.label_cashbox), cashbox.getName()));

        // Ids above 3 are reset to 1 on the cashbox object itself before they index
        // FIRST_LEVEL_IDS.
        if (cashbox.getImageId() > 3) {
            cashbox.setImageId(1);
        }

        Glide.with(getContext())
                .load(CategoryIdTables.FIRST_LEVEL_IDS[cashbox.getImageId()])
                .into(holder.customAvatarView);

        holder.slug.setText(cashbox.getSlug());

        holder.memberCountLabel.setText(getContext().getString(R.string.member_count));
        // Shows the invited member's own share count, not the cashbox total.
        holder.memberCount.setText(String.format(getContext().getString(R.string.member_share_count_arabic),
                cashbox.getMember().getNumberOfShares()));

        holder.shareLabel.setText(getContext().getString(R.string.share_value));
        holder.shareValue.setText(String.format(getContext().getString(R.string.amount_toman_arabic),
                NumberFormatUtils.formatWithCommas(cashbox.getPeriod().getShareValue())));

        // For an active cashbox, the total value is share value × total shares, e.g. 200,000 × 10
        // = 2,000,000. Otherwise only the total share count is shown.
        if (cashbox.isActiveState()) {
            holder.statusLabel.setText(getContext().getString(R.string.total_value_label));
            holder.statusValue.setText(String.format(getContext().getString(R.string.amount_toman_arabic),
                    NumberFormatUtils.formatWithCommas(cashbox.getPeriod().getShareValue() *
                            cashbox.getPeriod().getTotalShares())));

        } else {
            holder.statusLabel.setText(getContext().getString(R.string.amount_status_label));
            holder.statusValue.setText(String.format(getContext().getString(R.string.amount_shares_arabic),
                    cashbox.getPeriod().getTotalShares()));
        }

        // The draw date appears only when there is a current cycle. Both branches set visibility,
        // so recycled holders are reset either way.
        if (cashbox.getCurrentCycle() != null) {
            holder.drawDateValue.setVisibility(View.VISIBLE);
            holder.drawDateLabel.setVisibility(View.VISIBLE);
            holder.drawDateLabel.setText(getContext().getString(R.string.draw_tracking_current_cycle));
            holder.drawDateValue.setText(PersianTextHelper.formatDate(getContext(), cashbox.getCurrentCycle().getDrawDateJalaliYear(),
                    cashbox.getCurrentCycle().getDrawDateJalaliMonth(), cashbox.getCurrentCycle().getDrawDateJalaliDay()));

            TextStyler.getInstance().setTextColor(holder.drawDateLabel, getContext().getResources().getColor(R.color.label_text));
            TextStyler.getInstance().setTextColor(holder.drawDateValue, Color.BLACK);
        } else {
            holder.drawDateValue.setVisibility(View.GONE);
            holder.drawDateLabel.setVisibility(View.GONE);
        }

        // Label colours are reapplied at every bind.
        TextStyler.getInstance().setTextColor(holder.memberCountLabel, getContext().getResources().getColor(R.color.label_text));
        TextStyler.getInstance().setTextColor(holder.shareLabel, getContext().getResources().getColor(R.color.label_text));
        TextStyler.getInstance().setTextColor(holder.statusLabel, getContext().getResources().getColor(R.color.label_text));

        bindActions(holder, cashbox);
        // Entry animation from the base adapter, keyed by position.
        animateItemEntry(holder.itemView, position);
    }

    @Override
    public InviteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, because RecyclerView attaches the item view
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.i_invite, parent, false);
        return new InviteViewHolder(itemView);
    }
}
