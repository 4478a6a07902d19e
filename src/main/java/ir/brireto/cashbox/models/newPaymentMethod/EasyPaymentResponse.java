package ir.brireto.cashbox.models.newPaymentMethod;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a gateway payment: the gateway page to open, or, when the wallet covered
 * the whole amount, no page and the paid-from-wallet flag.
 */
public class EasyPaymentResponse {

    @SerializedName("pay_url")
    private String payUrl;

    @SerializedName("paid_from_wallet")
    private boolean paidFromWallet;

    public String getPayUrl() {
        return payUrl;
    }

    public boolean isPaidFromWallet() {
        return paidFromWallet;
    }
}
