/*
 * Binds each Member of a share group into a card that shows the name, the remaining share, the
 * phone, the role, the paid status and a payment progress bar. The constructor takes the member
 * list from the ShareGroup and looks up the Cashbox by id through ModelManager. bindItem casts the
 * holder and delegates to bindMember, which calls updateStatusView for the status badge. The mode
 * string and the readOnly flag decide which controls stay visible. Vote clicks go to the
 * CashboxMemberListView's payForAnother, and detail clicks in read-only mode go to the listener
 * set through setDetailListener.
 */
package app.cashbox.adapters;

import app.res.DrawableIds;
import app.res.LayoutIds;
import res.StringIds;
import res.ViewIds;

import app.util.IntentNavigator;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;
import app.util.TextStyler;

import app.adapters.ObjectListAdapter;

import app.network2.ModelManager;

import analytics.Analytics;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.customViews.cashbox.CashboxMemberListView;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.Member;
import ir.brireto.cashbox.models.cashbox.ShareGroup;

public class MemberListAdapter extends ObjectListAdapter<Member> {

    private CashboxMemberListView memberListView;
    /**
     * Resolved once at construction; the status badge, the vote button rules and the self-payment
     * check all read this same instance.
     */
    private Cashbox cashbox;
    /**
     * The value "nrm" hides the call icon and clears the phone; any other value shows the role
     * badge and enables dialing.
     */
    private String mode;
    private Boolean readOnly;
    /**
     * Only invoked from detail taps when readOnly is true; it is assigned through
     * setDetailListener after construction.
     */
    private OnDetailClickListener detailListener;

    public MemberListAdapter(Context context, int cashboxId, String mode, CashboxMemberListView listView, ShareGroup shareGroup, boolean readOnly) {
        super(context, shareGroup.getMembers());
        this.memberListView = listView;
        // The cashbox is fetched from the ModelManager singleton by id rather than passed in, so
        // it reflects whatever the manager holds at this moment.
        this.cashbox = ModelManager.getInstance().getCashboxById(cashboxId);
        this.mode = mode;
        this.readOnly = readOnly;
    }

    /**
     * Picks one of four badge states. If the owner has accepted but the member has not, the badge
     * shows pending with dark text. Otherwise, in an active cashbox, the member counts as paid
     * when the current payment reaches the residue: 500 of 500 is paid, 300 of 500 is unpaid. An
     * inactive cashbox hides the badge.
     */
    private void updateStatusView(MemberViewHolder holder, Cashbox cashbox, int pos) {
        Member member = getItem(pos);
        if (!member.isMemberAccept() && member.isOwnerAccept()) {
            holder.statusLayout.setBackgroundResource(DrawableIds.bg_status_pending);
            holder.statusText.setText(getContext().getString(StringIds.member_awaiting_acceptance));
            TextStyler.getInstance().setTextColor(holder.statusText, Color.parseColor("#222222"));
        } else if (cashbox.isActiveState()) {
            if (member.getCurrentPayAmountForGroup() >= member.getShareResidue()) {
                holder.statusLayout.setBackgroundResource(DrawableIds.bg_status_paid);
                holder.statusText.setText(getContext().getString(StringIds.member_paid));
                TextStyler.getInstance().setTextColor(holder.statusText, Color.WHITE);
            } else {
                // Restores the background captured when the holder was built, so a recycled holder
                // does not keep a paid or pending background.
                holder.statusLayout.setBackground(holder.statusDefaultBackground);
                holder.statusText.setText(getContext().getString(StringIds.member_unpaid));
                TextStyler.getInstance().setTextColor(holder.statusText, Color.WHITE);
            }
        } else holder.statusLayout.setVisibility(View.GONE);
    }

    /**
     * Callback for taps on the detail button, wired up only for read-only lists.
     */
    public interface OnDetailClickListener {
        void onDetailClick();
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates a MemberViewHolder.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindMember((MemberViewHolder) holder, position);
    }

    public void bindMember(MemberViewHolder holder, int position) {
        Member member = getItem(position);

        holder.cardView.setBackgroundResource(DrawableIds.bg_member_card);
        holder.nameText.setText(member.getName(getContext()));
        String residueText = String.format(getContext().getString(StringIds.member_share_residue_format), NumberFormatUtils.formatWithCommas(member.getShareResidue()));
        holder.residueText.setText(residueText);

        // In "nrm" mode the call icon is hidden and the phone text is cleared; otherwise the owner
        // gets a role badge and the icon dials the member.
        if (mode.equals("nrm")) {
            holder.callIcon.setVisibility(View.GONE);
            holder.phoneText.setText("");
        } else {
            if (member.isRoleOwner()) {
                holder.roleLayout.setVisibility(View.VISIBLE);
                holder.roleText.setText(StringIds.member_role_owner);
            } else holder.roleLayout.setVisibility(View.GONE);

            // Logs the analytics event before handing the member's number to the dialer.
            holder.callIcon.setOnClickListener(v -> {
                Analytics.getInstance().logEvent("DETAIL_CALL_BUTTON");
                IntentNavigator.dialNumber(getContext(), member.getPhoneNumber());
            });
            holder.phoneText.setText(PersianTextHelper.toLocalPhone(member.getPhoneNumber()));
        }

        // The status is set before the read-only block below, so that read-only mode can still
        // hide the badge afterwards.
        updateStatusView(holder, cashbox, position);

        TextStyler.getInstance().setTextStyle(holder.nameText, Color.parseColor("#222222"), Typeface.BOLD);
        TextStyler.getInstance().setTextStyle(holder.residueText, Color.parseColor("#222222"), Typeface.BOLD);
        TextStyler.getInstance().setTextColor(holder.phoneText, Color.parseColor("#000000"));

        // Read-only mode runs after the earlier visibility choices and overrides them, hiding the
        // phone, the status, the call icon and the vote button.
        if (readOnly) {
            holder.detailButton.setOnClickListener(v -> detailListener.onDetailClick());
            holder.phoneText.setVisibility(View.GONE);
            holder.statusLayout.setVisibility(View.GONE);
            holder.callIcon.setVisibility(View.GONE);
            holder.voteButton.setVisibility(View.GONE);


        }


        // Width follows the paid part of the share, colour marks how much of it is paid
        holder.progressBar.post(() ->
        {
            // The width is read inside the posted runnable because, before layout, getWidth()
            // returns 0 and the bar would collapse.
            int totalWidth = holder.detailButton.getWidth();

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.progressBar.getLayoutParams();
            // Paid fraction of the residue. For example, 250 paid of 1000 gives 0.25, so the bar
            // spans a quarter of the detail button and gets the first colour.
            float x = (float) member.getCurrentPayAmountForGroup() / (float) member.getShareResidue();
            float y = (float) member.getCurrentPayAmountForGroup() / (float) member.getShareResidue();

            // Clamping keeps an overpayment, such as 1200 of 1000, from drawing the bar wider than
            // the button.
            if (x >= 1) x = 1;
            params.width = (int) (totalWidth * x);

            holder.progressBar.setLayoutParams(params);

            // The colours are semi-transparent (alpha 0x77): one below half paid, one from half up
            // to just under full, and one at exactly full.
            if (y < 0.5f) {
                holder.progressBar.setBackgroundColor(Color.parseColor("#77E41F1F"));
            } else if (y < 1) {
                holder.progressBar.setBackgroundColor(Color.parseColor("#77FFB200"));
            } else if (y == 1) {
                holder.progressBar.setBackgroundColor(Color.parseColor("#7720AE4D"));
            }
        });


        // The vote button is hidden when the cashbox is inactive, or when the cashbox is a hybrid
        // single-payer and the viewer's own membership is not the owner.
        if ((!cashbox.isActiveState() || (cashbox.isTypeHybridSinglePayer() && !cashbox.getMembership().isRoleOwner())))
            holder.voteButton.setVisibility(View.GONE);
        else {
            // A member with nothing left to pay gets no vote button.
            if (member.getShareResidue() - member.getCurrentPayAmountForGroup() == 0)
                holder.voteButton.setVisibility(View.GONE);
            else {
                // In read-only mode the button stays hidden, but the click listener is still
                // attached.
                if (!readOnly) holder.voteButton.setVisibility(View.VISIBLE);
                holder.voteButton.setOnClickListener(v -> {
                    // Comparing against the viewer's membership id tells payForAnother whether the
                    // user is paying their own share (true) or someone else's (false).
                    if (member.getId() == cashbox.getMembership().getId())
                        memberListView.payForAnother(member, true);
                    else memberListView.payForAnother(member, false);
                });
            }
        }
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot set to false because RecyclerView attaches item
        // views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.vh_member, parent, false);
        return new MemberViewHolder(view);
    }


    /**
     * Caches the card's child views so that each bind skips the findViewById lookups.
     */
    static class MemberViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView nameText, residueText, phoneText, titleText;
        ImageView callIcon, iconImage;
        RelativeLayout detailButton, statusLayout, voteButton, roleLayout;
        View progressBar;
        TextView statusText, roleText;
        Drawable statusDefaultBackground;

        MemberViewHolder(View view) {
            super(view);
            cardView = view.findViewById(ViewIds.cv);
            detailButton = view.findViewById(ViewIds.detail_button);
            nameText = view.findViewById(ViewIds.tv_name);
            residueText = view.findViewById(ViewIds.tv_residue);
            callIcon = view.findViewById(ViewIds.call_icon);
            phoneText = view.findViewById(ViewIds.tv_phone);
            statusLayout = view.findViewById(ViewIds.rl_status);
            statusText = view.findViewById(ViewIds.status_text);
            // Captures the status layout's original background before any bind changes it;
            // updateStatusView reapplies it for the unpaid state.
            statusDefaultBackground = statusLayout.getBackground();
            progressBar = view.findViewById(ViewIds.progress_bar);
            voteButton = view.findViewById(ViewIds.vote_button);
            iconImage = view.findViewById(ViewIds.iv_icon);
            titleText = view.findViewById(ViewIds.tv_title);
            roleText = view.findViewById(ViewIds.tv_role);
            roleLayout = view.findViewById(ViewIds.role_layout);
            // The title style is applied once per holder, not on every bind.
            TextStyler.getInstance().setTextStyle(titleText, Color.WHITE, Typeface.BOLD);
        }
    }

    public void setDetailListener(OnDetailClickListener detailListener) {
        this.detailListener = detailListener;
    }
}
