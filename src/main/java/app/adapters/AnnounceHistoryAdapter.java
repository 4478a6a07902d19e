/*
 * Shows one mixed list of announcement history in a RecyclerView: people, events, sent items,
 * plain text lines, events without clicks, notes, and one header row that sits after every stored
 * element. getItemViewType maps each element to a view type by its runtime class,
 * onCreateViewHolder builds the matching view, and onBindViewHolder casts the element back and
 * hands it to bindPerson, bindEvent, bindItem or bindHeader. Chips for channels, recipient counts,
 * failures and views are built by addChip into ChipGroups that are emptied on every bind, because
 * holders are recycled. replaceItems and addItems change the elements, while setHeader refreshes
 * only the trailing header row.
 */
package app.adapters;

import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.IdIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringIds;

import app.util.DisplayUtils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

import ir.brireto.cashbox.models.zenmetec.AnnounceHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** تاریخچهٔ اعلان — آیتم‌های مختلف: یک فرد، یک رویداد، یک آیتم، ردیف متن و ردیف عنوان. */
public class AnnounceHistoryAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType; ITEM_ROW is the fallback for any element no
     * more specific class matched, and onCreateViewHolder builds it in its default branch.
     */
    private static final int PERSON_ROW = 1;
    private static final int EVENT_ROW = 2;
    private static final int ITEM_ROW = 3;
    private static final int TEXT_ROW = 4;
    private static final int HEADER_ROW = 5;
    private static final int EVENT_GROUP_ROW = 6;
    private static final int NOTE_ROW = 7;

    /**
     * Callbacks to the host: onAddClick and onActionClick come only from the header row,
     * onPersonClick only from persons that have a last item, and onEventClick only from events
     * bound with relative time.
     */
    public interface AnnounceListener {
        void onAddClick();
        void onActionClick();
        void onPersonClick(AnnounceHistory.Person person);
        void onEventClick(AnnounceHistory.Event event);
    }

    /**
     * Wraps a plain string so getItemViewType can tell a text line from the other elements; it is
     * shown in a TextView built in code, not inflated.
     */
    public static final class TextRow {
        final String text;
        public TextRow(String text) { this.text = text; }
    }

    /** رویدادی که با زمانِ کامل و بدونِ کلیک نشان داده می‌شود. */
    public static final class EventRow {
        final AnnounceHistory.Event event;
        public EventRow(AnnounceHistory.Event event) { this.event = event; }
    }

    /** یادداشتی که در قالبِ آیتم، فقط با متن نشان داده می‌شود. */
    public static final class NoteRow {
        final String message;
        public NoteRow(String message) { this.message = message; }
    }

    /**
     * Holds elements of mixed classes (Person, Event, Item, TextRow, EventRow, NoteRow); the
     * header is not stored here but added as a virtual position at index items.size().
     */
    private final List items = new ArrayList();
    private final boolean showNames;
    private final Context context;
    private final AnnounceListener listener;
    /**
     * Header state read by bindHeader on every bind; a null headerText hides the title view.
     */
    private String headerText;
    private boolean showAction, actionDone, showMore;

    public AnnounceHistoryAdapter(Context context, boolean showNames, AnnounceListener listener) {
        this.context = context;
        this.showNames = showNames;
        this.listener = listener;
    }

    static class AnnounceViewHolder extends RecyclerView.ViewHolder {
        AnnounceViewHolder(View v) { super(v); }
    }

    /**
     * EVENT_GROUP_ROW inflates the same layout as EVENT_ROW and differs only in how bindEvent is
     * called; NOTE_ROW and the default both inflate the history item layout, and a note hides
     * parts of it when bound.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case PERSON_ROW:
                return new AnnounceViewHolder(inflater.inflate(LayoutIds.personRow, parent, false));
            case EVENT_ROW:
                return new AnnounceViewHolder(inflater.inflate(LayoutIds.eventRow, parent, false));
            case EVENT_GROUP_ROW:
                return new AnnounceViewHolder(inflater.inflate(LayoutIds.eventRow, parent, false));
            case TEXT_ROW: {
                // Text lines have no layout file; RecyclerView.LayoutParams with MATCH_PARENT
                // width make the row span the list instead of wrapping its text, and the right
                // gravity aligns the text to the right edge.
                AppCompatTextView tv = new AppCompatTextView(parent.getContext());
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(lp);
                tv.setGravity(Gravity.RIGHT);
                tv.setTextColor(ContextCompat.getColor(context, StringIds.secondaryText));
                tv.setTextSize(13);
                tv.setTypeface(ResourcesCompat.getFont(context, IdIds.appFont));
                tv.setPadding(DisplayUtils.dpToPx(16), DisplayUtils.dpToPx(12),
                        DisplayUtils.dpToPx(16), DisplayUtils.dpToPx(4));
                return new AnnounceViewHolder(tv);
            }
            case NOTE_ROW: return new AnnounceViewHolder(inflater.inflate(LayoutIds.historyItem, parent, false));
            case HEADER_ROW: return new AnnounceViewHolder(inflater.inflate(LayoutIds.historyHeader, parent, false));
            default: return new AnnounceViewHolder(inflater.inflate(LayoutIds.historyItem, parent, false));
        }
    }

    /**
     * Switches on the same type getItemViewType returns, so each cast matches the class that chose
     * that type; the header branch never calls items.get, which would be out of range at position
     * items.size().
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View v = holder.itemView;
        switch (getItemViewType(position)) {
            case HEADER_ROW: bindHeader(v); break;
            case TEXT_ROW:
                ((TextView) v).setText(((TextRow) items.get(position)).text); break;
            case EVENT_GROUP_ROW:
                bindEvent(v, ((EventRow) items.get(position)).event, false); break;
            case NOTE_ROW:
                // A note reuses the item layout but shows only its message, so title, time and
                // chips are hidden.
                v.findViewById(ResourceIds.historyItemTitle).setVisibility(View.GONE);
                v.findViewById(ResourceIds.historyItemTime).setVisibility(View.GONE);
                v.findViewById(ResourceIds.historyItemChips).setVisibility(View.GONE);
                ((TextView) v.findViewById(ResourceIds.historyItemText))
                        .setText(((NoteRow) items.get(position)).message); break;
            case PERSON_ROW: bindPerson(v, (AnnounceHistory.Person) items.get(position)); break;
            case EVENT_ROW: bindEvent(v, (AnnounceHistory.Event) items.get(position), true); break;
            default: bindItem(v, (AnnounceHistory.Item) items.get(position)); break;
        }
    }

    /**
     * One more than the element count for the trailing header, so an empty list still has one row,
     * the header.
     */
    @Override
    public int getItemCount() { return items.size() + 1; }

    @Override
    public int getItemViewType(int position) {
        // آخرین ردیف، عنوانِ همین فهرست است.
        if (position >= items.size()) return HEADER_ROW;
        Object item = items.get(position);
        if (item instanceof AnnounceHistory.Person) return PERSON_ROW;
        if (item instanceof AnnounceHistory.Event) return EVENT_ROW;
        if (item instanceof TextRow) return TEXT_ROW;
        if (item instanceof EventRow) return EVENT_GROUP_ROW;
        if (item instanceof NoteRow) return NOTE_ROW;
        // Any other element falls here and onBindViewHolder casts it to AnnounceHistory.Item, so
        // an element of another class would throw ClassCastException when bound.
        return ITEM_ROW;
    }

    /**
     * The title shows the item's name only when showNames is on and the name is non-empty,
     * otherwise its title; the time is the full form of the item's seconds in the device's default
     * time zone.
     */
    private void bindItem(View v, AnnounceHistory.Item item) {
        ((TextView) v.findViewById(ResourceIds.historyItemTitle))
                .setText(showNames && !item.getName().isEmpty() ? item.getName() : item.getTitle());
        ((TextView) v.findViewById(ResourceIds.historyItemTime))
                .setText(AnnounceHistory.full(context, item.atSeconds(), TimeZone.getDefault()));
        TextView text = v.findViewById(ResourceIds.historyItemText);
        text.setText(item.getText());
        // An empty text hides the view so no blank line is left in the row.
        text.setVisibility(item.getText().isEmpty() ? View.GONE : View.VISIBLE);

        ChipGroup channels = v.findViewById(ResourceIds.historyItemChips);
        // Emptied first because a recycled view still holds the previous item's chips; the group
        // is hidden when no channel produced a chip.
        channels.removeAllViews();
        for (AnnounceHistory.Channel channel : item.getChannels())
            addChip(channels, AnnounceHistory.chipText(context, channel), AnnounceHistory.chipLook(channel));
        channels.setVisibility(channels.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Fills a person row with name, manager badge, a line about the last item, a recent-message
     * count and one plain chip per string that countChips builds from the per-channel recent
     * counts.
     */
    private void bindPerson(View v, AnnounceHistory.Person p) {
        ((TextView) v.findViewById(ResourceIds.personName)).setText(p.getName());
        v.findViewById(ResourceIds.personManagerBadge).setVisibility(p.isManager() ? View.VISIBLE : View.GONE);

        // A null last item selects the no-message string here and further down makes the row not
        // clickable.
        AnnounceHistory.Item recent = p.getLast();
        ((TextView) v.findViewById(ResourceIds.personLastMessage)).setText(recent == null
                ? context.getString(ResourceIds2.personNoMessage)
                : context.getString(ResourceIds2.personLastMessage, recent.getTitle(),
                AnnounceHistory.relative(context, recent.atSeconds(),
                        System.currentTimeMillis(), TimeZone.getDefault())));
        ((TextView) v.findViewById(ResourceIds.personRecentCount)).setText(p.getRecentMessages() > 0
                ? context.getString(ResourceIds2.personRecentCount, p.getRecentMessages())
                : context.getString(ResourceIds2.personNoRecent));

        ChipGroup meetingsRecent = v.findViewById(ResourceIds.personChips);
        meetingsRecent.removeAllViews();
        for (String meetingChip : AnnounceHistory.countChips(context, p.getRecentByChannel()))
            addChip(meetingsRecent, meetingChip, AnnounceHistory.Look.PLAIN);
        meetingsRecent.setVisibility(meetingsRecent.getChildCount() == 0 ? View.GONE : View.VISIBLE);

        // The listener is set to null for persons with no last item, so onPersonClick never fires
        // for them; it must be reset because the view may be recycled from a clickable person.
        v.setClickable(recent != null);
        v.setOnClickListener(recent == null ? null : vv -> listener.onPersonClick(p));
    }

    /**
     * With showRelativeTime true (EVENT_ROW) the time is relative to now and the row is clickable;
     * with false (EVENT_GROUP_ROW) the full time is shown and the listener is cleared, so a
     * recycled view does not keep an older event's click.
     */
    public void bindEvent(View v, AnnounceHistory.Event e, boolean showRelativeTime) {
        TextView title = v.findViewById(ResourceIds.eventTitle);
        title.setText(e.getTitle());
        TextView time = v.findViewById(ResourceIds.eventTime);
        time.setText(showRelativeTime
                ? AnnounceHistory.relative(context, e.atSeconds(),
                System.currentTimeMillis(), TimeZone.getDefault())
                : AnnounceHistory.full(context, e.atSeconds(), TimeZone.getDefault()));
        TextView text = v.findViewById(ResourceIds.eventText);
        text.setText(e.getText());
        text.setVisibility(e.getText().isEmpty() ? View.GONE : View.VISIBLE);

        ChipGroup recipients = v.findViewById(ResourceIds.eventChips);
        // Passes the event's recipient count, per-channel reach, failed count and opened count to
        // build its chips.
        bindRecipients(recipients, e.getRecipients(), e.getReach(), e.getFailed(), e.getOpened());

        v.setOnClickListener(showRelativeTime ? vv -> listener.onEventClick(e) : null);
        v.setClickable(showRelativeTime);
    }

    /** تراشه‌های گیرندگان، کانال‌ها، ناموفق‌ها و دیده‌شده‌ها. */
    public void bindRecipients(ChipGroup info,
                                      int recipients, Map<String, Integer> reach, int failed, int opened) {
        info.removeAllViews();
        addChip(info, context.getString(ResourceIds2.recipientsCount, recipients), AnnounceHistory.Look.PLAIN);
        for (String s : AnnounceHistory.countChips(context, reach))
            addChip(info, s, AnnounceHistory.Look.PLAIN);
        if (failed > 0)
            addChip(info, context.getString(ResourceIds2.failedCount, failed), AnnounceHistory.Look.FAILED);
        if (opened > 0)
            addChip(info, context.getString(ResourceIds2.seenCount, opened), AnnounceHistory.Look.SEEN);
    }

    /** یک تراشه، با ظاهری که وضعیت پیام در گیرنده (دیده شده/ناموفق) را بازگو کند. */
    private void addChip(ChipGroup info, String t, AnnounceHistory.Look look) {
        AppCompatTextView chip = new AppCompatTextView(info.getContext());
        chip.setText(t);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                chip.getResources().getDimension(DimenIds.chipTextSize));
        chip.setPadding(DisplayUtils.dpToPx(8), DisplayUtils.dpToPx(2),
                DisplayUtils.dpToPx(8), DisplayUtils.dpToPx(3));
        chip.setBackgroundResource(DrawableIds.chipBackground);
        int bg = 0;
        int fg = StringIds.secondaryText;
        switch (look) {
            case FAILED: bg = StringIds.failedChipBackground; fg = StringIds.failedChipText; break;
            case SEEN:
                bg = StringIds.seenChipBackground; fg = StringIds.seenChipText;
                chip.setTypeface(ResourcesCompat.getFont(context, IdIds.appFont), Typeface.BOLD);
                break;
            case PLAIN: default: break;
        }
        // mutate() gives this chip its own drawable state, so the color filter does not tint other
        // chips that load the same background resource.
        if (bg != 0)
            chip.getBackground().mutate().setColorFilter(
                    ContextCompat.getColor(context, bg), PorterDuff.Mode.SRC_IN);
        chip.setTextColor(ContextCompat.getColor(context, fg));
        info.addView(chip);
    }

    /**
     * Appends after the existing elements, so the header stays last; notifyDataSetChanged rebinds
     * every row.
     */
    public void addItems(List moreItems) {
        items.addAll(moreItems);
        notifyDataSetChanged();
    }

    public boolean isEmpty() { return items.isEmpty(); }

    /**
     * Stores the header state bindHeader reads: withAction shows the action button, isDone swaps
     * its label and disables it, addMore shows the add button.
     */
    public void setHeader(String header, boolean withAction, boolean isDone, boolean addMore) {
        this.headerText = header;
        this.showAction = withAction;
        this.actionDone = isDone;
        this.showMore = addMore;
        notifyItemChanged(items.size()); // فقط ردیف عنوان
    }

    /**
     * Clears and then copies the given elements into the adapter's own list, so later adds or
     * removes on the caller's list do not change the rows.
     */
    public void replaceItems(List moreItems) {
        items.clear();
        items.addAll(moreItems);
        notifyDataSetChanged();
    }

    /**
     * Listeners are set on every bind; while actionDone holds the action view is disabled, so its
     * click listener does not run.
     */
    private void bindHeader(View v) {
        TextView tvTitle = v.findViewById(ResourceIds.headerTitle);
        tvTitle.setVisibility(headerText == null ? View.GONE : View.VISIBLE);
        tvTitle.setText(headerText);
        TextView tvAction = v.findViewById(ResourceIds.headerAction);
        tvAction.setVisibility(showAction ? View.VISIBLE : View.GONE);
        tvAction.setText(actionDone ? ResourceIds2.headerActionDone : ResourceIds2.headerAction);
        tvAction.setEnabled(!actionDone);
        tvAction.setOnClickListener(vv -> listener.onActionClick());
        View add = v.findViewById(ResourceIds.headerAdd);
        add.setVisibility(showMore ? View.VISIBLE : View.GONE);
        add.setOnClickListener(vv -> listener.onAddClick());
    }
}
