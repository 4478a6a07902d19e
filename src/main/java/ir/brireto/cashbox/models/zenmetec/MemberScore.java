/*
 * Gson models for member scoring. Each MemberScore carries a member's score, raw score, rank and
 * percentile, along with money and installment figures, an optional Demand and a Breakdown.
 * ListResponse wraps many of them with multipliers, inflation flags, start dates and counts.
 * SingleResponse wraps one with the same dates and member count. Every class implements
 * Serializable, so Java serialization of a MemberScore also writes its Demand, its Breakdown and
 * the Demand's BankAccount, which must therefore be serializable too.
 */
package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

import ir.brireto.cashbox.models.BankAccount;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class  MemberScore implements Serializable {


    /**
     * Long figures read from the breakdown object; each is 0 when its key is absent.
     */
    public static class Breakdown implements Serializable{

        public long getEarlyBonus() {
            return early_bonus;
        }

        public long getLatePenalty() {
            return late_penalty;
        }

        public long getLate() {
            return late;
        }

        public long getSupply() {
            return supply;
        }

        public long getBorrow() {
            return borrow;
        }



        @SerializedName("early_bonus")
        private long early_bonus;
        @SerializedName("late_penalty")
        private long late_penalty;
        @SerializedName("early")
        private long early;
        @SerializedName("late")
        private long late;
        @SerializedName("supply")
        private long supply;
        @SerializedName("borrow")
        private long borrow;

    }

    /**
     * Request details as sent, including a chosen BankAccount. getSelectedCard, getDescription,
     * getPriority and getRequestedDate return null when their keys are absent.
     */
    public static class Demand implements Serializable {

        public long getAmount() {
            return amount;
        }

        public String getDescription() {
            return description;
        }

        public String getRequestedDate() {
            return requested_date;
        }

        public int getId() {
            return id;
        }

        public int getNumberOfRepayments() {
            return numberOfRepayments;
        }

        public String getPriority() {
            return priority;
        }

        public int getWaitingDays() {
            return waitingDays;
        }

        @SerializedName("amount")
        private long amount;
        @SerializedName("description")
        private String description;
        @SerializedName("requested_date")
        private String requested_date;
        @SerializedName("id")
        private int id;
        @SerializedName("num_repayments")
        private int numberOfRepayments;
        @SerializedName("priority")
        private String priority;
        @SerializedName("waiting_days")
        private int waitingDays;
        /**
         * Pulled into Java serialization together with the Demand.
         */
        @SerializedName("selected_card")
        private BankAccount selectedCard;

        public BankAccount getSelectedCard() {
            return selectedCard;
        }
    }

    /**
     * Both flags are false and referenceMonth is null when the section or its keys are absent.
     * ListResponse.getInflation returns such an empty instance instead of null.
     */
    public static class Inflation implements Serializable{
        @SerializedName("requested")
        private boolean requested;

        public boolean isRequested() {
            return requested;
        }

        public boolean isApplied() {
            return applied;
        }

        public String getReferenceMonth() {
            return referenceMonth;
        }

        @SerializedName("applied")
        private boolean applied;

        @SerializedName("reference_month")
        private String referenceMonth;

    }
    public static class ListResponse implements Serializable {

        /**
         * Returns a new empty list when results is absent. That list is not stored, so adding to
         * it leaves the response unchanged.
         */
        public List<MemberScore> getResults() {
            return results == null ? new ArrayList<>() : results;
        }

        /**
         * Built fresh on each call and keyed by poolship id. If an id repeats, the entry later in
         * the list replaces the earlier one.
         */
        public Map<Integer, MemberScore> asIndex() {
            Map<Integer, MemberScore> byId = new HashMap<>();
            for (MemberScore m : getResults()) {
                byId.put(m.getPoolshipId(), m);
            }
            return byId;
        }

        public Inflation getInflation() {
            return inflation != null ? inflation : new Inflation();
        }

        /**
         * Primitive floats, so each multiplier reads 0 when its key is absent.
         */
        public float getEarlyMultiplier() {
            return early_multiplier;
        }

        public float getOverdueMultiplier() {
            return overdue_multiplier;
        }

        @SerializedName("inflation")
        private Inflation inflation;
        @SerializedName("results")
        private List<MemberScore> results;
        @SerializedName("early_multiplier")
        private float early_multiplier;
        @SerializedName("overdue_multiplier")
        private float overdue_multiplier;

        /**
         * Two forms of the start date, both kept as sent strings; nothing here converts between
         * them.
         */
        @SerializedName("start_date")
        private String start_date;

        @SerializedName("start_date_jalali")
        private String start_date_jalali;


        /**
         * Primitive counts read 0 when absent, which cannot be told apart from a real zero.
         */
        @SerializedName("members_count")
        private int members_count;

        public int getMembersCount() {
            return members_count;
        }

        public int getDemandsCount() {
            return demands_count;
        }

        @SerializedName("demands_count")
        private int demands_count;

        public String getStartDate() {
            return start_date;
        }

        public String getStartDateJalali() {
            return start_date_jalali;
        }

        public boolean isTruncated() {
            return truncated;
        }

        /**
         * false when the key is absent.
         */
        @SerializedName("truncated")
        private boolean truncated;
    }
    /**
     * One member's score with the same start dates and member count as ListResponse, but no
     * multipliers, inflation or demands count. getResult returns null when result is absent.
     */
    public static class SingleResponse implements Serializable {


        public MemberScore getResult() {
            return result;
        }

        public String getStartDate() {
            return start_date;
        }

        public String getStartDateJalali() {
            return start_date_jalali;
        }

        public int getMembersCount() {
            return members_count;
        }

        @SerializedName("result")
        private MemberScore result;


        @SerializedName("start_date")
        private String start_date;

        @SerializedName("start_date_jalali")
        private String start_date_jalali;

        @SerializedName("members_count")
        private int members_count;

    }

    public int getPoolshipId() {
        return poolshipId;
    }

    public long getCapital() {
        return capital;
    }

    /**
     * The key that ListResponse.asIndex uses. It is a separate value from memberId.
     */
    @SerializedName("poolship_id")
    private int poolshipId;


    public int getMemberId() {
        return memberId;
    }

    @SerializedName("member_id")
    private int memberId;
    @SerializedName("member_name")
    private String memberName;
    /**
     * score is an int while raw_score is a long. Both are kept as sent, with no conversion between
     * them.
     */
    @SerializedName("score")
    private int score;
    @SerializedName("raw_score")
    private long rawScore;

    public int getRank() {
        return rank;
    }

    /**
     * rank and percentile stay 0 when absent, the same as a real 0.
     */
    @SerializedName("rank")
    private int rank;
    @SerializedName("percentile")
    private int percentile;


    public String getJoinedDate() {
        return joinedDate;
    }

    @SerializedName("joined_date")
    private String joinedDate;

    @SerializedName("capital")
    private long capital;
    @SerializedName("loan_outstanding")
    private long loanOutstanding;
    @SerializedName("overdue_amount")
    private long overdueAmount;

    /**
     * Null when the response carries no demand object, so callers must check before reading from
     * it.
     */
    public Demand getDemand() {
        return demand;
    }

    @SerializedName("demand")
    private Demand demand;
    @SerializedName("breakdown")
    private Breakdown breakdown;

    /**
     * Null when absent. Unlike ListResponse.getResults and getInflation, no default is
     * substituted.
     */
    public Breakdown getBreakdown() {
        return breakdown;
    }

    @SerializedName("overdue_count")
    private int overdueCount;

    public int getMaxDaysOverdue() {
        return maxDaysOverdue;
    }

    @SerializedName("max_days_overdue")
    private int maxDaysOverdue;
    @SerializedName("paid_installments")
    private int paidInstallments;
    @SerializedName("early_installments")
    private int earlyInstallments;

    public long getGuaranteedOutstanding() {
        return guaranteedOutstanding;
    }

    public int getGuaranteedCount() {
        return guaranteedCount;
    }

    public int getPaidInstallments() {
        return paidInstallments;
    }

    public int getEarlyInstallments() {
        return earlyInstallments;
    }

    public int getLateInstallments() {
        return lateInstallments;
    }

    @SerializedName("late_installments")
    private int lateInstallments;
    /**
     * Guaranteed amount and count are read as sent and default to 0.
     */
    @SerializedName("guaranteed_outstanding")
    private long guaranteedOutstanding;
    @SerializedName("guaranteed_count")
    private int guaranteedCount;

    public int getPercentile() {
        return percentile;
    }

    public long getLoanOutstanding() {
        return loanOutstanding;
    }

    public long getOverdueAmount() {
        return overdueAmount;
    }

    public int getOverdueCount() {
        return overdueCount;
    }

    public int getScore() {
        return score;
    }

    public long getRawScore() {
        return rawScore;
    }

    public String getMemberName() {
        return memberName;
    }
}
