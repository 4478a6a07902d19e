package ir.brireto.cashbox.models.zenmetec;

import res.StringIds;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import ir.brireto.cashbox.models.Message;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A member's own loan request: the receiver, a loan amount, the repayment count, a priority, a
 * note, a card and up to two guarantors, filed for the pool's manager to grant (LoanGrant).
 * <p/>
 * Like LoanGrant, one in-memory draft per pool survives screen visits.
 */
public final class LoanRequest {

    /** Smallest amount. */
    public static final long MIN_AMOUNT = 5000;

    /** Largest amount: the int range. */
    public static final long MAX_AMOUNT = Integer.MAX_VALUE;

    /** Smallest single instalment. */
    public static final long MIN_INSTALMENT = 5000;

    /** Most repayments. */
    public static final int MAX_REPAYMENTS = 60;

    /**
     * How close, in seconds, an existing request's creation time must be to now for it to count
     * as this draft already filed.
     */
    private static final long FILED_WITHIN_SECONDS = 600;

    /**
     * Reached only through the synchronized static methods. That lock covers this map, not a
     * draft's own fields.
     */
    private final static Map<Integer, LoanRequest> DRAFTS = new HashMap<>();

    private Long amount;
    private Long repayments;
    private LoanDemand.Priority priority = LoanDemand.Priority.LOW;
    private String note = "";
    /** The selected card's id. */
    private Integer accountId;
    private Receiver receiver;
    /** Membership id to display name. */
    private final LinkedHashMap<Integer, String> guarantors = new LinkedHashMap<>();
    /** Per-draft filing state. */
    private Filing filing = Filing.NOT_YET;

    /**
     * Drops the draft of one pool.
     */
    public static synchronized void clear(int poolId) {
        DRAFTS.remove(poolId);
    }

    /**
     * Drops every per-pool draft at once.
     */
    public static synchronized void clearAll() {
        DRAFTS.clear();
    }

    /**
     * Existing draft for that pool, or an empty one.
     */
    public static synchronized LoanRequest of(int poolId) {
        return DRAFTS.computeIfAbsent(poolId, ignored -> new LoanRequest());
    }

    /**
     * 0 means no error. An empty amount reports none here, and amountOk rejects it separately.
     */
    public int amountError() {
        if (amount == null) {
            return 0;
        }
        if (amount < MIN_AMOUNT) {
            return StringIds.amountTooSmall;
        }
        if (amount > MAX_AMOUNT) {
            return StringIds.amountTooLarge;
        }
        return 0;
    }

    public boolean amountOk() {
        return amount != null && amountError() == 0;
    }

    /**
     * The request's POST body.
     */
    public JsonObject body() {
        var object = new JsonObject();
        // Unset numeric fields, and a missing receiver, go out as JSON null through Gson's
        // addProperty.
        object.addProperty("amount", amount);
        object.addProperty("num_repayments", repayments);
        object.addProperty("demand_priority", priority.getValue());
        object.addProperty("user_description", note.trim());
        object.addProperty("selected_card_number", accountId);
        object.addProperty("poolship_id",
                receiver == null ? null : receiver.poolshipId);
        var guaranteed = new JsonArray();
        // Insertion order of the linked map sets the order of the ids.
        for (var id : guarantors.keySet()) {
            guaranteed.add(id);
        }
        object.add("proposed_guarantors", guaranteed);
        return object;
    }

    /**
     * Picks the receiver; switching it drops the chosen account.
     */
    public void choose(Receiver own) {
        // Picking the same membership again keeps the chosen account.
        if (receiver == null || receiver.poolshipId != own.poolshipId) {
            accountId = null;
        }
        receiver = own;
        guarantors.remove(own.poolshipId); // a receiver never guarantees their own request
    }

    /**
     * Amount divided by repayments, rounded; 0 when either is missing or the count is not
     * positive.
     */
    public long eachInstalment() {
        if (amount == null || repayments == null || repayments <= 0) {
            return 0;
        }
        // Double division then rounding: 100000 over 12 gives 8333.33, which becomes 8333.
        return Math.round((double) amount / repayments);
    }

    public Integer getAccountId() {
        return accountId;
    }

    public Long getAmount() {
        return amount;
    }

    public Filing getFiling() {
        return filing;
    }

    public LinkedHashMap<Integer, String> getGuarantors() {
        // A copy, so changes go through setGuarantors and its receiver check.
        return new LinkedHashMap<>(guarantors);
    }

    public String getNote() {
        return note;
    }

    public LoanDemand.Priority getPriority() {
        return priority;
    }

    public Receiver getReceiver() {
        return receiver;
    }

    public Long getRepayments() {
        return repayments;
    }

    /** Whether the list holds a request by the receiver with the same amount and repayment count,
     * created within {@link #FILED_WITHIN_SECONDS} of the given time. */
    public boolean isAmong(List<LoanDemand> loans, long nowEpochSeconds) {
        if (receiver == null || amount == null || repayments == null) {
            return false;
        }
        for (var loan : loans) {
            var membership = loan.getPoolship();
            // A missing creation time becomes 0, which the createdServer > 0 test below rejects.
            var createdServer = loan.getCreated() == null
                    ? 0L : Message.epochSeconds(new JsonPrimitive(loan.getCreated()));
            if (membership != null && membership.getId() == receiver.poolshipId
                    && loan.getAmount() == amount
                    && loan.getNumberOfRepayments() == repayments
                    && createdServer > 0
                    && Math.abs(createdServer - nowEpochSeconds) <= FILED_WITHIN_SECONDS) {
                return true;
            }
        }
        return false;
    }

    public boolean onBehalf() {
        return receiver != null && !receiver.self;
    }

    public int repaymentsError() {
        if (repayments == null) {
            return 0;
        }
        // Checked in order, so the instalment size is tested only for a count of 1 to 60. Example:
        // 50000 over 12 gives 4167, below the 5000 minimum.
        if (repayments <= 0) {
            return StringIds.repaymentsNotPositive;
        }
        if (repayments > MAX_REPAYMENTS) {
            return StringIds.tooManyRepayments;
        }
        if (eachInstalment() < MIN_INSTALMENT) {
            return StringIds.instalmentTooSmall;
        }
        return 0;
    }

    public void setAccountId(Integer id) {
        accountId = id;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setFiling(Filing filing) {
        this.filing = filing;
    }

    /** Replaces the guarantors; the receiver is never kept as its own guarantor. */
    public void setGuarantors(Map<Integer, String> picked) {
        // picked must not be null; putAll throws NullPointerException on it.
        guarantors.clear();
        guarantors.putAll(picked);
        if (receiver != null) {
            guarantors.remove(receiver.poolshipId);
        }
    }

    public void setNote(String note) {
        this.note = note == null ? "" : note;
    }

    public void setPriority(LoanDemand.Priority priority) {
        this.priority = priority;
    }

    public void setRepayments(Long repayments) {
        this.repayments = repayments;
    }

    /**
     * A positive repayment count with no repayment error.
     */
    public boolean termsOk() {
        // repaymentsError returns 0 for a null count, so presence is checked here.
        return repayments != null && repayments > 0 && repaymentsError() == 0;
    }

    /**
     * The filing state: idle, in flight, filed.
     */
    public enum Filing {
        NOT_YET,
        SENDING,
        FILED
    }

    /**
     * The chosen receiver: its membership, member and whether it is the user.
     */
    public static final class Receiver {

        public final int poolshipId;
        public final int memberId;
        public final boolean self;
        public final String name;
        public final String phone;

        public Receiver(int poolshipId, int memberId, String name, boolean self) {
            // The phone defaults to empty.
            this(poolshipId, memberId, name, "", self);
        }

        public Receiver(int poolshipId, int memberId, String name, String phone, boolean self) {
            this.poolshipId = poolshipId;
            this.memberId = memberId;
            this.name = name == null ? "" : name.trim();
            this.phone = phone == null ? "" : phone.trim();
            this.self = self;
        }
    }
}
