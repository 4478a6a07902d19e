/*
 * Data model for the user's guaranteed loans: a list of Guarantee rows plus a Summary of totals,
 * with fields filled from the JSON keys named in the @SerializedName annotations. Each Guarantee
 * keeps its status as a raw string, and its predicates test that string against the STATUS_*
 * constants. opens() combines the canOpenLoan default with checks that the three ids are positive.
 * getGuarantees() returns an empty list when the list is absent, but getSummary() has no such
 * fallback.
 */
package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The loans the user guarantees, plus a summary.
 */
public class MyGuarantees implements Serializable {

    /**
     * Possible values of Guarantee.status. The predicates call constant.equals(status), so a null
     * or unlisted status makes isDueSoon, isOverdue and isSettled all false instead of throwing.
     */
    public static final String STATUS_ON_TRACK = "on_track";
    public static final String STATUS_DUE_SOON = "due_soon";
    public static final String STATUS_OVERDUE = "overdue";
    public static final String STATUS_SETTLED = "settled";

    /**
     * One guaranteed loan.
     */
    public static class Guarantee implements Serializable {
        @SerializedName("loan_id")
        private int loanId;
        @SerializedName("borrower_poolship_id")
        private int borrowerPoolshipId;
        @SerializedName("zenmetec_id")
        private int zenmetecId;
        @SerializedName("zenmetec_name")
        private String zenmetecName;
        @SerializedName("borrower_name")
        private String borrowerName;
        /**
         * Dates are kept as the strings received and are not parsed or checked here.
         */
        @SerializedName("pay_date")
        private String payDate;
        /**
         * Money amounts are long and counts are int, the same split used in Summary.
         */
        @SerializedName("total_amount")
        private long totalAmount;
        @SerializedName("paid_amount")
        private long paidAmount;
        @SerializedName("remaining_amount")
        private long remainingAmount;
        @SerializedName("overdue_amount")
        private long overdueAmount;
        @SerializedName("overdue_days")
        private int overdueDays;
        @SerializedName("guarantee_id")
        private int guaranteeId;
        @SerializedName("installments_total")
        private int installmentsTotal;
        @SerializedName("installments_paid")
        private int installmentsPaid;
        @SerializedName("overdue_installments")
        private int overdueInstallments;
        /**
         * Raw status string, read only through the STATUS_* comparisons below.
         */
        @SerializedName("status")
        private String status;
        /** Absent or null reads as allowed. */
        @SerializedName("can_open_loan")
        private Boolean canOpenLoan;
        @SerializedName("next_due_date")
        private String nextDueDate;

        /** False only when the payload explicitly forbids opening the loan. */
        public boolean canOpenLoan() {
            // The null test runs first, so a missing flag short-circuits before the Boolean is
            // unboxed and cannot throw; null gives true, TRUE gives true, FALSE gives false.
            return canOpenLoan == null || canOpenLoan;
        }

        public String getBorrowerName() { return borrowerName; }

        public int getBorrowerPoolshipId() { return borrowerPoolshipId; }

        public int getGuaranteeId() { return guaranteeId; }

        public int getInstallmentsPaid() { return installmentsPaid; }

        public int getInstallmentsTotal() { return installmentsTotal; }

        public int getLoanId() { return loanId; }

        public int getZenmetecId() { return zenmetecId; }

        public String getZenmetecName() { return zenmetecName; }

        public String getNextDueDate() { return nextDueDate; }

        public int getOverdueInstallments() { return overdueInstallments; }

        public long getOverdueAmount() { return overdueAmount; }

        public int getOverdueDays() { return overdueDays; }

        public long getPaidAmount() { return paidAmount; }

        public String getPayDate() { return payDate; }

        public long getRemainingAmount() { return remainingAmount; }

        public String getStatus() { return status; }

        public long getTotalAmount() { return totalAmount; }

        public boolean isDueSoon() {
            return STATUS_DUE_SOON.equals(status);
        }

        public boolean isOverdue() {
            return STATUS_OVERDUE.equals(status);
        }

        public boolean isSettled() {
            return STATUS_SETTLED.equals(status);
        }

        /**
         * Whether the row can open its loan: opening is allowed and the
         * zenmetec, borrower poolship and loan ids are all present.
         */
        public boolean opens() {
            // An id missing from the payload stays at Java's default 0 and fails its > 0 test. For
            // example, canOpenLoan null, zenmetecId 4, borrowerPoolshipId 0 and loanId 9 give
            // false because of the borrower id.
            return canOpenLoan() && zenmetecId > 0
                    && borrowerPoolshipId > 0 && loanId > 0;
        }
    }

    /**
     * Totals over all guaranteed loans.
     */
    public static class Summary implements Serializable {
        @SerializedName("active_count")
        private int activeCount;
        @SerializedName("overdue_count")
        private int overdueCount;
        @SerializedName("settled_count")
        private int settledCount;
        @SerializedName("outstanding_amount")
        private long outstandingAmount;
        @SerializedName("overdue_amount")
        private long overdueAmount;
        @SerializedName("lifetime_amount")
        private long lifetimeAmount;
        @SerializedName("overdue_installments")
        private int overdueInstallments;
        /**
         * A boxed Float, so a missing rate stays null and can be told apart from a real 0. The
         * primitive meanDelayDays below reads 0 when absent.
         */
        @SerializedName("on_time_rate")
        private Float onTimeRate;
        @SerializedName("mean_delay_days")
        private float meanDelayDays;
        @SerializedName("repayments_count")
        private int repaymentsCount;
        @SerializedName("worst_overdue_days")
        private int worstOverdueDays;

        public int getActiveCount() { return activeCount; }

        public int getOverdueCount() { return overdueCount; }

        public int getSettledCount() { return settledCount; }

        public long getOutstandingAmount() { return outstandingAmount; }

        public long getOverdueAmount() { return overdueAmount; }

        public long getLifetimeAmount() { return lifetimeAmount; }

        public int getOverdueInstallments() { return overdueInstallments; }

        /** May be null. */
        public Float getOnTimeRate() { return onTimeRate; }

        public float getMeanDelayDays() { return meanDelayDays; }

        public int getRepaymentsCount() { return repaymentsCount; }

        public int getWorstOverdueDays() { return worstOverdueDays; }
    }

    @SerializedName("summary")
    private Summary summary;
    @SerializedName("guarantees")
    private List<Guarantee> guarantees;

    public List<Guarantee> getGuarantees() {
        // When the list is absent, each call builds a new empty list, so anything added to it is
        // lost. Otherwise the stored list itself is returned, and changes made by callers show up
        // in this object.
        return guarantees != null ? guarantees : new ArrayList<>();
    }

    /**
     * Unlike getGuarantees, this has no fallback and returns null when the payload has no summary
     * block.
     */
    public Summary getSummary() { return summary; }
}
