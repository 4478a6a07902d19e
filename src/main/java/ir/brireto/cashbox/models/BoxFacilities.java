package ir.brireto.cashbox.models;

import Y2.b_2;

public class BoxFacilities {

    @b_2("id")
    private int id;
    @b_2("interval_full_report_count")
    private int intervalFullReportCount;
    @b_2("purchased_full_report_count")
    private int purchasedFullReportCount;
    /**
     * -1 is the default for the three linked ids, so an unset id can be told apart from a real
     * one.
     */
    @b_2("cashbox")
    private int cashboxId = -1;
    @b_2("zenmetec")
    private int zenmetecId = -1;
    @b_2("aptbox")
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
     * Sum of both counts. For example, 2 interval plus 3 purchased gives 5. This is plain int
     * addition.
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
