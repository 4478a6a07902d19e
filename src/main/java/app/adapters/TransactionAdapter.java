/*
 * Displays a member's transaction history as one flat list built from four row kinds: an optional
 * header view from the caller, a date separator for each new day, transaction rows, and a footer
 * showing loading or error state. setData and setHeaderView store their input and call
 * rebuildItems, which refills items. All position-based callbacks, including those from the
 * sticky-header decoration, read that list. Binding a row near the end asks the listener for the
 * next page, and the footer's retry button calls the listener too. The public static helpers map a
 * transaction Kind to colours, icons and signed amount text.
 */
package app.adapters;

import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringIds;

import app.ui.RippleBackgroundDrawable;
import app.ui.StickyHeaderDecoration.StickyHeaderCallbacks;

import app.util.DisplayUtils;
import app.util.NumberFormatUtils;
import app.util.PersianDateUtils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import calendar.CalendarDate;

import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;
import ir.brireto.cashbox.models.newPaymentMethod.MyTransactionWords;
import ir.brireto.cashbox.models.newPaymentMethod.MyTransactions;

import java.util.ArrayList;
import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter implements StickyHeaderCallbacks {

    /**
     * View types share one number space: 0 separator, 1 transaction, 2 header view, 3 footer. The
     * FOOTER_ constants below are values of status, not view types, even though some of the
     * numbers match.
     */
    private static final int TYPE_HEADER    = 2;

    public static final int FOOTER_NONE    = 0;
    public static final int FOOTER_LOADING = 1;
    public static final int FOOTER_ERROR   = 2;
    static final int FOOTER_OFFLINE = 3;

    /** Loading / error footer row at the end of the list. */
    private static final int TYPE_FOOTER    = 3;
    /**
     * Identity markers placed in items for the header view row and the footer row; they are
     * compared with ==, and rebuildItems adds each at most once.
     */
    private static final Object headerMarker = new Object();
    private static final Object footerMarker = new Object();

    /** Date separator row, also used by the sticky header decoration. */
    private static final int TYPE_SEPARATOR = 0;
    /** A single transaction row. */
    private static final int TYPE_TRANSACTION = 1;

    /** Rows flattened for the recycler: a date separator before each new day, then its transactions. */
    private final java.util.List items = new java.util.ArrayList<>();

    /** Day separator row; also drives the sticky header. */
    static final class DateHeader {
        final CalendarDate date;
        DateHeader(CalendarDate date) { this.date = date; }
    }

    public interface Listener {
        void onTransactionClick(ApiTransaction item);
        void onLoadMore();
        void onRetry();
    }

    private final Listener listener;
    /**
     * Member whose point of view decides each row's Kind, road text and counterpart text.
     */
    private final int memberId;
    private List transactions = new ArrayList<>();
    /**
     * Link data passed to MyTransactionWords.road for every row; replaced on each setData call.
     */
    private MyTransactions.Links links = new MyTransactions.Links();
    /**
     * One of the FOOTER_ values; anything other than FOOTER_NONE adds a footer row.
     */
    private int status = FOOTER_NONE;
    /**
     * When set, it becomes the first row, and its holder wraps this exact view instead of an
     * inflated one.
     */
    private View headerView;

    public TransactionAdapter(Listener listener, int memberId) {
        this.listener = listener;
        this.memberId = memberId;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        rebuildItems();
    }

    /**
     * All three values take effect together in one rebuild and full refresh, so the list passed in
     * is everything to show, not just a newly loaded page.
     */
    public void setData(List transactions, MyTransactions.Links links, int status) {
        this.transactions = transactions;
        this.links = links;
        this.status = status;
        rebuildItems();
    }

    /** Flattens the fetched page into date separators plus transaction rows.*/
    private void rebuildItems() {
        items.clear();
        if (headerView != null) {
            items.add(headerMarker);
        }
        // Start sentinel so the first transaction opens a separator; after that, a separator is
        // added only when the day key changes.
        long currentDay = Long.MIN_VALUE;
        for (Object element : transactions) {
            ApiTransaction item = (ApiTransaction) element;
            CalendarDate day = MyTransactions.tehranDay(MyTransactions.when(item));
            // A transaction without a resolvable day gets key -1 and a DateHeader with a null
            // date, and consecutive ones share one unknown-date separator. Grouping relies on
            // input ordered by day: days A, B, A produce three separators.
            long dayKey = day == null ? -1 : day.toDayNumber();
            if (dayKey != currentDay) {
                currentDay = dayKey;
                items.add(new DateHeader(day));
            }
            items.add(item);
        }
        if (status != FOOTER_NONE) {
            items.add(footerMarker);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isSticky(int position) {
        // Every row except the external header view can have a sticky header above it, footer
        // included.
        return position >= 0 && position < items.size() && items.get(position) != headerMarker;
    }

    @Override
    public boolean isHeader(int position) {
        return position >= 0 && position < items.size() && items.get(position) instanceof DateHeader;
    }

    @Override
    public void bindHeader(View header, int position) {
        // Walks back to the nearest separator at or before position, clamped to the last row. With
        // rows [header view, day1, tx, tx, day2, tx], position 3 binds day1. If no separator is
        // found, as for the header view row, the view is left unchanged.
        for (int index = Math.min(position, items.size() - 1); index >= 0; index--) {
            Object item = items.get(index);
            if (item instanceof DateHeader) {
                bindDateHeader(header, (DateHeader) item);
                return;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item == headerMarker) {
            return TYPE_HEADER;
        }
        if (item == footerMarker) {
            return TYPE_FOOTER;
        }
        return item instanceof DateHeader ? TYPE_SEPARATOR : TYPE_TRANSACTION;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The caller's header view is wrapped directly rather than inflated.
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(headerView);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            return new StatusViewHolder(inflater.inflate(LayoutIds.item_transaction_status, parent, false));
        }
        if (viewType == TYPE_SEPARATOR) {
            return new HeaderViewHolder(inflater.inflate(LayoutIds.item_transaction_header, parent, false));
        }
        return new TransactionViewHolder(inflater.inflate(LayoutIds.item_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (holder instanceof TransactionViewHolder) {
            // position - 1 always exists because rebuildItems puts a separator before each day's
            // first transaction, so no transaction sits at index 0. first and last mark the row's
            // place within its day's block.
            boolean first = !(items.get(position - 1) instanceof ApiTransaction);
            boolean last = position == items.size() - 1 || !(items.get(position + 1) instanceof ApiTransaction);
            ((TransactionViewHolder) holder).bind((ApiTransaction) item, first, last);
        } else if (holder instanceof StatusViewHolder) {
            ((StatusViewHolder) holder).bindStatus(status);
        } else if (item instanceof DateHeader) {
            bindDateHeader(holder.itemView, (DateHeader) item);
        }
        // Binding either of the last two rows requests more data: with 10 rows, binding position 8
        // or 9 fires. The call is posted so it runs after the current bind, not during it. The
        // header view row is excluded, so a list holding only that row does not trigger loading.
        if (item != headerMarker && position >= items.size() - 2) {
            holder.itemView.post(listener::onLoadMore);
        }
    }

    /** Binds relative day plus full date on their labels; accessible as one item. */
    private static void bindDateHeader(View view, DateHeader header) {
        TextView relative = view.findViewById(ResourceIds.transaction_header_text);
        TextView fullDate = view.findViewById(ResourceIds.transaction_header_date);
        android.content.Context context = view.getContext();
        // A null date comes from a transaction without a resolvable day; it shows the unknown-date
        // text and leaves the second label empty.
        if (header.date == null) {
            relative.setText(StringIds.unknown_date);
            fullDate.setText(null);
        } else {
            PersianDateUtils.SimpleDate date =
                    PersianDateUtils.SimpleDate.fromDateValue(header.date);
            relative.setText(PersianDateUtils.formatRelativeDays(context, date));
            fullDate.setText(PersianDateUtils.formatFullDate(date));
        }
        // Both labels are hidden from accessibility services and the row carries their combined
        // text, so a screen reader announces relative day and full date together.
        relative.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        fullDate.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        view.setContentDescription(header.date == null
                ? relative.getText()
                : relative.getText() + " " + fullDate.getText());
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class StatusViewHolder extends RecyclerView.ViewHolder {
        final View spinner;
        final View errorLabel;
        final TextView retryButton;

        /**
         * Views are looked up once; the retry click always goes to the listener, and bindStatus
         * disables the button while offline.
         */
        StatusViewHolder(View view) {
            super(view);
            spinner = view.findViewById(ResourceIds.transaction_status_loading);
            errorLabel = view.findViewById(ResourceIds.transaction_status_error);
            retryButton = view.findViewById(ResourceIds.transaction_status_retry);
            retryButton.setOnClickListener(v -> listener.onRetry());
        }

        /**
         * Loading shows the spinner; error and offline show the error label; offline also changes
         * the retry text and disables the button. FOOTER_NONE never reaches this method because no
         * footer row is added for it.
         */
        void bindStatus(int value) {
            spinner.setVisibility(value == FOOTER_LOADING ? View.VISIBLE : View.GONE);
            errorLabel.setVisibility(value == FOOTER_ERROR || value == FOOTER_OFFLINE ? View.VISIBLE : View.GONE);
            retryButton.setText(value == FOOTER_OFFLINE ? StringIds.no_internet_retry : StringIds.retry);
            retryButton.setEnabled(value != FOOTER_OFFLINE);
        }
    }

    private class TransactionViewHolder extends RecyclerView.ViewHolder {
        final View iconContainer;
        final ImageView iconView;
        final View badgeContainer;
        final ImageView badgeIcon;
        final TextView titleView;
        final TextView subtitleView;
        final View roadContainer;
        final TextView roadView;
        final TextView counterpartView;
        final TextView amountView;
        final TextView amountLabel;
        final View feeContainer;
        final TextView feeView;
        final TextView timeView;
        /** Cached per position shape: 0 middle, 1 top, 2 bottom, 3 single. */
        final Drawable[] iconCache = new Drawable[4];

        TransactionViewHolder(View view) {
            super(view);
            iconContainer = view.findViewById(ResourceIds.transaction_icon_container);
            iconView = view.findViewById(ResourceIds.transaction_icon);
            badgeContainer = view.findViewById(ResourceIds.transaction_badge_container);
            badgeIcon = view.findViewById(ResourceIds.transaction_badge_icon);
            titleView = view.findViewById(ResourceIds.transaction_title);
            subtitleView = view.findViewById(ResourceIds.transaction_subtitle);
            roadContainer = view.findViewById(ResourceIds.transaction_road_container);
            roadView = view.findViewById(ResourceIds.transaction_road);
            counterpartView = view.findViewById(ResourceIds.transaction_counterpart);
            amountView = view.findViewById(ResourceIds.transaction_amount);
            amountLabel = view.findViewById(ResourceIds.transaction_amount_label);
            feeContainer = view.findViewById(ResourceIds.transaction_fee_container);
            feeView = view.findViewById(ResourceIds.transaction_fee);
            timeView = view.findViewById(ResourceIds.transaction_time);
        }

        void bind(ApiTransaction item, boolean first, boolean last) {
            android.content.Context context = itemView.getContext();
            // Kind is computed relative to memberId and then drives the icon, badge, texts, colour
            // and fee visibility.
            MyTransactions.Kind kind = MyTransactions.kindOf(item, memberId);

            bindKindIcon(iconContainer, iconView, kind);
            bindKindBadge(badgeContainer, badgeIcon, kind);
            titleView.setText(MyTransactionWords.title(context, item, kind));
            String subtitle = MyTransactionWords.subtitle(context, item, kind);
            subtitleView.setText(subtitle);
            // subtitle must be non-null here; an empty string hides the view.
            subtitleView.setVisibility(subtitle.isEmpty() ? View.GONE : View.VISIBLE);

            MyTransactionWords.Road road =
                    MyTransactionWords.road(context, item, kind, memberId, links);
            String counterpart = MyTransactionWords.counterpart(context, item, kind, memberId);
            // The container stays visible while either the road or the counterpart text exists;
            // each child then hides itself when its own value is null.
            roadContainer.setVisibility(road == null && counterpart == null ? View.GONE : View.VISIBLE);
            bindRoad(roadView, road);
            counterpartView.setVisibility(counterpart == null ? View.GONE : View.VISIBLE);
            counterpartView.setText(counterpart);

            int color = ContextCompat.getColor(context, getKindColor(kind));
            amountView.setText(formatAmount(item, kind));
            amountView.setTextColor(color);
            amountLabel.setTextColor(color);

            boolean hasFee = MyTransactions.hasFee(item, kind);
            feeContainer.setVisibility(hasFee ? View.VISIBLE : View.GONE);
            if (hasFee) {
                // The fee is shown with a minus sign placed in front of the grouped number.
                feeView.setText(formatSignedAmount("−", MyTransactions.feeOf(item)));
            }
            timeView.setText(MyTransactions.tehranClock(MyTransactions.when(item)));

            // Reassigned on every bind because the holder is reused for different transactions.
            itemView.setOnClickListener(v -> listener.onTransactionClick(item));

            // Row backgrounds are cached by the row's place in its day group.
            int shape = (first ? 1 : 0) | (last ? 2 : 0);
            // shape is 1 for a day's first row, 2 for its last, 3 for both and 0 for a middle row;
            // a day with a single transaction uses slot 3. Each holder builds a given shape's
            // drawable once and reuses it on later binds.
            if (iconCache[shape] == null) {
                iconCache[shape] = RippleBackgroundDrawable.createRippleDrawable(
                        context, ColorIds.list_row_background, first, last);
            }
            itemView.setBackground(iconCache[shape]);
        }
    }

    /** Tints the leading disc per the row's meaning. */
    public static void bindKindIcon(View container, ImageView iconView, MyTransactions.Kind kind) {
        android.content.Context context = container.getContext();
        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // views that share the same background.
        container.getBackground().mutate()
                .setColorFilter(ContextCompat.getColor(context, getKindBackground(kind)),
                        android.graphics.PorterDuff.Mode.SRC_IN);
        iconView.setImageResource(getKindIcon(kind));
        // Movement rows get their own icon tint instead of the in/out colour.
        iconView.setColorFilter(ContextCompat.getColor(context,
                kind == MyTransactions.Kind.MOVE ? ColorIds.transaction_move_icon : getKindColor(kind)));
    }

    /** Shows and tints the in/out badge for wallet rows only; other rows hide it. */
    public static void bindKindBadge(View container, ImageView badgeIcon, MyTransactions.Kind kind) {
        // Only wallet kinds get a badge; the badge arrow matches the direction icons that IN and
        // OUT use in getKindIcon.
        boolean visible = kind == MyTransactions.Kind.WALLET_IN
                || kind == MyTransactions.Kind.WALLET_OUT;
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            return;
        }
        badgeIcon.setImageResource(
                kind == MyTransactions.Kind.WALLET_IN ? DrawableIds.arrow_down_left : DrawableIds.arrow_up_right);
        badgeIcon.getBackground().mutate()
                .setColorFilter(ContextCompat.getColor(badgeIcon.getContext(), getKindColor(kind)),
                        android.graphics.PorterDuff.Mode.SRC_IN);
    }

    /** Binds the route text plus its leading icon; hides the view when there is none. */
    public static void bindRoad(TextView view, MyTransactionWords.Road road) {
        view.setVisibility(road == null ? View.GONE : View.VISIBLE);
        if (road == null) {
            return;
        }
        view.setText(road.text);
        setDrawableStart(view, road.icon);
    }

    private static void setDrawableStart(TextView view, int drawableRes) {
        // A resource id of 0 means no icon, and the start drawable is then cleared rather than
        // left over from a previous bind.
        Drawable drawable = drawableRes == 0 ? null : androidx.appcompat.content.res.AppCompatResources.getDrawable(view.getContext(), drawableRes);
        if (drawable != null) {
            // Mutated and wrapped so that tinting to the text colour does not affect other users
            // of the same resource.
            drawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTint(drawable, view.getCurrentTextColor());
            int size = DisplayUtils.dpToPx(12.0F);
            // Height is fixed at 12dp and width keeps the aspect ratio: a 24x16 drawable with size
            // 36px gets width round(36 * 24 / 16) = 54. A non-positive intrinsic height falls back
            // to a square.
            int width = drawable.getIntrinsicHeight() > 0
                    ? Math.round(size * (float) drawable.getIntrinsicWidth()
                    / drawable.getIntrinsicHeight())
                    : size;
            drawable.setBounds(0, 0, width, size);
        }
        TextViewCompat.setCompoundDrawablesRelative(view, drawable, null, null, null);
    }

    /** Colour of a row's amount and icon by its kind. */
    public static int getKindColor(MyTransactions.Kind kind) {
        // Wallet rows and plain in/out rows share colours; every other kind, MOVE included, gets
        // the neutral colour.
        switch (kind) {
            case WALLET_IN, IN:
                return ColorIds.transaction_in;
            case WALLET_OUT, OUT:
                return ColorIds.transaction_out;
            default:
                return ColorIds.transaction_neutral;
        }
    }

    /**
     * Disc background colour, grouped the same way as getKindColor.
     */
    public static int getKindBackground(MyTransactions.Kind kind) {
        switch (kind) {
            case WALLET_IN, IN:
                return ColorIds.transaction_in_background;
            case WALLET_OUT, OUT:
                return ColorIds.transaction_out_background;
            default:
                return ColorIds.transaction_neutral_background;
        }
    }

    /**
     * Both wallet kinds share the wallet icon and show direction through the badge; kinds not
     * listed get the two-way arrow.
     */
    public static int getKindIcon(MyTransactions.Kind kind) {
        switch (kind) {
            case WALLET_IN:
            case WALLET_OUT:
                return DrawableIds.wallet;
            case IN:
                return DrawableIds.arrow_down_left;
            case OUT:
                return DrawableIds.arrow_up_right;
            default:
                return DrawableIds.arrow_bottom_left_top_right;
        }
    }

    /** The signed, grouped amount, wrapped in a left-to-right isolate. */
    public static String formatSignedAmount(String sign, long toman) {
        // U+2066 opens a left-to-right isolate and U+2069 closes it, which keeps the sign attached
        // to the digits inside right-to-left text.
        return "\u2066" + sign + NumberFormatUtils.formatWithCommas(toman) + "\u2069";
    }

    public static String formatAmount(ApiTransaction t, MyTransactions.Kind kind) {
        // The sign string comes from the kind and the amount comes from the transaction.
        return formatSignedAmount(MyTransactions.sign(kind), MyTransactions.amountOf(t));
    }

    /**
     * The transaction's amount set into a sentence. The number sits in a
     * left-to-right isolate so surrounding RTL text cannot reorder the digits.
     */
    public static String describeTransaction(android.content.Context context,
                                             ApiTransaction t, MyTransactions.Kind kind) {
        return context.getString(StringIds.transaction_value_phrase, formatAmount(t, kind));
    }
}
