package zj;

import com.google.gson.annotations.SerializedName;

/**
 * A utility bill of a building fund, looked up by its bill id (water, electricity) or subscription
 * id (gas), and its payment state.
 */
public class BillInfo {

    public enum BillType {
        WATER("wtr"),
        ELECTRICITY("elc"),
        GAS("gas");

        private final String value;

        BillType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum Status {
        UNPAID(0),
        PAID(1);

        private final int value;

        Status(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    @SerializedName("bill_id")
    private String billId;
    @SerializedName("payment_id")
    private String paymentId;
    @SerializedName("amount")
    private long amount;
    @SerializedName("status")
    private int status;

    public String getBillId() {
        return billId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public long getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }
}
