package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * What a manager can send to the guarantors of a member who is late: the late amounts, the
 * guarantors to tell, the tones of message offered and whether a nudge may be sent now.
 */
public class GuarantorNudge {

    /** The server's wrapping of a nudge. */
    public static class Envelope {
        @SerializedName("results")
        private GuarantorNudge results;

        public GuarantorNudge getResults() {
            return results;
        }
    }

    public static class Guarantor {
        @SerializedName("poolship_id")
        private int poolshipId;
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private String type;
        @SerializedName("channel")
        private String channel;
        /**
         * There is no setter, so this only carries the value read from the JSON.
         */
        @SerializedName("checked")
        private boolean checked;

        public int getPoolshipId() {
            return poolshipId;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getChannel() {
            return channel;
        }

        public boolean isChecked() {
            return checked;
        }
    }

    public static class Late {
        /**
         * total is a long amount, and hasSomethingLate looks only at count.
         */
        @SerializedName("count")
        private int count;
        @SerializedName("total")
        private long total;
        @SerializedName("oldest_days")
        private int oldestDays;

        public int getCount() {
            return count;
        }

        public long getTotal() {
            return total;
        }

        public int getOldestDays() {
            return oldestDays;
        }
    }

    /** The last nudge sent for this member. */
    public static class History {
        @SerializedName("days_ago")
        private int daysAgo;
        @SerializedName("by")
        private String by;

        public int getDaysAgo() {
            return daysAgo;
        }

        public String getBy() {
            return by;
        }
    }

    public static class Member {
        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }
    }

    /** Why the server refused a nudge, read from the body of its error answer. */
    public static class Refusal {
        public final String code;
        public final String message;

        private Refusal(String code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * A null body, valid JSON that is not an object (such as an array), or any parse or read
         * failure gives a Refusal with both fields null instead of an exception. message falls
         * back to "detail" only when the "message" key is missing. For example,
         * {"code":"too_soon","detail":"wait"} gives code too_soon and message wait.
         */
        public static Refusal of(String body) {
            if (body == null) return new Refusal(null, null);
            try {
                JsonElement parsed = JsonParser.parseString(body);
                if (!parsed.isJsonObject()) return new Refusal(null, null);
                JsonObject object = parsed.getAsJsonObject();
                return new Refusal(text(object, "code"), object.has("message") ? text(object, "message") : text(object, "detail"));
            } catch (RuntimeException e) {
                return new Refusal(null, null);
            }
        }

        private static String text(JsonObject object, String key) {
            JsonElement e = object.get(key);
            // A missing key or a JSON null gives null. A nested object value makes getAsString
            // throw, and of then returns the all-null Refusal.
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    /**
     * 86,400,000 milliseconds, the length of a day for the rounding below.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    @SerializedName("subject")
    private String subject;
    @SerializedName("can_send")
    private boolean canSend;
    @SerializedName("reason")
    private String reason;
    @SerializedName("inform_member")
    private boolean informMember;
    @SerializedName("tones")
    private List<String> tones;
    @SerializedName("guarantors")
    private List<Guarantor> guarantors;
    @SerializedName("late")
    private Late late;
    @SerializedName("last")
    private History last;
    /** When the next nudge is allowed, in milliseconds since 1970, or 0. */
    @SerializedName("next_allowed_at")
    private long nextAllowedAt;
    @SerializedName("member")
    private Member member;

    public String getSubject() {
        return subject;
    }

    /** A nudge about unpaid portions rather than about a loan. */
    public boolean isPortion() {
        // Calling equals on the constant makes a missing subject count as not a portion, rather
        // than throwing.
        return "portion".equals(subject);
    }

    public boolean canSend() {
        return canSend;
    }

    public String getReason() {
        return reason;
    }

    public boolean isInformMember() {
        return informMember;
    }

    public List<String> getTones() {
        // When the JSON had no tones, each call returns a fresh empty list, so items added to it
        // are not kept.
        return tones == null ? new ArrayList<>() : tones;
    }

    public List<Guarantor> getGuarantors() {
        return guarantors == null ? new ArrayList<>() : guarantors;
    }

    public Late getLate() {
        // A fresh Late has count 0 and total 0, so callers can read it without a null check.
        return late == null ? new Late() : late;
    }

    public History getLast() {
        // Unlike the getters around it, this returns null when no nudge was sent before.
        return last;
    }

    public Member getMember() {
        return member == null ? new Member() : member;
    }

    public boolean hasSomethingLate() {
        // This tests the raw field, so an absent late object means false, not a default.
        return late != null && late.count > 0;
    }

    /** Whole days from now until the next nudge is allowed, rounded up. */
    public int daysUntilNextAllowed(long now) {
        // A value of 0, or any time already past, means a nudge is allowed now.
        if (nextAllowedAt <= now) return 0;
        // Ceiling division: 1 ms left gives 1 day, exactly 86,400,000 gives 1, and 86,400,001
        // gives 2.
        return (int) ((nextAllowedAt - now + DAY_MILLIS - 1) / DAY_MILLIS);
    }
}
