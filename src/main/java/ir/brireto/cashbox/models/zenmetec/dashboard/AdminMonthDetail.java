package ir.brireto.cashbox.models.zenmetec.dashboard;

import Y2.b_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows for one month of a single kind, collections or loans, with their totals.
 */
public class AdminMonthDetail implements Serializable {

    public static final String KIND_COLLECTIONS = "collections";
    public static final String KIND_LOANS = "loans";

    @b_2("month")     private String month;
    @b_2("kind")      private String kind;
    @b_2("label")     private String label;
    @b_2("totals")    private Totals totals;
    @b_2("truncated") private boolean truncated;
    @b_2("results")   private List<Row> results;

    public String getMonth() { return month; }
    public String getKind() { return kind; }
    public String getLabel() { return label; }
    /**
     * Never null. A missing block gives a new Totals with amount and count 0 and an empty byGroup,
     * the same as real zero totals.
     */
    public Totals getTotals() { return totals != null ? totals : new Totals(); }
    public boolean isTruncated() { return truncated; }
    public List<Row> getResults() { return results != null ? results : new ArrayList<>(); }

    /**
     * The constant comes first, so a null kind gives false. False does not mean collections, since
     * any other kind also gives false.
     */
    public boolean isLoans() { return KIND_LOANS.equals(kind); }

    public static class Totals implements Serializable {
        @b_2("amount")   private long amount;
        @b_2("count")    private int count;
        @b_2("by_group") private Map<String, Long> byGroup;

        public long getAmount() { return amount; }
        /**
         * A null map gives a fresh empty map on each call, so writes to it are dropped.
         */
        public Map<String, Long> getByGroup() { return byGroup != null ? byGroup : new HashMap<>(); }
        public int getCount() { return count; }
    }

    public static class Row implements Serializable {
        @b_2("date")        private String date;
        @b_2("member_name") private String memberName;
        @b_2("amount")      private long amount;
        @b_2("group")       private String group;
        @b_2("id")           private int id;
        @b_2("poolship_id") private int poolshipId;
        @b_2("phone_number") private String phoneNumber;
        @b_2("note")         private String note;
        @b_2("repayments_count") private int repaymentsCount;

        public String getDate() { return date; }
        public String getMemberName() { return memberName; }
        public long getAmount() { return amount; }
        public String getGroup() { return group; }
        public int getId() { return id; }
        public int getPoolshipId() { return poolshipId; }
        public String getPhoneNumber() { return phoneNumber; }
        public String getNote() { return note; }
        public int getRepaymentsCount() { return repaymentsCount; }
    }
}
