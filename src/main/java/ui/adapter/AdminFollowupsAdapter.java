/*
 * Turns admin follow-up rows into a RecyclerView list of overdue cards, stopped cards and optional
 * section titles. setData splits the rows into two groups, flattens them into the items list,
 * optionally with a title before each group, and trims the list to a limit. The adapter then uses
 * each item's type both as its view type and to choose its holder. Both card holders share
 * bindCommon for the name, phone and click wiring, and report clicks to the optional
 * FollowupActionListener together with the row, its type and its adapter position.
 */
package ui.adapter;

import app.res.R;

import app.util.NumberFormatUtils;
import app.util.PersianDateUtils2;
import app.util.PhoneNormalizer;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.zenmetec.dashboard.AdminFollowups;

import java.util.ArrayList;
import java.util.List;

public class AdminFollowupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These type values double as RecyclerView view types, and getItemViewType returns them
     * unchanged.
     */
    private static final int TYPE_OVERDUE = 0;
    private static final int TYPE_STOPPED = 1;
    private static final int TYPE_TITLE = 2;
    /**
     * Caps how many entries joinPhones writes out before it replaces the rest with a count.
     */
    private static final int MAX_VISIBLE_PHONES = 4;

    /**
     * The flat list being displayed: title items carry no row, and each card item carries its row.
     */
    private final List<Item> items = new ArrayList<>();
    private final Context context;
    /**
     * May stay null; every click handler checks it when a row is bound.
     */
    private FollowupActionListener listener;
    public AdminFollowupsAdapter(Context context) {
        this.context = context;
    }

    public void setListener(FollowupActionListener listener) {
        this.listener = listener;
    }

    /**
     * A row with both overdue and stopped data becomes two items, one in each group. Overdue items
     * always come before stopped items. A null rows list gives an empty list, or no items at all
     * when grouping is on, since titles are added only for groups that are not empty.
     */
    public void setData(List<AdminFollowups.Row> rows, int limit, boolean groupByType) {
        List<Item> overdueItems = new ArrayList<>();
        List<Item> stoppedItems = new ArrayList<>();
        if (rows != null) {
            for (AdminFollowups.Row row : rows) {
                if (row.hasOverdue()) {
                    overdueItems.add(new Item(row, TYPE_OVERDUE));
                }
                if (row.hasStopped()) {
                    stoppedItems.add(new Item(row, TYPE_STOPPED));
                }
            }
        }

        items.clear();
        // With grouping on, each group that is not empty gets a title item whose count is the size
        // of the whole group.
        if (groupByType) {
            if (!overdueItems.isEmpty()) {
                // The count is taken before the limit below is applied, so a title shows the full
                // group size even when some of its rows are cut off.
                items.add(new Item(null, TYPE_TITLE, R.string.dashboard_followups_overdue_title, overdueItems.size()));
            }
            items.addAll(overdueItems);
            if (!stoppedItems.isEmpty()) {
                items.add(new Item(null, TYPE_TITLE, R.string.dashboard_followups_stopped_title, stoppedItems.size()));
            }
            items.addAll(stoppedItems);
        } else {
            items.addAll(overdueItems);
            items.addAll(stoppedItems);
        }
        // Title items count toward the limit. For example, with grouping on, 3 overdue rows and 2
        // stopped rows make 7 items, and a limit of 4 keeps the overdue title plus the three
        // overdue cards. A limit of zero or less keeps everything.
        if (limit > 0 && items.size() > limit) {
            items.subList(limit, items.size()).clear();
        }
        // The whole list may change shape, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than title or overdue gets a stopped card.
        if (viewType == TYPE_TITLE) {
            return new TitleHolder(inflater.inflate(R.layout.item_dashboard_list_title, parent, false));
        }
        if (viewType == TYPE_OVERDUE) {
            return new OverdueHolder(inflater.inflate(R.layout.item_admin_followup_overdue, parent, false));
        }
        return new StoppedHolder(inflater.inflate(R.layout.item_admin_followup_stopped, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Item item = items.get(position);
        // The position passed on is the adapter position, so title rows are counted in it.
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).titleText.setText(context.getString(item.titleRes, item.count));
        } else if (holder instanceof OverdueHolder) {
            ((OverdueHolder) holder).bind(item.row, position);
        } else {
            ((StoppedHolder) holder).bind(item.row, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Writes out at most MAX_VISIBLE_PHONES entries, each formatted with
     * PersianDateUtils2.formatMonthYear, and joins them with an Arabic comma. Returns an empty
     * string for null or empty input, which StoppedHolder uses to hide its text view.
     */
    public String joinPhones(List<String> phones) {
        if (phones == null || phones.isEmpty()) {
            return "";
        }
        List<String> visiblePhones = new ArrayList<>();
        for (int i = 0; i < phones.size() && i < MAX_VISIBLE_PHONES; i++) {
            visiblePhones.add(PersianDateUtils2.formatMonthYear(phones.get(i)));
        }
        String joined = TextUtils.join("، ", visiblePhones);
        // With 6 entries, 4 are written out and remaining is 2, so the joined text goes through
        // the "more" string resource along with that count.
        int remaining = phones.size() - visiblePhones.size();
        return remaining > 0 ? context.getString(R.string.dashboard_followups_phone_more, joined, remaining) : joined;
    }

    /**
     * Delegates to PhoneNormalizer before the value is shown in the phone text.
     */
    static String normalizePhone(String phoneNumber) {
        return PhoneNormalizer.normalizePhone(phoneNumber);
    }

    private abstract class RowHolder extends RecyclerView.ViewHolder {
        final TextView memberNameText;
        final TextView phoneText;
        final View phoneContainer;

        RowHolder(@NonNull View itemView) {
            super(itemView);
            phoneContainer = itemView.findViewById(R.id.followUpPhoneContainer);
            phoneText = itemView.findViewById(R.id.followUpPhoneText);
            memberNameText = itemView.findViewById(R.id.followUpMemberNameText);
        }

        /**
         * Binds the fields that both card types share. Every listener is set again, possibly to
         * null, on each bind, so a recycled view never keeps handlers from an earlier row. Whether
         * a handler is attached is decided here, so a listener set later only reaches rows bound
         * after that.
         */
        void bindCommon(AdminFollowups.Row row, int type, int index) {
            memberNameText.setText(row.getMemberName());
            boolean hasPhone = !TextUtils.isEmpty(row.getPhoneNumber());
            // The phone text is still set when the container is hidden; the call click is attached
            // only when a phone exists and a listener is set.
            phoneContainer.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
            phoneText.setText(normalizePhone(row.getPhoneNumber()));
            phoneContainer.setOnClickListener(hasPhone && listener != null
                    ? view -> listener.onCallClick(row, type, index)
                    : null);
            // A tap on the whole card reports a message action, and a tap on the phone container
            // reports a call action.
            itemView.setOnClickListener(listener == null
                    ? null
                    : view -> listener.onMessageClick(row, type, index));
        }
    }

    private class OverdueHolder extends RowHolder {
        final TextView overdueCountText;
        final TextView moneyDaysText;
        final TextView overdueAmountText;
        final TextView maxDaysText;
        final ViewGroup signalsContainer;
        final View overdueCard;

        OverdueHolder(@NonNull View itemView) {
            super(itemView);
            overdueCountText = itemView.findViewById(R.id.followUpCountText);
            overdueAmountText = itemView.findViewById(R.id.followUpOverdueAmountText);
            overdueCard = itemView.findViewById(R.id.followUpOverdueCard);
            moneyDaysText = itemView.findViewById(R.id.followUpMoneyDaysText);
            maxDaysText = itemView.findViewById(R.id.followUpMaxDaysText);
            signalsContainer = itemView.findViewById(R.id.followUpSignalsContainer);
        }

        /**
         * Fills in the overdue totals from row.getTotals(). It then rebuilds the per-signal chips,
         * which appear only when the row has two or more signals.
         */
        void bind(AdminFollowups.Row row, int index) {
            bindCommon(row, TYPE_OVERDUE, index);
            AdminFollowups.Totals t = row.getTotals();
            overdueCountText.setText(context.getString(R.string.dashboard_followups_overdue_count, t.getOverdueCount()));
            overdueAmountText.setText(context.getString(R.string.dashboard_followups_amount,
                    NumberFormatUtils.formatAmountArabic(t.getOverdueAmount())));
            moneyDaysText.setText(context.getString(R.string.dashboard_followups_money_days,
                    NumberFormatUtils.formatAmountArabic(t.getMoneyDays())));
            // The summary card click carries no row data and only tells the listener that a
            // summary was tapped.
            overdueCard.setOnClickListener(listener == null
                    ? null
                    : view -> listener.onOverdueSummaryClick());
            maxDaysText.setText(context.getString(R.string.dashboard_followups_max_days, t.getMaxDaysOverdue()));
            List<AdminFollowups.Signal> signals = row.getOverdueSignals();
            // Holders are reused, so chips from a previously bound row have to be removed before
            // new ones are added.
            signalsContainer.removeAllViews();
            // With zero or one signal the container is hidden, since the totals above already
            // describe the single case.
            if (signals.size() < 2) {
                signalsContainer.setVisibility(View.GONE);
                return;
            }
            signalsContainer.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(signalsContainer.getContext());
            for (AdminFollowups.Signal signal : signals) {
                TextView signalView = (TextView) inflater.inflate(R.layout.item_admin_followup_signal, signalsContainer, false);
                String amount = NumberFormatUtils.formatAmountArabic(signal.getOverdueAmount());
                // A signal without a loan id uses the shorter format, which has no loan
                // placeholder.
                signalView.setText(signal.getLoanId() == null
                        ? context.getString(R.string.dashboard_followups_signal_single,
                        signal.getOverdueCount(), amount)
                        : context.getString(R.string.dashboard_followups_signal,
                        signal.getLoanId(), signal.getOverdueCount(), amount));
                signalsContainer.addView(signalView);
            }
        }
    }

    private class StoppedHolder extends RowHolder {
        final TextView missedCountText;
        final TextView owedAmountText;
        final TextView missedMonthsText;

        StoppedHolder(@NonNull View itemView) {
            super(itemView);
            missedCountText = itemView.findViewById(R.id.followUpCountText);
            owedAmountText = itemView.findViewById(R.id.followUpOwedAmountText);
            missedMonthsText = itemView.findViewById(R.id.followUpMissedMonthsText);
        }

        /**
         * When the row has no stopped signal, the owed amount falls back to the row totals, the
         * missed count is 0, and the missed-months line is hidden.
         */
        void bind(AdminFollowups.Row row, int index) {
            bindCommon(row, TYPE_STOPPED, index);
            AdminFollowups.Signal stopped = row.getStoppedSignal();
            long owedAmount = stopped != null ? stopped.getOwedAmount() : row.getTotals().getStoppedOwedAmount();
            int missedCount = stopped != null ? stopped.getMissedCount() : 0;
            missedCountText.setText(context.getString(R.string.dashboard_followups_missed_count, missedCount));
            owedAmountText.setText(context.getString(R.string.dashboard_followups_owed_amount,
                    NumberFormatUtils.formatAmountArabic(owedAmount)));
            // joinPhones receives null when there is no stopped signal and returns an empty
            // string, which hides the view on the next line.
            String missedMonths = joinPhones(stopped == null ? null : stopped.getMissedMonths());
            missedMonthsText.setText(missedMonths);
            missedMonthsText.setVisibility(TextUtils.isEmpty(missedMonths) ? View.GONE : View.VISIBLE);
        }
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        final TextView titleText;

        TitleHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.dashboardListTitleText);
        }
    }

    /**
     * One display entry. Card items use the two-argument constructor, which leaves titleRes and
     * count at 0. Title items have a null row and use titleRes as a format string with count as
     * its argument.
     */
    private static class Item {
        final AdminFollowups.Row row;
        final int type;
        final int titleRes;
        final int count;

        Item(AdminFollowups.Row row, int type) {
            this(row, type, 0, 0);
        }

        Item(AdminFollowups.Row row, int type, int titleRes, int count) {
            this.row = row;
            this.type = type;
            this.titleRes = titleRes;
            this.count = count;
        }
    }

    /**
     * position is the adapter position at bind time, which includes any title rows placed above
     * the card.
     */
    public interface FollowupActionListener {
        void onCallClick(AdminFollowups.Row row, int itemType, int position);

        void onMessageClick(AdminFollowups.Row row, int itemType, int position);

        void onOverdueSummaryClick();
    }
}
