/*
 * Holds one installment of a membership cost as Gson reads it from JSON: its amounts, share count,
 * due date and a numeric status code. The status stays as the raw integer from the JSON and
 * becomes a value of the nested StatusType enum only when read. The stored form therefore matches
 * the JSON, while callers work with named values.
 */
package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

import ir.brireto.cashbox.models._BaseModel;

public class MembershipCostPaymentItem extends _BaseModel {
    @SerializedName("pk")
    private int pk;

    @SerializedName("index")
    private int index;

    /**
     * Holds the StatusType code. If the JSON has no status key, Gson leaves this at 0, which reads
     * back as DELAYED.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("due_date")
    private String dueDate;

    @SerializedName("amount")
    private int amount;

    @SerializedName("paid_amount")
    private int paidAmount;

    @SerializedName("overpaid_amount")
    private int overpaidAmount;

    @SerializedName("number_of_shares")
    private int numberOfShares;

    /**
     * A boxed Boolean, so it is null when the JSON omits the key or sends null.
     */
    @SerializedName("manually_created")
    private Boolean manuallyCreated;

    public int getAmount() {
        return amount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public int getIndex() {
        return index;
    }

    public Boolean getManuallyCreated() {
        return manuallyCreated;
    }

    public int getNumberOfShares() {
        return numberOfShares;
    }

    public int getOverpaidAmount() {
        return overpaidAmount;
    }

    public int getPaidAmount() {
        return paidAmount;
    }

    public int getPk() {
        return pk;
    }

    /**
     * Checks every constant for a matching code. Any code other than 0, 1 or 2 returns null, so
     * callers must handle a null status.
     */
    public StatusType getStatus() {
        for (StatusType value :StatusType.values()) {
            if (value.getStatus()==this.status)
                return value;
        }
        return null;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setManuallyCreated(Boolean manuallyCreated) {
        this.manuallyCreated = manuallyCreated;
    }

    public void setNumberOfShares(int numberOfShares) {
        this.numberOfShares = numberOfShares;
    }

    public void setOverpaidAmount(int overpaidAmount) {
        this.overpaidAmount = overpaidAmount;
    }

    public void setPaidAmount(int paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setPk(int pk) {
        this.pk = pk;
    }

    /**
     * Stores only the enum's code. A null argument throws NullPointerException.
     */
    public void setStatus(StatusType status) {
        this.status = status.getStatus();
    }

    public enum StatusType {
        /**
         * These numbers are the values carried under "status" in the JSON, so changing them breaks
         * both reading and writing.
         */
        DELAYED(0), UNPAID(1), PAID(2);

        private int status;

        StatusType(int status) {
            this.status = status;
        }
        public int getStatus(){
            return this.status;
        }
    }
}
