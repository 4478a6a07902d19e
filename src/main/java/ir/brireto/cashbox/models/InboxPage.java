package ir.brireto.cashbox.models;

import app.network.JsonHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of inbox messages, read from the {@code results}, {@code next} and
 * {@code unseen_count} fields of a response. Parsing is tolerant: a missing or malformed
 * field yields {@code null} instead of breaking the whole page.
 */
public class InboxPage {

    /**
     * Never null when built by from(); it is empty when "results" is missing or not an array.
     */
    public final List<Message> messages;
    /** Next page marker, or {@code null} when missing or unreadable. */
    public final Integer next;
    /** Unseen count, or {@code null} when missing or unreadable. */
    public final Integer unseenCount;

    public InboxPage(List<Message> messages, Integer next, Integer unseenCount) {
        this.messages = messages;
        this.next = next;
        this.unseenCount = unseenCount;
    }

    /** Build a page from the raw response object; malformed messages are skipped. */
    public static InboxPage from(JsonObject object) {
        List<Message> results = new ArrayList<>();
        JsonElement resultsElement = object.get("results");
        if (resultsElement != null && resultsElement.isJsonArray()) {
            // Each element is parsed on its own so that one bad message cannot drop the rest.
            for (JsonElement element : (JsonArray) resultsElement) {
                try {
                    Message message = JsonHelper.getInstance().fromJson(element, Message.class);
                    results.add(message);
                } catch (RuntimeException ignored) {
                    // A malformed message is skipped; the rest of the page still loads.
                }
            }
        }
        return new InboxPage(results, readInt(object.get("next")), readInt(object.get("unseen_count")));
    }

    /**
     * Read a count either from a bare number or from an object holding one of the keys
     * {@code unseen_count}, {@code count}, {@code unseen}, {@code result} (first readable one wins).
     * {@code null} when none is readable.
     */
    public static Integer readCount(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            return readInt(element);
        }
        if (element.isJsonObject()) {
            JsonObject wrapper = element.getAsJsonObject();
            // Order matters: {"count": 3, "unseen": 5} gives 3. A key whose value is unreadable is
            // passed over, and the next key is tried.
            String[] keys = {"unseen_count", "count", "unseen", "result"};
            for (String key : keys) {
                Integer value = readInt(wrapper.get(key));
                if (value != null) {
                    return value;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Accepts a JSON number, which may be negative, or a trimmed string of digits only. " 12 "
     * gives 12, while "-3", "1.5" and "" give null. A digit string too large for int also gives
     * null, through the caught exception.
     */
    static Integer readInt(JsonElement element) {
        if (element == null || element.isJsonNull() || !element.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        try {
            if (primitive.isNumber()) {
                return primitive.getAsInt();
            }
            if (primitive.isString() && primitive.getAsString().trim().matches("\\d+")) {
                return Integer.parseInt(primitive.getAsString().trim());
            }
        } catch (RuntimeException ignored) {
            return null;
        }
        return null;
    }

    /**
     * Counts read from a change response: {@code deleted} (0 when missing) and the
     * {@code unseen_count} after the change.
     */
    public static final class Change {

        public final int deleted;
        public final Integer unseenCount;

        public Change(int deleted, Integer unseenCount) {
            this.deleted = deleted;
            this.unseenCount = unseenCount;
        }

        /**
         * A null object gives 0 deleted and an unknown (null) unseen count instead of failing.
         */
        public static Change from(JsonObject object) {
            if (object == null) {
                return new Change(0, null);
            }
            Integer deleted = readInt(object.get("deleted"));
            return new Change(deleted != null ? deleted : 0, readInt(object.get("unseen_count")));
        }
    }
}
