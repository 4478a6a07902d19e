package ir.brireto.cashbox.models.zenmetec;

import app.util.ContactHelper;
import app.util.PersianTextHelper;

import com.google.gson.JsonElement;

import android.content.Context;

import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

import com.google.gson.annotations.SerializedName;

/**
 * A money-pool ledger transaction, appearing on poolship and zenmetec
 * transaction lists.
 *
 * cashin and cashout are distinguished by the {@code type} prefix.
 */
public class MpTransaction {

    @SerializedName("id")
    private int id;

    /**
     * The party's phone number; may be empty, in which case
     * {@link #poolshipName} is shown.
     */
    @SerializedName("poolship_phone_number")
    private String poolshipPhoneNumber = "";

    @SerializedName("poolship")
    private int poolshipId;

    @SerializedName("poolship_name")
    private String poolshipName;

    @SerializedName("registrar_name")
    private String registerName;

    @SerializedName("registrar_phone_number")
    private String registerPhoneNumber = "";

    @SerializedName("registrar")
    private Integer registrar;

    @SerializedName("amount")
    private long amount;

    @SerializedName("balance_after_transaction")
    private long boxBalance;

    /**
     * Type code: cn* is cash-in, ct* is cash-out. See the subtype predicates
     * below.
     */
    @SerializedName("type")
    private String type;

    /**
     * Transaction Jalali timedate, Example: "1398-08-09 20:44:59.999"
     */
    @SerializedName("jalali_time")
    private String timeDate;

    /**
     * transaction state, available states: tbnk, inpg, scss, unsc
     */
    @SerializedName("state")
    private String state = "";

    /**
     * transaction type: dtt: transactional, dtr: record only
     */
    @SerializedName("deed_type")
    private String deedType;

    /**
     * transaction can be removed or not
     */
    @SerializedName("is_removable")
    private boolean isRemoveable;

    @SerializedName("tag")
    private String tag = "";

    /**
     * Raw transfer tracking payload, parsed by {@link TransferTracking}.
     */
    @SerializedName("transfer")
    private JsonElement transfer;

    /**
     * What is this transaction about/for?
     */
    @SerializedName("reason")
    private String reason = "";

    /**
     * to what loan this transaction attached, if any
     */
    @SerializedName("loan")
    private int loanId;

    @SerializedName("is_fully_solved")
    private boolean isFullySolved;

    @SerializedName("solved_amount")
    private long solvedAmount;

    @SerializedName("sedimented_amount")
    private int sedimentedAmount = 0;

    @SerializedName("transaction")
    private ApiTransaction transaction;

    public long getAmount() {
        return amount;
    }

    public long getBoxBalance() {
        return boxBalance;
    }

    /**
     * Returns only the date part, e.g. "1398-08-09 20:44:59.999" gives "1398-08-09", or "" when
     * haveTimeDate() reports no usable value.
     */
    private String getDate() {
        // we check the received date validation
        if (haveTimeDate()) {
            return "";
        }
        // 1398-08-09 20:44:59.999
        // returns 1398-08-09
        return timeDate.split(" ")[0];
    }

    /**
     * True when no usable time date was received (null, empty or "null").
     */
    private boolean haveTimeDate() {
        return timeDate == null || timeDate.equals("") || timeDate.equals("null");
    }

    /**
     * Extracts year, month, day values of received time_date from server
     */

    public int getDateDay() {
        if (haveTimeDate()) {
            return 1;
        }
        String[] dateArray = getDate().split("-");
        // Leading zeros are dropped: "1398-08-09" gives day 9.
        return Integer.parseInt(dateArray[2]);
    }

    public int getDateMonth() {
        if (haveTimeDate()) {
            return 1;
        }
        String[] dateArray = getDate().split("-");
        // "1398-08-09" gives month 8.
        return Integer.parseInt(dateArray[1]);
    }

    public int getDateYear() {
        if (haveTimeDate()) {
            return 1;
        }
        String[] dateArray = getDate().split("-");
        // "1398-08-09" gives year 1398.
        return Integer.parseInt(dateArray[0]);
    }

    public String getDeedType() {
        return deedType;
    }

    /**
     * The transaction's full Jalali date, formatted for display.
     */
    public String getFullJalaliDate(Context context) {
        // With no time date, this formats year 1, month 1, day 1.
        return PersianTextHelper.formatDate(context, getDateYear(), getDateMonth(), getDateDay());
    }

    public int getId() {
        return id;
    }

    /**
     * @return This transaction time date, Example: "1398-08-09 20:44:59.999"
     */
    public String getJalaliDateTime() {
        return timeDate;
    }

    public int getLoanId() {
        return loanId;
    }

    public int getPoolshipId() {
        return poolshipId;
    }

    /**
     * Party display name: the contact name saved for the party's phone, else
     * {@link #poolshipName}.
     */
    public String getPoolshipName(Context context) {
        // A null or empty phone skips the contact lookup and returns the server's poolship_name.
        if (poolshipPhoneNumber != null && !poolshipPhoneNumber.equals("")) {
            // Without a Context the contact book can't be read, so the server name is used.
            if (context == null) {
                return poolshipName;
            }
            String displayName = ContactHelper.findContactName(context, PersianTextHelper.toInternationalPhone(poolshipPhoneNumber));
            // A phone with no saved contact falls back to poolship_name, which may itself be null.
            return displayName != null ? displayName : poolshipName;
        } else {
            return poolshipName;
        }
    }

    public String getPoolshipPhoneNumber() {
        return poolshipPhoneNumber;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Registrar display name: the contact name saved for the registrar's
     * phone, else the cached {@code registrar_name}.
     */
    public String getRegisterName(Context context) {
        // Same lookup order as getPoolshipName, but for the registrar's phone.
        if (registerPhoneNumber != null && !registerPhoneNumber.equals("")) {
            if (context == null) {
                return registerName;
            }
            String displayName = ContactHelper.findContactName(context, PersianTextHelper.toInternationalPhone(registerPhoneNumber));
            return displayName != null ? displayName : registerName;
        } else {
            return registerName;
        }
    }

    public String getRegisterPhoneNumber() {
        return registerPhoneNumber;
    }

    public Integer getRegistrarId() {
        return registrar;
    }

    public int getSedimentedAmount() {
        return sedimentedAmount;
    }

    public long getSolvedAmount() {
        return solvedAmount;
    }

    public String getState() {
        return state;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Drops the fraction: "1398-08-09 20:44:59.999" gives "20:44:59"; a missing time date gives
     * "".
     */
    public String getTime() {
        if (haveTimeDate()) {
            return "";
        }
        String timeString = timeDate.split(" ")[1];
        // 20:44:59.999
        // returns 20:44:59
        return timeString.substring(0, timeString.indexOf('.'));
    }

    public ApiTransaction getTransaction() {
        return transaction;
    }

    /**
     * Outward transfer tracking metadata, or null when absent or malformed.
     */
    public TransferTracking getTransferTracking() {
        return TransferTracking.of(transfer);
    }

    /**
     * Raw transaction type code (cn/ct prefix plus subtype), see the
     * subtype predicates.
     */
    public String getType() {
        return type;
    }

    /**
     * Any cash-in, by the cn prefix.
     */
    public boolean isCashin() {
        // Prefix test, so every cn* subtype is a cash-in, including codes with no predicate of
        // their own.
        return type != null && type.startsWith("cn");
    }

    /**
     * Custom cash-in.
     */
    public boolean isCashinCustom() {
        // Exact matches: each subtype predicate is false for a null type.
        return "cnc".equals(type);
    }

    /**
     * Hibah capital cash-in.
     */
    public boolean isCashinHibahCapital() {
        return "cnhc".equals(type);
    }

    /**
     * Hibah expense.
     */
    public boolean isCashinHibahExpense() {
        return "cnhe".equals(type);
    }

    /**
     * Installment repayment received.
     */
    public boolean isCashinInstallment() {
        return "cnr".equals(type);
    }

    /**
     * Portion cash-in.
     */
    public boolean isCashinPortion() {
        return "cnp".equals(type);
    }

    /**
     * Recorded portion cash-in.
     */
    public boolean isCashinPortionRecord() {
        return "cnpr".equals(type);
    }

    /**
     * Any cash-out, by the ct prefix.
     */
    public boolean isCashout() {
        // A null type is neither a cash-in nor a cash-out.
        return type != null && type.startsWith("ct");
    }

    /**
     * Custom cash-out.
     */
    public boolean isCashoutCustom() {
        return "ctc".equals(type);
    }

    /**
     * Loan cash-out.
     */
    public boolean isCashoutLoan() {
        return "ctl".equals(type);
    }

    public boolean isFullySolved() {
        return isFullySolved;
    }

    /**
     * State {@code tbnk} or {@code inpg}: the payment is still going on.
     */
    public boolean isInProgress() {
        // Both tbnk and inpg count as pending; scss and unsc are the final states.
        return "tbnk".equals(state) || "inpg".equals(state);
    }

    /**
     * Record-only row ({@code dtr}).
     */
    public boolean isRecord() {
        // isRecord and isTransactional both compare deedType exactly, so a null or other value
        // makes both false.
        return "dtr".equals(deedType);
    }

    public boolean isRemoveable() {
        return isRemoveable;
    }

    public boolean isSuccess() {
        return "scss".equals(state);
    }

    /**
     * Transactional row ({@code dtt}).
     */
    public boolean isTransactional() {
        return "dtt".equals(deedType);
    }

    public boolean isUnSuccessful() {
        return "unsc".equals(state);
    }

    /**
     * Compact "kind-id" form, e.g. in-9 / out-21.
     */
    public String rowKey() {
        // Anything that is not a cash-in, including a null type, gets "out-": id 21 with type
        // "ctl" gives "out-21".
        return (isCashin() ? "in-" : "out-") + id;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setBoxBalance(long boxBalance) {
        this.boxBalance = boxBalance;
    }

    public void setDeedType(String deedType) {
        this.deedType = deedType;
    }

    public void setFullySolved(boolean isFullySolved) {
        this.isFullySolved = isFullySolved;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLoanId(int loanId) {
        this.loanId = loanId;
    }

    public void setPoolshipId(int poolshipId) {
        this.poolshipId = poolshipId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRegisterName(String registerName) {
        this.registerName = registerName;
    }

    public void setRemoveable(boolean removeable) {
        isRemoveable = removeable;
    }

    public void setSedimentedAmount(int sedimentedAmount) {
        this.sedimentedAmount = sedimentedAmount;
    }

    public void setSolvedAmount(long solvedAmount) {
        this.solvedAmount = solvedAmount;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(String value) {
        this.type = value;
    }

    /**
     * Copies every field from the given transaction.
     */
    public void update(MpTransaction newInstance) {
        id = newInstance.id;
        poolshipId = newInstance.poolshipId;
        poolshipName = newInstance.poolshipName;
        registerName = newInstance.registerName;
        poolshipPhoneNumber = newInstance.poolshipPhoneNumber;
        registerPhoneNumber = newInstance.registerPhoneNumber;
        registrar = newInstance.registrar;
        amount = newInstance.amount;
        boxBalance = newInstance.boxBalance;
        type = newInstance.type;
        timeDate = newInstance.timeDate;
        state = newInstance.state;
        deedType = newInstance.deedType;
        isRemoveable = newInstance.isRemoveable;
        tag = newInstance.tag;
        reason = newInstance.reason;
        loanId = newInstance.loanId;
        isFullySolved = newInstance.isFullySolved;
        solvedAmount = newInstance.solvedAmount;
        sedimentedAmount = newInstance.sedimentedAmount;
        // Plain reference assignment: this object and newInstance share the ApiTransaction and the
        // transfer JsonElement afterwards.
        transaction = newInstance.transaction;
        transfer = newInstance.transfer;
    }
}
