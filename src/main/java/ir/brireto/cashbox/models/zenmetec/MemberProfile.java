/*
 * Gson model of one member's profile: identity fields, money totals, and three nested summaries
 * for portions, loans and repayment history. The section getters substitute a zero-valued instance
 * when the response left that section out. That lets MemberGlance.of read counts and amounts
 * without null checks.
 */
package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

public class MemberProfile {

    public int getPoolshipId() {
        return poolshipId;
    }

    @SerializedName("poolship_id")
    private int poolshipId;
    @SerializedName("member_name")
    private String memberName;

    /**
     * The joined date is kept as the string sent; nothing here parses it.
     */
    @SerializedName("joined_date")
    private String joinedDate;

    /**
     * MemberGlance treats capital of zero or less as having no capital and only forms an amount
     * ratio above that.
     */
    @SerializedName("capital")
    private long capital;
    @SerializedName("withdrawn")
    private long withdrawn;

    @SerializedName("deposited")
    private long deposited;

    @SerializedName("portions")
    private Portions servedPortions;

    @SerializedName("loans")
    private Loans servedLoans;

    @SerializedName("repayment")
    private Repayment servedRepayment;

    public long getCapital() {
        return capital;
    }

    public String getJoinedDate() {
        return joinedDate;
    }
    
    /**
     * A missing section yields a new default instance on each call; it is never stored in the
     * field.
     */
    public Portions getPortions() {
        return servedPortions == null ? new Portions() : servedPortions;
    }

    
    public Loans getLoans() {
        return servedLoans == null ? new Loans() : servedLoans;
    }

    
    public Repayment getRepayment() {
        return servedRepayment == null ? new Repayment() : servedRepayment;
    }

    public String getMemberName() {
        return memberName;
    }

    public static class Portions {

        public long getUnpaidAmount() {
            return unpaidAmount;
        }

        @SerializedName("unpaid_amount")
        private long unpaidAmount;
        @SerializedName("paid_count")
        private int paidCount;
        @SerializedName("due_count")
        private int dueCount;
    }

    /**
     * Primitive fields, so count, outstanding and total_amount each read 0 when their key is
     * absent.
     */
    public static class Loans {
        @SerializedName("count")
        private int count;

        public int getCount() {
            return count;
        }

        public long getOutstanding() {
            return outstanding;
        }

        @SerializedName("outstanding")
        private long outstanding;
        @SerializedName("total_amount")
        private long totalAmount;

        public long getTotalAmount() {
            return totalAmount;
        }
    }

    /**
     * Installment counts and day figures for repayment. Every primitive field reads 0 when its key
     * is absent.
     */
    public static class Repayment {
        /**
         * Boxed so that a missing rate stays null and can be told apart from 0. MemberGlance shows
         * a no-rate text in that case.
         */
        @SerializedName("on_time_rate")
        private Integer onTimeRate;

        public long getOverdueAmount() {
            return overdueAmount;
        }

        @SerializedName("overdue_amount")
        private long overdueAmount;
        @SerializedName("late_installments")
        private int lateInstallments;

        public int getLateInstallments() {
            return lateInstallments;
        }

        public int getMaturedInstallments() {
            return maturedInstallments;
        }

        public int getOverdueCount() {
            return overdueCount;
        }

        public int getMaxDaysOverdue() {
            return maxDaysOverdue;
        }

        public int getMeanDaysLate() {
            return meanDaysLate;
        }

        @SerializedName("paid_installments")
        private int paidInstallments;
        @SerializedName("matured_installments")
        private int maturedInstallments;
        @SerializedName("overdue_count")
        private int overdueCount;
        @SerializedName("max_days_overdue")
        private int maxDaysOverdue;
        @SerializedName("mean_days_late")
        private int meanDaysLate;

        public Integer getOnTimeRate() {
            return onTimeRate;
        }
    }
}
