/*
 * Holds the server's reply to a payment start, as read by Gson. It carries the receivers with
 * their bank accounts, the gateways, the wallet balance, the amount and commission, the pay mode,
 * and boxes for recording a payment. Plain getters expose most fields. allBankAccounts merges the
 * receivers' accounts into one list, and getRecordBoxes and isRecordMode give answers that do not
 * fail on null fields.
 */
package ir.brireto.cashbox.models.newPaymentMethod;

import com.google.gson.annotations.SerializedName;

import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.EasyPaymentItem;
import ir.brireto.cashbox.models.GateWay;

import java.util.ArrayList;
import java.util.List;

public class InitPayResponse {
    /**
     * These are the values the payMode field is compared against; isRecordMode tests only
     * PAY_MODE_RECORD.
     */
    public static final String PAY_MODE_ONLINE = "online";
    public static final String PAY_MODE_RECORD = "record";

    @SerializedName("receivers")
    private ArrayList<InitPayResponseReceiver> receivers;

    @SerializedName("gateways")
    private ArrayList<GateWay> gateways;

    @SerializedName("wallet_balance")
    private int walletBalance;

    @SerializedName("amount")
    private int amount;

    @SerializedName("commission")
    private int commission;

    @SerializedName("pay_mode")
    private String payMode;

    @SerializedName("record_boxes")
    private ArrayList<RecordBox> recordBoxes;

    /**
     * Walks the receivers in order, and within each receiver its accounts, skipping a null
     * receiver list or a null account list. Each account is added only when BankAccount.withId
     * returns null for its id against the accounts gathered so far, so the result keeps receiver
     * order. With no receivers it returns an empty list, not null.
     */
    public ArrayList<BankAccount> allBankAccounts() {
        ArrayList<BankAccount> accounts = new ArrayList<>();
        if (receivers != null) {
            for (InitPayResponseReceiver receiver : receivers) {
                if (receiver.getBankAccounts() != null) {
                    for (BankAccount account : receiver.getBankAccounts()) {
                        if (BankAccount.withId(accounts, account.getId()) == null) {
                            accounts.add(account);
                        }
                    }
                }
            }
        }
        return accounts;
    }

    public int getAmount() {
        return amount;
    }

    public int getCommission() {
        return commission;
    }

    public ArrayList<GateWay> getGateWays() {
        return gateways;
    }

    public String getPayMode() {
        return payMode;
    }

    public ArrayList<InitPayResponseReceiver> getReceivers() {
        return receivers;
    }

    public List<RecordBox> getRecordBoxes() {
        // Returns a fresh empty list when the field is null. That list is not stored, so adding to
        // it does not change this object.
        return recordBoxes == null ? new ArrayList<>() : recordBoxes;
    }

    public int getWalletBalance() {
        return walletBalance;
    }

    public boolean isRecordMode() {
        // The constant is on the left of equals, so a null payMode gives false.
        return PAY_MODE_RECORD.equals(payMode);
    }

    public static class InitPayResponseReceiver {
        @SerializedName("id")
        private int id;
        @SerializedName("type")
        private String type;
        @SerializedName("commission")
        private int commission;
        @SerializedName("destination")
        private String destination;
        @SerializedName("bankaccounts")
        private ArrayList<BankAccount> bankAccounts;

        /**
         * May return null when the key is missing; allBankAccounts skips that case.
         */
        public ArrayList<BankAccount> getBankAccounts() {
            return bankAccounts;
        }

        public int getCommission() {
            return commission;
        }

        public String getDestination() {
            return destination;
        }

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * One entry of record_boxes: a box's name, id and type, a reason string and an
     * EasyPaymentItem.ManualPayment object.
     */
    public static class RecordBox {
        @SerializedName("box_name")
        private String boxName;
        @SerializedName("box_id")
        private int boxId;
        @SerializedName("box_type")
        private String boxType;
        @SerializedName("reason")
        private String reason;
        @SerializedName("manual_payment")
        private EasyPaymentItem.ManualPayment manualPayment;

        public int getBoxId() {
            return boxId;
        }

        public String getBoxName() {
            return boxName;
        }

        public String getBoxType() {
            return boxType;
        }

        public EasyPaymentItem.ManualPayment getManualPayment() {
            return manualPayment;
        }

        public String getReason() {
            return reason;
        }
    }
}
