/*
 * Holds the admin dashboard summary from JSON in five blocks: membership, loans, capacity,
 * collection and financial figures. Each block getter returns a new block with default values when
 * the JSON lacks that block, so callers can chain calls without null checks, though this also
 * hides absence. hasCapacity reads the raw field to tell the two cases apart. payableNow joins two
 * blocks, preferring the capacity payable figure and otherwise adding two financial balances.
 * Amounts are long, counts are int, and missing primitives read as 0.
 */
package ir.brireto.cashbox.models.zenmetec.dashboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdminStats implements Serializable {

    @SerializedName("membership")
    private Membership membership;
    @SerializedName("loans")
    private Loans loans;
    @SerializedName("capacity")
    private Capacity capacity;
    @SerializedName("collection")
    private Collection collection;
    @SerializedName("financial")
    private Financial financial;

    /**
     * The fallback object is new on each call and not kept, so two calls on an absent block return
     * different instances.
     */
    public Membership getMembership() { return membership != null ? membership : new Membership(); }

    public Loans getLoans() { return loans != null ? loans : new Loans(); }

    /**
     * getCapacity never returns null, so use hasCapacity rather than a null check to learn whether
     * capacity was sent.
     */
    public Capacity getCapacity() { return capacity != null ? capacity : new Capacity(); }

    /**
     * A substituted Collection leaves previousRoundPaidRatio null, since a new Collection sets no
     * boxed field.
     */
    public Collection getCollection() { return collection != null ? collection : new Collection(); }

    public Financial getFinancial() { return financial != null ? financial : new Financial(); }

    /**
     * True when the capacity block was present in the response.
     */
    public boolean hasCapacity() { return capacity != null; }

    /**
     * The capacity's payable value when present, else the hamyan balance plus
     * the bank balance.
     */
    public long payableNow() {
        // Reads the raw fields rather than getCapacity, because a substituted empty Capacity would
        // mask absence. A capacity block whose payable is null also falls through to the sum,
        // whereas getPayable would give 0. With payable absent, a hamyan balance of 500 and a bank
        // balance of 200, the result is 700. With payable 300, the result is 300 whatever the
        // balances.
        if (capacity != null && capacity.payable != null) return capacity.payable;
        // getFinancial supplies zeros when financial is absent, so with neither block present the
        // result is 0. The sum is plain long addition.
        return getFinancial().getHamyanBalance() + getFinancial().getBankBalance();
    }

    /**
     * Counts of members and of pending requests, plus the summed amount of pending withdrawal
     * requests.
     */
    public static class Membership implements Serializable {
        @SerializedName("active_members_count")
        private int activeMembersCount;
        @SerializedName("recent_joins_count")
        private int recentJoinsCount;
        @SerializedName("pending_withdrawal_requests_count")
        private int pendingWithdrawalRequestsCount;
        @SerializedName("pending_withdrawal_requests_amount")
        private long pendingWithdrawalRequestsAmount;
        @SerializedName("pending_exit_requests_count")
        private int pendingExitRequestsCount;

        public int getActiveMembersCount() { return activeMembersCount; }

        public int getRecentJoinsCount() { return recentJoinsCount; }

        public int getPendingWithdrawalRequestsCount() { return pendingWithdrawalRequestsCount; }

        public long getPendingWithdrawalRequestsAmount() { return pendingWithdrawalRequestsAmount; }

        public int getPendingExitRequestsCount() { return pendingExitRequestsCount; }
    }

    /**
     * Loan totals and counts as sent; nothing here adds them up or checks them against each other.
     */
    public static class Loans implements Serializable {
        @SerializedName("outstanding_amount")
        private long outstandingAmount;
        @SerializedName("sum_of_next_loan_repayments")
        private long sumOfNextLoanRepayments;
        @SerializedName("active_loans_count")
        private int activeLoansCount;
        @SerializedName("pending_loan_demands_count")
        private int pendingLoanDemandsCount;
        @SerializedName("pending_loan_demands_amount")
        private long pendingLoanDemandsAmount;

        public long getOutstandingAmount() { return outstandingAmount; }

        public long getSumOfNextLoanRepayments() { return sumOfNextLoanRepayments; }

        public int getActiveLoansCount() { return activeLoansCount; }

        public int getPendingLoanDemandsCount() { return pendingLoanDemandsCount; }

        public long getPendingLoanDemandsAmount() { return pendingLoanDemandsAmount; }
    }

    /**
     * Balances as sent. payableNow reads hamyanBalance and bankBalance from here when capacity has
     * no payable value.
     */
    public static class Financial implements Serializable {
        @SerializedName("box_fund")
        private long boxFund;
        @SerializedName("hamyan_balance")
        private long hamyanBalance;
        @SerializedName("bank_balance")
        private long bankBalance;
        @SerializedName("balance")
        private long balance;
        @SerializedName("inprogress_balance")
        private long inprogressBalance;
        @SerializedName("working_capital")
        private long workingCapital;
        @SerializedName("capital")
        private long capital;
        @SerializedName("members_capital")
        private long membersCapital;

        public long getBoxFund() { return boxFund; }

        public long getHamyanBalance() { return hamyanBalance; }

        public long getBankBalance() { return bankBalance; }

        public long getBalance() { return balance; }

        public long getInprogressBalance() { return inprogressBalance; }

        public long getWorkingCapital() { return workingCapital; }

        public long getCapital() { return capital; }

        public long getMembersCapital() { return membersCapital; }
    }

    /**
     * payable is a boxed Long so that a missing value can be told apart from zero; the other
     * fields read 0 when absent.
     */
    public static class Capacity implements Serializable {
        /**
         * May be null; use {@link #getPayable()} instead of reading it directly.
         */
        @SerializedName("payable")
        private Long payable;
        /**
         * Read as sent. None of these fields feed payableNow, which uses only payable from this
         * block.
         */
        @SerializedName("at_hamyan")
        private long atHamyan;
        @SerializedName("with_members")
        private long withMembers;
        @SerializedName("at_manager")
        private long atManager;
        @SerializedName("inprogress")
        private long inprogress;
        @SerializedName("exit_commitment_amount")
        private long exitCommitmentAmount;
        @SerializedName("exit_commitment_members_count")
        private int exitCommitmentMembersCount;

        /** Returns 0 when payable is null. */
        public long getPayable() { return payable != null ? payable : 0L; }

        public long getAtHamyan() { return atHamyan; }

        public long getWithMembers() { return withMembers; }

        public long getAtManager() { return atManager; }

        public long getInprogress() { return inprogress; }

        public long getExitCommitmentAmount() { return exitCommitmentAmount; }

        public int getExitCommitmentMembersCount() { return exitCommitmentMembersCount; }
    }

    /**
     * Current and previous round counts and amounts, plus this month's incoming amounts per group.
     * monthInTotal is a separate field, not a sum computed here.
     */
    public static class Collection implements Serializable {
        @SerializedName("current_round_expected_amount")
        private long currentRoundExpectedAmount;
        @SerializedName("current_round_paid_amount")
        private long currentRoundPaidAmount;
        @SerializedName("current_round_members_count")
        private int currentRoundMembersCount;
        @SerializedName("current_round_paid_count")
        private int currentRoundPaidCount;
        @SerializedName("previous_round_members_count")
        private int previousRoundMembersCount;
        @SerializedName("previous_round_paid_count")
        private int previousRoundPaidCount;
        /* Nullable. */
        @SerializedName("previous_round_paid_ratio")
        private Float previousRoundPaidRatio;
        @SerializedName("month_in_portions")
        private long monthInPortions;
        @SerializedName("month_in_hibah")
        private long monthInHibah;
        @SerializedName("month_in_custom")
        private long monthInCustom;
        @SerializedName("month_in_repayment")
        private long monthInRepayment;
        @SerializedName("month_in_misc")
        private long monthInMisc;
        @SerializedName("month_in_total")
        private long monthInTotal;

        public long getCurrentRoundExpectedAmount() { return currentRoundExpectedAmount; }

        public long getCurrentRoundPaidAmount() { return currentRoundPaidAmount; }

        public int getCurrentRoundMembersCount() { return currentRoundMembersCount; }

        public int getCurrentRoundPaidCount() { return currentRoundPaidCount; }

        public int getPreviousRoundMembersCount() { return previousRoundMembersCount; }

        public int getPreviousRoundPaidCount() { return previousRoundPaidCount; }

        /**
         * Passes null straight through. Assigning the result to a float unboxes it and throws
         * NullPointerException, so test for null first.
         */
        public Float getPreviousRoundPaidRatio() { return previousRoundPaidRatio; }

        public long getMonthInPortions() { return monthInPortions; }

        public long getMonthInHibah() { return monthInHibah; }

        public long getMonthInCustom() { return monthInCustom; }

        public long getMonthInRepayment() { return monthInRepayment; }

        public long getMonthInMisc() { return monthInMisc; }

        public long getMonthInTotal() { return monthInTotal; }
    }
}
