/*
 * Holds the rows behind one month of a dashboard, either collections or loans as given by kind,
 * with totals and a truncated flag taken from the JSON. Gson fills the fields. The getters replace
 * an absent totals object or results list with a new empty one, so callers get zero amounts and no
 * rows rather than null.
 */
package ir.brireto.cashbox.models.zenmetec.dashboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdminMonthDetail implements Serializable {

    public static final String KIND_COLLECTIONS = "collections";
    public static final String KIND_LOANS = "loans";

    @SerializedName("month")     private String month;
    @SerializedName("kind")      private String kind;
    @SerializedName("label")     private String label;
    @SerializedName("totals")    private Totals totals;
    @SerializedName("truncated") private boolean truncated;
    @SerializedName("results")   private List<Row> results;

    public String getMonth() { return month; }
    public String getKind() { return kind; }
    public String getLabel() { return label; }
    public Totals getTotals() { return totals != null ? totals : new Totals(); }
    public boolean isTruncated() { return truncated; }
    public List<Row> getResults() { return results != null ? results : new ArrayList<>(); }

    /**
     * Null-safe because the constant is the receiver of equals. A missing kind, "collections" or
     * any other text all give false.
     */
    public boolean isLoans() { return KIND_LOANS.equals(kind); }

    public static class Totals implements Serializable {
        @SerializedName("amount")   private long amount;
        @SerializedName("count")    private int count;
        /**
         * Keyed by group name. getByGroup gives a new empty map when the key is absent, and get on
         * a missing group returns null, which throws if unboxed to long.
         */
        @SerializedName("by_group") private Map<String, Long> byGroup;

        public long getAmount() { return amount; }
        public Map<String, Long> getByGroup() { return byGroup != null ? byGroup : new HashMap<>(); }
        public int getCount() { return count; }
    }

    /**
     * One line of the month's list. Number fields read 0 and text fields read null when the JSON
     * leaves them out.
     */
    public static class Row implements Serializable {
        @SerializedName("date")        private String date;
        @SerializedName("member_name") private String memberName;
        @SerializedName("amount")      private long amount;
        @SerializedName("group")       private String group;
        @SerializedName("id")           private int id;
        @SerializedName("poolship_id") private int poolshipId;
        @SerializedName("phone_number") private String phoneNumber;
        @SerializedName("note")         private String note;
        @SerializedName("repayments_count") private int repaymentsCount;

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
