/*
 * A RecyclerView adapter that shows one header card for the pool it loads by id from ModelManager
 * in its constructor. onCreateViewHolder inflates the card and builds the holder, which reads that
 * pool to set up a horizontal, snapping bulletin carousel. bindItem routes to bindZenmetec, which
 * fills in texts, the avatar, visibility rules, the collapsible detail section, the action buttons
 * and the bulletin indicator dots. Binding then copies the holder's buttons into adapter fields
 * for the getters. When a container was given, it also resizes that container to the card's
 * laid-out height.
 */
package ui.zenmetec;

import res.AnimIds;
import res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import res.SoundIds;
import app.res.StringIds;

import app.util.IntentNavigator;
import app.util.ZenmetecViewHelper;
import app.util.NumberFormatUtils;
import app.util.PersianDateUtils2;
import app.util.PersianTextHelper;
import app.util.ViewAnimations;
import app.util.ViewDimens;

import app.adapters.BulletinAdapter;
import app.adapters.PaginatedAdapter;

import android.app.Activity;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import ir.brireto.cashbox.MyApp;
import ir.brireto.cashbox.models.Bulletin;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import java.util.List;

import analytics.Analytics;
import app.network2.ModelManager;
import app.network2.PreferenceStore;
import app.data.constants.CategoryIdTables;
import app.dialog.BoxOptionsDialog;
import app.dialog.RichMessageDialog;
import app.zenmetec.dialogs.CreateCashBoxDialog;

public class ZenmetecAdapter extends PaginatedAdapter {
    private Activity activity;
    /**
     * The four button fields are null until bindZenmetec runs; after that they point at the last
     * bound holder's buttons.
     */
    private Button cashinButton;
    private Button cashinButtonLast;
    private Button cashoutButton;
    /**
     * Optional. When it is non-null, its height is animated to match the card once the card is
     * laid out.
     */
    private ViewGroup container;
    /**
     * Assigned once in the constructor and never reassigned here; the holder, the binding code and
     * the loan checks all read this same object.
     */
    private Zenmetec zenmetec;
    /**
     * Passed to the loan demands screen and the cash box dialog, while the button actions use the
     * model's own id.
     */
    private int poolId;
    private Button loanButton;

    /**
     * Its constructor reads the adapter's zenmetec, so the pool must be loaded before
     * onCreateViewHolder runs.
     */
    class ZenmetecViewHolder extends RecyclerView.ViewHolder {
        BulletinAdapter bulletinAdapter;
        RecyclerView bulletinRecycler;
        Button cashinButton;
        Button cashoutButton;
        ViewGroup debugContainer;
        CardView card;
        TextView nameText;
        ImageView customAvatarImage;
        ImageView defaultAvatarImage;
        TextView titleText;
        TextView intervalIncomeText;
        TextView capitalLabel;
        TextView capitalText;
        TextView workingCapitalLabel;
        TextView workingCapitalText;
        TextView potencyLabel;
        TextView potencyText;
        TextView shareValueLabel;
        TextView shareCountText;
        TextView shareAmountLabel;
        TextView shareAmountText;
        TextView cashinLabel;
        TextView cashoutLabel;
        TextView cashinText;
        TextView cashoutText;
        TextView createdLabel;
        TextView realCreatedLabel;
        TextView createdDateText;
        TextView realCreatedText;
        TextView dateLabel;
        TextView premiumLabel;
        TextView extraLabel;
        TextView remainingDaysText;
        ViewGroup expandableContainer;
        View expandToggle;
        TextView expandText;
        ImageView expandIcon;
        Button manageButton;
        Button loanButton;
        LinearLayout indicatorLayout;
        ImageView[] indicatorDots;

        ZenmetecViewHolder(View view) {
            super(view);
            this.card = view.findViewById(ResourceIds.card);
            this.debugContainer = (ViewGroup) view.findViewById(ResourceIds.debugArea);
            this.customAvatarImage = view.findViewById(ResourceIds.customAvatar);
            this.defaultAvatarImage = view.findViewById(ResourceIds.defaultAvatar);
            this.nameText = view.findViewById(ResourceIds.zenmetecName);
            this.titleText = view.findViewById(ResourceIds.intervalIncomeLabel);
            this.intervalIncomeText = view.findViewById(ResourceIds.intervalIncomeValue);
            this.capitalLabel = view.findViewById(ResourceIds.capitalLabel);
            this.capitalText = view.findViewById(ResourceIds.capitalValue);
            this.workingCapitalLabel = view.findViewById(ResourceIds.workingCapitalLabel);
            this.workingCapitalText = view.findViewById(ResourceIds.workingCapitalValue);
            this.potencyLabel = view.findViewById(ResourceIds.potencyLabel);
            this.potencyText = view.findViewById(ResourceIds.potencyValue);
            this.shareCountText = view.findViewById(ResourceIds.shareCountValue);
            this.shareValueLabel = view.findViewById(ResourceIds.shareValueLabel);
            this.expandableContainer = view.findViewById(ResourceIds.expandableSection);
            this.shareAmountLabel = view.findViewById(ResourceIds.shareAmountLabel);
            this.shareAmountText = view.findViewById(ResourceIds.shareAmountValue);
            this.cashinLabel = view.findViewById(ResourceIds.cashinsLabel);
            this.cashoutLabel = view.findViewById(ResourceIds.cashoutsLabel);
            this.cashinText = view.findViewById(ResourceIds.cashinsValue);
            this.cashoutText = view.findViewById(ResourceIds.cashoutsValue);
            this.createdLabel = view.findViewById(ResourceIds.createdDateLabel);
            this.createdDateText = view.findViewById(ResourceIds.createdDateValue);
            this.dateLabel = view.findViewById(ResourceIds.dateLabel);
            this.extraLabel = view.findViewById(ResourceIds.extraLabel);
            this.realCreatedLabel = view.findViewById(ResourceIds.realCreatedLabel);
            this.realCreatedText = view.findViewById(ResourceIds.realCreatedValue);
            this.premiumLabel = view.findViewById(ResourceIds.premiumLabel);
            this.remainingDaysText = view.findViewById(ResourceIds.remainingDaysValue);
            this.expandToggle = view.findViewById(ResourceIds.expandToggle);
            this.expandText = view.findViewById(ResourceIds.expandText);
            this.expandIcon = view.findViewById(ResourceIds.expandIcon);
            this.cashinButton = view.findViewById(ResourceIds.cashinButton);
            this.cashoutButton = view.findViewById(ResourceIds.cashoutButton);
            this.loanButton = view.findViewById(ResourceIds.loanButton);
            this.manageButton = view.findViewById(ResourceIds.manageButton);
            this.bulletinRecycler = (RecyclerView) view.findViewById(ResourceIds.bulletinList);
            this.indicatorLayout = (LinearLayout) view.findViewById(ResourceIds.indicatorLayout);
            // The carousel starts with the pool's full bulletin list; bindBulletins later replaces
            // it with at most five.
            this.bulletinAdapter = new BulletinAdapter(ZenmetecAdapter.this.activity, ZenmetecAdapter.this.zenmetec, true);
            // Orientation 0 is horizontal and reverseLayout is true, so item 0 sits at the end
            // edge. This is why the dot index below is mirrored.
            this.bulletinRecycler.setLayoutManager(new LinearLayoutManager(ZenmetecAdapter.this.getContext(), 0, true));
            this.bulletinRecycler.setAdapter(this.bulletinAdapter);
            // The snap helper makes each fling settle on exactly one bulletin.
            new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(this.bulletinRecycler);
            // The listener is added only if the pool had bulletins when the holder was created;
            // otherwise scrolling never moves the highlighted dot.
            if (ZenmetecAdapter.this.zenmetec.getBulletins().size() > 0) {
                this.bulletinRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    }

                    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // State 0 is SCROLL_STATE_IDLE, so the dot moves only after scrolling
                        // settles. For example, with 5 items and first visible position 1, the
                        // mirrored dot is 5 - 1 - 1 = 3.
                        if (newState == 0) {
                            ZenmetecViewHolder.this.updateIndicator((ZenmetecViewHolder.this.bulletinAdapter.getItemCount() - 1) - ((LinearLayoutManager) ZenmetecViewHolder.this.bulletinRecycler.getLayoutManager()).findFirstVisibleItemPosition());
                        }
                    }
                });
            }
        }

        /**
         * Resets every dot to a 4dp inactive dot with 2dp side margins, then enlarges the chosen
         * dot to 6dp and tints it active. indicatorDots must already be built by bindBulletins,
         * and position must lie in 0..length-1, or this throws.
         */
        private void updateIndicator(int position) {
            for (ImageView imageView : this.indicatorDots) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewDimens.dpToPx(4.0f), ViewDimens.dpToPx(4.0f));
                layoutParams.setMargins(ViewDimens.dpToPx(2.0f), 0, ViewDimens.dpToPx(2.0f), 0);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(DrawableIds.indicatorDot);
                imageView.setColorFilter(ContextCompat.getColor(ZenmetecAdapter.this.activity, ColorIds.indicatorInactive));
            }
            // Reuses the LayoutParams the loop just set and changes only their size, so the 2dp
            // margins stay.
            ViewGroup.LayoutParams layoutParams = this.indicatorDots[position].getLayoutParams();
            layoutParams.width = ViewDimens.dpToPx(6.0f);
            layoutParams.height = ViewDimens.dpToPx(6.0f);
            this.indicatorDots[position].setLayoutParams(layoutParams);
            this.indicatorDots[position].setColorFilter(ContextCompat.getColor(ZenmetecAdapter.this.activity, ColorIds.indicatorActive));
        }
    }

    /**
     * Animates the container's height to point.y over 400 ms while keeping its current width.
     * bindZenmetec calls it once the card has been laid out.
     */
    public static void lambda$made$1(ZenmetecAdapter adapter, Point point) {
        View view = adapter.container;
        ViewAnimations.SizeAnimations.animateSize(view, view.getWidth(), point.y, 400);
    }

    /**
     * Sets each button's visibility from the pool's permissions and wires its click to analytics
     * and navigation.
     */
    private void bindButtons(final ZenmetecViewHolder holder, final Zenmetec zenmetec) {
        boolean canManage = zenmetec.canManage();
        // canPay is true only if the package allows payment and the pool is none of the
        // registrable, payable single-payer or hybrid single-payer types. For example, a
        // registrable pool with payment permission gets false.
        boolean canPay = (!zenmetec.getServicePackage().hasPermissionPayment() || zenmetec.isTypeRegistrable() || zenmetec.isTypePayableSinglePayer() || zenmetec.isTypeHybridSinglePayer()) ? false : true;
        // The cash-in button shows when recording cash-ins is allowed or canPay holds, so either
        // permission alone is enough.
        holder.cashinButton.setVisibility((zenmetec.canRecordCashin() || canPay) ? View.VISIBLE : View.GONE);
        holder.cashoutButton.setVisibility(zenmetec.canRecordCashout() ? View.VISIBLE : View.GONE);
        holder.loanButton.setVisibility(canManage ? View.VISIBLE : View.GONE);
        // The manage button stays visible either way; only its label changes with canManage.
        holder.manageButton.setText(canManage ? StringIds.manageLoanDemands : StringIds.viewLoanDemands);
        // Each cash action logs analytics first and then opens its screen for the model's id.
        holder.cashinButton.setOnClickListener(view -> {
            Analytics.track("qhnjn");
            Analytics.getInstance().logEvent("pay_mp", "zenmetec");
            IntentNavigator.openZenmetecAddCashin(this.activity, zenmetec.getId());
        });
        holder.cashoutButton.setOnClickListener(view -> {
            Analytics.track("khtbn");
            Analytics.getInstance().logEvent("depose_mp", "zenmetec");
            IntentNavigator.openZenmetecAddCashout(this.activity, zenmetec.getId());
        });
        // The loan button goes through the limit check in showAddMemberLoanDialog instead of
        // navigating directly.
        holder.loanButton.setOnClickListener(view -> {
            Analytics.getInstance().logEvent("loan_def_mp", "zenmetec");
            showAddMemberLoanDialog();
        });
        holder.manageButton.setOnClickListener(view -> {
            Analytics.track("mqxjd");
            IntentNavigator.openLoanDemands(getContext(), this.poolId, 2);
        });
    }

    /**
     * When the monthly loan limit is reached, shows an options dialog whose message includes the
     * limit value from ModelManager extras, with confirm and cancel wired to analytics. Otherwise
     * it opens CreateCashBoxDialog for poolId. The early return keeps the two paths exclusive.
     */
    private void showAddMemberLoanDialog() {
        Analytics.getInstance().logAction("ZENMETEC_DETAIL_ADD_MEMBER_LOAN");
        if (isLoanLimitReached()) {
            String string = (String) ModelManager.getInstance().getExtras().get("limit_loan_in_month");
            final BoxOptionsDialog failedDialog = new BoxOptionsDialog(getContext(), this.zenmetec);
            failedDialog.show();
            failedDialog.setMessageText(getContext().getString(StringIds.loanLimitMessage, string));
            failedDialog.setConfirmAction(view -> {
                // Confirm also queues a pending analytics marker in addition to logging the event.
                Analytics.getInstance().getPendingEvents().add("LimAddLoan");
                Analytics.getInstance().logEvent("loanpay_loandef_zenmetec_buy", "zenmetec");
            });
            failedDialog.setCancelAction(view -> Analytics.getInstance().logEvent("loanpay_loandef_zenmetec_cancel", "zenmetec"));
            return;
        }
        new CreateCashBoxDialog(this.activity, this.poolId, "fund_page").show();
    }

    /**
     * True only when the package lacks unlimited loans and exactly zero monthly loans remain. For
     * example, 0 remaining without the permission gives true, while 2 remaining, or any count with
     * the permission, gives false.
     */
    private boolean isLoanLimitReached() {
        return (this.zenmetec.getServicePackage().hasPermissionUnlimitedLoan() || this.zenmetec.getRemainingMonthlyLoans() != 0) ? false : true;
    }

    /**
     * Shows at most the first five bulletins and rebuilds one indicator dot per shown item. It
     * then highlights dot count - 1, which the mirrored formula maps to adapter position 0, the
     * item first in view.
     */
    private void bindBulletins(ZenmetecViewHolder holder, Zenmetec zenmetec) {
        List<Bulletin> subList;
        if (zenmetec.getBulletins().size() > 5) {
            // subList returns a view backed by the pool's list, not a copy.
            subList = zenmetec.getBulletins().subList(0, 5);
        } else {
            subList = zenmetec.getBulletins();
        }
        holder.bulletinAdapter.setBulletins(subList);
        holder.bulletinAdapter.notifyDataSetChanged();
        // With no bulletins the dot row is hidden and indicatorDots keeps whatever it held before.
        if (subList.size() == 0) {
            holder.indicatorLayout.setVisibility(View.GONE);
            return;
        }
        holder.indicatorLayout.setVisibility(View.VISIBLE);
        holder.indicatorDots = new ImageView[holder.bulletinAdapter.getItemCount()];
        // Old dots are removed first, so a rebind does not append a second row.
        holder.indicatorLayout.removeAllViews();
        for (int index = 0; index < holder.indicatorDots.length; index++) {
            holder.indicatorDots[index] = new ImageView(this.activity);
            holder.indicatorLayout.addView(holder.indicatorDots[index]);
        }
        holder.updateIndicator(holder.bulletinAdapter.getItemCount() - 1);
    }

    /**
     * Loads the pool a single time; every bind shows this same object. A null viewGroup turns off
     * the container resize.
     */
    public ZenmetecAdapter(Activity activity, int poolId, ViewGroup viewGroup) {
        super(activity);
        this.activity = activity;
        this.poolId = poolId;
        this.zenmetec = ModelManager.getInstance().getZenmetecById(poolId);
        this.container = viewGroup;
    }

    /**
     * The cast is unchecked, so the holder must come from this adapter's onCreateViewHolder.
     */
    @Override // app.adapters.PaginatedAdapter
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        bindZenmetec((ZenmetecViewHolder) viewHolder, position);
    }

    /**
     * Always one header item, so bindZenmetec is only ever asked for position 0.
     */
    @Override // app.adapters.PaginatedAdapter
    public int getItemCount() {
        return 1;
    }

    public Button getCashoutButton() {
        return this.cashoutButton;
    }

    public Button getLoanButton() {
        return this.loanButton;
    }

    public Button getCashinButtonLast() {
        return this.cashinButtonLast;
    }

    public Button getCashinButton() {
        return this.cashinButton;
    }

    /**
     * Fills the whole card from the adapter's pool; position only feeds the entry animation at the
     * end.
     */
    public void bindZenmetec(final ZenmetecViewHolder holder, int position) {
        holder.nameText.setText(String.format(this.activity.getString(StringIds.zenmetecNameFormat), this.zenmetec.getName()));
        holder.nameText.setSelected(true);
        // The server base comes from preferences under "SRV", with a built-in default, and turns a
        // relative avatar path into a full URL.
        String serverAddress = PreferenceStore.getInstance().getString("SRV", "https://server.example/");
        if (this.zenmetec.getCustomAvatar() == null) {
            // Ids above 3 are reset to 1 on the model itself before they index PRIORITY_IDS, so
            // the lookup index never exceeds 3.
            if (this.zenmetec.getImageId() > 3) {
                this.zenmetec.setImageId(1);
            }
            // INVISIBLE rather than GONE keeps the hidden avatar's space, so both avatar variants
            // take up the same area.
            holder.customAvatarImage.setVisibility(View.INVISIBLE);
            holder.defaultAvatarImage.setVisibility(View.VISIBLE);
            holder.defaultAvatarImage.setImageResource(CategoryIdTables.PRIORITY_IDS[this.zenmetec.getImageId()]);
        } else {
            String avatarUrl;
            // An avatar that does not contain the server address is treated as a path, and the
            // address's last character is dropped before joining. For example, a base of host/ and
            // a path of /a.png give host/a.png.
            if (!this.zenmetec.getCustomAvatar().contains(serverAddress)) {
                avatarUrl = serverAddress.substring(0, serverAddress.length() - 1) + this.zenmetec.getCustomAvatar();
            } else {
                avatarUrl = this.zenmetec.getCustomAvatar();
            }
            holder.defaultAvatarImage.setVisibility(View.INVISIBLE);
            holder.customAvatarImage.setVisibility(View.VISIBLE);
            ((RequestBuilder) Glide.with(getContext()).load(avatarUrl).placeholder(DrawableIds.avatarPlaceholder)).into(holder.customAvatarImage);
        }
        // Both avatar views get the same tap effect: a fresh click-sound player that releases
        // itself on completion, then the tap animation started without delay.
        holder.defaultAvatarImage.setOnClickListener(view -> {
            MediaPlayer mp = MediaPlayer.create(this.activity, SoundIds.CLICK);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
            Animation animation = ViewAnimations.loadAnimation(this.activity, AnimIds.avatarTap);
            animation.setStartOffset(0L);
            holder.defaultAvatarImage.startAnimation(animation);
        });
        holder.customAvatarImage.setOnClickListener(view -> {
            MediaPlayer mp = MediaPlayer.create(this.activity, SoundIds.CLICK);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
            Animation animation = ViewAnimations.loadAnimation(this.activity, AnimIds.avatarTap);
            animation.setStartOffset(0L);
            holder.customAvatarImage.startAnimation(animation);
        });
        holder.titleText.setText(this.activity.getString(StringIds.intervalIncomeTitle));
        holder.intervalIncomeText.setText(String.format(this.activity.getString(StringIds.amountFormat), NumberFormatUtils.formatWithCommas(this.zenmetec.getIntervalIncome())));
        // limitedAccess is passed to setBalanceText for capital, working capital, cash-ins and
        // cash-outs; interval income and potency are set directly.
        boolean limitedAccess = ZenmetecViewHelper.isLimitedAccess(this.zenmetec);
        holder.capitalLabel.setText(this.activity.getString(StringIds.capitalTitle));
        ZenmetecViewHelper.setBalanceText(holder.capitalText, limitedAccess, String.format(this.activity.getString(StringIds.amountFormat), NumberFormatUtils.formatWithCommas(this.zenmetec.getCapital())));
        holder.workingCapitalLabel.setText(this.activity.getString(StringIds.workingCapitalTitle));
        ZenmetecViewHelper.setBalanceText(holder.workingCapitalText, limitedAccess, String.format(this.activity.getString(StringIds.amountFormat), NumberFormatUtils.formatWithCommas(this.zenmetec.getWorkingCapital())));
        holder.potencyLabel.setText(this.activity.getString(StringIds.potencyTitle));
        holder.potencyText.setText(String.format(this.activity.getString(StringIds.amountFormat), NumberFormatUtils.formatWithCommas(this.zenmetec.getIntervalPotency())));
        // A zero share value hides the share count row; otherwise the title gets a fixed suffix
        // and the count shows total shares.
        if (this.zenmetec.getShareValueAmount() == 0) {
            holder.shareValueLabel.setVisibility(View.GONE);
            holder.shareCountText.setVisibility(View.GONE);
        } else {
            holder.shareValueLabel.setText(this.activity.getString(StringIds.shareValueTitle) + " \u0648\u0631\u0648\u062f\u06cc");
            holder.shareCountText.setText(String.format(this.activity.getString(StringIds.shareCountFormat), Integer.valueOf(this.zenmetec.getTotalShares())));
        }
        // The label and amount are set before the visibility check, so they are ready if the row
        // is shown.
        holder.shareAmountLabel.setText(this.activity.getString(StringIds.shareAmountTitle) + " \u067e\u0627\u06cc\u0647");
        holder.shareAmountText.setText(String.format(this.activity.getString(StringIds.amountFormat), NumberFormatUtils.formatWithCommas(this.zenmetec.getShareValueAmount())));
        // The share amount row follows the same zero rule as the share count row.
        if (this.zenmetec.getShareValueAmount() != 0) {
            holder.shareAmountLabel.setVisibility(View.VISIBLE);
            holder.shareAmountText.setVisibility(View.VISIBLE);
        } else {
            holder.shareAmountLabel.setVisibility(View.GONE);
            holder.shareAmountText.setVisibility(View.GONE);
        }
        holder.cashinLabel.setText(this.activity.getString(StringIds.cashinsTitle));
        ZenmetecViewHelper.setBalanceText(holder.cashinText, limitedAccess, String.format(this.activity.getString(StringIds.totalAmountFormat), NumberFormatUtils.formatWithCommas(this.zenmetec.getCashinsAmount())));
        holder.cashoutLabel.setText(this.activity.getString(StringIds.cashoutsTitle));
        ZenmetecViewHelper.setBalanceText(holder.cashoutText, limitedAccess, String.format(this.activity.getString(StringIds.totalAmountFormat), NumberFormatUtils.formatWithCommas(this.zenmetec.getCashoutsAmount())));
        holder.createdLabel.setText(this.activity.getString(StringIds.createdDateTitle));
        holder.createdDateText.setText(PersianTextHelper.formatDate(this.activity, this.zenmetec.getJalaliDateYear(), this.zenmetec.getJalaliDateMonth(), this.zenmetec.getJalaliDateDay()));
        holder.realCreatedLabel.setText(this.activity.getString(StringIds.realCreatedTitle));
        holder.realCreatedText.setText(PersianDateUtils2.toJalaliString(this.zenmetec.getRealCreated()));
        holder.premiumLabel.setText(this.activity.getString(StringIds.premiumTitle));
        holder.remainingDaysText.setText(String.format(this.activity.getString(StringIds.remainingDaysFormat), Integer.valueOf(this.zenmetec.getServicePackageRemainingDays())));
        // The remaining-days text is always filled, but it is shown only for pools with a premium
        // package.
        if (!this.zenmetec.hasPremiumServicePackage()) {
            holder.premiumLabel.setVisibility(View.GONE);
            holder.remainingDaysText.setVisibility(View.GONE);
        } else {
            holder.premiumLabel.setVisibility(View.VISIBLE);
            holder.remainingDaysText.setVisibility(View.VISIBLE);
        }
        // Finance rows are hidden only when the user cannot view finance and the pool also hides
        // finance details; either condition alone keeps them visible.
        if (!this.zenmetec.canViewFinance() && this.zenmetec.isHiddenFinanceDetail()) {
            holder.workingCapitalLabel.setVisibility(View.GONE);
            holder.workingCapitalText.setVisibility(View.GONE);
            holder.potencyLabel.setVisibility(View.GONE);
            holder.potencyText.setVisibility(View.GONE);
            holder.cashinLabel.setVisibility(View.GONE);
            holder.cashinText.setVisibility(View.GONE);
            holder.cashoutLabel.setVisibility(View.GONE);
            holder.cashoutText.setVisibility(View.GONE);
        }
        holder.expandText.setText(getContext().getString(StringIds.showDetails));
        holder.expandIcon.setImageResource(DrawableIds.expandArrow);
        // The section is measured while it is still laid out normally, before it is set to GONE.
        // This measured height becomes the expand target.
        final Point measuredSize = ViewDimens.measureView(holder.expandableContainer);
        holder.expandableContainer.setVisibility(View.GONE);
        // Collapse the section to zero height once laid out; the toggle expands it back to the measured height.
        holder.expandableContainer.post(() -> {
            int height = measuredSize.y;
            ViewAnimations.SizeAnimations.animateHeight(holder.expandableContainer, height, 0, 0);
            holder.expandableContainer.setVisibility(View.VISIBLE);
            // The toggle gets its listener only inside this post, so a tap before the first layout
            // pass does nothing.
            holder.expandToggle.setOnClickListener(new ExpandToggleListener(this, holder, height));
        });
        bindButtons(holder, this.zenmetec);
        // Exposes the bound holder's buttons through the getters; cashinButtonLast ends up as the
        // same object as cashinButton.
        this.cashinButton = holder.cashinButton;
        this.cashoutButton = holder.cashoutButton;
        this.loanButton = holder.loanButton;
        this.cashinButtonLast = this.cashinButton;
        // With a container, waits for the card's layout and then resizes the container to the
        // card's measured height.
        if (this.container != null) {
            ViewDimens.waitForLayout(holder.itemView, point -> lambda$made$1(this, (Point) point));
        }
        // The dialog showing ID, slug and membership id is wired only when MyApp.isPremium()
        // returns true.
        if (MyApp.isPremium()) {
            holder.debugContainer.setOnClickListener(view -> {
                RichMessageDialog richMessageDialog = new RichMessageDialog(getContext());
                richMessageDialog.show();
                richMessageDialog.setPlainMessage("ID: " + this.zenmetec.getId() + "\nSlug: " + this.zenmetec.getSlug() + "\nPoolshipID: " + this.zenmetec.getMembership().getId());
            });
        }
        bindBulletins(holder, this.zenmetec);
        animateItemEntry(holder.itemView, position);
    }

    @Override // app.adapters.PaginatedAdapter
    public ZenmetecViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ZenmetecViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.zenmetecHeader, viewGroup, false));
    }
}
