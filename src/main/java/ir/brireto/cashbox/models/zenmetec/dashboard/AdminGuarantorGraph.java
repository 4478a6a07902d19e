/*
 * Models a pool's loan-guarantee graph as Gson reads it from JSON: guarantor nodes, borrower
 * nodes, edges that link them per loan, and graph-wide totals. An Edge refers to its two ends only
 * by poolship id, so drawing the graph means matching each edge's guarantor and borrower ids
 * against the poolshipId of entries in the two node lists. Every figure and flag, including risk
 * concentration and the on-time rate, is taken as the server computed it; nothing here derives one
 * value from another. The top-level getters replace a null list or totals with a new empty one, so
 * callers can iterate without null checks.
 */
package ir.brireto.cashbox.models.zenmetec.dashboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// Loan-guarantee graph of a pool: guarantors, borrowers, the edges between them and overall totals.
public class AdminGuarantorGraph implements Serializable {
    @SerializedName("guarantors")
    private List<Guarantor> guarantors;
    @SerializedName("borrowers")
    private List<Borrower> borrowers;
    @SerializedName("edges")
    private List<Edge> edges;
    @SerializedName("totals")
    private Totals totals;

    /**
     * Each null-guarded getter builds a new object on every call, so anything added to the
     * returned list has no lasting effect.
     */
    public List<Guarantor> getGuarantors() {
        return guarantors != null ? guarantors : new ArrayList<>();
    }

    public List<Borrower> getBorrowers() {
        return borrowers != null ? borrowers : new ArrayList<>();
    }

    public List<Edge> getEdges() {
        return edges != null ? edges : new ArrayList<>();
    }

    public Totals getTotals() {
        return totals != null ? totals : new Totals();
    }

    // One link between a guarantor and a borrower for a single loan.
    public static class Edge implements Serializable {
        /**
         * Plain int ids, so an edge whose JSON lacks an end gets 0 and matches no node unless a
         * node also has poolship id 0.
         */
        @SerializedName("guarantor_poolship_id")
        private int guarantorPoolshipId;
        @SerializedName("borrower_poolship_id")
        private int borrowerPoolshipId;
        @SerializedName("loan_id")
        private int loanId;
        @SerializedName("total_amount")
        private long totalAmount;
        @SerializedName("outstanding_amount")
        private long outstandingAmount;
        @SerializedName("installments_total")
        private int installmentsTotal;
        @SerializedName("overdue_installments")
        private int overdueInstallments;
        @SerializedName("overdue_amount")
        private long overdueAmount;
        /**
         * overdueWeight is kept apart from overdueAmount and overdueInstallments; this class does
         * not compute it from them.
         */
        @SerializedName("overdue_weight")
        private long overdueWeight;
        /**
         * The four flags are read independently from their own keys, and the class does not stop
         * any combination of them, such as settled and overdue both being true.
         */
        @SerializedName("is_settled")
        private boolean settled;
        @SerializedName("is_overdue")
        private boolean overdue;
        @SerializedName("is_inferred")
        private boolean inferred;
        @SerializedName("is_unguaranteed")
        private boolean unguaranteed;

        public int getGuarantorPoolshipId() {
            return guarantorPoolshipId;
        }

        public int getBorrowerPoolshipId() {
            return borrowerPoolshipId;
        }

        public long getTotalAmount() {
            return totalAmount;
        }

        public long getOutstandingAmount() {
            return outstandingAmount;
        }

        public int getInstallmentsTotal() {
            return installmentsTotal;
        }

        public int getOverdueInstallments() {
            return overdueInstallments;
        }

        public long getOverdueAmount() {
            return overdueAmount;
        }

        public long getOverdueWeight() {
            return overdueWeight;
        }

        public boolean isSettled() {
            return settled;
        }

        public boolean isOverdue() {
            return overdue;
        }

        public boolean isInferred() {
            return inferred;
        }

        public boolean isUnguaranteed() {
            return unguaranteed;
        }

        public int getLoanId() {
            return loanId;
        }
    }

    // Totals of one guarantor over the loans they guarantee.
    public static class Guarantor implements Serializable {
        @SerializedName("poolship_id")
        private int poolshipId;
        @SerializedName("name")
        private String name;
        @SerializedName("loans_count")
        private int loansCount;
        @SerializedName("inferred_count")
        private int inferredCount;
        @SerializedName("active_count")
        private int activeCount;
        @SerializedName("settled_count")
        private int settledCount;
        @SerializedName("recorded_count")
        private int recordedCount;
        /**
         * Float rates and delays default to 0.0 when their keys are absent, which cannot be told
         * apart from a real zero.
         */
        @SerializedName("on_time_rate")
        private float onTimeRate;
        @SerializedName("mean_delay_days")
        private float meanDelayDays;
        @SerializedName("worst_delay_days")
        private int worstDelayDays;
        @SerializedName("total_amount")
        private long totalAmount;
        @SerializedName("outstanding_amount")
        private long outstandingAmount;
        @SerializedName("overdue_amount")
        private long overdueAmount;
        @SerializedName("overdue_installments")
        private int overdueInstallments;
        @SerializedName("overdue_weight")
        private long overdueWeight;
        /**
         * isRiskConcentration is read from the server, not worked out here by comparing this share
         * with riskConcentrationThreshold in Totals, so a threshold change on the client leaves
         * the flag untouched.
         */
        @SerializedName("share_of_box_outstanding")
        private float shareOfBoxOutstanding;
        @SerializedName("is_risk_concentration")
        private boolean riskConcentration;
        /**
         * Guarantor and Edge each carry their own is_unguaranteed flag, read from their own JSON
         * objects.
         */
        @SerializedName("is_unguaranteed")
        private boolean unguaranteed;

        public int getPoolshipId() {
            return poolshipId;
        }

        public String getName() {
            return name;
        }

        public int getLoansCount() {
            return loansCount;
        }

        public int getInferredCount() {
            return inferredCount;
        }

        public int getActiveCount() {
            return activeCount;
        }

        public int getSettledCount() {
            return settledCount;
        }

        public int getRecordedCount() {
            return recordedCount;
        }

        public float getOnTimeRate() {
            return onTimeRate;
        }

        public float getMeanDelayDays() {
            return meanDelayDays;
        }

        public int getWorstDelayDays() {
            return worstDelayDays;
        }

        public long getTotalAmount() {
            return totalAmount;
        }

        public long getOutstandingAmount() {
            return outstandingAmount;
        }

        public long getOverdueAmount() {
            return overdueAmount;
        }

        public int getOverdueInstallments() {
            return overdueInstallments;
        }

        public long getOverdueWeight() {
            return overdueWeight;
        }

        public float getShareOfBoxOutstanding() {
            return shareOfBoxOutstanding;
        }

        public boolean isRiskConcentration() {
            return riskConcentration;
        }

        public boolean isUnguaranteed() {
            return unguaranteed;
        }
    }

    // Totals of one borrower over the loans they have taken.
    public static class Borrower implements Serializable {
        /**
         * Holds only identity, a loan count and three amounts; per-loan detail sits on the edges
         * whose borrowerPoolshipId equals this poolshipId.
         */
        @SerializedName("poolship_id")
        private int poolshipId;
        @SerializedName("name")
        private String name;
        @SerializedName("loans_count")
        private int loansCount;
        @SerializedName("total_amount")
        private long totalAmount;
        @SerializedName("outstanding_amount")
        private long outstandingAmount;
        @SerializedName("overdue_amount")
        private long overdueAmount;

        public int getPoolshipId() {
            return poolshipId;
        }

        public String getName() {
            return name;
        }

        public int getLoansCount() {
            return loansCount;
        }

        public long getTotalAmount() {
            return totalAmount;
        }

        public long getOutstandingAmount() {
            return outstandingAmount;
        }

        public long getOverdueAmount() {
            return overdueAmount;
        }
    }

    // Totals over the whole graph.
    public static class Totals implements Serializable {
        /**
         * Separate from AdminFollowups.Totals in the same package, so code that uses both must
         * qualify the name.
         */
        @SerializedName("unguaranteed_loans_count")
        private int unguaranteedLoansCount;
        @SerializedName("unguaranteed_outstanding_amount")
        private long unguaranteedOutstandingAmount;
        @SerializedName("guarantors_count")
        private int guarantorsCount;
        @SerializedName("inferred_loans_count")
        private int inferredLoansCount;
        @SerializedName("recorded_loans_count")
        private int recordedLoansCount;
        @SerializedName("guaranteed_loans_count")
        private int guaranteedLoansCount;
        /**
         * boxOutstandingAmount and guaranteedOutstandingAmount are independent fields, and
         * unguaranteedOutstandingAmount comes from its own key rather than from their difference.
         */
        @SerializedName("box_outstanding_amount")
        private long boxOutstandingAmount;
        @SerializedName("guaranteed_outstanding_amount")
        private long guaranteedOutstandingAmount;
        @SerializedName("borrowers_count")
        private int borrowersCount;
        /**
         * Carried as a float from the server for display; Guarantor.isRiskConcentration is not
         * recomputed against it.
         */
        @SerializedName("risk_concentration_threshold")
        private float riskConcentrationThreshold;

        public int getUnguaranteedLoansCount() {
            return unguaranteedLoansCount;
        }

        public long getUnguaranteedOutstandingAmount() {
            return unguaranteedOutstandingAmount;
        }

        public int getGuarantorsCount() {
            return guarantorsCount;
        }

        public int getInferredLoansCount() {
            return inferredLoansCount;
        }

        public int getRecordedLoansCount() {
            return recordedLoansCount;
        }

        public int getGuaranteedLoansCount() {
            return guaranteedLoansCount;
        }

        public long getBoxOutstandingAmount() {
            return boxOutstandingAmount;
        }

        public long getGuaranteedOutstandingAmount() {
            return guaranteedOutstandingAmount;
        }

        public int getBorrowersCount() {
            return borrowersCount;
        }

        public float getRiskConcentrationThreshold() {
            return riskConcentrationThreshold;
        }
    }
}
