/*
 * Holds the per-pool switches, read from JSON with Gson, that decide which data a member may see:
 * the box balance, other members, and other members' installments, transactions, loans, loan
 * demands and portion to be paid. Each switch is a plain boolean with a getter and a setter and no
 * logic between them.
 */
package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

import ir.brireto.cashbox.models._BaseModel;

public class TransparencySettings extends _BaseModel {
    /**
     * Gson leaves a boolean at false when its key is absent from the JSON, so any switch missing
     * from a response reads as false.
     */
    @SerializedName("show_box_balance")
    private boolean showBoxBalance;
    @SerializedName("show_other_members")
    private boolean showOtherMembers;
    @SerializedName("show_others_installments")
    private boolean showOthersInstallments;
    @SerializedName("show_others_transactions")
    private boolean showOthersTransactions;
    @SerializedName("show_others_loans")
    private boolean showOthersLoans;
    @SerializedName("show_others_loan_demands")
    private boolean showOthersLoanDemands;
    /**
     * The JSON key ends in _portion while the field and its accessors drop that word, so renaming
     * only one side breaks the mapping.
     */
    @SerializedName("show_others_to_be_paid_portion")
    private boolean showOthersToBePaid;

    public boolean isShowBoxBalance() {
        return showBoxBalance;
    }

    public void setShowBoxBalance(boolean showBoxBalance) {
        this.showBoxBalance = showBoxBalance;
    }

    public boolean isShowOtherMembers() {
        return showOtherMembers;
    }

    public void setShowOtherMembers(boolean showOtherMembers) {
        this.showOtherMembers = showOtherMembers;
    }

    public boolean isShowOthersInstallments() {
        return showOthersInstallments;
    }

    public void setShowOthersInstallments(boolean showOthersInstallments) {
        this.showOthersInstallments = showOthersInstallments;
    }

    public boolean isShowOthersTransactions() {
        return showOthersTransactions;
    }

    public void setShowOthersTransactions(boolean showOthersTransactions) {
        this.showOthersTransactions = showOthersTransactions;
    }

    public boolean isShowOthersLoans() {
        return showOthersLoans;
    }

    public void setShowOthersLoans(boolean showOthersLoans) {
        this.showOthersLoans = showOthersLoans;
    }

    public boolean isShowOthersLoanDemands() {
        return showOthersLoanDemands;
    }

    public void setShowOthersLoanDemands(boolean showOthersLoanDemands) {
        this.showOthersLoanDemands = showOthersLoanDemands;
    }

    public boolean isShowOthersToBePaid() {
        return showOthersToBePaid;
    }

    public void setShowOthersToBePaid(boolean showOthersToBePaid) {
        this.showOthersToBePaid = showOthersToBePaid;
    }
}
