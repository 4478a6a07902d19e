package zj;

import com.google.gson.annotations.SerializedName;

import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

import java.util.ArrayList;

/**
 * The answer to paying several units at once: one payment per unit, and the transaction that
 * carries them all.
 */
public class GroupPayResult {

    @SerializedName("items")
    private ArrayList<CashinTypes> items;
    @SerializedName("transaction")
    private ApiTransaction transaction;

    public ArrayList<CashinTypes> getItems() {
        if (items == null)
            items = new ArrayList<>();
        return items;
    }

    public ApiTransaction getTransaction() {
        return transaction;
    }
}
