package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

/**
 * The user's wallet: the balance the app can pay from.
 */
public class Wallet {

    @SerializedName("balance")
    private long balance;

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }
}
