/*
 * Holds one member's dashboard record as Gson maps it from JSON through the @SerializedName keys,
 * with nested static classes for portions, loans, repayment, the per-year portion grid, the
 * capital series, guarantees, transactions and individual loans. Nothing in these classes sets a
 * field after deserialization; they are only read through getters. Several getters replace an
 * absent object or list with a freshly built empty one so callers can chain calls there.
 * getPortionGrid, getCapitalSeries, getGuarantor, getRecommender and PortionGrid.getHiddenHistory
 * instead return null when their key is missing.
 */
package ir.brireto.cashbox.models.zenmetec.dashboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Member record: a member's portions, loans, repayment, capital, guarantees and transactions.
 */
public class MemberRecord implements Serializable {
    // Portion-grid cell codes.
    public static final String CELL_FUTURE = "future";
    /**
     * These codes are plain strings matched against the entries of Year.cells; no code here checks
     * cells against them, so a value not listed here is kept exactly as sent.
     */
    public static final String CELL_LATE = "late";
    public static final String CELL_NONE = "none";
    public static final String CELL_ONTIME = "ontime";
    public static final String CELL_PARTIAL = "partial";
    public static final String CELL_UNPAID = "unpaid";
    /**
     * Transaction.isIncoming compares against DIRECTION_IN with a case-sensitive equals, so "IN",
     * any other value, or a null direction all count as not incoming.
     */
    public static final String DIRECTION_IN = "in";     // transaction direction: incoming (to pool)
    public static final String DIRECTION_OUT = "out";    // transaction direction: outgoing (from pool)
    /**
     * Dates in this record are kept as the raw strings from the JSON; nothing here parses or
     * validates them.
     */
    @SerializedName("joined_date")
    private String joinedDate;
    @SerializedName("member_name")
    private String memberName;
    @SerializedName("phone_number")
    private String phoneNumber;

    /**
     * Member's membership (poolship) id.
     */
    @SerializedName("poolship_id")
    private int poolshipId;
    @SerializedName("portions")
    private Portions portions;
    @SerializedName("loans")
    private LoansSummary loans;
    @SerializedName("repayment")
    private Repayment repayment;
    @SerializedName("portion_grid")
    private PortionGrid portionGrid;
    /**
     * capital, deposited and withdrawn are primitive longs, so a missing key leaves 0, which
     * cannot be told apart from a real zero.
     */
    @SerializedName("capital")
    private long capital;
    @SerializedName("deposited")
    private long deposited;
    @SerializedName("withdrawn")
    private long withdrawn;
    @SerializedName("capital_series")
    private CapitalSeries capitalSeries;
    @SerializedName("guarantor")
    private Person guarantor;
    @SerializedName("recommender")
    private Person recommender;
    @SerializedName("guarantees")
    private Guarantees guarantees;
    /**
     * Kept in the order the JSON lists them; nothing here sorts or filters them, including
     * cancelled entries.
     */
    @SerializedName("transactions")
    private List<Transaction> transactions;
    @SerializedName("loan_list")
    private List<Loan> loanList;

    /**
     * Read as sent; it is not computed from deposited minus withdrawn, and nothing checks that the
     * three agree.
     */
    public long getCapital() {
        return capital;
    }

    public CapitalSeries getCapitalSeries() {
        return capitalSeries;
    }

    public long getDeposited() {
        return deposited;
    }

    /**
     * When the key is absent a new empty Guarantees is built on every call and not stored, so its
     * lists come back empty and its amounts 0, and anything added to that default is lost on the
     * next call.
     */
    public Guarantees getGuarantees() {
        return guarantees != null ? guarantees : new Guarantees();
    }

    public Person getGuarantor() {
        return guarantor;
    }

    public String getJoinedDate() {
        return joinedDate;
    }

    /**
     * When the key was present the field's own list is returned, so changes made by a caller alter
     * this record; when absent each call gets a separate new empty list.
     */
    public List<Loan> getLoanList() {
        return loanList != null ? loanList : new ArrayList<>();
    }

    public LoansSummary getLoans() {
        return loans != null ? loans : new LoansSummary();
    }

    public String getMemberName() {
        return memberName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getPoolshipId() {
        return poolshipId;
    }

    /**
     * Unlike getPortions this returns null when portion_grid is missing, so callers must check
     * before calling getYears or getSummary.
     */
    public PortionGrid getPortionGrid() {
        return portionGrid;
    }

    public Portions getPortions() {
        return portions != null ? portions : new Portions();
    }

    public Person getRecommender() {
        return recommender;
    }

    /**
     * The fallback Repayment has every count, amount and day value at 0 and onTimeRate at 0f.
     */
    public Repayment getRepayment() {
        return repayment != null ? repayment : new Repayment();
    }

    public List<Transaction> getTransactions() {
        return transactions != null ? transactions : new ArrayList<>();
    }

    public long getWithdrawn() {
        return withdrawn;
    }

    /**
     * Portions row.
     */
    public static class Portions implements Serializable {
        @SerializedName("due_count")
        private int dueCount;
        @SerializedName("paid_count")
        private int paidCount;
        /**
         * Boxed Long so that a missing total_unpaid stays null and can be detected, which the two
         * getters below depend on; unpaidAmount is primitive and just defaults to 0.
         */
        @SerializedName("total_unpaid")
        private Long totalUnpaid;
        @SerializedName("unpaid_amount")
        private long unpaidAmount;
        @SerializedName("upcoming_amount")
        private long upcomingAmount;
        @SerializedName("upcoming_due_date")
        private String upcomingDueDate;

        public int getDueCount() {
            return dueCount;
        }

        public int getPaidCount() {
            return paidCount;
        }

        /**
         * Total unpaid amount; falls back to {@code unpaid_amount} when {@code total_unpaid} is absent.
         */
        public long getTotalUnpaid() {
            // Example: JSON with only unpaid_amount 500 gives 500; adding total_unpaid 800 gives
            // 800 whatever unpaid_amount says.
            return totalUnpaid != null ? totalUnpaid : unpaidAmount;
        }

        public long getUnpaidAmount() {
            return unpaidAmount;
        }

        /**
         * Upcoming amount; 0 when {@code total_unpaid} is absent.
         */
        public long getUpcomingAmount() {
            // The upcoming amount is reported only alongside total_unpaid: with upcoming_amount
            // 300 but no total_unpaid this returns 0.
            return totalUnpaid != null ? upcomingAmount : 0L;
        }

        public String getUpcomingDueDate() {
            return upcomingDueDate;
        }
    }

    /**
     * Loans summary.
     */
    public static class LoansSummary implements Serializable {
        @SerializedName("count")
        private int count;
        @SerializedName("total_amount")
        private long totalAmount;
        @SerializedName("outstanding")
        private long outstanding;
        @SerializedName("last_pay_date")
        private String lastPayDate;

        public int getCount() {
            return count;
        }

        public long getTotalAmount() {
            return totalAmount;
        }

        public long getOutstanding() {
            return outstanding;
        }

        /**
         * Null when last_pay_date is absent, including on the empty summary returned by getLoans.
         */
        public String getLastPayDate() {
            return lastPayDate;
        }
    }

    /**
     * Repayment and timeliness.
     */
    public static class Repayment implements Serializable {
        @SerializedName("overdue_count")
        private int overdueCount;
        @SerializedName("overdue_amount")
        private long overdueAmount;
        @SerializedName("on_time_rate")
        private float onTimeRate;
        @SerializedName("late_installments")
        private int lateInstallments;
        @SerializedName("matured_installments")
        private int maturedInstallments;
        @SerializedName("paid_installments")
        private int paidInstallments;
        @SerializedName("mean_days_late")
        private int meanDaysLate;
        @SerializedName("max_days_overdue")
        private int maxDaysOverdue;

        public int getLateInstallments() {
            return lateInstallments;
        }

        public int getMaturedInstallments() {
            return maturedInstallments;
        }

        public int getMaxDaysOverdue() {
            return maxDaysOverdue;
        }

        public int getMeanDaysLate() {
            return meanDaysLate;
        }

        public float getOnTimeRate() {
            return onTimeRate;
        }

        public long getOverdueAmount() {
            return overdueAmount;
        }

        public int getOverdueCount() {
            return overdueCount;
        }

        public int getPaidInstallments() {
            return paidInstallments;
        }
    }

    /**
     * Portion grid — installment record per year.
     */
    public static class PortionGrid implements Serializable {
        @SerializedName("monthly_amount")
        private long monthlyAmount;
        /**
         * Returned without a fallback, so getHiddenHistory is null when hidden_history is missing.
         */
        @SerializedName("hidden_history")
        private HiddenHistory hiddenHistory;
        @SerializedName("summary")
        private GridSummary summary;
        /**
         * Each Year pairs a year number with its list of cell codes; order follows the JSON.
         */
        @SerializedName("years")
        private List<Year> years;

        public HiddenHistory getHiddenHistory() {
            return hiddenHistory;
        }

        public long getMonthlyAmount() {
            return monthlyAmount;
        }

        /**
         * The fallback GridSummary has every total and meanDaysLate at 0.
         */
        public GridSummary getSummary() {
            return summary != null ? summary : new GridSummary();
        }

        public List<Year> getYears() {
            return years != null ? years : new ArrayList<>();
        }
    }

    /**
     * Capital history series.
     */
    public static class CapitalSeries implements Serializable {
        @SerializedName("today")
        private String today;
        @SerializedName("current")
        private long current;
        @SerializedName("points")
        private List<Point> points;
        /**
         * Loan marks reuse Point, so the amount/value fallback in Point.getAmount applies to them
         * as well.
         */
        @SerializedName("loan_marks")
        private List<Point> loanMarks;

        /**
         * Taken from the series JSON and independent of MemberRecord.capital; no code links or
         * compares the two.
         */
        public long getCurrent() {
            return current;
        }

        public List<Point> getLoanMarks() {
            return loanMarks != null ? loanMarks : new ArrayList<>();
        }

        public List<Point> getPoints() {
            return points != null ? points : new ArrayList<>();
        }

        public String getToday() {
            return today;
        }
    }

    /**
     * Guarantees and exposure.
     */
    public static class Guarantees implements Serializable {
        @SerializedName("membership_guarantees")
        private List<MembershipGuarantee> membershipGuarantees;
        @SerializedName("loan_guarantees")
        private List<LoanGuarantee> loanGuarantees;
        /**
         * Primitive, so the empty Guarantees from MemberRecord.getGuarantees reports exposure and
         * overdueAmount as 0.
         */
        @SerializedName("exposure")
        private long exposure;
        @SerializedName("overdue_amount")
        private long overdueAmount;

        public long getExposure() {
            return exposure;
        }

        public List<LoanGuarantee> getLoanGuarantees() {
            return loanGuarantees != null ? loanGuarantees : new ArrayList<>();
        }

        public List<MembershipGuarantee> getMembershipGuarantees() {
            return membershipGuarantees != null ? membershipGuarantees : new ArrayList<>();
        }

        public long getOverdueAmount() {
            return overdueAmount;
        }
    }

    /**
     * Guarantor / recommender.
     */
    public static class Person implements Serializable {
        /**
         * Null when member_name is absent, and poolshipId below is then 0.
         */
        @SerializedName("member_name")
        private String memberName;

        @SerializedName("poolship_id")
        private int poolshipId;

        public String getMemberName() {
            return memberName;
        }

        public int getPoolshipId() {
            return poolshipId;
        }
    }

    /**
     * A transaction of the member with the pool.
     */
    public static class Transaction implements Serializable {
        @SerializedName("date")
        private String date;
        @SerializedName("amount")
        private long amount;
        @SerializedName("reason")
        private String reason;
        @SerializedName("kind")
        private String kind;
        @SerializedName("state")
        private String state;

        @SerializedName("tag")
        private String tag;
        /**
         * 'in' = to the pool, 'out' = from the pool.
         */
        @SerializedName("direction")
        private String direction;
        /**
         * Cancelled entry.
         */
        @SerializedName("is_cancelled")
        private boolean cancelled;

        public long getAmount() {
            return amount;
        }

        public String getDate() {
            return date;
        }

        public String getDirection() {
            return direction;
        }

        public String getKind() {
            return kind;
        }

        public String getReason() {
            return reason;
        }

        public String getState() {
            return state;
        }

        public String getTag() {
            return tag;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        /**
         * Looks only at direction; a cancelled incoming entry still returns true, so callers
         * filter on isCancelled separately.
         */
        public boolean isIncoming() {
            return DIRECTION_IN.equals(direction);
        }
    }

    /**
     * A member this member has guaranteed for pool membership.
     */
    public static class MembershipGuarantee implements Serializable {
        @SerializedName("member_name")
        private String memberName;
        @SerializedName("poolship_id")
        private int poolshipId;
        @SerializedName("status")
        private String status;

        public String getMemberName() {
            return memberName;
        }

        public int getPoolshipId() {
            return poolshipId;
        }

        public String getStatus() {
            return status;
        }

        /**
         * A missing, empty or "ok" status counts as ok.
         */
        public boolean isOk() {
            // The comparison is exact and case-sensitive with no trimming, so "OK" or " ok" are
            // not ok, nor is any other status such as "overdue".
            return status == null || status.isEmpty() || "ok".equals(status);
        }
    }

    /**
     * A loan this member guaranteed.
     */
    public static class LoanGuarantee implements Serializable {
        @SerializedName("loan_id")
        private int loanId;
        @SerializedName("borrower_name")
        private String borrowerName;
        /**
         * Boxed Integer, so getBorrowerPoolshipId returns null when the key is absent or null;
         * assigning it to an int without a check throws NullPointerException.
         */
        @SerializedName("borrower_poolship_id")
        private Integer borrowerPoolshipId;
        @SerializedName("loan_amount")
        private long loanAmount;
        @SerializedName("status")
        private String status;
        @SerializedName("remaining")
        private long remaining;
        @SerializedName("installments_paid")
        private int installmentsPaid;
        @SerializedName("installments_total")
        private int installmentsTotal;
        @SerializedName("overdue_amount")
        private long overdueAmount;
        @SerializedName("max_days_overdue")
        private int maxDaysOverdue;

        public String getBorrowerName() {
            return borrowerName;
        }

        public Integer getBorrowerPoolshipId() {
            return borrowerPoolshipId;
        }

        public int getInstallmentsPaid() {
            return installmentsPaid;
        }

        public int getInstallmentsTotal() {
            return installmentsTotal;
        }

        public long getLoanAmount() {
            return loanAmount;
        }

        public int getLoanId() {
            return loanId;
        }

        public int getMaxDaysOverdue() {
            return maxDaysOverdue;
        }

        public long getOverdueAmount() {
            return overdueAmount;
        }

        public long getRemaining() {
            return remaining;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * A capital-series point {@code {amount|value, date}}.
     */
    public static class Point implements Serializable {
        @SerializedName("date")
        private String date;
        @SerializedName("amount")
        private long amount;
        @SerializedName("value")
        private long value; // used when amount is 0

        public long getAmount() {
            // amount wins whenever it is non-zero: amount 50 with value 120 gives 50, amount 0
            // with value 120 gives 120, and both missing gives 0; a true amount of 0 therefore
            // reports value.
            return amount != 0 ? amount : value;
        }

        public String getDate() {
            return date;
        }
    }

    /**
     * One loan row.
     */
    public static class Loan implements Serializable {
        @SerializedName("loan_id")
        private int loanId;
        @SerializedName("amount")
        private long amount;
        @SerializedName("pay_date")
        private String payDate;
        /**
         * Missing is_settled deserializes as false, the same as an unsettled loan.
         */
        @SerializedName("is_settled")
        private boolean settled;
        @SerializedName("status")
        private String status;
        @SerializedName("remaining")
        private long remaining;
        @SerializedName("overdue_amount")
        private long overdueAmount;
        @SerializedName("next_due_date")
        private String nextDueDate;
        // Installment progress and delinquency.
        @SerializedName("installments_paid")
        private int installmentsPaid;
        @SerializedName("installments_total")
        private int installmentsTotal;
        @SerializedName("overdue_count")
        private int overdueCount;
        @SerializedName("max_days_overdue")
        private int maxDaysOverdue;

        public long getAmount() {
            return amount;
        }

        public int getInstallmentsPaid() {
            return installmentsPaid;
        }

        public int getInstallmentsTotal() {
            return installmentsTotal;
        }

        public int getLoanId() {
            return loanId;
        }

        public int getMaxDaysOverdue() {
            return maxDaysOverdue;
        }

        public String getNextDueDate() {
            return nextDueDate;
        }

        public long getOverdueAmount() {
            return overdueAmount;
        }

        public int getOverdueCount() {
            return overdueCount;
        }

        public String getPayDate() {
            return payDate;
        }

        public long getRemaining() {
            return remaining;
        }

        public String getStatus() {
            return status;
        }

        public boolean isSettled() {
            return settled;
        }
    }

    /**
     * "Hidden history" notice.
     */
    public static class HiddenHistory implements Serializable {
        /**
         * Both counts default to 0 when absent; the object itself is null when hidden_history is
         * missing.
         */
        @SerializedName("years")
        private int years;
        @SerializedName("late_count")
        private int lateCount;

        public int getLateCount() {
            return lateCount;
        }

        public int getYears() {
            return years;
        }
    }

    /**
     * Per-code totals for the grid summary.
     */
    public static class GridSummary implements Serializable {
        /**
         * Totals are taken as sent; none is derived from the Year cells, and nothing checks that
         * they match the grid.
         */
        @SerializedName("late")
        private int late;
        @SerializedName("ontime")
        private int ontime;
        @SerializedName("paid")
        private int paid;
        @SerializedName("matured")
        private int matured;
        @SerializedName("unpaid")
        private int unpaid;
        @SerializedName("partial")
        private int partial;
        @SerializedName("mean_days_late")
        private int meanDaysLate;

        public int getLate() {
            return late;
        }

        public int getMatured() {
            return matured;
        }

        public int getMeanDaysLate() {
            return meanDaysLate;
        }

        public int getOntime() {
            return ontime;
        }

        public int getPaid() {
            return paid;
        }

        public int getPartial() {
            return partial;
        }

        public int getUnpaid() {
            return unpaid;
        }
    }

    /**
     * One row of the portion grid: the year number and that year's cell codes in JSON order.
     */
    public static class Year implements Serializable {
        @SerializedName("year")
        private int year;
        @SerializedName("cells")
        private List<String> cells; // cell codes (CELL_*)

        /**
         * Falls back to a new empty list on each call when cells is absent, so an empty year
         * yields no cells rather than null.
         */
        public List<String> getCells() {
            return cells != null ? cells : new ArrayList<>();
        }

        public int getYear() {
            return year;
        }
    }
}
