package bk;

import com.google.gson.annotations.SerializedName;

import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

/**
 * The answer to paying a rotating box option: the amount paid and the transaction it made.
 */
public class PaymentResponse {

    @SerializedName("amount")
    private long amount;
    @SerializedName("transaction")
    private ApiTransaction transaction;

    public long getAmount() {
        return amount;
    }

    public ApiTransaction getTransaction() {
        return transaction;
    }
}
