package ir.brireto.cashbox.models.zenmetec.dashboard;

import Y2.b_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Per-round member breakdown.
 */
public class AdminRoundMembers implements Serializable {

    /**
     * Round values. round is a plain String, so any other value is kept as is.
     */
    public static final String ROUND_CURRENT = "current";
    public static final String ROUND_PREVIOUS = "previous";
    @b_2("round")
    private String round;
    @b_2("expected_amount")
    private long expectedAmount;
    @b_2("paid_count")
    private int paidCount;
    @b_2("members_count")
    private int membersCount;
    @b_2("results")
    private List<Row> results;

    public String getRound() { return round; }

    public long getExpectedAmount() { return expectedAmount; }

    public int getPaidCount() { return paidCount; }

    public int getMembersCount() { return membersCount; }

    /**
     * A null list gives a fresh empty list on each call, so added rows are not kept.
     */
    public List<Row> getResults() { return results != null ? results : new ArrayList<>(); }

    public static class Row implements Serializable {
        @b_2("poolship_id")
        private int poolshipId;
        @b_2("member_name")
        private String memberName;
        @b_2("amount")
        private long amount;
        @b_2("paid_amount")
        private long paidAmount;
        @b_2("due_date")
        private String dueDate;
        /**
         * Read through isPaid. Nothing here ties paid to paidAmount or amount.
         */
        @b_2("is_paid")
        private boolean paid;
        @b_2("phone_number")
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
