/*
 * Feeds a RecyclerView with one card per box, drawn from the active cashboxes and the moneypools
 * held by ModelManager, plus a single header row. rebuildList copies both collections into boxes,
 * orders them by the sort mode stored in PreferenceStore under "BSMD", narrows them by the search
 * query when one is set, then copies them into items and places the header marker after the first
 * cashbox. getItemViewType maps each entry of items to a view type, onCreateViewHolder inflates
 * the matching binding, and bindItem passes the holder to bindCashbox or bindZenmetec, which set
 * every view state and click target from the box's status. moveItem and saveManualOrder let the
 * user drag rows and keep the result as the manual sort order, while updateHeaderPosition puts the
 * header back and notifies the list.
 */
package app.adapters;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds2;
import app.res.StringIds;

import api2.ApiClient;
import api2.CashboxApi;
import api2.ZenmetecApi;

import app.util.BoxOrder;
import app.util.IntentNavigator;
import app.util.AppUtils;
import app.util.ZenmetecViewHelper;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;
import app.util.TextStyler;

import app.data.constants.SortMode;
import app.data.constants.CategoryIdTables;

import app.network2.DataManager;
import app.network2.ModelManager;
import app.network2.PreferenceStore;

import app.databinding.DetailScreenBinding;
import app.databinding.TransactionItemBinding;

import app.dialog.CardDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog2;

import analytics.Analytics;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import ir.brireto.cashbox.activities.MainActivity;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.JalaliDateTime;
import ir.brireto.cashbox.models.SeenBox;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * getContext, animateItemEntry and the overridden bindItem come from PaginatedAdapter; this class
 * supplies the view types, the holders and the list contents, and it keeps items and the header
 * marker consistent after every rebuild or move.
 */
public class BoxListAdapter extends app.adapters.PaginatedAdapter {
    /**
     * Sentinel that stands for the header row inside items. It is matched by identity everywhere,
     * so no box can be mistaken for it. At most one copy is in the list, because rebuildList
     * clears items first and relocateHeaderMarker removes the old copy before inserting a new one.
     */
    private static final Object headerMarker = new Object();

    /**
     * Holds what the RecyclerView shows: the boxes in display order plus the header marker. Every
     * position passed to binding, moving or view-type lookup indexes into this list, not into
     * boxes.
     */
    private final java.util.ArrayList items = new ArrayList();

    protected Activity activity;
    /**
     * Working list of Box objects used while rebuilding and while saving the manual order. It
     * never holds the header marker, so once the header is placed its indices differ from those of
     * items.
     */
    protected java.util.ArrayList boxes;
    /**
     * Null or blank means no search, as hasSearchQuery decides. A non-blank value filters the
     * list, keeps the header out and makes moveItem and saveManualOrder do nothing.
     */
    private String searchQuery;

    public BoxListAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        this.boxes = new java.util.ArrayList();
        // Fills items during construction so getItemCount is already correct before the first
        // reload; no notify call is made here.
        rebuildList();
    }

    /**
     * Carries the DetailScreenBinding of a zenmetec card so bindZenmetec can reach its views
     * through the binding fields without lookups.
     */
    static class ZenmetecViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        DetailScreenBinding binding;

        ZenmetecViewHolder(DetailScreenBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Carries the TransactionItemBinding of a cashbox card, used only by bindCashbox.
     */
    static class CashboxViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        TransactionItemBinding binding;

        CashboxViewHolder(TransactionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; the parent is
     * still passed so the row layout's layout params are applied. The view types are the ones
     * getItemViewType returns.
     */
    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            return new CashboxViewHolder(TransactionItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        }
        if (viewType == 2) {
            return new ZenmetecViewHolder(DetailScreenBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        }
        // The header row has no binding and bindItem does nothing for it, so it shows the layout
        // exactly as inflated. The empty anonymous subclass is needed because
        // RecyclerView.ViewHolder is abstract.
        if (viewType == 3) {
            return new androidx.recyclerview.widget.RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.headerRow, viewGroup, false)) {
            };
        }
        return null;
    }

    /**
     * Dispatches on the holder's view type rather than on the item, which works because
     * onCreateViewHolder built the holder for that same type. Type 3, the header, matches neither
     * branch and is left unbound.
     */
    @Override
    public void bindItem(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            bindCashbox((CashboxViewHolder) holder, position);
        } else if (holder.getItemViewType() == 2) {
            bindZenmetec((ZenmetecViewHolder) holder, position);
        }
    }

    /**
     * Counts the header row too, so the value can be one more than the number of boxes shown.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * These numbers must match onCreateViewHolder: 1 is a cashbox, 2 a zenmetec, 3 the header.
     * Anything else gives 0, for which onCreateViewHolder returns null.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Checked first and by identity, because the marker is a plain Object and would fail every
        // instanceof test below.
        if (item == headerMarker) {
            return 3;
        } else if (item instanceof Cashbox) {
            return 1;
        } else if (item instanceof Zenmetec) {
            return 2;
        }
        return 0;
    }

    /**
     * Binds one zenmetec card. Holders are recycled, so each state sets the visibility, colours
     * and listeners of the views it uses instead of relying on layout defaults.
     */
    private void bindZenmetec(ZenmetecViewHolder zenmetecViewHolder, int position) {
        // The cast relies on getItemViewType having returned 2 for this position, which is the
        // only way a ZenmetecViewHolder reaches this method.
        Zenmetec zenmetec = (Zenmetec) items.get(position);
        // setSelected(true) on the next line gives the TextView the selected state that a marquee
        // ellipsis needs to scroll; the same call follows every long label in this class.
        zenmetecViewHolder.binding.caption5.setText(String.format(getContext().getString(ResourceIds2.formatZenmetecName), new Object[]{zenmetec.getName()}));
        zenmetecViewHolder.binding.caption5.setSelected(true);
        // getString with format arguments fills the placeholders itself, here with the number of
        // active members.
        zenmetecViewHolder.binding.caption7.setText(getContext().getString(ResourceIds2.formatMembersCountMp, new Object[]{Integer.valueOf(zenmetec.getActiveMembersCount())}));
        if (zenmetec.getCustomAvatar() == null) {
            // Image ids above 3 are reset to 1 on the Zenmetec model itself, not only on this row,
            // before PRIORITY_IDS is indexed. Example: an id of 7 becomes 1 and loads entry 1; ids
            // 0 to 3 are used as they are.
            if (zenmetec.getImageId() > 3) {
                zenmetec.setImageId(1);
            }
            // INVISIBLE keeps the unused image's space in the layout.
            zenmetecViewHolder.binding.imageTwo.setVisibility(View.VISIBLE);
            zenmetecViewHolder.binding.imageThree.setVisibility(View.INVISIBLE);
            Glide.with(getContext()).load(CategoryIdTables.PRIORITY_IDS[zenmetec.getImageId()]).into(zenmetecViewHolder.binding.imageTwo);
        } else {
            // A custom avatar goes into imageThree with a placeholder drawable shown until Glide
            // finishes loading; the stock image view is hidden but keeps its space.
            zenmetecViewHolder.binding.imageTwo.setVisibility(View.INVISIBLE);
            zenmetecViewHolder.binding.imageThree.setVisibility(View.VISIBLE);
            ((RequestBuilder) Glide.with(getContext()).load(zenmetec.getCustomAvatar()).placeholder(DrawableIds.avatarPlaceholder)).into(zenmetecViewHolder.binding.imageThree);
        }
        // The label text is set on every bind because the visibility below may hide it on one box
        // and show it on the next.
        zenmetecViewHolder.binding.caption11.setText(getContext().getString(ResourceIds2.labelShareAmount));
        zenmetecViewHolder.binding.caption13.setText(String.format(getContext().getString(ResourceIds2.formatShareValue), new Object[]{NumberFormatUtils.formatWithCommas(zenmetec.getShareValueAmount())}));
        // A share value of 0 hides both the label and the amount; the else branch shows them again
        // because a recycled holder may still carry the hidden state from another zenmetec.
        if (zenmetec.getShareValueAmount() == 0) {
            zenmetecViewHolder.binding.caption11.setVisibility(View.GONE);
            zenmetecViewHolder.binding.caption13.setVisibility(View.GONE);
        } else {
            zenmetecViewHolder.binding.caption13.setVisibility(View.VISIBLE);
            zenmetecViewHolder.binding.caption11.setVisibility(View.VISIBLE);
        }
        // The balance label is filled unconditionally; only the value next to it depends on
        // whether the zenmetec has a balance.
        zenmetecViewHolder.binding.caption16.setText(getContext().getString(ResourceIds2.labelBalance));
        // Computed once and reused for the balance text, the gravity of caption17 and the
        // visibility of caption1, so the three stay in agreement.
        boolean isLimitedAccess = ZenmetecViewHelper.isLimitedAccess(zenmetec);
        // With no balance the fixed no-balance label replaces the formatted total;
        // ZenmetecViewHelper.setBalanceText receives that text together with the limited-access
        // flag.
        ZenmetecViewHelper.setBalanceText(zenmetecViewHolder.binding.caption17, isLimitedAccess, zenmetec.hasBalance() ? String.format(getContext().getString(ResourceIds2.formatBalance), new Object[]{NumberFormatUtils.formatWithCommas(zenmetec.getTotalBalance())}) : getContext().getString(ResourceIds2.labelNoBalance));
        // caption1 shows only with limited access.
        zenmetecViewHolder.binding.caption17.setGravity(isLimitedAccess ? Gravity.RIGHT : Gravity.LEFT);
        zenmetecViewHolder.binding.caption1.setVisibility(isLimitedAccess ? View.VISIBLE : View.GONE);
        zenmetecViewHolder.binding.caption2.setText(getContext().getString(ResourceIds2.labelRemaining));
        // The next date is built from the zenmetec's separate Jalali year, month and day fields
        // and formatted by PersianTextHelper before being inserted into the format string.
        zenmetecViewHolder.binding.caption3.setText(String.format(getContext().getString(ResourceIds2.formatNextDate), new Object[]{PersianTextHelper.formatDate(getContext(), zenmetec.getJalaliDateYear(), zenmetec.getJalaliDateMonth(), zenmetec.getJalaliDateDay())}));
        // An in-progress loan shows headerLayout with the zenmetec name and hides the action,
        // status and loan sections. The checks below run regardless and can show some of these
        // again: an active membership not in the unpaid state ends with overlayLayout and groupTwo
        // visible.
        if (zenmetec.getMembership().isHasInProgressLoan()) {
            zenmetecViewHolder.binding.headerLayout.setVisibility(View.VISIBLE);
            zenmetecViewHolder.binding.caption4.setText(String.format(getContext().getString(ResourceIds2.formatLoanInProgress), new Object[]{zenmetec.getName()}));
            zenmetecViewHolder.binding.primaryAction.setVisibility(View.GONE);
            zenmetecViewHolder.binding.groupOne.setVisibility(View.GONE);
            zenmetecViewHolder.binding.overlayLayout.setVisibility(View.GONE);
            zenmetecViewHolder.binding.groupTwo.setVisibility(View.GONE);
            zenmetecViewHolder.binding.bodyLayout.setVisibility(View.GONE);
            zenmetecViewHolder.binding.caption15.setVisibility(View.GONE);
            zenmetecViewHolder.binding.panelLayout.setVisibility(View.GONE);
        } else {
            zenmetecViewHolder.binding.headerLayout.setVisibility(View.GONE);
        }
        // Unpaid state or an inactive membership: the status, loan and action sections are hidden
        // and panelLayout is shown instead. What a tap on the card does depends on which of the
        // two conditions applies, and the unpaid state is tested first.
        if (zenmetec.isUnpaidState() || !zenmetec.getMembership().isActive()) {
            zenmetecViewHolder.binding.caption15.setVisibility(View.GONE);
            zenmetecViewHolder.binding.overlayLayout.setVisibility(View.GONE);
            zenmetecViewHolder.binding.groupTwo.setVisibility(View.GONE);
            zenmetecViewHolder.binding.bodyLayout.setVisibility(View.GONE);
            zenmetecViewHolder.binding.groupOne.setVisibility(View.GONE);
            zenmetecViewHolder.binding.dividerOne.setVisibility(View.GONE);
            zenmetecViewHolder.binding.primaryAction.setVisibility(View.GONE);
            zenmetecViewHolder.binding.sideLayout.setBackgroundColor(Color.WHITE);
            zenmetecViewHolder.binding.dividerOne.setVisibility(View.VISIBLE);
            zenmetecViewHolder.binding.panelLayout.setVisibility(View.VISIBLE);
            if (zenmetec.isUnpaidState()) {
                // Only owners or managers of an unpaid zenmetec see secondaryAction; tapping the
                // card logs the purchase event, tags it unpaid and opens the plans screen, and
                // secondaryAction just replays that card click.
                if (zenmetec.getMembership().isRoleOwnerOrManager()) {
                    zenmetecViewHolder.binding.secondaryAction.setVisibility(View.VISIBLE);
                    zenmetecViewHolder.binding.sideLayout.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (!BoxListAdapter.this.blockIfUnderMaintenance(zenmetec)) {
                                Analytics.getInstance().trackEvent("unpaidbox_home_buy", "home");
                                Analytics.getInstance().getPendingTags().add("unpaid");
                                IntentNavigator.openPlansFeatureFromActivity(BoxListAdapter.this.activity, zenmetec, true);
                            }
                        }
                    });
                    zenmetecViewHolder.binding.secondaryAction.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            zenmetecViewHolder.binding.sideLayout.performClick();
                        }
                    });
                } else {
                    // Other roles get no action button, and caption18 plus the tap toast both show
                    // the owner-only message.
                    zenmetecViewHolder.binding.sideLayout.setBackgroundColor(Color.WHITE);
                    zenmetecViewHolder.binding.secondaryAction.setVisibility(View.GONE);
                    zenmetecViewHolder.binding.caption18.setText(getContext().getString(ResourceIds2.messageOwnerOnly));
                    zenmetecViewHolder.binding.sideLayout.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (!BoxListAdapter.this.blockIfUnderMaintenance(zenmetec)) {
                                Analytics.getInstance().trackEvent("unpaidbox_home", "home");
                                AppUtils.showSuccessToast(BoxListAdapter.this.getContext(), BoxListAdapter.this.getContext().getString(ResourceIds2.messageOwnerOnly));
                            }
                        }
                    });
                }
            } else {
                // Inactive membership outside the unpaid state: the tap hides secondaryAction and
                // switches caption18 to the request-sent text before the maintenance check runs,
                // so the text changes even when the maintenance dialog then suppresses the toast.
                zenmetecViewHolder.binding.sideLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        zenmetecViewHolder.binding.secondaryAction.setVisibility(View.GONE);
                        zenmetecViewHolder.binding.caption18.setText(BoxListAdapter.this.getContext().getString(ResourceIds2.messageRequestSent));
                        if (!BoxListAdapter.this.blockIfUnderMaintenance(zenmetec)) {
                            AppUtils.showSuccessToast(BoxListAdapter.this.getContext(), BoxListAdapter.this.getContext().getString(ResourceIds2.messageRequestSent));
                        }
                    }
                });
            }
        } else {
            // Normal state: white card, no panel, and a tap opens the zenmetec detail screen
            // unless the box is under maintenance.
            zenmetecViewHolder.binding.sideLayout.setBackgroundColor(Color.WHITE);
            zenmetecViewHolder.binding.panelLayout.setVisibility(View.GONE);
            zenmetecViewHolder.binding.sideLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!BoxListAdapter.this.blockIfUnderMaintenance(zenmetec)) {
                        IntentNavigator.openZenmetecDetail(BoxListAdapter.this.activity, zenmetec.getId(), false);
                    }
                }
            });
            zenmetecViewHolder.binding.caption15.setVisibility(View.VISIBLE);
            zenmetecViewHolder.binding.overlayLayout.setVisibility(View.VISIBLE);
            zenmetecViewHolder.binding.groupTwo.setVisibility(View.VISIBLE);
            zenmetecViewHolder.binding.dividerOne.setVisibility(View.VISIBLE);
            zenmetecViewHolder.binding.imageFour.setVisibility(View.VISIBLE);
            // Payment status is checked in a fixed order, unpaid before delayed before paid or
            // overpaid, and the first match wins; a status matching none of these gets the neutral
            // style from applyStatusStyle.
            if (zenmetec.getMembership().isPaymentUnPaid()) {
                zenmetecViewHolder.binding.overlayLayout.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.bgWarning));
                zenmetecViewHolder.binding.caption14.setTextColor(ContextCompat.getColor(getContext(), StringIds.colorWarning));
                zenmetecViewHolder.binding.imageFour.setImageResource(DrawableIds.iconAlert);
                zenmetecViewHolder.binding.imageFour.setColorFilter(ContextCompat.getColor(getContext(), StringIds.colorWarning));
                zenmetecViewHolder.binding.caption14.setText(getContext().getString(ResourceIds2.labelOverdue));
                zenmetecViewHolder.binding.caption14.setSelected(true);
            } else if (zenmetec.getMembership().isPaymentDelayed()) {
                zenmetecViewHolder.binding.overlayLayout.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.bgDelayed));
                zenmetecViewHolder.binding.caption14.setTextColor(ContextCompat.getColor(getContext(), StringIds.colorDelayed));
                zenmetecViewHolder.binding.imageFour.setImageResource(DrawableIds.iconAlert);
                zenmetecViewHolder.binding.imageFour.setColorFilter(ContextCompat.getColor(getContext(), StringIds.colorDelayed));
                zenmetecViewHolder.binding.caption14.setText(getContext().getString(ResourceIds2.labelDelayed));
                zenmetecViewHolder.binding.caption14.setSelected(true);
            } else if (zenmetec.getMembership().isPaymentPaid() || zenmetec.getMembership().isPaymentOverPaid()) {
                zenmetecViewHolder.binding.overlayLayout.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.bgPaid));
                zenmetecViewHolder.binding.caption14.setTextColor(ContextCompat.getColor(getContext(), StringIds.colorSuccess));
                zenmetecViewHolder.binding.imageFour.setImageResource(DrawableIds.iconPaid);
                zenmetecViewHolder.binding.imageFour.setColorFilter(ContextCompat.getColor(getContext(), StringIds.colorSuccess));
                zenmetecViewHolder.binding.caption14.setText(getContext().getString(ResourceIds2.labelPaid));
                zenmetecViewHolder.binding.caption14.setSelected(true);
            } else {
                applyStatusStyle(zenmetecViewHolder.binding.overlayLayout, zenmetecViewHolder.binding.caption14, zenmetecViewHolder.binding.imageFour);
            }
            // isNoLoan or isFullyRepairedLoan hides the loan section; otherwise the loan status
            // uses the same order and the same drawables and colours as the payment status above.
            if (zenmetec.getMembership().isNoLoan() || zenmetec.getMembership().isFullyRepairedLoan()) {
                zenmetecViewHolder.binding.groupOne.setVisibility(View.GONE);
                zenmetecViewHolder.binding.bodyLayout.setVisibility(View.GONE);
            } else {
                zenmetecViewHolder.binding.groupOne.setVisibility(View.VISIBLE);
                zenmetecViewHolder.binding.bodyLayout.setVisibility(View.VISIBLE);
                if (zenmetec.getMembership().isLoanUnpaid()) {
                    zenmetecViewHolder.binding.bodyLayout.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.bgWarning));
                    zenmetecViewHolder.binding.loanStatusText.setTextColor(ContextCompat.getColor(getContext(), StringIds.colorWarning));
                    zenmetecViewHolder.binding.loanStatusIcon.setImageResource(DrawableIds.iconAlert);
                    zenmetecViewHolder.binding.loanStatusIcon.setColorFilter(ContextCompat.getColor(getContext(), StringIds.colorWarning));
                    zenmetecViewHolder.binding.loanStatusText.setText(getContext().getString(ResourceIds2.labelOverdue));
                    zenmetecViewHolder.binding.loanStatusText.setSelected(true);
                } else if (zenmetec.getMembership().isLoanDelayed()) {
                    zenmetecViewHolder.binding.bodyLayout.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.bgDelayed));
                    zenmetecViewHolder.binding.loanStatusText.setTextColor(ContextCompat.getColor(getContext(), StringIds.colorDelayed));
                    zenmetecViewHolder.binding.loanStatusIcon.setImageResource(DrawableIds.iconAlert);
                    zenmetecViewHolder.binding.loanStatusIcon.setColorFilter(ContextCompat.getColor(getContext(), StringIds.colorDelayed));
                    zenmetecViewHolder.binding.loanStatusText.setText(getContext().getString(ResourceIds2.labelDelayed));
                    zenmetecViewHolder.binding.loanStatusText.setSelected(true);
                } else if (zenmetec.getMembership().isLoanPaid()) {
                    zenmetecViewHolder.binding.bodyLayout.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.bgPaid));
                    zenmetecViewHolder.binding.loanStatusText.setTextColor(ContextCompat.getColor(getContext(), StringIds.colorSuccess));
                    zenmetecViewHolder.binding.loanStatusIcon.setImageResource(DrawableIds.iconPaid);
                    zenmetecViewHolder.binding.loanStatusIcon.setColorFilter(ContextCompat.getColor(getContext(), StringIds.colorSuccess));
                    zenmetecViewHolder.binding.loanStatusText.setText(getContext().getString(ResourceIds2.labelPaid));
                    zenmetecViewHolder.binding.loanStatusText.setSelected(true);
                } else {
                    applyStatusStyle(zenmetecViewHolder.binding.bodyLayout, zenmetecViewHolder.binding.loanStatusText, zenmetecViewHolder.binding.loanStatusIcon);
                }
            }
            // A member who cannot manage the zenmetec loses the pay button and the loan section
            // when the service package lacks the payment permission or the zenmetec is of the
            // registrable or one of the single-payer types. This overrides the loan visibility
            // chosen just above.
            if (!zenmetec.canManage() && (!zenmetec.getServicePackage().hasPermissionPayment() || zenmetec.isTypeRegistrable() || zenmetec.isTypePayableSinglePayer() || zenmetec.isTypeHybridSinglePayer())) {
                zenmetecViewHolder.binding.primaryAction.setVisibility(View.GONE);
                zenmetecViewHolder.binding.bodyLayout.setVisibility(View.GONE);
                zenmetecViewHolder.binding.groupOne.setVisibility(View.GONE);
            } else {
                // The pay button appears only when something is owed, meaning a payment or a loan
                // that is unpaid or delayed. Its tap logs the payables event and opens easy
                // payment with the "overdue" source.
                if (zenmetec.getMembership().isPaymentUnPaid() || zenmetec.getMembership().isPaymentDelayed() || zenmetec.getMembership().isLoanDelayed() || zenmetec.getMembership().isLoanUnpaid()) {
                    zenmetecViewHolder.binding.primaryAction.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            if (!BoxListAdapter.this.blockIfUnderMaintenance(zenmetec)) {
                                Analytics.capture("payables_opened", Analytics.newProperties().put("source", "fund_card_pay"));
                                IntentNavigator.openEasyPayment(BoxListAdapter.this.activity, "overdue");
                            }
                        }
                    });
                    zenmetecViewHolder.binding.primaryAction.setVisibility(View.VISIBLE);
                } else {
                    // Nothing owed: the button stays hidden but still gets a listener forwarding
                    // to the card, which replaces any pay listener left on a recycled holder.
                    zenmetecViewHolder.binding.primaryAction.setVisibility(View.GONE);
                    zenmetecViewHolder.binding.dividerOne.setVisibility(View.VISIBLE);
                    zenmetecViewHolder.binding.primaryAction.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            zenmetecViewHolder.binding.sideLayout.callOnClick();
                        }
                    });
                }
                // Long-pressing the button replays the card's long press and returns that result,
                // so the archive dialog below is reachable from either view.
                zenmetecViewHolder.binding.primaryAction.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View view) {
                        return zenmetecViewHolder.binding.sideLayout.performLongClick();
                    }
                });
            }
        }
        // Long press on the card is the archive path, open only to the role owner and never while
        // the zenmetec is under maintenance. It returns false on every path, so the press is never
        // reported as consumed.
        zenmetecViewHolder.binding.sideLayout.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                if (BoxListAdapter.this.blockIfUnderMaintenance(zenmetec) || !zenmetec.getMembership().isRoleOwner()) {
                    return false;
                }
                // The dialog is shown first and filled afterwards; its message differs when the
                // zenmetec has a premium service package.
                final MessageDialog2 messageDialog2 = new MessageDialog2(BoxListAdapter.this.activity);
                messageDialog2.show();
                if (zenmetec.hasPremiumServicePackage()) {
                    messageDialog2.setMessageText(BoxListAdapter.this.activity.getString(ResourceIds2.messageDeletePremium));
                } else {
                    messageDialog2.setMessageText(BoxListAdapter.this.activity.getString(ResourceIds2.messageDelete));
                }
                messageDialog2.setTitleText(BoxListAdapter.this.activity.getString(ResourceIds2.labelDialogTitle));
                messageDialog2.setActionColor(StringIds.colorAction);
                messageDialog2.setTitleColor(StringIds.colorTitle);
                messageDialog2.setActionClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // A positive value from getHamyanBalance stops the archive with a toast;
                        // zero or less sends the archive request behind a loading dialog. The
                        // confirm dialog is dismissed in both cases once the click is handled.
                        if (zenmetec.getHamyanBalance() > 0) {
                            AppUtils.showSuccessToast((Context) BoxListAdapter.this.activity, BoxListAdapter.this.activity.getString(ResourceIds2.messageHamyanBalance));
                        } else {
                            final LoadingDialog loadingDialog = new LoadingDialog(BoxListAdapter.this.getContext());
                            loadingDialog.show();
                            // The success result is cast to Integer, so any other type throws
                            // ClassCastException. On success, a MainActivity host receives request
                            // code 10028 with Activity.RESULT_OK. Other hosts are not
                            // notified.
                            ZenmetecApi.archiveZenmetec(zenmetec.getId(), new ApiClient.BaseCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    onDone((Integer) result);
                                }

                                @Override
                                public void onFailure(Throwable error, int statusCode) {
                                    // Failure keeps the base callback's handling and only closes
                                    // the loading dialog; the host activity gets no result call,
                                    // so the list stays as it was.
                                    super.onFailure(error, statusCode);
                                    loadingDialog.dismiss();
                                }

                                // Not an override: onSuccess calls it after the Integer cast, and
                                // the result value itself is not read.
                                public void onDone(Integer result) {
                                    loadingDialog.dismiss();
                                    Activity hostActivity = BoxListAdapter.this.activity;
                                    if (hostActivity instanceof MainActivity) {
                                        ((MainActivity) hostActivity).onActivityResult(10028, Activity.RESULT_OK, null);
                                    }
                                }
                            });
                        }
                        messageDialog2.dismiss();
                    }
                });
                return false;
            }
        });
        // Runs after every view and listener has been set, so the entry animation plays on a fully
        // bound row.
        animateItemEntry(zenmetecViewHolder.itemView, position);
    }

    /**
     * Binds one cashbox card. Shared fields are set first, then a chain of states picks the action
     * area: draft or not activated, member in cashout pending, running (period not terminated, or
     * the last cycle has unpaid winners), and otherwise terminated. The long-press archive
     * listener and the entry animation at the end are reached only by the draft branch and by a
     * running cashbox that cannot draw, is active and has a current cycle; every other branch
     * returns early.
     */
    private void bindCashbox(CashboxViewHolder cashboxViewHolder, int position) {
        Cashbox cashbox = (Cashbox) items.get(position);
        // The cast relies on getItemViewType having returned 1 for this position, the type
        // onCreateViewHolder pairs with CashboxViewHolder.
        cashboxViewHolder.binding.referenceText.setText(String.format(getContext().getString(ResourceIds2.formatBoxName), new Object[]{cashbox.getName()}));
        cashboxViewHolder.binding.referenceText.setSelected(true);
        // The member count comes from the period's getTotalValidMembershipCount rather than from a
        // field on the cashbox.
        cashboxViewHolder.binding.descriptionText.setText(getContext().getString(ResourceIds2.formatMembersCount, new Object[]{Integer.valueOf(cashbox.getPeriod().getTotalValidMembershipCount())}));
        if (cashbox.getCustomAvatar() == null) {
            // Same reset as on the zenmetec card: ids above 3 become 1 on the Cashbox model before
            // FIRST_LEVEL_IDS is indexed.
            if (cashbox.getImageId() > 3) {
                cashbox.setImageId(1);
            }
            // Stock image goes into badgeImage while avatarImage is hidden, the reverse of the
            // custom-avatar branch.
            cashboxViewHolder.binding.avatarImage.setVisibility(View.INVISIBLE);
            cashboxViewHolder.binding.badgeImage.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(CategoryIdTables.FIRST_LEVEL_IDS[cashbox.getImageId()]).into(cashboxViewHolder.binding.badgeImage);
        } else {
            cashboxViewHolder.binding.badgeImage.setVisibility(View.INVISIBLE);
            cashboxViewHolder.binding.avatarImage.setVisibility(View.VISIBLE);
            ((RequestBuilder) Glide.with(getContext()).load(cashbox.getCustomAvatar()).placeholder(DrawableIds.avatarPlaceholder)).into(cashboxViewHolder.binding.avatarImage);
        }
        // The share value line is filled for every state; only the line below changes with the
        // active flag.
        cashboxViewHolder.binding.noteText.setText(getContext().getString(ResourceIds2.labelShareValue));
        cashboxViewHolder.binding.labelText.setText(String.format(getContext().getString(ResourceIds2.formatShareAmount), new Object[]{NumberFormatUtils.formatWithCommas(cashbox.getPeriod().getShareValue())}));
        // Active cashboxes show share value times total shares divided by the number of loans,
        // with both counts widened to long so the product is computed in long. Example: 1,000,000
        // per share, 20 shares and 10 loans give 2,000,000. Inactive ones show the total share
        // count instead.
        if (cashbox.isActiveState()) {
            cashboxViewHolder.binding.typeText.setText(getContext().getString(ResourceIds2.labelActiveAmount));
            cashboxViewHolder.binding.timeText.setText(String.format(getContext().getString(ResourceIds2.formatShareAmount), new Object[]{NumberFormatUtils.formatWithCommas((cashbox.getPeriod().getShareValue() * ((long) cashbox.getPeriod().getTotalShares())) / ((long) cashbox.getPeriod().getNumberOfLoans()))}));
        } else {
            cashboxViewHolder.binding.typeText.setText(getContext().getString(ResourceIds2.labelInactiveAmount));
            cashboxViewHolder.binding.timeText.setText(String.format(getContext().getString(ResourceIds2.formatTotalShares), new Object[]{Integer.valueOf(cashbox.getPeriod().getTotalShares())}));
        }
        // dateText and statusText are always made visible and show the loan count, whatever state
        // is chosen below.
        cashboxViewHolder.binding.dateText.setVisibility(View.VISIBLE);
        cashboxViewHolder.binding.statusText.setVisibility(View.VISIBLE);
        cashboxViewHolder.binding.dateText.setText(getContext().getString(ResourceIds2.labelLoans));
        cashboxViewHolder.binding.statusText.setText(String.format(getContext().getString(ResourceIds2.formatLoanCount), new Object[]{Integer.valueOf(cashbox.getPeriod().getNumberOfLoans())}));
        // TextStyler sets the label colour from the colorLabel resource, read through
        // getResources().getColor.
        TextStyler.getInstance().setTextColor(cashboxViewHolder.binding.dateText, getContext().getResources().getColor(StringIds.colorLabel));
        // With no current cycle, or while a draft, the draw day comes from the period settings:
        // interval "m" puts getDayOfDraw into the monthly format (15 gives day 15), any other
        // interval uses it as an index into WEEKDAY_IDS. Otherwise the current cycle's Jalali draw
        // date is shown.
        if (cashbox.getCurrentCycle() == null || cashbox.isDraft()) {
            cashboxViewHolder.binding.subtitleText.setVisibility(View.VISIBLE);
            cashboxViewHolder.binding.titleText.setVisibility(View.VISIBLE);
            cashboxViewHolder.binding.titleText.setText(getContext().getString(ResourceIds2.labelDrawDate));
            String drawDayText = cashbox.getPeriod().getInterval().equals("m") ? String.format(getContext().getString(ResourceIds2.formatMonthlyDrawDay), new Object[]{Integer.valueOf(cashbox.getPeriod().getDayOfDraw())}) : String.format(getContext().getString(ResourceIds2.formatWeeklyDrawDay), new Object[]{getContext().getString(CategoryIdTables.WEEKDAY_IDS[cashbox.getPeriod().getDayOfDraw()])});
            cashboxViewHolder.binding.subtitleText.setText(drawDayText);
        } else {
            cashboxViewHolder.binding.titleText.setText(getContext().getString(ResourceIds2.labelDrawDate));
            cashboxViewHolder.binding.subtitleText.setText(PersianTextHelper.formatDate(getContext(), cashbox.getCurrentCycle().getDrawDateJalaliYear(), cashbox.getCurrentCycle().getDrawDateJalaliMonth(), cashbox.getCurrentCycle().getDrawDateJalaliDay()));
        }
        // topLayout starts hidden on every bind; only the cashout-pending and terminated branches
        // show it.
        cashboxViewHolder.binding.topLayout.setVisibility(View.GONE);
        // Views that the cashout-pending or terminated paths hide or show are restored here.
        cashboxViewHolder.binding.spacerView.setVisibility(View.VISIBLE);
        // The terminated branch hides these views, so each bind restores them before a state is
        // chosen.
        cashboxViewHolder.binding.countText.setVisibility(View.VISIBLE);
        cashboxViewHolder.binding.footerView.setVisibility(View.VISIBLE);
        cashboxViewHolder.binding.valueText.setVisibility(View.VISIBLE);
        cashboxViewHolder.binding.iconImage.setVisibility(View.VISIBLE);
        cashboxViewHolder.binding.amountText.setVisibility(View.VISIBLE);
        // middleLayout starts hidden; only the terminated branch shows it with the terminated
        // texts.
        cashboxViewHolder.binding.middleLayout.setVisibility(View.GONE);
        // Taps on contentLayout and feeText forward to bottomLayout, so they do whatever
        // bottomLayout's listener for this state does. Later branches may replace the feeText
        // listener with a pay, detail or buy action.
        cashboxViewHolder.binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                cashboxViewHolder.binding.bottomLayout.performClick();
            }
        });
        cashboxViewHolder.binding.feeText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                cashboxViewHolder.binding.bottomLayout.performClick();
            }
        });
        // Draft or not activated: managers see a manage button, others none, and the card opens
        // the cashbox detail. This branch does not return, so it also receives the long-press
        // listener and the entry animation at the end.
        if (cashbox.isDraft() || cashbox.isNotActivate()) {
            if (cashbox.isManager()) {
                cashboxViewHolder.binding.feeText.setVisibility(View.VISIBLE);
                cashboxViewHolder.binding.feeText.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.bgManage));
                cashboxViewHolder.binding.feeText.setText(getContext().getString(ResourceIds2.labelManage));
                cashboxViewHolder.binding.feeText.setTextColor(ContextCompat.getColor(getContext(), StringIds.colorDanger));
            } else {
                cashboxViewHolder.binding.feeText.setVisibility(View.GONE);
            }
            cashboxViewHolder.binding.arrowImage.setVisibility(View.GONE);
            cashboxViewHolder.binding.extraText.setVisibility(View.VISIBLE);
            cashboxViewHolder.binding.contentLayout.setVisibility(View.VISIBLE);
            // The pending label, the details caption and the inactive background are the same as
            // in the not-active branch further down.
            cashboxViewHolder.binding.valueText.setText(getContext().getString(ResourceIds2.labelPendingStatus));
            cashboxViewHolder.binding.countText.setText(getContext().getString(ResourceIds2.labelDetails));
            cashboxViewHolder.binding.valueText.setSelected(true);
            cashboxViewHolder.binding.valueText.setTextColor(ContextCompat.getColor(getContext(), StringIds.colorMuted));
            cashboxViewHolder.binding.contentLayout.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.bgInactive));
            cashboxViewHolder.binding.bottomLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!BoxListAdapter.this.blockIfUnderMaintenance(cashbox)) {
                        IntentNavigator.openCashboxDetail(BoxListAdapter.this.activity, cashbox.getId(), false);
                    }
                }
            });
        } else if (cashbox.isMemberInCashoutPendingState()) {
            // Cashout pending: feeText, arrowImage, extraText, contentLayout, valueText, countText
            // and footerView end up hidden, topLayout shows the pending message with the cashbox
            // name, and the card opens the detail.
            cashboxViewHolder.binding.feeText.setVisibility(View.VISIBLE);
            cashboxViewHolder.binding.arrowImage.setVisibility(View.VISIBLE);
            cashboxViewHolder.binding.extraText.setVisibility(View.VISIBLE);
            cashboxViewHolder.binding.contentLayout.setVisibility(View.VISIBLE);
            cashboxViewHolder.binding.countText.setVisibility(View.GONE);
            cashboxViewHolder.binding.footerView.setVisibility(View.GONE);
            cashboxViewHolder.binding.extraText.setVisibility(View.GONE);
            cashboxViewHolder.binding.contentLayout.setVisibility(View.GONE);
            cashboxViewHolder.binding.valueText.setVisibility(View.GONE);
            cashboxViewHolder.binding.arrowImage.setVisibility(View.GONE);
            cashboxViewHolder.binding.feeText.setVisibility(View.GONE);
            cashboxViewHolder.binding.amountText.setText(String.format(getContext().getString(ResourceIds2.formatCashoutPending), new Object[]{cashbox.getName()}));
            cashboxViewHolder.binding.topLayout.setVisibility(View.VISIBLE);
            cashboxViewHolder.binding.bottomLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!BoxListAdapter.this.blockIfUnderMaintenance(cashbox)) {
                        IntentNavigator.openCashboxDetail(BoxListAdapter.this.activity, cashbox.getId(), false);
                    }
                }
            });
            // Returns before the long-press setup and the entry animation.
            return;
        } else if (!cashbox.isPeriodTerminated() || !cashbox.getLastCycleUnpaidWinners().isEmpty()) {
            // A cashbox that can draw shows the draw-now state and the card opens the draw screen;
            // feeText keeps the forwarding listener set above, so its Draw label opens the draw
            // too.
            if (cashbox.canDraw()) {
                cashboxViewHolder.binding.dividerView.setVisibility(View.VISIBLE);
                cashboxViewHolder.binding.feeText.setVisibility(View.VISIBLE);
                cashboxViewHolder.binding.arrowImage.setVisibility(View.GONE);
                cashboxViewHolder.binding.extraText.setVisibility(View.VISIBLE);
                cashboxViewHolder.binding.contentLayout.setVisibility(View.VISIBLE);
                cashboxViewHolder.binding.contentLayout.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.bgActionPrimary));
                cashboxViewHolder.binding.valueText.setTextColor(ContextCompat.getColor(getContext(), StringIds.colorHighlight));
                cashboxViewHolder.binding.feeText.setTextColor(ContextCompat.getColor(getContext(), StringIds.colorButtonText));
                cashboxViewHolder.binding.feeText.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.bgActionSecondary));
                cashboxViewHolder.binding.valueText.setText(getContext().getString(ResourceIds2.labelDrawNow));
                cashboxViewHolder.binding.valueText.setSelected(true);
                cashboxViewHolder.binding.feeText.setText(getContext().getString(ResourceIds2.labelDraw));
                cashboxViewHolder.binding.countText.setText(getContext().getString(ResourceIds2.labelDetails));
                cashboxViewHolder.binding.bottomLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (!BoxListAdapter.this.blockIfUnderMaintenance(cashbox)) {
                            IntentNavigator.openDraw(BoxListAdapter.this.activity, cashbox.getId());
                        }
                    }
                });
                return;
            } else if (!cashbox.isActiveState()) {
                // Running but not active: the same manage button and pending look as the draft
                // branch, then an early return without the long-press listener.
                if (cashbox.isManager()) {
                    cashboxViewHolder.binding.feeText.setVisibility(View.VISIBLE);
                    cashboxViewHolder.binding.feeText.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.bgManage));
                    cashboxViewHolder.binding.feeText.setText(getContext().getString(ResourceIds2.labelManage));
                    cashboxViewHolder.binding.feeText.setTextColor(ContextCompat.getColor(getContext(), StringIds.colorDanger));
                } else {
                    cashboxViewHolder.binding.feeText.setVisibility(View.GONE);
                }
                cashboxViewHolder.binding.arrowImage.setVisibility(View.GONE);
                cashboxViewHolder.binding.extraText.setVisibility(View.VISIBLE);
                cashboxViewHolder.binding.contentLayout.setVisibility(View.VISIBLE);
                cashboxViewHolder.binding.valueText.setText(getContext().getString(ResourceIds2.labelPendingStatus));
                cashboxViewHolder.binding.countText.setText(getContext().getString(ResourceIds2.labelDetails));
                cashboxViewHolder.binding.valueText.setSelected(true);
                cashboxViewHolder.binding.valueText.setTextColor(ContextCompat.getColor(getContext(), StringIds.colorMuted));
                cashboxViewHolder.binding.contentLayout.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.bgInactive));
                cashboxViewHolder.binding.bottomLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (!BoxListAdapter.this.blockIfUnderMaintenance(cashbox)) {
                            IntentNavigator.openCashboxDetail(BoxListAdapter.this.activity, cashbox.getId(), false);
                        }
                    }
                });
                return;
            } else if (cashbox.getCurrentCycle() == null) {
                // Active with no current cycle: returns right after the shared fields, with no
                // state-specific views or listeners set.
                return;
            }
            // Current cycle share paid: paid background, paid icon and a detail link on the card;
            // no pay button is shown.
            if (cashbox.isCurrentCycleSharePaid()) {
                cashboxViewHolder.binding.feeText.setVisibility(View.GONE);
                cashboxViewHolder.binding.arrowImage.setVisibility(View.VISIBLE);
                cashboxViewHolder.binding.extraText.setVisibility(View.VISIBLE);
                cashboxViewHolder.binding.contentLayout.setVisibility(View.VISIBLE);
                cashboxViewHolder.binding.countText.setText(getContext().getString(ResourceIds2.labelCycleDetail));
                cashboxViewHolder.binding.contentLayout.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.bgPaid));
                cashboxViewHolder.binding.valueText.setTextColor(ContextCompat.getColor(getContext(), StringIds.colorSuccess));
                cashboxViewHolder.binding.arrowImage.setImageResource(DrawableIds.iconPaid);
                cashboxViewHolder.binding.arrowImage.setColorFilter(ContextCompat.getColor(getContext(), StringIds.colorSuccess));
                cashboxViewHolder.binding.valueText.setText(getContext().getString(ResourceIds2.labelSharePaid));
                cashboxViewHolder.binding.valueText.setSelected(true);
                cashboxViewHolder.binding.bottomLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (!BoxListAdapter.this.blockIfUnderMaintenance(cashbox)) {
                            IntentNavigator.openCashboxDetail(BoxListAdapter.this.activity, cashbox.getId(), false);
                        }
                    }
                });
            } else if (cashbox.getCurrentCycle().getDaysToDraw() < 0 || cashbox.getCurrentCycle().getDaysToDraw() > 31) {
                // Unpaid share with days to draw below 0 or above 31 gets the delayed style with a
                // pay-now button. Example: -2 or 40 land here, while 0 to 31 fall to the warning
                // branch below.
                cashboxViewHolder.binding.dividerView.setVisibility(View.VISIBLE);
                cashboxViewHolder.binding.feeText.setVisibility(View.VISIBLE);
                cashboxViewHolder.binding.arrowImage.setVisibility(View.VISIBLE);
                cashboxViewHolder.binding.extraText.setVisibility(View.VISIBLE);
                cashboxViewHolder.binding.contentLayout.setVisibility(View.VISIBLE);
                cashboxViewHolder.binding.contentLayout.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.bgDelayed));
                cashboxViewHolder.binding.valueText.setTextColor(ContextCompat.getColor(getContext(), StringIds.colorDelayed));
                cashboxViewHolder.binding.arrowImage.setImageResource(DrawableIds.iconAlert);
                cashboxViewHolder.binding.arrowImage.setColorFilter(ContextCompat.getColor(getContext(), StringIds.colorDelayed));
                cashboxViewHolder.binding.feeText.setTextColor(ContextCompat.getColor(getContext(), StringIds.colorButtonText));
                cashboxViewHolder.binding.feeText.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.bgDelayedButton));
                cashboxViewHolder.binding.valueText.setText(getContext().getString(ResourceIds2.labelDrawLate));
                cashboxViewHolder.binding.valueText.setSelected(true);
                cashboxViewHolder.binding.feeText.setText(getContext().getString(ResourceIds2.labelPayNow));
                cashboxViewHolder.binding.countText.setText(getContext().getString(ResourceIds2.labelCycleDetail));
            } else {
                // Unpaid share with 0 to 31 days to draw: warning style and pay-now button.
                // valueText gets a resource id, which TextView.setText(int) resolves as a string
                // resource.
                cashboxViewHolder.binding.dividerView.setVisibility(View.VISIBLE);
                cashboxViewHolder.binding.feeText.setVisibility(View.VISIBLE);
                cashboxViewHolder.binding.arrowImage.setVisibility(View.VISIBLE);
                cashboxViewHolder.binding.extraText.setVisibility(View.VISIBLE);
                cashboxViewHolder.binding.contentLayout.setVisibility(View.VISIBLE);
                cashboxViewHolder.binding.contentLayout.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.bgWarning));
                cashboxViewHolder.binding.valueText.setTextColor(ContextCompat.getColor(getContext(), StringIds.colorWarning));
                cashboxViewHolder.binding.arrowImage.setImageResource(DrawableIds.iconAlert);
                cashboxViewHolder.binding.arrowImage.setColorFilter(ContextCompat.getColor(getContext(), StringIds.colorWarning));
                cashboxViewHolder.binding.feeText.setTextColor(ContextCompat.getColor(getContext(), StringIds.colorButtonText));
                cashboxViewHolder.binding.feeText.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.bgDelayedButton));
                cashboxViewHolder.binding.feeText.setText(getContext().getString(ResourceIds2.labelPayNow));
                cashboxViewHolder.binding.countText.setText(getContext().getString(ResourceIds2.labelCycleDetail));
                cashboxViewHolder.binding.valueText.setText(ResourceIds2.labelDrawSoon);
                cashboxViewHolder.binding.valueText.setSelected(true);
            }
            // Any unpaid share makes feeText open the cashbox payment screen after logging two
            // analytics events, replacing the forwarding listener set earlier.
            if (!cashbox.isCurrentCycleSharePaid()) {
                cashbox.getPeriod().getShareValue();
                cashbox.getMembership().getNumberOfShares();
                cashbox.getMembership().getCurrentPayAmount();
                cashbox.getMembership().getShareResidue();
                cashboxViewHolder.binding.feeText.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (!BoxListAdapter.this.blockIfUnderMaintenance(cashbox)) {
                            Analytics.getInstance().logEvent("DETAIL_PAY_FOR_ANOTHER_DIALOG_CONFIRM");
                            Analytics.getInstance().trackEvent("pay_home_cash", "main");
                            IntentNavigator.openCashboxPay(BoxListAdapter.this.activity, cashbox.getId());
                        }
                    }
                });
            }
            // Non-owners of a hybrid single-payer cashbox lose the pay button; the unpaid-winners
            // block below runs afterwards and can show it again.
            if (!cashbox.getMembership().isRoleOwner() && cashbox.isTypeHybridSinglePayer()) {
                cashboxViewHolder.binding.feeText.setVisibility(View.GONE);
            }
            // Unpaid winners from the last cycle override the cycle state set above: highlight
            // style, and feeText opens the cashbox detail instead of payment. Because the outer
            // condition admits a terminated period only when this list is non-empty, a terminated
            // cashbox that gets this far always takes this block.
            if (!cashbox.getLastCycleUnpaidWinners().isEmpty()) {
                cashboxViewHolder.binding.dividerView.setVisibility(View.VISIBLE);
                cashboxViewHolder.binding.feeText.setVisibility(View.VISIBLE);
                cashboxViewHolder.binding.arrowImage.setVisibility(View.GONE);
                cashboxViewHolder.binding.contentLayout.setVisibility(View.VISIBLE);
                cashboxViewHolder.binding.extraText.setVisibility(View.VISIBLE);
                cashboxViewHolder.binding.contentLayout.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.bgActionPrimary));
                cashboxViewHolder.binding.valueText.setTextColor(ContextCompat.getColor(getContext(), StringIds.colorHighlight));
                cashboxViewHolder.binding.feeText.setTextColor(ContextCompat.getColor(getContext(), StringIds.colorButtonText));
                cashboxViewHolder.binding.feeText.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.bgActionSecondary));
                cashboxViewHolder.binding.valueText.setText(getContext().getString(ResourceIds2.labelUnpaidWinners));
                cashboxViewHolder.binding.valueText.setSelected(true);
                cashboxViewHolder.binding.feeText.setText(getContext().getString(ResourceIds2.labelPayWinners));
                cashboxViewHolder.binding.countText.setText(getContext().getString(ResourceIds2.labelDetails));
                cashboxViewHolder.binding.feeText.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (!BoxListAdapter.this.blockIfUnderMaintenance(cashbox)) {
                            IntentNavigator.openCashboxDetail(BoxListAdapter.this.activity, cashbox.getId(), false);
                        }
                    }
                });
            }
            // Unpaid box state: bottomLayout gets a fixed background colour and its tap checks the
            // role, giving owners a buy dialog that leads to plans and others an owner-only toast.
            // feeText then replays that tap, replacing any pay or winners listener set above.
            if (cashbox.isUnpaidState()) {
                cashboxViewHolder.binding.bottomLayout.setBackgroundColor(-3158579);
                cashboxViewHolder.binding.bottomLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (!BoxListAdapter.this.blockIfUnderMaintenance(cashbox)) {
                            Analytics.getInstance().trackEvent("unpaidbox_home", "home");
                            if (cashbox.getMembership().isRoleOwner()) {
                                final MessageDialog2 messageDialog2 = new MessageDialog2(BoxListAdapter.this.getContext());
                                messageDialog2.show();
                                messageDialog2.setMessageText(BoxListAdapter.this.getContext().getString(ResourceIds2.messageUnpaid));
                                messageDialog2.setActionText(BoxListAdapter.this.getContext().getString(ResourceIds2.labelActionBuy));
                                messageDialog2.setTitleText(BoxListAdapter.this.getContext().getString(ResourceIds2.labelDialogTitle));
                                messageDialog2.setActionClickListener(new View.OnClickListener() {
                                    public void onClick(View view) {
                                        Analytics.getInstance().trackEvent("unpaidbox_home_buy", "home");
                                        Analytics.getInstance().getPendingTags().add("unpaid");
                                        IntentNavigator.openPlansFeatureFromActivity(BoxListAdapter.this.activity, cashbox, true);
                                    }
                                });
                                // Skips the owner-only toast, which is meant only for members who
                                // are not the owner.
                                return;
                            }
                            AppUtils.showSuccessToast(BoxListAdapter.this.getContext(), BoxListAdapter.this.getContext().getString(ResourceIds2.messageOwnerOnly));
                        }
                    }
                });
                cashboxViewHolder.binding.feeText.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        cashboxViewHolder.binding.bottomLayout.callOnClick();
                    }
                });
            } else {
                // Otherwise the card is white and opens the cashbox detail, unless the box is
                // under maintenance.
                cashboxViewHolder.binding.bottomLayout.setBackgroundColor(Color.WHITE);
                cashboxViewHolder.binding.bottomLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (!BoxListAdapter.this.blockIfUnderMaintenance(cashbox)) {
                            IntentNavigator.openCashboxDetail(BoxListAdapter.this.activity, cashbox.getId(), false);
                        }
                    }
                });
            }
        } else {
            // Terminated period with no unpaid winners: the action and amount views are hidden,
            // topLayout and middleLayout are shown with the terminated texts, and the card opens
            // the detail.
            cashboxViewHolder.binding.spacerView.setVisibility(View.GONE);
            cashboxViewHolder.binding.feeText.setVisibility(View.GONE);
            cashboxViewHolder.binding.arrowImage.setVisibility(View.GONE);
            cashboxViewHolder.binding.extraText.setVisibility(View.GONE);
            cashboxViewHolder.binding.countText.setVisibility(View.GONE);
            cashboxViewHolder.binding.footerView.setVisibility(View.GONE);
            cashboxViewHolder.binding.contentLayout.setVisibility(View.GONE);
            cashboxViewHolder.binding.valueText.setVisibility(View.GONE);
            cashboxViewHolder.binding.topLayout.setVisibility(View.VISIBLE);
            cashboxViewHolder.binding.iconImage.setVisibility(View.GONE);
            cashboxViewHolder.binding.amountText.setVisibility(View.GONE);
            cashboxViewHolder.binding.middleLayout.setVisibility(View.VISIBLE);
            cashboxViewHolder.binding.balanceText.setText(getContext().getString(ResourceIds2.labelTerminated));
            cashboxViewHolder.binding.noticeText.setText(getContext().getString(ResourceIds2.labelTerminatedAction));
            cashboxViewHolder.binding.bottomLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!BoxListAdapter.this.blockIfUnderMaintenance(cashbox)) {
                        IntentNavigator.openCashboxDetail(BoxListAdapter.this.activity, cashbox.getId(), false);
                    }
                }
            });
            // Returns before the long-press setup and the entry animation.
            return;
        }
        // Archive by long press is offered only to the role owner, and only when the cashbox is
        // inactive or its total balance is 0 or less; for example an active cashbox holding 500
        // shows no dialog. Returns false in every case.
        cashboxViewHolder.binding.bottomLayout.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                if (cashbox.getMembership().isRoleOwner() && (!cashbox.isActiveState() || cashbox.getTotalBalance() <= 0)) {
                    final MessageDialog2 messageDialog2 = new MessageDialog2(BoxListAdapter.this.activity);
                    messageDialog2.show();
                    if (cashbox.hasPremiumServicePackage()) {
                        messageDialog2.setMessageText(BoxListAdapter.this.activity.getString(ResourceIds2.messageDeletePremium));
                    } else {
                        messageDialog2.setMessageText(BoxListAdapter.this.activity.getString(ResourceIds2.messageDelete));
                    }
                    messageDialog2.setTitleText(BoxListAdapter.this.activity.getString(ResourceIds2.labelDialogTitle));
                    messageDialog2.setActionColor(StringIds.colorAction);
                    messageDialog2.setTitleColor(StringIds.colorTitle);
                    messageDialog2.setActionClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Confirming sends the archive request behind a loading dialog and
                            // closes the confirm dialog right after the request is started.
                            final LoadingDialog loadingDialog = new LoadingDialog(BoxListAdapter.this.getContext());
                            loadingDialog.show();
                            // The success result is cast to Integer. On success, a MainActivity
                            // host receives request code 10006 with Activity.RESULT_OK.
                            CashboxApi.archiveCashbox(cashbox.getId(), new ApiClient.BaseCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    onDone((Integer) result);
                                }

                                @Override
                                public void onFailure(Throwable error, int statusCode) {
                                    // Failure keeps the base callback's handling and closes the
                                    // loading dialog; the host gets no result call.
                                    super.onFailure(error, statusCode);
                                    loadingDialog.dismiss();
                                }

                                public void onDone(Integer result) {
                                    loadingDialog.dismiss();
                                    Activity hostActivity = BoxListAdapter.this.activity;
                                    if (hostActivity instanceof MainActivity) {
                                        ((MainActivity) hostActivity).onActivityResult(10006, Activity.RESULT_OK, null);
                                    }
                                }
                            });
                            messageDialog2.dismiss();
                        }
                    });
                }
                return false;
            }
        });
        // Long press on feeText replays the card's long press, then returns false whatever that
        // call returned.
        cashboxViewHolder.binding.feeText.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                cashboxViewHolder.binding.bottomLayout.performLongClick();
                return false;
            }
        });
        // Runs after every view and listener has been set, so the entry animation plays on a fully
        // bound row.
        animateItemEntry(cashboxViewHolder.itemView, position);
    }

    /**
     * Rebuilds boxes and items from ModelManager: active cashboxes, then moneypools, then sorting,
     * then the name filter through BoxOrder.matchesSearch. Because sorting comes first, search
     * results keep the chosen order. No notify call is made here; applyFilter and reload send one.
     */
    protected void rebuildList() {
        this.boxes.clear();
        this.boxes.addAll(ModelManager.getInstance().getActiveCashboxes());
        this.boxes.addAll(ModelManager.getInstance().getMoneypools());
        sortBoxes();
        if (hasSearchQuery()) {
            // Matches go into a temporary list and are copied back, so boxes is not changed while
            // being iterated.
            java.util.ArrayList arrayList = new java.util.ArrayList();
            Iterator it = this.boxes.iterator();
            while (it.hasNext()) {
                Box box = (Box) it.next();
                if (BoxOrder.matchesSearch(box.getName(), this.searchQuery)) {
                    arrayList.add(box);
                }
            }
            this.boxes.clear();
            this.boxes.addAll(arrayList);
        }
        // items mirrors boxes exactly before the header marker is placed.
        this.items.clear();
        this.items.addAll(this.boxes);
        relocateHeaderMarker();
    }

    /**
     * Places the header again without rebuilding and sends the single notify call that matches the
     * change: moved when present before and after, removed when it disappeared, inserted when it
     * appeared. Nothing is sent when both indices are equal, including both being -1.
     */
    public void updateHeaderPosition() {
        int[] index = this.relocateHeaderMarker();
        int oldIndex = index[0];
        int newIndex = index[1];
        if (oldIndex != newIndex) {
            if (oldIndex >= 0 && newIndex >= 0) {
                // oldIndex is a position before the removal and newIndex one after the insert,
                // which is what notifyItemMoved expects. Example: a marker at 2 that now belongs
                // at 4 is reported as a move from 2 to 4.
                notifyItemMoved(oldIndex, newIndex);
            } else if (oldIndex >= 0) {
                notifyItemRemoved(oldIndex);
            } else {
                notifyItemInserted(newIndex);
            }
        }
    }

    // The header row goes right after the first cashbox; it is left out while a search is active.
    private int[] relocateHeaderMarker() {
        // Returns {oldIndex, newIndex}, each -1 when the marker was absent or is not placed. The
        // old index is taken before removal and the new one after reinsertion. indexOf uses the
        // marker's own equals, which is identity. Example with no search: [Zenmetec A, Cashbox B,
        // Zenmetec C] puts the marker at index 2. With no cashbox at all there is no header.
        int oldIndex = items.indexOf(headerMarker);
        // Removing first means the cashbox scan below runs on the list without the marker, so the
        // new index counts only boxes.
        if (oldIndex >= 0) {
            items.remove(oldIndex);
        }
        int newIndex = -1;
        if (!hasSearchQuery()) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof Cashbox) {
                    newIndex = i + 1;
                    break;
                }
            }
        }
        if (newIndex >= 0) {
            // newIndex can equal items.size() when the first cashbox is the last entry; add at
            // that index appends the marker at the end.
            items.add(newIndex, headerMarker);
        }
        return new int[]{oldIndex, newIndex};
    }

    /**
     * Moves one entry by adjacent swaps, which shifts the entries in between by one, exactly like
     * remove-then-insert. Example: moving 1 to 3 in [A, B, C, D] gives [A, C, D, B]. The header
     * counts among the shifted entries, and updateHeaderPosition can place it back after the first
     * cashbox. Refused during a search, for positions out of range, and when either end is the
     * header.
     */
    public boolean moveItem(int fromPosition, int toPosition) {
        if (!hasSearchQuery() && fromPosition >= 0 && toPosition >= 0 && fromPosition < items.size() && toPosition < items.size()) {
            if (items.get(fromPosition) == headerMarker || items.get(toPosition) == headerMarker) {
                return false;
            }
            if (fromPosition < toPosition) {
                int position = fromPosition;
                while (position < toPosition) {
                    Collections.swap(items, position, position + 1);
                    position++;
                }
            } else {
                for (int position2 = fromPosition; position2 > toPosition; position2--) {
                    Collections.swap(items, position2, position2 - 1);
                }
            }
            // One move notification describes the whole swap sequence, so no full refresh is
            // needed.
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }
        return false;
    }

    /**
     * Stores MANUAL as the sort mode under "BSMD" and hands the on-screen order, without the
     * header marker, to BoxOrder.saveBoxOrder, so the next sortBoxes uses that order. Does nothing
     * during a search, when items holds only the matches.
     */
    public void saveManualOrder() {
        if (!hasSearchQuery()) {
            PreferenceStore.getInstance().putString("BSMD", SortMode.MANUAL.name());
            boxes.clear();
            for (Object item : items) {
                if (item instanceof Box) {
                    boxes.add((Box) item);
                }
            }
            BoxOrder.saveBoxOrder(boxes);
        }
    }

    /**
     * Stores the query, rebuilds and fully refreshes, then returns the number of rows now shown.
     * That count includes the header only when the query is blank and a cashbox exists, since a
     * non-blank query never places it.
     */
    public int applyFilter(String query) {
        searchQuery = query;
        rebuildList();
        notifyDataSetChanged();
        return getItemCount();
    }

    /**
     * Whitespace-only input counts as no search; for example "   " gives false.
     */
    public boolean hasSearchQuery() {
        return searchQuery != null && !searchQuery.trim().isEmpty();
    }

    /**
     * Rebuilds from ModelManager with the current query and sort mode, then refreshes every row.
     */
    public void reload() {
        rebuildList();
        notifyDataSetChanged();
    }

    /**
     * Counts straight from ModelManager, so it ignores both the search filter and the header.
     * Example: 3 cashboxes and 2 moneypools give 5 even while a search shows one row.
     */
    public int countAllBoxes() {
        return ModelManager.getInstance().getActiveCashboxes().size() + ModelManager.getInstance().getMoneypools().size();
    }

    /**
     * Orders boxes in place by the stored mode: MANUAL uses the order saved by BoxOrder,
     * CLOSEST_DUE_DATE sorts by next date ascending, LAST_SEEN and LAST_OPERATION put the most
     * recent record first, and the remaining modes share one comparator.
     */
    protected void sortBoxes() {
        SortMode mode = loadSortOrder();
        if (mode == SortMode.MANUAL) {
            BoxOrder.sortByStoredOrder(boxes);
        } else if (mode == SortMode.CLOSEST_DUE_DATE) {
            // Boxes without a date keep 0, so a cashbox with no current cycle sorts before every
            // box with a positive timestamp. One JalaliDateTime is reused for both sides of each
            // comparison.
            Collections.sort(boxes, new Comparator<Box>() {
                public int compare(Box box1, Box box2) {
                    long time1 = 0;
                    long time2 = 0;
                    JalaliDateTime dateTime = new JalaliDateTime();
                    if (box1 instanceof Cashbox && ((Cashbox) box1).getCurrentCycle() != null) {
                        dateTime.setJalaliDate(((Cashbox) box1).getCurrentCycle().getDrawDateJalali());
                        time1 = dateTime.toTimestamp();
                    } else if (box1 instanceof Zenmetec) {
                        dateTime.setJalaliDate(((Zenmetec) box1).getJalaliDate());
                        time1 = dateTime.toTimestamp();
                    }

                    if (box2 instanceof Cashbox && ((Cashbox) box2).getCurrentCycle() != null) {
                        dateTime.setJalaliDate(((Cashbox) box2).getCurrentCycle().getDrawDateJalali());
                        time2 = dateTime.toTimestamp();
                    } else if (box2 instanceof Zenmetec) {
                        dateTime.setJalaliDate(((Zenmetec) box2).getJalaliDate());
                        time2 = dateTime.toTimestamp();
                    }
                    // Returns the sign of the difference instead of casting the long difference to
                    // int, which could change its sign.
                    long diff = time1 - time2;
                    if (diff > 0) {
                        return 1;
                    }
                    return diff == 0 ? 0 : -1;
                }
            });
        } else if (mode == SortMode.LAST_SEEN || mode == SortMode.LAST_OPERATION) {
            // LAST_SEEN reads the session store's items and LAST_OPERATION the preference store's
            // operations; both are handled as BoxOperation records below.
            final java.util.ArrayList seenBoxes = new java.util.ArrayList();
            if (mode == SortMode.LAST_SEEN) {
                seenBoxes.addAll(DataManager.getInstance().getSessionStore().getItems());
            } else {
                seenBoxes.addAll(DataManager.getInstance().getPreferences().getAll());
            }
            boolean dirty = false;
            Iterator it = seenBoxes.iterator();
            while (it.hasNext()) {
                BoxOperation boxOperation = (BoxOperation) it.next();
                // A record whose box id ModelManager no longer knows for its recorded type is
                // passed back to its store, through add or insertOperation, and marks the list
                // dirty.
                if ((boxOperation.getBoxType().equals(Cashbox.class.getSimpleName()) && ModelManager.getInstance().getCashboxById(boxOperation.getBoxId()) == null) || (boxOperation.getBoxType().equals(Zenmetec.class.getSimpleName()) && ModelManager.getInstance().getZenmetecById(boxOperation.getBoxId()) == null)) {
                    dirty = true;
                    if (mode == SortMode.LAST_SEEN) {
                        DataManager.getInstance().getSessionStore().add((SeenBox) boxOperation);
                    } else {
                        DataManager.getInstance().getPreferences().insertOperation((BoxOperation) boxOperation);
                    }
                }
            }
            // After any such call the list is read again, so the sort uses what the store now
            // holds.
            if (dirty) {
                seenBoxes.clear();
                if (mode == SortMode.LAST_SEEN) {
                    seenBoxes.addAll(DataManager.getInstance().getSessionStore().getItems());
                } else {
                    seenBoxes.addAll(DataManager.getInstance().getPreferences().getAll());
                }
            }
            // Most recent first: each box takes the timestamp of its first matching record, and a
            // box with no record keeps 0 and goes after every positive timestamp. Example: t1 =
            // 500, t2 = 900 gives a diff of 400, so o1 sorts after o2.
            Collections.sort(boxes, new Comparator<Box>() {
                public int compare(Box o1, Box o2) {
                    long t1 = 0;
                    long t2 = 0;

                    Iterator it1 = seenBoxes.iterator();
                    while (true) {
                        if (!it1.hasNext()) {
                            break;
                        }
                        BoxOperation boxOperation = (BoxOperation) it1.next();
                        // The type compares against getClass().getSimpleName(), so a record
                        // matches only when the box's runtime class has the same simple name as
                        // the stored type.
                        if (boxOperation.getBoxId() == o1.getId() && boxOperation.getBoxType().equals(o1.getClass().getSimpleName())) {
                            t1 = boxOperation.getTimestamp();
                            break;
                        }
                    }

                    Iterator it2 = seenBoxes.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        BoxOperation boxOperation2 = (BoxOperation) it2.next();
                        if (boxOperation2.getBoxId() == o2.getId() && boxOperation2.getBoxType().equals(o2.getClass().getSimpleName())) {
                            t2 = boxOperation2.getTimestamp();
                            break;
                        }
                    }
                    long diff = t2 - t1;
                    if (diff > 0) {
                        return 1;
                    }
                    return diff == 0 ? 0 : -1;
                }
            });
        } else {
            // The remaining modes share one comparator. MORE_DEBT, MEMBERSHIP_DATE and CREATE_DATE
            // each sort descending; any other mode leaves r at 0, so every pair compares equal and
            // the stable Collections.sort keeps the model order.
            final SortMode sortMode2 = mode;
            Collections.sort(boxes, new Comparator<Box>() {
                public int compare(Box o1, Box o2) {
                    long r = 0;
                    if (sortMode2 == SortMode.MORE_DEBT) {
                        long r1 = 0;
                        long r2 = 0;
                        if (o1 instanceof Cashbox) {
                            // Cashboxes use getRemainingShareAmount and zenmetecs remainingAmount,
                            // both cast to long; the larger debt comes first, so 300 sorts before
                            // 100.
                            r1 = (long) ((Cashbox) o1).getMembership().getRemainingShareAmount();
                        } else if (o1 instanceof Zenmetec) {
                            r1 = (long) ((Zenmetec) o1).getMembership().remainingAmount();
                        }
                        if (o2 instanceof Cashbox) {
                            r2 = (long) ((Cashbox) o2).getMembership().getRemainingShareAmount();
                        } else if (o2 instanceof Zenmetec) {
                            r2 = (long) ((Zenmetec) o2).getMembership().remainingAmount();
                        }
                        r = r2 - r1;
                    } else if (sortMode2 == SortMode.MEMBERSHIP_DATE) {
                        // Cashboxes use the membership's getCreated and zenmetecs its getJoinDate;
                        // the same JalaliDateTime is reset for the second date, and later dates
                        // come first.
                        JalaliDateTime dateTime = new JalaliDateTime();
                        dateTime.setJalaliDate(o1 instanceof Cashbox ? ((Cashbox) o1).getMembership().getCreated() : o1 instanceof Zenmetec ? ((Zenmetec) o1).getMembership().getJoinDate() : "");
                        long t1 = dateTime.toTimestamp();
                        String date2 = "";
                        if (o2 instanceof Cashbox) {
                            date2 = ((Cashbox) o2).getMembership().getCreated();
                        } else if (o2 instanceof Zenmetec) {
                            date2 = ((Zenmetec) o2).getMembership().getJoinDate();
                        }
                        dateTime.setJalaliDate(date2);
                        r = dateTime.toTimestamp() - t1;
                    } else if (sortMode2 == SortMode.CREATE_DATE) {
                        // Uses each box's own creation timestamp, newest first.
                        r = o2.getCreated().toTimestamp() - o1.getCreated().toTimestamp();
                    }
                    if (r > 0) {
                        return 1;
                    }
                    return r == 0 ? 0 : -1;
                }
            });
        }
    }

    /**
     * Falls back to CLOSEST_DUE_DATE both when nothing is stored and when the stored name matches
     * no SortMode constant, because valueOf then throws and the catch returns the default.
     */
    private SortMode loadSortOrder() {
        String stored = PreferenceStore.getInstance().getString("BSMD", SortMode.CLOSEST_DUE_DATE.name());
        try {
            return SortMode.valueOf(stored);
        } catch (Exception e) {
            return SortMode.CLOSEST_DUE_DATE;
        }
    }

    /**
     * Guard placed at the start of click handlers: returns true after showing CardDialog when the
     * box is under maintenance, so the caller skips its action, and false to let it proceed.
     */
    private boolean blockIfUnderMaintenance(Box item) {
        if (!item.isUnderMaintenance()) {
            return false;
        }
        new CardDialog(getContext()).show();
        return true;
    }

    /**
     * Fallback style for a status that matched none of the explicit checks: statusBackground, the
     * colorSelected tint on text and icon, the alert icon and the statusLabel text. Used for both
     * the payment overlay and the loan section of the zenmetec card.
     */
    private void applyStatusStyle(View background, TextView text, ImageView icon) {
        background.setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.statusBackground));
        text.setTextColor(ContextCompat.getColor(getContext(), StringIds.colorSelected));
        icon.setImageResource(DrawableIds.iconAlert);
        icon.setColorFilter(ContextCompat.getColor(getContext(), StringIds.colorSelected));
        text.setText(ResourceIds2.statusLabel);
        text.setSelected(true);
    }
}
