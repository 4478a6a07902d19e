/*
 * Holds one payment transaction as Gson reads it from JSON, and @Keep keeps the class from being
 * stripped by code shrinking. The is* methods turn raw codes for state, destination and context
 * type into yes or no answers, comparing them with the strings in Constant or with literals. The
 * state_time string is split on demand: getDate and getTime cut it into a date part and a time
 * part, and the day, month, year, hour, minute and second getters parse pieces of those. Each of
 * those getters first asks haveTimeDate and returns a fixed fallback when there is no usable time.
 * The nested data classes carry the details for each kind of context, and each one reads its own
 * type code.
 */
package ir.brireto.cashbox.models.newPaymentMethod;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class ApiTransaction {
    @SerializedName("pk")
    private Integer primaryKey;
    @SerializedName("transaction_code")
    private String transactionCode = "";
    @SerializedName("state")
    private String state = "";
    @SerializedName("state_time")
    private String stateTime = "";
    @SerializedName("source") //gtw/mba/bba/hwt/hpl/hbb
    private String source;
    @SerializedName("payer")
    private Integer payerId;
    @SerializedName("payer_name")
    private String payerName = "";
    @SerializedName("bank_account")
    private Integer bankAccount;
    @SerializedName("gateway")
    private Integer gatewayId;
    /**
     * isCashout and isTransactionWalletCharge put the constant on the left of equals, so a null
     * destination gives false there and the transaction counts as cash-in.
     */
    @SerializedName("destination") //mba/bba/hwt/hpl/hbb
    private String destination;
    @SerializedName("receiver")
    private Integer receiverId;
    @SerializedName("receiver_name")
    private String receiverName = "";
    /**
     * Each isTransaction* method calls equals on this field itself, so a null value would throw;
     * the "" default makes all of them false when the key is missing.
     */
    @SerializedName("ctx_type") //mnp/ccl/rcl/apt/ord
    private String ctxType = "";
    @SerializedName("ctx_id")
    private Integer ctxId;
    /**
     * A primitive boolean, so a missing key leaves it false.
     */
    @SerializedName("is_group_pay")
    private boolean isGroupPay;
    @SerializedName("aptbox_data")
    private AptboxData aptboxData;
    @SerializedName("zenmetec_data")
    private ZenmetecData zenmetecData;
    @SerializedName("roscabox_data")
    private RoscaboxData roscaboxData;
    @SerializedName("cycle_data")
    private CycleData cycleData;
    @SerializedName("pay_url")
    private String payUrl;
    @SerializedName("mother_transaction")
    private Integer motherTransactionId;
    /**
     * commission and amount are boxed Long values, so a missing key leaves null rather than 0, and
     * their getters return that null.
     */
    @SerializedName("total_commission")
    private Long commission;
    @SerializedName("amount")
    private Long amount;
    @SerializedName("created")
    private String created;

    /**
     * Returns the text before the first space of stateTime, or "" when there is no usable time.
     * For a value shaped like "yyyy-MM-dd HH:mm:ss" it returns "yyyy-MM-dd", which the date
     * getters then split on "-".
     */
    private String getDate() {
        if (haveTimeDate()) return "";
        return getStateTime().split(" ")[0];
    }

    // true when there is no usable state time
    private boolean haveTimeDate() {
        // The literal text "null" counts as missing as well, so every date and time getter checks
        // this before it splits anything.
        return (getStateTime() == null || getStateTime().equals("") || getStateTime().equals("null"));
    }

    public Long getAmount() {
        return amount;
    }

    public AptboxData getAptboxData() {
        return aptboxData;
    }

    public Integer getBankAccount() {
        return bankAccount;
    }

    public Long getCommission() {
        return commission;
    }

    public String getCreated() {
        return created;
    }

    public Integer getCtxId() {
        return ctxId;
    }

    public String getCtxType() {
        return ctxType;
    }

    public CycleData getCycleData() {
        return cycleData;
    }

    /**
     * Parses the third dash-separated piece of getDate and returns 1 when there is no time. A
     * piece that is not a number makes parseInt throw NumberFormatException.
     */
    public int getDateDay() {
        if (haveTimeDate()) return 1;
        return Integer.parseInt(getDate().split("-")[2]);
    }

    /**
     * Same method as getDateDay, but it parses the second dash-separated piece; the fallback is
     * again 1.
     */
    public int getDateMonth() {
        if (haveTimeDate()) return 1;
        return Integer.parseInt(getDate().split("-")[1]);
    }

    /**
     * Parses the first dash-separated piece, with the same fallback of 1.
     */
    public int getDateYear() {
        if (haveTimeDate()) return 1;
        return Integer.parseInt(getDate().split("-")[0]);
    }

    public String getDestination() {
        return destination;
    }

    public Integer getGatewayId() {
        return gatewayId;
    }

    /**
     * Lowercases the whole pay URL, then returns the text between the first "token=" and any later
     * one. For example, "...?token=AbC12" gives "abc12", so the token always comes back in lower
     * case. A null payUrl, or one with nothing after "token=", throws inside the try and yields
     * "".
     */
    public String getGatewayToken() {
        try {
            return payUrl.toLowerCase().split("token=")[1];
        } catch (Exception e) {
            return "";
        }
    }

    public ZenmetecData getZenmetecData() {
        return zenmetecData;
    }

    public Integer getMotherTransactionId() {
        return motherTransactionId;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public Integer getPayerId() {
        return payerId;
    }

    public String getPayerName() {
        return payerName;
    }

    public Integer getPrimaryKey() {
        return primaryKey;
    }

    public Integer getReceiverId() {
        return receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public RoscaboxData getRoscaboxData() {
        return roscaboxData;
    }

    public String getSource() {
        return source;
    }

    public String getState() {
        return state;
    }

    public String getStateTime() {
        return stateTime;
    }

    /**
     * Parses the first colon-separated piece of getTime and returns 0 when there is no time. For a
     * time part "13:45:09.5", getTime gives "13:45:09", so this returns 13, the minute getter 45
     * and the second getter 9.
     */
    public int getStateTimeHour() {
        if (haveTimeDate()) return 0;
        return Integer.parseInt(getTime().split(":")[0]);
    }

    /**
     * Second colon-separated piece, with the same fallback of 0.
     */
    public int getStateTimeMinute() {
        if (haveTimeDate()) return 0;
        return Integer.parseInt(getTime().split(":")[1]);
    }

    /**
     * Third colon-separated piece, with the same fallback of 0.
     */
    public int getStateTimeSecond() {
        if (haveTimeDate()) return 0;
        return Integer.parseInt(getTime().split(":")[2]);
    }

    /**
     * Takes the piece after the first space and keeps only its first eight characters, so
     * "HH:mm:ss.SSS" becomes "HH:mm:ss". It needs a space in stateTime and at least eight
     * characters after it; otherwise the split index or substring throws.
     */
    public String getTime() {
        if (haveTimeDate()) return "";
        return getStateTime().split(" ")[1].substring(0, 8);
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    /**
     * The plain negation of isCashout, so any destination other than the member bank account code,
     * null included, counts as cash-in.
     */
    public boolean isCashin() {
        return !isCashout();
    }

    public boolean isCashout() {
        return Constant.DESTINATION_MEMBER_BANK_ACCOUNT.equals(getDestination());
    }

    public boolean isGroupPay() {
        return isGroupPay;
    }

    /**
     * Two state codes count as in progress, while isSuccess and isUnSuccessful each match one
     * other code. A state outside these codes makes all three methods false.
     */
    public boolean isInProgress() {
        return getState().equals("tbnk") || getState().equals("inpg");
    }

    public boolean isSuccess() {
        return getState().equals("scss");
    }

    /**
     * Each context check compares ctxType with exactly one Constant.CTX_TYPE_* code, so at most
     * one of the five can be true for a transaction.
     */
    public boolean isTransactionAptbox() {
        return ctxType.equals(ApiTransaction.Constant.CTX_TYPE_APTBOX);
    }

    public boolean isTransactionCashbox() {
        return ctxType.equals(ApiTransaction.Constant.CTX_TYPE_CASHBOX_CYCLE);
    }

    public boolean isTransactionZenmetec() {
        return ctxType.equals(ApiTransaction.Constant.CTX_TYPE_ZENMETEC);
    }

    public boolean isTransactionOrder() {
        return ctxType.equals(ApiTransaction.Constant.CTX_TYPE_ORDER);
    }

    public boolean isTransactionRoscabox() {
        return ctxType.equals(ApiTransaction.Constant.CTX_TYPE_ROSCABOX_CYCLE);
    }

    /**
     * This check keys on destination rather than ctxType, so it can be true together with one of
     * the context checks.
     */
    public boolean isTransactionWalletCharge() {
        return Constant.DESTINATION_HAMYAN_WALLET.equals(destination);
    }

    public boolean isUnSuccessful() {
        return state.equals("unsc");
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setAptboxData(AptboxData aptboxData) {
        this.aptboxData = aptboxData;
    }

    public void setBankAccount(Integer bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setCommission(Long commission) {
        this.commission = commission;
    }

    public void setCtxId(Integer ctxId) {
        this.ctxId = ctxId;
    }

    public void setCtxType(String ctxType) {
        this.ctxType = ctxType;
    }

    public void setCycleData(CycleData cycleData) {
        this.cycleData = cycleData;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setGatewayId(Integer gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setGroupPay(boolean groupPay) {
        isGroupPay = groupPay;
    }

    public void setZenmetecData(ZenmetecData zenmetecData) {
        this.zenmetecData = zenmetecData;
    }

    public void setMotherTransactionId(Integer motherTransactionId) {
        this.motherTransactionId = motherTransactionId;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setPayerId(Integer payerId) {
        this.payerId = payerId;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public void setPrimaryKey(Integer primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setReceiverId(Integer receiverId) {
        this.receiverId = receiverId;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setRoscaboxData(RoscaboxData roscaboxData) {
        this.roscaboxData = roscaboxData;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateTime(String stateTime) {
        this.stateTime = stateTime;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    /**
     * The source and destination codes use the same strings, so one value can be compared against
     * either family.
     */
    public static class Constant {
        public static final String SOURCE_GATEWAY = "gtw";
        public static final String SOURCE_MEMBER_BANK_ACCOUNT = "mba";
        public static final String SOURCE_BOX_BANK_ACCOUNT = "bba";
        public static final String SOURCE_HAMYAN_WALLET = "hwt";
        public static final String SOURCE_HAMYAN_POOL = "hpl";
        public static final String SOURCE_HAMYAN_BOX_BALLANCE = "hbb";

        public static final String DESTINATION_MEMBER_BANK_ACCOUNT = "mba";
        public static final String DESTINATION_BOX_BANK_ACCOUNT = "bba";
        public static final String DESTINATION_HAMYAN_WALLET = "hwt";
        public static final String DESTINATION_HAMYAN_POOL = "hpl";
        public static final String DESTINATION_HAMYAN_BOX_BALLANCE = "hbb";

        public static final String CTX_TYPE_ZENMETEC = "mnp";
        public static final String CTX_TYPE_CASHBOX_CYCLE = "ccl";
        public static final String CTX_TYPE_ROSCABOX_CYCLE = "rcl";
        public static final String CTX_TYPE_APTBOX = "apt";
        public static final String CTX_TYPE_ORDER = "ord";
    }

    public class AptboxData {
        @SerializedName("id")
        private int aptboxId;
        @SerializedName("aptbox_name")
        private String aptboxName;
        @SerializedName("type")
        private String type;

        public boolean isCashin() {
            // Three type codes count as cash-in, and each has its own isCashin* method. Calling
            // equals on type directly means a null type throws.
            return type.equals("cns") || type.equals("cnc") || type.equals("cno");
        }

        public boolean isCashinCost() {
            return type.equals("cno");
        }

        public boolean isCashinCustom() {
            return type.equals("cnc");
        }

        public boolean isCashinShare() {
            return type.equals("cns");
        }

        /**
         * isCashout and isCustomCashout test the same code, so they always agree.
         */
        public boolean isCashout() {
            return type.equals("ctc");
        }

        public boolean isCustomCashout() {
            return type.equals("ctc");
        }

        public int getAptboxId() {
            return aptboxId;
        }

        public String getAptboxName() {
            return aptboxName;
        }
    }

    public class ZenmetecData {
        @SerializedName("id")
        private int id;
        @SerializedName("type")
        private String type;
        @SerializedName("zenmetec_name")
        private String zenmetecName;
        @SerializedName("is_cashin")
        private Boolean cashinFlag;

        public boolean isCashinFlag() {
            // Null-safe read of the is_cashin flag: a missing or null value gives false.
            return Boolean.TRUE.equals(cashinFlag);
        }

        public int getId() {
            return id;
        }

        public String getZenmetecName() {
            return zenmetecName;
        }

        public String getType() {
            return type;
        }

        public boolean isCashin() {
            // Covers the three codes that isCashinCustom, isCashinInstallment and isCashinPortion
            // each match. getType is dereferenced, so a null type throws.
            return getType().equals("cnp") || getType().equals("cnr") || getType().equals("cnc");
        }

        public boolean isCashinCustom() {
            return getType().equals("cnc");
        }

        public boolean isCashinInstallment() {
            return getType().equals("cnr");
        }

        public boolean isCashinPortion() {
            return getType().equals("cnp");
        }

        public boolean isCashout() {
            // Covers the two codes that isCashoutLoan and isCustomCashout each match.
            return getType().equals("ctl") || getType().equals("ctc");
        }

        public boolean isCashoutLoan() {
            return getType().equals("ctl");
        }

        public boolean isCustomCashout() {
            return getType().equals("ctc");
        }
    }

    public class RoscaboxData {
        @SerializedName("id")
        private int roscaboxId;
        /**
         * The name is read from the "aptbox_name" key, not from a roscabox-specific one.
         */
        @SerializedName("aptbox_name")
        private String roscaboxName;
        /**
         * Here the type is a number, not a code string: 0 is cash-in, 1 is cash-out, and any other
         * value is neither.
         */
        @SerializedName("type")
        private int type;

        public boolean isCashin() {
            return type == 0;
        }

        public boolean isCashout() {
            return type == 1;
        }

        public int getRoscaboxId() {
            return roscaboxId;
        }

        public String getRoscaboxName() {
            return roscaboxName;
        }
    }

    public class CycleData {
        @SerializedName("id")
        private int id;
        @SerializedName("cashbox_name")
        private String cashboxName;
        /**
         * cashboxId is boxed, so a missing key stays null, while the int fields fall back to 0.
         */
        @SerializedName("cashbox_id")
        private Integer cashboxId;
        @SerializedName("index")
        private int index;
        @SerializedName("period_index")
        private int periodIndex;
        @SerializedName("is_cashin")
        private Boolean cashinFlag;

        public Integer getCashboxId() {
            return cashboxId;
        }

        public String getCashboxName() {
            return cashboxName;
        }

        /**
         * Returns the value read from the "index" key.
         */
        public int getCycleIndex() {
            return index;
        }

        public int getId() {
            return id;
        }

        public int getPeriodIndex() {
            return periodIndex;
        }
    }
}
