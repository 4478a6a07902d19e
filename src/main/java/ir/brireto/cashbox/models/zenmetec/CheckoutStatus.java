/*
 * Holds two amounts read from to_cashin_amount and to_cashout_amount, exposed through getters
 * only; as primitive longs, a missing key reads back as 0.
 */
package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class CheckoutStatus {
    @SerializedName("to_cashin_amount")
    private long toCashin;

    @SerializedName("to_cashout_amount")
    private long toCashout;

    public long getToCashin() {
        return toCashin;
    }

    public long getToCashout() {
        return toCashout;
    }
}
