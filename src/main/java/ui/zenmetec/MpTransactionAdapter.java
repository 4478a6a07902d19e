/*
 * Shows MP transactions grouped under date headers, with an optional fixed header view at the top
 * and stable ids for every row. Transactions are kept in an insertion-ordered map keyed by
 * rowKey(). Each change to that map or to the header view calls rebuildRows, which flattens
 * everything into the rows list. That list holds the header token, then a date marker at the start
 * of each group followed by its transactions, and all position-based methods read it. Date headers
 * are also exposed to StickyHeaderDecoration through isHeader, isSticky and bindHeader. Callbacks
 * receive row taps, a signal when the last row is bound and a signal after each rebuild.
 */
package ui.zenmetec;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringIds;
import app.ui.RippleBackgroundDrawable;
import app.ui.StickyHeaderDecoration;
import app.util.NumberFormatUtils;
import app.util.PersianDateUtils;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.zenmetec.MpTransaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MpTransactionAdapter extends RecyclerView.Adapter
        implements StickyHeaderDecoration.StickyHeaderCallbacks {

    private static final int TYPE_TRANSACTION = 1;
    private static final int TYPE_HEADER = 2;
    /**
     * Bit 34 keeps the header view's id apart from transaction ids, which use bits 0 to 32, and
     * from date header ids, which add bit 33.
     */
    private static final long HEADER_ID = (long) 1 << 34;
    /**
     * Identity marker for the header view's row in rows; it is only ever compared with == or !=.
     */
    private static final Object headerToken = new Object();

    /**
     * Insertion order is display order, and rowKey() is the key, so each key appears at most once.
     */
    private final Map transactionsByKey = new LinkedHashMap<>();
    /**
     * Holds headerToken, date markers (SimpleDate or NoDateMarker) and MpTransaction objects, and
     * is rebuilt from transactionsByKey by rebuildRows.
     */
    private final List rows = new ArrayList<>();
    private final Callbacks callbacks;
    private View headerView;
    /**
     * Compared with each bound transaction's rowKey to set the row's activated state.
     */
    private String selectedRowKey;

    public MpTransactionAdapter(Callbacks callbacks) {
        this.callbacks = callbacks;
        // Stable ids require getItemId to give each row an id that no other row has.
        setHasStableIds(true);
    }

    private void bindHeaderContent(View view, Object marker) {
        TextView title = view.findViewById(ResourceIds.header_title);
        TextView fullDate = view.findViewById(ResourceIds.header_date);
        // The marker is a SimpleDate for dated groups; anything else, in practice a NoDateMarker,
        // gets the no-date title and an empty date line.
        if (marker instanceof PersianDateUtils.SimpleDate) {
            PersianDateUtils.SimpleDate date = (PersianDateUtils.SimpleDate) marker;
            title.setText(PersianDateUtils.formatRelativeDays(view.getContext(), date));
            fullDate.setText(PersianDateUtils.formatFullDate(date));
        } else {
            title.setText(ResourceIds2.date_header_no_date);
            fullDate.setText("");
        }
    }

    public static void applyStatusBadge(TextView badge, MpTransaction transaction) {
        // style holds the text, background color, text color and icon resources in that order, or
        // is null when the badge should be hidden.
        int[] style = getStatusStyle(transaction);
        badge.setVisibility(style == null ? View.GONE : View.VISIBLE);
        if (style == null) {return;}
        int colorValue = ContextCompat.getColor(
                badge.getContext(), style[2]);
        badge.setText(style[0]);
        badge.setTextColor(colorValue);
        // mutate() stops the color filter from reaching other views that share this background's
        // drawable state.
        badge.getBackground().mutate()
                .setColorFilter(ContextCompat.getColor(
                        badge.getContext(), style[1]), PorterDuff.Mode.SRC_IN);
        badge.setCompoundDrawablesWithIntrinsicBounds(0, 0, style[3], 0);
        // The icon is tinted the same color as the badge text.
        TextViewCompat.setCompoundDrawableTintList(badge, ColorStateList.valueOf(colorValue));
    }

    // Bit 32 marks cash-out rows; the low 32 bits carry the transaction id.
    private static long stableId(MpTransaction item) {
        // For id 5, a cash-out row gets (1<<32)|5 = 4294967301 and a cash-in row gets 5, so the
        // same id in both directions still gives two different stable ids.
        long cashinBit = item.isCashin() ? 0 : (long) 1 << 32;
        return cashinBit | (item.getId() & 0xFFFFFFFFL);
    }

    private static boolean isDateHeader(Object row) {
        // Any row that is neither the header token nor a transaction is a date marker.
        return row != headerToken && !(row instanceof MpTransaction);
    }

    private void rebuildRows() {
        rows.clear();
        // The header view's row, if any, always comes first.
        if (headerView != null) {rows.add(headerToken);}
        PersianDateUtils.SimpleDate prev = null;
        boolean isFirst = true;
        for (MpTransaction transaction : (Collection<MpTransaction>) transactionsByKey.values()) {
            PersianDateUtils.SimpleDate date =
                    PersianDateUtils.parseSlashDate(transaction.getJalaliDateTime());
            // The first transaction always opens a group. A later one opens a new group when its
            // date differs from the previous one, or when it has no date after a dated one. Dates
            // A, A, none, none, B therefore give A, t1, t2, NoDateMarker, t3, t4, B, t5.
            if (isFirst || (date != null && !date.equals(prev))
                    || (date == null && prev != null)) {
                rows.add(date != null ? date : new NoDateMarker());
                isFirst = false;
            }
            rows.add(transaction);
            prev = date;
        }
        // Everything is rebound because positions may have shifted anywhere; the callback runs
        // after the adapter has been notified.
        notifyDataSetChanged();
        callbacks.onDataChanged();
    }

    public static String formatAmount(MpTransaction transaction) {
        boolean cashin = transaction.isCashin();
        // Cash-in rows get "+", and all others get U+2212 MINUS SIGN; Math.abs makes the sign
        // depend only on isCashin.
        String sign = cashin ? "+" : "\u2212";
        // U+2066 LEFT-TO-RIGHT ISOLATE and U+2069 POP DIRECTIONAL ISOLATE keep the sign and digits
        // in left-to-right order inside right-to-left text.
        return "\u2066"
                + sign
                + NumberFormatUtils.formatWithCommas(
                Math.abs(transaction.getAmount()))
                + "\u2069";
    }

    public static int[] getStatusStyle(MpTransaction transaction) {
        // Checks run in order: in progress wins even before success is tested, failures get no
        // badge, and successful non-transactional rows get their own badge.
        if (transaction.isInProgress()) {
            return new int[]{
                    ResourceIds2.status_in_progress,
                    StringIds.in_progress_badge_bg,
                    StringIds.in_progress_badge_text,
                    DrawableIds.ic_status_in_progress
            };
        }
        if (!transaction.isSuccess()) {return null;}
        if (!transaction.isTransactional()) {
            return new int[]{
                    ResourceIds2.status_non_transactional,
                    StringIds.non_transactional_badge_bg,
                    StringIds.non_transactional_badge_text,
                    DrawableIds.ic_status_non_transactional
            };
        }
        // A successful transactional row shows a badge only when it is cash-out.
        return transaction.isCashin() ? null : new int[]{
                ResourceIds2.status_cashout,
                StringIds.cashout_badge_bg,
                StringIds.cashout_badge_text,
                DrawableIds.ic_status_cashout
        };
    }

    public static int getTypeLabelRes(MpTransaction transaction) {
        // A null type is switched as an empty string, which reaches the default; a return of 0
        // means no label, and bind then shows empty text.
        switch (transaction.getType() == null ? "" : transaction.getType()) {
            case "cnpr":
            // "cnpr" and "cnp" share one label.
            case "cnp":
                return ResourceIds2.transaction_type_cnp;
            case "ctc":
                return ResourceIds2.transaction_type_ctc;
            case "ctl":
                return ResourceIds2.transaction_type_ctl;
            case "cnr":
                return ResourceIds2.transaction_type_cnr;
            case "cnc":
                return ResourceIds2.transaction_type_cnc;
            case "cnhc":
                return ResourceIds2.transaction_type_cnhc;
            case "cnhe":
                return ResourceIds2.transaction_type_cnhe;
            default:
                return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (holder instanceof TransactionViewHolder) {
            // A transaction is first in its group when the row above it is a date marker or the
            // header token, and last when it ends the list or the next row is a date marker.
            boolean first = !(rows.get(position - 1) instanceof MpTransaction);
            boolean last = position == rows.size() - 1
                    || !(rows.get(position + 1) instanceof MpTransaction);
            ((TransactionViewHolder) holder).bind((MpTransaction) row, first, last);
            // Each bind of the final row calls onReachedEnd, including repeat binds after
            // scrolling back.
            if (position == rows.size() - 1) {callbacks.onReachedEnd();}
        } else if (row != headerToken) {
            bindHeaderContent(holder.itemView, row);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        // Every TYPE_HEADER holder wraps the single headerView instance; view type 0 is a date
        // header.
        if (viewType == TYPE_HEADER) {return new HeaderViewHolder(headerView);}
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new HeaderViewHolder(
                    inflater.inflate(LayoutIds.item_date_header, parent, false));
        }
        return new TransactionViewHolder(
                inflater.inflate(ir.brireto.cashbox.R.layout.zen_mp_transaction_row, parent, false));
    }

    public void addTransactions(List transactions) {
        for (MpTransaction transaction : (List<MpTransaction>) transactions) {
            // Rows that report isUnSuccessful are dropped, and a rowKey that is already present
            // keeps its first copy. rebuildRows runs even when nothing was added.
            if (!transaction.isUnSuccessful()
                    && !transactionsByKey.containsKey(transaction.rowKey())) {
                transactionsByKey.put(transaction.rowKey(), transaction);
            }
        }
        rebuildRows();
    }

    public int getTransactionCount() {return transactionsByKey.size();}

    public boolean hasTransaction(String rowKey) {
        return transactionsByKey.containsKey(rowKey);
    }

    public int indexOfRowKey(String rowKey) {
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get(i);
            if (row instanceof MpTransaction
                    && ((MpTransaction) row).rowKey().equals(rowKey)) {
                return i;
            }
        }
        return -1;
    }

    public void removeTransaction(String rowKey) {
        // Rows are rebuilt only when the key was actually present.
        if (transactionsByKey.remove(rowKey) != null) {rebuildRows();}
    }

    public void setTransactions(List transactions) {
        // Clearing first and then adding means rebuildRows and its callbacks run once, not twice.
        transactionsByKey.clear();
        addTransactions(transactions);
    }

    @Override
    public boolean isHeader(int position) {
        // Out-of-range positions return false instead of throwing.
        return position >= 0
                && position < rows.size()
                && isDateHeader(rows.get(position));
    }

    public MpTransaction getTransaction(String rowKey) {
        return (MpTransaction) transactionsByKey.get(rowKey);
    }

    @Override
    public void bindHeader(View view, int position) {
        // Walks back from the position, clamped to the last row, to the nearest date marker, so
        // the sticky header shows the group that position belongs to. If there is no marker at or
        // above it, the view is left as it was.
        for (int i = Math.min(position, rows.size() - 1); i >= 0; i--) {
            if (isDateHeader(rows.get(i))) {
                bindHeaderContent(view, rows.get(i));
                return;
            }
        }
    }

    public void refreshRowByKey(String rowKey) {
        int index = indexOfRowKey(rowKey);
        // Rows not found give -1 and are skipped.
        if (index >= 0) {notifyItemChanged(index);}
    }

    @Override
    public boolean isSticky(int position) {
        // Every row except the header token counts as sticky, transactions included.
        return position >= 0 && position < rows.size()
                && rows.get(position) != headerToken;
    }

    public void updateSelection(String rowKey) {
        String previous = this.selectedRowKey;
        this.selectedRowKey = rowKey;
        // Both the old and the new selection are rebound so one loses the activated state and the
        // other gains it; null keys and keys with no row are skipped.
        for (String key : new String[]{previous, rowKey}) {
            int index = key == null ? -1 : indexOfRowKey(key);
            if (index >= 0) {notifyItemChanged(index);}
        }
    }

    public void setHeaderView(View view) {
        this.headerView = view;
        // Passing null removes the header token on rebuild.
        rebuildRows();
    }

    @Override
    public int getItemCount() {return rows.size();}

    @Override
    public long getItemId(int position) {
        Object row = rows.get(position);
        // The header view row always uses the fixed HEADER_ID.
        if (row == headerToken) {return HEADER_ID;}
        if (row instanceof MpTransaction) {
            return stableId((MpTransaction) row);
        }
        // A date header takes the id of the transaction below it, with bit 33 set.
        return stableId((MpTransaction) rows.get(position + 1))
                | ((long) 1 << 33);
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        // View type 0 means a date marker, matching the inflate branch in onCreateViewHolder.
        if (row == headerToken) {return TYPE_HEADER;}
        return row instanceof MpTransaction ? TYPE_TRANSACTION : 0;
    }

    public interface Callbacks {
        void onTransactionClick(MpTransaction transaction);
        void onReachedEnd();
        void onDataChanged();
    }

    /**
     * Marks a group whose transactions have no parsable date; each rebuild creates fresh
     * instances.
     */
    private static final class NoDateMarker {}

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View itemView) { super(itemView); }
    }

    private class TransactionViewHolder extends RecyclerView.ViewHolder {

        final TextView nameText;
        final TextView typeText;
        final TextView statusText;
        final TextView tagText;
        final TextView amountText;
        final TextView accentText;
        final TextView dateText;
        final View container;
        final ImageView icon;
        /**
         * Four slots, one for each first/last-in-group combination, filled lazily by bind.
         */
        final Drawable[] backgroundCache = new Drawable[4];

        TransactionViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(ResourceIds.icon_container);
            icon = itemView.findViewById(ResourceIds.icon);
            nameText = itemView.findViewById(ResourceIds.name_text);
            typeText = itemView.findViewById(ResourceIds.type_text);
            statusText = itemView.findViewById(ResourceIds.status_text);
            tagText = itemView.findViewById(ResourceIds.tag_text);
            amountText = itemView.findViewById(ResourceIds.amount_text);
            accentText = itemView.findViewById(ResourceIds.accent_text);
            dateText = itemView.findViewById(ResourceIds.date_text);
        }

        private int resolveColor(int colorRes) {
            return ContextCompat.getColor(itemView.getContext(), colorRes);
        }

        void bind(MpTransaction transaction, boolean firstInGroup, boolean lastInGroup) {
            boolean cashin = transaction.isCashin();
            int accentColor = resolveColor(cashin ? StringIds.cashin_accent : StringIds.cashout_accent);

            // mutate() keeps this tint from reaching other views that use the same background
            // drawable.
            container.getBackground().mutate().setColorFilter(
                    resolveColor(cashin ? StringIds.cashin_icon_bg : StringIds.cashout_icon_bg),
                    PorterDuff.Mode.SRC_IN);

            icon.setImageResource(cashin ? DrawableIds.ic_cashin : DrawableIds.ic_cashout);
            icon.setColorFilter(accentColor);

            nameText.setText(transaction.getPoolshipName(itemView.getContext()));
            int typeRes = getTypeLabelRes(transaction);
            // Types with no label resource show empty text.
            typeText.setText(typeRes == 0 ? "" : itemView.getContext().getString(typeRes));
            applyStatusBadge(statusText, transaction);

            String tag = transaction.getTag();
            // The tag view is hidden for a null or empty tag.
            tagText.setVisibility(TextUtils.isEmpty(tag) ? View.GONE : View.VISIBLE);
            tagText.setText(tag);

            amountText.setText(formatAmount(transaction));
            amountText.setTextColor(accentColor);
            accentText.setTextColor(accentColor);
            dateText.setText(PersianDateUtils.formatHourMinute(transaction.getJalaliDateTime()));

            // The listener is replaced on every bind so it captures the transaction now shown in
            // this holder.
            itemView.setOnClickListener(v -> callbacks.onTransactionClick(transaction));

            // One cached background per first/last-in-group combination.
            int cacheIndex = (firstInGroup ? 1 : 0) | (lastInGroup ? 2 : 0);
            // First only gives index 1, last only gives 2, both give 3 and neither gives 0; each
            // holder creates a drawable once per index and reuses it on later binds.
            if (backgroundCache[cacheIndex] == null) {
                backgroundCache[cacheIndex] = RippleBackgroundDrawable.createRippleDrawable(itemView.getContext(),
                        StringIds.transaction_row_bg, firstInGroup, lastInGroup);
            }
            itemView.setBackground(backgroundCache[cacheIndex]);
            // Only the row whose rowKey equals selectedRowKey is activated, so a null selection
            // activates none.
            itemView.setActivated(transaction.rowKey().equals(selectedRowKey));
        }
    }
}
