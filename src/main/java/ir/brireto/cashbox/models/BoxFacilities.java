/*
 * Gson model of a box's report counts and of the ids linked to it under three JSON keys. The three
 * linked ids default to -1, so a key missing from the JSON reads as -1 and not 0. The total report
 * count adds the interval count to the purchased count.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

public class BoxFacilities {

    @SerializedName("id")
    private int id;
    @SerializedName("interval_full_report_count")
    private int intervalFullReportCount;
    @SerializedName("purchased_full_report_count")
    private int purchasedFullReportCount;
    /**
     * A -1 default marks a linked id the JSON left out, since Gson keeps the initializer value for
     * absent keys.
     */
    @SerializedName("cashbox")
    private int cashboxId = -1;
    @SerializedName("zenmetec")
    private int zenmetecId = -1;
    @SerializedName("aptbox")
    private int aptboxId = -1;

    public int getAptboxId() {
        return aptboxId;
    }

    public int getCashboxId() {
        return cashboxId;
    }

    public int getId() {
        return id;
    }

    public int getIntervalFullReportCount() {
        return intervalFullReportCount;
    }

    public int getZenmetecId() {
        return zenmetecId;
    }

    public int getPurchasedFullReportCount() {
        return purchasedFullReportCount;
    }

    /**
     * Example: 2 interval reports plus 3 purchased give 5.
     */
    public int getTotalFullReportCount() {
        return getIntervalFullReportCount() + getPurchasedFullReportCount();
    }


    public void setAptboxId(int aptboxId) {
        this.aptboxId = aptboxId;
    }

    public void setCashboxId(int cashboxId) {
        this.cashboxId = cashboxId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setZenmetecId(int zenmetecId) {
        this.zenmetecId = zenmetecId;
    }
}
