/*
 * Describes one loan as the API sends it: its pk and tag, the loan demand id, due and pay dates as
 * strings, repayment counts, the interest mode, rate and no-interest flag, an increase amount, the
 * repayment interval, its installments and the linked cashout. Gson maps each field from its
 * @SerializedName key, and the getters and setters pass values through unchanged. Because the
 * class implements Serializable, writing an instance out succeeds only if the Installment and
 * Cashout objects it holds are serializable as well.
 */
package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ApiLoan implements Serializable {

    /**
     * The JSON key is pk, exposed here as id; as a boxed Integer, it is null when the key is
     * missing.
     */
    @SerializedName("pk")
    private Integer id;

    @SerializedName("tag")
    private String tag;

    @SerializedName("loan_demand")
    private Integer demandId;

    /**
     * Both dates are kept as the raw strings received and are not parsed here.
     */
    @SerializedName("due_date")
    private String dueDate;

    @SerializedName("pay_date")
    private String payDate;

    @SerializedName("number_of_repayments")
    private Integer numberOfRepayments;

    @SerializedName("number_of_repaid_installments")
    private Integer numberOfRepaidInstallments;

    @SerializedName("interest_pay_mode")
    private String interestPayMode;

    @SerializedName("interest_rate")
    private Float interestRate;

    /**
     * A Boolean that stays null when the key is absent, so unboxing getNotInterestRate straight
     * into a boolean then throws NullPointerException. The same holds for the other boxed fields,
     * such as interestRate and the repayment counts.
     */
    @SerializedName("is_not_interest_rate")
    private Boolean isNotInterestRate;

    /**
     * The only primitive number here, so a missing key reads as 0, not null.
     */
    @SerializedName("increase_amount")
    private long increaseAmount;

    @SerializedName("repayment_interval")
    private String repaymentInterval;

    /**
     * Read from installment_data; it is null when the key is absent, not an empty list.
     */
    @SerializedName("installment_data")
    private ArrayList<Installment> installments;

    @SerializedName("cashout")
    private Cashout cashout;

    public Cashout getCashout() {
        return cashout;
    }

    public Integer getDemandId() {
        return demandId;
    }

    public String getDueDate() {
        return dueDate;
    }

    public Integer getId() {
        return id;
    }

    public long getIncreaseAmount() {
        return increaseAmount;
    }

    public ArrayList<Installment> getInstallments() {
        return installments;
    }

    public String getInterestPayMode() {
        return interestPayMode;
    }

    public Float getInterestRate() {
        return interestRate;
    }

    public Boolean getNotInterestRate() {
        return isNotInterestRate;
    }

    public Integer getNumberOfRepaidInstallments() {
        return numberOfRepaidInstallments;
    }

    public Integer getNumberOfRepayments() {
        return numberOfRepayments;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getRepaymentInterval() {
        return repaymentInterval;
    }

    public String getTag() {
        return tag;
    }

    public void setCashout(Cashout cashout) {
        this.cashout = cashout;
    }

    public void setDemandId(Integer demandId) {
        this.demandId = demandId;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIncreaseAmount(long increaseAmount) {
        this.increaseAmount = increaseAmount;
    }

    public void setInstallments(ArrayList<Installment> installments) {
        this.installments = installments;
    }

    public void setInterestPayMode(String interestPayMode) {
        this.interestPayMode = interestPayMode;
    }

    public void setInterestRate(Float interestRate) {
        this.interestRate = interestRate;
    }

    public void setNotInterestRate(Boolean notInterestRate) {
        isNotInterestRate = notInterestRate;
    }

    public void setNumberOfRepaidInstallments(Integer numberOfRepaidInstallments) {
        this.numberOfRepaidInstallments = numberOfRepaidInstallments;
    }

    public void setNumberOfRepayments(Integer numberOfRepayments) {
        this.numberOfRepayments = numberOfRepayments;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public void setRepaymentInterval(String repaymentInterval) {
        this.repaymentInterval = repaymentInterval;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
