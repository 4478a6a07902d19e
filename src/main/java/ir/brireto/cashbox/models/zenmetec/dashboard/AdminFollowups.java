/*
 * Models the admin follow-up report as Gson reads it from JSON: a list of rows, one per poolship,
 * each with typed signals and per-row totals, plus a pool-wide summary, the thresholds used and a
 * truncated flag. A Signal's type string decides whether it counts as overdue or recently stopped,
 * and Row filters its signals by that type. Row's flags and its sort value read the row's totals,
 * not its signals. The results, signals, missed months and row totals fall back to empty
 * replacements when null, but summary and thresholds come back as Gson set them.
 */
package ir.brireto.cashbox.models.zenmetec.dashboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// Admin follow-up dashboard: the signals of each poolship, a summary of the whole pool
// and the thresholds reported with them.
public class AdminFollowups implements Serializable {

    // Values of signals[].type.
    public static final String SIGNAL_OVERDUE_INSTALLMENTS = "overdue_installments";
    public static final String SIGNAL_RECENTLY_STOPPED = "recently_stopped";

    // Sort keys accepted by Row.sortValue.
    public static final String SORT_AMOUNT = "amount";
    public static final String SORT_MONEY_DAYS = "money_days";

    @SerializedName("results")
    private List<Row> results;
    @SerializedName("truncated")
    private boolean truncated;
    @SerializedName("summary")
    private Summary summary;
    @SerializedName("thresholds")
    private Thresholds thresholds;

    public List<Row> getResults() {
        return results != null ? results : new ArrayList<>();
    }

    public boolean isTruncated() {
        return truncated;
    }

    public Summary getSummary() {
        return summary;
    }

    public Thresholds getThresholds() {
        return thresholds;
    }

    // One poolship (member) of the pool, along with all of its signals.
    public static class Row implements Serializable {
        @SerializedName("poolship_id")
        private int poolshipId;
        @SerializedName("member_name")
        private String memberName;
        @SerializedName("phone_number")
        private String phoneNumber;
        @SerializedName("signals")
        private List<Signal> signals;
        @SerializedName("totals")
        private Totals totals;

        public int getPoolshipId() {
            return poolshipId;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        // All signals of this row, overdue and stopped together.
        public List<Signal> getSignals() {
            return signals != null ? signals : new ArrayList<>();
        }

        // Only the overdue signals of this row.
        public List<Signal> getOverdueSignals() {
            // Builds a new list on each call by testing every signal's type, so a signal with a
            // null or unknown type appears neither here nor in getStoppedSignal.
            List<Signal> result = new ArrayList<>();
            for (Signal signal : getSignals()) {
                if (signal.isOverdue()) {
                    result.add(signal);
                }
            }
            return result;
        }

        // The first stopped signal of this row, or null if it has none.
        public Signal getStoppedSignal() {
            // Returns on the first match, so any later stopped signals in the list are ignored.
            for (Signal signal : getSignals()) {
                if (signal.isStopped()) {
                    return signal;
                }
            }
            return null;
        }

        public Totals getTotals() {
            // A missing totals object becomes a fresh Totals with every count and amount at zero,
            // so hasOverdue and hasStopped both return false and sortValue returns 0.
            return totals != null ? totals : new Totals();
        }

        // Whether totals.overdue_count is above zero.
        public boolean hasOverdue() {
            // Reads the totals, not the signal list, so a row can carry overdue signals yet return
            // false here when its totals count is zero.
            return getTotals().getOverdueCount() > 0;
        }

        // Whether totals.stopped_owed_amount is above zero.
        public boolean hasStopped() {
            return getTotals().getStoppedOwedAmount() > 0;
        }

        // The overdue amount for SORT_AMOUNT, otherwise the money-days.
        public long sortValue(String sortKey) {
            Totals totals = getTotals();
            // Any key other than "amount", including SORT_MONEY_DAYS, null or a misspelled key,
            // sorts by money-days; for example, totals with overdueAmount 500 and moneyDays 1200
            // give 500 for "amount" and 1200 for "money_days".
            return SORT_AMOUNT.equals(sortKey) ? totals.getOverdueAmount() : totals.getMoneyDays();
        }
    }

    // A single signal; its type tells whether it is an overdue or a recently-stopped signal.
    public static class Signal implements Serializable {
        @SerializedName("type")
        private String type;

        /**
         * Keys absent from a signal's JSON keep Java defaults here: 0 for the numbers and null for
         * the date string and the missed-months list.
         */
        @SerializedName("overdue_count")
        private int overdueCount;
        @SerializedName("overdue_amount")
        private long overdueAmount;
        @SerializedName("oldest_due_date")
        private String oldestDueDate;
        @SerializedName("money_days")
        private long moneyDays;
        @SerializedName("missed_count")
        private int missedCount;
        @SerializedName("missed_months")
        private List<String> missedMonths;

        /**
         * loanId is an Integer, so a signal without a loan keeps null, while owedAmount falls back
         * to 0.
         */
        @SerializedName("loan_id")
        private Integer loanId;
        @SerializedName("owed_amount")
        private long owedAmount;

        public String getType() {
            return type;
        }

        public boolean isOverdue() {
            return SIGNAL_OVERDUE_INSTALLMENTS.equals(type);
        }

        public boolean isStopped() {
            return SIGNAL_RECENTLY_STOPPED.equals(type);
        }

        public int getOverdueCount() {
            return overdueCount;
        }

        public long getOverdueAmount() {
            return overdueAmount;
        }

        public String getOldestDueDate() {
            return oldestDueDate;
        }

        public long getMoneyDays() {
            return moneyDays;
        }

        public int getMissedCount() {
            return missedCount;
        }

        public List<String> getMissedMonths() {
            // Null becomes a new empty list on each call, so additions to it are not stored.
            return missedMonths != null ? missedMonths : new ArrayList<>();
        }

        public Integer getLoanId() {
            return loanId;
        }

        public long getOwedAmount() {
            return owedAmount;
        }
    }

    // Totals of one row.
    public static class Totals implements Serializable {
        /**
         * Separate from AdminGuarantorGraph.Totals in the same package, so code that uses both
         * must qualify the name.
         */
        @SerializedName("money_days")
        private long moneyDays;
        @SerializedName("overdue_amount")
        private long overdueAmount;
        @SerializedName("overdue_count")
        private int overdueCount;
        @SerializedName("max_days_overdue")
        private int maxDaysOverdue;
        @SerializedName("stopped_owed_amount")
        private long stoppedOwedAmount;

        public long getMoneyDays() {
            return moneyDays;
        }

        public long getOverdueAmount() {
            return overdueAmount;
        }

        public int getOverdueCount() {
            return overdueCount;
        }

        public int getMaxDaysOverdue() {
            return maxDaysOverdue;
        }

        public long getStoppedOwedAmount() {
            return stoppedOwedAmount;
        }
    }

    // Summary over the whole pool.
    public static class Summary implements Serializable {
        /**
         * Pool-wide figures are kept exactly as sent; nothing here checks them against the sum of
         * the rows.
         */
        @SerializedName("overdue_members_count")
        private int overdueMembersCount;
        @SerializedName("overdue_installments_count")
        private int overdueInstallmentsCount;
        @SerializedName("overdue_total_amount")
        private long overdueTotalAmount;
        @SerializedName("recently_stopped_members_count")
        private int recentlyStoppedMembersCount;
        @SerializedName("stopped_total_owed_amount")
        private long stoppedTotalOwedAmount;

        public int getOverdueMembersCount() {
            return overdueMembersCount;
        }

        public int getOverdueInstallmentsCount() {
            return overdueInstallmentsCount;
        }

        public long getOverdueTotalAmount() {
            return overdueTotalAmount;
        }

        public int getRecentlyStoppedMembersCount() {
            return recentlyStoppedMembersCount;
        }

        public long getStoppedTotalOwedAmount() {
            return stoppedTotalOwedAmount;
        }
    }

    // Thresholds reported along with the follow-ups.
    public static class Thresholds implements Serializable {
        /**
         * Plain ints, so a key missing from the JSON reads as 0.
         */
        @SerializedName("min_lifetime_paid")
        private int minLifetimePaid;
        @SerializedName("recently_stopped_min_missed")
        private int recentlyStoppedMinMissed;

        public int getMinLifetimePaid() {
            return minLifetimePaid;
        }

        public int getRecentlyStoppedMinMissed() {
            return recentlyStoppedMinMissed;
        }
    }
}
