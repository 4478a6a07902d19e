/*
 * Plain Gson model for a bill: holder name, address, amount, bill and payment ids, dates, payment
 * status with its display name, a validity flag and a USSD code. Each field maps to a capitalized
 * JSON key and has a plain getter and setter. Nothing is derived or checked here.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

public class GhabzinoBill {
    @SerializedName("FullName")
    private String fullName;

    @SerializedName("Address")
    private String address;

    /**
     * Primitive int, so a missing key reads as 0 and the amount can't express a value beyond int
     * range.
     */
    @SerializedName("Amount")
    private int amount;

    @SerializedName("BillID")
    private String billID;

    /**
     * The dates are kept as the raw strings from the JSON. No parsing or format check happens in
     * this class.
     */
    @SerializedName("CurrentDate")
    private String currentDate;

    @SerializedName("ExtraInfo")
    private String extraInfo;

    @SerializedName("PaymentDate")
    private String paymentDate;

    @SerializedName("PaymentID")
    private String paymentID;

    @SerializedName("PaymentStatus")
    private String paymentStatus;

    /**
     * Kept next to paymentStatus as a separate value. Neither field is derived from the other
     * here.
     */
    @SerializedName("PaymentStatusShowName")
    private String paymentStatusShowName;

    @SerializedName("PreviousDate")
    private String previousDate;

    /**
     * Primitive boolean, so an absent key reads as false, the same as an explicit false.
     */
    @SerializedName("ValidForPayment")
    private boolean validForPayment;

    @SerializedName("USSDCode")
    private String uSSDCode;

    public String getAddress() {
        return address;
    }

    public int getAmount() {
        return amount;
    }

    public String getBillID() {
        return billID;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getPaymentID() {
        return paymentID;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPaymentStatusShowName() {
        return paymentStatusShowName;
    }

    public String getPreviousDate() {
        return previousDate;
    }

    public String getUSSDCode() {
        return uSSDCode;
    }

    public boolean isValidForPayment() {
        return validForPayment;
    }

    /**
     * The setters let a bill be filled by hand as well as by Gson. None of them validates or
     * normalizes its input.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBillID(String billID) {
        this.billID = billID;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setPaymentID(String paymentID) {
        this.paymentID = paymentID;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPaymentStatusShowName(String paymentStatusShowName) {
        this.paymentStatusShowName = paymentStatusShowName;
    }

    public void setPreviousDate(String previousDate) {
        this.previousDate = previousDate;
    }

    public void setUSSDCode(String USSDCode) {
        this.uSSDCode = USSDCode;
    }

    public void setValidForPayment(boolean validForPayment) {
        this.validForPayment = validForPayment;
    }
}
