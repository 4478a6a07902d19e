/*
 * Read-only Gson model for one loan request thread: demand and fund details, requester, state,
 * amount, count, ownership and reply flags, plus a nested summary of the latest entry. Values only
 * come in through Gson, since there are no setters.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonElement;

public class LoanThread {

    @SerializedName("demand_id") private int demandId;
    @SerializedName("zenmetec_id") private int zenmetecId;
    @SerializedName("fund_name") private String fundName;
    @SerializedName("requester_name") private String requesterName;
    @SerializedName("state") private String state;
    /**
     * A long rather than an int, so amounts above int range still parse.
     */
    @SerializedName("amount") private long amount;
    @SerializedName("count") private int count;
    @SerializedName("is_mine") private boolean mine;
    @SerializedName("awaiting_reply") private boolean awaitingReply;
    /**
     * Null when the JSON has no "last" object, so callers check it before reading.
     */
    @SerializedName("last") private Last last;

    /**
     * Summary of the latest entry: who acted, its note, whether it came from the current user or
     * the requester, and when.
     */
    public static class Last {
        @SerializedName("actor_name") private String actorName;
        @SerializedName("note") private String note;
        @SerializedName("by_me") private boolean byMe;
        @SerializedName("by_requester") private boolean byRequester;
        /**
         * Kept as a raw JsonElement so that any JSON shape is accepted while parsing, with
         * conversion only when getTimestamp is called.
         */
        @SerializedName("timestamp") private JsonElement timestamp;

        public String getActorName() { return actorName; }
        public String getNote() { return note; }
        public boolean isByMe() { return byMe; }
        public boolean isByRequester() { return byRequester; }
        /** The raw timestamp converted by {@link Message#epochSeconds}. */
        public long getTimestamp() { return Message.epochSeconds(timestamp); }
    }

    public int getDemandId() { return demandId; }
    public int getZenmetecId() { return zenmetecId; }
    public String getFundName() { return fundName; }
    public String getRequesterName() { return requesterName; }
    public String getState() { return state; }
    public long getAmount() { return amount; }
    public int getCount() { return count; }
    public boolean isMine() { return mine; }
    public boolean isAwaitingReply() { return awaitingReply; }
    public Last getLast() { return last; }
}
