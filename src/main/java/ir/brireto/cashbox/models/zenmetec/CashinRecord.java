/*
 * Holds one cash-in record as the API sends it: an amount, a list of portion integers, the linked
 * ApiTransaction and a poolship id, each read from the key of the same name. Every field is a
 * reference type, so any missing key reads back as null.
 */
package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

import java.util.ArrayList;

public class CashinRecord {

    /**
     * A boxed Long, so unboxing getAmount into a long throws NullPointerException when the amount
     * was absent.
     */
    @SerializedName("amount")
    private Long amount;

    @SerializedName("portions")
    private ArrayList<Integer> portions;

    @SerializedName("transaction")
    private ApiTransaction transaction;

    @SerializedName("poolship")
    private Integer poolship;

    public Long getAmount() {
        return amount;
    }

    public Integer getPoolship() {
        return poolship;
    }

    public ArrayList<Integer> getPortions() {
        return portions;
    }

    public ApiTransaction getTransaction() {
        return transaction;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setPoolship(Integer poolship) {
        this.poolship = poolship;
    }

    public void setPortions(ArrayList<Integer> portions) {
        this.portions = portions;
    }

    public void setTransaction(ApiTransaction transaction) {
        this.transaction = transaction;
    }
}
