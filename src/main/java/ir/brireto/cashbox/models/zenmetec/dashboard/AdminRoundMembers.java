/*
 * Holds one round's member list from JSON, with the round name, the expected amount, and how many
 * of the members have paid. Each Row gives a member's amount, paid amount, due date and paid flag.
 * getResults returns a new empty list when results is absent.
 */
package ir.brireto.cashbox.models.zenmetec.dashboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Per-round member breakdown.
 */
public class AdminRoundMembers implements Serializable {

    /**
     * Values to compare the round field against with equals; the round field itself is read as any
     * string.
     */
    public static final String ROUND_CURRENT = "current";
    public static final String ROUND_PREVIOUS = "previous";
    @SerializedName("round")
    private String round;
    @SerializedName("expected_amount")
    private long expectedAmount;
    @SerializedName("paid_count")
    private int paidCount;
    @SerializedName("members_count")
    private int membersCount;
    @SerializedName("results")
    private List<Row> results;

    public String getRound() { return round; }

    public long getExpectedAmount() { return expectedAmount; }

    public int getPaidCount() { return paidCount; }

    public int getMembersCount() { return membersCount; }

    public List<Row> getResults() { return results != null ? results : new ArrayList<>(); }

    public static class Row implements Serializable {
        @SerializedName("poolship_id")
        private int poolshipId;
        @SerializedName("member_name")
        private String memberName;
        @SerializedName("amount")
        private long amount;
        /**
         * Read as sent and kept apart from amount, so isPaid is not derived from comparing the
         * two.
         */
        @SerializedName("paid_amount")
        private long paidAmount;
        @SerializedName("due_date")
        private String dueDate;
        /**
         * Bound to is_paid, so the getter is named isPaid. A missing key leaves it false.
         */
        @SerializedName("is_paid")
        private boolean paid;
        @SerializedName("phone_number")
        private String phoneNumber;

        public int getPoolshipId() { return poolshipId; }

        public String getMemberName() { return memberName; }

        public long getAmount() { return amount; }

        public long getPaidAmount() { return paidAmount; }

        public String getDueDate() { return dueDate; }

        public boolean isPaid() { return paid; }

        public String getPhoneNumber() { return phoneNumber; }
    }
}
