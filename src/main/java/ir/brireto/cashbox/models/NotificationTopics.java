/*
 * Gson model of notification settings: a channel plus a tree of funds, each split into sections,
 * groups and topics, where each topic carries enabled and locked flags, its allowed modes, its
 * current mode and an optional sample message. Most getters turn missing strings and lists into
 * empty values, so callers can walk the tree without null checks. Fund.topic and fund search the
 * tree by key, and replace swaps an updated fund into the stored list in place, matched by box
 * key. TestSend and Attempt hold the result of a test delivery, with next_at turned into epoch
 * seconds through Message.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification preferences, per fund: sections, groups and topics.
 */
public class NotificationTopics {

    public static final String MODE_EACH = "";
    public static final String MODE_DAILY = "daily";

    @SerializedName("channel")
    private String channel;

    @SerializedName("funds")
    private List<Fund> funds;

    public static class Fund {
        @SerializedName("box")
        private String box;
        @SerializedName("box_id")
        private int boxId;
        @SerializedName("box_type")
        private String boxType;
        @SerializedName("name")
        private String name;
        @SerializedName("sections")
        private List<Section> sections;

        public String getBox() { return box; }
        public int getBoxId() { return boxId; }

        public String getName() { return name != null ? name : ""; }

        public List<Section> getSections() {
            // A null list yields a fresh empty list that is not stored, so adding to it changes
            // nothing in the fund; the other list getters behave the same way.
            return sections != null ? sections : new ArrayList<>();
        }

        /**
         * Null-safe: a missing box_type gives false.
         */
        public boolean isCashbox() { return "cashbox".equals(boxType); }

        /** Find a topic anywhere in this fund, by key. */
        public Topic topic(String key) {
            // Searches sections, then groups, then topics, each in list order, and returns the
            // first key match; a null or unknown key gives null, and topics whose key is null
            // never match.
            if (key == null) return null;
            for (Section section : getSections()) {
                for (Group group : section.getGroups()) {
                    for (Topic topic : group.getTopics()) {
                        if (key.equals(topic.key)) return topic;
                    }
                }
            }
            return null;
        }
    }

    public static class Section {
        @SerializedName("domain")
        private String domain;
        @SerializedName("title")
        private String title;
        @SerializedName("guarantees")
        private List<String> guarantees;
        @SerializedName("groups")
        private List<Group> groups;

        public String getDomain() { return domain; }

        public String getTitle() { return title != null ? title : ""; }

        public List<String> getGuarantees() {
            return guarantees != null ? guarantees : new ArrayList<>();
        }

        public List<Group> getGroups() {
            return groups != null ? groups : new ArrayList<>();
        }
    }

    public static class Group {
        @SerializedName("title")
        private String title;
        @SerializedName("topics")
        private List<Topic> topics;

        public String getTitle() { return title != null ? title : ""; }

        public List<Topic> getTopics() {
            return topics != null ? topics : new ArrayList<>();
        }
    }

    public static class Topic {
        @SerializedName("key")
        private String key;
        @SerializedName("title")
        private String title;
        @SerializedName("hint")
        private String hint;
        @SerializedName("enabled")
        private boolean enabled;
        @SerializedName("locked")
        private boolean locked;
        @SerializedName("modes")
        private List<String> modes;
        @SerializedName("mode")
        private String mode;
        @SerializedName("sample")
        private Sample sample;

        public String getKey() { return key; }

        public String getTitle() { return title != null ? title : ""; }

        public String getHint() { return hint != null ? hint : ""; }

        /** A locked topic always counts as enabled. */
        public boolean isEnabled() { return enabled || locked; }

        public boolean isLocked() { return locked; }

        public List<String> getModes() {
            return modes != null ? modes : new ArrayList<>();
        }

        public String getMode() { return mode != null ? mode : ""; }

        public Sample getSample() { return sample; }

        /** The mode choice appears only for an enabled topic with more
         *  than one mode. */
        public boolean showsModes() {
            // Goes through isEnabled, so a locked topic with enabled false and two modes still
            // shows the choice, while one mode or none hides it.
            return isEnabled() && getModes().size() > 1;
        }
    }

    public static class Sample {
        @SerializedName("text")
        private String text;
        @SerializedName("channel")
        private String channel;
        @SerializedName("buttons")
        private List<String> buttons;
        @SerializedName("only_on_messenger")
        private boolean onlyOnMessenger;

        public String getText() { return text != null ? text : ""; }

        public String getChannel() { return channel; }

        public List<String> getButtons() {
            return buttons != null ? buttons : new ArrayList<>();
        }

        public boolean isOnlyOnMessenger() { return onlyOnMessenger; }
    }

    public static class TestSend {
        @SerializedName("channel")
        private String channel;
        @SerializedName("detail")
        private String detail;
        @SerializedName("attempts")
        private List<Attempt> attempts;
        @SerializedName("next_at")
        private JsonElement nextAt;

        public String getChannel() { return channel; }

        public List<Attempt> getAttempts() {
            return attempts != null ? attempts : new ArrayList<>();
        }

        /**
         * next_at is held as a raw JsonElement so any JSON shape deserializes;
         * Message.epochSeconds does the conversion.
         */
        public long nextAtSeconds() { return Message.epochSeconds(nextAt); }
    }

    public static class Attempt {
        @SerializedName("channel")
        private String channel;
        @SerializedName("state")
        private String state;

        public String getChannel() { return channel; }

        public String getState() { return state; }
    }

    public String getChannel() { return channel; }

    public List<Fund> getFunds() {
        return funds != null ? funds : new ArrayList<>();
    }

    /** Replace the fund that has the same box key. */
    public void replace(Fund updated) {
        // Does nothing when the list was never set or updated is null. Only the first fund whose
        // non-null box equals updated.box is replaced, and an unmatched fund is not appended. The
        // stored list is changed in place, so a list returned earlier by getFunds sees the swap.
        if (funds == null || updated == null) return;
        for (int i = 0; i < funds.size(); i++) {
            if (funds.get(i).box != null && funds.get(i).box.equals(updated.box)) {
                funds.set(i, updated);
                return;
            }
        }
    }

    /** Find a fund by its box key. */
    public Fund fund(String key) {
        if (key == null) return null;
        // Returns the first fund whose box equals key; funds with a null box never match.
        for (Fund fund : getFunds()) {
            if (key.equals(fund.box)) return fund;
        }
        return null;
    }
}
