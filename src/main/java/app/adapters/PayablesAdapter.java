/*
 * Holds payable items grouped by bucket, plus a set of selected item keys, and flattens both into
 * the rows list that the RecyclerView shows. setItems and setItemsPreselected replace the groups,
 * adjust the selection and call rebuildRows. Row taps change selectedKeys, refresh every row and
 * then call SelectionListener. Selection is stored by item key rather than by object, so a reload
 * with new objects that share the same keys keeps their selection. RECORD items are displayed, but
 * they are left out of select-all, hasItems, countItems and selectedItems. The public static
 * helpers need no adapter instance.
 */
package app.adapters;

import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringIds;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.NumberFormatUtils;

import analytics.Analytics;

import app.ui.TopNoticeHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.EasyPaymentItem;
import ir.brireto.cashbox.models.Payables;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Checkbox list of payable items grouped into buckets, led by a "select all" row.
 * Rows are the select-all marker, {@link Payables.Bucket} headers, {@link EasyPaymentItem}s and,
 * under the {@link Payables.Bucket#RECORD} bucket, one manual-payment row ({@link ItemGroup})
 * after the items of each box.
 */
public class PayablesAdapter extends RecyclerView.Adapter {

    /** Called whenever the selection changes. */
    public interface SelectionListener {
        /**
         * Fired after a tap has already refreshed the rows; setItems and setItemsPreselected never
         * fire it.
         */
        void notifyChanged();
    }

    /**
     * Items of the RECORD bucket that share one box: the key is
     * {@link EasyPaymentItem#boxTypeOrDefault() box type}-{@link EasyPaymentItem#getBoxId() box id}.
     */
    static final class ItemGroup {
        /**
         * Also the entry recorded in expandedGroups, so analytics for a manual-payment row are
         * counted per key.
         */
        final String key;
        /**
         * The same list object that rebuildRows adds to rows just before this group.
         */
        final List items;

        ItemGroup(String key, List items) {
            this.key = key;
            this.items = items;
        }
    }

    // Sentinel row that renders the top "select all" toggle.
    private static final Object selectAllMarker = new Object();

    // Bucket header row.
    private final static int TYPE_BUCKET = 1;
    /**
     * One row per payable item outside the RECORD grouping.
     */
    private final static int TYPE_ITEM = 2;
    // Manual-payment row for one box of the RECORD bucket.
    private final static int TYPE_ITEM_GROUP = 3;
    // "Select all" row.
    private final static int TYPE_SELECT_ALL = 0;

    private final Activity activity;
    private final SelectionListener listener;
    // Flat, rebuilt rows: marker, bucket headers, items and item groups.
    private final List rows = new ArrayList<>();
    /**
     * Holds EasyPaymentItem.key() values, not the items themselves.
     */
    private final Set selectedKeys = new LinkedHashSet<>();
    // Items grouped by bucket.
    private Map groups = Payables.group(new ArrayList<>());
    /**
     * Captured once at construction and used for every badge; it is never recomputed.
     */
    private final long today = Payables.todayJdn();
    // Group keys whose manual-payment row was already reported to analytics.
    private final Set expandedGroups = new HashSet<>();

    public PayablesAdapter(Activity activity, SelectionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public boolean hasItems() {
        // RECORD items don't count here, so this can be false while allBucketsEmpty is also false.
        return !allItems().isEmpty();
    }

    public boolean allBucketsEmpty() {
        // Unlike hasItems, this walks every bucket, RECORD included.
        for (Object bucketItems : groups.values()) {
            if (!((List)bucketItems).isEmpty()) {
                return false;
            }
        }

        return true;
    }

    public int countItems() {
        return allItems().size();
    }

    public void setItems(List payables) {
        groups = Payables.group(payables);
        Set currentKeys = new HashSet<>();
        for (EasyPaymentItem item : (List<EasyPaymentItem>) allItems()) {
            currentKeys.add(item.key());
        }
        // Only still-present keys stay selected: with {a, b} selected and new items {b, c}, the
        // selection becomes {b}. RECORD keys are dropped too, because allItems excludes them.
        selectedKeys.retainAll(currentKeys);
        rebuildRows();
    }

    // One bucket's items.
    public List itemsFor(Payables.Bucket bucket) {
        return (List) groups.get(bucket);
    }

    // Replaces the items and selects those of every bucket that Payables.preselected accepts.
    public void setItemsPreselected(List payables, String presentDeadline) {
        groups = Payables.group(payables);
        // Unlike setItems, earlier selections are discarded entirely rather than trimmed.
        selectedKeys.clear();
        for (Map.Entry e : (Set<Map.Entry>) groups.entrySet()) {
            // The decision is made per bucket; if a RECORD bucket is accepted, its keys enter
            // selectedKeys but selectedItems still never returns them.
            if (Payables.preselected((Payables.Bucket)e.getKey(), presentDeadline)) {
                for (EasyPaymentItem item : (List<EasyPaymentItem>) e.getValue()) {
                    selectedKeys.add(item.key());
                }
            }
        }
        rebuildRows();
    }

    public List selectedItems() {
        List result = new ArrayList<>();
        // The result follows bucket and item order from allItems rather than selection order, and
        // it checks only key membership.
        for (EasyPaymentItem item : (List<EasyPaymentItem>) allItems()) {
            if (selectedKeys.contains(item.key())) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        // Identity comparison with the sentinel object.
        if (row == selectAllMarker) {
            return TYPE_SELECT_ALL;
        }
        if (row instanceof Payables.Bucket) {
            return TYPE_BUCKET;
        }
        if (row instanceof ItemGroup) {
            return TYPE_ITEM_GROUP;
        }

        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The select-all row and bucket headers share one layout and holder class; the two bind
        // methods configure them differently.
        if (viewType == TYPE_SELECT_ALL || viewType == TYPE_BUCKET) {
            return new BucketHolder(inflater.inflate(LayoutIds.payablesBucketRow, parent, false));
        }
        if (viewType == TYPE_ITEM_GROUP) {
            return new GroupHolder(inflater.inflate(LayoutIds.payablesGroupRow, parent, false));
        }

        return new ItemHolder(inflater.inflate(LayoutIds.payablesItemRow, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        // Checked before the holder type, because the marker row also gets a BucketHolder.
        if (row == selectAllMarker) {
            ((BucketHolder)holder).bindSelectAll();
            return;
        }
        if (holder instanceof BucketHolder) {
            ((BucketHolder)holder).bindBucket((Payables.Bucket)row);
            return;
        }
        if (holder instanceof GroupHolder) {
            ((GroupHolder)holder).bindGroup((ItemGroup)row);
            return;
        }
        ((ItemHolder)holder).bindItem((EasyPaymentItem)row);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    // Renders the manual-payment row for a group of items, using the first item's box and
    // its manual-payment phone, or the manager's phone when that is missing.
    static void bindPaymentGroup(Activity activity, View view, List groupItems, boolean track) {
        // The list must be non-empty; rebuildRows only creates groups that hold at least one item.
        EasyPaymentItem head = (EasyPaymentItem)groupItems.get(0);
        EasyPaymentItem.ManualPayment manualPayment = head.getManualPayment();
        String phone = (manualPayment != null && !TextUtils.isEmpty(manualPayment.getPhone()))
                ? manualPayment.getPhone()
                : head.getManagerPhone();
        // This list always reports the "no_gateway" reason for a non-manager viewer, with the cost
        // of the whole group.
        bindManualPayment(activity, view, head.getBoxName(), manualPayment, phone, "no_gateway", Payables.costs(groupItems), false, "payables", track);
    }

    // Fills a manual-payment row: the title and reason line and, unless the viewer is the manager,
    // the card block (tap to copy) and the call button. "manual_payment_shown" is only sent when
    // track is true.
    public static void bindManualPayment(Activity activity, View view, String boxName, EasyPaymentItem.ManualPayment manualPayment, String phone, String reasonCode, long cost, boolean viewerIsManager, String source, boolean track) {
        TextView title = view.findViewById(ResourceIds.manualPaymentTitle);
        TextView gateway = view.findViewById(ResourceIds.manualPaymentReason);
        TextView uncertain = view.findViewById(ResourceIds.manualPaymentCardHint);
        View rule = view.findViewById(ResourceIds.manualPaymentCardBlock);
        TextView callButton = view.findViewById(ResourceIds.manualPaymentCall);
        View bottomSpace = view.findViewById(ResourceIds.manualPaymentEmpty);

        title.setText(TextUtils.isEmpty(boxName) ? activity.getString(StringIds.manualPaymentTitle) : activity.getString(StringIds.manualPaymentTitleWithBox, boxName));

        // Any code other than "manager_only" collapses to "no_gateway", so analytics and the hint
        // text only ever see those two values.
        String reason = "manager_only".equals(reasonCode) ? "manager_only" : "no_gateway";
        String gatewayText = activity.getString(gatewayHintRes(reason));
        String cardNo = manualPayment == null ? null : extractCardNumber(manualPayment.getCard());
        boolean anyPhone = !TextUtils.isEmpty(phone);
        if (track) {
            Analytics.capture("manual_payment_shown", Analytics.newProperties()
                .put("source", source)
                .put("reason", reason)
                .put("amount", cost > 0 ? cost : null)
                .put("viewer_is_manager", viewerIsManager)
                .put("has_card", !TextUtils.isEmpty(cardNo))
                .put("has_phone", anyPhone)
                .put("has_messenger", false));
        }

        // The manager sees only the title and the reason line; the early return also skips setting
        // the copy and call listeners.
        if (viewerIsManager) {
            gateway.setText(activity.getString(StringIds.manualPaymentManagerHint, gatewayText));
            uncertain.setVisibility(View.GONE);
            rule.setVisibility(View.GONE);
            callButton.setVisibility(View.GONE);
            bottomSpace.setVisibility(View.GONE);
            return;
        }

        gateway.setText(gatewayText);

        uncertain.setVisibility(View.VISIBLE);
        // "knownBank" only means that digits were found in the card string.
        boolean knownBank = !TextUtils.isEmpty(cardNo);
        // Three cases: a card with a positive cost shows the amount, a card with a zero or
        // negative cost shows the plain card line, and no card shows the no-card line.
        uncertain.setText(knownBank
                ? (cost > 0 ? activity.getString(StringIds.manualPaymentCardWithAmount, NumberFormatUtils.formatAmountArabic(cost))
                        : activity.getString(StringIds.manualPaymentCard))
                : activity.getString(StringIds.manualPaymentNoCard));

        rule.setVisibility(knownBank ? View.VISIBLE : View.GONE);
        if (knownBank) {
            ((TextView)view.findViewById(ResourceIds.manualPaymentCardNumber)).setText(NumberFormatUtils.formatCardNumber(cardNo));
            TextView rowCardOwner = view.findViewById(ResourceIds.manualPaymentCardOwner);
            // manualPayment is non-null here, because knownBank requires card digits taken from
            // it.
            String rowOwner = manualPayment.getCardOwner();
            rowCardOwner.setVisibility(TextUtils.isEmpty(rowOwner) ? View.GONE : View.VISIBLE);
            // The text is set even when the owner view is hidden.
            rowCardOwner.setText(activity.getString(StringIds.cardOwner, rowOwner));
            IntentNavigator.bindCopyOnClick(view.findViewById(ResourceIds.manualPaymentCopy), activity.getString(StringIds.copyCardLabel), activity.getString(StringIds.copyCardDescription), cardNo, () -> Analytics.capture("manual_payment_card_copied", Analytics.newProperties().put("source", source)), () -> TopNoticeHelper.showSecondaryNotice(activity, activity.getString(StringIds.cardCopied)));
        }

        callButton.setVisibility(anyPhone ? View.VISIBLE : View.GONE);
        if (anyPhone) {
            // manualPayment can still be null here, when the phone came from a separate argument.
            String managerName = manualPayment == null ? null : manualPayment.getName();
            callButton.setText(TextUtils.isEmpty(managerName) ? activity.getString(StringIds.callManager) : activity.getString(StringIds.callManagerNamed, managerName));
            callButton.setOnClickListener(v -> {
                Analytics.capture("manual_payment_manager_called", Analytics.newProperties().put("source", source));
                IntentNavigator.dialNumber(activity, phone);
            });
        }
        // The spacer appears only when neither the card block nor the call button is shown.
        bottomSpace.setVisibility(knownBank || anyPhone ? View.GONE : View.VISIBLE);
    }

    // Compares two phone numbers by their last 10 digits, so prefixes don't matter.
    public static boolean samePhone(String a, String b) {
        String ta = lastTenDigits(a);
        String tb = lastTenDigits(b);
        // A null or too-short number on either side never matches, even against an identical
        // string.
        return ta != null && ta.equals(tb);
    }

    // Drops all non-digit characters and keeps the trailing 10.
    // Null when there aren't 10 digits to compare.
    private static String lastTenDigits(String phone) {
        if (phone == null) {
            return null;
        }
        // The pattern keeps only ASCII 0–9, so digits in other scripts are removed along with
        // separators.
        String digits = phone.replaceAll("[^0-9]", "");
        if (digits.length() < 10) {
            return null;
        }
        return digits.substring(digits.length() - 10);
    }

    // Pulls the ASCII digits out of a card string; null when there are none.
    static String extractCardNumber(String card) {
        if (card == null) {
            return null;
        }
        String digits = card.replaceAll("[^0-9]", "");
        // Example: "1234-5678" becomes "12345678", while "--" becomes null.
        return digits.isEmpty() ? null : digits;
    }

    // Reason line for the reason code: "manager_only" or, for anything else, the no-gateway one.
    public static int gatewayHintRes(String reasonCode) {
        return "manager_only".equals(reasonCode)
                ? StringIds.gatewayReasonManagerOnly
                : StringIds.gatewayReasonNoGateway;
    }

    // Badge text, background color and text color; null for an unknown kind.
    public static Object[] badgeArgs(Context context, Payables.Badge badge) {
        // Element 0 is the text, 1 is the background color id and 2 is the text color id;
        // ItemHolder.bindItem reads them with casts in that order.
        switch (badge.kind) {
            case DAYS_LEFT:
                return new Object[]{context.getString(StringIds.badgeDaysLeft, badge.days), ColorIds.badgeUpcomingBackground, ColorIds.badgeUpcomingText};
            case SOON:
                return new Object[]{context.getString(StringIds.badgeSoon), ColorIds.badgeUpcomingBackground, ColorIds.badgeUpcomingText};
            case DAYS_LATE:
                return new Object[]{context.getString(StringIds.badgeDaysLate, badge.days), ColorIds.badgeLateBackground, ColorIds.badgeLateText};
            case DUE_TODAY:
                return new Object[]{context.getString(StringIds.badgeDueToday), ColorIds.badgeTodayBackground, ColorIds.badgeTodayText};
            case DUE_UNKNOWN:
                // An unknown due date reuses the late colors.
                return new Object[]{context.getString(StringIds.badgeDueUnknown), ColorIds.badgeLateBackground, ColorIds.badgeLateText};
            default:
                return null;
        }
    }

    static int bucketTitleRes(Payables.Bucket bucket) {
        // Any bucket outside the four listed cases gets the generic title.
        switch (bucket) {
            case OVERDUE:
                return StringIds.bucketOverdue;
            case UPCOMING:
                return StringIds.bucketUpcoming;
            case CASHBOX:
                return StringIds.bucketCashbox;
            case RECORD:
                return StringIds.bucketRecord;

            default:
                return StringIds.bucketOther;
        }
    }

    // All items except those of the RECORD bucket.
    private List allItems() {
        List result = new ArrayList<>();
        for (Map.Entry e : (Set<Map.Entry>) groups.entrySet()) {
            // Leaving RECORD out here keeps its items out of select-all, of selection results and
            // of the counts.
            if ((Payables.Bucket)e.getKey() != Payables.Bucket.RECORD) {
                result.addAll((List)e.getValue());
            }
        }
        return result;
    }

    // True when every given item is selected; false for an empty list.
    private boolean isAllSelected(List items) {
        // Returning false for an empty list keeps an empty checkbox unchecked and makes
        // toggleItems add nothing.
        if (items.isEmpty()) {
            return false;
        }
        for (EasyPaymentItem item : (List<EasyPaymentItem>) items) {
            if (!selectedKeys.contains(item.key())) {
                return false;
            }
        }
        return true;
    }

    // All selected -> deselect them; otherwise select them all.
    private void toggleItems(List items) {
        // The choice is made once, before the loop, so a mixed state selects everything: with 2 of
        // 3 selected, all 3 end up selected.
        boolean deselectAll = isAllSelected(items);
        for (EasyPaymentItem item : (List<EasyPaymentItem>) items) {
            if (deselectAll) {
                selectedKeys.remove(item.key());
            }
            else {
                selectedKeys.add(item.key());
            }
        }
        // A full refresh is needed because the select-all row, the bucket headers and the item
        // rows all reflect the selection.
        notifyDataSetChanged();
        listener.notifyChanged();
    }

    // Rebuilds the flat rows: the select-all marker, then each non-empty bucket's header and items.
    private void rebuildRows() {
        rows.clear();
        // The select-all row only shows when there are non-RECORD items.
        if (!allItems().isEmpty()) {
            rows.add(selectAllMarker);
        }
        // Bucket order follows the iteration order of the map returned by Payables.group.
        for (Map.Entry e : (Set<Map.Entry>) groups.entrySet()) {
            List items = (List)e.getValue();
            if (items.isEmpty()) {
                continue;
            }
            rows.add(e.getKey());
            // Only the RECORD bucket is grouped per box.
            if ((Payables.Bucket)e.getKey() != Payables.Bucket.RECORD) {
                rows.addAll(items);
                continue;
            }

            // Each box's items, followed by its manual-payment row.
            Map byGroup = new LinkedHashMap<>();
            for (EasyPaymentItem item : (List<EasyPaymentItem>) items) {
                // Items that share both box type and box id fall into one group.
                String key = item.boxTypeOrDefault() + "-" + item.getBoxId();
                List group = (List)byGroup.get(key);
                if (group == null) {
                    group = new ArrayList<>();
                    byGroup.put(key, group);
                }
                group.add(item);
            }
            for (Map.Entry group : (Set<Map.Entry>) byGroup.entrySet()) {
                rows.addAll((List)group.getValue());
                rows.add(new ItemGroup((String)group.getKey(), (List)group.getValue()));
            }
        }

        notifyDataSetChanged();
    }

    // Amount text for the given value.
    private String formatCost(long value) {
        return activity.getString(StringIds.amountFormat, NumberFormatUtils.formatAmountArabic(value));
    }

    private class BucketHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView titleView;
        final TextView costView;

        BucketHolder(View itemView) {
            super(itemView);
            this.checkBox = itemView.findViewById(ResourceIds.bucketCheckbox);
            this.titleView = itemView.findViewById(ResourceIds.bucketTitle);
            this.costView = itemView.findViewById(ResourceIds.bucketCost);
        }

        // A bucket row selects/deselects all its items; the RECORD header
        // has no checkbox and is not clickable.
        void bindBucket(Payables.Bucket bucket) {
            // This list is captured by the click listener below, so a tap toggles the items that
            // were present at bind time.
            List items = (List)groups.get(bucket);
            String name = activity.getString(PayablesAdapter.bucketTitleRes(bucket));

            titleView.setText(name);
            costView.setVisibility(View.VISIBLE);
            // The header shows the summed cost for every bucket, RECORD included.
            costView.setText(PayablesAdapter.this.formatCost(Payables.costs(items)));

            boolean selectable = (bucket != Payables.Bucket.RECORD);
            boolean checked = selectable && isAllSelected(items);

            checkBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
            checkBox.setChecked(checked);

            if (selectable) {
                AppUtils.setCheckBoxAccessibility(itemView, activity.getString(StringIds.selectBucket, name), checked);
            }
            else {
                // Clears any checkbox accessibility left on a recycled view that was bound as a
                // selectable bucket.
                androidx.core.view.ViewCompat.setAccessibilityDelegate(itemView, null);
            }

            itemView.setClickable(selectable);
            // A null listener leaves the row unclickable as set just above; a non-null listener
            // makes it clickable.
            itemView.setOnClickListener(selectable ? v -> PayablesAdapter.this.toggleItems(items) : null);
        }

        // The "select all" row reuses the bucket row's layout and targets allItems().
        void bindSelectAll() {
            // Computed at each bind, and the same list is captured by the click listener.
            List items = allItems();
            boolean checked = isAllSelected(items);

            titleView.setText(StringIds.selectAll);
            costView.setVisibility(View.GONE);

            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(checked);

            AppUtils.setCheckBoxAccessibility(itemView, activity.getString(StringIds.selectAll), checked);

            // Always clickable.
            itemView.setClickable(true);
            itemView.setOnClickListener(v -> PayablesAdapter.this.toggleItems(items));
        }
    }

    private class GroupHolder extends RecyclerView.ViewHolder {

        GroupHolder(View itemView) {
            super(itemView);
        }

        // Analytics are tracked only the first time a group is bound.
        void bindGroup(ItemGroup group) {
            // Set.add returns true only for a key not seen before, so analytics fire on the first
            // bind of each key only.
            PayablesAdapter.bindPaymentGroup(activity, itemView, group.items, expandedGroups.add(group.key));
        }
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView nameView;
        final TextView kindView;
        final TextView badgeView;
        final TextView amountView;

        ItemHolder(View itemView) {
            super(itemView);
            this.checkBox = itemView.findViewById(ResourceIds.itemCheckbox);
            this.nameView = itemView.findViewById(ResourceIds.itemName);
            this.kindView = itemView.findViewById(ResourceIds.itemKind);
            this.badgeView = itemView.findViewById(ResourceIds.itemBadge);
            this.amountView = itemView.findViewById(ResourceIds.itemAmount);
        }

        void bindItem(EasyPaymentItem item) {
            nameView.setText(item.getBoxName());
            kindView.setText(Payables.kindLine(activity, item));
            amountView.setText(formatCost(item.getAmount()));

            // The badge is measured against the day captured when the adapter was created.
            Object[] badgeArgs = badgeArgs(activity, Payables.badgeOf(item, today));
            badgeView.setVisibility(badgeArgs == null ? View.GONE : View.VISIBLE);
            if (badgeArgs != null) {
                badgeView.setText((String)badgeArgs[0]);
                badgeView.setTextColor(ContextCompat.getColor(activity, (Integer)badgeArgs[2]));
                // mutate() gives this view its own background copy, so the tint doesn't spread to
                // other views that share the drawable.
                badgeView.getBackground().mutate().setColorFilter(ContextCompat.getColor(activity, (Integer)badgeArgs[1]), PorterDuff.Mode.SRC_IN);
            }

            // An item that is not payable is shown dimmed and can't be selected.
            boolean selectable = item.isPayable();
            // A non-payable item renders unchecked even if its key is in selectedKeys, for
            // instance after a bucket toggle added it.
            boolean selected = selectable && selectedKeys.contains(item.key());
            checkBox.setChecked(selected);
            checkBox.setEnabled(selectable);
            itemView.setSelected(selected);
            itemView.setAlpha(selectable ? 1f : 0.6f);

            itemView.setClickable(selectable);
            itemView.setOnClickListener(selectable ? v -> {
                // remove returns false when the key was absent, and the key is then added, so one
                // tap flips the state.
                if (!selectedKeys.remove(item.key())) {
                    selectedKeys.add(item.key());
                }
                notifyDataSetChanged();
                listener.notifyChanged();
            } : null);

            if (selectable) {
                // No label is passed for item rows, unlike the bucket and select-all rows.
                AppUtils.setCheckBoxAccessibility(itemView, null, selected);
            }
            else {
                androidx.core.view.ViewCompat.setAccessibilityDelegate(itemView, null);
            }
        }
    }
}
