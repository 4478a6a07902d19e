/*
 * Holds one loan request as Gson maps it from JSON, with nested types for the viewing member, each
 * manager, likes, timeline events, mentions and a per-loan summary. Getters for nested objects and
 * lists hand back a fresh empty instance when the JSON left them out, so callers can chain calls
 * without null checks, but nothing added to such a substitute is kept. Agreement is worked out the
 * same way for managers and for the viewer: an "agree" stance or a like counts as agreement, and
 * an objection counts only when there is no agreement. agreeCount, disagreeCount and
 * getEventsInOrder read the lists through those null-safe getters.
 */
package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Full detail of one loan request: its figures, state, the viewer's permissions, manager stances,
 * likes, timeline events and mention candidates.
 */
public class LoanDemandDetail {

    /**
     * Stance values compared by Manager.isAgreed/isObjected and by viewerAgreed/viewerObjected;
     * any other stance text, or null, matches neither.
     */
    public static final String STANCE_AGREE = "agree";
    public static final String STANCE_DISAGREE = "disagree";

    /**
     * Event kind codes matched against Event.kind; of these, only the managers' note, agreed and
     * objected codes are read here, by Event.isForManagersOnly.
     */
    public static final String KIND_CREATED = "crt";
    public static final String KIND_EDITED = "edt";
    public static final String KIND_CANCELLED = "cnl";
    public static final String KIND_COMMENT = "cmt";
    public static final String KIND_MANAGERS_NOTE = "mnt";
    public static final String KIND_AGREED = "lik";
    public static final String KIND_OBJECTED = "dis";
    public static final String KIND_REJECTED = "rej";
    public static final String KIND_ACCEPTED = "acc";
    public static final String KIND_NOTIFIED = "ntf";
    public static final String KIND_PAID = "pay";

    public static final String AUDIENCE_MEMBER = "member";
    public static final String AUDIENCE_MANAGERS = "managers";

    @SerializedName("id")
    private int id;

    /**
     * Boxed so that a missing or JSON null member_id stays null instead of defaulting to 0; the
     * same holds for the other Integer and Long fields.
     */
    @SerializedName("member_id")
    private Integer memberId;

    @SerializedName("member_name")
    private String memberName;

    @SerializedName("zenmetec_id")
    private int zenmetecId;

    @SerializedName("zenmetec_name")
    private String zenmetecName;

    @SerializedName("poolship_id")
    private int poolshipId;

    @SerializedName("amount")
    private long amount;

    @SerializedName("loan_amount")
    private Long loanAmount;

    @SerializedName("bank_account_id")
    private Integer bankAccountId;

    @SerializedName("num_repayments")
    private int numRepayments;

    // Kept as a JsonElement; read as a string only when present and not JSON null.
    @SerializedName("demand_priority")
    private JsonElement priority;

    @SerializedName("demand_state")
    private String state;

    @SerializedName("is_open")
    private boolean open;

    @SerializedName("created")
    private String created;

    // When the current state was entered.
    @SerializedName("state_datetime")
    private String stateDatetime;

    @SerializedName("loan_id")
    private Integer loanId;

    @SerializedName("user_description")
    private String description;

    @SerializedName("registrar_poolship_id")
    private Integer registrarPoolshipId;

    @SerializedName("registrar_name")
    private String registrarName;

    @SerializedName("registered_by_manager")
    private boolean registeredByManager;

    @SerializedName("endorsements_visible")
    private boolean endorsementsVisible;

    /**
     * Left as raw JSON and returned as-is by getLoanTransfer, so callers must interpret its shape
     * themselves.
     */
    @SerializedName("loan_transfer")
    private JsonElement loanTransfer;

    @SerializedName("viewer")
    private Viewer viewer;

    @SerializedName("likes")
    private Likes likes;

    @SerializedName("managers")
    private List<Manager> managers;

    @SerializedName("events")
    private List<Event> events;

    @SerializedName("proposed_guarantors_detail")
    private List<LoanDemand.ProposedGuarantor> proposedGuarantors;

    @SerializedName("mention_candidates")
    private List<MentionCandidate> mentionCandidates;

    /**
     * Permissions and stance of the member viewing the request. When this block is absent,
     * getViewer returns a blank instance whose stance is null, whose canAgree() is true and whose
     * other flags are all false.
     */
    public static class Viewer {

        @SerializedName("poolship_id")
        private int poolshipId;

        @SerializedName("stance")
        private String stance;

        @SerializedName("is_manager")
        private boolean isManager;

        @SerializedName("is_requester")
        private boolean isRequester;

        // A null value is treated as allowed rather than denied.
        @SerializedName("can_agree")
        private Boolean canAgree;

        @SerializedName("can_object")
        private boolean canObject;

        @SerializedName("can_comment")
        private boolean canComment;

        // Only honoured for managers.
        @SerializedName("can_note")
        private Boolean canNote;

        public int getPoolshipId() { return poolshipId; }
        public String getStance() { return stance; }
        public boolean isManager() { return isManager; }
        public boolean isRequester() { return isRequester; }
        /**
         * Only this flag is boxed, so a missing can_agree reads as true while a missing can_object
         * or can_comment reads as false.
         */
        public boolean canAgree() { return canAgree == null || canAgree; }
        public boolean canObject() { return canObject; }
        public boolean canComment() { return canComment; }
        /**
         * Boolean.TRUE.equals avoids unboxing null: a non-manager with can_note true and a manager
         * with can_note missing both get false.
         */
        public boolean canNote() { return isManager && Boolean.TRUE.equals(canNote); }
    }

    /**
     * One manager's position on the request, as tallied by agreeCount and disagreeCount.
     */
    public static class Manager {

        @SerializedName("member_id")
        private int memberId;

        @SerializedName("poolship_id")
        private int poolshipId;

        @SerializedName("role")
        private String role;

        @SerializedName("stance")
        private String stance;

        // A like counts as agreement alongside an explicit "agree" stance.
        @SerializedName("liked")
        private boolean liked;

        @SerializedName("name")
        private String name;

        public int getMemberId() { return memberId; }
        public int getPoolshipId() { return poolshipId; }
        public String getRole() { return role; }
        public String getStance() { return stance; }
        public boolean isLiked() { return liked; }
        public String getName() { return name; }

        /**
         * Example: stance "disagree" with liked true gives isAgreed true and isObjected false, so
         * this manager is counted only by agreeCount.
         */
        public boolean isAgreed() { return STANCE_AGREE.equals(stance) || liked; }

        /**
         * Built on isAgreed, so a manager is never both agreeing and objecting; a null stance with
         * no like is neither.
         */
        public boolean isObjected() { return !isAgreed() && STANCE_DISAGREE.equals(stance); }
    }

    /**
     * One timeline row; its position in getEventsInOrder comes from sortKey.
     */
    public static class Event {

        @SerializedName("id")
        private int id;

        @SerializedName("kind")
        private String kind;

        @SerializedName("actor_poolship_id")
        private Integer actorPoolshipId;

        @SerializedName("actor_is_requester")
        private boolean actorIsRequester;

        @SerializedName("note")
        private String note;

        @SerializedName("mentions")
        private List<Mention> mentions;

        @SerializedName("actor_role")
        private String actorRole;

        @SerializedName("actor_name")
        private String actorName;

        @SerializedName("transfer")
        private JsonElement transfer;

        @SerializedName("created")
        private String created;

        @SerializedName("created_at")
        private String createdAt;

        @SerializedName("loan_id")
        private Integer loanId;

        public int getId() { return id; }
        public String getKind() { return kind; }
        public Integer getActorPoolshipId() { return actorPoolshipId; }
        public boolean isActorRequester() { return actorIsRequester; }
        public String getNote() { return note; }
        public List<Mention> getMentions() { return mentions == null ? new ArrayList<>() : mentions; }
        public String getActorName() { return actorName; }
        public JsonElement getTransfer() { return transfer; }
        public String getCreated() { return created; }
        public String getCreatedAt() { return createdAt; }
        public Integer getLoanId() { return loanId; }

        /** Manager-only events: managers' notes and the agree/object stance rows. */
        public boolean isForManagersOnly() {
            // Any other kind, including null, gives false; each equals is called on the constant,
            // so a null kind does not throw.
            return KIND_MANAGERS_NOTE.equals(kind)
                    || KIND_AGREED.equals(kind)
                    || KIND_OBJECTED.equals(kind);
        }

        /** Sorts by {@code created_at} when present, falling back to {@code created}, then to an empty string. */
        String sortKey() {
            // An empty created_at also falls through to created. Keys compare as plain strings, so
            // the order is chronological only when all timestamps share one zero-padded format; an
            // event with neither value gets "" and sorts first.
            return createdAt != null && !createdAt.isEmpty() ? createdAt : (created != null ? created : "");
        }
    }

    /** One mention inside a note. */
    public static class Mention {

        @SerializedName("poolship_id")
        private int poolshipId;

        @SerializedName("name")
        private String name;

        public int getPoolshipId() { return poolshipId; }

        /**
         * A null name becomes "" so callers can display or concatenate it without a check.
         */
        public String getName() { return name != null ? name : ""; }
    }

    /** A candidate offered when mentioning someone in a note. */
    public static class MentionCandidate {

        @SerializedName("poolship_id")
        private int poolshipId;

        @SerializedName("name")
        private String name;

        @SerializedName("role")
        private String role;

        @SerializedName("is_requester")
        private boolean requester;

        public int getPoolshipId() { return poolshipId; }

        public String getName() { return name != null ? name : ""; }

        public String getRole() { return role; }

        public boolean isRequester() { return requester; }
    }

    /**
     * Counts managers for whom isAgreed holds; with no managers list the loop sees an empty list
     * and returns 0. Example: managers with stances agree, disagree (liked), disagree and null
     * give 2 here and 1 from disagreeCount.
     */
    public int agreeCount() {
        int count = 0;
        for (Manager m : getManagers()) {
            if (m.isAgreed()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts managers for whom isObjected holds, so a manager who liked the request is left out
     * even with a "disagree" stance.
     */
    public int disagreeCount() {
        int count = 0;
        for (Manager m : getManagers()) {
            if (m.isObjected()) {
                count++;
            }
        }
        return count;
    }

    /** The viewer counts as agreeing when their stance is "agree" or they liked the request. */
    public boolean viewerAgreed() {
        // Reads through getViewer and getLikes, so a missing viewer or likes block gives false
        // rather than a NullPointerException.
        return STANCE_AGREE.equals(getViewer().getStance()) || getLikes().isYouLiked();
    }

    /** An agreement always wins over an objection. */
    public boolean viewerObjected() {
        // Example: viewer stance "disagree" with you_liked true makes viewerAgreed true and this
        // false.
        return !viewerAgreed() && STANCE_DISAGREE.equals(getViewer().getStance());
    }

    public boolean isOpen() { return open; }
    public long getAmount() { return amount; }
    public Integer getBankAccountId() { return bankAccountId; }
    public int getNumRepayments() { return numRepayments; }
    /**
     * A JSON string or number comes back as its text, so a priority of 2 reads as "2"; a missing
     * key and JSON null both give null.
     */
    public String getPriority() { return priority == null || priority.isJsonNull() ? null : priority.getAsString(); }
    public String getState() { return state; }
    public String getStateDatetime() { return stateDatetime; }
    /**
     * Never returns null; when the viewer block was missing, each call builds a new blank Viewer.
     */
    public Viewer getViewer() { return viewer == null ? new Viewer() : viewer; }
    public Likes getLikes() { return likes == null ? new Likes() : likes; }
    /**
     * When the field is present the stored list itself is returned, so callers that modify it
     * change this object; when it is absent each call builds a new empty list.
     */
    public List<Manager> getManagers() { return managers == null ? new ArrayList<>() : managers; }
    public List<Event> getEvents() { return events == null ? new ArrayList<>() : events; }

    /** The events sorted by {@link Event#sortKey()}. */
    public List<Event> getEventsInOrder() {
        // Sorts a copy so the stored events list is never reordered; Collections.sort is stable,
        // so events with equal keys keep their JSON order.
        List<Event> ordered = new ArrayList<>(getEvents());
        java.util.Collections.sort(ordered, (a, b) -> a.sortKey().compareTo(b.sortKey()));
        return ordered;
    }

    public List<LoanDemand.ProposedGuarantor> getProposedGuarantors() {
        return proposedGuarantors == null ? new ArrayList<>() : proposedGuarantors;
    }

    public List<MentionCandidate> getMentionCandidates() {
        return mentionCandidates == null ? new ArrayList<>() : mentionCandidates;
    }

    public int getId() { return id; }
    public Integer getMemberId() { return memberId; }
    public String getMemberName() { return memberName; }
    public int getZenmetecId() { return zenmetecId; }
    public String getZenmetecName() { return zenmetecName; }
    public int getPoolshipId() { return poolshipId; }
    public Long getLoanAmount() { return loanAmount; }
    public String getCreated() { return created; }
    public Integer getLoanId() { return loanId; }
    public String getDescription() { return description; }
    public Integer getRegistrarPoolshipId() { return registrarPoolshipId; }
    public String getRegistrarName() { return registrarName; }
    public boolean isRegisteredByManager() { return registeredByManager; }
    public boolean isEndorsementsVisible() { return endorsementsVisible; }
    public JsonElement getLoanTransfer() { return loanTransfer; }

    /**
     * Like summary; count is taken from the JSON as sent and is not derived from the likers list.
     */
    public static class Likes {

        @SerializedName("count")
        private int count;

        @SerializedName("you_liked")
        private boolean youLiked;

        @SerializedName("likers")
        private List<Liker> likers;

        public int getCount() { return count; }
        public boolean isYouLiked() { return youLiked; }
    }

    public static class Liker {

        @SerializedName("member_id")
        private int memberId;

        @SerializedName("poolship_id")
        private int poolshipId;

        @SerializedName("role")
        private String role;

        @SerializedName("name")
        private String name;

        public int getMemberId() { return memberId; }
        public String getRole() { return role; }
        public String getName() { return name; }
        public int getPoolshipId() { return poolshipId; }
    }

    /** A short summary of a request as attached to a loan. */
    public static class OfLoan {

        /**
         * Maps only id, state, created and comments_count, reading the state from the same
         * demand_state key that the full detail uses.
         */
        @SerializedName("id")
        private int id;

        @SerializedName("demand_state")
        private String state;

        @SerializedName("created")
        private String created;

        @SerializedName("comments_count")
        private int commentsCount;

        public int getId() { return id; }
        public String getState() { return state; }
        public String getCreated() { return created; }

        public int getCommentsCount() { return commentsCount; }
    }
}
