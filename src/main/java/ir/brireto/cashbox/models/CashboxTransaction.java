/*
 * Gson model of one money movement, with string codes for state, destination and deed type and a
 * raw "successful_time" string. An instance initializer starts every string field as empty, so the
 * code checks can call equals without a null check. Date and time parts are cut out of timeDate by
 * splitting, with fixed fallbacks when the time is missing. update copies another transaction,
 * including a fresh copy of its cycle data.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

public class CashboxTransaction {

    @SerializedName("destination")
    private String destination;
    @SerializedName("source")
    private String source;
    @SerializedName("payer_name")
    private String payerName;
    @SerializedName("state")
    private String state;
    /**
     * Stored as an int, so amounts are limited to int range.
     */
    @SerializedName("amount")
    private int amount;
    @SerializedName("successful_time")
    private String timeDate;
    @SerializedName("receiver_name")
    private String receiverName;
    @SerializedName("deed_type")
    private String deedType;
    @SerializedName("cycle_data")
    private CycleData cycleData;

    /**
     * empty defaults so the string fields are not null
     */
    {
        timeDate = "";
        state = "";
        source = "";
        payerName = "";
        destination = "";
        receiverName = "";
        deedType = "";
    }

    /**
     * Takes the text before the first space, the date part shaped as year-month-day.
     */
    private String getDate() {
        if (haveTimeDate())
            return "";
        return timeDate.split(" ")[0];
    }

    /**
     * Returns true when timeDate is null, empty or the literal text "null". Every date and time
     * getter then returns its fallback.
     */
    private boolean haveTimeDate() {
        if (timeDate == null)
            return true;
        return timeDate.equals("") || timeDate.equals("null");
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Empty string when the JSON had no cycle data. getCycleIndex returns 0 in that case.
     */
    public String getCashboxName() {
        if (cycleData == null)
            return "";
        return cycleData.cashboxName;
    }

    public int getCycleIndex() {
        if (cycleData == null)
            return 0;
        return cycleData.index;
    }

    /**
     * Returns 1 when the time is missing, else parses the third "-"-separated part of the date.
     * Month and year read the second and first parts the same way.
     */
    public int getDateDay() {
        if (haveTimeDate())
            return 1;
        return Integer.parseInt(getDate().split("-")[2]);
    }

    public int getDateMonth() {
        if (haveTimeDate())
            return 1;
        return Integer.parseInt(getDate().split("-")[1]);
    }

    public int getDateYear() {
        if (haveTimeDate())
            return 1;
        return Integer.parseInt(getDate().split("-")[0]);
    }

    public String getDeedType() {
        return deedType;
    }

    public String getDestination() {
        return destination;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getSource() {
        return source;
    }

    public String getState() {
        return state;
    }

    /**
     * Takes the text after the first space and cuts it at the first '.', dropping the fraction.
     * The time part must contain a dot, or substring gets -1 and throws.
     */
    public String getTime() {
        if (haveTimeDate())
            return "";
        String time = timeDate.split(" ")[1];
        return time.substring(0, time.indexOf('.'));
    }

    /**
     * Everything that is not a cash-out counts as cash-in, including an empty destination.
     */
    public boolean isCashin() {
        return !isCashout();
    }

    /**
     * Cash-out means a destination code of "csh" or "wlt".
     */
    public boolean isCashout() {
        return destination.equals("csh")
                || destination.equals("wlt");
    }

    /**
     * Both "tbnk" and "inpg" count as in progress.
     */
    public boolean isInProgress() {
        return state.equals("tbnk")
                || state.equals("inpg");
    }

    public boolean isRecord() {
        return deedType.equals("dtr");
    }

    public boolean isSuccess() {
        return state.equals("scss");
    }

    public boolean isTransactional() {
        return deedType.equals("dtt");
    }

    public boolean isUnSuccessful() {
        return state.equals("unsc");
    }

    public void setDeedType(String deedType) {
        this.deedType = deedType;
    }

    /**
     * Scalar fields are copied from the source. Nulls in the source are copied too, undoing the
     * empty defaults.
     */
    public void update(CashboxTransaction cashboxTransaction) {
        this.destination = cashboxTransaction.destination;
        this.timeDate = cashboxTransaction.timeDate;
        this.source = cashboxTransaction.source;
        this.payerName = cashboxTransaction.payerName;
        this.state = cashboxTransaction.state;
        this.amount = cashboxTransaction.amount;
        this.receiverName = cashboxTransaction.receiverName;
        this.deedType = cashboxTransaction.deedType;
        // When the source has cycle data, a new CycleData is built field by field, so the two
        // objects do not share it. When the source has none, the current cycleData is kept as it
        // is.
        if (cashboxTransaction.cycleData != null) {
            this.cycleData = new CycleData();
            this.cycleData.id = cashboxTransaction.cycleData.id;
            this.cycleData.cashboxName = cashboxTransaction.cycleData.cashboxName;
            this.cycleData.index = cashboxTransaction.cycleData.index;
            this.cycleData.periodIndex = cashboxTransaction.cycleData.periodIndex;
        }
    }

    /**
     * Nested "cycle_data" object. The getters read only cashboxName and index.
     */
    private class CycleData {
        @SerializedName("id")
        private int id;
        @SerializedName("cashbox_name")
        private String cashboxName;
        @SerializedName("index")
        private int index;
        @SerializedName("period_index")
        private int periodIndex;
    }
}
