package ir.brireto.cashbox.models;

import Y2.b_2;

import java.io.Serializable;

/**
 * Optional server fields are boxed types, so a missing value stays null instead of becoming 0 or
 * false.
 */
public class EasyPaymentItem extends _BaseModel
{
    @b_2("type" )
    private String type;
    @b_2("box_type")
    private String boxType;
    @b_2("box_name")
    private String boxName;
    /**
     * amount and commission are int here and widen to long in EasyPaymentItemRequestBody.
     */
    @b_2("amount")
    private int amount;
    @b_2("box_id")
    private int boxId;
    @b_2("commission")
    private int commission;
    @b_2("description")
    private String description;
    @b_2("manual_payment")
    private ManualPayment manualPayment;
    @b_2("is_overdue")
    private Boolean isOverdue;
    @b_2("is_payable")
    private Boolean isPayable;
    @b_2("loan_id")
    private Integer loanId;
    @b_2("due_date")
    private String dueDate;
    @b_2("jalali_due_date")
    private String jalaliDueDate;
    @b_2("days_overdue")
    private Integer daysOverdue;
    @b_2("periods_behind")
    private Integer periodsBehind;
    @b_2("installment_index")
    private Integer installmentIndex;
    @b_2("installments_total")
    private Integer installmentsTotal;
    @b_2("manager_phone")
    private String managerPhone;
    @b_2("pay_mode")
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
     * Uses the server flag when present. Otherwise the item counts as overdue only when its type
     * is "dins".
     */
    public boolean isOverdue() 
    {
        return isOverdue != null
                ? isOverdue
                : EasyPaymentItem.Type.DELAYED_INSTALLMENT.getValue().equals(type);
    }

    /**
     * A missing flag means payable; only an explicit false blocks payment.
     */
    public boolean isPayable() 
    {
        return isPayable == null || isPayable;
    }

    /**
     * Combines type, box id and id, e.g. "ins-12-40". Items with equal ids but different types get
     * distinct keys, and a null type appears as "null".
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
        // A null or empty box type falls back to "mnp".
        return (boxType == null || boxType.isEmpty()) ? "mnp" : boxType;
    }

    /**
     * Codes compared against the type field. The same four codes are also declared in
     * EasyPaymentItemRequestBody.Type.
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
     * Serializable, so any added field must also be serializable or transient.
     */
    public static class ManualPayment implements Serializable
    {
        @b_2("name")
        private String name;
        @b_2("card")
        private String card;
        @b_2("card_owner")
        private String cardOwner;
        @b_2("phone")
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
