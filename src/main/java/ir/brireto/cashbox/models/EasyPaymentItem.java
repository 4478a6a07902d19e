/*
 * Models one payable entry sent by the server, whose type is one of the codes in Type. Gson reads
 * it from JSON, and boxed fields stay null when the JSON omits them; isOverdue and isPayable turn
 * that absence into defaults. key combines type, box id and the inherited id into one string.
 * EasyPaymentItemRequestBody.of reads amount, type, id, box id, commission and description from
 * this class to build a payment request.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EasyPaymentItem extends _BaseModel
{
    @SerializedName("type" )
    private String type;
    @SerializedName("box_type")
    private String boxType;
    @SerializedName("box_name")
    private String boxName;
    /**
     * A plain int, so a missing value reads as 0, and the same holds for boxId and commission.
     */
    @SerializedName("amount")
    private int amount;
    @SerializedName("box_id")
    private int boxId;
    @SerializedName("commission")
    private int commission;
    @SerializedName("description")
    private String description;
    @SerializedName("manual_payment")
    private ManualPayment manualPayment;
    /**
     * Boxed so that a missing key can be told apart from false.
     */
    @SerializedName("is_overdue")
    private Boolean isOverdue;
    @SerializedName("is_payable")
    private Boolean isPayable;
    @SerializedName("loan_id")
    private Integer loanId;
    @SerializedName("due_date")
    private String dueDate;
    @SerializedName("jalali_due_date")
    private String jalaliDueDate;
    @SerializedName("days_overdue")
    private Integer daysOverdue;
    @SerializedName("periods_behind")
    private Integer periodsBehind;
    @SerializedName("installment_index")
    private Integer installmentIndex;
    @SerializedName("installments_total")
    private Integer installmentsTotal;
    @SerializedName("manager_phone")
    private String managerPhone;
    @SerializedName("pay_mode")
    private String payMode;

    public int getAmount()
    {
        return amount;
    }

    public int getBoxId()
    {
        return boxId;
    }

    public String getBoxName()
    {
        return boxName;
    }

    public String getBoxType()
    {
        return boxType;
    }

    public int getCommission()
    {
        return commission;
    }

    public Integer getDaysOverdue() { return daysOverdue; }

    public String getDescription()
    {
        return description;
    }

    public String getDueDate() { return dueDate; }

    public Integer getInstallmentIndex() { return installmentIndex; }

    public Integer getInstallmentsTotal() { return installmentsTotal; }

    public String getJalaliDueDate() { return jalaliDueDate; }

    public Integer getLoanId() { return loanId; }

    public String getManagerPhone() { return managerPhone; }

    public ManualPayment getManualPayment() 
    {
        return manualPayment;
    }

    public Integer getPeriodsBehind() { return periodsBehind; }

    public String getType()
    {
        return type;
    }

    /**
     * Uses the server flag when present; otherwise only the "dins" type counts as overdue.
     */
    public boolean isOverdue() 
    {
        return isOverdue != null
                ? isOverdue
                : EasyPaymentItem.Type.DELAYED_INSTALLMENT.getValue().equals(type);
    }

    public boolean isPayable() 
    {
        // A missing flag counts as payable; only an explicit false blocks payment.
        return isPayable == null || isPayable;
    }

    /**
     * For example, type "ins", box 12 and id 5 give "ins-12-5"; a null type gives "null-12-5".
     */
    public String key() 
    {
        return type + "-" + boxId + "-" + getId();
    }

    public void setAmount(int amount)
    {
        this.amount = amount;
    }

    public void setBoxId(int boxId)
    {
        this.boxId = boxId;
    }

    public void setBoxName(String boxName)
    {
        this.boxName = boxName;
    }

    public void setCommission(int commission)
    {
        this.commission = commission;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setType(String type)
    {
        this.type = type;
    }


    public String boxTypeOrDefault() {
        // Both null and empty fall back to "mnp".
        return (boxType == null || boxType.isEmpty()) ? "mnp" : boxType;
    }

    /**
     * The type codes the server sends; getValue returns the code to compare against the type
     * field.
     */
    public enum Type
    {
        MEMBERSHIP("msp"),
        POOLSHIP("psp"),
        INSTALLMENT("ins"),
        DELAYED_INSTALLMENT("dins");

        private String value;

        Type(String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return value;
        }
    };

    /**
     * Read from the manual_payment object; the field holding it is null when the key is absent.
     */
    public static class ManualPayment implements Serializable
    {
        @SerializedName("name")
        private String name;
        @SerializedName("card")
        private String card;
        @SerializedName("card_owner")
        private String cardOwner;
        @SerializedName("phone")
        private String phone;

        public String getCard()
        {
            return card;
        }

        public String getCardOwner()
        {
            return cardOwner;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }

}
