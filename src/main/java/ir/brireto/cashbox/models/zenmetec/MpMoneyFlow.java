/*
 * Models one money movement record that Gson reads from JSON: its amount, a type code string, a
 * linked ApiTransaction and several ids, plus two enums that turn codes and list positions into
 * resource ids. PaymentType ties cash-in codes to two resource ids each. CashoutType maps a
 * selection index from 0 to 4 to a constant and from there to a string resource, and labelOf
 * chains both steps starting from index text. isCashin and isCashout classify a record by its type
 * code, so type must be set before either is called.
 */
package ir.brireto.cashbox.models.zenmetec;

import app.res.ResourceIds2;

import com.google.gson.annotations.SerializedName;

import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

import java.io.Serializable;

public class MpMoneyFlow implements Serializable {

    /**
     * Each constant carries the wire code in value and two resource ids. TYPE_INVALID has a null
     * code and zero for both ids, which callers can test for. The codes cnp, cnc, cnhe and cnhc
     * are among those that isCashin accepts.
     */
    public enum PaymentType {
        TYPE_INVALID                (null, 0, 0),
        TYPE_SHARE_PAY              ("cnp", ResourceIds2.sth_monthly_share_installment, ResourceIds2.ui_icon_redesign_shiny_share),
        TYPE_OTHER                  ("cnc", ResourceIds2.sth_other, ResourceIds2.icon_other),
        TYPE_HIBAH_EXPENSE          ("cnhe", ResourceIds2.sth_hibah_expense, ResourceIds2.icon_hibah_expense),
        TYPE_HIBAH_CAPITAL          ("cnhc", ResourceIds2.sth_hibah_capital, ResourceIds2.icon_hibah_capital);

        public final String value;
        public final int title;
        public final int meaning;

        PaymentType(String value, int title, int meaning) {
            this.value = value;
            this.title = title;
            this.meaning = meaning;
        }
    }

    /**
     * TYPE_INVALID is declared first, so each ordinal() is one more than the selection index used
     * below. The static methods do not use ordinal(); they use explicit switches, so reordering
     * the constants does not change their results.
     */
    public enum CashoutType {
        TYPE_INVALID ,
        TYPE_PERSONAL_CAPITAL ,
        TYPE_LOAN_REPAYMENT ,
        TYPE_CHARITY_AFFAIRS ,
        TYPE_FINANCING ,
        TYPE_OTHER;

        /**
         * Turns a list position into a constant: 0 gives TYPE_PERSONAL_CAPITAL, and so on up to 4,
         * which gives TYPE_OTHER. Any other int, whether negative or above 4, gives TYPE_INVALID.
         */
        public static CashoutType getSelectedType(int selectedIndex) {
            switch (selectedIndex) {
                case 0: return TYPE_PERSONAL_CAPITAL;
                case 1: return TYPE_LOAN_REPAYMENT;
                case 2: return TYPE_CHARITY_AFFAIRS;
                case 3: return TYPE_FINANCING;
                case 4: return TYPE_OTHER;
                default:    return TYPE_INVALID;
            }
        }

        /**
         * Inverse of getSelectedType for the five real types; TYPE_INVALID gives -1. Switching on
         * a null type throws NullPointerException.
         */
        public static int getSelectedTypeIndex(CashoutType type) {
            switch (type) {
                case TYPE_PERSONAL_CAPITAL:
                    return 0;
                case TYPE_LOAN_REPAYMENT:
                    return 1;
                case TYPE_CHARITY_AFFAIRS:
                    return 2;
                case TYPE_FINANCING:
                    return 3;
                case TYPE_OTHER:
                    return 4;
                default: return -1;
            }
        }

        /**
         * Maps a constant to its string resource id. TYPE_INVALID gives -1, which labelOf then
         * turns into 0. A null type throws NullPointerException.
         */
        public static int getSelectedTypeValue(CashoutType type) {
            switch (type) {
                case TYPE_PERSONAL_CAPITAL:
                    return ResourceIds2.pool_cashout_capital;
                case TYPE_LOAN_REPAYMENT:
                    return ResourceIds2.pool_cashout_loan;
                case TYPE_CHARITY_AFFAIRS:
                    return ResourceIds2.pool_cashout_charity;
                case TYPE_FINANCING:
                    return ResourceIds2.pool_cashout_financing;
                case TYPE_OTHER:
                    return ResourceIds2.pool_cashout_other;
                default: return -1;
            }
        }

        /**
         * Reads a stored index from text. For example, " 2 " is trimmed and parsed to 2, which
         * gives TYPE_CHARITY_AFFAIRS and then pool_cashout_charity. "7" gives TYPE_INVALID and
         * then -1. Null, "7" and non-numeric text all end as 0.
         */
        public static int labelOf(String value) {
            if (value == null)
                return 0;
            try {
                int label = getSelectedTypeValue(getSelectedType(Integer.parseInt(value.trim())));
                // Only positive ids pass through, so the -1 from an out-of-range index is reported
                // as 0.
                return label > 0 ? label : 0;
            }
            catch (NumberFormatException expected) {
                return 0;
            }
        }
    }

    @SerializedName("pk")
    private Integer primaryKey;

    /**
     * Boxed Long, so an absent JSON key leaves it null, and unboxing it would then throw. The same
     * holds for solvedAmount.
     */
    @SerializedName("amount")
    private Long amount;

    @SerializedName("reason")
    private Integer reason;

    @SerializedName("time")
    private String time;

    @SerializedName("transaction")
    private ApiTransaction transaction;

    @SerializedName("tag")
    private String tag;

    @SerializedName("registrar")
    private String registrar;

    /**
     * Short code string tested by isCashin and isCashout. PaymentType.value holds some of the same
     * codes.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("poolship")
    private Integer poolship;

    @SerializedName("bank_account")
    private Integer bankAccountId;

    @SerializedName("solved_amount")
    private Long solvedAmount;

    public Long getAmount() {
        return amount;
    }

    public Integer getBankAccountId() {
        return bankAccountId;
    }

    public Integer getPoolship() {
        return poolship;
    }

    public Integer getPrimaryKey() {
        return primaryKey;
    }

    public Integer getReason() {
        return reason;
    }

    public String getRegistrar() {
        return registrar;
    }

    public Long getSolvedAmount() {
        return solvedAmount;
    }

    public String getTag() {
        return tag;
    }

    public String getTime() {
        return time;
    }

    public ApiTransaction getTransaction() {
        return transaction;
    }

    public String getType() {
        return type;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setBankAccountId(Integer bankAccountId) {
        this.bankAccountId = bankAccountId;
    }

    public void setPoolship(Integer poolship) {
        this.poolship = poolship;
    }

    public void setPrimaryKey(Integer primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setReason(Integer reason) {
        this.reason = reason;
    }

    public void setRegistrar(String registrar) {
        this.registrar = registrar;
    }

    public void setSolvedAmount(Long solvedAmount) {
        this.solvedAmount = solvedAmount;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTransaction(ApiTransaction transaction) {
        this.transaction = transaction;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * True for six codes: the four PaymentType codes plus cns and cnr. A null type throws
     * NullPointerException because equals is called on it.
     */
    public boolean isCashin() {
        return type.equals("cns") ||
                type.equals("cnp") ||
                type.equals("cnc") ||
                type.equals("cnr") ||
                type.equals("cnhe") ||
                type.equals("cnhc");
    }

    /**
     * True only for ctc and ctl. Any other code returns false here, so a record can be neither
     * cash-in nor cash-out.
     */
    public boolean isCashout() {
        return type.equals("ctc") || type.equals
                ("ctl");
    }
}
