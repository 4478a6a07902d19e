/*
 * Renders the detail card for one cashbox in a RecyclerView that always reports a single item.
 * bindItem fills the holder from the cashbox given to the constructor. It then calls bindBulletins
 * to rebuild the bulletin carousel and its indicator dots, hideOptionalViews to hide every
 * optional area, and bindActionState to re-show at most one of the draw or payment areas. That
 * hide-then-show order keeps areas from an earlier state from staying visible. The bound pay
 * button is kept in actionButton for the activity to read through getActionButton, so it is null
 * until the first bind. When a container is supplied, its height is animated to the card's
 * measured height.
 */
package app.norderia;

import app.res.R;

import app.util.IntentNavigator;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;
import app.util.TextStyler;
import app.util.ViewAnimations;
import app.util.ViewDimens;

import app.adapters.BulletinAdapter;
import app.adapters.PaginatedAdapter;

import app.data.constants.CategoryIdTables;

import app.network2.PreferenceStore;

import app.dialog.RichMessageDialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.bumptech.glide.Glide;

import ir.brireto.cashbox.MyApp;
import ir.brireto.cashbox.activities.cashbox.CashboxDetailActivity;
import ir.brireto.cashbox.models.Bulletin;
import ir.brireto.cashbox.models.cashbox.Cashbox;

import java.util.List;

public class CashboxDetailAdapter extends PaginatedAdapter {

    /**
     * Host activity: it is the Glide and dot context and receives the leave, activation, draw and
     * payment navigation calls made from listeners.
     */
    private CashboxDetailActivity activity;
    /**
     * The one cashbox this adapter shows. The inner holder reads it in its own constructor, so it
     * must already be set when a holder is created; the adapter constructor sets it before any
     * holder can exist.
     */
    private Cashbox cashbox;
    /**
     * Pay button of the most recent bind, assigned in bindItem; null before the first bind and
     * replaced on every rebind.
     */
    private Button actionButton;
    /**
     * Optional parent whose height follows the card; when null, bindItem skips the size animation.
     */
    private ViewGroup container;

    /**
     * Non-static inner class, so its constructor can use the adapter's activity and cashbox fields
     * to build the bulletin adapter.
     */
    class DetailViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView customAvatarView;
        ImageView defaultAvatarView;
        ImageView badge;
        TextView slug;
        TextView shareLabel;
        TextView shareValueText;
        TextView statusLabel;
        TextView statusValue;
        TextView drawDateLabel;
        TextView drawDateValue;
        RelativeLayout detailsArea;
        RelativeLayout drawArea;
        TextView drawText;
        RelativeLayout winnersArea;
        TextView winnersLabel;
        TextView winnersText;
        TextView sharesLabel;
        TextView sharesValue;
        RelativeLayout payArea;
        Button payButton;
        TextView payText;
        RelativeLayout cycleArea;
        TextView cycleLabel;
        TextView cycleText;
        TextView cycleValue;
        TextView passedCycles;
        TextView remainingValue;
        TextView premiumLabel;
        TextView premiumValue;
        View startedBadge;
        TextView startedText;
        TextView bankText;
        View divider;
        CardView card;
        RecyclerView bulletinList;
        LinearLayout bulletinContainer;
        /**
         * One dot per shown bulletin. bindBulletins creates it only when there is at least one
         * bulletin, and highlightBulletin indexes into it.
         */
        ImageView[] bulletinDots;
        BulletinAdapter bulletinAdapter;


        /**
         * Resets every dot to a 4dp primary-dark circle with 2dp side margins, then enlarges the
         * dot at position to 6dp and tints it accent. The position must be a valid index into
         * bulletinDots.
         */
        private void highlightBulletin(int position) {
            for (ImageView bulletinDot : bulletinDots) {
                LinearLayout.LayoutParams withMargins = new LinearLayout.LayoutParams(ViewDimens.dpToPx(4.0F), ViewDimens.dpToPx(4.0F));
                withMargins.setMargins(ViewDimens.dpToPx(2.0F), 0, ViewDimens.dpToPx(2.0F), 0);

                bulletinDot.setLayoutParams(withMargins);

                bulletinDot.setImageResource(R.drawable.circle);
                bulletinDot.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimaryDark));

            }

            // Reuses the params the loop just set, so only width and height change and the 2dp
            // side margins stay.
            ViewGroup.LayoutParams inage = bulletinDots[position].getLayoutParams();
            inage.width = ViewDimens.dpToPx(6.0F);
            inage.height = ViewDimens.dpToPx(6.0F);
            bulletinDots[position].setLayoutParams(inage);

            bulletinDots[position].setColorFilter(ContextCompat.getColor(activity, R.color.colorAccent));
        }

        private DetailViewHolder(View view) {
            super(view);
            card = (CardView) view.findViewById(R.id.card);
            title = (TextView) view.findViewById(R.id.name);

            customAvatarView = (ImageView) view.findViewById(R.id.custom_avatar);
            defaultAvatarView = (ImageView) view.findViewById(R.id.default_avatar);

            badge = (ImageView) view.findViewById(R.id.badge);
            slug = (TextView) view.findViewById(R.id.slug);

            shareLabel = (TextView) view.findViewById(R.id.share_label);
            shareValueText = (TextView) view.findViewById(R.id.share_value);

            statusLabel = (TextView) view.findViewById(R.id.status_label);
            statusValue = (TextView) view.findViewById(R.id.status_value);

            drawDateLabel = (TextView) view.findViewById(R.id.date_draw_label);
            drawDateValue = (TextView) view.findViewById(R.id.date_draw);
            detailsArea = (RelativeLayout) view.findViewById(R.id.details_area);

            drawArea = (RelativeLayout) view.findViewById(R.id.draw_notice_area);
            drawText = (TextView) view.findViewById(R.id.draw_notice_text);

            winnersArea = (RelativeLayout) view.findViewById(R.id.winners_area);
            winnersLabel = (TextView) view.findViewById(R.id.winners_label);
            winnersText = (TextView) view.findViewById(R.id.winners_text);

            sharesLabel = (TextView) view.findViewById(R.id.shares_label);
            sharesValue = (TextView) view.findViewById(R.id.shares_value);

            payArea = (RelativeLayout) view.findViewById(R.id.pay_area);
            payButton = (Button) view.findViewById(R.id.pay_button);
            payText = (TextView) view.findViewById(R.id.pay_text);

            cycleArea = (RelativeLayout) view.findViewById(R.id.cycle_area);
            cycleLabel = (TextView) view.findViewById(R.id.cycle_label);
            cycleText = (TextView) view.findViewById(R.id.cycle_text);
            cycleValue = (TextView) view.findViewById(R.id.cycle_value);
            passedCycles = (TextView) view.findViewById(R.id.cycle_passed);
            remainingValue = (TextView) view.findViewById(R.id.cycle_remaining);

            premiumLabel = view.findViewById(R.id.premium_label);
            premiumValue = view.findViewById(R.id.premium_value);

            bankText = (TextView) view.findViewById(R.id.bank_summary);

            startedBadge = view.findViewById(R.id.started_badge);
            startedText = view.findViewById(R.id.started_text);

            divider = view.findViewById(R.id.divider);

            bulletinList = (RecyclerView) view.findViewById(R.id.bulletins);
            bulletinContainer = (LinearLayout) view.findViewById(R.id.bulletin_dots);

            bulletinAdapter = new BulletinAdapter(activity, cashbox,true);
            // With reverseLayout set, adapter position 0 sits at the far end of the row. That is
            // why the scroll listener mirrors the index and bindBulletins first highlights the
            // last dot.
            bulletinList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
            bulletinList.setAdapter(bulletinAdapter);

            // Snapping to whole pages leaves one bulletin in view when scrolling stops, so the
            // first visible position identifies the current bulletin.
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(bulletinList);


            // The listener is added only if the cashbox has bulletins when the holder is built. If
            // bulletins appear later, bindBulletins still draws dots, but scrolling does not move
            // the highlight.
            if (cashbox.getBulletins().size() > 0) {
                bulletinList.addOnScrollListener(new RecyclerView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // The dots update only when scrolling stops, not during drags. Example:
                        // with 5 bulletins and position 0 first visible, dot 5 − 1 − 0 = 4 is
                        // highlighted.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // the list is reversed, so the dot index counts from the end
                            int visiblePosition = bulletinAdapter.getItemCount() - 1 - ((LinearLayoutManager) bulletinList.getLayoutManager()).findFirstVisibleItemPosition();
                            highlightBulletin(visiblePosition);
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    }
                });
            }

            TextStyler.getInstance().setTextStyle(title, Color.BLACK, Typeface.BOLD);
        }
    }


    /**
     * Builds the bank line text. A cashbox not linked to a manager gets the unlinked message. Only
     * an owner membership with a bank account gets the account's holderAndBank text. Any other
     * case, or an empty holderAndBank result, falls back to the none string.
     */
    public static String bankSummary(Context context, Cashbox cashbox) {

        if (!cashbox.isLinkedToManager())
            return context.getString(R.string.caj_report_unlinked);

        String summary = "";

        if (cashbox.getMembership() != null &&
            cashbox.getMembership().isRoleOwner() &&
            cashbox.getBankAccount() != null) {
            summary = cashbox.getBankAccount().holderAndBank();
        }

        if (summary.isEmpty())
            summary = context.getString(R.string.opt_none);

        return summary;
    }

    public CashboxDetailAdapter(CashboxDetailActivity activity, Cashbox cashbox, ViewGroup container) {
        super(activity);
        this.activity = activity;
        this.cashbox = cashbox;
        this.container = container;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((DetailViewHolder) viewHolder, position);
    }

    /**
     * The whole detail card is one row, so the count is fixed at 1 regardless of the cashbox
     * contents.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    public Button getActionButton() {
        return actionButton;
    }

    public void bindItem(DetailViewHolder holder, int position) {

        // Kept so the activity can reach the current pay button through getActionButton.
        actionButton = holder.payButton;

        String serverUrl = PreferenceStore.getInstance().getString("SRV", "https://app-server.example/");

        holder.title.setText(String.format(getContext().getString(R.string.label_cashbox), cashbox.getName()));
        holder.title.setSelected(true);

        // Without a custom avatar, a built-in image is chosen by imageId and the custom view is
        // hidden.
        if (cashbox.getCustomAvatar() == null) {
            // Ids above 3 are reset to 1 on the cashbox object itself, not only for display. Ids
            // up to 3 index FIRST_LEVEL_IDS directly.
            if (cashbox.getImageId() > 3) {
                cashbox.setImageId(1);
            }

            // INVISIBLE rather than GONE keeps the hidden view's layout space, so switching
            // avatars does not shift the layout.
            holder.customAvatarView.setVisibility(View.INVISIBLE);
            holder.defaultAvatarView.setVisibility(View.VISIBLE);

            Glide.with(activity)
                    .load(CategoryIdTables.FIRST_LEVEL_IDS[cashbox.getImageId()])
                    .into(holder.defaultAvatarView);
        } else {
            holder.defaultAvatarView.setVisibility(View.INVISIBLE);
            holder.customAvatarView.setVisibility(View.VISIBLE);

            String customAvatarUrl;

            // relative avatar paths are resolved against the server URL without its trailing slash
            if (cashbox.getCustomAvatar().contains(serverUrl)) {
                customAvatarUrl = cashbox.getCustomAvatar();
            } else {
                // Drops the last character of the base before appending the path. Example: base
                // "S/" and avatar "/a.png" give "S/a.png".
                customAvatarUrl = serverUrl.substring(0, serverUrl.length() - 1) + cashbox.getCustomAvatar();
            }

            Glide.with(getContext())
                    .load(customAvatarUrl)
                    .placeholder(R.drawable.ic_wallet)
                    .into(holder.customAvatarView);

        }

        // Tapping either avatar plays a sound and a tap animation. Each tap creates its own
        // MediaPlayer, which releases itself in its completion listener.
        holder.defaultAvatarView.setOnClickListener(view -> {
            MediaPlayer mp = MediaPlayer.create(getContext(), R.raw.dahan);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();

            Animation animation = ViewAnimations.loadAnimation(getContext(), R.anim.avatar_tap);
            // A zero offset starts the animation at once, whatever offset the animation resource
            // declares.
            animation.setStartOffset(0);
            holder.defaultAvatarView.startAnimation(animation);
        });

        holder.customAvatarView.setOnClickListener(view -> {
            MediaPlayer mp = MediaPlayer.create(getContext(), R.raw.dahan);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();

            Animation animation = ViewAnimations.loadAnimation(getContext(), R.anim.avatar_tap);
            animation.setStartOffset(0);
            holder.customAvatarView.startAnimation(animation);
        });

        holder.slug.setText(cashbox.getSlug());
        holder.shareLabel.setText(getContext().getString(R.string.share_value));
        holder.shareValueText.setText(String.format(getContext().getString(R.string.amount_toman_arabic),
                                                    NumberFormatUtils.formatWithCommas(cashbox.getPeriod().getShareValue())));
        holder.shareValueText.setSelected(true);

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

        holder.sharesLabel.setVisibility(View.VISIBLE);
        holder.sharesValue.setVisibility(View.VISIBLE);

        holder.sharesLabel.setText(getContext().getString(R.string.loans_label));
        holder.sharesValue.setText(String.format(getContext().getString(R.string.loans_count_arabic), cashbox.getPeriod().getNumberOfLoans()));

        // For an active cashbox, the value shown is the pool per loan: shareValue × totalShares /
        // numberOfLoans, with integer division truncating. Example: 500,000 × 12 / 5 = 1,200,000.
        // Otherwise the total share count is shown.
        if (cashbox.isActiveState()) {
            holder.statusLabel.setText(getContext().getString(R.string.share_value_label));

            long share = (cashbox.getPeriod().getShareValue() * cashbox.getPeriod().getTotalShares())
                         / cashbox.getPeriod().getNumberOfLoans();

            holder.statusValue.setText(String.format(getContext().getString(R.string.amount_toman_arabic),
                                                     NumberFormatUtils.formatWithCommas(share)));
        } else {
            holder.statusLabel.setText(getContext().getString(R.string.amount_status_label));
            holder.statusValue.setText(String.format(getContext().getString(R.string.amount_shares_arabic), cashbox.getPeriod().getTotalShares()));
        }


        holder.statusValue.setSelected(true);

        TextStyler.getInstance().setTextColor(holder.sharesLabel, getContext().getResources().getColor(R.color.label_text));

        // A cycle that exists and is not a draft shows its Jalali draw date and the passed and
        // remaining cycle counters. Otherwise the label and value describe the schedule of the
        // first draw.
        if (cashbox.getCurrentCycle() != null && !cashbox.isDraft()) {

            holder.drawDateLabel.setText(getContext().getString(R.string.draw_tracking_current_cycle));
            holder.drawDateValue.setText(PersianTextHelper.formatDate(getContext(), cashbox.getCurrentCycle().getDrawDateJalaliYear(),
                                                              cashbox.getCurrentCycle().getDrawDateJalaliMonth(), cashbox.getCurrentCycle().getDrawDateJalaliDay()));

            holder.cycleValue.setVisibility(View.VISIBLE);
            holder.remainingValue.setVisibility(View.VISIBLE);
            holder.cycleLabel.setVisibility(View.VISIBLE);
            holder.passedCycles.setVisibility(View.VISIBLE);

            holder.cycleValue.setText(getContext().getString(R.string.divider_text));
            holder.cycleLabel.setText(getContext().getString(R.string.detail_cycle_remaining));

            holder.remainingValue.setText(String.valueOf(cashbox.getNumberOfRemainCycle()));
            // Treats the cycle index as counting from 1, so index 3 reports 2 passed cycles.
            holder.passedCycles.setText(String.valueOf(cashbox.getCurrentCycle().getIndex() - 1));
        } else {
            holder.drawDateValue.setVisibility(View.VISIBLE);
            holder.drawDateLabel.setVisibility(View.VISIBLE);

            holder.drawDateLabel.setText(getContext().getString(R.string.draw_tracking_first_cycle));

            // Interval "m" prints dayOfDraw as a day-of-month number. Any other interval uses
            // dayOfDraw as an index into WEEKDAY_IDS to get a weekday name.
            if (cashbox.getPeriod().getInterval().equals("m")) {
                holder.drawDateValue.setText(String.format(getContext().getString(R.string.day_of_month_draw_arabic), cashbox.getPeriod().getDayOfDraw()));
            } else {
                holder.drawDateValue.setText(String.format(getContext().getString(R.string.day_of_week_draw_arabic),
                                                           getContext().getString(CategoryIdTables.WEEKDAY_IDS[cashbox.getPeriod().getDayOfDraw()])));
            }
        }

        // Both branches set visibility explicitly, so a rebind never keeps the previous premium
        // state.
        if (!cashbox.hasPremiumServicePackage()) {
            holder.premiumLabel.setVisibility(View.GONE);
            holder.premiumValue.setVisibility(View.GONE);
        } else {
            holder.premiumLabel.setVisibility(View.VISIBLE);
            holder.premiumValue.setVisibility(View.VISIBLE);

            holder.premiumLabel.setText(activity.getString(R.string.service_pack_label));
            holder.premiumValue.setText(String.format(activity.getString(R.string.service_pack_remain), cashbox.getServicePackageRemainingDays()));
        }

        holder.bankText.setText(bankSummary(getContext(), cashbox));

        // The badge shows only before the cashbox starts. Owners get one prompt, while other
        // members, or a missing membership, get the not-started text.
        boolean isNotStarted = cashbox.isNotStartedYet();

        holder.startedBadge.setVisibility(isNotStarted ? View.VISIBLE : View.GONE);

        if (isNotStarted)
            holder.startedText.setText(cashbox.getMembership() != null &&
                                       cashbox.getMembership().isRoleOwner() ? R.string.ads_start_monitor:R.string.cmt_not_started);

        TextStyler.getInstance().setTextStyle(holder.title, Color.BLACK, Typeface.BOLD);
        TextStyler.getInstance().setTextStyle(holder.slug, Color.BLACK, Typeface.BOLD);

        // Order matters here. hideOptionalViews hides the draw, pay, winners, badge and cycle
        // areas, then bindActionState re-shows draw or pay. Calling bindActionState first would
        // have its area hidden again.
        bindBulletins(holder, cashbox);

        hideOptionalViews(holder);

        bindActionState(holder, cashbox);

        // Long-press offers leaving in two cases: a non-owner in a cashbox that is not active, or
        // anyone in an active cashbox still on cycle 1. One case needs an inactive cashbox and the
        // other an active one, so a press opens at most one dialog. Returning false leaves the
        // event unconsumed.
        holder.detailsArea.setOnLongClickListener(v -> {
            if (!cashbox.getMembership().isRoleOwner() && !cashbox.isActiveState()) {
                activity.showLeaveDialog(cashbox);
            }

            if (cashbox.isActiveState() == true && cashbox.getCurrentCycle() != null && cashbox.getCurrentCycle().getIndex() == 1) {
                activity.showLeaveDialog(cashbox);
            }
            return false;
        });

        // Flattens the card: no divider, no elevation and no rounded corners.
        holder.divider.setVisibility(View.GONE);
        holder.card.setCardElevation(0f);
        holder.card.setRadius(0f);

        if (container != null) {
            // Waits until the item has a measured size, then animates the container to the item's
            // height (the y of the reported size) while keeping its current width. 400 is passed
            // as animateSize's last argument.
            ViewDimens.waitForLayout(holder.itemView, size -> {
                ViewAnimations.SizeAnimations.animateSize(container, container.getWidth(), ((android.graphics.Point) size).y, 400);
            });
        }


        // Only when MyApp.isPremium() is true does tapping the details open a dialog with the
        // cashbox id, slug and membership id. The message is set after show() is called.
        if (MyApp.isPremium())
            holder.detailsArea.setOnClickListener(v -> {
                RichMessageDialog richMessageDialog = new RichMessageDialog(getContext());
                richMessageDialog.show();

                richMessageDialog.setPlainMessage("ID: " + cashbox.getId() + "\nSlug: " + cashbox.getSlug() + "\nMembershipID: " + cashbox.getMembership().getId());
            });
        // Entry animation from the base adapter, keyed by position.
        animateItemEntry(holder.itemView, position);
    }

    /**
     * Shows at most the first 5 bulletins. subList returns a view backed by the cashbox's own
     * list, not a copy. The adapter is notified, then one dot is rebuilt per item.
     */
    private void bindBulletins(DetailViewHolder holder, Cashbox cashbox) {

        List<Bulletin> bulletins;

        if (cashbox.getBulletins().size() > 5) {
            bulletins = cashbox.getBulletins().subList(0, 5);
        } else {
            bulletins = cashbox.getBulletins();
        }

        holder.bulletinAdapter.setBulletins(bulletins);
        holder.bulletinAdapter.notifyDataSetChanged();

        // An empty list hides the dot row and leaves bulletinDots untouched.
        if (bulletins.size() == 0) {
            holder.bulletinContainer.setVisibility(View.GONE);
        } else {
            holder.bulletinContainer.setVisibility(View.VISIBLE);
            holder.bulletinDots = new ImageView[holder.bulletinAdapter.getItemCount()];
            // Old dots are removed before new ones are added, so rebinding does not stack dots.
            // Example: 7 bulletins give 5 dots, and dot 4 is highlighted first.
            holder.bulletinContainer.removeAllViews();

            for (int i = 0; i < holder.bulletinDots.length; i++) {
                holder.bulletinDots[i] = new ImageView(activity);
                holder.bulletinContainer.addView(holder.bulletinDots[i]);
            }

            // Highlights the last dot because, by the scroll listener's formula, adapter position
            // 0 at the reversed start maps to index count − 1.
            holder.highlightBulletin(holder.bulletinAdapter.getItemCount() - 1);
        }
    }

    /**
     * Resets every optional area to GONE before bindActionState runs. cycleArea, winnersArea and
     * badge are not re-shown anywhere in this adapter.
     */
    private void hideOptionalViews(DetailViewHolder holder) {
        holder.drawArea.setVisibility(View.GONE);
        holder.payArea.setVisibility(View.GONE);
        holder.winnersArea.setVisibility(View.GONE);
        holder.badge.setVisibility(View.GONE);
        holder.cycleArea.setVisibility(View.GONE);
    }

    /**
     * Picks at most one action area, by priority. canDraw shows the draw area. A cashbox that is
     * not active shows the start button. An active cashbox with a current cycle shows the payment
     * panel. An active cashbox without a cycle shows none.
     */
    private void bindActionState(DetailViewHolder holder, Cashbox cashbox) {
        if (cashbox.canDraw()) {
            holder.drawArea.setVisibility(View.VISIBLE);

            TextStyler.getInstance().setTextStyle(holder.drawText, Color.WHITE, Typeface.BOLD);

            // Logs an analytics event, then opens the draw screen for this cashbox id.
            holder.drawArea.setOnClickListener(view -> {
                analytics.Analytics.getInstance().logEvent("lotbutton_cashbox", "cashbox");
                IntentNavigator.openDraw(activity, cashbox.getId());
            });

        } else if (!cashbox.isActiveState()) {
            holder.payArea.setVisibility(View.VISIBLE);
            // For a cashbox that has not started, the waiting text is hidden and only the button
            // is shown.
            holder.payText.setVisibility(View.GONE);

            TextStyler.getInstance().setButtonStyle(holder.payButton, Color.WHITE, Typeface.BOLD);

            // Non-owners get a styled button with no click listener attached here. The owner's
            // button opens the activation dialog.
            if (!cashbox.getMembership().isRoleOwner()) {
                holder.payButton.setBackgroundResource(R.drawable.bg_pay);
                holder.payButton.setText(getContext().getString(R.string.pay_not_started_button));
            } else {
                holder.payButton.setBackgroundResource(R.drawable.bg_pay_main);
                holder.payButton.setText(getContext().getString(R.string.pay_start_button));

                holder.payButton.setOnClickListener(v -> activity.showActivateDialog());
            }

        } else if (cashbox.getCurrentCycle() != null) {
            holder.payArea.setVisibility(View.VISIBLE);
            // The panel text names the current cycle index.
            holder.payText.setText(String.format(getContext().getString(R.string.pay_waiting_cycle_arabic), cashbox.getCurrentCycle().getIndex()));

            // A paid share gets dark text on a yellow background. The text switches to the
            // winner-incomplete message when the last cycle still has unpaid winners.
            if (cashbox.isCurrentCycleSharePaid()) {
                TextStyler.getInstance().setButtonStyle(holder.payButton, Color.parseColor("#222222"), Typeface.BOLD);
                holder.payButton.setBackgroundResource(R.drawable.bg_pay_yellow);
                holder.payButton.setText(getContext().getString(R.string.pay_waiting_amount_complete));

                if (cashbox.getLastCycleUnpaidWinners().size() > 0) {
                    holder.payButton.setText(getContext().getString(R.string.pay_waiting_winner_incomplete));
                }

            } else if (cashbox.getCurrentCycle().getDaysToDraw() >= 0) {
                // When the draw is today or ahead, 0 days shows the today message and a positive
                // count shows the number of days remaining.
                TextStyler.getInstance().setButtonStyle(holder.payButton, Color.WHITE, Typeface.BOLD);
                holder.payButton.setBackgroundResource(R.drawable.bg_pay_main);

                if (cashbox.getCurrentCycle().getDaysToDraw() == 0) {

                    holder.payButton.setText(getContext().getString(R.string.pay_draw_today));
                } else {
                    holder.payButton.setText(String.format(getContext().getString(R.string.pay_draw_remain_arabic), cashbox.getCurrentCycle().getDaysToDraw()));
                }
            } else {
                // When the draw date has passed, the background is red and the negative day count
                // is negated for display. Example: −3 shows as 3.
                TextStyler.getInstance().setButtonStyle(holder.payButton, Color.WHITE, Typeface.BOLD);
                holder.payButton.setBackgroundResource(R.drawable.bg_pay_red);
                holder.payButton.setText(String.format(getContext().getString(R.string.pay_draw_passed_arabic), -cashbox.getCurrentCycle().getDaysToDraw()));
            }

            // For an unpaid share, a positive remaining amount replaces the button text with the
            // pay-more amount. The click logs two analytics events and opens payment for this
            // cashbox with "all". This is the only branch that attaches a payment listener.
            if (!cashbox.isCurrentCycleSharePaid()) {
                long remainShare = cashbox.getMembership().getRemainingShareAmount();

                if (remainShare > 0)
                    holder.payButton.setText(getContext().getString(R.string.pay_more, NumberFormatUtils.formatAmountArabic(remainShare)));

                holder.payButton.setOnClickListener(v -> {
                    analytics.Analytics.track("hxavu");
                    analytics.Analytics.getInstance().logEvent("pay_cash_main", "cashbox");
                    IntentNavigator.openEasyPaymentForBox(activity, cashbox, "all");
                });
            }

            // Runs last, so it overrides every branch above: a non-owner in a hybrid single-payer
            // cashbox sees no payment panel.
            if (!cashbox.getMembership().isRoleOwner() && cashbox.isTypeHybridSinglePayer())
                holder.payArea.setVisibility(View.GONE);

        }
    }


    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, because RecyclerView attaches the item view
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.i_cashbox_detail, parent, false);
        return new DetailViewHolder(itemView);
    }
}
