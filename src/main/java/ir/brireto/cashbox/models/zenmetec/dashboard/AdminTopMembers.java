/*
 * Holds a ranked member list from JSON for one time window. It echoes back the window and rank
 * choice, gives the window's day count and dates, and has one row of balances and contributions
 * per member. getResults gives a new empty list when results is absent, and rows keep the order of
 * the JSON array.
 */
package ir.brireto.cashbox.models.zenmetec.dashboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdminTopMembers implements Serializable {

    /**
     * Window values are strings, including the numeric ones, so compare them with equals against
     * window rather than parsing them; WINDOW_ALL is not a number.
     */
    public static final String WINDOW_2 = "2";
    public static final String WINDOW_3 = "3";
    public static final String WINDOW_6 = "6";
    public static final String WINDOW_12 = "12";
    public static final String WINDOW_ALL = "all";

    /**
     * Rank choices, matched against rank as exact strings.
     */
    public static final String RANK_NET = "net";
    public static final String RANK_MEAN = "mean";

    @SerializedName("window")     private String window;
    /**
     * Read as sent and not derived from window here. With WINDOW_ALL, window holds no number to
     * work the days out from.
     */
    @SerializedName("days")       private int days;
    @SerializedName("rank")       private String rank;
    @SerializedName("start_date") private String startDate;
    @SerializedName("end_date")   private String endDate;
    @SerializedName("results")    private List<Row> results;

    public String getWindow() { return window; }
    public int getDays() { return days; }
    public String getRank() { return rank; }
    public String getStartDate() { return startDate; }
    public String getEndDate() { return endDate; }
    public List<Row> getResults() { return results != null ? results : new ArrayList<>(); }

    /**
     * Every amount is a long read as sent, and 0 when missing. None of them, net contribution
     * included, is recomputed here from deposited or withdrawn.
     */
    public static class Row implements Serializable {
        @SerializedName("poolship_id")      private int poolshipId;
        @SerializedName("member_name")      private String memberName;
        @SerializedName("current_balance")  private long currentBalance;
        @SerializedName("net_contribution") private long netContribution;
        @SerializedName("opening_balance")  private long openingBalance;
        @SerializedName("deposited")        private long deposited;
        @SerializedName("withdrawn")        private long withdrawn;
        @SerializedName("mean_burden")      private long meanBurden;
        @SerializedName("portion")          private long portion;
        @SerializedName("hibah")            private long hibah;
        @SerializedName("custom")           private long custom;
        @SerializedName("phone_number")      private String phoneNumber;

        public int getPoolshipId() { return poolshipId; }
        public String getMemberName() { return memberName; }
        public long getCurrentBalance() { return currentBalance; }
        public long getNetContribution() { return netContribution; }
        public long getOpeningBalance() { return openingBalance; }
        public long getDeposited() { return deposited; }
        public long getWithdrawn() { return withdrawn; }
        public long getMeanBurden() { return meanBurden; }
        public long getPortion() { return portion; }
        public long getHibah() { return hibah; }
        public long getCustom() { return custom; }
        public String getPhoneNumber() { return phoneNumber; }
    }
}
