/*
 * Carries the announcement settings as six on/off switches and two SMS time strings. The switches
 * cover SMS notices to managers about cash-ins, portion and installment reminders, SMS when others
 * define a loan, and message and notification flags for others' loans; the strings are the SMS
 * opening and closing times. Gson maps each field from its snake_case key, and paired getters and
 * setters pass every value through unchanged.
 */
package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

import ir.brireto.cashbox.models._BaseModel;

public class AnnouncementSettings extends _BaseModel {

    /**
     * Each switch is a primitive boolean, so a key missing from the JSON leaves it false rather
     * than null.
     */
    @SerializedName("sms_inform_managers_of_cashins")
    private boolean smsInformManagersOfCashins;

    @SerializedName("sms_pay_portion_reminder")
    private boolean smsPayPortionReminder;

    @SerializedName("sms_pay_installment_reminder")
    private boolean smsPayInstallmentReminder;

    @SerializedName("sms_others_define_loan")
    private boolean smsOthersDefineLoan;

    @SerializedName("message_others_loan")
    private boolean messageOthersLoan;

    @SerializedName("notif_others_loan")
    private boolean notifOthersLoan;

    /**
     * Opening and closing times are kept as the strings received. Nothing in this class parses,
     * compares or checks them, so their format is decided wherever they are produced or read.
     */
    @SerializedName("sms_opening_time")
    private String smsOpeningTime;

    @SerializedName("sms_closing_time")
    private String smsClosingTime;

    public String getSmsClosingTime() {
        return smsClosingTime;
    }

    public String getSmsOpeningTime() {
        return smsOpeningTime;
    }

    public boolean isMessageOthersLoan() {
        return messageOthersLoan;
    }

    public boolean isNotifOthersLoan() {
        return notifOthersLoan;
    }

    public boolean isSmsInformManagersOfCashins() {
        return smsInformManagersOfCashins;
    }

    public boolean isSmsOthersDefineLoan() {
        return smsOthersDefineLoan;
    }

    public boolean isSmsPayInstallmentReminder() {
        return smsPayInstallmentReminder;
    }

    public boolean isSmsPayPortionReminder() {
        return smsPayPortionReminder;
    }

    public void setMessageOthersLoan(boolean messageOthersLoan) {
        this.messageOthersLoan = messageOthersLoan;
    }

    public void setNotifOthersLoan(boolean notifOthersLoan) {
        this.notifOthersLoan = notifOthersLoan;
    }

    public void setSmsClosingTime(String smsClosingTime) {
        this.smsClosingTime = smsClosingTime;
    }

    public void setSmsInformManagersOfCashins(boolean smsInformManagersOfCashins) {
        this.smsInformManagersOfCashins = smsInformManagersOfCashins;
    }

    public void setSmsOpeningTime(String smsOpeningTime) {
        this.smsOpeningTime = smsOpeningTime;
    }

    public void setSmsOthersDefineLoan(boolean smsOthersDefineLoan) {
        this.smsOthersDefineLoan = smsOthersDefineLoan;
    }

    public void setSmsPayInstallmentReminder(boolean smsPayInstallmentReminder) {
        this.smsPayInstallmentReminder = smsPayInstallmentReminder;
    }

    public void setSmsPayPortionReminder(boolean smsPayPortionReminder) {
        this.smsPayPortionReminder = smsPayPortionReminder;
    }
}
