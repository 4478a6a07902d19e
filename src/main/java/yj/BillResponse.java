package yj;

import com.google.gson.annotations.SerializedName;

/**
 * A bill as the lookup finds it, before it is confirmed: its type, ids, amount and the tracking
 * code that confirming it uses.
 */
public class BillResponse {

    @SerializedName("tracking_code")
    private String trackingCode;
    @SerializedName("type")
    private String type;
    @SerializedName("bill_id")
    private String billId;
    @SerializedName("payment_id")
    private String paymentId;
    @SerializedName("amount")
    private long amount;

    public String getTrackingCode() {
        return trackingCode;
    }

    public String getType() {
        return type;
    }

    public String getBillId() {
        return billId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public long getAmount() {
        return amount;
    }
}
