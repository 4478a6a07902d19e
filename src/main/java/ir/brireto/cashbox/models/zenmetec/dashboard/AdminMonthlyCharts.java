/*
 * Holds per-month chart data from JSON. Each month carries its date range and labels, collection
 * amounts split into five groups plus a total, and a loan count and amount. getMonths and the
 * Month getters substitute new empty objects for absent parts, so a month with no collections data
 * charts as all zeros.
 */
package ir.brireto.cashbox.models.zenmetec.dashboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdminMonthlyCharts implements Serializable {

    /**
     * These group names are declared in the same order as the array from Collections.asStack, so
     * index 0 matches GROUP_PORTION and index 4 matches GROUP_MISC.
     */
    public static final String GROUP_PORTION = "portion";
    public static final String GROUP_HIBAH = "hibah";
    public static final String GROUP_CUSTOM = "custom";
    public static final String GROUP_REPAYMENT = "repayment";
    public static final String GROUP_MISC = "misc";

    @SerializedName("months") private List<Month> months;

    public List<Month> getMonths() { return months != null ? months : new ArrayList<>(); }

    public static class Collections implements Serializable {
        @SerializedName("portion")   private long portion;
        @SerializedName("hibah")     private long hibah;
        @SerializedName("custom")    private long custom;
        @SerializedName("repayment") private long repayment;
        @SerializedName("misc")      private long misc;
        @SerializedName("total")     private long total;

        /** Portion, hibah, custom, repayment, misc. */
        public long[] asStack() {
            // Builds a new array on each call and leaves total out, so the five entries are never
            // checked against total. For portion 100, hibah 20 and the rest 0, it returns {100,
            // 20, 0, 0, 0}.
            return new long[]{portion, hibah, custom, repayment, misc};
        }

        public long getPortion() { return portion; }
        public long getHibah() { return hibah; }
        public long getCustom() { return custom; }
        public long getRepayment() { return repayment; }
        public long getMisc() { return misc; }
        public long getTotal() { return total; }
    }

    public static class Loans implements Serializable {
        @SerializedName("count")  private int count;
        @SerializedName("amount") private long amount;

        public int getCount() { return count; }
        public long getAmount() { return amount; }
    }

    public static class Month implements Serializable {
        @SerializedName("start_date") private String startDate;
        @SerializedName("end_date")   private String endDate;
        @SerializedName("label")      private String label;
        @SerializedName("month")      private String month;
        @SerializedName("collections") private Collections collections;
        @SerializedName("loans")       private Loans loans;

        public String getStartDate() { return startDate; }
        public String getEndDate() { return endDate; }
        public String getLabel() { return label; }
        public String getMonth() { return month; }
        public Collections getCollections() {
            return collections != null ? collections : new Collections();
        }
        /**
         * Gives a count and amount of 0 when the loans key is absent.
         */
        public Loans getLoans() { return loans != null ? loans : new Loans(); }
    }
}
