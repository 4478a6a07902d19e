/*
 * Models one withdrawal request as the server returns it in JSON, with its amounts, the viewer's
 * role and a history of events, plus the list and cartable response wrappers that carry many of
 * them. State and event codes are short strings compared against the constants here. stateText and
 * eventText turn those codes into string resource ids for display, and errorKind sorts a failure
 * message into a fixed set of kinds. The class and its nested types implement Serializable, so
 * instances can go wherever Java serialization is required.
 */
package ir.brireto.cashbox.models.zenmetec;

import app.res.ResourceIds2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// A member's request to withdraw from their capital, along with its event history.
public class WithdrawalRequest implements Serializable {
    /**
     * These are the codes found in the state field, and every check below compares them with
     * equals, so a null or unrecognised state matches none of them.
     */
    public static final String STATE_REQUESTED = "wdrq";
    public static final String STATE_PAID = "wdpd";
    public static final String STATE_COMPLETED = "wdcm";
    public static final String STATE_CANCELED = "wdcn";
    /**
     * Spells out the requested and paid codes a second time, so changing one of the codes above
     * means changing this string too.
     */
    public static final String OPEN_STATES = "wdrq,wdpd";

    @SerializedName("id")
    private int id;
    @SerializedName("zenmetec_id")
    private int zenmetecId;
    @SerializedName("poolship_id")
    private int poolshipId;
    @SerializedName("member_id")
    private int memberId;
    @SerializedName("member_name")
    private String memberName;
    @SerializedName("state")
    private String state;
    @SerializedName("state_datetime")
    private String stateDatetime;
    @SerializedName("amount")
    private long amount;
    @SerializedName("paid_amount")
    private long paidAmount;
    @SerializedName("remaining")
    private long remaining;
    @SerializedName("capital")
    private long capital;
    @SerializedName("debt")
    private long debt;
    @SerializedName("suggested_max")
    private long suggestedMax;
    @SerializedName("phone_number")
    private String phoneNumber;
    /**
     * Read straight from the server's is_open key rather than derived from state; nothing in this
     * class keeps the two in step.
     */
    @SerializedName("is_open")
    private boolean open;
    @SerializedName("partial_accepted")
    private boolean partialAccepted;
    // Role of the viewer: VIEWER_MANAGER or VIEWER_MEMBER.
    @SerializedName("viewer_role")
    private String viewerRole;
    @SerializedName("created")
    private String created;
    @SerializedName("user_description")
    private String userDescription;
    @SerializedName("events")
    private List<Event> events;
    /**
     * An Integer, so a missing or null bank_account_id stays null rather than becoming 0; callers
     * must check it before unboxing.
     */
    @SerializedName("bank_account_id")
    private Integer bankAccountId;

    public int getId() {
        return id;
    }

    public int getZenmetecId() {
        return zenmetecId;
    }

    public int getPoolshipId() {
        return poolshipId;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getState() {
        return state;
    }

    public String getStateDatetime() {
        return stateDatetime;
    }

    public long getAmount() {
        return amount;
    }

    public long getPaidAmount() {
        return paidAmount;
    }

    public long getRemaining() {
        return remaining;
    }

    public long getCapital() {
        return capital;
    }

    public long getDebt() {
        return debt;
    }

    public long getSuggestedMax() {
        return suggestedMax;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isPartialAccepted() {
        return partialAccepted;
    }

    /**
     * True only for the exact manager role string; a null, missing or member role gives false.
     */
    public boolean seenByManager() {
        return VIEWER_MANAGER.equals(viewerRole);
    }

    /**
     * Checks the paid code alone, so a completed or canceled request returns false here.
     */
    public boolean isFullyPaid() {
        return STATE_PAID.equals(state);
    }

    public boolean isCanceled() {
        return STATE_CANCELED.equals(state);
    }

    /**
     * Paid, completed and canceled each map to their own text resource; anything else, including
     * the requested code, null or an unknown code, falls through to the requested text.
     */
    public int stateText() {
        if (STATE_PAID.equals(state)) {
            return ResourceIds2.wd_state_paid;
        }
        if (STATE_COMPLETED.equals(state)) {
            return ResourceIds2.wd_state_completed;
        }
        if (STATE_CANCELED.equals(state)) {
            return ResourceIds2.wd_state_canceled;
        }
        return ResourceIds2.wd_state_requested;
    }

    public static final String EVENT_CREATED = "crt";
    public static final String EVENT_NOTIFIED = "ntf";
    public static final String EVENT_PAID = "pay";
    public static final String EVENT_COMPLETED = "cls";
    public static final String EVENT_CANCELED = "cnl";
    public static final String EVENT_NOTE = "not";
    public static final String VIEWER_MEMBER = "member";
    public static final String VIEWER_MANAGER = "manager";

    // String resource describing an event kind; 0 for an unknown kind.
    public static int eventText(String kind, boolean forManager) {
        if (EVENT_CREATED.equals(kind)) {
            return ResourceIds2.wd_event_created;
        }
        if (EVENT_NOTIFIED.equals(kind)) {
            return ResourceIds2.wd_event_notified;
        }
        if (EVENT_PAID.equals(kind)) {
            return ResourceIds2.wd_event_paid;
        }
        if (EVENT_NOTE.equals(kind)) {
            return ResourceIds2.wd_event_note;
        }
        if (EVENT_COMPLETED.equals(kind)) {
            // Only completion and cancellation depend on forManager, which picks the by-manager or
            // by-member wording; for example, eventText("cnl", true) returns
            // wd_event_canceled_by_manager.
            return forManager ? ResourceIds2.wd_event_completed_by_manager : ResourceIds2.wd_event_completed_by_member;
        }
        if (EVENT_CANCELED.equals(kind)) {
            return forManager ? ResourceIds2.wd_event_canceled_by_manager : ResourceIds2.wd_event_canceled_by_member;
        }
        return 0;
    }

    public List<Event> getEvents() {
        // A null list yields a fresh empty list on each call, so anything added to the returned
        // list is not kept on the request.
        return events != null ? events : new ArrayList<>();
    }

    public Integer getBankAccountId() {
        return bankAccountId;
    }

    public String getCreated() {
        return created;
    }

    public String getUserDescription() {
        return userDescription;
    }

    /**
     * Wrapper for a list response that carries a capital figure next to the requests; its results
     * use the same empty-list fallback.
     */
    public static class ListResponse implements Serializable {
        @SerializedName("capital")
        private long capital;
        @SerializedName("results")
        private List<WithdrawalRequest> results;

        public long getCapital() {
            return capital;
        }

        public List<WithdrawalRequest> getResults() {
            return results != null ? results : new ArrayList<>();
        }
    }

    // One entry of a request's event history.
    public static class Event implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("kind")
        private String kind;
        @SerializedName("actor_name")
        private String actorName;
        @SerializedName("created")
        private String created;
        @SerializedName("note")
        private String note;
        /**
         * Long and Integer rather than primitives, so an event without an amount or cashout id
         * keeps null, and unboxing without a check throws NullPointerException.
         */
        @SerializedName("amount")
        private Long amount;
        @SerializedName("cashout_id")
        private Integer cashoutId;

        public int getId() {
            return id;
        }

        public String getKind() {
            return kind;
        }

        public String getActorName() {
            return actorName;
        }

        public String getCreated() {
            return created;
        }

        public String getNote() {
            return note;
        }

        public Long getAmount() {
            return amount;
        }

        public Integer getCashoutId() {
            return cashoutId;
        }
    }

    /**
     * Wrapper whose only content is a results list, read with the same empty-list fallback.
     */
    public static class CartableResponse implements Serializable {
        @SerializedName("results")
        private List<WithdrawalRequest> results;

        public List<WithdrawalRequest> getResults() {
            return results != null ? results : new ArrayList<>();
        }
    }

    // Classifies a server error message for display. The result is one of:
    // already_open / over_capital / amount_invalid / archived / network / unknown.
    public static String errorKind(String serverMessage, boolean hasServerResponse) {
        // A missing server response takes priority over everything else, so "network" comes back
        // whatever the message holds.
        if (!hasServerResponse) {
            return "network";
        }
        if (serverMessage == null) {
            return "unknown";
        }
        // The fragments are tested in this order and the first one found decides, so a message
        // holding more than one gets the earlier kind; contains lets the fragment sit anywhere in
        // the message, and a message holding none of them falls through to "unknown".
        if (serverMessage.contains("\u0628\u0627\u06cc\u06af\u0627\u0646\u06cc")) {
            return "archived";
        }
        if (serverMessage.contains("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0628\u0631\u062f\u0627\u0634\u062a \u0628\u0627\u0632")) {
            return "already_open";
        }
        if (serverMessage.contains("\u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f")) {
            return "amount_invalid";
        }
        if (serverMessage.contains("\u0628\u06cc\u0634\u062a\u0631 \u0627\u0633\u062a")) {
            return "over_capital";
        }
        return "unknown";
    }
}
