/*
 * Shows loaded messages as cards grouped under date headers, with a selection mode and a one-time
 * seen-icon flip animation. Messages live in an id-keyed, insertion-ordered map. Every add or
 * remove rebuilds a flat items list mixing DateHeader markers and messages, which the view-type,
 * bind and sticky-header callbacks read by position. Selection is held either as an explicit id
 * set or as a select-all flag, and each selection change redraws every row and informs the
 * listener. Static helpers turn second-based timestamps into clock time, date text, a day-grouping
 * key and relative-day labels.
 */
package app.adapters;

import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.util.AppUtils;
import app.util.PersianDateUtils2;
import app.util.PersianTextHelper;
import calendar.CalendarDate;
import calendar.DateKey;
import calendar.JalaliDateFields;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.Message;
import ir.brireto.cashbox.models.MessageCategory;
import ir.brireto.cashbox.models.MessageTarget;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.ui.StickyHeaderDecoration;

public class MessageAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaderDecoration.StickyHeaderCallbacks {

    /**
     * Callbacks fired by the adapter: a card tap outside selection mode, a long press or
     * check-area tap asking to start selection, every selection change through notifyChanged, and
     * each bind of the last row.
     */
    public interface Listener {
        void onMessageClick(Message m);
        void onSelectionRequested(Message m);
        void onSelectionChanged();
        void onEndReached();
    }

    private final Listener listener;
    /**
     * Keyed by message id; the map's insertion order decides both row order and date grouping in
     * rebuildItems, and seen state is changed on the stored Message objects themselves.
     */
    private final Map<Integer, Message> messages = new LinkedHashMap<>();
    /**
     * Rows shown by the adapter, built only by rebuildItems: DateHeader and Message objects,
     * indexed by adapter position, so it must be rebuilt after any change to messages.
     */
    private final List<Object> items = new ArrayList<>();

    /** Messages just marked as seen whose icon still has to play the swap animation. */
    private final Set<Integer> seenIds = new HashSet<>();

    /**
     * Explicit selection, consulted only while selectAllMode is false and ignored outside
     * selection mode, because isSelected checks selectionMode first.
     */
    private final Set<Integer> selectedIds = new HashSet<>();
    private boolean selectionMode;
    /** True when the whole loaded list is "selected" without enumerating every id. */
    private boolean selectAllMode;

    public MessageAdapter2(Listener listener) {
        this.listener = listener;
    }

    /**
     * Clearing seenIds drops pending flips for the old list; addMessages then rebuilds items.
     * selectAllMode is left as is, so a select-all in progress covers the new list too.
     */
    public void replaceMessages(List<Message> list) {
        messages.clear();
        seenIds.clear();
        addMessages(list);

        // Drop selections of messages that are no longer loaded.
        if (selectedIds.retainAll(messages.keySet())) {
            // retainAll returns true only if it removed ids, so the listener hears about it only
            // then; the rows were already redrawn by rebuildItems.
            notifyChanged();
        }
    }

    /**
     * Only ids not yet present are stored, so a later copy never replaces a stored message or its
     * seen state, and new ids go after existing ones whatever their timestamps.
     */
    public void addMessages(List<Message> list) {
        // Keep the first copy of each message id.
        for (Message message : list) {
            if (!messages.containsKey(message.getId())) {
                messages.put(message.getId(), message);
            }
        }
        rebuildItems();
    }

    public void removeMessages(Collection<Integer> ids) {
        boolean messagesChanged = false;
        for (Integer id : ids) {
            // The |= keeps the flag true once any id was actually present; ids that are not loaded
            // change nothing.
            messagesChanged |= messages.remove(id) != null;
        }

        // A removed card cannot remain selected or highlighted.
        boolean selectedChanged = selectedIds.removeAll(ids);
        // Unknown ids cause no rebuild; selectAllMode is not cleared, so in that mode the
        // remaining messages stay selected.
        if (messagesChanged) rebuildItems();
        if (selectedChanged) {
            notifyChanged();
        }
    }

    public int getMessageCount() {
        return messages.size();
    }

    /**
     * Starts at 0, so an empty map or only non-positive ids give 0; ids {5, 12, 7} give 12.
     */
    public int getMaxId() {
        int max = 0;
        for (Integer key : messages.keySet()) {
            max = Math.max(max, key);
        }
        return max;
    }

    /** Marks every unseen message up to {@code maxId} as seen, then animates the icons. */
    public void markSeenUpTo(int maxId) {
        boolean changed = false;

        for (Message m : messages.values()) {
            // With maxId 10 and ids 8 unseen, 10 seen and 11 unseen, only 8 is marked and queued
            // for the flip.
            if (m.isSeen() || m.getId() > maxId) continue;

            m.setSeen();
            seenIds.add(m.getId());
            changed = true;
        }

        // Calls notifyDataSetChanged directly, not notifyChanged, since the selection is
        // unchanged; each card's rebind then consumes its seenIds entry in updateSeenIcon.
        if (changed) notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Type 0 is a date header and 1 a message card; onCreateViewHolder and onBindViewHolder
        // depend on these values.
        return item instanceof Message ? 1 : 0;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            View view = inflater.inflate(LayoutIds.item_message_date_header, parent, false);
            return new HeaderViewHolder(view);
        }

        View view = inflater.inflate(LayoutIds.item_message, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);

        // The holder type follows getItemViewType, so a HeaderViewHolder always lines up with a
        // DateHeader item and the casts hold.
        if (holder instanceof HeaderViewHolder) {
            bindDateHeader(holder.itemView, (DateHeader) item);
        } else {
            ((MessageViewHolder) holder).bind((Message) item);
        }

        // Binding the last item tells the listener the end of the list was reached.
        if (position == items.size() - 1) listener.onEndReached();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public boolean isHeader(int position) {
        // The bounds check lets the sticky decoration ask about any position without an index
        // error.
        return position >= 0 && position < items.size()
                && items.get(position) instanceof DateHeader;
    }

    @Override
    public boolean isSticky(int position) {
        // Every valid position counts as sticky, so the decoration can show the current day's
        // header above any row.
        return position >= 0 && position < items.size();
    }

    @Override
    public void bindHeader(View header, int position) {
        // Clamps to the last index, then walks back to the nearest DateHeader. With items [H, m,
        // m, H, m], position 2 binds the header at 0 and position 4 binds the one at 3. On an
        // empty list the index is -1 and nothing is bound.
        int headerIndex = Math.min(position, items.size() - 1);

        for (int index = headerIndex; index >= 0; index--) {
            if (items.get(index) instanceof DateHeader) {
                bindDateHeader(header, (DateHeader) items.get(index));
                break;
            }
        }
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public boolean isSelectAllMode() {
        // The flag only counts while selection mode is on.
        return selectionMode && selectAllMode;
    }

    public boolean isAllSelected() {
        // An empty list never counts as all selected; otherwise the flag, or an explicit set the
        // same size as the loaded map, is enough.
        return selectionMode && !messages.isEmpty()
                && (selectAllMode || selectedIds.size() == messages.size());
    }

    public boolean hasSelection() {
        return selectionMode && (selectAllMode || !selectedIds.isEmpty());
    }

    public boolean isSelected(int id) {
        return selectionMode && (selectAllMode || selectedIds.contains(id));
    }

    /** Selects every message without listing each id. */
    public void selectAll() {
        // Outside selection mode this does nothing; selectedIds is kept but ignored while the flag
        // is set.
        if (!selectionMode) return;
        selectAllMode = true;
        notifyChanged();
    }

    /** Returns the ids of the selected loaded messages. */
    public List<Integer> getSelectedIds() {
        List<Integer> result = new ArrayList<>();

        // Walks loaded ids in map order, which turns the select-all flag into concrete ids and
        // leaves out selected ids that are no longer loaded.
        for (Integer id : messages.keySet()) {
            if (isSelected(id)) result.add(id);
        }

        return result;
    }

    public int countUnseen(Collection<Integer> ids) {
        int count = 0;

        // Ids that are not loaded are skipped rather than counted.
        for (Integer id : ids) {
            Message m = messages.get(id);
            if (m != null && !m.isSeen()) count++;
        }

        return count;
    }

    /** Enters selection mode, selecting {@code firstId} if it is loaded. */
    public void startSelection(@Nullable Integer firstId) {
        selectionMode = true;
        selectAllMode = false;
        selectedIds.clear();
        // A null or unloaded id enters selection mode with an empty selection.
        if (firstId != null && messages.containsKey(firstId)) selectedIds.add(firstId);
        notifyChanged();
    }

    /** Exits selection mode and clears every choice. */
    public void cancelSelection() {
        if (!selectionMode) return;
        selectionMode = false;
        selectAllMode = false;
        selectedIds.clear();
        notifyChanged();
    }

    public void toggleSelection(int id) {
        if (!selectionMode) return;

        // Leaving select-all first lists every loaded id, then drops the tapped one. With loaded
        // {1, 2, 3} in select-all, toggling 2 leaves {1, 3}.
        if (selectAllMode) {
            selectAllMode = false;
            selectedIds.clear();
            selectedIds.addAll(messages.keySet());
            selectedIds.remove(id);
        } else if (!selectedIds.remove(id)) {
            selectedIds.add(id);
        }

        notifyChanged();
    }

    /** Selects every loaded message, or clears the selection when all are selected. */
    public void toggleSelectAll() {
        if (!selectionMode) return;

        // Read before the flag is cleared. In select-all mode this is true, giving an empty
        // explicit set; otherwise every loaded id is listed explicitly in place of the flag.
        boolean shouldClear = isAllSelected();
        selectAllMode = false;
        selectedIds.clear();
        if (!shouldClear) selectedIds.addAll(messages.keySet());
        notifyChanged();
    }

    private void bindDateHeader(View header, DateHeader item) {
        TextView relative = header.findViewById(ResourceIds.header_relative_date);
        TextView date = header.findViewById(ResourceIds.header_date);

        // The relative label is computed against the clock at bind time, so it changes only when
        // the header is bound again.
        relative.setText(relativeDate(header.getContext(), item.timeStamp, System.currentTimeMillis()));
        date.setText(formatDate(item.timeStamp));
    }

    /** State 0 is unchecked; states 1 and 2 show different check icons. */
    public static void setCheckState(ImageView view, int state) {
        // Only 0 gets the off background; 1 shows ic_check and any other nonzero value, such as 2,
        // shows the second icon.
        view.setBackgroundResource(state == 0
                ? DrawableIds.check_background_off : DrawableIds.check_background_on);

        if (state == 0) {
            // Clearing the image means a recycled view shows no leftover check mark.
            view.setImageDrawable(null);
            return;
        }

        view.setImageResource(state == 1 ? DrawableIds.ic_check
                : DrawableIds.ic_check_state2);
        view.setColorFilter(ContextCompat
                .getColor(view.getContext(), ColorIds.check_icon_tint));
    }

    private void rebuildItems() {
        items.clear();
        // Null never equals a day key, so the first message always gets a header.
        String previousDay = null;

        // Messages keep their insertion order; a date header starts each new day.
        for (Message message : messages.values()) {
            String day = dayKey(message.getTimeStamp());

            // Headers follow day changes in insertion order, so messages out of time order repeat
            // headers: days A, B, A give three headers.
            if (!day.equals(previousDay)) {
                // The header keeps the timestamp of the first message in its run; bindDateHeader
                // derives both text lines from it.
                items.add(new DateHeader(message.getTimeStamp()));
                previousDay = day;
            }

            items.add(message);
        }

        notifyDataSetChanged();
    }

    /**
     * Used for selection changes: every row redraws its background and check icon, then the
     * listener is told.
     */
    private void notifyChanged() {
        notifyDataSetChanged();
        listener.onSelectionChanged();
    }

    public static String formatTime(long seconds) {
        // Input is in seconds. A non-positive value gives "", which bind uses to choose the
        // subtitle. Otherwise the local hour and minute are zero-padded with Locale.US digits, so
        // 9:03 becomes "09:03".
        if (seconds <= 0) return "";

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);

        return String.format(Locale.US, "%02d:%02d",
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
    }

    public static String formatDate(long seconds) {
        if (seconds <= 0) return "";

        // Day, month name and year come from the converted date's fields and are joined with
        // single spaces.
        JalaliDateFields date = toCalendarDate(seconds * 1000L);
        return date.getDay() + " "
                + PersianDateUtils2.monthName(date.getMonth())
                + " " + date.getYear();
    }

    static String dayKey(long seconds) {
        // Every non-positive timestamp shares the key "none", so such messages group under one
        // header. Other keys join the local year and day of year, which is unique per local
        // calendar day.
        if (seconds <= 0) return "none";

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);

        return calendar.get(Calendar.YEAR) + "-"
                + calendar.get(Calendar.DAY_OF_YEAR);
    }

    public static String relativeDate(Context context, long messageSeconds, long now) {
        // messageSeconds is in seconds and now in milliseconds; bindDateHeader passes
        // System.currentTimeMillis(). A day difference of 0 gives today, 1 gives yesterday, and
        // any other value, including future messages, gives the weekday name.
        if (messageSeconds <= 0) return "";

        CalendarDate message = toCalendarDate(messageSeconds * 1000L);
        CalendarDate today = toCalendarDate(now);
        long days = today.toDayNumber() - message.toDayNumber();

        if (days == 0) return context.getString(ResourceIds2.today);
        if (days == 1) return context.getString(ResourceIds2.yesterday);

        return PersianDateUtils2.weekdayName(PersianDateUtils2.weekdayIndex(message));
    }

    static CalendarDate toCalendarDate(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);

        // Calendar.MONTH is zero-based, hence the +1; the local year, month and day become a day
        // number for CalendarDate.
        DateKey gregorian = new DateKey(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));

        return new CalendarDate(gregorian.toDayNumber());
    }

    /**
     * Marker row for a day group, holding only the timestamp used to build its texts.
     */
    static final class DateHeader {
        final long timeStamp;

        DateHeader(long timeStamp) {
            this.timeStamp = timeStamp;
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Non-static so bind can read the adapter's selection state, seenIds and listener.
     */
    private class MessageViewHolder extends RecyclerView.ViewHolder {
        final View itemContainer;
        final ImageView categoryIcon;
        final TextView titleText;
        final TextView subtitleText;
        final ImageView seenIcon;
        final TextView bodyText;
        final TextView targetText;
        final View checkArea;
        final ImageView selectIcon;

        MessageViewHolder(View view) {
            super(view);

            itemContainer = view.findViewById(ResourceIds.message_icon_container);
            categoryIcon = view.findViewById(ResourceIds.message_category_icon);
            titleText = view.findViewById(ResourceIds.message_title);
            subtitleText = view.findViewById(ResourceIds.message_subtitle);
            seenIcon = view.findViewById(ResourceIds.message_seen_icon);
            bodyText = view.findViewById(ResourceIds.message_body);
            targetText = view.findViewById(ResourceIds.message_target);
            checkArea = view.findViewById(ResourceIds.message_check_area);
            selectIcon = view.findViewById(ResourceIds.message_select_icon);
        }

        private int getTargetLabel(@Nullable MessageTarget target) {
            if (target == null) return ResourceIds2.message_target_default;

            // Kinds 3 and 4 share a label, as do 9 and 10; null and unlisted kinds use the default
            // label.
            switch (target.kind) {
                case 3:
                case 4: return ResourceIds2.message_target_kind_3_4;
                case 9:
                case 10: return ResourceIds2.message_target_kind_9_10;
                case 11: return ResourceIds2.message_target_kind_11;
                case 8: return ResourceIds2.message_target_kind_8;
                default: return ResourceIds2.message_target_default;
            }
        }

        private void updateSeenIcon(Message message) {
            // A recycled holder may be mid-flip for another message, so any running animation is
            // stopped and the rotation reset first.
            seenIcon.animate().cancel();
            seenIcon.setRotation(0);
            seenIcon.setContentDescription(itemView.getContext().getString(message.isSeen() ? ResourceIds2.message_seen : ResourceIds2.message_unseen));

            if (!message.isSeen()) {
                seenIcon.setImageResource(DrawableIds.ic_message_unseen);
                seenIcon.clearColorFilter();
                return;
            }

            // Set.remove succeeds only on the first bind after markSeenUpTo, so the flip plays
            // once and later binds show the seen icon directly.
            if (seenIds.remove(message.getId())) {
                seenIcon.setImageResource(DrawableIds.ic_message_unseen);
                seenIcon.clearColorFilter();

                // Flip the unseen icon over to the seen icon.
                seenIcon.animate()
                        .rotation(90)
                        .setDuration(180)
                        .withEndAction(() -> {
                            // The icon is swapped while edge-on at 90 degrees, then turned from
                            // -90 back to 0, so the new icon seems to finish the turn; each half
                            // takes 180 ms.
                            showSeenIcon();
                            seenIcon.setRotation(-90);
                            seenIcon.animate().rotation(0).setDuration(180).start();
                        })
                        .start();
            } else {
                showSeenIcon();
            }
        }

        private void showSeenIcon() {
            seenIcon.setImageResource(DrawableIds.ic_check);
            seenIcon.setColorFilter(ContextCompat.getColor(itemView.getContext(), ColorIds.seen_icon_tint));
        }

        private void updateSelectionState(Message message) {
            boolean selected = isSelected(message.getId());
            itemView.setBackgroundResource(selected ? DrawableIds.message_background_selected : DrawableIds.message_background);

            // In selection mode the check area is hidden and the select icon shows state 1 when
            // selected, 0 otherwise.
            checkArea.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
            selectIcon.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            if (selectionMode) setCheckState(selectIcon, selected ? 1 : 0);

            targetText.setAlpha(selectionMode ? 0.3f : 1f);

            if (selectionMode) {
                AppUtils.setCheckBoxAccessibility(itemView, titleText.getText(), selected);
            } else {
                // Clearing the delegate restores default accessibility once selection mode ends.
                androidx.core.view.ViewCompat.setAccessibilityDelegate(itemView, null);
            }
        }

        void bind(Message message) {
            Context context = itemView.getContext();
            MessageCategory category = MessageCategory.of(message.getCategory());
            MessageTarget target = message.getTarget();

            int color = ContextCompat.getColor(context, category.color);

            categoryIcon.setImageResource(category.icon);
            categoryIcon.setColorFilter(color);
            // Keeps the category's RGB and sets alpha 0x1F (31 of 255), so 0xFF2196F3 becomes
            // 0x1F2196F3, a faint tint. mutate stops the filter from affecting other views that
            // share the drawable.
            itemContainer.getBackground().mutate().setColorFilter(
                    (color & 0x00FFFFFF) | 0x1F000000,
                    PorterDuff.Mode.SRC_IN);

            // A fund name switches the title to that name and moves the category name into the
            // subtitle.
            boolean hasFund = target != null && target.fundName != null;

            titleText.setText(hasFund
                    ? PersianTextHelper.trimPrefix(context, target.fundName)
                    : context.getString(category.title));

            String time = formatTime(message.getTimeStamp());
            String categoryName = context.getString(category.label);
            // With a fund, the subtitle is the category name alone when there is no time, else
            // both formatted together; without one it is just the time, possibly empty.
            subtitleText.setText(hasFund ? (time.isEmpty() ? categoryName
                    : context.getString(ResourceIds2.message_category_time_format, categoryName, time)) : time);

            bodyText.setText(message.getBody());

            targetText.setVisibility(target == null ? View.GONE : View.VISIBLE);
            targetText.setText(getTargetLabel(target));

            updateSeenIcon(message);
            updateSelectionState(message);

            // Listeners are set on every bind because they capture this message; a recycled holder
            // gets them replaced.
            itemView.setOnClickListener(v -> {
                if (selectionMode) toggleSelection(message.getId());
                else listener.onMessageClick(message);
            });
            itemView.setOnLongClickListener(v -> {
                if (!selectionMode) listener.onSelectionRequested(message);
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            });
            // The check area is hidden in selection mode, so this tap only requests starting
            // selection.
            checkArea.setOnClickListener(v -> listener.onSelectionRequested(message));
        }
    }
}
