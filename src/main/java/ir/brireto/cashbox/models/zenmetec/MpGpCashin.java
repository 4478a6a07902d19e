/*
 * Pairs one parent ApiTransaction with the Cashin records under it, as Gson reads them from the
 * mother_transaction and cashins keys. setCashins stores the given list reference and does not
 * copy its items.
 */
package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

import java.util.ArrayList;

public class MpGpCashin {

    @SerializedName("mother_transaction")
    private ApiTransaction motherTransaction;

    @SerializedName("cashins")
    private ArrayList<Cashin> cashins;

    public ArrayList<Cashin> getCashins() {
        return cashins;
    }

    public ApiTransaction getMotherTransaction() {
        return motherTransaction;
    }

    public void setCashins(ArrayList<Cashin> cashins) {
        this.cashins = cashins;
    }

    public void setMotherTransaction(ApiTransaction motherTransaction) {
        this.motherTransaction = motherTransaction;
    }
}
