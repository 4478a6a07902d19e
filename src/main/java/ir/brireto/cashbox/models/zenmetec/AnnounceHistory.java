/*
 * Models the paged announcement history responses and turns them into display text. Gson fills the
 * nested classes from their @SerializedName keys, and most getters swap null strings, lists and
 * maps for empty ones so views can skip null checks. Lists of events, of people or of one member's
 * posts arrive as Page subclasses with Event, Person or Item results, and each Item row carries
 * Channel delivery states. The static helpers build per-group reach chips, per-channel chip text
 * and look, and relative or full Jalali times from epoch seconds in a caller-given time zone;
 * summaryOf turns an EventPage header back into an Event.
 */
package ir.brireto.cashbox.models.zenmetec;

import res.ResourceIds;

import android.content.Context;

import calendar.JalaliDateFields;
import calendar.DateKey;
import calendar.CalendarDate;

import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import ir.brireto.cashbox.models.Message;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Display helpers and response models for the announcement history screens.
 */
public final class AnnounceHistory {

    /**
     * No instances are made: every member is a static helper or a nested type used through the
     * class name.
     */
    private AnnounceHistory() {
    }

    /** A single post row, as listed or as the header of its detail. */
    public static class Item {
        @SerializedName("batch_id")
        private String batchId;
        /**
         * Kept as a raw JsonElement so that Message.epochSeconds decides how the timestamp's JSON
         * form is read; atSeconds is the only reader here.
         */
        @SerializedName("at")
        private JsonElement at;
        @SerializedName("title")
        private String title;
        @SerializedName("text")
        private String text;
        @SerializedName("channels")
        private List<Channel> channels;
        @SerializedName("kind")
        private String kind;
        @SerializedName("muted")
        private boolean muted;
        @SerializedName("name")
        private String name;
        @SerializedName("opened")
        private boolean opened;

        public long atSeconds() { return Message.epochSeconds(at); }
        public String getTitle() { return title == null ? "" : title; }
        public String getText() { return text == null ? "" : text; }
        /**
         * When the key was absent, a fresh empty list is returned on each call and not stored, so
         * adding to it leaves the Item unchanged.
         */
        public List<Channel> getChannels() { return channels == null ? new ArrayList<>() : channels; }
        @SerializedName("member_id")
        private int memberId;

        public int getMemberId() { return memberId; }
        public String getName() { return name == null ? "" : name; }
        public boolean isOpened() { return opened; }
    }

    /** The delivery state of a post on one channel. */
    public static class Channel {
        @SerializedName("channel")
        private String channel;
        @SerializedName("group")
        private String group;
        @SerializedName("label")
        private String label;
        /**
         * Only the values "failed" and "muted" are tested below; any other value, or null, is read
         * as neither.
         */
        @SerializedName("state")
        private String state;
        @SerializedName("is_fallback")
        private boolean fallback;
        @SerializedName("opened_at")
        private JsonElement openedAt;

        public String getChannel() { return channel; }
        public String getLabel() { return label; }

        public boolean isFailed() { return "failed".equals(state); }
        public boolean isMuted() { return "muted".equals(state); }
        /** A fallback send outside the messenger group. */
        public boolean isStandIn() { return fallback && !"messenger".equals(group); }
        /**
         * Opened means Message.epochSeconds gave a positive value; whatever it maps to zero or
         * less counts as not opened.
         */
        public boolean isOpened() { return Message.epochSeconds(openedAt) > 0; }
    }

    /**
     * A summary row for one announcement event: when it happened, its title and text, its
     * recipient, opened and failed counts, and its reach per channel group.
     */
    public static class Event {
        @SerializedName("at")
        private JsonElement at;
        @SerializedName("event_id")
        private String eventId;
        @SerializedName("kind")
        private String kind;
        @SerializedName("title")
        private String title;
        @SerializedName("text")
        private String text;
        @SerializedName("recipients")
        private int recipients;
        /**
         * Keys are channel group names; countChips reads only the keys listed in GROUP_ORDER.
         */
        @SerializedName("reach")
        private Map<String, Integer> reach;
        @SerializedName("opened")
        private int opened;
        @SerializedName("failed")
        private int failed;

        public long atSeconds() { return Message.epochSeconds(at); }
        public String getEventId() { return eventId; }
        public String getTitle() { return title == null ? "" : title; }
        public String getText() { return text == null ? "" : text; }
        public int getRecipients() { return recipients; }

        /**
         * A missing map becomes a new LinkedHashMap on each call, so countChips never receives
         * null from here.
         */
        public Map<String, Integer> getReach() {
            return reach == null ? new LinkedHashMap<>() : reach;
        }

        public int getOpened() { return opened; }
        public int getFailed() { return failed; }
    }

    /** Shared paged-response shape. */
    public static class Page<T> {
        @SerializedName("page")
        private int page;
        @SerializedName("has_next")
        private boolean hasNext;
        @SerializedName("results")
        private List<T> results;

        public int getPage() { return page; }
        public List<T> getResults() { return results == null ? new ArrayList<>() : results; }
        public boolean hasNext() { return hasNext; }
        /** A missing {@code results} arrives as empty, so absence is only explicit here. */
        public boolean isWellFormed() { return results != null; }
    }

    /**
     * An event list page that also carries the filter options sent with it, each one a kind with a
     * display title.
     */
    public static class EventsPage extends Page<Event> {
        @SerializedName("filters")
        private List<Filter> filters;

        public List<Filter> getFilters() { return filters == null ? new ArrayList<>() : filters; }
    }

    public static class Filter {
        @SerializedName("kind")
        private String kind;
        @SerializedName("title")
        private String title;

        /**
         * Unlike getTitle, this may return null when the key is absent.
         */
        public String getKind() { return kind; }
        public String getTitle() { return title == null ? "" : title; }
    }

    /**
     * A page of members; count is read from its own key and is not derived from the size of
     * results.
     */
    public static class PeoplePage extends Page<Person> {
        @SerializedName("count")
        private int count;

        public int getCount() { return count; }
    }

    public static class Person {
        @SerializedName("member_id")
        private int memberId;
        @SerializedName("poolship_id")
        private int poolshipId;
        @SerializedName("name")
        private String name;
        @SerializedName("is_manager")
        private boolean manager;
        @SerializedName("recent_messages")
        private int recentMessages;
        @SerializedName("recent_by_channel")
        private Map<String, Integer> recentByChannel;
        /**
         * The member's latest post, parsed as a full Item; getLast returns null when the key is
         * absent rather than an empty Item.
         */
        @SerializedName("last")
        private Item last;

        public int getMemberId() { return memberId; }
        public String getName() { return name == null ? "" : name; }
        public boolean isManager() { return manager; }
        public int getRecentMessages() { return recentMessages; }

        public Map<String, Integer> getRecentByChannel() {
            return recentByChannel == null ? new LinkedHashMap<>() : recentByChannel;
        }

        public Item getLast() { return last; }
    }

    /** The posts sent to one member. */
    public static class PersonPage extends Page<Item> {
        @SerializedName("name")
        private String name;

        public String getName() { return name == null ? "" : name; }
    }

    /** How a channel chip is drawn. */
    public enum Look { PLAIN, FAILED, SEEN }

    /**
     * Sets both which reach keys countChips shows and the order they appear in; a key outside
     * these four never becomes a chip, even with a positive count.
     */
    private static final String[] GROUP_ORDER =
            {"sms", "messenger", "push", "inbox"};

    /** One chip per channel group, in a fixed order, zero-count groups omitted. */
    public static List<String> countChips(Context context, Map<String, Integer> reach) {
        List<String> chips = new ArrayList<>();
        // reach must be non-null, which every getReach guarantees. Example: {push=3, sms=0,
        // telegram=5} yields a single chip for push, because sms is skipped for its zero count and
        // telegram is not in GROUP_ORDER.
        for (String group : GROUP_ORDER) {
            Integer count = reach.get(group);
            if (count != null && count > 0) {
                // Each chip is formatted from a string resource, with the localized group name and
                // the count as its arguments.
                chips.add(context.getString(
                        ResourceIds.zenmetec_announce_history_reach_chip,
                        groupName(context, group), count));
            }
        }
        return chips;
    }

    public static String groupName(Context context, String group) {
        // group must not be null, since a switch on a null String throws NullPointerException; an
        // unknown key is shown as the raw key. Unlike channelName, this names the messenger group
        // as a whole rather than single messengers.
        switch (group) {
            case "sms": return context.getString(ResourceIds.zenmetec_announce_history_channel_sms);
            case "push": return context.getString(ResourceIds.zenmetec_announce_history_channel_push);
            case "messenger":
                return context.getString(ResourceIds.zenmetec_announce_history_channel_messenger);
            case "inbox": return context.getString(ResourceIds.zenmetec_announce_history_channel_inbox);
            default: return group;
        }
    }

    public static Look chipLook(Channel channel) {
        // Muted is checked first, so a muted channel is drawn plain even when it has an open time;
        // after that, failed wins over seen. Example: state "failed" with a positive opened time
        // gives FAILED.
        if (channel.isMuted()) return Look.PLAIN;
        return channel.isFailed() ? Look.FAILED : channel.isOpened() ? Look.SEEN : Look.PLAIN;
    }

    public static String chipText(Context context, Channel channel) {
        if (channel.isMuted()) {
            // A muted channel shows the backend label when it has one.
            if (channel.getLabel() == null || channel.getLabel().isEmpty()) {
                return context.getString(ResourceIds.zenmetec_announce_history_state_muted);
            }
            return channel.getLabel();
        }
        StringBuilder text = new StringBuilder(channelName(context, channel.getChannel()));
        if (channel.isFailed()) {
            text.append(context.getString(ResourceIds.zenmetec_announce_history_state_failed));
        }
        if (channel.isOpened()) {
            text.append(context.getString(ResourceIds.zenmetec_announce_history_state_seen));
        }
        if (channel.isStandIn()) {
            text.append(context.getString(ResourceIds.zenmetec_announce_history_state_standin));
        }
        return text.toString();
    }

    public static String channelName(Context context, String channel) {
        // Null gives an empty string. Unlike groupName, this maps single channels such as bale,
        // eitaa and telegram; any other key, "messenger" included, falls through as the raw text.
        if (channel == null) return "";
        switch (channel) {
            case "sms": return context.getString(ResourceIds.zenmetec_announce_history_channel_sms);
            case "push": return context.getString(ResourceIds.zenmetec_announce_history_channel_push);
            case "inbox": return context.getString(ResourceIds.zenmetec_announce_history_channel_inbox);
            case "bale": return context.getString(ResourceIds.zenmetec_announce_history_channel_bale);
            case "eitaa": return context.getString(ResourceIds.zenmetec_announce_history_channel_eitaa);
            case "telegram": return context.getString(ResourceIds.zenmetec_announce_history_channel_telegram);
            default: return channel;
        }
    }

    private static long dayNumber(long millis, TimeZone timeZone) {
        // Locale.US makes Calendar.getInstance return a Gregorian calendar, since some locales get
        // a different calendar system; the time zone decides which local day the instant falls on.
        Calendar gregorian = Calendar.getInstance(timeZone, Locale.US);
        gregorian.setTimeInMillis(millis);
        // Calendar.MONTH counts from zero, hence the +1 before building the DateKey. relative
        // subtracts two of these day numbers to count calendar days.
        return new DateKey(
                gregorian.get(Calendar.YEAR),
                gregorian.get(Calendar.MONTH) + 1,
                gregorian.get(Calendar.DAY_OF_MONTH)).toDayNumber();
    }

    public static String jalaliDate(long millis, TimeZone timeZone) {
        // The Jalali date is built from the same day number, so the date shown is the local day in
        // timeZone.
        JalaliDateFields jalali = new CalendarDate(dayNumber(millis, timeZone));
        // Locale.US keeps the digits ASCII whatever the device locale. The fields are zero-padded,
        // so year 1402, month 7, day 3 gives "1402/07/03".
        return String.format(Locale.US, "%04d/%02d/%02d",
                jalali.getYear(), jalali.getMonth(), jalali.getDay());
    }

    /** Relative phrasing for up to a week, then the Jalali date. */
    public static String relative(Context context, long atSeconds, long nowMillis, TimeZone timeZone) {
        // Zero or negative timestamps are treated as missing and yield an empty string.
        if (atSeconds <= 0) return "";
        // Elapsed time is counted in whole seconds, and a timestamp in the future makes it
        // negative, which falls into "just now". The divisions truncate: 150 seconds gives 2
        // minutes and 7200 seconds gives 2 hours.
        long elapsed = nowMillis / 1000 - atSeconds;
        if (elapsed < 60) {
            return context.getString(ResourceIds.zenmetec_announce_history_relative_just_now);
        }
        if (elapsed < 3600) {
            return context.getString(ResourceIds.zenmetec_announce_history_relative_minutes, elapsed / 60);
        }
        if (elapsed < 86400) {
            return context.getString(ResourceIds.zenmetec_announce_history_relative_hours, elapsed / 3600);
        }
        // Past 24 hours the wording switches from elapsed time to calendar days in timeZone. For
        // example, 25 hours back from 10:00 is 09:00 the day before, so days is 1 and "yesterday"
        // is shown; up to 6 days uses the days string, and 7 or more shows the date.
        long days = dayNumber(nowMillis, timeZone) - dayNumber(atSeconds * 1000, timeZone);
        if (days == 1) {
            return context.getString(ResourceIds.zenmetec_announce_history_relative_yesterday);
        }
        if (days < 7) {
            return context.getString(ResourceIds.zenmetec_announce_history_relative_days, days);
        }
        return jalaliDate(atSeconds * 1000, timeZone);
    }

    /** The Jalali date and the time of day of a timestamp. */
    public static String full(Context context, long atSeconds, TimeZone timeZone) {
        if (atSeconds <= 0) return "";
        // The time of day is read in the same zone as the date, in 24-hour form with zero-padded
        // ASCII digits, e.g. 14:05. The date and the time are both passed as arguments to the
        // sent-at string resource.
        Calendar gregorian = Calendar.getInstance(timeZone, Locale.US);
        gregorian.setTimeInMillis(atSeconds * 1000);
        String time = String.format(Locale.US, "%02d:%02d",
                gregorian.get(Calendar.HOUR_OF_DAY), gregorian.get(Calendar.MINUTE));
        return context.getString(ResourceIds.zenmetec_announce_history_detail_sent_at,
                jalaliDate(atSeconds * 1000, timeZone), time);
    }

    /** Builds an event summary from the header fields of its detail page. */
    public static Event summaryOf(EventPage page) {
        // Nested classes share private access, so the fields are set directly. text is not copied
        // because EventPage has none, so the summary's getText returns an empty string; reach is
        // the same map object, not a copy.
        Event event = new Event();
        event.eventId = page.eventId;
        event.title = page.title;
        event.at = page.at;
        event.recipients = page.recipients;
        event.reach = page.reach;
        event.failed = page.failed;
        event.opened = page.opened;
        return event;
    }

    /**
     * The detail of one event: the same header fields as an Event except text, with the event's
     * posts as Item results.
     */
    public static class EventPage extends Page<Item> {
        @SerializedName("event_id")
        private String eventId;
        @SerializedName("at")
        private JsonElement at;
        @SerializedName("title")
        private String title;
        @SerializedName("recipients")
        private int recipients;
        @SerializedName("reach")
        private Map<String, Integer> reach;
        @SerializedName("opened")
        private int opened;
        @SerializedName("failed")
        private int failed;

        public long atSeconds() { return Message.epochSeconds(at); }
        public String getTitle() { return title == null ? "" : title; }
        public int getRecipients() { return recipients; }

        public Map<String, Integer> getReach() {
            return reach == null ? new LinkedHashMap<>() : reach;
        }

        public int getOpened() { return opened; }
        public int getFailed() { return failed; }
    }
}
